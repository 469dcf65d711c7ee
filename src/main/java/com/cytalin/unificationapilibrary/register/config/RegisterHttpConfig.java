/*
 * Holds the HTTP endpoint addresses of the user registration module as public static strings that
 * other code reads directly. Most fields start as null, and a few start as bare relative paths.
 * initRegisterHttpConfig reassigns every field: it puts the common base URL from ApiApplication in
 * front of most paths and leaves a handful as bare paths. The values are plain assignments, not
 * computed on access, so the method must run after ApiApplication.COMMON_BASE_URL is set and
 * before any field is read. Calling it again rebuilds every value from the current base URL.
 */
package com.cytalin.unificationapilibrary.register.config;

import com.cytalin.unificationapilibrary.app.ApiApplication;

/**
 * des:用户注册模块接口配置
 */

public final class RegisterHttpConfig {
    /**
     * Prefix used for most of the URLs here. It stays null until initRegisterHttpConfig copies
     * ApiApplication.COMMON_BASE_URL into it, and later changes to that source are not seen until
     * the method runs again.
     */
    public static String REGISTER_BASE_IP;
    // 发送获取短信验证码
    public static String REGISTER_SEND_VALIDATECODE = "/registry/unauth/registry/sendValidateCode";
    /**
     * Has no initializer, so it reads null until initialization, which assigns it near the end of
     * the method to the queryRegistryCompany endpoint under the base URL.
     */
    public static String REGISTER_SEARCH_COMPANY;
    // 登录
    public static String REGISTER_XTONGLOGIN;
    //验证码登录
    public static String REGISTER_XTONGLOGIN_BY_MOBILE;
    //验证token
    public static String REGISTER_CHECK_VALIDATETOKEN;
    // 判断手机是否可用
    public static String REGISTER_CHECK_MOBILE_VALID = "/registry/unauth/registry/wetherMobileAvailable";
    //手机号密码登录，手机号是否存在
    public static String REGISTER_CHECK_MOBILE_EXIT = "/registry/unauth/registry/wetherMobileAvailable";
    // 校验验证码
    public static String REGISTER_CHECK_VALIDATECODE = "/registry/unauth/registry/validateCode";
    // 注册
    public static String REGISTER_REGIST_USER = "/registry/unauth/registry/registryNewUser";
    //切换身份
    public static String REGISTER_GET_SWITCH_IDENTITY_INFO;
    //注册
      public static String REGISTER_CHECK_VALIDATECODE_REGISTRY;
    //校园师生注册
      public static String REGISTER_CHECK_VALIDATECODE_REGISTRY_SCHOOLSTUDENT;
    // 注册v2
    public static String REGISTER_REGISTYQ_USER = "/registry/unauth/registry/registryNewuserWeb";
    /**
     * Like the other fields declared with a value, this starts as a bare relative path and becomes
     * a full URL only after initRegisterHttpConfig. This auth variant pairs with
     * REGISTER_REGISTYQ_USER, which uses the unauth path.
     */
    public static String REGISTER_AUTH_REGISTYQ_USER = "/registry/auth/registry/registryNewuserMessageWeb";

    // 获取用户信息
    public static String REGISTER_GET_REGISTER_USER_INFO;
    /**
     * Unauthenticated counterpart of REGISTER_GET_REGISTER_USER_INFO. After initialization the two
     * differ both in the auth/unauth segment and in the App/Web suffix of the endpoint name.
     */
    public static String REGISTER_UNAUTH_GET_REGISTER_USER_INFO;
    // 设置密码
    public static String REGISTER_SET_PASSWORD = "/registry/unauth/registry/forgotPassword";
    // 更新密码
    public static String REGISTER_UPDATE_PASSWORD;
    // 根据企业名称 代码查询企业信息
    public static String REGISTER_AUTH_SEARCH_COMPANY_BY_NAME = "/registry/auth/registry/queryCompanyByName";
    /**
     * The declared default puts this under /registry/auth/registry/, while initialization assigns
     * the /registry/auth/enterprise/ path. The by-name search above behaves the same way, so code
     * reading either field before initialization gets a different endpoint than it gets
     * afterwards.
     */
    public static String REGISTER_AUTH_SEARCH_COMPANY_BY_CODE = "/registry/auth/registry/queryCompanyByRegistryCode";
    // 注册企业
    public static String REGISTER_AUTH_REGIST_COMPANY = "/registry/auth/apply/registryNewEnterprise";
    // 获取最新一次身份信息
    public static String REGISTER_GET_IDENTITY_INFO;
    // 未登录：加入企业申请
    public static String REGISTER_UNAUTH_APPLY_JOIN_COMPANY;
    // 已登陆：加入企业申请
    public static String REGISTER_AUTH_APPLY_JOIN_COMPANY;

    /**
     * The unauth variant maps to registerApplyWeb and the auth variant to
     * enterprise/join/applyWeb. This mirrors the unauth/auth split of the company join fields
     * above.
     */
    public static String REGISTER_UNAUTH_APPLY_JOIN_SHEQU;
    public static String REGISTER_AUTH_APPLY_JOIN_SHEQU;
    // 获取加入企业申请详情
    public static String REGISTER_GET_APPLY_INFO;
    // 企业同意加入操作
    public static String REGISTER_GET_APPLY_AGREEN;
    // 企业拒绝加入操作
    public static String REGISTER_GET_APPLY_CANCEL;
    // 获取当前登录用户信息接口
    public static String REGISTER_GET_CURRENT_LOGIN_USER_INFO;
    // 通过字典类型查询字典数据
    public static String REGISTER_GET_DICT_LIST_BY_TYPE;
    // 通过字典父id查询字典数据
    public static String REGISTER_GET_DICT_LIST_BY_PARENT;
    // 根据名称获取街道数据
    public static String REGISTER_GET_STREET_LIST_BY_NAME;
    /**
     * Sits beside the street lookup, but initialization points it at queryRegistryCompanyByName
     * under the unauth enterprise path.
     */
    public static String REGISTER_GET_STREET_LIST_BY_NAME_REGISTRY;
    // 根据父id获取街道数据
    public static String REGISTER_GET_JIEDAO_LIST_BY_PARENT;
    // 根据企业id获取职务列表
    public static String REGISTER_GET_USER_POST_LIST;
    // 查询身份列表接口:
    public static String REGISTER_USER_GET_IDENTITY_LIST;
    // 切换身份接口:
    public static String REGISTER_USER_SWITCH_IDENTITY;
    // 切换企业接口:
    public static String REGISTER_USER_SWITCH_ENTERPRISE;
    // 切换企业接口(游客使用):
    public static String REGISTER_USER_SWITCH_ENTERPRISE_FOR_GUEST;
    //修改用户信息
    public static String REGISTER_USER_UPDATE_USER_INFO;
    //头像图片1张
    public static String REGISTER_USER_SHOW_AVATOR;
    //图片1张
    public static String REGISTER_SHOW_IMG;
    //文件下载
    public static String REGISTER_DOWNLOAD_FILE;
    //头像上传
    public static String REGISTER_USER_UPLOAD_AVATOR;
    //获取政企应用配置信息
    public static String REGISTER_GET_BUSINESS_DOMAIN_INFO;
    //获取消息通知配置信息
     public static String REGISTER_GET_MESSAGE_DOMAIN_INFO;
    //获取个人应用配置信息
     public static String REGISTER_GET_PERSONAL_DOMAIN_INFO;
    //注销账户

     public static String REGISTER_DELETE_USER_ACCOUNT;
    //检测信息更新h5升级
     public static String REGISTER_CHECK_H5_VERSION;
     //获取h5帮助中心地址
     public static String REGISTER_GET_HELP_URL;
      //获取H5类型
      public static String REGISTER_GET_HELP_LIST;

    //获取企业信息
      public static String REGISTER_ENTERPRISECERTIFICATE_GET_INFO;
    //获取政府单位
     public static String REGISTER_GOVERNMENTCERTIFICATE_GET_INFO;
    //获取商家认证
     public static String REGISTER_MERCHANTCERTIFICATE_GET_INFO;
    //获取其他机构
     public static String REGISTER_OTHERORGANCERTIFICATE_GET_INFO;

    //企业信息申请
     public static String REGISTER_ENTERPRISECERTIFICATEAPPLY;
    //政府单位申请
     public static String REGISTER_GOVERNMENTCERTIFICATEAPPLY;
    //商家认证申请
     public static String REGISTER_MERCHANTCERTIFICATEAPPLY;
    //其他机构申请
     public static String REGISTER_OTHERORGANCERTIFICATEAPPLY;

    //获取认证页面显示信息
     public static String REGISTER_GET_CERTIFICATE_INFO;
    //上传附件
     public static String REGISTER_CERTIFICATE_UPLOAD;
     //搜索我最近搜索企业列表--搜索界面
     public static String REGISTER_MYRECENTLY_SEARCH_COMPANY_LIST;
    // 申请中企业列表
     public static String REGISTER_APPLYING_COMPANY_LIST;
    // 获取邀请信息
     public static String REGISTER_GET_BEI_JOIN_COMPANY_INFO;
     //同意加入企业
     public static String REGISTER_AGREEN_INVITE;
    //我最近的审核信息列表
     public static String REGISTER_AUTH_APPLY_COMPANY_LIST;
    // 已加入企业列表
     public static String REGISTER_JOINED_COMPANY_LIST;
    // 关注企业列表
     public static String REGISTER_FOLLOW_COMPANY_LIST;
    //关注企业
     public static String REGISTER_ADD_COMPANY_FOLLOW;
    //取消企业关注
     public static String REGISTER_CANCEL_COMPANY_FOLLOW;
    // 置顶企业
     public static String REGISTER_ADD_COMPANY_TOP;
    // 取消置顶企业
     public static String REGISTER_CANCEL_COMPANY_TOP;
    //判断是否置顶
     public static String REGISTER_CANCEL_COMPANY_ISTOP;
    //获取二维码
     public static String REGISTER_GET_MY_CODE;
    //判断app升级
     public static String REGISTER_CHECK_APP_VERSION;
    //获取配置值
     public static String REGISTER_GET_CONFIG_VALUE;
     //根据企业获取职务类型列表
     public static String REGISTER_GET_POSTTYPELIST;
     //根据职务id获取职务详情
     public static String REGISTER_GET_POSTLIST_BY_POSTTYPE;

     //根据企业id获取职务列表
     public static String REGISTER_GET_POSTLIST_BY_ENTERPRISE;
    //根据企业和机构类型获取指定的审核组
     public static String REGISTER_GET_ORGAN_AUDITGROUPID;
     //获取微信js配置config
     public static String REGISTER_GET_WX_CONFIG;
    //登录后调用,存储微信公众号用户信息
     public static String REGISTER_WEICHAT_SAVE_INFO;
    //微信认证后免登陆反转h5地址获取
     public static String REGISTER_BIND_WX_INFO;
    //导航菜单初始化
    public static String REGISTER_INIT_NATIGATIONLIST;
     //分享数据存储
     public static String REGISTER_SAVE_SHARE_DATA;
    //分享数据获取
     public static String REGISTER_GET_SHARE_DATA;
    //获取分享的配置信息
     public  static String REGISTER_GET_SHARE_CONFIG;
     //分享个人名片
     public static String REGISTER_SHARE_USER_CARD;
    //分享企业招聘信息邀请
     public static String REGISTER_SHARE_COMPANY_ORGAN;
    // 分享到应用内会话-任务(PickRecordListActivity自行拼写完整地址:业务网关+此路径,此处记下供服务端对照)
     public static String REGISTER_SHARE_IN_APP_TASK;
    // 分享到应用内会话-业务(完整地址:业务网关+"/erp/"+instantRoute+此路径)
     public static String REGISTER_SHARE_IN_APP_ERP;
    //获取当前企业h5网关地址
     public static String REGISTER_GET_ENTERPRISE_GATEWAYURL;
     //账户管理获取已绑定密码登录账户列表
      public static String REGISTER_ACCOUNT_MANAGER_BIND_LIST;
     //绑定账户
      public static String REGISTER_ACCOUNT_MANAGER_BIND;
     //解绑账户
      public static String REGISTER_ACCOUNT_MANAGER_UNBIND;
     //手机号密码登录发送验证码
      public static String REGISTER_LOGIN_BY_MOBILE_SEND_VALIDATECODE;
    //账户管理修改密码校验当前密码
     public static String REGISTER_CHECK_CUR_PWD;
    //更新用户登录状态
     public static String REGISTER_MODIFY_USER_LOGIN_STATUS;
    //根据企业ID和用户ID获取业务系统列表
     public static String REGISTER_GET_USER_BUSINESS_DATA;
    //根据模板code获取企业类型
     public static String REGISTER_GET_ENTERPRISE_CATEGORY_LIST;
     //获取登录设备列表
     public static String REGISTER_GET_LOGIN_DEVICE_LIST;
     //删除登录设备
     public static String REGISTER_DELETE_LOGIN_DEVICE;
     //获取登录用户所属企业列表（已加入，已审批通过的企业）
     public static String REGISTER_GET_USERENTERPRISE_LIST;
     //切换企业获取用户信息
     public static String REGISTER_SWITCH_USER_ENTERPRISE;
     //根据企业获取身份列表
     public static String REGISTER_USER_GET_IDENTITY_LIST_BY_ENTERPRISE;
     //获取温馨提示
     public static String REGISTER_GET_JOIN_TIPS;
     //组织详情界面获取企业，分类企业
      public static String REGISTER_GET_COMPANY_ORGAN_LIST;

    /**
     * Builds every endpoint string in place. It reads ApiApplication.COMMON_BASE_URL once, stores
     * it in REGISTER_BASE_IP, and then concatenates each path onto that field. It takes no
     * arguments and returns nothing, so calling it again simply overwrites all fields from the
     * current base URL. It must run before any field here is read; otherwise readers see null or
     * the bare declared paths.
     */
    public static void initRegisterHttpConfig() {
        // Must come first, because every later base-prefixed assignment reads REGISTER_BASE_IP.
        // Java string concatenation turns null into the text "null", so if COMMON_BASE_URL is
        // still null here, the login URL becomes "null/registry/login" instead of failing.
        REGISTER_BASE_IP = ApiApplication.COMMON_BASE_URL;;
        // The token check and the two login styles, password and validate code, share the
        // /registry prefix. The two login endpoints sit outside the auth/unauth segments used by
        // most other entries.
        REGISTER_CHECK_VALIDATETOKEN = REGISTER_BASE_IP + "/registry/auth/validateToken";
        REGISTER_XTONGLOGIN = REGISTER_BASE_IP + "/registry/login";
        REGISTER_XTONGLOGIN_BY_MOBILE = REGISTER_BASE_IP + "/registry/validateCode/login";
        // These two fields share a declared default, but initialization gives them different
        // endpoints: wetherMobileAvailable for the availability check and wetherMobileExists for
        // the existence check used by phone-and-password login.
        REGISTER_CHECK_MOBILE_VALID = REGISTER_BASE_IP + "/registry/unauth/registry/wetherMobileAvailable";
        REGISTER_CHECK_MOBILE_EXIT = REGISTER_BASE_IP + "/registry/unauth/registry/wetherMobileExists";
        REGISTER_SEND_VALIDATECODE = REGISTER_BASE_IP + "/registry/unauth/registry/sendValidateCode";
        REGISTER_CHECK_VALIDATECODE = REGISTER_BASE_IP + "/registry/unauth/registry/validateCode";
        REGISTER_GET_SWITCH_IDENTITY_INFO = REGISTER_BASE_IP + "/registry/auth/registry/getLoginInfoByIdentity";
        // Mobile registration and the school teacher-and-student variant both resolve to endpoints
        // under /registry/unauth/registry/.
        REGISTER_CHECK_VALIDATECODE_REGISTRY = REGISTER_BASE_IP + "/registry/unauth/registry/registrymobileWeb";
        REGISTER_CHECK_VALIDATECODE_REGISTRY_SCHOOLSTUDENT = REGISTER_BASE_IP + "/registry/unauth/registry/registryHbyhUser";
        REGISTER_REGIST_USER = REGISTER_BASE_IP + "/registry/unauth/registry/registryNewUser";
        REGISTER_REGISTYQ_USER = REGISTER_BASE_IP + "/registry/unauth/registry/registryNewuserWeb";
        REGISTER_AUTH_REGISTYQ_USER = REGISTER_BASE_IP + "/registry/auth/registry/registryNewuserMessageWeb";
        REGISTER_GET_REGISTER_USER_INFO = REGISTER_BASE_IP + "/registry/auth/registry/getUserDetailsByUserIdWeb";
        REGISTER_UNAUTH_GET_REGISTER_USER_INFO = REGISTER_BASE_IP + "/registry/unauth/registry/getUserDetailsByUserIdApp";
        REGISTER_SET_PASSWORD = REGISTER_BASE_IP + "/registry/unauth/registry/forgotPassword";
        REGISTER_UPDATE_PASSWORD = REGISTER_BASE_IP + "/registry/auth/registry/resetUserPassword";
        REGISTER_AUTH_REGIST_COMPANY = REGISTER_BASE_IP + "/registry/auth/apply/registryNewEnterprise";
        REGISTER_AUTH_SEARCH_COMPANY_BY_NAME = REGISTER_BASE_IP + "/registry/auth/enterprise/queryCompanyByName";
        REGISTER_AUTH_SEARCH_COMPANY_BY_CODE = REGISTER_BASE_IP + "/registry/auth/enterprise/queryCompanyByRegistryCode";
        REGISTER_GET_IDENTITY_INFO = REGISTER_BASE_IP + "/registry/auth/registry/getLastestTemplateName";
        // Join requests come in unauth and auth forms. Before login the request goes to the
        // registry's registerApply; after login it goes to enterprise/join/apply. The SHEQU pair
        // below follows the same split with Web-suffixed endpoints.
        REGISTER_UNAUTH_APPLY_JOIN_COMPANY = REGISTER_BASE_IP + "/registry/unauth/registry/registerApply";
        REGISTER_AUTH_APPLY_JOIN_COMPANY = REGISTER_BASE_IP + "/registry/auth/enterprise/join/apply";
        REGISTER_UNAUTH_APPLY_JOIN_SHEQU = REGISTER_BASE_IP + "/registry/unauth/registry/registerApplyWeb";
        REGISTER_AUTH_APPLY_JOIN_SHEQU = REGISTER_BASE_IP + "/registry/auth/enterprise/join/applyWeb";

        // Reading, accepting and refusing a join application share the
        // /registry/auth/enterprise/join/ prefix with the user's own application list assigned a
        // few lines below.
        REGISTER_GET_APPLY_INFO = REGISTER_BASE_IP + "/registry/auth/enterprise/join/getApplyJoinListByjoinId";
        REGISTER_GET_APPLY_AGREEN = REGISTER_BASE_IP + "/registry/auth/enterprise/join/accept";
        REGISTER_GET_APPLY_CANCEL = REGISTER_BASE_IP + "/registry/auth/enterprise/join/refuse";
        REGISTER_GET_BEI_JOIN_COMPANY_INFO = REGISTER_BASE_IP + "/registry/auth/registry/getIdentityInvite";
        // Unlike its neighbours, this gets no base prefix; it is a bare /basic path, so whoever
        // uses it has to supply the host. The same holds for every other assignment in this method
        // whose value starts with /basic, /unauth, /task or /auth.
        REGISTER_AGREEN_INVITE = "/basic/auth/user/organuser/acceptIdentityInvite";
        REGISTER_AUTH_APPLY_COMPANY_LIST = REGISTER_BASE_IP + "/registry/auth/enterprise/join/getMyApplyJoinList";

        REGISTER_GET_CURRENT_LOGIN_USER_INFO = REGISTER_BASE_IP + "/registry/auth/registry/getUserDetails";
        // The dictionary lookups by type and by parent id are relative paths with no service
        // segment in front of /unauth.
        REGISTER_GET_DICT_LIST_BY_TYPE = "/unauth/dict/getDictListByType";
        REGISTER_GET_DICT_LIST_BY_PARENT = "/unauth/dict/getDictListByParentId";
        REGISTER_GET_STREET_LIST_BY_NAME = REGISTER_BASE_IP + "/registry/unauth/enterprise/queryStreetByName";
        REGISTER_GET_STREET_LIST_BY_NAME_REGISTRY = REGISTER_BASE_IP + "/registry/unauth/enterprise/queryRegistryCompanyByName";
        REGISTER_GET_JIEDAO_LIST_BY_PARENT = "/basic/unauth/registry/getOrganListByParentAndType";
        REGISTER_GET_USER_POST_LIST = "/basic/unauth/userpost/getPostListByEnterpriseId";

        REGISTER_USER_GET_IDENTITY_LIST = REGISTER_BASE_IP + "/registry/auth/registry/getMyIdentityList";
        REGISTER_USER_SWITCH_IDENTITY = REGISTER_BASE_IP + "/registry/auth/registry/switchIdentity";
        REGISTER_USER_SWITCH_ENTERPRISE = REGISTER_BASE_IP + "/registry/auth/registry/switchEnterprise";
        REGISTER_USER_SWITCH_ENTERPRISE_FOR_GUEST = REGISTER_BASE_IP + "/registry/auth/registry/switchIdentityForGuest";

        REGISTER_USER_UPDATE_USER_INFO = REGISTER_BASE_IP + "/registry/auth/registry/user/modify";
        // The avatar, image and download URLs end in a slash, so a value appended to them becomes
        // the last path segment. With a base of B, the download URL is B/storage/unauth/download/,
        // and appending an id X gives B/storage/unauth/download/X. REGISTER_SHOW_IMG and
        // REGISTER_DOWNLOAD_FILE hold the same string.
        REGISTER_USER_SHOW_AVATOR = REGISTER_BASE_IP + "/storage/unauth/downloadImageZipStream/";
        REGISTER_SHOW_IMG = REGISTER_BASE_IP + "/storage/unauth/download/";
        REGISTER_DOWNLOAD_FILE = REGISTER_BASE_IP + "/storage/unauth/download/";
        // The avatar upload uses the /storage/auth/ prefix, unlike the unauth image and download
        // paths above.
        REGISTER_USER_UPLOAD_AVATOR = REGISTER_BASE_IP + "/storage/auth/uploadImage";

        // The business, message and personal domain configuration lookups share the
        // /registry/auth/domain/ prefix and differ only in the final method name.
        REGISTER_GET_BUSINESS_DOMAIN_INFO = REGISTER_BASE_IP + "/registry/auth/domain/getBusinessDomainById";
        REGISTER_GET_MESSAGE_DOMAIN_INFO = REGISTER_BASE_IP + "/registry/auth/domain/getMessageDomainById";
        REGISTER_GET_PERSONAL_DOMAIN_INFO = REGISTER_BASE_IP + "/registry/auth/domain/getPersonalDomainById";

        REGISTER_DELETE_USER_ACCOUNT = REGISTER_BASE_IP + "/registry/auth/registry/cancellationAccount";
        // The H5 version check is unauth, while both help lookups are auth, so only the first sits
        // under /registry/unauth/.
        REGISTER_CHECK_H5_VERSION = REGISTER_BASE_IP + "/registry/unauth/h5/getH5ListByAppKey";
        REGISTER_GET_HELP_URL = REGISTER_BASE_IP + "/registry/auth/parameter/getHelpUrl";
        REGISTER_GET_HELP_LIST = REGISTER_BASE_IP + "/registry/auth/message/component/getComponentListByTemplateCode";

        // Four read endpoints, one per certification kind (enterprise, government, merchant, other
        // organisation). Each is paired with the apply endpoint of the same kind assigned below
        // under /registry/auth/certificate/.
        REGISTER_ENTERPRISECERTIFICATE_GET_INFO = REGISTER_BASE_IP + "/registry/auth/certificate/getEnterpriseCertificate";
        REGISTER_GOVERNMENTCERTIFICATE_GET_INFO = REGISTER_BASE_IP + "/registry/auth/certificate/getGovernmentCertificate";
        REGISTER_MERCHANTCERTIFICATE_GET_INFO = REGISTER_BASE_IP + "/registry/auth/certificate/getMerchantCertificate";
        REGISTER_OTHERORGANCERTIFICATE_GET_INFO = REGISTER_BASE_IP + "/registry/auth/certificate/getOtherOrganCertificate";




        REGISTER_ENTERPRISECERTIFICATEAPPLY = REGISTER_BASE_IP + "/registry/auth/certificate/enterpriseCertificateApply";
        REGISTER_GOVERNMENTCERTIFICATEAPPLY = REGISTER_BASE_IP + "/registry/auth/certificate/governmentCertificateApply";
        REGISTER_MERCHANTCERTIFICATEAPPLY = REGISTER_BASE_IP + "/registry/auth/certificate/merchantCertificateApply";
        REGISTER_OTHERORGANCERTIFICATEAPPLY = REGISTER_BASE_IP + "/registry/auth/certificate/otherOrganCertificateApply";


        // The status lookup serves the certification page. The attachment upload goes to the
        // general /storage/auth/upload endpoint rather than to the uploadImage endpoint used for
        // avatars.
        REGISTER_GET_CERTIFICATE_INFO = REGISTER_BASE_IP + "/registry/auth/certificate/getCertificateStatus";

        REGISTER_CERTIFICATE_UPLOAD = REGISTER_BASE_IP + "/storage/auth/upload";
        REGISTER_MYRECENTLY_SEARCH_COMPANY_LIST = REGISTER_BASE_IP + "/registry/auth/registry/getMyRecentlyQueryIdentityList";
        REGISTER_APPLYING_COMPANY_LIST = REGISTER_BASE_IP + "/registry/auth/registry/getMyApplyingIdentityList";
        REGISTER_JOINED_COMPANY_LIST = REGISTER_BASE_IP + "/registry/auth/registry/getMyApplyingIdentityList";
        // The follow list and the add and cancel follow operations sit under
        // /registry/auth/registry/. Pinning (top, cancelTop, isTop) sits under
        // /registry/auth/user/enterprise/ instead.
        REGISTER_FOLLOW_COMPANY_LIST = REGISTER_BASE_IP + "/registry/auth/registry/getMyRecentlyQueryFollowIdentityList";
        REGISTER_ADD_COMPANY_FOLLOW = REGISTER_BASE_IP + "/registry/auth/registry/identity/addFollow";
        REGISTER_CANCEL_COMPANY_FOLLOW = REGISTER_BASE_IP + "/registry/auth/registry/identity/cancelFollow";

        REGISTER_ADD_COMPANY_TOP = REGISTER_BASE_IP + "/registry/auth/user/enterprise/top";
        REGISTER_CANCEL_COMPANY_TOP = REGISTER_BASE_IP + "/registry/auth/user/enterprise/cancelTop";
        REGISTER_CANCEL_COMPANY_ISTOP = REGISTER_BASE_IP + "/registry/auth/user/enterprise/isTop";
        REGISTER_GET_MY_CODE = REGISTER_BASE_IP + "/registry/auth/registry/generateQRCode";
        // The app version check and the config value lookup are unauth and sit directly under
        // /registry/unauth/.
        REGISTER_CHECK_APP_VERSION = REGISTER_BASE_IP + "/registry/unauth/app/getLastestVersion";
        REGISTER_GET_CONFIG_VALUE = REGISTER_BASE_IP + "/registry/unauth/getConfigValue";
        // The post-type and post lookups are bare /basic/unauth paths.
        // REGISTER_GET_POSTLIST_BY_ENTERPRISE receives the same path as
        // REGISTER_GET_USER_POST_LIST assigned earlier.
        REGISTER_GET_POSTTYPELIST = "/basic/unauth/userposttype/getUserPostTypeListByEnterpriseId";
        REGISTER_GET_POSTLIST_BY_POSTTYPE = "/basic/unauth/userpost/getUserPostDetailsById";
        REGISTER_GET_POSTLIST_BY_ENTERPRISE = "/basic/unauth/userpost/getPostListByEnterpriseId";
        REGISTER_GET_ORGAN_AUDITGROUPID = "/basic/auth/user/organ/getOrganAuditGroupId";
        // The WeChat JS configuration lookup is unauth. Saving user info and the authorize call
        // use /registry/wechat/ with no auth/unauth segment.
        REGISTER_GET_WX_CONFIG = REGISTER_BASE_IP + "/registry/unauth/app/integrate/wechat/web/mobile";
        REGISTER_WEICHAT_SAVE_INFO = REGISTER_BASE_IP + "/registry/wechat/login";
        REGISTER_BIND_WX_INFO = REGISTER_BASE_IP + "/registry/wechat/authorize";

        REGISTER_INIT_NATIGATIONLIST = "/basic/auth/userpost/navigation/getAppNavigationList";
        // Saving shared data is auth, while reading it and reading the share configuration are
        // unauth.
        REGISTER_SAVE_SHARE_DATA = REGISTER_BASE_IP + "/registry/auth/sharedata/save";
        REGISTER_GET_SHARE_DATA = REGISTER_BASE_IP + "/registry/unauth/sharedata/get";
        REGISTER_GET_SHARE_CONFIG = REGISTER_BASE_IP + "/registry/unauth/shareconfig/getConfig";

        REGISTER_SHARE_USER_CARD = REGISTER_BASE_IP + "/registry/auth/friend/shareUser";
        REGISTER_SHARE_COMPANY_ORGAN = REGISTER_BASE_IP + "/registry/auth/friend/invitationUserJoinEnterprise";
        // Bare: sendShareInApp's ConfigServer returns the whole URL, built by the caller from the
        // business gateway. These two only name the same paths for the stand-in server.
        REGISTER_SHARE_IN_APP_TASK = "/task/auth/share/create";
        REGISTER_SHARE_IN_APP_ERP = "/auth/share/log/create";
        // The gateway lookup by enterprise id and the login code sender are unauth, unlike the
        // account-management endpoints further down.
        REGISTER_GET_ENTERPRISE_GATEWAYURL = REGISTER_BASE_IP + "/registry/unauth/domain/getBusinessGatewayUrlByEnterpriseId";
        REGISTER_LOGIN_BY_MOBILE_SEND_VALIDATECODE = REGISTER_BASE_IP + "/registry/unauth/registry/login/sendValidateCode";
        REGISTER_MODIFY_USER_LOGIN_STATUS = REGISTER_BASE_IP + "/registry/auth/registry/modifyUserFirstLoginFlag";
        // Another bare /basic path placed among base-prefixed entries; a host has to be supplied
        // wherever it is used.
        REGISTER_GET_USER_BUSINESS_DATA = "/basic/auth/user/getBusinessUnit";
        REGISTER_SEARCH_COMPANY = REGISTER_BASE_IP + "/registry/auth/enterprise/queryRegistryCompany";
        REGISTER_GET_ENTERPRISE_CATEGORY_LIST = REGISTER_BASE_IP + "/registry/unauth/category/getTemplateList";
        // Unbinding, binding and listing password-login accounts share
        // /registry/auth/registry/user/login/. They are assigned in the reverse of the field
        // order, which has no effect because each assignment stands alone.
        REGISTER_ACCOUNT_MANAGER_UNBIND = REGISTER_BASE_IP + "/registry/auth/registry/user/login/unbinding";
        REGISTER_ACCOUNT_MANAGER_BIND = REGISTER_BASE_IP + "/registry/auth/registry/user/login/binding";
        REGISTER_ACCOUNT_MANAGER_BIND_LIST = REGISTER_BASE_IP + "/registry/auth/registry/user/login/list";
        REGISTER_CHECK_CUR_PWD = REGISTER_BASE_IP + "/registry/auth/registry/validateOrignalPassword";
        // The device list and device deletion sit under /registry/auth/user/device/, beside the
        // pinning endpoints under /registry/auth/user/enterprise/.
        REGISTER_GET_LOGIN_DEVICE_LIST = REGISTER_BASE_IP + "/registry/auth/user/device/getMyDeviceList";
        REGISTER_DELETE_LOGIN_DEVICE = REGISTER_BASE_IP + "/registry/auth/user/device/delete";
        // The enterprise list, enterprise switch and identity lookup by enterprise close the
        // method. Like every base-prefixed entry, they depend only on REGISTER_BASE_IP, so they
        // only need to follow the base assignment at the start.
        REGISTER_GET_USERENTERPRISE_LIST = REGISTER_BASE_IP + "/registry/auth/enterprise/getUserEnterpriseList";
        REGISTER_SWITCH_USER_ENTERPRISE = REGISTER_BASE_IP + "/registry/auth/registry/switchUserEnterprise";
        REGISTER_USER_GET_IDENTITY_LIST_BY_ENTERPRISE = REGISTER_BASE_IP + "/registry/auth/registry/getMyIdentityListByEnterpriseId";
        REGISTER_GET_JOIN_TIPS = REGISTER_BASE_IP + "/registry/auth/tips/getJoinTips";
        REGISTER_GET_COMPANY_ORGAN_LIST = REGISTER_BASE_IP + "/registry/auth/enterprise/getUserEnterpriseOrganList";


    }
}
