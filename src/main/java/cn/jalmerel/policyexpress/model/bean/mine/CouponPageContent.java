package cn.jalmerel.policyexpress.model.bean.mine;

/**
 * Has no fields, so nothing from a parsed response is kept here.
 */
public class CouponPageContent {
}
