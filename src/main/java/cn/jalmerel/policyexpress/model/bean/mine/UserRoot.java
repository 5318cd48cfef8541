/*
 * Wraps a user response: a UserInfoContent payload alongside a login state, message strings and a
 * response time, all set and read through plain accessors with no checks.
 */
package cn.jalmerel.policyexpress.model.bean.mine;

public class UserRoot {


    /**
     * The field name starts uppercase while getJsonContent exposes the JavaBeans property
     * jsonContent, so field-based and accessor-based mapping see different names; UserRoot itself
     * is not Serializable, unlike the content it holds.
     */
    private UserInfoContent JsonContent;


    private int LoginState;
    private String msg;
    private String msgBox;
    private long responseTime;


    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    public int getLoginState() {
        return LoginState;
    }

    public void setLoginState(int loginState) {
        LoginState = loginState;
    }


    public long getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }


    public UserInfoContent getJsonContent() {
        return JsonContent;
    }

    public void setJsonContent(UserInfoContent JsonContent) {
        this.JsonContent = JsonContent;
    }

    public String getMsgBox() {
        return msgBox;
    }

    public void setMsgBox(String msgBox) {
        this.msgBox = msgBox;
    }
}
