package com.welnotix.android.sdk.lib.storage;

import java.util.List;

/**
 * Stores objects of registered model classes as rows: one table per class, one column per field.
 */
public interface SqliteStorage {

    /**
     * @return the new row id, or -1 on failure
     */
    long insert(Object model);

    /**
     * The rows of modelClass's table that match selection (an SQL WHERE clause with ? for each
     * of selectionArgs; null for all rows), as new objects.
     */
    <T> List<T> query(Class<T> modelClass, String selection, String... selectionArgs);
}
