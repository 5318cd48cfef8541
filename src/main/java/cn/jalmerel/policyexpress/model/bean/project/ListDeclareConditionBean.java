/*
 * Carries one declare condition's code, name, two integer type codes and configured value, and
 * moves it between Android components through a Parcel. The Parcel constructor and writeToParcel
 * are a matched pair: writeToParcel writes five values in a fixed order, and the constructor reads
 * them back in that same order, so the two must be edited together. CREATOR is the entry point the
 * platform calls to rebuild instances.
 */
package cn.jalmerel.policyexpress.model.bean.project;

import android.os.Parcel;
import android.os.Parcelable;

public class ListDeclareConditionBean implements Parcelable {
    private String declareConditionConfigCode;
    private String declareConditionName;
    private int declareConditionType;
    private int declareConditionValueType;
    private String declareConditionConfigValue;

    /**
     * This is the only constructor and it is protected, so code outside the package and subclasses
     * gets instances only through CREATOR and then changes them with the setters. Its reads mirror
     * writeToParcel exactly. For code "A", name "B", type 1, value type 2 and value "C", the
     * parcel holds A, B, 1, 2, C and is read back in that order. Swapping the two readInt lines
     * would silently exchange the two type codes, because both are ints and nothing fails.
     */
    protected ListDeclareConditionBean(Parcel in) {
        declareConditionConfigCode = in.readString();
        declareConditionName = in.readString();
        declareConditionType = in.readInt();
        declareConditionValueType = in.readInt();
        declareConditionConfigValue = in.readString();
    }

    public static final Creator<ListDeclareConditionBean> CREATOR = new Creator<ListDeclareConditionBean>() {
        @Override
        public ListDeclareConditionBean createFromParcel(Parcel in) {
            return new ListDeclareConditionBean(in);
        }

        @Override
        public ListDeclareConditionBean[] newArray(int size) {
            return new ListDeclareConditionBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flag mask is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(declareConditionConfigCode);
        parcel.writeString(declareConditionName);
        parcel.writeInt(declareConditionType);
        parcel.writeInt(declareConditionValueType);
        parcel.writeString(declareConditionConfigValue);
    }

    public String getDeclareConditionConfigCode() {
        return declareConditionConfigCode;
    }

    public void setDeclareConditionConfigCode(String declareConditionConfigCode) {
        this.declareConditionConfigCode = declareConditionConfigCode;
    }

    public String getDeclareConditionName() {
        return declareConditionName;
    }

    public void setDeclareConditionName(String declareConditionName) {
        this.declareConditionName = declareConditionName;
    }

    public int getDeclareConditionType() {
        return declareConditionType;
    }

    public void setDeclareConditionType(int declareConditionType) {
        this.declareConditionType = declareConditionType;
    }

    public int getDeclareConditionValueType() {
        return declareConditionValueType;
    }

    public void setDeclareConditionValueType(int declareConditionValueType) {
        this.declareConditionValueType = declareConditionValueType;
    }

    public String getDeclareConditionConfigValue() {
        return declareConditionConfigValue;
    }

    public void setDeclareConditionConfigValue(String declareConditionConfigValue) {
        this.declareConditionConfigValue = declareConditionConfigValue;
    }
}
