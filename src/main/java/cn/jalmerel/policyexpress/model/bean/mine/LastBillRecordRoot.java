/*
 * Holds the response for a single most recent invoice application: msg, LoginState, responseTime
 * and msgBox around a nested JsonContentBean. The sample in the comment below lists the response
 * keys, and the field names follow them, including the capital letters in LoginState and
 * JsonContent. Every accessor only stores and returns a value, with no conversion between the
 * sample's value types and the declared ones.
 */
package cn.jalmerel.policyexpress.model.bean.mine;

public class LastBillRecordRoot {

    /**
     * msg : 上一次申请记录详情
     * LoginState : 2
     * responseTime : 1526979984015
     * JsonContent : {"id":13,"userId":9,"invoiceType":5,"applyTime":1526893588,"email":"user@mail.example","taxCode":'',"totalMoney":6500,"companyName":"1231231","receiver":"eww","invoiceState":1,"institutionType":1,"tel":"13800000000","invoiceTypeName":"增值税电子专用发票","applyTimeStr":"2018-05-21 15:59","invoiceStateName":"开票中"}
     * msgBox :
     */

    private String msg;
    /**
     * Stays 0 if never set, and that can't be told apart from a real 0.
     */
    private int LoginState;
    private long responseTime;
    /**
     * Null when no record was set; reach the nested fields only after a null check on
     * getJsonContent().
     */
    private JsonContentBean JsonContent;
    private String msgBox;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getLoginState() {
        return LoginState;
    }

    public void setLoginState(int LoginState) {
        this.LoginState = LoginState;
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
     * Declares the same fourteen fields as InvoiceBean, but as a separate static nested class. A
     * value of one type can't be passed where the other is expected without copying field by
     * field. The sample's userId key has no matching field here.
     */
    public static class JsonContentBean {
        /**
         * id : 13
         * userId : 9
         * invoiceType : 5
         * applyTime : 1526893588
         * email : user@mail.example
         * taxCode : '
         * totalMoney : 6500
         * companyName : 1231231
         * receiver : eww
         * invoiceState : 1
         * institutionType : 1
         * tel : 13800000000
         * invoiceTypeName : 增值税电子专用发票
         * applyTimeStr : 2018-05-21 15:59
         * invoiceStateName : 开票中
         */

        private int id;
        private int invoiceType;
        /**
         * A String; the sample gives a bare number for this key, and this class does no conversion
         * between the two.
         */
        private String applyTime;
        private String email;
        private String taxCode;
        /**
         * An int with no unit applied, so the sample's 6500 passes through getTotalMoney
         * unchanged.
         */
        private int totalMoney;
        private String companyName;
        private String receiver;
        /**
         * invoiceState and invoiceStateName are stored independently, and nothing here keeps the
         * code and its text in step; the same holds for invoiceType and invoiceTypeName.
         */
        private int invoiceState;
        private int institutionType;
        private String tel;
        private String invoiceTypeName;
        /**
         * A separate formatted text field, not computed from applyTime.
         */
        private String applyTimeStr;
        private String invoiceStateName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getInvoiceType() {
            return invoiceType;
        }

        public void setInvoiceType(int invoiceType) {
            this.invoiceType = invoiceType;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getTaxCode() {
            return taxCode;
        }

        public void setTaxCode(String taxCode) {
            this.taxCode = taxCode;
        }

        public int getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(int totalMoney) {
            this.totalMoney = totalMoney;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public int getInvoiceState() {
            return invoiceState;
        }

        public void setInvoiceState(int invoiceState) {
            this.invoiceState = invoiceState;
        }

        public int getInstitutionType() {
            return institutionType;
        }

        public void setInstitutionType(int institutionType) {
            this.institutionType = institutionType;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getInvoiceTypeName() {
            return invoiceTypeName;
        }

        public void setInvoiceTypeName(String invoiceTypeName) {
            this.invoiceTypeName = invoiceTypeName;
        }

        public String getApplyTimeStr() {
            return applyTimeStr;
        }

        public void setApplyTimeStr(String applyTimeStr) {
            this.applyTimeStr = applyTimeStr;
        }

        public String getInvoiceStateName() {
            return invoiceStateName;
        }

        public void setInvoiceStateName(String invoiceStateName) {
            this.invoiceStateName = invoiceStateName;
        }
    }
}
