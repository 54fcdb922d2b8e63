/*
 * Holds string constants for an upload-progress action name and its two extra keys, the current
 * offset and the total length.
 */
package com.welnotix.android.framework.support.upyun;

public class SyncUploadUtils {
    public final static String ACTION_UPLOAD_PROGRESS = "Action.Upload.Progress";

    public final static String UPLOAD_PROGRESS_CURRENT_OFFSET = "CURRENT_OFFSET";

    public final static String UPLOAD_PROGRESS_TOTAL_LEN = "TOTAL_LEN";
}
