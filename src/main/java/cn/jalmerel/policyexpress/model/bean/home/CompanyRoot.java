package cn.jalmerel.policyexpress.model.bean.home;

import java.util.List;

/**
 * Paged reply of the company search: CompanyBean items, paging by total.
 */
public class CompanyRoot {
    private int total;
    private List<CompanyBean> PageContent;

    public int getTotal() { return total; }

    public List<CompanyBean> getPageContent() { return PageContent; }
}
