/*
 * Wraps the title-bar view that ActionBarActivity inflates, giving access to its back item, title
 * and actions row; addTextAction appends centred text items to the right-hand row.
 */
package com.nornero.claw.base;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nornero.claw.R;

/**
 * Drives the bar ActionBarActivity puts above its content: back on the left, centred title,
 * text actions on the right.
 */
public class ActionBarController {
    private View mBar;
    private TextView mTitle;
    private TextView mBack;
    private LinearLayout mActions;

    public ActionBarController(View bar) {
        mBar = bar;
        mTitle = bar.findViewById(R.id.action_bar_title);
        mBack = bar.findViewById(R.id.action_bar_back);
        mActions = bar.findViewById(R.id.action_bar_actions);
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void setTitle(int titleId) {
        mTitle.setText(titleId);
    }

    public void setBackgroundResource(int resId) {
        mBar.setBackgroundResource(resId);
    }

    public void setTitleTextColor(int color) {
        mTitle.setTextColor(color);
    }

    public TextView getBackImage() {
        return mBack;
    }

    /**
     * Each call appends a new item after the ones already present and returns a TextAction for it,
     * which the caller wires up.
     */
    public TextAction addTextAction(CharSequence text) {
        TextView view = new TextView(mBar.getContext());
        // 12 dp of side padding converted to pixels; for example, a density of 2 gives 24 px.
        int padding = (int) (12 * mBar.getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        mActions.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return new TextAction(view);
    }
}
