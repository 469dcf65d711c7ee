/*
 * Stores ImAccountEntity rows through the dao inherited from DaoService, keyed by accountId. A
 * lazily created singleton wraps the service. insert and save both upsert, while getImAccount and
 * delete build a probe entity that carries only the id. Blank ids are rejected up front, and
 * SQLExceptions are logged and swallowed, so callers see nothing, or null, rather than an
 * exception.
 */
package com.cytalin.unificationapilibrary.user.db.dbservice;

import android.content.Context;

import com.cytalin.instantmessage.base.ormlite.DaoService;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.contact.entity.ImAccountEntity;

import java.sql.SQLException;

/**
 * 登录用户的im账号：登录时保存，按accountId读取
 */
public class DbUserImAccountService extends DaoService<ImAccountEntity> {

    private static DbUserImAccountService instance;

    /**
     * 只有第一次调用的参数有效
     */
    public static DbUserImAccountService getInstance(Context context, Class<ImAccountEntity> clazz) {
        if (instance == null) {
            instance = new DbUserImAccountService(context, clazz);
        }
        return instance;
    }

    private DbUserImAccountService(Context context, Class<ImAccountEntity> clazz) {
        super(context, clazz);
    }

    /**
     * 保存im账号，accountId相同则更新；accountId为空不保存
     */
    public void insert(ImAccountEntity account) {
        if (account == null || StringUtils.isBlank(account.getAccountId())) {
            return;
        }
        try {
            // createOrUpdate matches on the entity id, so saving the same accountId twice
            // overwrites the row instead of adding a duplicate.
            dao.createOrUpdate(account);
        } catch (SQLException e) {
            LogUtils.paintE(LogUtils.DEBUG, "保存im账号失败 " + e, this);
        }
    }

    /**
     * 同 insert
     */
    public void save(ImAccountEntity account) {
        insert(account);
    }

    /**
     * 按accountId读取，没有时返回null
     */
    public ImAccountEntity getImAccount(String accountId) {
        if (StringUtils.isBlank(accountId)) {
            return null;
        }
        ImAccountEntity account = new ImAccountEntity();
        account.setAccountId(accountId);
        try {
            // queryForSameId uses only the probe's id, so its other unset fields do not affect the
            // lookup.
            return dao.queryForSameId(account);
        } catch (SQLException e) {
            LogUtils.paintE(LogUtils.DEBUG, "读取im账号失败 " + e, this);
        }
        // Reached only after a logged SQLException.
        return null;
    }

    /**
     * 删除im账号
     */
    public void delete(String accountId) {
        if (StringUtils.isBlank(accountId)) {
            return;
        }
        ImAccountEntity account = new ImAccountEntity();
        account.setAccountId(accountId);
        try {
            // Deleting by an id that has no row removes nothing and raises no error here.
            dao.delete(account);
        } catch (SQLException e) {
            LogUtils.paintE(LogUtils.DEBUG, "删除im账号失败 " + e, this);
        }
    }
}
