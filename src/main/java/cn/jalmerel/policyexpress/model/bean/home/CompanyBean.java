/*
 * Holds one company search result as text fields with getters only; nothing here sets or changes
 * them.
 */
package cn.jalmerel.policyexpress.model.bean.home;

/**
 * One company of the company search.
 */
public class CompanyBean {
    private String id;
    private String creditCode;
    private String name;
    private String operName;
    /**
     * Registered capital is kept as a string, so no numeric formatting happens here.
     */
    private String registCapiStr;
    private String startDate;

    public String getId() { return id; }

    public String getCreditCode() { return creditCode; }

    public String getName() { return name; }

    public String getOperName() { return operName; }

    public String getRegistCapiStr() { return registCapiStr; }

    public String getStartDate() { return startDate; }
}
