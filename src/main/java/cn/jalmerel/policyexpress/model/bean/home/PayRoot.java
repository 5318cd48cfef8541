package cn.jalmerel.policyexpress.model.bean.home;

/**
 * Reply of a paid data export: isNeePay says whether payment is due; payInfo carries the Alipay
 * order (payBody) and the recharge code checked after paying.
 */
public class PayRoot {
    private JsonContentDTO JsonContent;

    public JsonContentDTO getJsonContent() { return JsonContent; }

    public static class JsonContentDTO {
        private boolean isNeePay;
        private PayInfoDTO payInfo;

        public boolean isIsNeePay() { return isNeePay; }

        public PayInfoDTO getPayInfo() { return payInfo; }

        public static class PayInfoDTO {
            private String payBody;
            private String rechargecode;
            // the WeChat order, handed to WxPayHelper as JSON
            private String appid, partnerid, prepayid, packages, noncestr, timestamp, sign;

            public String getPayBody() { return payBody; }

            public String getRechargecode() { return rechargecode; }
        }
    }
}
