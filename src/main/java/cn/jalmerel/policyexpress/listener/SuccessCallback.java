/*
 * Success callback with two paths: one carries a message, the other carries content text.
 */
package cn.jalmerel.policyexpress.listener;

public interface SuccessCallback {

    void onSuccess(String message);
    void onSuccessContent(String content);
}
