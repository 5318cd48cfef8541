/*
 * Holds one paged response envelope whose JsonContent slot carries a single product record, the
 * nested JsonContentDTO, while PageContent and otherInfo stay untyped Object. Each field is
 * reached only through a plain getter and setter pair, so the class keeps no rules of its own, and
 * any paging, login or message checks happen in the code that reads it. Primitive fields start at
 * 0 or false and Object fields at null, so a value that was never set reads the same as an
 * explicit zero.
 */
package cn.jalmerel.policyexpress.model.bean.home;

public class DataPriceRoot {
    /**
     * Field names start with a capital letter while their accessors follow bean casing, so
     * getCurPage maps to a property named curPage. A mapper that binds by field name sees CurPage,
     * one that binds by accessor sees curPage, and renaming either side changes which key is read.
     */
    private int CurPage;
    /**
     * Null until set, so callers of getJsonContent must handle null before reaching any product
     * field.
     */
    private JsonContentDTO JsonContent;
    private int LoginState;
    /**
     * Typed as Object, so whatever is stored comes back without a static type and the caller must
     * cast or inspect it itself.
     */
    private Object PageContent;
    private int PageCount;
    private int canGetNextPage;
    private int msg;
    private String msgBox;
    private Object otherInfo;
    /**
     * Stored as a long, so values beyond the int range, such as 3000000000, fit without overflow.
     */
    private long responseTime;
    private int total;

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

    public int getLoginState() {
        return LoginState;
    }

    public void setLoginState(int LoginState) {
        this.LoginState = LoginState;
    }

    public Object getPageContent() {
        return PageContent;
    }

    public void setPageContent(Object PageContent) {
        this.PageContent = PageContent;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    /**
     * canGetNextPage is an int rather than a boolean, so any stored value, not only 0 or 1,
     * reaches callers unchanged.
     */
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

    /**
     * Static nested class, so it can be created without an outer DataPriceRoot instance; it keeps
     * one product's catalogue, pricing, export and counter fields with no checks between them.
     */
    public static class JsonContentDTO {
        private int productId;
        private String productCode;
        private String productName;
        private String introduce;
        /**
         * price and oldPrice are doubles with no rule tying them together; nothing here keeps
         * oldPrice above price, and arithmetic on them follows binary rounding, for example 0.1 +
         * 0.2 yields 0.30000000000000004.
         */
        private double price;
        private double oldPrice;
        /**
         * priceType, infoType, dataType and exportType are raw ints, each paired with a separate
         * name string where one exists; the code does not keep a number and its name in agreement,
         * so setting one leaves the other unchanged.
         */
        private int priceType;
        private String searchTitle;
        private String searchKeyword;
        private String searchDesc;
        private int infoType;
        private String infoTypeName;
        private int dataType;
        private String dataTypeName;
        private String fileType;
        private String dataExampleUrl;
        private int exportLimit;
        private int exportType;
        private String exportTypeName;
        /**
         * freeCount, payCount and browseCount are independent ints; nothing here increments them
         * or checks that they are non-negative.
         */
        private int freeCount;
        private int payCount;
        private int browseCount;
        private String productSubtitle;
        private String dataContent;
        /**
         * Both quota fields are untyped Object, so their shape is left to whatever fills them,
         * while freeQuotaValue beside them is a plain int.
         */
        private Object normalUserFreeQuotaVO;
        private Object vipFreeQuotaVO;
        private int freeQuotaValue;
        /**
         * Because the field is named isVipFree, its accessors become isIsVipFree and setIsVipFree,
         * so bean-style property lookup sees the name isVipFree for this pair.
         */
        private boolean isVipFree;
        /**
         * Held as Object, so a time value stays in the form it was stored in and is not parsed or
         * converted here.
         */
        private Object dataLastPublishTime;

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getOldPrice() {
            return oldPrice;
        }

        public void setOldPrice(double oldPrice) {
            this.oldPrice = oldPrice;
        }

        public int getPriceType() {
            return priceType;
        }

        public void setPriceType(int priceType) {
            this.priceType = priceType;
        }

        public String getSearchTitle() {
            return searchTitle;
        }

        public void setSearchTitle(String searchTitle) {
            this.searchTitle = searchTitle;
        }

        public String getSearchKeyword() {
            return searchKeyword;
        }

        public void setSearchKeyword(String searchKeyword) {
            this.searchKeyword = searchKeyword;
        }

        public String getSearchDesc() {
            return searchDesc;
        }

        public void setSearchDesc(String searchDesc) {
            this.searchDesc = searchDesc;
        }

        public int getInfoType() {
            return infoType;
        }

        public void setInfoType(int infoType) {
            this.infoType = infoType;
        }

        public String getInfoTypeName() {
            return infoTypeName;
        }

        public void setInfoTypeName(String infoTypeName) {
            this.infoTypeName = infoTypeName;
        }

        public int getDataType() {
            return dataType;
        }

        public void setDataType(int dataType) {
            this.dataType = dataType;
        }

        public String getDataTypeName() {
            return dataTypeName;
        }

        public void setDataTypeName(String dataTypeName) {
            this.dataTypeName = dataTypeName;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public String getDataExampleUrl() {
            return dataExampleUrl;
        }

        public void setDataExampleUrl(String dataExampleUrl) {
            this.dataExampleUrl = dataExampleUrl;
        }

        public int getExportLimit() {
            return exportLimit;
        }

        public void setExportLimit(int exportLimit) {
            this.exportLimit = exportLimit;
        }

        public int getExportType() {
            return exportType;
        }

        public void setExportType(int exportType) {
            this.exportType = exportType;
        }

        public String getExportTypeName() {
            return exportTypeName;
        }

        public void setExportTypeName(String exportTypeName) {
            this.exportTypeName = exportTypeName;
        }

        public int getFreeCount() {
            return freeCount;
        }

        public void setFreeCount(int freeCount) {
            this.freeCount = freeCount;
        }

        public int getPayCount() {
            return payCount;
        }

        public void setPayCount(int payCount) {
            this.payCount = payCount;
        }

        public int getBrowseCount() {
            return browseCount;
        }

        public void setBrowseCount(int browseCount) {
            this.browseCount = browseCount;
        }

        public String getProductSubtitle() {
            return productSubtitle;
        }

        public void setProductSubtitle(String productSubtitle) {
            this.productSubtitle = productSubtitle;
        }

        public String getDataContent() {
            return dataContent;
        }

        public void setDataContent(String dataContent) {
            this.dataContent = dataContent;
        }

        public Object getNormalUserFreeQuotaVO() {
            return normalUserFreeQuotaVO;
        }

        public void setNormalUserFreeQuotaVO(Object normalUserFreeQuotaVO) {
            this.normalUserFreeQuotaVO = normalUserFreeQuotaVO;
        }

        public Object getVipFreeQuotaVO() {
            return vipFreeQuotaVO;
        }

        public void setVipFreeQuotaVO(Object vipFreeQuotaVO) {
            this.vipFreeQuotaVO = vipFreeQuotaVO;
        }

        public int getFreeQuotaValue() {
            return freeQuotaValue;
        }

        public void setFreeQuotaValue(int freeQuotaValue) {
            this.freeQuotaValue = freeQuotaValue;
        }

        public boolean isIsVipFree() {
            return isVipFree;
        }

        public void setIsVipFree(boolean isVipFree) {
            this.isVipFree = isVipFree;
        }

        public Object getDataLastPublishTime() {
            return dataLastPublishTime;
        }

        public void setDataLastPublishTime(Object dataLastPublishTime) {
            this.dataLastPublishTime = dataLastPublishTime;
        }
    }
}
