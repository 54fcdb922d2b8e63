/*
 * Constants for opening a banner by intent: the action string, extra keys for id, title, source
 * type, click URL and hiding the share button, and a banner height.
 */
package com.welnotix.android.framework.modules.global;

public class BannerOptions {
    public static final String OPEN_BANNER_INTENT_ACTION = "com.remote.open.banner";
    public static final String INTENT_ID = "id";
    public static final String INTENT_TITLE = "title";
    public static final String INTENT_FROM_TYPE = "from_type";
    public static final String INTENT_CLICK_URL = "click_url";
    public static final String INTENT_HIDE_SHARE_BTN = "hide_share";
    public static final int BANNER_HEIGHT = 120;
}
