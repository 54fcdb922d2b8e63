/*
 * Callback with one no-argument notification, removed().
 */
package com.nornero.claw.widget.guide;

public interface OnRemoveListener {
    void removed();
}
