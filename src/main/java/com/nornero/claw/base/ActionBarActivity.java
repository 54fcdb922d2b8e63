package com.nornero.claw.base;

import android.view.View;
import android.view.ViewGroup;

import com.nornero.claw.R;

/**
 * A screen with a title bar: setContentView puts the given layout below the bar, and the bar's
 * back item finishes the activity.
 */
public class ActionBarActivity extends BaseActivity {
    private ActionBarController mActionBarController;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.action_bar_activity);
        ViewGroup content = findViewById(R.id.action_bar_content);
        getLayoutInflater().inflate(layoutResID, content, true);
        mActionBarController = new ActionBarController(findViewById(R.id.action_bar));
        mActionBarController.getBackImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public ActionBarController getActionBarController() {
        return mActionBarController;
    }
}
