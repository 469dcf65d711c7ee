/*
 * Keeps one SQLite open helper for the app's database file and creates each entity's table lazily,
 * the first time a class is asked for in this process. getHelper builds the instance from the
 * application context. createTable records classes in an in-memory set so the create statement
 * runs once per class. When the version goes up, onUpgrade drops every app table, so no old-schema
 * data survives the upgrade.
 */
package com.cytalin.instantmessage.base.ormlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

/**
 * 数据库帮助类：表在第一次使用时建立，版本升级时删除已建的表重新建立
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "unification.db";
    /**
     * This is read only when the single instance is constructed, so changing it after the first
     * getHelper call has no effect on the open helper.
     */
    public static int DATABASE_VERSION = 1;
    private static DatabaseHelper instance;
    private final Set<Class<?>> tables = new HashSet<>();

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized DatabaseHelper getHelper(Context context) {
        if (instance == null) {
            // The application context is kept instead of the caller's, so the static instance does
            // not hold on to an activity.
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void createTable(Class<?> clazz) throws SQLException {
        // Set.add returns false for a class already seen, which skips the create call. The method
        // is synchronized because the set is a plain HashSet shared by every DaoService.
        if (tables.add(clazz)) {
            TableUtils.createTableIfNotExists(getConnectionSource(), clazz);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        android.database.Cursor cursor = database.rawQuery(
                "SELECT name FROM sqlite_master WHERE type='table' AND name NOT LIKE 'android_%' AND name NOT LIKE 'sqlite_%'", null);
        while (cursor.moveToNext()) {
            database.execSQL("DROP TABLE IF EXISTS \"" + cursor.getString(0) + "\"");
        }
        cursor.close();
    }
}
