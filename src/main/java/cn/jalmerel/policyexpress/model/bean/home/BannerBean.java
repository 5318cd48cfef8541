package cn.jalmerel.policyexpress.model.bean.home;

/**
 * One home banner. urlType: 1 opens jumpUrl in a browser, 2 acts on triggerEvent inside the app,
 * 3 switches to the channel relateId.
 */
public class BannerBean {
    private String imgUrl;
    private int urlType;
    private int triggerEvent;
    private String jumpUrl;
    private String title;
    private String relateId;

    public String getImgUrl() { return imgUrl; }

    public int getUrlType() { return urlType; }

    public int getTriggerEvent() { return triggerEvent; }

    public String getJumpUrl() { return jumpUrl; }

    public String getTitle() { return title; }

    public String getRelateId() { return relateId; }
}
