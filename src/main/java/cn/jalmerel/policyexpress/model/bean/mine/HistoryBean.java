package cn.jalmerel.policyexpress.model.bean.mine;

/**
 * One browse-history or follow entry. type: 2 policy, 3 project notice, 4 company project,
 * 5 declared project, 6 company, 7 park; the item itself is in info.
 */
public class HistoryBean {
    private int type;
    private String typeName;
    private String title;
    private int browseCount;
    private String browseTimeStr;
    private InfoDTO info;

    public int getType() { return type; }

    public String getTypeName() { return typeName; }

    public String getTitle() { return title; }

    public int getBrowseCount() { return browseCount; }

    public String getBrowseTimeStr() { return browseTimeStr; }

    public InfoDTO getInfo() { return info; }

    /** The browsed or followed item; which fields are set depends on the entry type. */
    public static class InfoDTO {
        private String id;
        private String creditCode;
        private String title;
        private String name;
        private String projectName;
        private String postDep;
        private String publishTime;
        private String declareStatusName;
        private double foundEnd;
        private boolean isRead;

        public String getId() { return id; }

        public String getCreditCode() { return creditCode; }

        public String getTitle() { return title; }

        public String getName() { return name; }

        public String getProjectName() { return projectName; }

        public String getPostDep() { return postDep; }

        public String getPublishTime() { return publishTime; }

        public String getDeclareStatusName() { return declareStatusName; }

        public double getFoundEnd() { return foundEnd; }

        public boolean isIsRead() { return isRead; }

        public void setIsRead(boolean isRead) { this.isRead = isRead; }
    }
}
