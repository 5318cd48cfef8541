/*
 * Delivers a single result as an integer code paired with a string.
 */
package cn.jalmerel.policyexpress.listener;

public interface ResultCallback {

    void onResult(int code,String result);
}
