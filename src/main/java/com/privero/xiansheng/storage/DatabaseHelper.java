/*
 * Creates and migrates the local SQLite file info.db, which holds the shopcar and keyvalue tables
 * used by LocalStore.
 */
package com.privero.xiansheng.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "info.db";
    private static final int DATABASE_VERSION = 1;

    final LocalStore owner;

    public DatabaseHelper(LocalStore owner, Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.owner = owner;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A fresh database replays every migration from version 0, so new and upgraded installs
        // end up with the same schema.
        onUpgrade(db, 0, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs each step after oldVersion up to newVersion in order, so going from 0 to 1 runs
        // only case 1. A new schema version needs DATABASE_VERSION raised and a matching case.
        for (int i = oldVersion + 1; i <= newVersion; i++) {
            migrate(db, i);
        }
    }

    private void migrate(SQLiteDatabase db, int version) {
        switch (version) {
            case 1:
                createShopCarTable(db);
                createKeyValueTable(db);
                break;
        }
    }

    private void createShopCarTable(SQLiteDatabase db) {
        // Dropping first lets this step run over an existing table, which discards its rows.
        db.execSQL("DROP TABLE IF EXISTS shopcar");
        db.execSQL("CREATE TABLE shopcar(_id INTEGER PRIMARY KEY AUTOINCREMENT,count INTEGER,pid TEXT);");
    }

    private void createKeyValueTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS keyvalue");
        db.execSQL("CREATE TABLE keyvalue(_id INTEGER PRIMARY KEY AUTOINCREMENT,key TEXT,value TEXT);");
    }
}
