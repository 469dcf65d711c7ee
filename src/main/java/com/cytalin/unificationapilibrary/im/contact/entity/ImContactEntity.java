/*
 * Database row for one contact in table tb_imcontact, keyed by keyId and tagged with the login
 * identity it was saved under. In-memory equality differs from the database key: equals and
 * hashCode look only at identityId, so the row key and Java equality can disagree.
 */
package com.cytalin.unificationapilibrary.im.contact.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 联系人实体类(本地按 联系人身份id+当前身份id 保存)
 */
@DatabaseTable(tableName = "tb_imcontact")
public class ImContactEntity extends BaseEntity {

    /**
     * Primary key used by createOrUpdate; it is not generated here, so the caller must set it
     * before saving.
     */
    @DatabaseField(id = true)
    private String keyId;//主键
    /**
     * DbImContactService filters on this column so that one login identity sees only its own
     * contacts.
     */
    @DatabaseField
    private String loginUseId;//当前登录身份id
    @DatabaseField
    private String identityId;//联系人身份id
    @DatabaseField
    private String userId;//联系人用户id
    @DatabaseField
    private String userName;//联系人名称
    @DatabaseField
    private String userPhoto;//联系人头像
    @DatabaseField
    private String mobile;//手机号
    @DatabaseField
    private String enterpriseId;//企业id
    @DatabaseField
    private String enterpriseName;//企业名称

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getLoginUseId() {
        return loginUseId;
    }

    public void setLoginUseId(String loginUseId) {
        this.loginUseId = loginUseId;
    }

    public String getIdentityId() {
        return identityId;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    /**
     * 按身份id判断是否同一联系人
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImContactEntity)) {
            return false;
        }
        // Two contacts with identityId "A" but different keyId or loginUseId compare equal, so a
        // HashSet keeps only one of them; two contacts whose identityId is null also compare
        // equal.
        String other = ((ImContactEntity) obj).getIdentityId();
        return identityId == null ? other == null : identityId.equals(other);
    }

    @Override
    public int hashCode() {
        // Matches equals: a null identityId hashes to 0, the same as every other contact with a
        // null identityId.
        return identityId == null ? 0 : identityId.hashCode();
    }
}
