/*
 * Single-method callback that passes the index of the chosen position.
 */
package cn.jalmerel.policyexpress.listener;

public interface PositionCallback {

    void onPositionSelected(int position);
}
