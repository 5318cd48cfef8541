package cn.jalmerel.policyexpress.model.bean.mine;

/**
 * Reply of the WeChat membership order: code 200 means an order was made (else msg says why);
 * rechargecode is sent back to check the payment. The remaining fields are the order for the
 * WeChat SDK (the whole content is handed to WxPayHelper as JSON).
 */
public class WeiXinRoot {
    private JsonContentDTO JsonContent;

    public JsonContentDTO getJsonContent() { return JsonContent; }

    public static class JsonContentDTO {
        private int code;
        private String msg;
        private String rechargecode;
        private String appid;
        private String partnerid;
        private String prepayid;
        private String packages;
        private String noncestr;
        private String timestamp;
        private String sign;

        public int getCode() { return code; }

        public String getMsg() { return msg; }

        public String getRechargecode() { return rechargecode; }
    }
}
