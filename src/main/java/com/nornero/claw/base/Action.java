package com.nornero.claw.base;

import android.view.View;

/**
 * An action-bar item wrapping one view; a click on the view is reported with this Action.
 */
public class Action<V extends View> {
    private V mView;
    private OnActionClickListener mListener;

    public Action(V view) {
        mView = view;
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(Action.this);
                }
            }
        });
    }

    public V getView() {
        return mView;
    }

    public void setOnActionClickListener(OnActionClickListener listener) {
        mListener = listener;
    }
}
