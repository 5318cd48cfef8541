/*
 * Declares a class with no fields or methods, so instances carry no data.
 */
package cn.jalmerel.policyexpress.model.bean.mine;

public class PayAddress {
}
