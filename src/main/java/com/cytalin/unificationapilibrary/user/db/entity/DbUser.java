/*
 * Persists the logged-in user as an ORMLite row keyed by userId, holding profile data, settings
 * flags stored as strings, and the ids of up to four identities. userIdentityType picks the active
 * identity: "1" uses currentIdentityId, "2" uses the personal fields, "3" uses tmpIdentityId, and
 * any other value, null included, uses guestIdentityId. getToken, getBusinessGatewayUrl,
 * getMessageGatewayUrl, getMessageCenterGatewayUrl and isPersonalCenter do not cache anything.
 * Each call fetches a DbIdentityEntity row through DbIdentityService, so its result follows
 * whatever that table holds at the time. getCurrentCompany fetches through DbCompanyService in the
 * same way.
 */
package com.cytalin.unificationapilibrary.user.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.cytalin.instantmessage.base.base.BaseEntity;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.app.ApiApplication;
import com.cytalin.unificationapilibrary.login.db.dbservice.DbCompanyService;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbIdentityService;

@DatabaseTable
public class DbUser extends BaseEntity {

    /**
     * ORMLite builds instances through this no-argument constructor when it reads rows.
     */
    public DbUser() {

    }

    /**
     * The primary key of the table; getCurrentCompany also appends it to enterpriseId to build the
     * company key.
     */
    @DatabaseField(id = true)
    private String userId;

    @DatabaseField
    private String userName;

    @DatabaseField
    private String userPassword;

    @DatabaseField
    private String userAvator;

    @DatabaseField
    private String userRealName;

    @DatabaseField
    private String userMobile;

    @DatabaseField
    private String accountId;

    @DatabaseField
    private String thirdLoginType;

    @DatabaseField
    private String firstLoginFlag;

    @DatabaseField
    //当前点击登陆进来 userId
    private String currentLoginUserId;

    /**
     * getCurrentIdentityId returns this id when the type is "2", but getToken and
     * getBusinessGatewayUrl for that type read personalToken and personalBusinessGatewayUrl
     * directly and never fetch this id's row.
     */
    @DatabaseField
    //个人账户对应的Id
    private String personalIdentityId;

    @DatabaseField
    //个人账户对应的accessToken
    private String personalToken;

    @DatabaseField
    //个人账户对应的业务网关地址
    private String personalBusinessGatewayUrl;

    /**
     * This id picks the identity row for type "1". It is also used, whatever the type, by
     * getMessageGatewayUrl for type "2", by getMessageCenterGatewayUrl and by isPersonalCenter.
     */
    @DatabaseField
    //当前身份Id
    private String currentIdentityId;

    /**
     * It is joined with userId to form the key that getCurrentCompany passes to DbCompanyService.
     */
    @DatabaseField
    //企业Id
    private String enterpriseId;

    //1:企业;2:个人;3:临时;4:游客
    @DatabaseField(defaultValue = "1")
    private String userIdentityType = "1";

    /**
     * It picks the identity row when userIdentityType is "3".
     */
    @DatabaseField
    //临时身份Id
    private String tmpIdentityId;

    /**
     * It picks the identity row for any userIdentityType other than "1", "2" or "3", including
     * "4", an empty string or null.
     */
    @DatabaseField
    //游客身份Id
    private String guestIdentityId;

    /**
     * The settings flags are strings whose field initializer matches the column default, so a
     * fresh object and a row stored without a value hold the same "0" or "1".
     */
    @DatabaseField(defaultValue = "0")
    //是否打开设置,仅WIFI网络下可下载文件
    private String allowDownload = "0";

    @DatabaseField(defaultValue = "0")
    //消息提示音设置
    private String msgRing = "0";

    @DatabaseField(defaultValue = "0")
    //消息震动设置
    private String msgVibrator = "0";

    @DatabaseField(defaultValue = "0")
    //消息显示
    private String msgShowContent = "0";

    @DatabaseField(defaultValue = "1")
    //是否显示引导
    private String showGuide = "1";


    @DatabaseField
    private String signature;
    @DatabaseField
    private boolean hasPasswordFlag;

    @DatabaseField
    //用户性别
    private String userSex;

    @DatabaseField
    private String email;

    @DatabaseField
    private String idCard;

    /**
     * It starts at 0 in Java but declares no column default.
     */
    @DatabaseField
    private long msgTotalCount = 0;

    /**
     * It declares a column default of "0" but has no field initializer, so an object built in code
     * holds null until it is set.
     */
    @DatabaseField(defaultValue = "0")
    /**
     * 0:登陆过度页、    默认
     * 1:主页
     */
    private String contactShowType;


    /**
     * The field initializer and the column default are both "0".
     */
    @DatabaseField(defaultValue = "0")
    //登录类型（1：正常登录。2：第三方登录）
    private String userType = "0";

    /**
     * Profile getters pass the field through StringUtils.nullToString, while the settings and flag
     * getters below return the raw field.
     */
    public String getUserId() {
        return StringUtils.nullToString(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return StringUtils.nullToString(userName);
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPassword() {
        return StringUtils.nullToString(userPassword);
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public String getUserAvator() {
        return StringUtils.nullToString(userAvator);
    }

    public void setUserAvator(String userAvator) {
        this.userAvator = userAvator;
    }

    public String getUserRealName() {
        return StringUtils.nullToString(userRealName);
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    public String getUserMobile() {
        return StringUtils.nullToString(userMobile);
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getAccountId() {
        return StringUtils.nullToString(accountId);
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getThirdLoginType() {
        return StringUtils.nullToString(thirdLoginType);
    }

    public void setThirdLoginType(String thirdLoginType) {
        this.thirdLoginType = thirdLoginType;
    }

    public long getMsgTotalCount() {
        return msgTotalCount;
    }

    public void setMsgTotalCount(long msgTotalCount) {
        this.msgTotalCount = msgTotalCount;
    }

    /**
     * It returns the raw field, so this can be null for an object that was never loaded or set.
     */
    public String getContactShowType() {
        return contactShowType;
    }

    public void setContactShowType(String contactShowType) {
        this.contactShowType = contactShowType;
    }

    public String getPersonalBusinessGatewayUrl() {
        return StringUtils.nullToString(personalBusinessGatewayUrl);
    }

    public void setPersonalBusinessGatewayUrl(String personalBusinessGatewayUrl) {
        this.personalBusinessGatewayUrl = personalBusinessGatewayUrl;
    }

    public String getPersonalIdentityId() {
        return StringUtils.nullToString(personalIdentityId);
    }

    public void setPersonalIdentityId(String personalIdentityId) {
        this.personalIdentityId = personalIdentityId;
    }

    public String getPersonalToken() {
        return StringUtils.nullToString(personalToken);
    }

    public void setPersonalToken(String personalToken) {
        this.personalToken = personalToken;
    }

    /**
     * The active identity type picks where the token comes from. For example, with type "3" and
     * tmpIdentityId "t1", it fetches row "t1" and returns its userTmpToken. It returns null when
     * no row matches. Type "2" returns personalToken directly, without nullToString, so that value
     * may also be null.
     */
    public String getToken() {
        if ("1".equals(userIdentityType)) {
            DbIdentityEntity dbIdentityEntity = DbIdentityService.getInstance(ApiApplication.getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(currentIdentityId);
            if (dbIdentityEntity != null) {
                return dbIdentityEntity.getUserToken();
            }
            return null;
        } else if ("2".equals(userIdentityType)) {
            return personalToken;
        } else if ("3".equals(userIdentityType)) {
            DbIdentityEntity dbIdentityEntity = DbIdentityService.getInstance(ApiApplication.getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(tmpIdentityId);
            if (dbIdentityEntity != null) {
                return dbIdentityEntity.getUserTmpToken();
            }
            return null;
        } else {
            DbIdentityEntity dbIdentityEntity = DbIdentityService.getInstance(ApiApplication.getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(guestIdentityId);
            if (dbIdentityEntity != null) {
                return dbIdentityEntity.getGuestToken();
            }
            return null;
        }
    }

    /**
     * The getter wraps the field, but the branches in other methods compare the raw field, so a
     * null type falls through to the guest branch.
     */
    public String getUserIdentityType() {
        return StringUtils.nullToString(userIdentityType);
    }

    public void setUserIdentityType(String userIdentityType) {
        this.userIdentityType = userIdentityType;
    }

    public String getAllowDownload() {
        return allowDownload;
    }

    public void setAllowDownload(String allowDownload) {
        this.allowDownload = allowDownload;
    }

    public String getMsgRing() {
        return msgRing;
    }

    public void setMsgRing(String msgRing) {
        this.msgRing = msgRing;
    }

    public String getMsgVibrator() {
        return msgVibrator;
    }

    public void setMsgVibrator(String msgVibrator) {
        this.msgVibrator = msgVibrator;
    }

    public String getMsgShowContent() {
        return msgShowContent;
    }

    public void setMsgShowContent(String msgShowContent) {
        this.msgShowContent = msgShowContent;
    }

    public String getShowGuide() {
        return showGuide;
    }

    public void setShowGuide(String showGuide) {
        this.showGuide = showGuide;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * It returns the id that is active for the current type. For example, with type "2" it returns
     * personalIdentityId even if setCurrentIdentityId was just called.
     */
    public String getCurrentIdentityId() {
        //1:企业;2:个人;3:临时;4:游客
        if ("1".equals(userIdentityType)) {
            return currentIdentityId;
        } else if ("2".equals(userIdentityType)) {
            return personalIdentityId;
        } else if ("3".equals(userIdentityType)) {
            return tmpIdentityId;
        } else {
            return guestIdentityId;
        }
    }

    /**
     * This sets only the id used by type "1" and by the methods that always read
     * currentIdentityId; it does not change userIdentityType.
     */
    public void setCurrentIdentityId(String currentIdentityId) {
        this.currentIdentityId = currentIdentityId;
    }

    /*
     * 获取我当前的身份
     * */
    public String getMyCurrentIdentity() {
        // Unlike getCurrentIdentityId, this returns the raw field whatever the identity type.
        return currentIdentityId;
    }

    public CompanyEntity getCurrentCompany() {
        // The key is plain string concatenation, so enterpriseId "e1" and userId "u9" give "e1u9".
        // A null enterpriseId becomes the text "null" in the key.
        return DbCompanyService.getInstance(ApiApplication.getAppImp().getApplication(), CompanyEntity.class).getCompany(enterpriseId + userId);
    }

    /**
     * Types "1" and "3" and the guest branch fetch the identity row by their id and return its
     * businessGatewayUrl, or null if no row matches. Type "2" returns the stored
     * personalBusinessGatewayUrl instead.
     */
    public String getBusinessGatewayUrl() {
        //1:企业;2:个人;3:临时;4:游客
        if ("1".equals(userIdentityType)) {
            DbIdentityEntity dbIdentityEntity = DbIdentityService.getInstance(ApiApplication.getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(currentIdentityId);
            if (dbIdentityEntity != null) {
                return dbIdentityEntity.getBusinessGatewayUrl();
            }
            return null;
        } else if ("2".equals(userIdentityType)) {
            return personalBusinessGatewayUrl;
        } else if ("3".equals(userIdentityType)) {
            DbIdentityEntity dbIdentityEntity = DbIdentityService.getInstance(ApiApplication.getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(tmpIdentityId);
            if (dbIdentityEntity != null) {
                return dbIdentityEntity.getBusinessGatewayUrl();
            }
            return null;
        } else {
            DbIdentityEntity dbIdentityEntity = DbIdentityService.getInstance(ApiApplication.getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(guestIdentityId);
            if (dbIdentityEntity != null) {
                return dbIdentityEntity.getBusinessGatewayUrl();
            }
            return null;
        }
    }


    /**
     * Every branch fetches an identity row. Types "1" and "2" both use currentIdentityId, type "3"
     * uses tmpIdentityId and any other type uses guestIdentityId. It returns null when the row is
     * missing.
     */
    public String getMessageGatewayUrl() {
        //1:企业;2:个人;3:临时;4:游客
        if ("1".equals(userIdentityType)) {
            DbIdentityEntity dbIdentityEntity = DbIdentityService.getInstance(ApiApplication.getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(currentIdentityId);
            if (dbIdentityEntity != null) {
                return dbIdentityEntity.getMessageGatewayUrl();
            }
            return null;
        } else if ("2".equals(userIdentityType)) {
            DbIdentityEntity dbIdentityEntity = DbIdentityService.getInstance(ApiApplication.getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(currentIdentityId);
            if (dbIdentityEntity != null) {
                return dbIdentityEntity.getMessageGatewayUrl();
            }
            return null;
        } else if ("3".equals(userIdentityType)) {
            DbIdentityEntity dbIdentityEntity = DbIdentityService.getInstance(ApiApplication.getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(tmpIdentityId);
            if (dbIdentityEntity != null) {
                return dbIdentityEntity.getMessageGatewayUrl();
            }
            return null;
        } else {
            DbIdentityEntity dbIdentityEntity = DbIdentityService.getInstance(ApiApplication.getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(guestIdentityId);
            if (dbIdentityEntity != null) {
                return dbIdentityEntity.getMessageGatewayUrl();
            }
            return null;
        }
    }

    /**
     * It ignores userIdentityType and always fetches the row keyed by currentIdentityId, returning
     * null if that row is absent.
     */
    public String getMessageCenterGatewayUrl() {
        DbIdentityEntity dbIdentityEntity = DbIdentityService.getInstance(ApiApplication.getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(currentIdentityId);
        if (dbIdentityEntity != null) {
            return dbIdentityEntity.getMessageCenterGatewayUrl();
        }
        return null;
    }

    public String getTmpIdentityId() {
        return tmpIdentityId;
    }

    public void setTmpIdentityId(String tmpIdentityId) {
        this.tmpIdentityId = tmpIdentityId;
    }

    public String getGuestIdentityId() {
        return guestIdentityId;
    }

    public void setGuestIdentityId(String guestIdentityId) {
        this.guestIdentityId = guestIdentityId;
    }

    /**
     * It has no initializer or column default, so it is false until it is set or loaded.
     */
    public boolean isHasPasswordFlag() {
        return hasPasswordFlag;
    }

    public void setHasPasswordFlag(boolean hasPasswordFlag) {
        this.hasPasswordFlag = hasPasswordFlag;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getFirstLoginFlag() {
        return firstLoginFlag;
    }

    public void setFirstLoginFlag(String firstLoginFlag) {
        this.firstLoginFlag = firstLoginFlag;
    }

    public String getCurrentLoginUserId() {
        return currentLoginUserId;
    }

    public void setCurrentLoginUserId(String currentLoginUserId) {
        this.currentLoginUserId = currentLoginUserId;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    /**
     * It fetches the row keyed by currentIdentityId whatever the identity type, and returns true
     * when no row matches, the same as DbIdentityEntity's own default.
     */
    public boolean isPersonalCenter() {
        DbIdentityEntity dbIdentityEntity = DbIdentityService.getInstance(ApiApplication.getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(currentIdentityId);
        if (dbIdentityEntity != null){
            return dbIdentityEntity.isPersonalCenter();
        }else {
            return true;
        }
    }
}
