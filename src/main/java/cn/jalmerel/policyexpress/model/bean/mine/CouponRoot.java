package cn.jalmerel.policyexpress.model.bean.mine;

import java.util.List;

/**
 * Paged response: total beside the PageContent list of the user's coupons.
 */
public class CouponRoot {
    private int msg;
    private String msgBox;
    private int total;
    /**
     * Null until set, so check it before iterating.
     */
    private List<CouponPageContent> PageContent;

    public int getMsg() {
        return msg;
    }

    public String getMsgBox() {
        return msgBox;
    }

    public int getTotal() {
        return total;
    }

    public List<CouponPageContent> getPageContent() {
        return PageContent;
    }
}
