/*
 * Holds a list of ClassificationBean entries in PageContent, with LoginState, msg, msgBox and
 * responseTime beside it, and has only plain getters and setters. responseTime is a String here,
 * as in RootBean and unlike CityRoot and ContactRoot, and a null PageContent means the list was
 * never set.
 */
package cn.jalmerel.policyexpress.model.bean.common;

import java.util.List;

public class ClassificationRoot {
    private int LoginState;
    private String msgBox;
    private String msg;
    private String responseTime;
    private List<ClassificationBean> PageContent;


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

    public List<ClassificationBean> getPageContent() {
        return PageContent;
    }

    public void setPageContent(List<ClassificationBean> PageContent) {
        this.PageContent = PageContent;
    }
}
