/*
 * Holds a company's full profile for the detail screen in getter-only fields. Beside the plain
 * registration text it carries three lists: high-tech certificates, tech SME certificates and
 * approved projects. Each list is paired with an int total kept as its own field rather than taken
 * from the list's size. Project entries reuse ProjectApprovalBean from the project screens.
 */
package cn.jalmerel.policyexpress.model.bean.home;

import cn.jalmerel.policyexpress.model.bean.project.ProjectApprovalBean;

import java.util.List;

/**
 * Company profile: registration data, certificate years (high-tech, tech SME) and approved
 * projects, each list with its total.
 */
public class CompanyDetailBean {
    private String id;
    private String creditCode;
    private String name;
    private String operName;
    private String registCapiStr;
    private String startDate;
    private int viewsCount;
    private String updateDate;
    private String enterpriseStatus;
    private String entType;
    private String scope;
    private String industry;
    private String address;
    private String cityId;
    /**
     * Kept apart from listHighEnterpriseVO, so nothing here ties this count to that list's size.
     */
    private int highEnterpriseTotal;
    private List<YearVODTO> listHighEnterpriseVO;
    /**
     * Same pairing as the high-tech total: techEnterpriseTotal sits beside listTechEnterpriseVO.
     */
    private int techEnterpriseTotal;
    private List<YearVODTO> listTechEnterpriseVO;
    private int enterpriseProjectTotal;
    /**
     * Uses the project screens' bean, so a field change there changes this list's entries too.
     */
    private List<ProjectApprovalBean> listEnterpriseProjectVO;

    public String getId() { return id; }

    public String getCreditCode() { return creditCode; }

    public String getName() { return name; }

    public String getOperName() { return operName; }

    public String getRegistCapiStr() { return registCapiStr; }

    public String getStartDate() { return startDate; }

    public int getViewsCount() { return viewsCount; }

    public String getUpdateDate() { return updateDate; }

    public String getEnterpriseStatus() { return enterpriseStatus; }

    public String getEntType() { return entType; }

    public String getScope() { return scope; }

    public String getIndustry() { return industry; }

    public String getAddress() { return address; }

    public String getCityId() { return cityId; }

    public int getHighEnterpriseTotal() { return highEnterpriseTotal; }

    public List<YearVODTO> getListHighEnterpriseVO() { return listHighEnterpriseVO; }

    public int getTechEnterpriseTotal() { return techEnterpriseTotal; }

    public List<YearVODTO> getListTechEnterpriseVO() { return listTechEnterpriseVO; }

    public int getEnterpriseProjectTotal() { return enterpriseProjectTotal; }

    public List<ProjectApprovalBean> getListEnterpriseProjectVO() { return listEnterpriseProjectVO; }

    /** One certificate: the year it was granted. */
    public static class YearVODTO {
        /**
         * The year is held as text, not parsed.
         */
        private String year;

        public String getYear() { return year; }
    }
}
