/*
 * Declares a class with no fields or methods, holding nothing.
 */
package cn.jalmerel.policyexpress.model.bean.home;

public class ReadingBean {
}
