package com.welnotix.android.sdk.core.download;

/**
 * What one download fetches and where it saves it.
 */
public class TaskInfo {
    private final String mUrl;
    private final String mSavePath;
    private final boolean mOverwrite;
    private Object mTag;

    /**
     * @param overwrite true: a file already at savePath is replaced; false: it is kept and the
     *                  task finishes without downloading
     */
    public TaskInfo(String url, String savePath, boolean overwrite) {
        mUrl = url;
        mSavePath = savePath;
        mOverwrite = overwrite;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getSavePath() {
        return mSavePath;
    }

    boolean isOverwrite() {
        return mOverwrite;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    public Object getTag() {
        return mTag;
    }
}
