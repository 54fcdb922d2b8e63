/*
 * Shows a confirmation dialog, built from a fixed layout, with a settable message and two buttons,
 * and forwards each button tap to a listener registered through setClickListener. The listener can
 * be set at any time; until it is set, taps do nothing.
 */
package com.nornero.claw.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.nornero.claw.R;
import com.welnotix.android.framework.widget.dialog.BaseDialog;

public class ConfirmStartGameDlg extends BaseDialog implements View.OnClickListener {

    private Context mContex;

    private TextView mContine;
    private TextView mGiveUp;

    private OnClickListener mClickListener;

    public ConfirmStartGameDlg(Context context) {
        super(context, R.layout.confirm_start_game_dlg);
        this.mContex = context;
        // Runs after the super call, which supplies the layout that initView searches for the two
        // buttons.
        initView();
    }

    private void initView(){
        mContine = findViewById(R.id.ok1);
        mGiveUp = findViewById(R.id.cancel1);

        mContine.setOnClickListener(this);
        mGiveUp.setOnClickListener(this);
    }

    public void setMessage(String message){
        ((TextView)findViewById(R.id.tips_info)).setText(message);
    }

    @Override
    public void onClick(View view) {
        // Views are compared by identity. onClick never dismisses the dialog, so the listener
        // decides whether to close it.
        if(view == mGiveUp){
            if(mClickListener != null){
                mClickListener.onCanel();
            }
        }else if(view == mContine){
            if(mClickListener != null){
                mClickListener.onContine();
            }
        }
    }

    public void setClickListener(OnClickListener click) {
        this.mClickListener = click;
    }

    public interface OnClickListener{
        void onContine();
        void onCanel();
    }
}
