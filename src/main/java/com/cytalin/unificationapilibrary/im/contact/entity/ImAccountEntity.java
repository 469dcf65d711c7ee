/*
 * Database row for one IM account in table tb_imaccount, keyed by accountId, holding the IM login
 * name and password, push type and server settings as plain strings read and written only through
 * getters and setters.
 */
package com.cytalin.unificationapilibrary.im.contact.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * im账号实体类(登录时保存，按accountId读取)
 */
@DatabaseTable(tableName = "tb_imaccount")
public class ImAccountEntity extends BaseEntity {

    /**
     * With id = true, accountId is the primary key, so an ORMLite createOrUpdate with an accountId
     * already stored replaces that row.
     */
    @DatabaseField(id = true)
    private String accountId;//账号id
    @DatabaseField
    private String imUsername;//im用户名
    @DatabaseField
    private String imPassword;//im密码
    @DatabaseField
    private String pushType;//推送类型
    @DatabaseField
    private String resourceType;//服务类型 1 openfire
    /**
     * Kept as a single text column; this class never parses the JSON, so callers read the host and
     * port out of it themselves.
     */
    @DatabaseField
    private String resourceArgs;//服务参数(JSON字符串：outerHostName、outerHostPort)

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getImUsername() {
        return imUsername;
    }

    public void setImUsername(String imUsername) {
        this.imUsername = imUsername;
    }

    public String getImPassword() {
        return imPassword;
    }

    public void setImPassword(String imPassword) {
        this.imPassword = imPassword;
    }

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getResourceArgs() {
        return resourceArgs;
    }

    public void setResourceArgs(String resourceArgs) {
        this.resourceArgs = resourceArgs;
    }
}
