/*
 * Holds one product's data as a mutable bean with a field, getter and setter per value and no
 * other logic. Nothing is validated or derived: each setter stores its argument as given and each
 * getter returns the stored value, so a value never set reads as 0, false or null by its Java
 * default. The regular price, the reality price and the upgrade price sit in separate fields, and
 * no code here keeps them consistent; choosing among them is left to callers.
 */
package cn.jalmerel.policyexpress.model.bean.mine;

/**
 * There is no explicit constructor, so the implicit no-argument one is the only way to create an
 * instance, and every field starts at its default.
 */
public class ShopproductinfovosBean {


    private int shopId;
    private int classId;
    private String shopTitle;
    private String shopNo;
    private String keyWords;
    private String shopImg;
    /**
     * A plain int, so a price holds whole numbers only; this class applies no scaling or rounding.
     */
    private int shopPrice;
    private String shopDesc;
    private int shopPv;
    private int shopStatus;
    /**
     * createTime and updateTime are long, so they can hold values beyond int range; nothing here
     * sets them automatically, and they change only through their setters.
     */
    private long createTime;
    private long updateTime;
    private String appKey;
    /**
     * isMain and isDelete are int flags rather than booleans, so any int is accepted, and each
     * reads 0 when never set.
     */
    private int isMain;
    private int isDelete;
    private int deviceType;
    private String methodId;
    private String parameter1;
    private String parameter2;
    /**
     * Declared as Object, parameter3, methodName and methodValue accept a value of any type, so
     * callers must check or cast what they read back.
     */
    private Object parameter3;
    private Object methodName;
    private Object methodValue;

    private String remark;
    /**
     * isDisable and isUpgrade default to false. Their accessors are named isIsDisable/setIsDisable
     * and isIsUpgrade/setIsUpgrade, which under JavaBeans naming expose properties called
     * isDisable and isUpgrade.
     */
    private boolean isDisable;

    private int realityPrice;                 //新用户最低折扣价
    private int upgradePrice;                 //已是会员后的升级价格
    private boolean isUpgrade;              //是否是升级操作
    /**
     * Unlike createTime and updateTime, this time is kept as a String, so no format check or
     * parsing is applied here.
     */
    private String buyShopBackEffectiveTime;
    private String overAllPriceTip;          //总价描述字段


    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getShopTitle() {
        return shopTitle;
    }

    public void setShopTitle(String shopTitle) {
        this.shopTitle = shopTitle;
    }

    public String getShopNo() {
        return shopNo;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public String getShopImg() {
        return shopImg;
    }

    public void setShopImg(String shopImg) {
        this.shopImg = shopImg;
    }

    public int getShopPrice() {
        return shopPrice;
    }

    public void setShopPrice(int shopPrice) {
        this.shopPrice = shopPrice;
    }

    public String getShopDesc() {
        return shopDesc;
    }

    public void setShopDesc(String shopDesc) {
        this.shopDesc = shopDesc;
    }

    public int getShopPv() {
        return shopPv;
    }

    public void setShopPv(int shopPv) {
        this.shopPv = shopPv;
    }

    public int getShopStatus() {
        return shopStatus;
    }

    public void setShopStatus(int shopStatus) {
        this.shopStatus = shopStatus;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public int getIsMain() {
        return isMain;
    }

    public void setIsMain(int isMain) {
        this.isMain = isMain;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getMethodId() {
        return methodId;
    }

    public void setMethodId(String methodId) {
        this.methodId = methodId;
    }

    public String getParameter1() {
        return parameter1;
    }

    public void setParameter1(String parameter1) {
        this.parameter1 = parameter1;
    }

    public String getParameter2() {
        return parameter2;
    }

    public void setParameter2(String parameter2) {
        this.parameter2 = parameter2;
    }

    public Object getParameter3() {
        return parameter3;
    }

    public void setParameter3(Object parameter3) {
        this.parameter3 = parameter3;
    }

    public Object getMethodName() {
        return methodName;
    }

    public void setMethodName(Object methodName) {
        this.methodName = methodName;
    }

    public Object getMethodValue() {
        return methodValue;
    }

    public void setMethodValue(Object methodValue) {
        this.methodValue = methodValue;
    }

    public int getRealityPrice() {
        return realityPrice;
    }

    public void setRealityPrice(int realityPrice) {
        this.realityPrice = realityPrice;
    }

    public int getUpgradePrice() {
        return upgradePrice;
    }

    public void setUpgradePrice(int upgradePrice) {
        this.upgradePrice = upgradePrice;
    }

    public boolean isIsUpgrade() {
        return isUpgrade;
    }

    /**
     * Assigns without this because the parameter name upgrade differs from the field name
     * isUpgrade.
     */
    public void setIsUpgrade(boolean upgrade) {
        isUpgrade = upgrade;
    }

    public boolean isIsDisable() {
        return isDisable;
    }

    public void setIsDisable(boolean disable) {
        isDisable = disable;
    }

    public String getBuyShopBackEffectiveTime() {
        return buyShopBackEffectiveTime;
    }

    public void setBuyShopBackEffectiveTime(String buyShopBackEffectiveTime) {
        this.buyShopBackEffectiveTime = buyShopBackEffectiveTime;
    }

    public String getOverAllPriceTip() {
        return overAllPriceTip;
    }

    public void setOverAllPriceTip(String overAllPriceTip) {
        this.overAllPriceTip = overAllPriceTip;
    }
}
