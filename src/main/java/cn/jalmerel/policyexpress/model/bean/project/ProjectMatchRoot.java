package cn.jalmerel.policyexpress.model.bean.project;

import java.util.List;

/**
 * Paged reply of the items matched by a subscription: SubscribeBean items, paging by total.
 */
public class ProjectMatchRoot {
    private int total;
    private List<SubscribeBean> PageContent;

    public int getTotal() { return total; }

    public List<SubscribeBean> getPageContent() { return PageContent; }
}
