/*
 * Holds a payment-order response: top-level msg, responseTime and msgBox plus a nested
 * JsonContentBean carrying a numeric code and a set of loosely typed values. Each class is only a
 * getter and setter per field, with no logic. Whatever fills the fields decides their contents,
 * and nothing is checked or converted here.
 */
package cn.jalmerel.policyexpress.model.bean.mine;

public class AliPayRoot {
    private String msg;
    private long responseTime;
    /**
     * Null until set, so a caller reading getJsonContent().getCode() must check the outer value
     * for null first.
     */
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

    /**
     * Static nested class, so an instance can be created without an enclosing AliPayRoot.
     */
    public static class JsonContentBean {
        /**
         * msg : 支付宝支付
         * code : 0
         * data :
         * rechargecode :
         * appid :
         * sign :
         * partnerid :
         * prepayid :
         * packages :
         * noncestr :
         * timestamp :
         */

        private String msg;
        /**
         * A primitive int, so when nothing sets it, it reads 0. The sample above also lists 0 as a
         * real value, so 0 can't tell an absent code from a zero one.
         */
        private int code;
        /**
         * Typed Object, like the fields below, so any value type fits. Readers must check the
         * runtime type before casting, and each field starts null.
         */
        private Object data;
        private Object rechargecode;
        private Object appid;
        private Object sign;
        private Object partnerid;
        private Object prepayid;
        private Object packages;
        private Object noncestr;
        private Object timestamp;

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

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }

        public Object getRechargecode() {
            return rechargecode;
        }

        public void setRechargecode(Object rechargecode) {
            this.rechargecode = rechargecode;
        }

        public Object getAppid() {
            return appid;
        }

        public void setAppid(Object appid) {
            this.appid = appid;
        }

        public Object getSign() {
            return sign;
        }

        public void setSign(Object sign) {
            this.sign = sign;
        }

        public Object getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(Object partnerid) {
            this.partnerid = partnerid;
        }

        public Object getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(Object prepayid) {
            this.prepayid = prepayid;
        }

        public Object getPackages() {
            return packages;
        }

        public void setPackages(Object packages) {
            this.packages = packages;
        }

        public Object getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(Object noncestr) {
            this.noncestr = noncestr;
        }

        public Object getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(Object timestamp) {
            this.timestamp = timestamp;
        }
    }
}
