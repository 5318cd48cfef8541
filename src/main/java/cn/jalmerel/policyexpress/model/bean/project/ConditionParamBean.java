/*
 * Pairs two strings, a code and a value, with plain accessors. Both start as null, and nothing
 * checks that they are set together, so one may be present without the other.
 */
package cn.jalmerel.policyexpress.model.bean.project;

public class ConditionParamBean {
    private String declareConditionConfigCode;
    private String declareConditionConfigValue;

    public String getDeclareConditionConfigCode() {
        return declareConditionConfigCode;
    }

    public void setDeclareConditionConfigCode(String declareConditionConfigCode) {
        this.declareConditionConfigCode = declareConditionConfigCode;
    }

    public String getDeclareConditionConfigValue() {
        return declareConditionConfigValue;
    }

    public void setDeclareConditionConfigValue(String declareConditionConfigValue) {
        this.declareConditionConfigValue = declareConditionConfigValue;
    }
}
