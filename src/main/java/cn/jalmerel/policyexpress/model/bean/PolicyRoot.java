package cn.jalmerel.policyexpress.model.bean;

import java.util.List;

/**
 * Paged reply of the policy lists: PolicyBean items in PageContent, paging by total or
 * canGetNextPage, and otherInfo.productCode for the data-export button.
 */
public class PolicyRoot {
    private int total;
    private int canGetNextPage;
    private List<PolicyBean> PageContent;
    private OtherInfoDTO otherInfo;

    public int getTotal() { return total; }

    public int getCanGetNextPage() { return canGetNextPage; }

    public List<PolicyBean> getPageContent() { return PageContent; }

    public OtherInfoDTO getOtherInfo() { return otherInfo; }

    public static class OtherInfoDTO {
        private String productCode;

        public String getProductCode() { return productCode; }
    }
}
