/*
 * Shows one filtered page of the user's rewards as a single-column list. getInstance stores a
 * status code in the arguments; onViewCreated reads it into state and then requests the full
 * reward list with the cached access token. The success callback drops every item whose status
 * differs from state and hands the rest to the adapter. That adapter is created in onCreateView,
 * which must run first.
 */
package com.nornero.claw.fragment;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nornero.claw.R;
import com.nornero.claw.adapter.MyRewardsListAdapter;
import com.nornero.claw.api.DefaultRetrofit;
import com.nornero.claw.api.MyCallBack;
import com.nornero.claw.data.AccessTokenResult;
import com.nornero.claw.data.RewardListResult;
import com.nornero.claw.list.delegate.DividerItemDecoration;
import com.welnotix.android.framework.storage.cache.Cache;
import com.welnotix.android.framework.utils.PromptUtils;

import retrofit2.Response;

public class MyRewardsFragment extends Fragment implements View.OnClickListener {

    private RecyclerView mRewardsList;
    private View mRootView;

    private static MyRewardsFragment myRewardsFragment;

    /**
     * Status codes passed to getInstance and compared with each reward's getStatus().
     */
    public static final int GET_REWARD_STATUS = 0;
    public static final int PREPARE_POST = 1;
    public static final int POSTED = 2;

    public static final String REWARDS_STATUS = "rewards_status";

    private MyRewardsListAdapter adapter;

    /**
     * Stays -1 when no arguments are set; in that case every reward with a status other than -1 is
     * filtered out.
     */
    private int state = -1;



    public static MyRewardsFragment getInstance(int state){
        // Unlike constructor parameters, arguments are kept by the platform when the fragment is
        // recreated.
        myRewardsFragment = new MyRewardsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(REWARDS_STATUS,state);
        myRewardsFragment.setArguments(bundle);

        return myRewardsFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mRootView = inflater.inflate(R.layout.fragment_rewards_list,null);
        mRewardsList = mRootView.findViewById(R.id.id_rewards_recycler_view);

        // A single span makes the grid a plain vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), Color.parseColor("#ffe2e2e2"), 8, 8);

        mRewardsList.addItemDecoration(dividerItemDecoration);
        mRewardsList.setHasFixedSize(true);
        mRewardsList.setNestedScrollingEnabled(false);
        mRewardsList.setLayoutManager(layoutManager);
        // A null animator turns off add, remove and change animations for items.
        mRewardsList.setItemAnimator(null);
        mRewardsList.setFadingEdgeLength(0);
        mRewardsList.setVerticalScrollBarEnabled(false);
        mRewardsList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new MyRewardsListAdapter();
        mRewardsList.setAdapter(adapter);

        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        if(bundle != null){
            state = bundle.getInt(REWARDS_STATUS);
        }

        // Runs after onCreateView, so adapter is already set when the callback uses it.
        getRewardList();
    }

    /**
     * 获取抓到的娃娃列表，只保留当前状态的
     */
    private void getRewardList() {

        AccessTokenResult result = (AccessTokenResult) Cache.get("user_wawa_access_token");

        // Without a cached token, no request is made.
        if (result != null) {
            DefaultRetrofit.api().requestRewardList(result.getmToken()).enqueue(new MyCallBack<RewardListResult>() {
                @Override
                protected void onRequestSuccess(Response<RewardListResult> rewardListResultResponse) {
                    RewardListResult rewardListResult = rewardListResultResponse.body();
                    // A null body leaves the adapter untouched.
                    if (rewardListResult != null) {
                        // Removing an item shifts later items left, so i is stepped back to
                        // recheck the same index. For example, statuses [1, 0, 1] with state 1
                        // become [1, 1], and the item moved into index 1 is still checked.
                        for(int i = 0; i < rewardListResult.getListReward().size();i++){
                            if(rewardListResult.getListReward().get(i).getStatus() != state){
                                rewardListResult.getListReward().remove(rewardListResult.getListReward().get(i));
                                i --;
                            }
                        }
                        adapter.setData(rewardListResult.getListReward());
                    }
                }

                @Override
                protected void onRequestFailure(String s) {
                    // Shows the failure message passed to the callback.
                    PromptUtils.showToast(s);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {

    }
}
