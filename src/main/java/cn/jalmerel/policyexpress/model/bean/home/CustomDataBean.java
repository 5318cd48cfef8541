package cn.jalmerel.policyexpress.model.bean.home;

/**
 * description : 自定义数据
 */
public class CustomDataBean {
}
