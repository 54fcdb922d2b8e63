/*
 * Lists won toys as rows with cover, name, creation time and a status label; tapping a row opens
 * that reward's order-status page.
 */
package com.nornero.claw.adapter;

import android.view.View;

import com.nornero.claw.R;
import com.nornero.claw.activity.MyToysOrderStatusActivity;
import com.nornero.claw.data.RewardListResult;
import com.nornero.claw.fragment.MyRewardsFragment;
import com.nornero.claw.list.BaseRecyclerListAdapter;
import com.nornero.claw.list.ViewHolder;

import java.util.List;

/**
 * Won toys of one status; a row opens its order page.
 */
public class MyRewardsListAdapter extends BaseRecyclerListAdapter<RewardListResult.Reward, ViewHolder> {

    /**
     * Each row is inflated from toy_item, whose views convert fills.
     */
    @Override
    protected int getItemViewLayoutId() {
        return R.layout.toy_item;
    }

    /**
     * Also redraws the list, since the caller does not notify.
     */
    @Override
    public void setData(List<RewardListResult.Reward> data) {
        super.setData(data);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, final RewardListResult.Reward reward, int position) {
        holder.setImageByUrl(R.id.toy_pic, reward.getToy().getCover());
        holder.setText(R.id.toy_name, reward.getToy().getName());
        holder.setText(R.id.time, reward.getCreate_time());
        // The reward status maps to one of three labels: awaiting claim, awaiting shipment and
        // shipped, matching the MyRewardsFragment constants.
        if (reward.getStatus() == MyRewardsFragment.GET_REWARD_STATUS) {
            holder.setText(R.id.state, "待领取");
        } else if (reward.getStatus() == MyRewardsFragment.PREPARE_POST) {
            holder.setText(R.id.state, "待发货");
        } else if (reward.getStatus() == MyRewardsFragment.POSTED) {
            holder.setText(R.id.state, "已发货");
        }
        // The listener is set on every bind, so a recycled row opens the reward it now shows.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyToysOrderStatusActivity.launch(v.getContext(), reward);
            }
        });
    }
}
