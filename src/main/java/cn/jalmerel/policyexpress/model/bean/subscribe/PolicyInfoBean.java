/*
 * Holds one policy record as plain fields with getters and setters, and flattens it to and from an
 * Android Parcel. The only constructor is the protected Parcel constructor. Code outside this
 * package and its subclasses therefore gets instances through CREATOR.createFromParcel.
 * writeToParcel and that constructor walk the fields in the same fixed order with matching types:
 * longs, ints, strings, and the two booleans encoded as single bytes. The getters and setters do
 * no conversion or checking.
 */
package cn.jalmerel.policyexpress.model.bean.subscribe;

import android.os.Parcel;
import android.os.Parcelable;

public class PolicyInfoBean implements Parcelable{

    /**
     * addTime, publishTime and updateTime are longs, while e_startTime and e_finishTime are ints.
     * Each must keep its matching Parcel call width, writeLong/readLong or writeInt/readInt.
     */
    private long addTime;
    /**
     * Each numeric time has a separate string field, such as addTimeStr for addTime. Neither is
     * derived from the other here, so a caller that changes one must set the other itself.
     */
    private String addTimeStr;
    private int attentionState;
    private int browseCount;
    private String channelNames;
    /**
     * channels and channelNames, types and typeNames, and industryCategories and
     * industryCategoryNames are stored as independent strings. The class keeps no link between
     * them.
     */
    private String channels;
    private String cityAllName;
    private int cityId;
    private String cityName;
    private int declarationStatus;
    private String declarationStatusName;
    /**
     * e_aidMoney1 and e_aidMoney2 are two separate ints with a string companion, e_aidMoneyName.
     * e_staffCount1 and e_staffCount2 are another such pair. The class enforces no order or
     * relation between the values in a pair.
     */
    private int e_aidMoney1;
    private int e_aidMoney2;
    private String e_aidMoneyName;
    private int e_finishTime;
    private String e_finishTimeStr;
    private int e_staffCount1;
    private int e_staffCount2;
    private int e_startTime;
    private String e_startTimeStr;
    private int fileLevel;
    private String fileLevelName;
    /**
     * idX is a String, while cityId and ministryId are ints. The parcel uses
     * writeString/readString for idX and writeInt/readInt for the other two.
     */
    private String idX;
    private String imageUrl;
    private String industryCategories;
    private String industryCategoryNames;
    /**
     * Stored as a Java boolean but carried through the Parcel as one byte. Its getter is named
     * isIsRead.
     */
    private boolean isRead;
    private int ministryId;
    private String ministryName;
    private long publishTime;
    private String publishTimeStr;
    private String siteId;
    private String siteName;
    private String title;
    private String tradeCategories;
    private String typeNames;
    private String types;
    private long updateTime;
    private String updateTimeStr;
    private boolean zcjd_tj_flag;

    /**
     * The constructor must read each value in the order writeToParcel wrote it. Reading a long
     * where an int was written consumes the wrong number of bytes and misaligns every value after
     * it. Strings written as null come back as null.
     */
    protected PolicyInfoBean(Parcel in) {
        addTime = in.readLong();
        addTimeStr = in.readString();
        attentionState = in.readInt();
        browseCount = in.readInt();
        channelNames = in.readString();
        channels = in.readString();
        cityAllName = in.readString();
        cityId = in.readInt();
        cityName = in.readString();
        declarationStatus = in.readInt();
        declarationStatusName = in.readString();
        e_aidMoney1 = in.readInt();
        e_aidMoney2 = in.readInt();
        e_aidMoneyName = in.readString();
        e_finishTime = in.readInt();
        e_finishTimeStr = in.readString();
        e_staffCount1 = in.readInt();
        e_staffCount2 = in.readInt();
        e_startTime = in.readInt();
        e_startTimeStr = in.readString();
        fileLevel = in.readInt();
        fileLevelName = in.readString();
        idX = in.readString();
        imageUrl = in.readString();
        industryCategories = in.readString();
        industryCategoryNames = in.readString();
        // The flag is rebuilt from a byte, where any nonzero byte means true. For example, true is
        // written as 1, 1 != 0 gives true, and 0 gives false.
        isRead = in.readByte() != 0;
        ministryId = in.readInt();
        ministryName = in.readString();
        publishTime = in.readLong();
        publishTimeStr = in.readString();
        siteId = in.readString();
        siteName = in.readString();
        title = in.readString();
        tradeCategories = in.readString();
        typeNames = in.readString();
        types = in.readString();
        updateTime = in.readLong();
        updateTimeStr = in.readString();
        // Uses the same byte encoding as isRead. It is the last value read, so it must stay the
        // last value written.
        zcjd_tj_flag = in.readByte() != 0;
    }

    /**
     * The Parcelable contract needs a public static field named CREATOR. Through it, code that
     * cannot call the protected constructor can still get a PolicyInfoBean from a Parcel.
     */
    public static final Creator<PolicyInfoBean> CREATOR = new Creator<PolicyInfoBean>() {
        @Override
        public PolicyInfoBean createFromParcel(Parcel in) {
            return new PolicyInfoBean(in);
        }

        @Override
        public PolicyInfoBean[] newArray(int size) {
            // Allocates an array whose slots are all null. It does not create any PolicyInfoBean
            // objects.
            return new PolicyInfoBean[size];
        }
    };

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getAddTimeStr() {
        return addTimeStr;
    }

    public void setAddTimeStr(String addTimeStr) {
        this.addTimeStr = addTimeStr;
    }

    public int getAttentionState() {
        return attentionState;
    }

    public void setAttentionState(int attentionState) {
        this.attentionState = attentionState;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    public String getChannelNames() {
        return channelNames;
    }

    public void setChannelNames(String channelNames) {
        this.channelNames = channelNames;
    }

    public String getChannels() {
        return channels;
    }

    public void setChannels(String channels) {
        this.channels = channels;
    }

    public String getCityAllName() {
        return cityAllName;
    }

    public void setCityAllName(String cityAllName) {
        this.cityAllName = cityAllName;
    }

    /**
     * cityId is an int, so an instance whose constructor read no data for it would hold 0, which
     * is indistinguishable here from a real value of 0.
     */
    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getDeclarationStatus() {
        return declarationStatus;
    }

    public void setDeclarationStatus(int declarationStatus) {
        this.declarationStatus = declarationStatus;
    }

    public String getDeclarationStatusName() {
        return declarationStatusName;
    }

    public void setDeclarationStatusName(String declarationStatusName) {
        this.declarationStatusName = declarationStatusName;
    }

    public int getE_aidMoney1() {
        return e_aidMoney1;
    }

    public void setE_aidMoney1(int e_aidMoney1) {
        this.e_aidMoney1 = e_aidMoney1;
    }

    public int getE_aidMoney2() {
        return e_aidMoney2;
    }

    public void setE_aidMoney2(int e_aidMoney2) {
        this.e_aidMoney2 = e_aidMoney2;
    }

    public String getE_aidMoneyName() {
        return e_aidMoneyName;
    }

    public void setE_aidMoneyName(String e_aidMoneyName) {
        this.e_aidMoneyName = e_aidMoneyName;
    }

    public int getE_finishTime() {
        return e_finishTime;
    }

    public void setE_finishTime(int e_finishTime) {
        this.e_finishTime = e_finishTime;
    }

    public String getE_finishTimeStr() {
        return e_finishTimeStr;
    }

    public void setE_finishTimeStr(String e_finishTimeStr) {
        this.e_finishTimeStr = e_finishTimeStr;
    }

    public int getE_staffCount1() {
        return e_staffCount1;
    }

    public void setE_staffCount1(int e_staffCount1) {
        this.e_staffCount1 = e_staffCount1;
    }

    public int getE_staffCount2() {
        return e_staffCount2;
    }

    public void setE_staffCount2(int e_staffCount2) {
        this.e_staffCount2 = e_staffCount2;
    }

    public int getE_startTime() {
        return e_startTime;
    }

    public void setE_startTime(int e_startTime) {
        this.e_startTime = e_startTime;
    }

    public String getE_startTimeStr() {
        return e_startTimeStr;
    }

    public void setE_startTimeStr(String e_startTimeStr) {
        this.e_startTimeStr = e_startTimeStr;
    }

    public int getFileLevel() {
        return fileLevel;
    }

    public void setFileLevel(int fileLevel) {
        this.fileLevel = fileLevel;
    }

    public String getFileLevelName() {
        return fileLevelName;
    }

    public void setFileLevelName(String fileLevelName) {
        this.fileLevelName = fileLevelName;
    }

    public String getIdX() {
        return idX;
    }

    public void setIdX(String idX) {
        this.idX = idX;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIndustryCategories() {
        return industryCategories;
    }

    public void setIndustryCategories(String industryCategories) {
        this.industryCategories = industryCategories;
    }

    public String getIndustryCategoryNames() {
        return industryCategoryNames;
    }

    public void setIndustryCategoryNames(String industryCategoryNames) {
        this.industryCategoryNames = industryCategoryNames;
    }

    /**
     * The getter name keeps the field name isRead with an is prefix in front, giving isIsRead.
     */
    public boolean isIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public int getMinistryId() {
        return ministryId;
    }

    public void setMinistryId(int ministryId) {
        this.ministryId = ministryId;
    }

    public String getMinistryName() {
        return ministryName;
    }

    public void setMinistryName(String ministryName) {
        this.ministryName = ministryName;
    }

    /**
     * publishTime is returned as the stored long. publishTimeStr is not derived from it and is
     * read separately through getPublishTimeStr.
     */
    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public String getPublishTimeStr() {
        return publishTimeStr;
    }

    public void setPublishTimeStr(String publishTimeStr) {
        this.publishTimeStr = publishTimeStr;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTradeCategories() {
        return tradeCategories;
    }

    public void setTradeCategories(String tradeCategories) {
        this.tradeCategories = tradeCategories;
    }

    public String getTypeNames() {
        return typeNames;
    }

    public void setTypeNames(String typeNames) {
        this.typeNames = typeNames;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateTimeStr() {
        return updateTimeStr;
    }

    public void setUpdateTimeStr(String updateTimeStr) {
        this.updateTimeStr = updateTimeStr;
    }

    /**
     * Returns the flag exactly as it was read from the parcel byte or set through setZcjd_tj_flag.
     */
    public boolean isZcjd_tj_flag() {
        return zcjd_tj_flag;
    }

    public void setZcjd_tj_flag(boolean zcjd_tj_flag) {
        this.zcjd_tj_flag = zcjd_tj_flag;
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
     * Writes every value in the same order the Parcel constructor reads them, and the flags
     * argument is never consulted. A new field needs a write here and a read at the same position
     * there, or every later value shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(addTime);
        dest.writeString(addTimeStr);
        dest.writeInt(attentionState);
        dest.writeInt(browseCount);
        dest.writeString(channelNames);
        dest.writeString(channels);
        dest.writeString(cityAllName);
        dest.writeInt(cityId);
        dest.writeString(cityName);
        dest.writeInt(declarationStatus);
        dest.writeString(declarationStatusName);
        // These four ints must stay in this order, e_aidMoney1 then e_aidMoney2 and e_staffCount1
        // then e_staffCount2. Swapping two writes of the same type would not fail, but it would
        // silently swap the values on the receiving side.
        dest.writeInt(e_aidMoney1);
        dest.writeInt(e_aidMoney2);
        dest.writeString(e_aidMoneyName);
        dest.writeInt(e_finishTime);
        dest.writeString(e_finishTimeStr);
        dest.writeInt(e_staffCount1);
        dest.writeInt(e_staffCount2);
        dest.writeInt(e_startTime);
        dest.writeString(e_startTimeStr);
        dest.writeInt(fileLevel);
        dest.writeString(fileLevelName);
        dest.writeString(idX);
        dest.writeString(imageUrl);
        dest.writeString(industryCategories);
        dest.writeString(industryCategoryNames);
        // There is no boolean write used here. true becomes byte 1 and false becomes byte 0, and
        // the constructor turns that byte back into a boolean with != 0.
        dest.writeByte((byte) (isRead ? 1 : 0));
        dest.writeInt(ministryId);
        dest.writeString(ministryName);
        dest.writeLong(publishTime);
        dest.writeString(publishTimeStr);
        dest.writeString(siteId);
        dest.writeString(siteName);
        dest.writeString(title);
        dest.writeString(tradeCategories);
        dest.writeString(typeNames);
        dest.writeString(types);
        dest.writeLong(updateTime);
        dest.writeString(updateTimeStr);
        // This is the final write, matching the constructor's final read of zcjd_tj_flag.
        dest.writeByte((byte) (zcjd_tj_flag ? 1 : 0));
    }
}
