/*
 * Plain data holder with no logic. The outer object keeps msg, LoginState, responseTime and msgBox
 * plus one nested JsonContentBean, and that nested object keeps its own audio_url, msg and code.
 * Getters and setters pass each value through unchanged.
 */
package cn.jalmerel.policyexpress.model.bean.read;

public class MusicRoot {

    private String msg;
    private int LoginState;
    /**
     * responseTime is a long in this class, while ReadRoot stores its responseTime as a String.
     */
    private long responseTime;
    /**
     * Null until setJsonContent is called, so callers of getJsonContent must handle null.
     */
    private JsonContentBean JsonContent;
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

    /**
     * Declared static, so it can be created without an outer MusicRoot instance. Its msg field is
     * separate from the outer msg.
     */
    public static class JsonContentBean {

        private String audio_url;
        private String msg;
        private int code;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getAudio_url() {
            return audio_url;
        }

        public void setAudio_url(String audio_url) {
            this.audio_url = audio_url;
        }
    }
}
