// Stand-in for SmartRefreshLayout 1.0.x: the framework's PullRefreshLayout under this name. Pulling
// the content down from its top past the refresh distance calls onRefresh until finishRefresh();
// load-more is accepted as a switch and never runs.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.welnotix.android.framework.widget.refresh.PullRefreshLayout;

public class SmartRefreshLayout extends PullRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(final OnRefreshLoadmoreListener listener) {
        super.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh(SmartRefreshLayout.this);
            }
        });
    }

    @Override
    public void setEnableLoadmore(boolean enable) {
    }

    @Override
    public void finishRefresh(boolean success) {
        setRefreshing(false);
    }
}
