/*
 * Stores navigation entries in a local table through ORMLite, as one shared instance built on
 * DaoService and its dao. insert writes one entry as an insert-or-update, getNavigaction reads one
 * back by id, getAppList returns one user's entries for one identity in showOrder order, and
 * deleteList empties the table. Failures are logged or printed, and callers see them only as a
 * null result or as no change.
 */
package com.cytalin.unificationapilibrary.register.db.dbservice;

import android.content.Context;
import android.support.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.cytalin.instantmessage.base.ormlite.DaoService;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.unificationapilibrary.register.entity.NavigationEntity;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public class DbNavigactionService extends DaoService<NavigationEntity> {
    private static DbNavigactionService instance;

    private DbNavigactionService(Context context, Class<NavigationEntity> clazz) {
        super(context, clazz);
    }

    /**
     * The first call creates the instance and keeps its context and class; later calls return that
     * same object and ignore their arguments.
     */
    public static DbNavigactionService getInstance(Context context, Class<NavigationEntity> clazz) {
        if (instance == null) {
            instance = new DbNavigactionService(context, clazz);
        }
        return instance;
    }

    /**
     * 插入或更新导航
     *
     * @param navigationEntity
     */
    public void insert(final NavigationEntity navigationEntity) {
        try {
            dao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    // createOrUpdate inserts when no row has this id and updates the row
                    // otherwise, so the entity's id must be set before calling insert.
                    Dao.CreateOrUpdateStatus changeStatus = getDao().createOrUpdate(navigationEntity);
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
            // An exception from the batch is logged with the same message as a zero-line result,
            // and nothing is passed back to the caller.
            LogUtils.paintE(LogUtils.DEBUG, "更新数据库失败", this);
        }
    }


    /**
     * 根据navigactionId获取导航
     *
     * @param navigactionId
     * @return
     */
    public NavigationEntity getNavigaction(String navigactionId) {
        // A throwaway entity carrying only the id, because queryForSameId matches on the id field
        // alone.
        NavigationEntity navigationEntity = new NavigationEntity();
        navigationEntity.setId(navigactionId);
        NavigationEntity queryNavigationEntity = null;
        try {
            queryNavigationEntity = dao.queryForSameId(navigationEntity);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return queryNavigationEntity;
    }


    public List<NavigationEntity> getAppList(@NonNull String userId, String identityId) {
        List<NavigationEntity> list = null;
        QueryBuilder queryBuilder = getDao().queryBuilder();
        Where where = queryBuilder.where();
        try {
            where.eq("userId", userId); //where 条件之间用and 和 or 连接
            where.and().eq("identityId", identityId);
            // showOrder is a string column, so the ascending sort compares text: "10" comes before
            // "2".
            queryBuilder.orderBy("showOrder", true);
            queryBuilder.setWhere(where);
            list = queryBuilder.query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // null means the query threw; no matching rows gives an empty list.
        return list;
    }

    public void deleteList() {
        try {
            // Loads every row and then deletes that whole list, so the table ends up empty.
            dao.delete(dao.queryForAll());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
