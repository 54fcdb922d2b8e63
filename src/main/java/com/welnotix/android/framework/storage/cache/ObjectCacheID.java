package com.welnotix.android.framework.storage.cache;

/**
 * Keys of Cache; the vital ones are stored as files named name() in the data folder.
 */
public enum ObjectCacheID {
    LOGIN_INFOS, ACCESS_TOKEN, USER_INFO, PRAISED_PHOTO_STATE
}
