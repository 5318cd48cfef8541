/*
 * Holds a version check response: msg, msgBox, login state, response time and a JsonContentBean of
 * four strings. No method compares version values, so any decision based on them is made by code
 * that reads these fields.
 */
package cn.jalmerel.policyexpress.model.bean.common;

/**
 * description :  检查版本更新
 */
public class VersionBean {

    private String msg;
    private int LoginState;
    private long responseTime;
    private String msgBox;
    private JsonContentBean JsonContent;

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

    public long getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    public JsonContentBean getJsonContent() {
        return JsonContent;
    }

    public void setJsonContent(JsonContentBean JsonContent) {
        this.JsonContent = JsonContent;
    }

    public String getMsgBox() {
        return msgBox;
    }

    public void setMsgBox(String msgBox) {
        this.msgBox = msgBox;
    }

    public static class JsonContentBean {

        /**
         * All four fields are Strings, including appsize, so a size must be parsed before any
         * numeric use, and each field is null until set.
         */
        private String android_appversioninfo;
        private String android_appurl;
        private String appsize;
        private String android_appvname;

        /**
         * The getter and setter names keep the underscore spelling of the fields, as in
         * getAndroid_appversioninfo, so callers must use those exact names.
         */
        public String getAndroid_appversioninfo() {
            return android_appversioninfo;
        }

        public void setAndroid_appversioninfo(String android_appversioninfo) {
            this.android_appversioninfo = android_appversioninfo;
        }

        public String getAndroid_appurl() {
            return android_appurl;
        }

        public void setAndroid_appurl(String android_appurl) {
            this.android_appurl = android_appurl;
        }

        public String getAppsize() {
            return appsize;
        }

        public void setAppsize(String appsize) {
            this.appsize = appsize;
        }

        public String getAndroid_appvname() {
            return android_appvname;
        }

        public void setAndroid_appvname(String android_appvname) {
            this.android_appvname = android_appvname;
        }
    }
}
