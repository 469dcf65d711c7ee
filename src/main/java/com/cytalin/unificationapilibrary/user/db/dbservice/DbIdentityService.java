/*
 * Keeps identity rows for logged-in users in a local ORMLite table, as one shared instance built
 * on DaoService. insert writes one identity as an insert-or-update. The readers look one up by id
 * or by token, or list a login user's identities, optionally within one enterprise, and the two
 * delete methods remove rows selected the same way. Field filters go through queryForFieldValues,
 * which returns rows equal on every map entry, and errors are logged or printed, leaving readers
 * to return null.
 */
package com.cytalin.unificationapilibrary.user.db.dbservice;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.cytalin.instantmessage.base.ormlite.DaoService;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.apache.commons.collections.map.LinkedMap;

/**
 * Describe: 数据库的增删查
 */

public class DbIdentityService extends DaoService<DbIdentityEntity> {
    private static DbIdentityService instance;

    private DbIdentityService(Context context, Class<DbIdentityEntity> clazz) {
        super(context, clazz);
    }

    /**
     * Only the first call builds the instance; its context and class are kept and later arguments
     * are ignored.
     */
    public static DbIdentityService getInstance(Context context, Class<DbIdentityEntity> clazz) {
        if (instance == null) {
            instance = new DbIdentityService(context, clazz);
        }
        return instance;
    }

    /**
     * 插入或更新身份
     *
     * @param identityEntity
     */
    public void insert(final DbIdentityEntity identityEntity) {
        try {
            getDao().callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    // Inserts when no row shares this entity's id, otherwise updates; zero changed
                    // lines is logged as a failure.
                    Dao.CreateOrUpdateStatus changeStatus = dao.createOrUpdate(identityEntity);
                    int changeLine = changeStatus.getNumLinesChanged();
                    if (changeLine > 0) {
                        // 更新数据库成功
                    } else {
                        // 更新数据库失败
                        LogUtils.paintE(LogUtils.DEBUG, "更新数据库失败", this);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            // Batch errors end here after logging, so callers see no difference from success.
            LogUtils.paintE(LogUtils.DEBUG, "更新数据库失败", this);
        }
    }

    /**
     * 根据identityId获取身份
     *
     * @param identityId
     * @return
     */
    public DbIdentityEntity getIdentity(String identityId) {
        // Probe whose only set value is the identity id; queryForSameId reads the id field from it
        // and returns null when no row matches.
        DbIdentityEntity identity = new DbIdentityEntity();
        identity.setIdentityId(identityId);
        DbIdentityEntity queryidentity = null;
        try {
            queryidentity = dao.queryForSameId(identity);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return queryidentity;
    }

    public DbIdentityEntity getIdentityByToken(String userToken) {
        // Column-name keys mapped to values; a row is returned only when it matches every entry.
        Map<String, Object> map = new LinkedMap();
        map.put("userToken", userToken);
        List<DbIdentityEntity> queryidentity = null;
        try {
            queryidentity = dao.queryForFieldValues(map);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Returns the first matching row, or null when the query failed or found nothing; if
        // several rows share a token, which one comes first is left to the database.
        return queryidentity != null && queryidentity.size() > 0 ? queryidentity.get(0) : null;
    }

    public List<DbIdentityEntity> getIdentityByCurrentLoginUser(String currentLoginUserId) {
        Map<String, Object> map = new LinkedMap();
        map.put("currentLoginUserId", currentLoginUserId);
        List<DbIdentityEntity> queryidentity = null;
        try {
            queryidentity = dao.queryForFieldValues(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // null signals a failed query; no match gives an empty list.
        return queryidentity;
    }

    /**
     * 当前登录用户的所有身份列表
     *
     * @param currentLoginUserId
     * @param enterpriseId       单位id
     * @return
     */
    public List<DbIdentityEntity> getIdentityByCurrentLoginUser(String currentLoginUserId, String enterpriseId) {
        Map<String, Object> map = new LinkedMap();
        map.put("currentLoginUserId", currentLoginUserId);
        // Adding enterpriseId narrows the match to rows equal on both fields.
        map.put("enterpriseId", enterpriseId);
        List<DbIdentityEntity> queryidentity = null;
        try {
            queryidentity = dao.queryForFieldValues(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return queryidentity;
    }


    /**
     * @param currentLoginUserId
     */
    public void deleteIdentityByCurrentLoginUser(String currentLoginUserId) {
        Map<String, Object> map = new LinkedMap();
        map.put("currentLoginUserId", currentLoginUserId);
        try {
            // If this query throws, the delete is skipped and nothing is removed.
            List<DbIdentityEntity> queryidentity = dao.queryForFieldValues(map);
            dao.delete(queryidentity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param currentLoginUserId
     * @param enterpriseId
     */
    public void deleteIdentityByCurrentLoginUser(String currentLoginUserId, String enterpriseId) {
        Map<String, Object> map = new LinkedMap();
        map.put("currentLoginUserId", currentLoginUserId);
        map.put("enterpriseId", enterpriseId);
        try {
            List<DbIdentityEntity> queryidentity = dao.queryForFieldValues(map);
            dao.delete(queryidentity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
