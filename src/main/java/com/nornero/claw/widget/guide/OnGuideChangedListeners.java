package com.nornero.claw.widget.guide;

/**
 * Implements all three guide callbacks as no-ops, so a subclass overrides only the ones it needs.
 */
public class OnGuideChangedListeners implements NewbieGuide.OnGuideChangedListener {
    @Override
    public void onShowed() {
        //显示时的回调
    }

    @Override
    public void onRemoved() {
        //移除时的回调
    }

    @Override
    public void onClickView() {

    }
}
