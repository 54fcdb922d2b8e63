package com.welnotix.android.sdk.core.download;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Download queues ("issues"), each with its own fixed number of worker threads.
 */
public final class Manager {

    private static final Manager sInstance = new Manager();

    private final Map<String, ExecutorService> mIssues = new HashMap<String, ExecutorService>();

    private Manager() {
    }

    public static Manager instance() {
        return sInstance;
    }

    /**
     * Creates the queue; a queue that already exists is kept as it is.
     */
    public synchronized void addIssue(String issue, int maxThreads) {
        if (!mIssues.containsKey(issue)) {
            mIssues.put(issue, Executors.newFixedThreadPool(maxThreads));
        }
    }

    /**
     * Queues the download on the issue's threads; callback may be null.
     *
     * @throws IllegalArgumentException when addIssue has not created the issue
     */
    public synchronized void execute(String issue, TaskInfo info, Task.Callback callback) {
        ExecutorService executor = mIssues.get(issue);
        if (executor == null) {
            throw new IllegalArgumentException("unknown download issue: " + issue);
        }
        executor.execute(new Task(info, callback));
    }
}
