/*
 * Holds one invoice application record. It carries an id, buyer details (companyName, taxCode,
 * receiver, tel, email), a totalMoney amount, and int codes for type, state and institution,
 * several of which sit beside a text field of a similar name. Accessors are plain reads and writes
 * with no validation or conversion, so a code and its text can disagree when they are set
 * separately.
 */
package cn.jalmerel.policyexpress.model.bean.mine;

public class InvoiceBean {
    private int id;
    /**
     * A String holding raw text, parsed nowhere in this class; applyTimeStr below is a separate
     * field that is never derived from it.
     */
    private String applyTime;
    private String email;
    private String taxCode;
    /**
     * An int amount with no unit or scale applied in this class.
     */
    private int totalMoney;
    private String companyName;
    /**
     * invoiceType and invoiceState are int codes; invoiceTypeName and invoiceStateName are set
     * independently and are never looked up from the codes.
     */
    private int invoiceType;
    private int invoiceState;
    private int institutionType;
    private String receiver;
    private String tel;
    private String invoiceTypeName;
    private String applyTimeStr;
    private String invoiceStateName;

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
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

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(int totalMoney) {
        this.totalMoney = totalMoney;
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

    public String getTaxCode() {
        return taxCode;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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
}
