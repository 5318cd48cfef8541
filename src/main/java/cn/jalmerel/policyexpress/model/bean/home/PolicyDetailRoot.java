/*
 * Wraps the server reply for one policy detail: status fields (msg, LoginState, msgBox,
 * responseTime), the detail payload typed as PolicyDetailsBean, and a small OtherInfoDTO. All
 * members are plain getters and setters with no logic.
 */
package cn.jalmerel.policyexpress.model.bean.home;

public class PolicyDetailRoot {
    private String msg;
    private int LoginState;
    private String responseTime;
    /**
     * Typed payload, unlike the Object-typed JsonContent in RecordRoot; null until set.
     */
    private PolicyDetailsBean JsonContent;
    private String msgBox;
    private OtherInfoDTO otherInfo;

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

    public String getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    public PolicyDetailsBean getJsonContent() {
        return JsonContent;
    }

    public void setJsonContent(PolicyDetailsBean jsonContent) {
        JsonContent = jsonContent;
    }

    public String getMsgBox() {
        return msgBox;
    }

    public void setMsgBox(String msgBox) {
        this.msgBox = msgBox;
    }

    public OtherInfoDTO getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(OtherInfoDTO otherInfo) {
        this.otherInfo = otherInfo;
    }

    /**
     * Nested holder whose productCode is a String, while PolicyDataBean keeps productCode as an
     * int.
     */
    public static class OtherInfoDTO {
        private String productCode;

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }
    }
}
