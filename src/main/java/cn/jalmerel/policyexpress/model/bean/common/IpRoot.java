package cn.jalmerel.policyexpress.model.bean.common;

/**
 * Reply of the locate-by-IP request: the province and city the server places the device in.
 */
public class IpRoot {
    private JsonContentBean JsonContent;

    public JsonContentBean getJsonContent() { return JsonContent; }

    public static class JsonContentBean {
        private int cityId;
        private String cityName;
        private int provinceId;
        private String provinceName;

        public int getCityId() { return cityId; }

        public String getCityName() { return cityName; }

        public int getProvinceId() { return provinceId; }

        public String getProvinceName() { return provinceName; }
    }
}
