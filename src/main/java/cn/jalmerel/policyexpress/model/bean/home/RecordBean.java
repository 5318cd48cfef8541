/*
 * Holds one export-record row; the file kind sits one level down in dataProductVO, so reading it
 * needs that object first.
 */
package cn.jalmerel.policyexpress.model.bean.home;

/**
 * One data export record; generateStatus tells whether the file is ready, dataProductVO.fileType
 * its kind.
 */
public class RecordBean {
    private String purchaseRecordId;
    private String title;
    private String exportTime;
    /**
     * The status is an int code paired with generateStatusName for its label; the mapping from
     * code to label is not kept here.
     */
    private int generateStatus;
    private String generateStatusName;
    private DataProductVODTO dataProductVO;

    public String getPurchaseRecordId() { return purchaseRecordId; }

    public String getTitle() { return title; }

    public String getExportTime() { return exportTime; }

    public int getGenerateStatus() { return generateStatus; }

    public String getGenerateStatusName() { return generateStatusName; }

    public DataProductVODTO getDataProductVO() { return dataProductVO; }

    /**
     * Carries only the file type of the record's product.
     */
    public static class DataProductVODTO {
        private String fileType;

        public String getFileType() { return fileType; }
    }
}
