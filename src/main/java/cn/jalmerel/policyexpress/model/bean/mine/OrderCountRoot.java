/*
 * Holds a response carrying three int counters in a nested JsonContentDTO (browseCount,
 * attentionCount and userOrderTotal), plus msg, responseTime and msgBox. Unlike several sibling
 * roots it has no LoginState field. The accessors only store and return values.
 */
package cn.jalmerel.policyexpress.model.bean.mine;

public class OrderCountRoot {
    private String msg;
    private long responseTime;
    /**
     * Null until set, so the counters can be reached only after checking getJsonContent() for
     * null.
     */
    private JsonContentDTO JsonContent;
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

    public JsonContentDTO getJsonContent() {
        return JsonContent;
    }

    public void setJsonContent(JsonContentDTO JsonContent) {
        this.JsonContent = JsonContent;
    }

    public String getMsgBox() {
        return msgBox;
    }

    public void setMsgBox(String msgBox) {
        this.msgBox = msgBox;
    }

    public static class JsonContentDTO {
        /**
         * browseCount : 15
         * attentionCount : 1
         * userOrderTotal : 0
         */

        private int browseCount;
        /**
         * All three counters are primitive ints. Each reads 0 when never set, the same as a
         * genuine count of zero, and none is checked for negative values.
         */
        private int attentionCount;
        private int userOrderTotal;

        public int getBrowseCount() {
            return browseCount;
        }

        public void setBrowseCount(int browseCount) {
            this.browseCount = browseCount;
        }

        public int getAttentionCount() {
            return attentionCount;
        }

        public void setAttentionCount(int attentionCount) {
            this.attentionCount = attentionCount;
        }

        public int getUserOrderTotal() {
            return userOrderTotal;
        }

        public void setUserOrderTotal(int userOrderTotal) {
            this.userOrderTotal = userOrderTotal;
        }
    }
}
