/*
 * Holds a payment result: outer msg, responseTime and msgBox strings around a nested
 * JsonContentBean. The nested bean repeats msg and msgBox, with msg as an int rather than a
 * String, and adds a totalAmount string. Neither class does any conversion or validation.
 */
package cn.jalmerel.policyexpress.model.bean.mine;

public class PayResultRoot {
    private String msg;
    private long responseTime;
    private JsonContentBean JsonContent;
    private String msgBox;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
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
         * msg : 1
         * totalAmount : 0.07
         * msgBox :
         */

        private int msg;
        /**
         * Kept as a String, so a decimal amount such as the sample's 0.07 keeps its text form with
         * no rounding; turning it into a number is left to whoever reads it.
         */
        private String totalAmount;
        private String msgBox;

        public int getMsg() {
            return msg;
        }

        public void setMsg(int msg) {
            this.msg = msg;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getMsgBox() {
            return msgBox;
        }

        public void setMsgBox(String msgBox) {
            this.msgBox = msgBox;
        }
    }
}
