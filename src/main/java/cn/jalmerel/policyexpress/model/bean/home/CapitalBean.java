package cn.jalmerel.policyexpress.model.bean.home;

/**
 * description : 资金流向
 */
public class CapitalBean {
}
