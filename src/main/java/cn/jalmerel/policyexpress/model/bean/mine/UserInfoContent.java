/*
 * Carries a user's profile and account state as a mutable, Serializable bean: one private field
 * per value with a plain getter and setter, and no constructor logic, validation or derived
 * values. It keeps identity data (name, email, address, phone), employer and industry data,
 * membership and validity data, phone-binding flags and agreement version codes side by side. Each
 * setter changes only its own field, so fields that describe the same fact can disagree unless
 * callers set them together. Because it is Serializable and no field is transient, every field,
 * tokenKey included, is written when an instance is serialized.
 */
package cn.jalmerel.policyexpress.model.bean.mine;

import java.io.Serializable;

/**
 * Every field is a primitive or a String, so an instance can go through Java serialization without
 * failing on a field type.
 */
public class UserInfoContent implements Serializable {
    /**
     * Serialized bytes are matched against this constant, so changing it makes data written with
     * the old value fail to deserialize with InvalidClassException.
     */
    public static final long serialVersionUID = 1864975258645493734L;

    private int userId;
    /**
     * userSex and userSexName are stored separately, and nothing here maps one to the other, so
     * setting one leaves the other unchanged.
     */
    private int userSex;
    private int userAge;
    private int cityId;
    private String trueName;
    private String email;
    private String address;
    private int industryId;
    private String industryName;
    private String corpname;
    private String duties;
    /**
     * userChannels and userChannelNames are plain Strings rather than collections and are set
     * independently, so splitting several entries apart or pairing them up is up to the reader.
     */
    private String userChannels;
    private String userChannelNames;
    private String userZXID;
    private int companyUserId;
    /**
     * These int flags accept any int value and read 0 when never set; no method turns them into
     * booleans.
     */
    private int isSetPwd;
    private int isMember;
    private String userSexName;
    private String memberGroup;             //用户所属的那个企业下的分组
    private String memberGroupNames;        //当前用户所属的企业下，多个分组名称

    private int memberState;
    /**
     * Returned by its getter exactly as stored, with no masking or expiry check in this class.
     */
    private String tokenKey;

    private int canShareTryMember;

    /**
     * Validity is kept three ways, as an int flag and two Strings, and no setter updates the
     * others, so callers must write all three to keep them consistent.
     */
    private int isValidityTime;
    private String validityTimeStr;
    private String validityTime;

    private int pricingPackageType;
    private String showUserName;

    /**
     * isBindPhone and isNeedBindPhone are independent ints; the class derives neither one from the
     * other or from userphone.
     */
    private int isBindPhone;
    private int isNeedBindPhone;

    /**
     * The version codes are kept as Strings, so no numeric ordering is defined for them here.
     */
    private String registerAgreementVersionCode;
    private String privacyAgreementVersionCode;

    /**
     * userDataComplete is stored as given rather than computed from the profile fields, so it does
     * not change when those fields are set.
     */
    private int userDataComplete;
    /**
     * cityName is not looked up from cityId; the two are set separately.
     */
    private String cityName;
    private String userphone;


    public int getUserSex() {
        return userSex;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    public String getUserSexName() {
        return userSexName;
    }

    public void setUserSexName(String userSexName) {
        this.userSexName = userSexName;
    }

    public int getMemberState() {
        return memberState;
    }

    public void setMemberState(int memberState) {
        this.memberState = memberState;
    }

    public String getShowUserName() {
        return showUserName;
    }

    public void setShowUserName(String showUserName) {
        this.showUserName = showUserName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserAge() {
        return userAge;
    }

    public void setUserAge(int userAge) {
        this.userAge = userAge;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIndustryId() {
        return industryId;
    }

    public void setIndustryId(int industryId) {
        this.industryId = industryId;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public String getCorpname() {
        return corpname;
    }

    public void setCorpname(String corpname) {
        this.corpname = corpname;
    }

    public String getDuties() {
        return duties;
    }

    public void setDuties(String duties) {
        this.duties = duties;
    }

    public String getUserChannels() {
        return userChannels;
    }

    public void setUserChannels(String userChannels) {
        this.userChannels = userChannels;
    }

    public String getUserChannelNames() {
        return userChannelNames;
    }

    public void setUserChannelNames(String userChannelNames) {
        this.userChannelNames = userChannelNames;
    }

    public String getUserZXID() {
        return userZXID;
    }

    public void setUserZXID(String userZXID) {
        this.userZXID = userZXID;
    }

    public int getCompanyUserId() {
        return companyUserId;
    }

    public void setCompanyUserId(int companyUserId) {
        this.companyUserId = companyUserId;
    }

    public int getIsSetPwd() {
        return isSetPwd;
    }

    public void setIsSetPwd(int isSetPwd) {
        this.isSetPwd = isSetPwd;
    }

    public int getIsMember() {
        return isMember;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    public String getTokenKey() {
        return tokenKey;
    }

    public void setTokenKey(String tokenKey) {
        this.tokenKey = tokenKey;
    }

    public String getMemberGroup() {
        return memberGroup;
    }

    public void setMemberGroup(String memberGroup) {
        this.memberGroup = memberGroup;
    }

    public String getMemberGroupNames() {
        return memberGroupNames;
    }

    public void setMemberGroupNames(String memberGroupNames) {
        this.memberGroupNames = memberGroupNames;
    }

    public int getCanShareTryMember() {
        return canShareTryMember;
    }

    public void setCanShareTryMember(int canShareTryMember) {
        this.canShareTryMember = canShareTryMember;
    }

    public int getIsValidityTime() {
        return isValidityTime;
    }

    public void setIsValidityTime(int isValidityTime) {
        this.isValidityTime = isValidityTime;
    }

    public String getValidityTimeStr() {
        return validityTimeStr;
    }

    public void setValidityTimeStr(String validityTimeStr) {
        this.validityTimeStr = validityTimeStr;
    }

    public String getValidityTime() {
        return validityTime;
    }

    public void setValidityTime(String validityTime) {
        this.validityTime = validityTime;
    }

    public int getPricingPackageType() {
        return pricingPackageType;
    }

    public void setPricingPackageType(int pricingPackageType) {
        this.pricingPackageType = pricingPackageType;
    }

    public int getIsBindPhone() {
        return isBindPhone;
    }

    public void setIsBindPhone(int isBindPhone) {
        this.isBindPhone = isBindPhone;
    }

    public int getIsNeedBindPhone() {
        return isNeedBindPhone;
    }

    public void setIsNeedBindPhone(int isNeedBindPhone) {
        this.isNeedBindPhone = isNeedBindPhone;
    }

    public String getRegisterAgreementVersionCode() {
        return registerAgreementVersionCode;
    }

    public void setRegisterAgreementVersionCode(String registerAgreementVersionCode) {
        this.registerAgreementVersionCode = registerAgreementVersionCode;
    }

    public String getPrivacyAgreementVersionCode() {
        return privacyAgreementVersionCode;
    }

    public void setPrivacyAgreementVersionCode(String privacyAgreementVersionCode) {
        this.privacyAgreementVersionCode = privacyAgreementVersionCode;
    }

    public int getUserDataComplete() {
        return userDataComplete;
    }

    public void setUserDataComplete(int userDataComplete) {
        this.userDataComplete = userDataComplete;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getUserphone() {
        return userphone;
    }

    public void setUserphone(String userphone) {
        this.userphone = userphone;
    }
}
