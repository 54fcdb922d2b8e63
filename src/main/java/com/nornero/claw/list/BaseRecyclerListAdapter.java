package com.nornero.claw.list;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a plain list: each row inflates getItemViewLayoutId() and is filled by convert.
 * setData only swaps the list; callers notify the change.
 */
public abstract class BaseRecyclerListAdapter<T, VH extends ViewHolder> extends RecyclerView.Adapter<VH> {
    private List<T> mData = new ArrayList<>();

    protected abstract int getItemViewLayoutId();

    protected abstract void convert(VH holder, T bean, int position);

    /**
     * True gives each row the theme's selectableItemBackground as its press feedback.
     */
    public boolean setSelectableItemBackground() {
        return true;
    }

    public void setData(List<T> data) {
        mData = data;
    }

    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemViewLayoutId(), parent, false);
        if (setSelectableItemBackground()) {
            TypedValue value = new TypedValue();
            parent.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
            view.setBackgroundResource(value.resourceId);
        }
        return (VH) new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        convert(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
}
