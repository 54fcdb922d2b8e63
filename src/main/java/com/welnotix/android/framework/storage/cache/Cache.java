/*
 * A static front over one ObjectCache kept in the app's internal cache directory, plus a store of
 * serialized files for vital data. open must run first. It brings files from the configured
 * external object-cache folder into the internal cache directory, opens the ObjectCache there, and
 * then moves login info, access token and user info out of the ObjectCache into their own files
 * under the data folder. Before open and after close, the ObjectCache-backed calls do nothing or
 * return null, false or 0. The access token is read from its file and held in a volatile static,
 * and deleting that key clears it.
 */
package com.welnotix.android.framework.storage.cache;

import android.content.Context;

import com.welnotix.android.framework.ShowConfig;
import com.welnotix.android.sdk.core.cache.ObjectCache;
import com.welnotix.android.sdk.lib.util.EnvironmentUtils;
import com.welnotix.android.sdk.lib.util.FileUtils;
import com.welnotix.android.sdk.lib.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public final class Cache {
    /**
     * 用户登录成功后，登录返回的AccessToken数据
     */
    public static final String USER_WAWA_ACCESS_TOKEN = "user_wawa_access_token";
    /**
     * 用户个人信息数据
     */
    public static final String USER_WAWA_INFO = "user_wawa_info";
    /**
     * Five minutes in milliseconds: 5 * 60 * 1000 = 300000.
     */
    public final static long DEFAULT_EXPIRED_DURATION = 5 * 60 * 1000;
    private static final Object CRITICAL = new Object();
    /**
     * Keys whose data live as files under the data folder. copyVitalDataToDataDir fills it during
     * open, and deleteFromDataDir removes only keys found here. Values are always empty strings;
     * only membership matters.
     */
    private static HashMap<String, String> mVitalDataKeys = new HashMap<String, String>();
    /**
     * 用户token发生变化时清空该token，下次获取的时候在进行缓存
     */
    private volatile static String mAccessToken = null;
    private volatile static ObjectCache mObjectCache;

    public static void open(Context context) {
        // Order matters: the external files must be in place before ObjectCache opens the
        // directory, and the migration needs mObjectCache set.
        String innerCachePath = context.getCacheDir().getAbsolutePath();
        copyExternalCacheInside(innerCachePath);
        mObjectCache = ObjectCache.open(0.05f, innerCachePath);
        copyVitalDataToDataDir();
    }

    /**
     * 拷贝外部缓存数据到内部存储中
     *
     * @param innerCachePath 内部缓存路径
     */
    private static void copyExternalCacheInside(String innerCachePath) {
        if (EnvironmentUtils.Storage.isExternalStorageWritable()) {
            String path = ShowConfig.getObjectCacheFolderPath();
            // Skipped when the configured folder already lies under the internal cache directory,
            // where the later delete would remove cached files.
            if (!path.startsWith(innerCachePath)) {
                File cacheFile = FileUtils.createFolder(path);

                if (cacheFile != null) {
                    File[] files = cacheFile.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        String fileStr = files[i].getName();
                        FileUtils.copy(innerCachePath + File.separator
                                + fileStr, files[i].getAbsolutePath());
                    }
                    FileUtils.delete(cacheFile);
                }
            }
        }
    }

    private static void copyVitalDataToDataDir() {
        // Any exception ends the migration silently, and keys after the failing one are not
        // registered.
        try {
            if (mObjectCache != null) {
                // All three keys are registered in mVitalDataKeys even when nothing is stored for
                // them, so later deletes also remove their data files.
                String[] vitalDatas = {ObjectCacheID.LOGIN_INFOS.name(),
                        ObjectCacheID.ACCESS_TOKEN.name(),
                        ObjectCacheID.USER_INFO.name()};

                for (String vitalDataKey : vitalDatas) {
                    Object vitalData = getResult(vitalDataKey, null);
                    if (vitalData != null) {
                        // An existing data file wins: the ObjectCache copy is written out only
                        // when no file exists, and is dropped from the ObjectCache either way.
                        if (getFromDataDir(vitalDataKey, null) == null) {
                            saveToDataDir(vitalDataKey, vitalData);
                        }
                        mObjectCache.delete(vitalDataKey);
                    }
                    mVitalDataKeys.put(vitalDataKey, "");
                }

            }
        } catch (Exception e) {

        }
    }

    private static void saveToDataDir(String key, Object entity) {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            // One file per key, named exactly by the key, under the data folder; FileOutputStream
            // overwrites any existing file.
            File file = new File(ShowConfig.getDataFolderPath()
                    + File.separator + key);
            fos = new FileOutputStream(file);
            oos = new ObjectOutputStream(fos);
            // entity must be Serializable, otherwise writeObject throws and the exception is only
            // printed.
            oos.writeObject(entity);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (oos != null) {
                    oos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void deleteFromDataDir(String key) {
        // Keys that were not registered during open leave their files in place.
        if (mVitalDataKeys.containsKey(key)) {
            try {
                String filePath = ShowConfig.getDataFolderPath()
                        + File.separator + key;
                FileUtils.delete(filePath);

                // Clears the in-memory token so the next getAccessToken rereads the deleted file
                // and yields null.
                if (ObjectCacheID.ACCESS_TOKEN.name().equals(key)) {
                    mAccessToken = null;
                } else if (ObjectCacheID.USER_INFO.name().equals(key)) {
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns defaultObject when the file is missing, unreadable or deserializes to null. The cast
     * is unchecked, so a wrong type fails only where the caller uses the result.
     */
    private static <T> T getFromDataDir(String key, T defaultObject) {
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        Object entity = null;
        try {
            File file = new File(ShowConfig.getDataFolderPath()
                    + File.separator + key);
            fis = new FileInputStream(file);
            ois = new ObjectInputStream(fis);
            entity = ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (ois != null) {
                    ois.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (entity != null) {
            return (T) entity;
        } else {
            return defaultObject;
        }
    }

    public static void notifyMemoryLow() {
        if (mObjectCache != null) {
            mObjectCache.notifyMemoryLow();
        }
    }

    public static void close() {
        if (mObjectCache != null) {
            mObjectCache.close();
            mObjectCache = null;
        }
    }

    public static void delete(ObjectCacheID objectCacheID) {
        delete(objectCacheID.name());
    }

    public static void delete(String name) {
        // Empty names skip the ObjectCache but still reach deleteFromDataDir, which ignores
        // unregistered keys.
        if (mObjectCache != null && !StringUtils.isEmpty(name)) {
            mObjectCache.delete(name);
        }
        deleteFromDataDir(name);
    }

    public static void clear() {
        if (mObjectCache != null) {
            mObjectCache.clear();
        }
    }

    public static Object get(String name) {
        return get(name, null);
    }

    /**
     * Returns null, not defaultValue, when the cache is closed or get throws.
     */
    public static <T> T get(String name, T defaultValue) {
        try {
            return (mObjectCache != null) ? mObjectCache.get(name, defaultValue) : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void add(String name, Object obj) {
        // 默认缓存 10 年
        add(name, obj, 315360000000L);
    }

    public static void add(String name, Object obj, long expiredDuration) {
        if (mObjectCache != null) {
            mObjectCache.add(name, obj, expiredDuration);
        }
    }

    public static void save(ObjectCacheID objectCacheID) {
        if (mObjectCache != null) {
            mObjectCache.save(objectCacheID.name());
        }
    }

    public static boolean contain(ObjectCacheID objectCacheID) {

        // Checked here because objectCacheID.name() would otherwise throw a NullPointerException.
        if (objectCacheID == null) {
            throw new IllegalArgumentException(
                    "method contain : objectCacheID: " + objectCacheID
                            + " cannot be null!");
        }
        return contain(objectCacheID.name());
    }

    public static boolean contain(String name) {
        return (mObjectCache != null) ? mObjectCache.contain(name) : false;
    }

    public static long getLastCacheTime(ObjectCacheID objectCacheID) {
        return getLastCacheTime(objectCacheID.name());
    }

    public static long getLastCacheTime(String key) {
        // Returns 0 when the cache is not open.
        return (mObjectCache != null) ? mObjectCache.getLastCacheTime(key) : 0;
    }

    /**
     * Behaves the same as get; used by the migration in open and by getPraisedPhotoState.
     */
    private static <T> T getResult(String name, T defValue) {
        try {
            return (mObjectCache != null) ? mObjectCache.get(name, defValue) : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getAccessToken() {
        // Lazy load: the file is read only while the field is null, so a missing token is looked
        // up again on every call.
        if (mAccessToken == null) {
            mAccessToken = getFromDataDir(ObjectCacheID.ACCESS_TOKEN.name(),
                    null);
        }
        return mAccessToken;
    }

    public static void addAccessToken(String accessToken) {
        // Memory is updated before disk, so the new token is returned even if the file write
        // fails.
        mAccessToken = accessToken;
        saveToDataDir(ObjectCacheID.ACCESS_TOKEN.name(), accessToken);
    }

    public static Map<String, HashSet<Long>> getPraisedPhotoState() {
        // Unchecked: whatever is stored under PRAISED_PHOTO_STATE comes back as this map type;
        // null when the cache is closed.
        return getResult(ObjectCacheID.PRAISED_PHOTO_STATE.name(), null);
    }

}
