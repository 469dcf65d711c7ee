/*
 * Gives each entity class an ORMLite DAO with Integer ids over the shared helper's database. The
 * constructor makes sure the entity's table exists before it fetches the DAO, and it turns any
 * failure into a RuntimeException after logging it.
 */
package com.cytalin.instantmessage.base.ormlite;

import android.content.Context;

import com.cytalin.instantmessage.base.utils.LogUtils;
import com.j256.ormlite.dao.Dao;

/**
 * 数据访问基类：每个实体一张表
 */
public class DaoService<T> {
    protected Dao<T, Integer> dao;

    public DaoService(Context context, Class<T> clazz) {
        try {
            DatabaseHelper helper = DatabaseHelper.getHelper(context);
            helper.createTable(clazz);
            dao = helper.getDao(clazz);
        } catch (Exception e) {
            LogUtils.paintE(true, "数据库打开失败 " + e, this);
            throw new RuntimeException("数据库打开失败", e);
        }
    }

    /**
     * 不带泛型的 Dao，调用方按需转换结果类型
     */
    public Dao getDao() {
        return dao;
    }
}
