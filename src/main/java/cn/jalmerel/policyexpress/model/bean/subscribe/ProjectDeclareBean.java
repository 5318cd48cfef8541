/*
 * Holds one project declaration record as twelve mutable fields with plain getters and setters,
 * and makes it Parcelable so it can travel inside an Intent or Bundle. writeToParcel flattens the
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order. The two sequences must stay in step, since a Parcel carries no field names,
 * only values one after another.
 */
package cn.jalmerel.policyexpress.model.bean.subscribe;

import android.os.Parcel;
import android.os.Parcelable;

public class ProjectDeclareBean implements Parcelable {

    private int attentionState;
    private int browseCount;
    private String cityName;
    private String declareStatusName;
    private double foundBegin;
    private double foundEnd;
    private String id;
    /**
     * Held as a boolean in memory but carried through the Parcel as a single byte; see
     * writeToParcel and the constructor.
     */
    private boolean isRead;
    private String postDep;
    private String publishTime;
    private String title;
    private String year;

    /**
     * The only constructor. It rebuilds an instance by reading values in exactly the order
     * writeToParcel wrote them, so adding, removing or reordering a field means changing both
     * methods together, or every later field reads the wrong bytes.
     */
    protected ProjectDeclareBean(Parcel in) {
        attentionState = in.readInt();
        browseCount = in.readInt();
        cityName = in.readString();
        declareStatusName = in.readString();
        foundBegin = in.readDouble();
        foundEnd = in.readDouble();
        id = in.readString();
        // Any nonzero byte becomes true; writeToParcel only ever writes 1 or 0.
        isRead = in.readByte() != 0;
        postDep = in.readString();
        publishTime = in.readString();
        title = in.readString();
        year = in.readString();
    }

    /**
     * Android's Parcelable machinery looks up this factory by its public static name to recreate
     * instances. newArray supplies typed arrays for parcelled arrays of this bean.
     */
    public static final Creator<ProjectDeclareBean> CREATOR = new Creator<ProjectDeclareBean>() {
        @Override
        public ProjectDeclareBean createFromParcel(Parcel in) {
            return new ProjectDeclareBean(in);
        }

        @Override
        public ProjectDeclareBean[] newArray(int size) {
            return new ProjectDeclareBean[size];
        }
    };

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

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDeclareStatusName() {
        return declareStatusName;
    }

    public void setDeclareStatusName(String declareStatusName) {
        this.declareStatusName = declareStatusName;
    }

    public double getFoundBegin() {
        return foundBegin;
    }

    public void setFoundBegin(double foundBegin) {
        this.foundBegin = foundBegin;
    }

    public double getFoundEnd() {
        return foundEnd;
    }

    public void setFoundEnd(double foundEnd) {
        this.foundEnd = foundEnd;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public String getPostDep() {
        return postDep;
    }

    public void setPostDep(String postDep) {
        this.postDep = postDep;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Returns 0 because no field is a file descriptor or other special object that would need a
     * contents flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored and every field is written unconditionally. Null strings go
     * through writeString and come back from readString as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(attentionState);
        dest.writeInt(browseCount);
        dest.writeString(cityName);
        dest.writeString(declareStatusName);
        dest.writeDouble(foundBegin);
        dest.writeDouble(foundEnd);
        dest.writeString(id);
        dest.writeByte((byte) (isRead ? 1 : 0));
        dest.writeString(postDep);
        dest.writeString(publishTime);
        dest.writeString(title);
        dest.writeString(year);
    }
}
