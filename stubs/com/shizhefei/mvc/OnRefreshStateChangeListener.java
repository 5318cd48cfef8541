// Stand-in for the MVCHelper fork (not served on Maven Central): only the members this app calls.
package com.shizhefei.mvc;

public interface OnRefreshStateChangeListener<DATA> {
    void onStartRefresh(IDataAdapter<DATA> adapter);

    /** result is null when the refresh failed. */
    void onEndRefresh(IDataAdapter<DATA> adapter, DATA result);
}
