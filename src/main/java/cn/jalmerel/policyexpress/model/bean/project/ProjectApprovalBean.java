/*
 * Holds one approved project row, reused as well inside CompanyDetailBean's project list.
 */
package cn.jalmerel.policyexpress.model.bean.project;

/**
 * One approved project (立项) with the companies that got it.
 */
public class ProjectApprovalBean {
    private String id;
    private String projectName;
    private String fieldName;
    /**
     * The companies that got the project are held as one string, not as a list.
     */
    private String corpNames;
    private String year;
    private String postDep;
    /**
     * This is the only mutable field: setIsRead lets a screen mark the row as read.
     */
    private boolean isRead;

    public String getId() { return id; }

    public String getProjectName() { return projectName; }

    public String getFieldName() { return fieldName; }

    public String getCorpNames() { return corpNames; }

    public String getYear() { return year; }

    public String getPostDep() { return postDep; }

    public boolean isIsRead() { return isRead; }

    public void setIsRead(boolean isRead) { this.isRead = isRead; }
}
