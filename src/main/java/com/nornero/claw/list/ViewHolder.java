/*
 * Row holder that looks up each child view by id once and caches it. Setters return the holder so
 * calls can be chained, and images are loaded through ImageLoader's Glide call.
 */
package com.nornero.claw.list;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornero.claw.util.imageload.ImageLoader;

/**
 * Row holder that finds views by id once and keeps them.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> mViews = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    private View getView(int viewId) {
        View view = mViews.get(viewId);
        // On a cache miss the row is searched and the result is stored. If the id is not in the
        // row, null is stored, so that id is searched again on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public ViewHolder setImageByUrl(int viewId, String url) {
        ImageLoader.loadStringRes((ImageView) getView(viewId), url);
        return this;
    }

    public View getConvertView() {
        return itemView;
    }
}
