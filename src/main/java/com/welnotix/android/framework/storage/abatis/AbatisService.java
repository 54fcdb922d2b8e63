/*
 * Loads named SQL statements and numbered schema statements from a properties asset, builds the
 * database from the schema when the file is first created, and runs statements by id. Each call
 * goes through prepare, which turns #name# placeholders into ? and collects the values in
 * placeholder order. It then goes through bind, which attaches those values by type to a compiled
 * query or statement. One instance per process is kept, built from the application context, so the
 * properties are read once.
 */
package com.welnotix.android.framework.storage.abatis;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteQuery;
import android.database.sqlite.SQLiteStatement;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs SQL statements by id over the app's database. The statements and the schema are in the
 * asset abatis/sql.properties; each #name# in a statement is bound to the value of that name.
 */
public final class AbatisService extends SQLiteOpenHelper {

    private static final String DB_NAME = "app_data.db";
    private static final int DB_VERSION = 1;
    private static final String SQL_ASSET = "abatis/sql.properties";
    private static final String SCHEMA_PREFIX = "schema.";
    /**
     * Group 1 captures the name between the hashes; only word characters match, so text such as
     * #user-id# stays in the SQL unchanged.
     */
    private static final Pattern PARAMETER = Pattern.compile("#(\\w+)#");

    private static AbatisService sInstance;

    private final Properties mSql = new Properties();

    private AbatisService(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        try {
            Reader reader = new InputStreamReader(context.getAssets().open(SQL_ASSET), "UTF-8");
            try {
                mSql.load(reader);
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            // A missing or unreadable asset makes construction fail, so getInstance throws instead
            // of returning a service with no statements.
            throw new IllegalStateException("cannot read " + SQL_ASSET, e);
        }
    }

    public static synchronized AbatisService getInstance(Context context) {
        if (sInstance == null) {
            // The application context is kept so the singleton does not hold on to the Activity
            // that first asked for it.
            sInstance = new AbatisService(context.getApplicationContext());
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs schema.1, schema.2 and so on in order, stopping at the first missing number, so
        // with only schema.1 and schema.3 present schema.3 is not run; SQLiteOpenHelper calls this
        // only when the database file is first created.
        for (int i = 1; mSql.getProperty(SCHEMA_PREFIX + i) != null; i++) {
            db.execSQL(mSql.getProperty(SCHEMA_PREFIX + i));
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * @return the first row of the query, column label to value, or null when there is no row
     */
    public Map<String, Object> executeForMap(String sqlId, Map<String, Object> bindParams) {
        final List<Object> values = new ArrayList<Object>();
        String sql = prepare(sqlId, bindParams, values);
        // The SQL is compiled with ? slots and no selection args; the factory binds the typed
        // values itself, so numbers and blobs keep their SQLite types instead of being passed as
        // strings.
        Cursor cursor = getReadableDatabase().rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
                bind(query, values);
                return new SQLiteCursor(driver, editTable, query);
            }
        }, sql, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            Map<String, Object> row = new HashMap<String, Object>();
            // Each column of the first row is read by its stored type: integers as Long, reals as
            // Double, blobs as byte[], NULL as a null value and anything else as String; a
            // repeated column label keeps only the last such column's value.
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                switch (cursor.getType(i)) {
                    case Cursor.FIELD_TYPE_INTEGER:
                        row.put(cursor.getColumnName(i), cursor.getLong(i));
                        break;
                    case Cursor.FIELD_TYPE_FLOAT:
                        row.put(cursor.getColumnName(i), cursor.getDouble(i));
                        break;
                    case Cursor.FIELD_TYPE_BLOB:
                        row.put(cursor.getColumnName(i), cursor.getBlob(i));
                        break;
                    case Cursor.FIELD_TYPE_NULL:
                        row.put(cursor.getColumnName(i), null);
                        break;
                    default:
                        row.put(cursor.getColumnName(i), cursor.getString(i));
                        break;
                }
            }
            return row;
        } finally {
            cursor.close();
        }
    }

    /**
     * @return the number of rows the statement changed
     */
    public int execute(String sqlId, Map<String, Object> bindParams) {
        List<Object> values = new ArrayList<Object>();
        // getWritableDatabase opens or creates the file on first use; values are bound after
        // compiling, and the statement is closed even when execution throws.
        SQLiteStatement statement = getWritableDatabase().compileStatement(prepare(sqlId, bindParams, values));
        try {
            bind(statement, values);
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    /**
     * The statement with each #name# replaced by ?; values receives the bound values in order (null
     * for a name missing from bindParams).
     */
    private String prepare(String sqlId, Map<String, Object> bindParams, List<Object> values) {
        String sql = mSql.getProperty(sqlId);
        if (sql == null) {
            throw new IllegalArgumentException("no SQL with id " + sqlId);
        }
        Matcher matcher = PARAMETER.matcher(sql);
        // Every occurrence adds a slot, so a name used twice is bound twice; for example "UPDATE t
        // SET a=#x# WHERE id=#id#" with {x=5} yields "UPDATE t SET a=? WHERE id=?" and values [5,
        // null].
        while (matcher.find()) {
            values.add(bindParams == null ? null : bindParams.get(matcher.group(1)));
        }
        // replaceAll resets the matcher and scans from the start again, so the ? marks appear in
        // the same order as the collected values.
        return matcher.replaceAll("?");
    }

    private static void bind(SQLiteProgram program, List<Object> values) {
        // SQLite parameter indexes are 1-based, hence i + 1. Float and Double bind as REAL. Any
        // other Number, such as Integer or Long, binds through longValue, so a fractional
        // BigDecimal loses its fraction. byte[] binds as a blob, and everything else, Boolean
        // included, binds as its toString text.
        for (int i = 0; i < values.size(); i++) {
            Object value = values.get(i);
            if (value == null) {
                program.bindNull(i + 1);
            } else if (value instanceof Float || value instanceof Double) {
                program.bindDouble(i + 1, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                program.bindLong(i + 1, ((Number) value).longValue());
            } else if (value instanceof byte[]) {
                program.bindBlob(i + 1, (byte[]) value);
            } else {
                program.bindString(i + 1, value.toString());
            }
        }
    }
}
