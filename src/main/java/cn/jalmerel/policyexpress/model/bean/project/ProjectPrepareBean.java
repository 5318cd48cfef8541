/*
 * Holds one project-notice row in getter-only text fields plus a settable read flag.
 */
package cn.jalmerel.policyexpress.model.bean.project;

/**
 * One project notice (立项公示).
 */
public class ProjectPrepareBean {
    private String id;
    private String title;
    private String year;
    private String postDep;
    private boolean isRead;

    public String getId() { return id; }

    public String getTitle() { return title; }

    public String getYear() { return year; }

    public String getPostDep() { return postDep; }

    /**
     * The accessors are named isRead() and setRead(), unlike the isIsRead pair in
     * ProjectApprovalBean.
     */
    public boolean isRead() { return isRead; }

    public void setRead(boolean read) { isRead = read; }
}
