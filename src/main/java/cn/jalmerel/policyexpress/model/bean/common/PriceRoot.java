/*
 * Holds a price and discount response whose JsonContentBean wraps a status msg, an int code and a
 * list of ShopproductinfovosBean items. Unlike the sibling roots it has no LoginState field, and
 * it keeps responseTime as a String. All methods are plain accessors, so any price arithmetic
 * happens in whatever code reads the list.
 */
package cn.jalmerel.policyexpress.model.bean.common;

import cn.jalmerel.policyexpress.model.bean.mine.ShopproductinfovosBean;

import java.util.List;

/**
 * description :数据价格折扣
 */
public class PriceRoot {

    private String msg;
    /**
     * Stored as a String rather than a long, so a caller that needs the number must parse it and
     * handle a null or non-numeric value itself.
     */
    private String responseTime;
    private String msgBox;
    private JsonContentBean JsonContent;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(String responseTime) {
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
     * Carries its own msg and int code, separate from the outer msg, so a caller can read two
     * layers of status.
     */
    public static class JsonContentBean {

        private String msg;
        private int code;
        /**
         * These four fields are typed Object, so whatever value is set comes back unconverted, and
         * callers must check its runtime type before casting.
         */
        private Object isupgrade;
        private Object istipsopenall;
        private Object istipsopenallalt;
        private Object shopproductinfovo;
        /**
         * Null until set; the setter keeps the caller's list reference rather than copying it.
         */
        private List<ShopproductinfovosBean> shopproductinfovos;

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

        public Object getIsupgrade() {
            return isupgrade;
        }

        public void setIsupgrade(Object isupgrade) {
            this.isupgrade = isupgrade;
        }


        public Object getIstipsopenallalt() {
            return istipsopenallalt;
        }

        public void setIstipsopenallalt(Object istipsopenallalt) {
            this.istipsopenallalt = istipsopenallalt;
        }

        public Object getShopproductinfovo() {
            return shopproductinfovo;
        }

        public void setShopproductinfovo(Object shopproductinfovo) {
            this.shopproductinfovo = shopproductinfovo;
        }

        public Object getIstipsopenall() {
            return istipsopenall;
        }

        public void setIstipsopenall(Object istipsopenall) {
            this.istipsopenall = istipsopenall;
        }

        public List<ShopproductinfovosBean> getShopproductinfovos() {
            return shopproductinfovos;
        }

        public void setShopproductinfovos(List<ShopproductinfovosBean> shopproductinfovos) {
            this.shopproductinfovos = shopproductinfovos;
        }

    }
}
