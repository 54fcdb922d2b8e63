/*
 * Keeps one process-wide SqliteStorageImpl in a static field. init builds it, registers each model
 * class in array order and then opens it; everyone else reaches the same instance through
 * getSqliteStorage, which returns null until init has run.
 */
package com.welnotix.android.framework.storage.database;

import android.content.Context;

import com.welnotix.android.sdk.lib.storage.SqliteStorage;
import com.welnotix.android.sdk.lib.storage.SqliteStorageImpl;

public class SqliteDb {

    private static SqliteStorageImpl sSqliteStorage;

    public static void init(final Context context, final Class[] modelClass, final String name, final int version, final SqliteStorageImpl.Callback callback) {
        sSqliteStorage = new SqliteStorageImpl(context, name, version, callback);

        for (int i = 0; i < modelClass.length; i++) {
            sSqliteStorage.register(modelClass[i]);
        }
        // Registration happens before open, so every class in modelClass is known to the storage
        // when it opens.
        sSqliteStorage.open();
    }

    public static boolean isInitialized() {
        if (sSqliteStorage != null) {
            return true;
        }
        return false;
    }

    public static SqliteStorage getSqliteStorage() {
        return sSqliteStorage;
    }

    /**
     * close leaves the field set, so isInitialized still returns true afterwards.
     */
    public static void close() {
        if (null != sSqliteStorage) {
            sSqliteStorage.close();
        }
    }
}
