/*
 * Error callback with two outcomes: an error carrying a message, or a cancel with no data.
 */
package cn.jalmerel.policyexpress.listener;

/**
 * @desc: 错误回调方法.
 */
public interface ErrorCallback {
    void onError(String message);
    void onCancel();
}
