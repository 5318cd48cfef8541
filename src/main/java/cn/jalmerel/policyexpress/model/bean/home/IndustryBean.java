/*
 * Declares a public class with no fields or methods of its own.
 */
package cn.jalmerel.policyexpress.model.bean.home;

public class IndustryBean {
}
