package cn.jalmerel.policyexpress.model.bean.mine;

/**
 * One order of the user (same shape as InvoiceOrderBean): payAmount in fen, updateTime an epoch
 * time.
 */
public class OrderBean {
    private String orderNumber;
    private String remark;
    private long updateTime;
    private int payAmount;

    public String getOrderNumber() { return orderNumber; }

    public String getRemark() { return remark; }

    public long getUpdateTime() { return updateTime; }

    public int getPayAmount() { return payAmount; }
}
