/*
 * Keeps contact rows of the local database behind one shared instance from getInstance, using the
 * dao inherited from DaoService. insert writes or replaces a contact by its keyId key,
 * getMyContactList reads one login identity's contacts sorted by userName, and deleteContactList
 * removes given rows. Every SQLException is logged and swallowed, so a failed read returns an
 * empty list and callers of the write methods get no sign of failure.
 */
package com.cytalin.unificationapilibrary.im.contact.db.dbservice;

import android.content.Context;

import com.cytalin.instantmessage.base.ormlite.DaoService;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.unificationapilibrary.im.contact.entity.ImContactEntity;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 本地联系人：按 联系人身份id+当前身份id 保存
 */
public class DbImContactService extends DaoService<ImContactEntity> {

    /**
     * Created by the first getInstance call and never reset in this class.
     */
    private static DbImContactService instance;

    /**
     * 只有第一次调用的参数有效
     */
    public static DbImContactService getInstance(Context context, Class<ImContactEntity> clazz) {
        if (instance == null) {
            instance = new DbImContactService(context, clazz);
        }
        return instance;
    }

    private DbImContactService(Context context, Class<ImContactEntity> clazz) {
        super(context, clazz);
    }

    /**
     * 保存联系人，主键相同则更新
     */
    public void insert(ImContactEntity contact) {
        try {
            // createOrUpdate matches on keyId, the id = true field of ImContactEntity, so saving
            // the same keyId twice replaces the row rather than adding a second one.
            dao.createOrUpdate(contact);
        } catch (SQLException e) {
            LogUtils.paintE(LogUtils.DEBUG, "保存联系人失败 " + e, this);
        }
    }

    /**
     * 当前身份的联系人列表，查询失败时返回空列表
     */
    public List<ImContactEntity> getMyContactList(String loginUseId) {
        try {
            // Ascending userName order; the eq filter keeps only rows saved under this loginUseId.
            return dao.queryBuilder().orderBy("userName", true).where().eq("loginUseId", loginUseId).query();
        } catch (SQLException e) {
            LogUtils.paintE(LogUtils.DEBUG, "读取联系人失败 " + e, this);
        }
        return new ArrayList<ImContactEntity>();
    }

    /**
     * 删除联系人
     */
    public void deleteContactList(Collection<ImContactEntity> contacts) {
        if (contacts == null || contacts.isEmpty()) {
            return;
        }
        try {
            dao.delete(contacts);
        } catch (SQLException e) {
            LogUtils.paintE(LogUtils.DEBUG, "删除联系人失败 " + e, this);
        }
    }
}
