// Stand-in for the youth Banner library's click listener (stubs/java/com/youth/banner).
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position = index of the clicked image in the list given to Banner.setImages. */
    void OnBannerClick(int position);
}
