package cn.jalmerel.policyexpress.model.bean.common;

/**
 * One customer-service contact; type tells how the screen offers it (phone, QQ, web page).
 */
public class ContactBean {
    private int type;
    private String name;
    private String title;
    private String url;

    public int getType() { return type; }

    public String getName() { return name; }

    public String getTitle() { return title; }

    public String getUrl() { return url; }
}
