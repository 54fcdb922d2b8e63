/*
 * Opens a detail screen for one reward that arrives as a serialized Intent extra, and shows one of
 * three fragments chosen by the reward's status. launch stores the reward under TOYS_STATUS.
 * onCreate reads it back, styles the action bar and then calls initView, which puts the chosen
 * fragment into the toys_order_status container. If the extra is missing or the status matches
 * none of the three MyRewardsFragment constants, the container stays empty.
 */
package com.nornero.claw.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nornero.claw.R;
import com.nornero.claw.base.ActionBarActivity;
import com.nornero.claw.data.RewardListResult;
import com.nornero.claw.fragment.MyRewardsFragment;
import com.nornero.claw.fragment.NeedToGetToysFragment;
import com.nornero.claw.fragment.PreparePostToysFragment;
import com.nornero.claw.fragment.TransportToysFragment;

public class MyToysOrderStatusActivity extends ActionBarActivity {
    /**
     * Extra key shared by launch and onCreate; if the two used different keys, onCreate would read
     * null and no fragment would be shown.
     */
    private static final String TOYS_STATUS = "reward";

    private FragmentManager fragmentManager = getFragmentManager();
    private Fragment mFragment;
    private RewardListResult.Reward reward;

    /**
     * The reward goes in as a Serializable extra, so the Reward type must stay Serializable for
     * the cast in onCreate to work.
     */
    public static void launch(Context context, RewardListResult.Reward reward) {
        Intent intent = new Intent(context, MyToysOrderStatusActivity.class);
        intent.putExtra(TOYS_STATUS, reward);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            reward = (RewardListResult.Reward) intent
                    .getSerializableExtra(TOYS_STATUS);
        }
        // The layout must be set before initView runs, because the fragment transactions replace
        // into R.id.toys_order_status, which this layout provides.
        setContentView(R.layout.activity_toys_order_status);
        getActionBarController().setTitle("我的礼品");
        getActionBarController().setBackgroundResource(
                R.drawable.text_drawable_red);
        getActionBarController().setTitleTextColor(
                getResources().getColor(R.color.bg_white));
        getActionBarController().getBackImage().setTextColor(
                getResources().getColor(R.color.bg_white));
        initView();
    }

    private void initView() {
        if (reward != null) {
            // The status checks run in order and stop at the first match, each comparing with ==
            // against a MyRewardsFragment constant.
            if (reward.getStatus() == MyRewardsFragment.GET_REWARD_STATUS) {
                NeedToGetToysFragment fragment = NeedToGetToysFragment
                        .getInstance(reward);
                // commitAllowingStateLoss commits even after the activity's state has been saved,
                // accepting that this change may be missing when the state is restored.
                fragmentManager.beginTransaction()
                        .replace(R.id.toys_order_status, fragment)
                        .commitAllowingStateLoss();
            } else if (reward.getStatus() == MyRewardsFragment.POSTED) {
                TransportToysFragment fragment = TransportToysFragment
                        .getInstance(reward);
                fragmentManager.beginTransaction()
                        .replace(R.id.toys_order_status, fragment)
                        .commitAllowingStateLoss();
            } else if (reward.getStatus() == MyRewardsFragment.PREPARE_POST) {
                PreparePostToysFragment fragment = PreparePostToysFragment
                        .getInstance(reward);
                fragmentManager.beginTransaction()
                        .replace(R.id.toys_order_status, fragment)
                        .commitAllowingStateLoss();
            }
        }
    }
}
