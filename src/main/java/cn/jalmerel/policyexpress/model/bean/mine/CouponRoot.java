package cn.jalmerel.policyexpress.model.bean.mine;

/**
 * Has no fields, so parsing a response into it keeps no values.
 */
public class CouponRoot {
}
