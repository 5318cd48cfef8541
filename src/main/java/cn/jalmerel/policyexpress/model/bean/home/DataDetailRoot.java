/*
 * Holds a data detail response whose JsonContentDTO describes one data product: names, codes,
 * prices, export and info types, counts and two free quota objects. The outer class adds paging, a
 * total, a canGetNextPage int and status fields, and every class here has only plain getters and
 * setters. VipFreeQuotaVODTO and NormalUserFreeQuotaVODTO share the same field names but differ in
 * one field's type, so values move between them only with a conversion.
 */
package cn.jalmerel.policyexpress.model.bean.home;

/**
 * description :  数据栏-数据详情
 */
public class DataDetailRoot {

    private int msg;
    private String msgBox;
    private int LoginState;
    private long responseTime;
    private int total;
    /**
     * Null until setJsonContent runs, so any getter chain through getJsonContent needs a null
     * check first.
     */
    private JsonContentDTO JsonContent;
    private int CurPage;
    private int PageCount;
    /**
     * Kept as an int rather than a boolean, so a caller must compare it to a value to decide
     * whether to request another page.
     */
    private int canGetNextPage;


    /**
     * Typed Object, so whatever value is set comes back unconverted, and callers must check its
     * runtime type before casting.
     */
    private Object PageContent;
    private Object otherInfo;

    public int getCanGetNextPage() {
        return canGetNextPage;
    }

    public void setCanGetNextPage(int canGetNextPage) {
        this.canGetNextPage = canGetNextPage;
    }

    public int getMsg() {
        return msg;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public String getMsgBox() {
        return msgBox;
    }

    public void setMsgBox(String msgBox) {
        this.msgBox = msgBox;
    }

    public Object getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(Object otherInfo) {
        this.otherInfo = otherInfo;
    }

    public long getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCurPage() {
        return CurPage;
    }

    public void setCurPage(int CurPage) {
        this.CurPage = CurPage;
    }

    public JsonContentDTO getJsonContent() {
        return JsonContent;
    }

    public void setJsonContent(JsonContentDTO JsonContent) {
        this.JsonContent = JsonContent;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public Object getPageContent() {
        return PageContent;
    }

    public void setPageContent(Object PageContent) {
        this.PageContent = PageContent;
    }

    /**
     * Static nested, so it can be built and filled without an outer DataDetailRoot. Its int,
     * double and boolean fields default to 0, 0.0 and false, and its String and nested object
     * fields default to null.
     */
    public static class JsonContentDTO {

        /**
         * freeCount, exportLimit and payCount are ints with no range check, so a negative value
         * set here is returned unchanged.
         */
        private int freeCount;
        private int exportLimit;
        private int payCount;
        private String dataExampleUrl;
        private String productSubtitle;
        private String dataTypeName;
        /**
         * Two quota objects of different types; either may be null on its own, since nothing ties
         * their setters together.
         */
        private VipFreeQuotaVODTO vipFreeQuotaVO;
        private NormalUserFreeQuotaVODTO normalUserFreeQuotaVO;
        /**
         * exportTypeName, infoTypeName and dataTypeName are Strings stored apart from the int
         * exportType, infoType and dataType. No method here keeps a number and its name in step,
         * so setting one leaves the other unchanged.
         */
        private String exportTypeName;
        private String infoTypeName;
        private String introduce;
        private String productCode;
        private int dataType;

        /**
         * productId is an int while productCode is a String, so the product is carried under two
         * separate keys that nothing here keeps consistent.
         */
        private int productId;
        private String searchDesc;
        private String searchKeyword;
        private String searchTitle;
        private int exportType;
        private String fileType;
        private String productName;
        private int infoType;
        /**
         * price and oldPrice are doubles, so binary rounding applies. For example, 0.1 plus 0.2
         * gives 0.30000000000000004, which matters if a caller subtracts the two to show a
         * discount.
         */
        private double price;
        private int priceType;
        /**
         * The getter for this field is named isIsVipFree, keeping the is prefix of the field, so
         * callers must use that exact name.
         */
        private boolean isVipFree;
        /**
         * Kept as a String, so ordering or comparing publish times needs parsing by the caller.
         */
        private String dataLastPublishTime;
        private double oldPrice;
        private String dataContent;

        /**
         * A double at the product level; the VIP quota also uses a double, while the normal user
         * quota uses an int.
         */
        private double freeQuotaValue;

        private int browseCount;

        /**
         * The accessors for browseCount come first among the methods, although the field is
         * declared last; member order has no effect in Java.
         */
        public int getBrowseCount() {
            return browseCount;
        }

        public void setBrowseCount(int browseCount) {
            this.browseCount = browseCount;
        }


        public int getFreeCount() {
            return freeCount;
        }

        public void setFreeCount(int freeCount) {
            this.freeCount = freeCount;
        }

        public int getExportLimit() {
            return exportLimit;
        }

        public void setExportLimit(int exportLimit) {
            this.exportLimit = exportLimit;
        }

        public int getPayCount() {
            return payCount;
        }

        public void setPayCount(int payCount) {
            this.payCount = payCount;
        }

        public String getDataExampleUrl() {
            return dataExampleUrl;
        }

        public void setDataExampleUrl(String dataExampleUrl) {
            this.dataExampleUrl = dataExampleUrl;
        }

        public String getProductSubtitle() {
            return productSubtitle;
        }

        public void setProductSubtitle(String productSubtitle) {
            this.productSubtitle = productSubtitle;
        }

        public String getDataTypeName() {
            return dataTypeName;
        }

        public void setDataTypeName(String dataTypeName) {
            this.dataTypeName = dataTypeName;
        }

        public VipFreeQuotaVODTO getVipFreeQuotaVO() {
            return vipFreeQuotaVO;
        }

        public void setVipFreeQuotaVO(VipFreeQuotaVODTO vipFreeQuotaVO) {
            this.vipFreeQuotaVO = vipFreeQuotaVO;
        }

        public NormalUserFreeQuotaVODTO getNormalUserFreeQuotaVO() {
            return normalUserFreeQuotaVO;
        }

        public void setNormalUserFreeQuotaVO(NormalUserFreeQuotaVODTO normalUserFreeQuotaVO) {
            this.normalUserFreeQuotaVO = normalUserFreeQuotaVO;
        }

        public String getExportTypeName() {
            return exportTypeName;
        }

        public void setExportTypeName(String exportTypeName) {
            this.exportTypeName = exportTypeName;
        }

        public String getInfoTypeName() {
            return infoTypeName;
        }

        public void setInfoTypeName(String infoTypeName) {
            this.infoTypeName = infoTypeName;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public int getDataType() {
            return dataType;
        }

        public void setDataType(int dataType) {
            this.dataType = dataType;
        }


        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getSearchDesc() {
            return searchDesc;
        }

        public void setSearchDesc(String searchDesc) {
            this.searchDesc = searchDesc;
        }

        public String getSearchKeyword() {
            return searchKeyword;
        }

        public void setSearchKeyword(String searchKeyword) {
            this.searchKeyword = searchKeyword;
        }

        public String getSearchTitle() {
            return searchTitle;
        }

        public void setSearchTitle(String searchTitle) {
            this.searchTitle = searchTitle;
        }

        public int getExportType() {
            return exportType;
        }

        public void setExportType(int exportType) {
            this.exportType = exportType;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public int getInfoType() {
            return infoType;
        }

        public void setInfoType(int infoType) {
            this.infoType = infoType;
        }

        /**
         * Returns 0.0 until set, which a caller cannot tell apart from a real zero price.
         */
        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getPriceType() {
            return priceType;
        }

        public void setPriceType(int priceType) {
            this.priceType = priceType;
        }

        /**
         * Returns the primitive field, so an unset value reads as false.
         */
        public boolean isIsVipFree() {
            return isVipFree;
        }

        public void setIsVipFree(boolean isVipFree) {
            this.isVipFree = isVipFree;
        }

        public String getDataLastPublishTime() {
            return dataLastPublishTime;
        }

        public void setDataLastPublishTime(String dataLastPublishTime) {
            this.dataLastPublishTime = dataLastPublishTime;
        }

        public double getOldPrice() {
            return oldPrice;
        }

        public void setOldPrice(double oldPrice) {
            this.oldPrice = oldPrice;
        }

        public String getDataContent() {
            return dataContent;
        }

        public void setDataContent(String dataContent) {
            this.dataContent = dataContent;
        }

        public double getFreeQuotaValue() {
            return freeQuotaValue;
        }

        public void setFreeQuotaValue(double freeQuotaValue) {
            this.freeQuotaValue = freeQuotaValue;
        }

        /**
         * Holds one VIP quota record: ids, a note, a time type int, a member type int and a double
         * quota value. Static nested, so it can be created apart from the outer classes.
         */
        public static class VipFreeQuotaVODTO {

            private int productId;
            private String freeQuotaNote;
            /**
             * freeTimeType and membertype are plain ints with no range check in their setters, so
             * any int, including a negative one, is stored.
             */
            private int freeTimeType;
            private int freeQuotaId;
            /**
             * A double, so a fractional quota such as 2.5 is kept. The matching field in
             * NormalUserFreeQuotaVODTO is an int, and an int cast would drop the .5, giving 2.
             */
            private double freeQuotaValue;
            private int membertype;

            public int getProductId() {
                return productId;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public String getFreeQuotaNote() {
                return freeQuotaNote;
            }

            public void setFreeQuotaNote(String freeQuotaNote) {
                this.freeQuotaNote = freeQuotaNote;
            }

            public int getFreeTimeType() {
                return freeTimeType;
            }

            public void setFreeTimeType(int freeTimeType) {
                this.freeTimeType = freeTimeType;
            }

            public int getFreeQuotaId() {
                return freeQuotaId;
            }

            public void setFreeQuotaId(int freeQuotaId) {
                this.freeQuotaId = freeQuotaId;
            }

            public double getFreeQuotaValue() {
                return freeQuotaValue;
            }

            public void setFreeQuotaValue(double freeQuotaValue) {
                this.freeQuotaValue = freeQuotaValue;
            }

            /**
             * The lower-case spelling of membertype is kept in the accessor names getMembertype
             * and setMembertype.
             */
            public int getMembertype() {
                return membertype;
            }

            public void setMembertype(int membertype) {
                this.membertype = membertype;
            }
        }

        /**
         * Has the same field set as VipFreeQuotaVODTO except that freeQuotaValue is an int, so the
         * two classes share no type and each needs its own handling.
         */
        public static class NormalUserFreeQuotaVODTO {

            private int productId;
            private String freeQuotaNote;
            private int freeTimeType;
            private int freeQuotaId;
            /**
             * An int, so only whole quota values fit; a value of 2.5 must be cut to 2 by the
             * caller before it can be stored.
             */
            private int freeQuotaValue;
            private int membertype;

            public int getProductId() {
                return productId;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public String getFreeQuotaNote() {
                return freeQuotaNote;
            }

            public void setFreeQuotaNote(String freeQuotaNote) {
                this.freeQuotaNote = freeQuotaNote;
            }

            public int getFreeTimeType() {
                return freeTimeType;
            }

            public void setFreeTimeType(int freeTimeType) {
                this.freeTimeType = freeTimeType;
            }

            public int getFreeQuotaId() {
                return freeQuotaId;
            }

            public void setFreeQuotaId(int freeQuotaId) {
                this.freeQuotaId = freeQuotaId;
            }

            /**
             * Returns 0 until set, the same value a real zero quota would give.
             */
            public int getFreeQuotaValue() {
                return freeQuotaValue;
            }

            public void setFreeQuotaValue(int freeQuotaValue) {
                this.freeQuotaValue = freeQuotaValue;
            }

            public int getMembertype() {
                return membertype;
            }

            public void setMembertype(int membertype) {
                this.membertype = membertype;
            }
        }
    }
}
