/*
 * Downloads GIF files through a shared download Manager issue and plays a queue of GIF paths one
 * after another in a single GifImageView. downloadGif either starts a download or, for an existing
 * .gif, checks its size against the server's Content-Length before reporting it done. Each
 * download is written to a temporary path and tracked in a map so that repeat requests join the
 * running task. The Handler plays the head of the path list once, and when its animation completes
 * it drops that path and posts itself again.
 */
package com.welnotix.android.framework.utils;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.welnotix.android.sdk.core.download.Manager;
import com.welnotix.android.sdk.core.download.Task;
import com.welnotix.android.sdk.core.download.TaskInfo;
import com.welnotix.android.sdk.lib.thread.TaskScheduler;
import com.welnotix.android.sdk.lib.util.ReflectUtils;
import com.welnotix.android.sdk.lib.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GifImageUtils {
    private static final String TMP_EXT = ".tmp";
    private static final String DOWNLOAD_ISSUE = "gif_download";
    private static final int MAX_DOWNLOAD_THREAD_COUNT = 3;
    private static GifImageUtils sInstance;

    private GifImageView mGifImageView;
    /**
     * Keyed by the temporary path (save path plus ".tmp") while its download is pending.
     */
    private Map<String, TaskInfo> mTaskInfoMap = new HashMap<String, TaskInfo>();
    private int mPosition = -1;
    private List<String> mGiflist = new ArrayList<String>();
    private boolean isStarting = false;
    private static final int HANDLER_REQUESTGIF = 1;


    public static final GifImageUtils getInstance() {
        if (sInstance == null) {
            sInstance = new GifImageUtils();
            // The download issue is registered only when the single instance is first created,
            // with a count of 3.
            Manager.instance().addIssue(DOWNLOAD_ISSUE, MAX_DOWNLOAD_THREAD_COUNT);
        }
        return sInstance;
    }



    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case HANDLER_REQUESTGIF:
                    if(mGifImageView != null) {
                        // With an empty queue the view is hidden and playback is marked stopped.
                        if(mGiflist.size() == 0) {
                            mGifImageView.setVisibility(View.GONE);
                            isStarting = false;
                            break;
                        }
                        if (mGifImageView.getVisibility() != View.VISIBLE) {
                            mGifImageView.setVisibility(View.VISIBLE);
                            isStarting = false;
                        }
                        String path = mGiflist.get(0);
                        if (!StringUtils.isEmpty(path)) {
                            isStarting = true;
                            mGifImageView.setGifPath(path, -1);
                            GifDrawable gifDrawable = (GifDrawable) mGifImageView.getDrawable();
                            // Plays each GIF once, so the completion listener fires and moves on
                            // to the next path.
                            gifDrawable.setLoopCount(1);
                            gifDrawable.seekToFrame(1);
                            gifDrawable.addAnimationListener(new AnimationListener() {
                                @Override
                                public void onAnimationCompleted() {
                                    synchronized (this) {
                                        if (mGiflist.size() > 0) {
                                            // Removes the GIF that just finished, so the message
                                            // that follows shows the next one or hides the view.
                                            mGiflist.remove(0);
                                        }
                                        handler.sendEmptyMessage(HANDLER_REQUESTGIF);
                                    }
                                }
                            });
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };


    public void setGifImageView(GifImageView gifImageView) {
        mGifImageView = gifImageView;
    }

    public void downloadGif(final String urlStr, final String savePath
    , final Object tag , final Task.Callback callback) {

        if (StringUtils.isEmpty(urlStr) || StringUtils.isEmpty(savePath)) {
            return;
        }
        File file = new File(savePath);
        // A missing or zero-length file always downloads. An existing non-empty file whose path
        // does not end in ".gif" gets neither a download nor a callback.
        if (!file.exists() || file.length() <= 0) {
            startDownload(urlStr, savePath, tag, callback);
        } else {
            if(savePath.endsWith(".gif")) {
                checkFileLength(file, urlStr, savePath, tag, callback);
            }

        }
    }

    private void checkFileLength(final File file, final String urlStr
            , final String savePath, final Object tag , final Task.Callback callback) {
        // Stays 0 unless the server answers 200, and becomes -1 when Content-Length is unknown.
        final AtomicInteger length = new AtomicInteger(0);
        TaskScheduler.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(urlStr);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    conn.connect();
                    if (conn.getResponseCode() == 200) {
                        length.set(conn.getContentLength());
                    }
                    conn.disconnect();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }, new Runnable() {
            @Override
            public void run() {
                // Any mismatch or non-positive length downloads again. For example, a local
                // 2048-byte file with Content-Length 2048 is reported finished without a download,
                // while Content-Length -1 forces a new one.
                if (file.length() != length.get() || length.get() <= 0) {
                    startDownload(urlStr, savePath, tag, callback);
                }else {
                    if(savePath.endsWith(".gif")) {
                        TaskInfo taskInfo = new TaskInfo(urlStr, savePath, true);
                        // The tag is wrapped in a list, the same shape startDownload produces, so
                        // the callback can read both cases alike.
                        taskInfo.setTag(new ArrayList<String>());
                        ((ArrayList<Object>) taskInfo.getTag()).add(tag);
                        callback.onFinished(taskInfo);
                    }
                }
            }
        });


    }

    private void startDownload(String url, String savePath
    , Object tag , Task.Callback callback) {
        String tmpPath = savePath + TMP_EXT;
        // A second request for the same save path adds its tag to the running task's tag list
        // instead of starting another download, and the one callback then receives every tag.
        if (!mTaskInfoMap.containsKey(tmpPath)) {
            TaskInfo taskInfo = new TaskInfo(url, tmpPath, true);
            taskInfo.setTag(new ArrayList<String>());
            ((ArrayList<Object>)taskInfo.getTag()).add(tag);
            mTaskInfoMap.put(tmpPath, taskInfo);
            Manager.instance().execute(DOWNLOAD_ISSUE, taskInfo, new Task.Callback() {
                @Override
                public void onFinished(TaskInfo info) {
                    mTaskInfoMap.remove(tmpPath);
                    // The file moves to the save path only after the download completes, so the
                    // existence check in downloadGif never sees a partial file there.
                    new File(tmpPath).renameTo(new File(savePath));
                    callback.onFinished(info);
                }
            });
        } else {
            ((ArrayList<Object>)mTaskInfoMap.get(tmpPath).getTag()).add(tag);
        }
    }

    public boolean isDownloading(String savePath) {
        String tmpPath = savePath + TMP_EXT;
        // True from the start of a download until its callback removes the entry, or until release
        // clears the map.
        return mTaskInfoMap.containsKey(tmpPath);
    }

    public void release() {

        mGifImageView = null;
        // Clearing the map makes isDownloading return false, and a new request for the same path
        // starts another download.
        mTaskInfoMap.clear();
        mGiflist.clear();
        isStarting = false;
    }
    public interface OnDownloadFinishedListener {
        void onDownloadFinished(String url , String savePath, Object tag);
    }

    class GifInfo {
        private String url;
        private String savePath;
        private int position;

        public String getUrl() {
            return ReflectUtils.notNullInstance(url , String.class);
        }

        public void setUrl(final String url) {
            this.url = url;
        }

        public String getSavePath() {
            return ReflectUtils.notNullInstance(savePath , String.class);
        }
        public void setSavePath(final String savePath) {
            this.savePath = savePath;
        }

        public int getPosiTion() {
            return position;
        }

        public void setPosiTion(final int position) {
            this.position = position;
        }

        public GifInfo(final String url, final String savePath , final int position) {
            this.url = url;
            this.savePath = savePath;
            this.position = position;
        }
    }

}
