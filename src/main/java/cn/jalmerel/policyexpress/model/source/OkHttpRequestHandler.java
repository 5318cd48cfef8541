/*
 * Serves as the RequestHandle that the data sources return: it holds the OkHttpUtils instance and
 * an activity, and cancle cancels every request tagged with that activity.
 */
package cn.jalmerel.policyexpress.model.source;

import android.app.Activity;

import com.zhy.http.okhttp.OkHttpUtils;
import com.shizhefei.mvc.RequestHandle;

/**
 * 描述  ：okhttp实现加载更多的取消
 */

public class OkHttpRequestHandler implements RequestHandle {

    private Activity tag;
    private OkHttpUtils okHttpUtils;

    public OkHttpRequestHandler(OkHttpUtils okHttpUtils, Activity tag) {
        this.okHttpUtils = okHttpUtils;
        this.tag = tag;
    }

    @Override
    public void cancle() {
        okHttpUtils.cancelTag(tag);
    }

    @Override
    public boolean isRunning() {
        return false;
    }
}
