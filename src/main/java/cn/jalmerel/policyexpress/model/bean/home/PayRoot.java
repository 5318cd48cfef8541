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

            public String getPayBody() { return payBody; }

            public String getRechargecode() { return rechargecode; }
        }
    }
}
