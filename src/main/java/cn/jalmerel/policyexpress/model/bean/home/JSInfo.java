/*
 * Holds an event description made of two int codes, eventType and showType, plus a nested DataDTO
 * carrying a target id, a target type code and a link. Fields are set and read only through
 * accessors, and data stays null until set, so callers must check it before reading the nested
 * values.
 */
package cn.jalmerel.policyexpress.model.bean.home;

public class JSInfo {

    private int eventType;
    private int showType;
    private DataDTO data;

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private String relateId;//跳转的id
        private int urlType;//跳转的类型
        private String jumpUrl;//跳转的链接地址

        public String getRelateId() {
            return relateId;
        }

        public void setRelateId(String relateId) {
            this.relateId = relateId;
        }

        public int getUrlType() {
            return urlType;
        }

        public void setUrlType(int urlType) {
            this.urlType = urlType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }
}
