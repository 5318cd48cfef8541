/*
 * Holds four status values, LoginState as an int and msg, responseTime and msgBox as strings, each
 * with a plain getter and setter that store and return the value unchanged.
 */
package cn.jalmerel.policyexpress.model.bean;

public class RootBean {

    private int LoginState;

    private String msg;

    private String responseTime;
    private String msgBox;


    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getLoginState() {
        return LoginState;
    }

    public void setLoginState(int LoginState) {
        this.LoginState = LoginState;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    public String getMsgBox() {
        return msgBox;
    }

    public void setMsgBox(String msgBox) {
        this.msgBox = msgBox;
    }
}
