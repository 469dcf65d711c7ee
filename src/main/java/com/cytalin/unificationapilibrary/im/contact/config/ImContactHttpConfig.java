/*
 * Holds the relative HTTP paths used for contacts, friends, friend groups, friend applications,
 * contracts, enterprise search and IM accounts, as mutable static strings. Every field stays null
 * until initImHttp assigns it, so that method must run before any path is read. Calling it again
 * restores the same values. Each path starts with '/' and has no scheme or host. The paths fall
 * under three prefixes: "/registry", "/basic" and "/message".
 */
package com.cytalin.unificationapilibrary.im.contact.config;

public class ImContactHttpConfig {
    /**
     * The fields are public and not final, so any code can overwrite a path at run time;
     * initImHttp sets each of them back.
     */
    public static String IM_CONTACT_INFO;//用户信息
    public static String IM_CONTACT_INFO_BY_USERID_FROM_REGISTRY;//根据用户ID获取登录用户信息
    public static String IM_CONTACT_INFO_BY_IDENTITY_FROM_REGISTRY;//根据身份ID获取登录用户信息
    public static String IM_CONTACT_LIST;//用户好友
    public static String IM_TECHNICALSUPPORT_CONTACT_LIST;//技术支持列表
    /**
     * Points at getMyFriendIdentityList, the identity-keyed counterpart of the user-list path held
     * in IM_CONTACT_LIST.
     */
    public static String IM_CONTACT_FIND_IDENTITY_LIST;
    /**
     * The three group-management paths (add, delete by id, modify) all sit under
     * "/registry/auth/friend/group".
     */
    public static String IM_CONTACT_CREATE_GROUP;
    public static String IM_CONTACT_DELETE_GROUP;
    public static String IM_CONTACT_UPDATE_GROUP;
    public static String IM_CONTACT_BY_GROUP;
    public static String IM_CONTACT_MOVETO_GROUP;//移动好友到组
    public static String IM_CONTACT_SEARCH_USER_BY_MOBILE;//根据手机号码查询用户信息
    public static String IM_CONTACT_USER_ORGAN;//组织架构
    public static String IM_CONTACT_DEL;//删除好友关系
    public static String IM_CONTACT_ADD_FRIEND_APPLY;//添加好友
    /**
     * The application-list path and the getFriendApplyUndoCount path share the
     * "/registry/auth/friend/apply" prefix with the create, accept, refuse, revoke and remove
     * paths.
     */
    public static String IM_CONTACT_APPLY_ADDFRIENDLIST;
    public static String IM_CONTACT_APPLY_UNDO_COUNT;
    public static String IM_CONTACT_APPLY_ADDFRIEND_AGREE;//同意添加好友
    public static String IM_CONTACT_APPLY_ADDFRIEND_REFUSE;//拒绝添加
    public static String IM_CONTACT_APPLY_ADDFRIEND_CANCEL;//撤销申请
    public static String IM_CONTACT_APPLY_ADDFRIEND_DELETE;//删除申请
    /**
     * The friend-relation check is keyed by identity id, as its path name
     * isAlreadyFriendRelationByIdentityId shows.
     */
    public static String IM_CHECK_USER_FRIEND_STATUS;
    /**
     * This is the only path under "/message/process"; the other message paths are under
     * "/message/management".
     */
    public static String IM_CHAT_GET_USERID;
    public static String IM_CONTACT_IM_ACCOUNT;//获取im账号
    /**
     * The set and clear device-registry paths are a matching pair under the same account prefix.
     */
    public static String IM_SET_DEVICE_REGISTER;
    public static String IM_CLEAR_DEVICE_REGISTER;
    public static String IM_CONTACT_IM_ACCOUNT_BY_USER;//根据用户获取im账号
    /**
     * The five contract paths under "/registry/auth/contracts" cover the user list, the identity
     * list, an existence check by identity id, and adding and deleting by user id.
     */
    public static String IM_CONTRACT_LIST;
    public static String IM_CONTRACT_LIST_BY_IDENTITY;
    public static String IM_CHECK_USER_IS_CONTRACT;
    public static String IM_ADD_USER_CONTRACT;
    public static String IM_DEL_USER_CONTRACT;
    public static String IM_CONTACT_SEARCH_USER_IDENTITY_LIST;//企业下对应的身份列表
    public static String IM_CONTACT_SEARCH_USER_LIST;//企业下对应的用户列表

    public static String IM_GET_USER_INFO_BY_IDENTITYID;//根据身份id获取用户或身份详情
    public static String IM_GET_USER_IDENTITY_PRIVILEGE_INFO;//获取用户身份配置信息
    public static String IM_MODIFY_USER_IDENTITY_PRIVILEGE;//修改用户身份配置信息



    /**
     * Assigns every field declared above in one pass. Until it runs, reading any field gives null.
     */
    public static void initImHttp() {
        // This is the only value that ends in '/', so a segment appended to it needs no extra
        // separator.
        IM_CONTACT_INFO = "/basic/auth/user/get/";
        // Both registry lookups are under "/registry", but the identity one goes through "unauth"
        // rather than "auth".
        IM_CONTACT_INFO_BY_USERID_FROM_REGISTRY = "/registry/auth/registry/getUserDetailsByUserId";
        IM_CONTACT_INFO_BY_IDENTITY_FROM_REGISTRY = "/registry/unauth/registry/getUserRegistryDetailsByIdentityId";
        IM_CONTACT_LIST = "/registry/auth/friend/getMyFriendUserList";
        IM_TECHNICALSUPPORT_CONTACT_LIST = "/basic/auth/support/getTechnicalSupportList";
        IM_CONTACT_FIND_IDENTITY_LIST = "/registry/auth/friend/getMyFriendIdentityList";
        IM_CONTACT_CREATE_GROUP = "/registry/auth/friend/group/addGroup";
        IM_CONTACT_DELETE_GROUP = "/registry/auth/friend/group/deleteGroupById";
        IM_CONTACT_UPDATE_GROUP = "/registry/auth/friend/group/modifyGroup";
        IM_CONTACT_BY_GROUP = "/registry/auth/friend/getMyFriendUserListByGroup";
        IM_CONTACT_MOVETO_GROUP = "/registry/auth/friend/moveFriendToGroup";
        IM_CONTACT_SEARCH_USER_BY_MOBILE = "/registry/auth/friend/queryUserByMobile";
        IM_CONTACT_USER_ORGAN = "/basic/auth/user/organuser/getUserOrganList";
        IM_CONTACT_DEL = "/registry/auth/friend/disbandFriend";
        IM_CONTACT_ADD_FRIEND_APPLY = "/registry/auth/friend/apply/create";
        IM_CONTACT_APPLY_ADDFRIENDLIST = "/registry/auth/friend/apply/getFriendApplyList";
        IM_CONTACT_APPLY_UNDO_COUNT = "/registry/auth/friend/apply/getFriendApplyUndoCount";
        IM_CONTACT_APPLY_ADDFRIEND_AGREE = "/registry/auth/friend/apply/accept";
        IM_CONTACT_APPLY_ADDFRIEND_REFUSE = "/registry/auth/friend/apply/refuse";
        IM_CONTACT_APPLY_ADDFRIEND_CANCEL = "/registry/auth/friend/apply/revoke";
        IM_CONTACT_APPLY_ADDFRIEND_DELETE = "/registry/auth/friend/apply/remove";
        IM_CHECK_USER_FRIEND_STATUS = "/registry/auth/friend/isAlreadyFriendRelationByIdentityId";
        IM_CHAT_GET_USERID = "/message/process/auth/query/session/signal/chat/user";
        IM_CONTACT_IM_ACCOUNT = "/message/management/auth/account/getImAccountById";
        IM_SET_DEVICE_REGISTER = "/message/management/auth/account/setupDeviceRegistry";
        IM_CLEAR_DEVICE_REGISTER = "/message/management/auth/account/clearDeviceRegistry";
        IM_CONTACT_IM_ACCOUNT_BY_USER = "/basic/auth/message/getUserImAccountByUserId";
        IM_CONTRACT_LIST = "/registry/auth/contracts/getMyContractsUserList";
        IM_CONTRACT_LIST_BY_IDENTITY = "/registry/auth/contracts/getMyContractsIdentityList";
        IM_CHECK_USER_IS_CONTRACT = "/registry/auth/contracts/wetherContractsHasExistByIdentityId";
        IM_ADD_USER_CONTRACT = "/registry/auth/contracts/addContractsByUserId";
        IM_DEL_USER_CONTRACT = "/registry/auth/contracts/deleteByUserId";
        // The two enterprise search paths return identity and user lists under
        // "/registry/auth/enterprise".
        IM_CONTACT_SEARCH_USER_IDENTITY_LIST= "/registry/auth/enterprise/getEnterpriseIdentityListBySearch";
        IM_CONTACT_SEARCH_USER_LIST= "/registry/auth/enterprise/getEnterpriseUserListBySearch";
        IM_GET_USER_INFO_BY_IDENTITYID = "/basic/auth/user/organuser/getIdentityDetailsById";
        IM_GET_USER_IDENTITY_PRIVILEGE_INFO = "/basic/auth/user/organuser/getIdentityPrivilege";
        IM_MODIFY_USER_IDENTITY_PRIVILEGE = "/basic/auth/user/organuser/modifyIdentityPrivilege";
    }
}
