/*
 * Holds one honour of a company in five text fields with getters only.
 */
package cn.jalmerel.policyexpress.model.bean.home;

/**
 * One honour or prize of a company.
 */
public class HonorBean {
    private String projectName;
    private String fieldName;
    private String prizeName;
    /**
     * postDep matches the field of the same name in ProjectApprovalBean and ProjectPrepareBean.
     */
    private String postDep;
    private String year;

    public String getProjectName() { return projectName; }

    public String getFieldName() { return fieldName; }

    public String getPrizeName() { return prizeName; }

    public String getPostDep() { return postDep; }

    public String getYear() { return year; }
}
