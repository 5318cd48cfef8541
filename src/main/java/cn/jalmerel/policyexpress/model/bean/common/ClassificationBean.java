package cn.jalmerel.policyexpress.model.bean.common;

/**
 * Item of ClassificationRoot. No screen reads a field of it, so it keeps none.
 */
public class ClassificationBean {
}
