package com.nornero.claw.widget.guide;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

/**
 * Chainable wrapper around NewbieGuide; setters return this, and the guide appears only after a
 * show call.
 */
public class NewbieGuideManager {
    private static final String TAG = "newbie_guide";
    private NewbieGuide mNewbieGuide;

    /**
     * create NewbieGuide
     *
     * @param activity activity
     */
    public NewbieGuideManager(Activity activity) {
        mNewbieGuide = new NewbieGuide(activity);
    }

    /**
     * add views which will be hightlighted
     *
     * @param view  view
     * @param shape shape
     * @return NewbieGuideManager
     */
    public NewbieGuideManager addView(View view, int shape) {
        mNewbieGuide.addHighLightView(view, shape);
        return this;
    }

    /**
     * add views which will be hightlighted
     *
     * @param view        view
     * @param cornerRadius shape value
     * @return NewbieGuideManager
     */
    public NewbieGuideManager addView(View view, float cornerRadius) {
        mNewbieGuide.addHighLightView(view, cornerRadius);
        return this;
    }

    /**
     * add an indicating image with offsets
     *
     * @param res         drawable resorce
     * @param leftMargin x offset
     * @param topMargin  y offset
     * @return NewbieGuideManager
     */
    public NewbieGuideManager addImageOffset(int res, int leftMargin, int topMargin) {
        mNewbieGuide.addIndicateImg(res, leftMargin, topMargin);
        return this;
    }


    /**
     * 增加描述和操作性文字
     *
     * @param msg  - 提示文字描述
     * @param knowIt - 知道了的文字
     * @param bottomMargin y偏移
     * @return NewbieGuideManager
     */
    public NewbieGuideManager addMsgAndKnowTv(String msg, String knowIt, int bottomMargin) {
        mNewbieGuide.addMsgAndKnowTv(msg,knowIt,bottomMargin);
        return this;
    }


    /**
     * 增加描述和操作性文字
     *
     * @param msg  - 提示文字描述
     * @param knowIt  - 知道了的文字
     * @param left x偏移
     * @param bottom y偏移
     * @return NewbieGuideManager
     */
    public NewbieGuideManager addMsgAndKnowTv(String msg, String knowIt, int left,int bottom) {
        mNewbieGuide.addMsgAndKnowTv(msg,knowIt,left,bottom);
        return this;
    }

    /**
     * 添加自定义显示view
     *
     * @param view - 自定义view
     * @param leftMargin  - x偏移
     * @param topMargin  - y偏移
     * @return NewbieGuideManager
     */
    public NewbieGuideManager addLayoutView(final View view, int leftMargin, int topMargin) {
        mNewbieGuide.addView(view, leftMargin, topMargin);
        return this;
    }

    /**
     * 添加跳过文字
     *
     * @param text  - 跳过文字
     * @param right - x偏移
     * @param bottom - y偏移
     * @return NewbieGuideManager
     */
    public NewbieGuideManager addSkipOffset(String text, int right,int bottom) {
        mNewbieGuide.addSkipTv(text,right,bottom);
        return this;
    }

    /**
     * set the guidLayout can touch other views
     *
     * @param eachWhereTouchable whether every where is touchable
     * @return NewbieGuideManager
     */
    public NewbieGuideManager setEveryWhereTouchable(boolean eachWhereTouchable) {
        mNewbieGuide.setEveryWhereTouchable(eachWhereTouchable);
        return this;
    }

    /**
     * set the viewToHightLight can be touched
     *
     * @param can whether the shown view is touchable
     * @return NewbieGuideManager
     */
    public NewbieGuideManager setCanTouchableShowView(boolean can) {
        mNewbieGuide.setCanTouchableShowView(can);
        return this;
    }

    /**
     * 显示guide引导
     */
    public void show() {
        // Still goes through the Handler, so the guide appears after the current message rather
        // than during this call.
        show(0);
    }

    /**
     * 显示guide引导并设置监听
     */
    public void showWithListener(int delayTime, NewbieGuide.OnGuideChangedListener listener) {
        // The listener is set before scheduling so it is in place when the guide shows.
        mNewbieGuide.setOnGuideChangedListener(listener);
        show(delayTime);
    }

    /**
     * 移除guide引导
     */
    public void remove() {
        mNewbieGuide.remove();
    }

    /**
     * delayTime is in milliseconds; the Runnable is not kept, so remove or dismiss does not cancel
     * a pending show.
     */
    public void show(int delayTime) {
        // new Handler() binds to the calling thread's Looper, so call this from a thread that has
        // one, normally the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mNewbieGuide.show();
            }
        }, delayTime);
    }

    public void dismiss() {
        mNewbieGuide.dismiss();
    }
}
