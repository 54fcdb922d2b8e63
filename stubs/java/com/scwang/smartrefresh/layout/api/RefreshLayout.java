// Stand-in for SmartRefreshLayout 1.0.x's layout interface (stubs/java/com/scwang): what listeners get back.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh(boolean success);

    void setEnableLoadmore(boolean enable);
}
