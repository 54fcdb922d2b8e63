/*
 * Maps each IssueKey to an ordered observer list without duplicates. notifyDataChanged copies the
 * key's list under the lock, then calls each observer's onDataChanged with the key and optional
 * data on the main thread. It calls them directly when already on that thread and posts to the
 * main looper otherwise.
 */
package com.welnotix.android.framework.control.observer;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据变化通知：观察者按 IssueKey 登记，通知在主线程上分发。
 */
public final class DataChangeNotification {
    private static final DataChangeNotification sInstance = new DataChangeNotification();
    private final Map<IssueKey, List<OnDataChangeObserver>> mObservers = new HashMap<IssueKey, List<OnDataChangeObserver>>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private DataChangeNotification() {
    }

    public static DataChangeNotification getInstance() {
        return sInstance;
    }

    public synchronized void addObserver(IssueKey issueKey, OnDataChangeObserver observer) {
        List<OnDataChangeObserver> observers = mObservers.get(issueKey);
        if (observers == null) {
            observers = new ArrayList<OnDataChangeObserver>();
            mObservers.put(issueKey, observers);
        }
        // A second registration for the same key is ignored, judged by the observer's equals, so
        // each notification calls it once.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    /**
     * Removes the observer from every key.
     */
    public synchronized void removeObserver(OnDataChangeObserver observer) {
        // Emptied lists stay in the map; notifyDataChanged treats them like a missing key.
        for (List<OnDataChangeObserver> observers : mObservers.values()) {
            observers.remove(observer);
        }
    }

    public void notifyDataChanged(IssueKey issueKey) {
        // Observers receive null as the data.
        notifyDataChanged(issueKey, null);
    }

    public void notifyDataChanged(final IssueKey issueKey, final Object data) {
        final List<OnDataChangeObserver> observers;
        synchronized (this) {
            List<OnDataChangeObserver> registered = mObservers.get(issueKey);
            // With no observers nothing is posted, so an unobserved key costs only a lookup.
            if (registered == null || registered.isEmpty()) {
                return;
            }
            // A copy, so observers may add or remove observers while being called.
            observers = new ArrayList<OnDataChangeObserver>(registered);
        }
        Runnable dispatch = new Runnable() {
            @Override
            public void run() {
                for (OnDataChangeObserver observer : observers) {
                    observer.onDataChanged(issueKey, data);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch.run();
        } else {
            // The posted dispatch runs after the caller returns; an observer removed in the
            // meantime is still called, because the copy was taken before posting.
            mMainHandler.post(dispatch);
        }
    }
}
