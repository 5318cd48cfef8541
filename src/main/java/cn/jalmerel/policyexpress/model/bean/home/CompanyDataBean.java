/*
 * Holds the choices made on the export-condition screen so they can pass between activities in a
 * Parcel. Each id-like field has a matching display field: cityIds beside cityNames, year beside
 * yearName, productCode beside productName. Only productCode, cityNames, year and yearName can be
 * read back through getters.
 */
package cn.jalmerel.policyexpress.model.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Export conditions of the company data product, passed between the condition and data screens
 * and sent as exportCondition (Gson). Fields are read back in writeToParcel's order.
 */
public class CompanyDataBean implements Parcelable {
    private int productCode;// 产品编码
    private String productName;// 产品名称
    private String cityIds;// 地区
    private String cityNames;// 地区名称
    private String year;// 年份
    private String yearName;// 年份名称

    public CompanyDataBean() {
    }

    /**
     * Reads an int and then five strings; this order must match writeToParcel exactly, or each
     * field takes its neighbour's value.
     */
    protected CompanyDataBean(Parcel in) {
        productCode = in.readInt();
        productName = in.readString();
        cityIds = in.readString();
        cityNames = in.readString();
        year = in.readString();
        yearName = in.readString();
    }

    /**
     * Write order is productCode, productName, cityIds, cityNames, year, yearName; a new field
     * must go at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(productCode);
        dest.writeString(productName);
        dest.writeString(cityIds);
        dest.writeString(cityNames);
        dest.writeString(year);
        dest.writeString(yearName);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android needs this to recreate the bean on the receiving side of the Parcel.
     */
    public static final Creator<CompanyDataBean> CREATOR = new Creator<CompanyDataBean>() {
        @Override
        public CompanyDataBean createFromParcel(Parcel in) {
            return new CompanyDataBean(in);
        }

        @Override
        public CompanyDataBean[] newArray(int size) {
            return new CompanyDataBean[size];
        }
    };

    public int getProductCode() { return productCode; }

    public void setProductCode(int productCode) { this.productCode = productCode; }

    public void setProductName(String productName) { this.productName = productName; }

    public void setCityIds(String cityIds) { this.cityIds = cityIds; }

    public String getCityNames() { return cityNames; }

    public void setCityNames(String cityNames) { this.cityNames = cityNames; }

    public String getYear() { return year; }

    public void setYear(String year) { this.year = year; }

    public String getYearName() { return yearName; }

    public void setYearName(String yearName) { this.yearName = yearName; }
}
