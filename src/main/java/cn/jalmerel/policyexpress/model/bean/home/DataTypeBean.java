package cn.jalmerel.policyexpress.model.bean.home;

/**
 * One exportable data product as a condition tab: dataType 2 policy, 5 project, 8 company.
 * productCode is numeric text.
 */
public class DataTypeBean {
    private String productCode;
    private int dataType;
    private String dataTypeName;

    public String getProductCode() { return productCode; }

    public int getDataType() { return dataType; }

    public String getDataTypeName() { return dataTypeName; }
}
