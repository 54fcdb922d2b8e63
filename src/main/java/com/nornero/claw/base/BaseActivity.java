package com.nornero.claw.base;

/**
 * App-side base of the screens; everything comes from the framework BaseActivity.
 */
public class BaseActivity extends com.welnotix.android.framework.base.BaseActivity {
}
