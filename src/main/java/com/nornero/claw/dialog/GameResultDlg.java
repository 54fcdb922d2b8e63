/*
 * Builds a result dialog that shows either a success or a failure headline, prompt and logo,
 * picked once in initView from the boolean rewardType. Outside taps do not close it. Its two
 * buttons forward taps to an optional listener: the abandon button goes to onCanel and the
 * continue button to onContine. The content is fixed at construction, so showing a different
 * outcome needs a new instance.
 */
package com.nornero.claw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornero.claw.R;

public class GameResultDlg extends Dialog implements View.OnClickListener {

    private Context mContex;

    private Button mContine;
    private Button mGiveUp;
    private ImageView mResultLogo;
    private boolean rewardType;

    private OnClickListener mClickListener;

    public GameResultDlg(@NonNull Context context, boolean rewardType) {
        super(context);
        this.mContex = context;
        // Must be assigned before initView, which reads it to choose the texts and logo.
        this.rewardType = rewardType;
        initView();
    }

    /**
     * rewardType keeps its default false here and in the next constructor, so both always show the
     * failure content.
     */
    public GameResultDlg(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContex = context;
        initView();
    }

    protected GameResultDlg(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContex = context;
        initView();
    }

    private void initView(){
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.game_result_dlg);
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        mGiveUp = findViewById(R.id.abandon);
        mContine = findViewById(R.id.continue_play_btn);

        mContine.setOnClickListener(this);
        mGiveUp.setOnClickListener(this);
        mResultLogo = findViewById(R.id.result_logo);
        TextView rewardState = findViewById(R.id.reward_state);
        TextView resultInfo = findViewById(R.id.result_info);
        if(rewardType){
            rewardState.setText("恭喜你抓到了!");
            resultInfo.setText("再接再厉?");
            mResultLogo.setImageResource(R.drawable.success_logo);
        }else{
            rewardState.setText("很遗憾!差一点!");
            resultInfo.setText("很遗憾再战一局?");
            mResultLogo.setImageResource(R.drawable.failure_logo);
        }
    }

    @Override
    public void onClick(View view) {
        // Neither branch dismisses the dialog; with no listener set, taps do nothing.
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
