/*
 * Home screen showing a carousel of banners above a two-column grid of claw machines that reloads
 * itself. onCreateView sets up pull-to-refresh with load-more turned off, and the grid with its
 * adapter. onViewCreated starts the banner with three bundled drawables and then asks the server
 * for banner pictures, which replace them. onStart starts banner autoplay and a repeating timer
 * whose ticks, like a pull-to-refresh, call requestToyCategory to reload the machine list; onStop
 * cancels the timer. Once loaded, the server banner list is shared with the click listener, which
 * maps each position to a link.
 */
package com.nornero.claw.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.nornero.claw.R;
import com.nornero.claw.activity.BannerActivity;
import com.nornero.claw.activity.PlayGraspToyActivity;
import com.nornero.claw.activity.RechargeActivity;
import com.nornero.claw.api.DefaultRetrofit;
import com.nornero.claw.api.MyCallBack;
import com.nornero.claw.data.AccessTokenResult;
import com.nornero.claw.list.BaseRecyclerListAdapter;
import com.nornero.claw.list.ViewHolder;
import com.nornero.claw.list.delegate.DividerItemDecoration;
import com.nornero.claw.result.BannerListResult;
import com.nornero.claw.result.MachineCategoryListResult;
import com.nornero.claw.util.GlideImageLoader;
import com.welnotix.android.framework.storage.cache.Cache;
import com.welnotix.android.framework.utils.PromptUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Response;

public class PlazaFragment extends Fragment implements View.OnClickListener,OnRefreshLoadmoreListener {
    private View mRootView;
    private SmartRefreshLayout mLayout;
    private RecyclerView mRecyclerview;

    private Banner banner;
    /**
     * Bundled drawables the banner shows until getBannerList succeeds; they stay if that request
     * fails or no token is cached.
     */
    Integer[] images = {
            R.drawable.banner_3,
            R.drawable.banner_1,
            R.drawable.banner_2};
    /**
     * Stays null until the server banners arrive; the click listener checks this, so taps on the
     * bundled drawables do nothing.
     */
    private List<BannerListResult.Banner> bannerList = null;

    public static PlazaFragment newInstance() {
        return new PlazaFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_plaza, null);
        mRecyclerview = mRootView.findViewById(R.id.id_recycler_view);
        mLayout = mRootView.findViewById(R.id.id_swipe_layout);
        mLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is used; onLoadmore is empty.
        mLayout.setEnableLoadmore(false);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        // Items are separated with a fully transparent color.
        DividerItemDecoration dividerItemDecoration =new DividerItemDecoration(getActivity(), Color.parseColor("#00000000"),0,0);
        mRecyclerview.addItemDecoration(dividerItemDecoration);

        mRecyclerview.setHasFixedSize(false);
        mRecyclerview.setNestedScrollingEnabled(false);
        mRecyclerview.setLayoutManager(layoutManager);
        mRecyclerview.setItemAnimator(null);
        mRecyclerview.setFadingEdgeLength(0);
        mRecyclerview.setVerticalScrollBarEnabled(false);
        mRecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // mAdapter must be assigned here, before the timer's first tick in onStart requests the
        // machines, because the callback writes into the adapter.
        mRecyclerview.setAdapter(mAdapter = new ToyListAdapter());

        return mRootView;
    }

    /**
     * Needs a cached login token; without one no request is made and the bundled images stay.
     */
    private void getBannerList(){
        AccessTokenResult accessTokenResult = (AccessTokenResult) Cache.get("user_wawa_access_token");
        if (accessTokenResult != null) {
            DefaultRetrofit.api().requestBannerList(accessTokenResult.getmToken()).enqueue(new MyCallBack<BannerListResult>() {
                @Override
                protected void onRequestSuccess(Response<BannerListResult> response) {
                    BannerListResult result = response.body();
                    if(result != null){
                        // bannerList is replaced before the pictures are set, so a click at
                        // position i reads the entry whose picture is shown at i.
                        bannerList = result.getmList();
                        // The local images and the loop variable banner shadow the fields of the
                        // same names; after the loop, banner again refers to the Banner widget
                        // field.
                        List<String> images = new ArrayList<>();
                        for (BannerListResult.Banner banner : bannerList){
                            images.add(banner.getPic());
                        }
                        banner.setImages(images);
                        banner.start();
                    }
                }

                // A failed request leaves the bundled images and bannerList unchanged.
                @Override
                protected void onRequestFailure(String msg) {

                }
            });
        }
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        banner = view.findViewById(R.id.banner);
        // 6000 ms between slides.
        banner.setDelayTime(6000);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());

        banner.setImages(Arrays.asList(images));

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if(bannerList != null){
                    BannerListResult.Banner b = bannerList.get(position);
                    if(b.getUrl() != null && b.getUrl().startsWith("http")) {
                        Intent intent = new Intent(getActivity(), BannerActivity.class);
                        intent.putExtra("title", "全民抓娃娃");
                        intent.putExtra("click_url", b.getUrl());
                        getActivity().startActivity(intent);
                    }else if(b.getUrl() != null && b.getUrl().equals("app://recharge")){
                        Intent intent = new Intent(getActivity(), RechargeActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
        //开始轮播
        banner.start();

        // Requested after the first start, so the bundled images show while the request is
        // pending.
        getBannerList();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Banner autoplay is stopped in onDestroyView rather than onStop, whereas the timer is
        // cancelled in onStop and started again here.
        banner.startAutoPlay();
        mTimer.start();
    }
    @Override
    public void onStop() {
        super.onStop();
        mTimer.cancel();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        banner.stopAutoPlay();
    }
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        requestToyCategory();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }

    private ToyListAdapter mAdapter;

    /**
     * Binds each Machine to an item_plaza cell; its list is replaced by setData in
     * requestToyCategory.
     */
    private class ToyListAdapter extends BaseRecyclerListAdapter<MachineCategoryListResult.Machine, ViewHolder> {
        @Override
        public boolean setSelectableItemBackground() {
            return false;
        }
        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_plaza;
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        protected void convert(ViewHolder holder, final MachineCategoryListResult.Machine bean, int position) {
            holder.setText(R.id.room_name, bean.getmToy().getName());
            // The cost text is the cost string resource formatted with the toy's gold value.
            holder.setText(R.id.id_coin, getString(R.string.cost, bean.getmToy().getGold()));
            holder.setImageByUrl(R.id.id_category_pic, bean.getCover());
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean != null) {
                        // A busy machine only shows a toast; a free one opens PlayGraspToyActivity
                        // with the whole Machine.
                        if (bean.isBusy()) {
                            PromptUtils.showToast("房间忙");
                        } else {
                            PlayGraspToyActivity.actionStart(getActivity(), bean);
                        }
                    } else {
                        Toast.makeText(getActivity(), "此机器正在努力备货中哦", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Ticks every 60 * 1000 = 60000 ms and calls requestToyCategory; the total length is
     * Long.MAX_VALUE ms and onFinish starts it again, so it repeats until onStop cancels it.
     */
    private CountDownTimer mTimer = new CountDownTimer(Long.MAX_VALUE, 60 * 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            requestToyCategory();
        }

        @Override
        public void onFinish() {
            mTimer.start();
        }
    };

    /**
     * Shared by the timer and pull-to-refresh. On success it replaces the whole adapter list and
     * redraws it. Both outcomes end the refresh animation with a success or failure flag,
     * including on timer ticks.
     */
    private void requestToyCategory() {
        DefaultRetrofit.api().requestMachineList().enqueue(new MyCallBack<MachineCategoryListResult>() {
            @Override
            protected void onRequestSuccess(Response<MachineCategoryListResult> response) {
                mAdapter.setData(response.body().getmList());
                mAdapter.notifyDataSetChanged();
                mLayout.finishRefresh(true);
            }

            @Override
            protected void onRequestFailure(String msg) {
                mLayout.finishRefresh(false);
            }
        });
    }

    /**
     * Clicks are handled by the per-item listeners in the adapter and by the banner listener, not
     * here.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
