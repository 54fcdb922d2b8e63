package com.welnotix.android.framework.modules.theme;

import com.welnotix.android.framework.R;

/**
 * A theme lists its activity styles; the style at index i replaces NORMAL's style at index i.
 */
public enum Theme {
    NORMAL(R.style.AppTheme);

    private final int[] mResIDs;

    Theme(int... styleResIds) {
        mResIDs = styleResIds;
    }

    /**
     * @return the index of the style, or -1 if this theme lacks it
     */
    public int indexOf(int styleResId) {
        for (int i = 0; i < mResIDs.length; i++) {
            if (mResIDs[i] == styleResId) {
                return i;
            }
        }
        return -1;
    }

    public int[] getResIDArray() {
        return mResIDs;
    }
}
