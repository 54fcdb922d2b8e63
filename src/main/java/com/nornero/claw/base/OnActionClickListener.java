package com.nornero.claw.base;

/**
 * Callback that receives the clicked Action rather than the underlying view.
 */
public interface OnActionClickListener {
    /**
     * action click, the onclick responsibility by action
     */
    void onClick(Action action);
}
