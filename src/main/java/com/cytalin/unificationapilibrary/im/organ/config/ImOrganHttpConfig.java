package com.cytalin.unificationapilibrary.im.organ.config;

/**
 * des:机构模块接口配置
 * <p>
 * Bare paths, as in ImContactHttpConfig: ImOrganRequestApi prefixes them with its ConfigServer's
 * URL. The enterprise lists go to the registry (the callers' ConfigServer returns
 * ApiApplication.getRegistryServerUrl()), the organ trees to a company's businessDomainGateway or
 * the user's business gateway. getOrganUserTreeList gets a full URL from its caller:
 * OrganListActivity builds it from IM_ORGAN_GET_ORGAN_AND_USER_LIST or from the public tree paths,
 * which it spells out itself; CompanyMainActivity uses IM_ORGAN_GET_PUBLIC_ORGAN_USER_TREE.
 */
public final class ImOrganHttpConfig {

    //获取机构及人员树(按机构id,内部通讯录)
    public static String IM_ORGAN_GET_ORGAN_AND_USER_LIST;
    //公开机构人员树(OrganListActivity直接拼写此路径)
    public static String IM_ORGAN_GET_PUBLIC_ORGAN_USER_TREE;
    //获取我的企业列表
    public static String IM_ORGAN_GET_MY_ENTERPRISE_LIST;
    //根据机构获取下级机构及人员
    public static String IM_ORGAN_GET_ORGAN_AND_USER_LIST_BY_ORGAN;
    //根据机构获取下级机构及人员(业务网关,按身份)
    public static String IM_ORGAN_GET_ORGAN_AND_USER_LIST_BY_ORGAN_FROM_BUSINESS;
    //获取当前身份的企业列表(业务网关)
    public static String IM_ORGAN_GET_USER_ENTERPRISE_LIST;
    //根据上级机构获取机构树
    public static String IM_ORGAN_GET_ORGAN_TREE_BY_PARENT_ORGAN;
    //获取当前企业置顶机构列表
    public static String IM_ORGAN_GET_TOP_ORGAN_LIST_BY_CUR_COMPANY;
    //获取推荐企业列表
    public static String IM_ORGAN_GET_RECOMMEND_ENTERPRISE_LIST;
    //置顶机构
    public static String IM_ORGAN_SET_TOP_ORGAN;
    //取消置顶机构
    public static String IM_ORGAN_CANCEL_TOP_ORGAN;
    //根据身份退出企业
    public static String IM_ORGAN_EXIT_COMPANY_BY_IDENTITY_ID;

    /**
     * Assigns every path. Fields are null until this runs; running it again gives the same values.
     */
    public static void initImHttp() {
        IM_ORGAN_GET_ORGAN_AND_USER_LIST = "/basic/auth/user/organuser/getOrganUserTreeByOrganId";
        IM_ORGAN_GET_PUBLIC_ORGAN_USER_TREE = "/basic/unauth/user/organuser/getPublicOrganUserTree";
        IM_ORGAN_GET_MY_ENTERPRISE_LIST = "/registry/auth/enterprise/getMyEnterpriseList";
        IM_ORGAN_GET_ORGAN_AND_USER_LIST_BY_ORGAN = "/basic/auth/user/organuser/getOrganAndUserListByOrganId";
        IM_ORGAN_GET_ORGAN_AND_USER_LIST_BY_ORGAN_FROM_BUSINESS = "/basic/auth/user/organuser/getBusinessOrganAndUserListByOrganId";
        IM_ORGAN_GET_USER_ENTERPRISE_LIST = "/basic/auth/user/organuser/getUserEnterpriseList";
        IM_ORGAN_GET_ORGAN_TREE_BY_PARENT_ORGAN = "/basic/auth/user/organ/getOrganTreeByParentId";
        IM_ORGAN_GET_TOP_ORGAN_LIST_BY_CUR_COMPANY = "/basic/auth/user/organ/getTopOrganList";
        IM_ORGAN_GET_RECOMMEND_ENTERPRISE_LIST = "/registry/auth/enterprise/getRecommendEnterpriseList";
        IM_ORGAN_SET_TOP_ORGAN = "/basic/auth/user/organ/top";
        IM_ORGAN_CANCEL_TOP_ORGAN = "/basic/auth/user/organ/cancelTop";
        IM_ORGAN_EXIT_COMPANY_BY_IDENTITY_ID = "/basic/auth/user/organuser/exitEnterpriseByIdentityId";
    }
}
