/*
 * Abstract base for UI modules: each subclass implements init to build its content into a
 * LinearLayout, given the main activity.
 */
package com.tencent.tmgp.lecqmzww.module;

import android.widget.LinearLayout;

import com.nornero.claw.activity.MyMainActivity;

/**
 * 抽象模块基类
 */
public abstract class BaseModule {

    public String name;

    //主activity
    protected MyMainActivity mMainActivity;

    public abstract void init(LinearLayout rootView, MyMainActivity mainActivity);


}
