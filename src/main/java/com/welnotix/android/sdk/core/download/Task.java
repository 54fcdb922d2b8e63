package com.welnotix.android.sdk.core.download;

import android.os.Handler;
import android.os.Looper;

import com.welnotix.android.sdk.lib.http.HttpRequest;
import com.welnotix.android.sdk.lib.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * Downloads one TaskInfo's URL to its save path over HTTP, then reports on the main thread.
 */
public final class Task implements Runnable {

    public interface Callback {
        /**
         * Called on the main thread when the task has ended. The file is at info's save path only
         * if the download succeeded; a failed download leaves no file there.
         */
        void onFinished(TaskInfo info);
    }

    private final TaskInfo mInfo;
    private final Callback mCallback;

    Task(TaskInfo info, Callback callback) {
        mInfo = info;
        mCallback = callback;
    }

    @Override
    public void run() {
        File file = new File(mInfo.getSavePath());
        if (mInfo.isOverwrite() || !file.exists()) {
            try {
                download(file);
            } catch (IOException e) {
                e.printStackTrace();
                file.delete();
            }
        }
        if (mCallback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onFinished(mInfo);
                }
            });
        }
    }

    private void download(File file) throws IOException {
        HttpRequest.HttpRequestResult result = HttpRequest.doGetRequest(mInfo.getUrl(), null, null);
        if (result == null) {
            throw new IOException("No connection for " + mInfo.getUrl());
        }
        try {
            if (result.getResultCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + result.getResultCode() + " for " + mInfo.getUrl());
            }
            File folder = file.getParentFile();
            if (folder != null) {
                folder.mkdirs();
            }
            OutputStream out = new FileOutputStream(file);
            try {
                FileUtils.copy(result.getContentInputStream(), out);
            } finally {
                out.close();
            }
        } finally {
            result.close();
        }
    }
}
