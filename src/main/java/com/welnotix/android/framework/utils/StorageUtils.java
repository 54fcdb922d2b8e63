/*
 * Keeps one process-wide SqliteStorageImpl. initSqlite must run before getSqliteStorage returns
 * anything but null.
 */
package com.welnotix.android.framework.utils;

import android.content.Context;

import com.welnotix.android.sdk.lib.storage.SqliteStorage;
import com.welnotix.android.sdk.lib.storage.SqliteStorageImpl;

public class StorageUtils {
    private static SqliteStorageImpl sSqliteStorage;

    public static void initSqlite(Context context, Class[] modelClasses, String dbName, int dbVersion, SqliteStorageImpl.Callback callback) {
        sSqliteStorage = new SqliteStorageImpl(context, dbName, dbVersion, callback);
        // Each model class is registered before open is called, so all of them are known when the
        // database opens.
        for (Class modelClass : modelClasses) {
            sSqliteStorage.register(modelClass);
        }
        sSqliteStorage.open();
    }

    public static SqliteStorage getSqliteStorage() {
        return sSqliteStorage;
    }

    public static void close() {
        // Does nothing if initSqlite never ran.
        if (sSqliteStorage != null) {
            sSqliteStorage.close();
        }
    }
}
