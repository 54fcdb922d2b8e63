/*
 * Maps model objects to SQLite rows by reflection. Classes are registered first; open() asks the
 * SQLiteOpenHelper for a writable database, which runs onCreate or onUpgrade as needed and then
 * onOpen, where a CREATE TABLE IF NOT EXISTS is issued for each registered class. insert and query
 * then use the cached mDatabase, reading or setting the fields that columns() selects, and close()
 * drops it again.
 */
package com.welnotix.android.sdk.lib.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * SqliteStorage over one SQLite database. The table of a model class is named after the class;
 * its columns are the class's own non-static, non-transient fields of type int, long, short,
 * boolean, float, double (or their wrappers), String and byte[].
 */
public class SqliteStorageImpl implements SqliteStorage {

    public interface Callback {
        /**
         * The database file was made by an older version; the tables of the registered classes
         * are created afterwards if they are missing.
         */
        void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }

    /**
     * Matched by exact Class equality, so fields of other types such as char, byte or Date are not
     * stored.
     */
    private static final List<Class<?>> COLUMN_TYPES = Arrays.<Class<?>>asList(int.class, Integer.class,
            long.class, Long.class, short.class, Short.class, boolean.class, Boolean.class, float.class, Float.class,
            double.class, Double.class, String.class, byte[].class);

    /**
     * Tables are created only in onOpen, so a class registered after open() gets its table at the
     * next open; registering twice does no harm because the SQL uses IF NOT EXISTS.
     */
    private final List<Class<?>> mModelClasses = new ArrayList<Class<?>>();
    private final SQLiteOpenHelper mHelper;
    /**
     * Null before open() and after close(); insert and query need it set.
     */
    private SQLiteDatabase mDatabase;

    /**
     * @param callback may be null
     */
    public SqliteStorageImpl(Context context, String dbName, int version, final Callback callback) {
        mHelper = new SQLiteOpenHelper(context, dbName, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The tables are made in onOpen, which follows.
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // With no callback nothing changes here, and since onOpen only creates missing
                // tables, a table that already exists keeps its old columns even if the model
                // class gained fields.
                if (callback != null) {
                    callback.onUpgrade(db, oldVersion, newVersion);
                }
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                for (Class<?> modelClass : mModelClasses) {
                    db.execSQL(createTableSql(modelClass));
                }
            }
        };
    }

    /**
     * Classes must be registered before open().
     */
    public void register(Class<?> modelClass) {
        mModelClasses.add(modelClass);
    }

    public void open() {
        mDatabase = mHelper.getWritableDatabase();
    }

    public void close() {
        mHelper.close();
        mDatabase = null;
    }

    @Override
    public long insert(Object model) {
        ContentValues values = new ContentValues();
        try {
            // Example: a model with boolean done = true, short n = 5 and String s = null yields
            // done=1, n=5 stored as a long, and s as SQL NULL.
            for (Field field : columns(model.getClass())) {
                Object value = field.get(model);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else if (value instanceof byte[]) {
                    values.put(field.getName(), (byte[]) value);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(field.getName(), ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(field.getName(), ((Number) value).longValue());
                } else {
                    // Among the allowed column types only String reaches this branch.
                    values.put(field.getName(), value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // The table is the class's simple name, so two model classes with the same simple name in
        // different packages share one table.
        return mDatabase.insert(model.getClass().getSimpleName(), null, values);
    }

    @Override
    public <T> List<T> query(Class<T> modelClass, String selection, String... selectionArgs) {
        List<T> rows = new ArrayList<T>();
        Cursor cursor = mDatabase.query(modelClass.getSimpleName(), null, selection, selectionArgs, null, null, null);
        try {
            // A private no-argument constructor also works thanks to setAccessible; a class
            // lacking one fails here and is reported as IllegalStateException.
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            List<Field> fields = columns(modelClass);
            while (cursor.moveToNext()) {
                T row = constructor.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    // A field with no matching column, or whose column is NULL, keeps the value
                    // the constructor gave it.
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(row, read(cursor, index, field.getType()));
                    }
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(modelClass + " needs a no-argument constructor", e);
        } finally {
            cursor.close();
        }
        return rows;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        } else if (type == boolean.class || type == Boolean.class) {
            // Booleans come back from the 1 or 0 written by insert; any nonzero value reads as
            // true.
            return cursor.getInt(index) != 0;
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        } else if (type == byte[].class) {
            return cursor.getBlob(index);
        }
        // String is the only allowed type left, read as text.
        return cursor.getString(index);
    }

    /**
     * Example: class Note with fields long id, String text and boolean done gives CREATE TABLE IF
     * NOT EXISTS Note (id INTEGER, text TEXT, done INTEGER), though column order follows
     * getDeclaredFields, which is unspecified.
     */
    private static String createTableSql(Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(modelClass.getSimpleName()).append(" (");
        List<Field> fields = columns(modelClass);
        for (int i = 0; i < fields.size(); i++) {
            Class<?> type = fields.get(i).getType();
            String sqlType = type == String.class ? "TEXT" : type == byte[].class ? "BLOB"
                    : (type == float.class || type == Float.class || type == double.class || type == Double.class) ? "REAL"
                    : "INTEGER";
            sql.append(i > 0 ? ", " : "").append(fields.get(i).getName()).append(' ').append(sqlType);
        }
        return sql.append(')').toString();
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<Field>();
        // getDeclaredFields omits inherited fields, so fields of a superclass are never columns;
        // setAccessible lets private fields be read and written.
        for (Field field : modelClass.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()
                    && COLUMN_TYPES.contains(field.getType())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }
}
