/*
 * Carries one image reference between screens through a Parcel, writing and reading its single
 * string field.
 */
package cn.jalmerel.policyexpress.model.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image to show in PhotoViewActivity; sourceDir is its URL or local path.
 */
public class ImageBean implements Parcelable {
    private String sourceDir;

    public ImageBean() {
    }

    /**
     * Rebuilds the bean from a parcel made by writeToParcel; the one read here must stay in step
     * with the one write there.
     */
    protected ImageBean(Parcel in) {
        sourceDir = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sourceDir);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field to rebuild beans from a parcel; newArray sizes arrays of them.
     */
    public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>() {
        @Override
        public ImageBean createFromParcel(Parcel in) {
            return new ImageBean(in);
        }

        @Override
        public ImageBean[] newArray(int size) {
            return new ImageBean[size];
        }
    };

    public String getSourceDir() { return sourceDir; }

    public void setSourceDir(String sourceDir) { this.sourceDir = sourceDir; }
}
