/*
 * Every read goes through load, which checks the memory LRU first, falls back to the entry file on
 * disk and removes expired entries from both places. add writes the file first and uses its length
 * as the entry's weight in memory, so the memory limit is counted in serialized bytes. All public
 * methods are synchronized on the cache, so memory and disk change together within one call.
 */
package com.welnotix.android.sdk.core.cache;

import android.util.LruCache;

import com.welnotix.android.sdk.lib.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;

/**
 * 对象缓存：内存（LRU，按序列化大小计）加磁盘，每个条目有自己的过期时间。
 * Each entry is one file "&lt;hex of the key&gt;.obj" in the folder, holding key, cache time,
 * expiry time and the serialized value, so entries survive a restart. Values that are not
 * Serializable stay in memory only.
 */
public final class ObjectCache {
    private static final String SUFFIX = ".obj";

    private final File mDir;
    /**
     * Weighted by Entry.size; when the total passes the limit, least recently used entries leave
     * memory only, while their files stay on disk for load to read back.
     */
    private final LruCache<String, Entry> mMemory;

    private static final class Entry {
        final Object value;
        final long cacheTime;
        /**
         * Absolute time in milliseconds from which the entry is no longer returned; Long.MAX_VALUE
         * means it never expires.
         */
        final long expiredTime;
        final int size;

        Entry(Object value, long cacheTime, long expiredTime, int size) {
            this.value = value;
            this.cacheTime = cacheTime;
            this.expiredTime = expiredTime;
            this.size = size;
        }

        boolean isExpired() {
            return System.currentTimeMillis() >= expiredTime;
        }
    }

    private ObjectCache(float memoryPercent, File dir) {
        mDir = dir;
        // The limit is a share of the maximum heap in bytes, so a 64 MB heap at 0.1 gives about
        // 6.7 million; the floor of 1 keeps the size positive, as LruCache requires, for a zero or
        // negative percent.
        int maxSize = Math.max(1, (int) (Runtime.getRuntime().maxMemory() * memoryPercent));
        mMemory = new LruCache<String, Entry>(maxSize) {
            @Override
            protected int sizeOf(String key, Entry entry) {
                return entry.size;
            }
        };
    }

    public static ObjectCache open(float memoryPercent, String dirPath) {
        File dir = new File(dirPath);
        // If the folder cannot be made, each later write fails inside write, so entries are kept
        // in memory only with weight 1.
        dir.mkdirs();
        return new ObjectCache(memoryPercent, dir);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T get(String key, T defaultValue) {
        Entry entry = load(key);
        // The unchecked cast means a stored value of another type fails with ClassCastException
        // where the caller uses the result, not here; an absent or expired entry gives
        // defaultValue, while a stored null comes back as null.
        return entry != null ? (T) entry.value : defaultValue;
    }

    public synchronized void add(String key, Object value, long expiredDurationMillis) {
        long now = System.currentTimeMillis();
        long expired = now + expiredDurationMillis;
        // A sum below now, whether from long overflow (such as a Long.MAX_VALUE duration) or from
        // a negative duration, becomes Long.MAX_VALUE, so the entry never expires.
        if (expired < now) {
            expired = Long.MAX_VALUE;
        }
        // The file is written before the memory put so that its length can serve as the entry's
        // weight.
        mMemory.put(key, new Entry(value, now, expired, write(key, value, now, expired)));
    }

    public synchronized void delete(String key) {
        mMemory.remove(key);
        // Also removes files for keys not cached during this run, since the file name comes from
        // the key alone.
        fileOf(key).delete();
    }

    /**
     * Empties memory and deletes every entry file.
     */
    public synchronized void clear() {
        mMemory.evictAll();
        File[] files = mDir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Only files ending in .obj are removed, so other files in the same folder stay.
                if (file.isFile() && file.getName().endsWith(SUFFIX)) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Writes the entry's current value to disk again (after the value object was changed).
     */
    public synchronized void save(String key) {
        // Only an entry still in memory is rewritten, with its original cache and expiry times;
        // one evicted to disk is left as it is.
        Entry entry = mMemory.get(key);
        if (entry != null) {
            write(key, entry.value, entry.cacheTime, entry.expiredTime);
        }
    }

    public synchronized boolean contain(String key) {
        // Like get, this reads a disk entry into memory and deletes an expired one.
        return load(key) != null;
    }

    /**
     * @return when the entry was added, or 0 if there is none
     */
    public synchronized long getLastCacheTime(String key) {
        Entry entry = load(key);
        return entry != null ? entry.cacheTime : 0;
    }

    public synchronized void notifyMemoryLow() {
        // Only memory is dropped; the files let load restore entries later.
        mMemory.evictAll();
    }

    public synchronized void close() {
        mMemory.evictAll();
    }

    /**
     * The live entry from memory or disk; expired entries are deleted.
     */
    private Entry load(String key) {
        // A memory hit is used as it is; a disk hit is put in memory only while still live; either
        // kind found expired is deleted from both places and reported as missing.
        Entry entry = mMemory.get(key);
        if (entry == null) {
            entry = read(key);
            if (entry != null && !entry.isExpired()) {
                mMemory.put(key, entry);
            }
        }
        if (entry != null && entry.isExpired()) {
            delete(key);
            return null;
        }
        return entry;
    }

    private File fileOf(String key) {
        // The name is derived from the key's UTF-8 bytes through StringUtils.toHex, so the same
        // key always maps to the same file.
        return new File(mDir, StringUtils.toHex(key.getBytes(Charset.forName("UTF-8"))) + SUFFIX);
    }

    /**
     * @return the entry's size in bytes on disk (1 when it is kept in memory only)
     */
    private int write(String key, Object value, long cacheTime, long expiredTime) {
        File file = fileOf(key);
        // A non-Serializable value would make writeObject throw, so any older file for the key is
        // deleted and the entry weighs 1 in memory; a null value is written normally.
        if (value != null && !(value instanceof Serializable)) {
            file.delete();
            return 1;
        }
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file));
            // The field order here must match read: key, cache time, expiry time, value.
            out.writeUTF(key);
            out.writeLong(cacheTime);
            out.writeLong(expiredTime);
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
            // A partly written file is removed; its length is then 0, so the entry stays in memory
            // with weight 1.
            file.delete();
        } finally {
            closeQuietly(out);
        }
        return sizeOf(file);
    }

    private Entry read(String key) {
        File file = fileOf(key);
        if (!file.isFile()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            // The stored key is compared, so a file whose key differs from the requested one
            // counts as absent.
            if (!key.equals(in.readUTF())) {
                return null;
            }
            long cacheTime = in.readLong();
            long expiredTime = in.readLong();
            Object value = in.readObject();
            return new Entry(value, cacheTime, expiredTime, sizeOf(file));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    private static int sizeOf(File file) {
        // Clamped to the range 1 to Integer.MAX_VALUE: a missing or empty file weighs 1, and a
        // file over 2 GB still fits the int size LruCache needs.
        return (int) Math.max(1, Math.min(Integer.MAX_VALUE, file.length()));
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
