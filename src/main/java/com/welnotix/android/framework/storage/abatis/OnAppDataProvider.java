/*
 * Callbacks that report success or failure of conversation and message loads and of clearing
 * stranger conversations.
 */
package com.welnotix.android.framework.storage.abatis;

import java.util.List;

public interface OnAppDataProvider {

    void onGetConversationListFailed();

    void onGetMessageDataSuc(List<?> messageList);

    void onGetMessageDataFailed();

    void onClearStrangersConversationSuccess();
}
