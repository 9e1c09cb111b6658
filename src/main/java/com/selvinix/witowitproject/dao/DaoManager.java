/*
 * Process-wide holder of one SQLiteOpenHelper for the file selvinix.db. init must be called with
 * some Context before getDatabase, and the helper keeps only the application context. onCreate and
 * onUpgrade are empty because tables are created by CommonDaoUtils. getDatabase opens or reuses
 * the writable database, and throws if init was never called.
 */
package com.selvinix.witowitproject.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库（SQLite），App 启动时 init；各表由 CommonDaoUtils 按实体建表
 */
public class DaoManager {

    private static final String DB_NAME = "selvinix.db";
    private static final DaoManager instance = new DaoManager();
    private SQLiteOpenHelper helper;

    private DaoManager() {
    }

    public static DaoManager getInstance() {
        return instance;
    }

    public synchronized void init(Context context) {
        // Later calls are ignored, so the first helper stays in place.
        if (helper == null) {
            helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
    }

    public synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            throw new IllegalStateException("DaoManager.init(Context) has not been called");
        }
        return helper.getWritableDatabase();
    }
}
