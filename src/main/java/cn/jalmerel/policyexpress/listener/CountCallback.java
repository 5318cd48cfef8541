/*
 * Callback for a changed count and a separate request to refresh.
 */
package cn.jalmerel.policyexpress.listener;

public interface CountCallback {

    void onCountChanged(int count);

    void onRefresh();
}
