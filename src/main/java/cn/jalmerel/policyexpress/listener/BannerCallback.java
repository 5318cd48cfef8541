/*
 * Reports banner loading as either a failure message or the loaded banner list.
 */
package cn.jalmerel.policyexpress.listener;

import cn.jalmerel.policyexpress.model.bean.home.BannerBean;

import java.util.List;

public interface BannerCallback {

    void onFailure(String msg);
    void onBannersLoaded(List<BannerBean> result);
}
