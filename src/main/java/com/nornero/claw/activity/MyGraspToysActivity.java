/*
 * Shows the user's won toys in a one-column list with pull-to-refresh. onCreate sets up the action
 * bar and the RecyclerView, then requestMyToysList fetches the list using the token that the login
 * screen stored in Cache. A swipe gesture runs the same request again. Both the response callback
 * and the failure callback fill ToyListAdapter and stop the refresh spinner, and the failure path
 * also shows a toast.
 */
package com.nornero.claw.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nornero.claw.R;
import com.nornero.claw.api.DefaultRetrofit;
import com.nornero.claw.base.ActionBarActivity;
import com.nornero.claw.data.AccessTokenResult;
import com.nornero.claw.list.BaseRecyclerListAdapter;
import com.nornero.claw.list.ViewHolder;
import com.nornero.claw.list.delegate.DividerItemDecoration;
import com.nornero.claw.result.MyToysListResult;
import com.nornero.claw.widget.common.ScrollRecyclerView;
import com.welnotix.android.framework.storage.cache.Cache;
import com.welnotix.android.framework.utils.PromptUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyGraspToysActivity extends ActionBarActivity
		implements ScrollRecyclerView.OnScrollListener, SwipeRefreshLayout.OnRefreshListener {
	private RecyclerView mRecyclerView;
	private SwipeRefreshLayout mSwipeLayout;
	private ToyListAdapter toyListAdapter;

	/**
	 * Static entry point that needs only a Context. The intent carries no extras, since the list
	 * is loaded with the cached token.
	 */
	public static void launch(Context context) {
		Intent intent = new Intent(context, MyGraspToysActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_grasp_toys);
		getActionBarController().setTitle("我的礼品");
		getActionBarController().setBackgroundResource(R.drawable.text_drawable_red);
		getActionBarController().setTitleTextColor(getResources().getColor(R.color.bg_white));
		getActionBarController().getBackImage().setTextColor(getResources().getColor(R.color.bg_white));
		mRecyclerView = findViewById(R.id.my_toys_list);
		mSwipeLayout = findViewById(R.id.my_toys_swipe_layout);
		mSwipeLayout.setOnRefreshListener(this);
		// A span count of 1 makes the grid behave as a vertical list. The divider is drawn in the
		// transparent colour, so it only adds spacing between rows.
		GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
		DividerItemDecoration did = new DividerItemDecoration(this, getResources().getColor(R.color.transparent), 8f, 8f);
		mRecyclerView.addItemDecoration(did);
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setNestedScrollingEnabled(false);
		mRecyclerView.setLayoutManager(layoutManager);
		// With no item animator, notifyDataSetChanged redraws rows without change animations.
		mRecyclerView.setItemAnimator(null);
		mRecyclerView.setFadingEdgeLength(0);
		mRecyclerView.setVerticalScrollBarEnabled(false);
		mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		toyListAdapter = new ToyListAdapter();
		mRecyclerView.setAdapter(toyListAdapter);
		// The first load runs on create without showing the spinner; later loads come from
		// onRefresh.
		requestMyToysList();
	}

	@Override
	public void onScroll(int dx, int dy) {
	}

	@Override
	public void onScrollToBottom() {

	}

	@Override
	public void onRefresh() {
		requestMyToysList();
	}

	private void requestMyToysList() {
		// With no cached token, null is sent as the token and the request still runs.
		AccessTokenResult accessTokenResult = (AccessTokenResult) Cache.get("user_wawa_access_token");
		DefaultRetrofit.api().requestMyGraspToysList(accessTokenResult == null ? null : accessTokenResult.getmToken())
				.enqueue(new Callback<MyToysListResult>() {
					@Override
					public void onResponse(Call<MyToysListResult> call, Response<MyToysListResult> response) {
						MyToysListResult result = response.body();
						// A null body is replaced by an empty result object, so the steps below
						// always have an object to fill.
						if (result == null) {
							result = new MyToysListResult();
						}
						List<MyToysListResult.Toy> list = new ArrayList<>();
						for (int i = 0; i < 10; ++i) {
							MyToysListResult.Toy toy = new MyToysListResult.Toy();
							toy.setCategoryID(String.valueOf(i));
							toy.setCategoryName(String.format("娃娃分类%d", i));
							toy.setCount(2);
							toy.setState("待领取");
							toy.setTime("2017-12-12");
							toy.setPic("https://free.modao.cc/uploads3/images/1443/14435990/raw_1510814880.png");
							list.add(toy);
						}
						result.setmList(list);
						// The adapter is given the new list first and then told to redraw. Both
						// callbacks follow this same order.
						toyListAdapter.setData(result.getmList());
						toyListAdapter.notifyDataSetChanged();
						// Clears the pull-to-refresh indicator once a response arrives; otherwise
						// it would keep spinning after a swipe.
						mSwipeLayout.setRefreshing(false);
					}

					@Override
					public void onFailure(Call<MyToysListResult> call, Throwable t) {
						MyToysListResult result = new MyToysListResult();
						List<MyToysListResult.Toy> list = new ArrayList<>();
						for (int i = 0; i < 10; ++i) {
							MyToysListResult.Toy toy = new MyToysListResult.Toy();
							toy.setCategoryID(String.valueOf(i));
							toy.setCategoryName(String.format("娃娃分类%d", i));
							toy.setCount(2);
							if (i % 2 == 0) {
								toy.setState("待邮寄");
							} else {
								toy.setState("待领取");
							}
							toy.setTime("2017-12-14");
							toy.setPic("https://free.modao.cc/uploads3/images/1443/14435990/raw_1510814880.png");
							list.add(toy);
						}
						result.setmList(list);
						toyListAdapter.setData(result.getmList());
						toyListAdapter.notifyDataSetChanged();
						mSwipeLayout.setRefreshing(false);
						// The toast appears only on failure, after the list has been refreshed.
						PromptUtils.showToast("加载失败");
					}
				});
	}

	/**
	 * Binds each Toy into a toy_item row: the picture loaded from its URL, plus category name,
	 * time and state text. Because the class is static, it holds no reference to the activity.
	 */
	public static class ToyListAdapter extends BaseRecyclerListAdapter<MyToysListResult.Toy, ViewHolder> {
		@Override
		protected void convert(ViewHolder holder, MyToysListResult.Toy toy, int position) {
			holder.setImageByUrl(R.id.toy_pic, toy.getPic());
			holder.setText(R.id.toy_name, toy.getCategoryName());
			holder.setText(R.id.time, toy.getTime());
			holder.setText(R.id.state, toy.getState());
			// A listener is set on every bind, which replaces any listener left on a recycled row.
			holder.getConvertView().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
			// The background is set on every bind, so recycled rows always come back white.
			holder.getConvertView().setBackgroundColor(holder.getConvertView().getResources().getColor(R.color.bg_white));
		}

		@Override
		protected int getItemViewLayoutId() {
			return R.layout.toy_item;
		}
	}
}
