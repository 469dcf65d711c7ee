/*
 * Keeps user rows in a local ORMLite table, as one shared instance built on DaoService. Users are
 * written with an insert-or-update, read by id or by a userName and userPassword pair, and listed
 * or removed by the login user they belong to. Filters on several fields go through
 * queryForFieldValues, where a row must equal every map entry. Failed queries are printed and turn
 * into null results or skipped deletes.
 */
package com.cytalin.unificationapilibrary.user.db.dbservice;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.cytalin.instantmessage.base.ormlite.DaoService;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.apache.commons.collections.map.LinkedMap;

/**
 * Describe: 数据库的增删查
 */

public class DbUserService extends DaoService<DbUser> {
    private static DbUserService instance;

    private DbUserService(Context context, Class<DbUser> clazz) {
        super(context, clazz);
    }

    /**
     * The first call builds the instance and fixes its context and class; later calls reuse it.
     */
    public static DbUserService getInstance(Context context, Class<DbUser> clazz) {
        if (instance == null) {
            instance = new DbUserService(context, clazz);
        }
        return instance;
    }

    /**
     * 插入用户
     *
     * @param user
     */
    public void insert(final DbUser user) {
        try {
            getDao().callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    // Inserts when no row has this user's id, otherwise updates; more than zero
                    // changed lines counts as success and logs the count and the user's current
                    // identity id.
                    Dao.CreateOrUpdateStatus changeStatus = dao.createOrUpdate(user);
                    int changeLine = changeStatus.getNumLinesChanged();
                    if (changeLine > 0) {
                        // 更新数据库成功
                        LogUtils.paintE(true, "changeLine=" + changeLine, this);
                        LogUtils.paintE(true, "user=" + user.getCurrentIdentityId(), this);
                    } else {
                        // 更新数据库失败
                        LogUtils.paintE(LogUtils.DEBUG, "更新数据库失败", this);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            // Errors thrown inside the batch stop here after logging and are not passed on.
            LogUtils.paintE(LogUtils.DEBUG, "更新数据库失败", this);
        }
    }

    /**
     * 根据userId获取用户
     *
     * @param userId
     * @return
     */
    public DbUser getUser(String userId) {
        // queryForSameId uses only the probe's id field. The result is null on no match or on a
        // logged SQLException.
        DbUser user = new DbUser();
        user.setUserId(userId);
        DbUser queryUser = null;
        try {
            queryUser = dao.queryForSameId(user);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return queryUser;
    }

    /**
     * 根据userName和userPassword获取用户
     *
     * @param userName
     * @param userPassword
     * @return
     */
    public DbUser getUser(String userName, String userPassword) {
        // Both name and password must equal the stored values exactly for a row to be returned.
        Map<String, Object> map = new LinkedMap();
        map.put("userName", userName);
        map.put("userPassword", userPassword);
        List<DbUser> queryUser = null;
        try {
            queryUser = dao.queryForFieldValues(map);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        // First match, or null when nothing matched or the query failed.
        return queryUser != null && queryUser.size() > 0 ? queryUser.get(0) : null;
    }

    /**
     * 根据userName和userPassword删除用户
     *
     * @param userName
     * @param userPassword
     */
    public void deleteUser(String userName, String userPassword) {
        Map<String, Object> map = new LinkedMap();
        map.put("userName", userName);
        map.put("userPassword", userPassword);
        List<DbUser> queryUser = null;
        try {
            queryUser = dao.queryForFieldValues(map);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        // queryUser stays null when the query failed, so this check also skips the delete in that
        // case.
        if (queryUser != null && queryUser.size() > 0) {
            try {
                dao.delete(queryUser);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    public void deleteUser(String currentLoginUserId) {
        // delete on a single object removes by id, so a probe with only the user id is enough; no
        // row with that id means nothing is removed.
        DbUser user = new DbUser();
        user.setUserId(currentLoginUserId);
        try {
            dao.delete(user);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前登录用户的所有联系人
     *
     * @param currentLoginUserId 当前登录用户id
     * @return
     */
    public List<DbUser> getUserListByCurrentLoginUser(String currentLoginUserId) {
        Map<String, Object> map = new LinkedMap();
        map.put("currentLoginUserId", currentLoginUserId);
        try {
            // An empty list means no rows for this login user; the null below means the query
            // failed.
            return dao.queryForFieldValues(map);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 通过当前登录用户id 删除改用户的所有联系人
     *
     * @param currentLoginUserId
     */
    public void deleteUserListByCurrentLoginUser(String currentLoginUserId) {
        Map<String, Object> map = new LinkedMap();
        map.put("currentLoginUserId", currentLoginUserId);
        try {
            // Removes every row tied to this login user. If the query fails, nothing is removed
            // and the error is logged.
            List<DbUser> dbUsers = dao.queryForFieldValues(map);
            dao.delete(dbUsers);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
