/*
 * Writes rows through two of the framework's SQLite stores, both opened on the same database file
 * with the Toy class, and reads them back. It then runs AppDataManager's unread-count and
 * message-time queries over tables created by AbatisService. Rows inserted through SqliteDb are
 * read back through StorageUtils, so the two stores must share the file. A string, an int and a
 * boolean each have to survive the round trip.
 */
package com.welnotix.android.framework.storage;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.welnotix.android.framework.storage.abatis.AbatisService;
import com.welnotix.android.framework.storage.abatis.AppDataManager;
import com.welnotix.android.framework.storage.database.SqliteDb;
import com.welnotix.android.framework.utils.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** L5: rows written through the framework's SQLite stores and read back. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    /**
     * The stored type. rabbit leaves caught at its default of false, so the boolean is checked
     * only through bear's true value.
     */
    public static class Toy {
        String name;
        int gold;
        boolean caught;
    }

    @Test
    public void rowsAreStoredAndReadBack() {
        Application app = RuntimeEnvironment.getApplication();
        SqliteDb.init(app, new Class[]{Toy.class}, "toys.db", 1, null);
        StorageUtils.initSqlite(app, new Class[]{Toy.class}, "toys.db", 1, null);
        try {
            Toy bear = new Toy();
            bear.name = "小熊";
            bear.gold = 30;
            bear.caught = true;
            Toy rabbit = new Toy();
            rabbit.name = "兔子";
            rabbit.gold = 20;
            assertTrue(SqliteDb.getSqliteStorage().insert(bear) > 0);
            assertTrue(SqliteDb.getSqliteStorage().insert(rabbit) > 0);

            // gold > 25 keeps bear (30) and drops rabbit (20), so exactly one row must come back
            // with all three fields intact. The null selection then returns both rows.
            List<Toy> rows = StorageUtils.getSqliteStorage().query(Toy.class, "gold > ?", "25");
            assertEquals(1, rows.size());
            assertEquals("小熊", rows.get(0).name);
            assertEquals(30, rows.get(0).gold);
            assertTrue(rows.get(0).caught);
            assertEquals(2, StorageUtils.getSqliteStorage().query(Toy.class, null).size());
        } finally {
            // Both stores are closed even when an assertion fails, and this happens before
            // AbatisService opens its own database.
            SqliteDb.close();
            StorageUtils.close();
        }

        // AppDataManager's statements over AbatisService's schema.
        SQLiteDatabase db = AbatisService.getInstance(app).getWritableDatabase();
        // uid 1 has two conversations with unread counts 3 and 4, and uid 9 has one with 8. So the
        // total for uid 1 is 7, and conversation (1, 2) alone has 3.
        db.execSQL("INSERT INTO conversation (uid, cid, message, un_read_count) VALUES (1, 2, 'hi', 3), (1, 5, 'yo', 4), (9, 2, 'x', 8)");
        // For uid 1 and fid 2 the latest time is 3000, the larger of 1000 and 3000. The 5000 row
        // belongs to fid 7 and must not count.
        db.execSQL("INSERT INTO message (uid, fid, message, time_stamp) VALUES (1, 2, 'a', 1000), (1, 2, 'b', 3000), (1, 7, 'c', 5000)");
        AppDataManager data = AppDataManager.getInstance(app);
        try {
            assertEquals(3, data.getSingleUnReadCount(1, 2));
            assertEquals(7, data.getTotalUnReadCount(1));
            assertTrue(data.hasUnReadMessage(1));
            assertEquals(3000L, data.getLatestMessageTime(1, 2));
            // Ids past the int range reach the queries whole.
            db.execSQL("INSERT INTO conversation (uid, cid, message, un_read_count) VALUES (2147483648, 2147483650, 'big', 6)");
            db.execSQL("INSERT INTO message (uid, fid, message, time_stamp) VALUES (2147483648, 2147483650, 'd', 7000)");
            // 2147483648 is Integer.MAX_VALUE + 1, so a cast to int would wrap it to -2147483648
            // and the query would not match these rows.
            assertTrue(data.hasUnReadMessage(2147483648L));
            assertEquals(6, data.getSingleUnReadCount(2147483648L, 2147483650L));
            assertEquals(7000L, data.getLatestMessageTime(2147483648L, 2147483650L));

            // After uid 1's counts are cleared its total is 0, while uid 9 keeps its 8, so the
            // clear touches one uid only.
            assertTrue(data.clearAllConversationUnreadCount(1));
            assertFalse(data.hasUnReadMessage(1));
            assertEquals(0, data.getTotalUnReadCount(1));
            assertEquals(8, data.getTotalUnReadCount(9));
        } finally {
            data.closeDB();
        }
    }
}
