package cn.jalmerel.policyexpress.model.bean.mine;

/**
 * One coupon: amount and threshold (fullAmount, 0 = none) in fen, what it can be used for, and
 * the last day it is valid.
 */
public class CouponPageContent {
    private String id;
    private String couponName;
    private int amount;
    private int fullAmount;
    private String useName;
    private String endTimeStr;

    public String getId() {
        return id;
    }

    public String getCouponName() {
        return couponName;
    }

    public int getAmount() {
        return amount;
    }

    public int getFullAmount() {
        return fullAmount;
    }

    public String getUseName() {
        return useName;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }
}
