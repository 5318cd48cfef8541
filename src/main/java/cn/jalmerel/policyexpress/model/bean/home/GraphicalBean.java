/*
 * Declares a public class that has no fields or methods of its own.
 */
package cn.jalmerel.policyexpress.model.bean.home;

public class GraphicalBean {
}
