/*
 * Receives a published IssueKey topic together with its topic-specific data payload.
 */
package com.welnotix.android.framework.control.observer;

public interface OnDataChangeObserver {
    void onDataChanged(IssueKey issueKey, Object data);
}
