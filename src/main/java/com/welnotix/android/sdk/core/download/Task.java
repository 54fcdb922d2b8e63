package com.welnotix.android.sdk.core.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one TaskInfo's URL to its save path over HTTP, then reports on the main thread.
 */
public final class Task implements Runnable {

    private static final int TIMEOUT_MILLIS = 15 * 1000;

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
        HttpURLConnection connection = (HttpURLConnection) new URL(mInfo.getUrl()).openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + mInfo.getUrl());
            }
            File folder = file.getParentFile();
            if (folder != null) {
                folder.mkdirs();
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
