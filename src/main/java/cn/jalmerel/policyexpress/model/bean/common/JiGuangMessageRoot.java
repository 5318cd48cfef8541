/*
 * Wraps a single string, extra_message, with a plain getter and setter and no parsing.
 */
package cn.jalmerel.policyexpress.model.bean.common;

public class JiGuangMessageRoot {

    private String extra_message;
    public String getExtra_message() {
        return extra_message;
    }

    public void setExtra_message(String extra_message) {
        this.extra_message = extra_message;
    }
}
