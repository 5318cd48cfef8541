/*
 * Holds everything the park detail screen shows, in getter-only fields. Three lists come with it:
 * nearby parks, resident companies and park policies. Only companies and policies have a separate
 * int total; nearby parks are counted by their list alone. Each list item is its own nested type,
 * and a nearby entry wraps its park one level deeper.
 */
package cn.jalmerel.policyexpress.model.bean.home;

import java.util.List;

/**
 * Park detail: introduction and contact, nearby parks, resident companies and park policies with
 * their totals.
 */
public class ParkDetailBean {
    private String introduce;
    private String address;
    private String contactTel;
    /**
     * Held apart from listPolicyInfoVO, so nothing here ties this count to that list's size.
     */
    private int policyInfoTotal;
    /**
     * The same holds for companies: this count is separate from listEnterpriseVO.
     */
    private int enterpriseTotal;
    private List<ListParkNearbyVODTO> listParkNearbyVO;
    private List<ListEnterpriseVODTO> listEnterpriseVO;
    private List<ListPolicyInfoVODTO> listPolicyInfoVO;

    public String getIntroduce() { return introduce; }

    public String getAddress() { return address; }

    public String getContactTel() { return contactTel; }

    public int getPolicyInfoTotal() { return policyInfoTotal; }

    public int getEnterpriseTotal() { return enterpriseTotal; }

    public List<ListParkNearbyVODTO> getListParkNearbyVO() { return listParkNearbyVO; }

    public List<ListEnterpriseVODTO> getListEnterpriseVO() { return listEnterpriseVO; }

    public List<ListPolicyInfoVODTO> getListPolicyInfoVO() { return listPolicyInfoVO; }

    /** A nearby park; the park itself is in nearbyParkVO. */
    public static class ListParkNearbyVODTO {
        /**
         * Reading a nearby park's name takes two steps: getNearbyParkVO() and then getName().
         */
        private NearbyParkVODTO nearbyParkVO;

        public NearbyParkVODTO getNearbyParkVO() { return nearbyParkVO; }

        public static class NearbyParkVODTO {
            private String id;
            private String name;
            private String address;

            public String getId() { return id; }

            public String getName() { return name; }

            public String getAddress() { return address; }
        }
    }

    /** A company located in the park. */
    public static class ListEnterpriseVODTO {
        private String name;
        private String operName;
        private String startDate;
        /**
         * Registered capital is text here, as in CompanyBean.
         */
        private String registCapiStr;

        public String getName() { return name; }

        public String getOperName() { return operName; }

        public String getStartDate() { return startDate; }

        public String getRegistCapiStr() { return registCapiStr; }
    }

    /** A policy of the park; types holds the type codes, typeNames their labels. */
    public static class ListPolicyInfoVODTO {
        private String title;
        private String typeNames;
        /**
         * Codes and labels sit in two parallel strings; nothing here splits them or matches them
         * up.
         */
        private String types;
        private String siteName;
        /**
         * The publish time is held as a string.
         */
        private String publishTimeStr;

        public String getTitle() { return title; }

        public String getTypeNames() { return typeNames; }

        public String getTypes() { return types; }

        public String getSiteName() { return siteName; }

        public String getPublishTimeStr() { return publishTimeStr; }
    }
}
