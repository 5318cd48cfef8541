package cn.jalmerel.policyexpress.model.bean.mine;

/**
 * One paid order that can still be invoiced; payAmount is in fen, updateTime an epoch time.
 */
public class InvoiceOrderBean {
    private String orderId;
    private String orderNumber;
    private String remark;
    private long updateTime;
    private int payAmount;

    public String getOrderId() { return orderId; }

    public String getOrderNumber() { return orderNumber; }

    public String getRemark() { return remark; }

    public long getUpdateTime() { return updateTime; }

    public int getPayAmount() { return payAmount; }
}
