/*
 * Holds one subscription record as plain fields with getters and setters, and lets the record
 * cross Android component boundaries by flattening it into a Parcel. writeToParcel writes the
 * values one after another, and the Parcel constructor, reached through CREATOR.createFromParcel,
 * reads them back in exactly the same sequence and with the same types. The public no-argument
 * constructor is the other way to get an instance, and the setters then fill it. The class does no
 * validation or conversion: every getter returns the field as stored, and every setter overwrites
 * it.
 */
package cn.jalmerel.policyexpress.model.bean.project;

import android.os.Parcel;
import android.os.Parcelable;

import cn.jalmerel.policyexpress.model.bean.subscribe.PolicyInfoBean;
import cn.jalmerel.policyexpress.model.bean.subscribe.ProjectDeclareBean;

/**
 * Implements Parcelable, so an instance can be put into a Bundle or Intent and rebuilt on the
 * other side through the static CREATOR field.
 */
public class SubscribeBean implements Parcelable {

    private int isUse;
    private String ministryNames;
    private String industryIds;
    /**
     * The string and numeric forms of a time are separate fields, and nothing here derives one
     * from the other. Calling setLastHandlerHasInfoTime leaves lastHandlerHasInfoTimeStr
     * unchanged, so a caller that changes one must set both.
     */
    private String lastHandlerHasInfoTimeStr;
    private String cityNames;
    private long lastHandlerHasInfoTime;
    private long lastHandlerAddTime;
    private int type;
    /**
     * Held by reference. getProjectDeclareVO hands back this same object, so a change made through
     * the returned object is seen by every holder of this bean.
     */
    private ProjectDeclareBean projectDeclareVO;
    private String addtimeStr;
    private String updatetimeStr;
    private String industryNames;
    /**
     * Id-style strings such as fileLevels, industryIds, cityIds and ministrys each have a matching
     * names string. The class keeps no link between a pair, so updating the ids does not touch the
     * names.
     */
    private String fileLevels;
    private String addtime;
    private int newmessagecount;
    private String ministrys;
    private int keywordType;
    private PolicyInfoBean policyInfo;
    private String fileLevelNames;
    private String id;
    private String policyTypes;
    private String keyword;
    private String updatetime;
    private String cityIds;
    private String policyTypeNames;

    /**
     * Leaves every field at its Java default: 0 for the ints and longs, and null for the strings
     * and the two nested beans.
     */
    public SubscribeBean(){

    }

    /**
     * A Parcel carries no field names, only values in sequence. This constructor must read the
     * same types in the same order that writeToParcel wrote them. If a readInt sits where a string
     * was written, that value and every value after it come back shifted or garbled.
     */
    protected SubscribeBean(Parcel in) {
        isUse = in.readInt();
        ministryNames = in.readString();
        industryIds = in.readString();
        lastHandlerHasInfoTimeStr = in.readString();
        cityNames = in.readString();
        // These two longs take readLong because writeToParcel writes them with writeLong. Using
        // readInt here would consume only half of each value and misalign the reads that follow.
        lastHandlerHasInfoTime = in.readLong();
        lastHandlerAddTime = in.readLong();
        type = in.readInt();
        addtimeStr = in.readString();
        updatetimeStr = in.readString();
        industryNames = in.readString();
        fileLevels = in.readString();
        addtime = in.readString();
        // newmessagecount is read as an int between two strings. This matches its writeInt
        // position between addtime and ministrys.
        newmessagecount = in.readInt();
        ministrys = in.readString();
        keywordType = in.readInt();
        fileLevelNames = in.readString();
        id = in.readString();
        policyTypes = in.readString();
        keyword = in.readString();
        updatetime = in.readString();
        cityIds = in.readString();
        policyTypeNames = in.readString();
    }

    /**
     * The Parcelable contract needs a public static field named CREATOR. The framework calls
     * createFromParcel to rebuild one instance, and calls newArray when it needs a typed array of
     * them.
     */
    public static final Creator<SubscribeBean> CREATOR = new Creator<SubscribeBean>() {
        @Override
        public SubscribeBean createFromParcel(Parcel in) {
            return new SubscribeBean(in);
        }

        @Override
        public SubscribeBean[] newArray(int size) {
            // Allocates an array whose slots are all null. No SubscribeBean objects are created
            // here.
            return new SubscribeBean[size];
        }
    };

    public int getIsUse() {
        return isUse;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public String getMinistryNames() {
        return ministryNames;
    }

    public void setMinistryNames(String ministryNames) {
        this.ministryNames = ministryNames;
    }

    public String getIndustryIds() {
        return industryIds;
    }

    public void setIndustryIds(String industryIds) {
        this.industryIds = industryIds;
    }

    public String getLastHandlerHasInfoTimeStr() {
        return lastHandlerHasInfoTimeStr;
    }

    public void setLastHandlerHasInfoTimeStr(String lastHandlerHasInfoTimeStr) {
        this.lastHandlerHasInfoTimeStr = lastHandlerHasInfoTimeStr;
    }

    public String getCityNames() {
        return cityNames;
    }

    public void setCityNames(String cityNames) {
        this.cityNames = cityNames;
    }

    public long getLastHandlerHasInfoTime() {
        return lastHandlerHasInfoTime;
    }

    public void setLastHandlerHasInfoTime(long lastHandlerHasInfoTime) {
        this.lastHandlerHasInfoTime = lastHandlerHasInfoTime;
    }

    public long getLastHandlerAddTime() {
        return lastHandlerAddTime;
    }

    public void setLastHandlerAddTime(long lastHandlerAddTime) {
        this.lastHandlerAddTime = lastHandlerAddTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the stored reference itself, not a copy. The value is null until setProjectDeclareVO
     * is called on an instance made with the no-argument constructor.
     */
    public ProjectDeclareBean getProjectDeclareVO() {
        return projectDeclareVO;
    }

    public void setProjectDeclareVO(ProjectDeclareBean projectDeclareVO) {
        this.projectDeclareVO = projectDeclareVO;
    }

    public String getAddtimeStr() {
        return addtimeStr;
    }

    public void setAddtimeStr(String addtimeStr) {
        this.addtimeStr = addtimeStr;
    }

    public String getUpdatetimeStr() {
        return updatetimeStr;
    }

    public void setUpdatetimeStr(String updatetimeStr) {
        this.updatetimeStr = updatetimeStr;
    }

    public String getIndustryNames() {
        return industryNames;
    }

    public void setIndustryNames(String industryNames) {
        this.industryNames = industryNames;
    }

    public String getFileLevels() {
        return fileLevels;
    }

    public void setFileLevels(String fileLevels) {
        this.fileLevels = fileLevels;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public int getNewmessagecount() {
        return newmessagecount;
    }

    public void setNewmessagecount(int newmessagecount) {
        this.newmessagecount = newmessagecount;
    }

    public String getMinistrys() {
        return ministrys;
    }

    public void setMinistrys(String ministrys) {
        this.ministrys = ministrys;
    }

    public int getKeywordType() {
        return keywordType;
    }

    public void setKeywordType(int keywordType) {
        this.keywordType = keywordType;
    }

    public String getFileLevelNames() {
        return fileLevelNames;
    }

    public void setFileLevelNames(String fileLevelNames) {
        this.fileLevelNames = fileLevelNames;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPolicyTypes() {
        return policyTypes;
    }

    public void setPolicyTypes(String policyTypes) {
        this.policyTypes = policyTypes;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getCityIds() {
        return cityIds;
    }

    public void setCityIds(String cityIds) {
        this.cityIds = cityIds;
    }

    public String getPolicyTypeNames() {
        return policyTypeNames;
    }

    public void setPolicyTypeNames(String policyTypeNames) {
        this.policyTypeNames = policyTypeNames;
    }

    /**
     * Returns the stored PolicyInfoBean reference as it is, so the caller shares that object with
     * this bean.
     */
    public PolicyInfoBean getPolicyInfo() {
        return policyInfo;
    }

    public void setPolicyInfo(PolicyInfoBean policyInfo) {
        this.policyInfo = policyInfo;
    }



    /**
     * Returns 0 because no field is a file descriptor, so there are no special objects to report
     * to the framework.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the values in the fixed order the Parcel constructor reads them, and the flags
     * argument is never consulted. Adding a field means adding a write here and a read at the same
     * position in the constructor. A null string is accepted by writeString and comes back as null
     * from readString.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isUse);
        dest.writeString(ministryNames);
        dest.writeString(industryIds);
        dest.writeString(lastHandlerHasInfoTimeStr);
        dest.writeString(cityNames);
        dest.writeLong(lastHandlerHasInfoTime);
        dest.writeLong(lastHandlerAddTime);
        // type and the other int fields take writeInt, so the constructor must use readInt at the
        // same positions.
        dest.writeInt(type);
        dest.writeString(addtimeStr);
        dest.writeString(updatetimeStr);
        dest.writeString(industryNames);
        dest.writeString(fileLevels);
        dest.writeString(addtime);
        dest.writeInt(newmessagecount);
        dest.writeString(ministrys);
        dest.writeInt(keywordType);
        dest.writeString(fileLevelNames);
        dest.writeString(id);
        dest.writeString(policyTypes);
        dest.writeString(keyword);
        dest.writeString(updatetime);
        dest.writeString(cityIds);
        // policyTypeNames is the last value written and also the last value read. Any new value
        // should be appended after it in both places.
        dest.writeString(policyTypeNames);
    }
}
