/*
 * Holds an envelope with the same top-level fields as AgreementRoot, but its JsonContent groups
 * ten lists of filter options, each with its own getter and setter. Six of those lists share the
 * ListChannelVoDTO shape of id, name and pid. Department types, time types, policy search times
 * and listHighEnterpriseYearVo entries each have a small type of their own. Every list is null
 * until set, and each getter returns the stored list itself, so changes made through it show in
 * this object; nothing here checks entries or sorts the lists.
 */
package cn.jalmerel.policyexpress.model.bean.common;

import java.util.List;

public class CategoryManagerRoot {

    /**
     * CurPage and PageCount are ints that start at 0, so an unset value cannot be told apart from
     * a real 0.
     */
    private int CurPage;
    private JsonContentDTO JsonContent;
    private int LoginState;
    /**
     * PageContent and otherInfo are typed Object, so a reader must cast them to whatever was
     * actually stored.
     */
    private Object PageContent;
    private int PageCount;
    /**
     * canGetNextPage is kept as an int and given no meaning by this class; it reads 0 until set.
     */
    private int canGetNextPage;
    /**
     * msg is an int here, while RootBean and CityRoot hold msg as a String.
     */
    private int msg;
    private String msgBox;
    private Object otherInfo;
    /**
     * responseTime is a long here but a String in RootBean and ClassificationRoot.
     */
    private long responseTime;
    private int total;

    public int getCurPage() {
        return CurPage;
    }

    public void setCurPage(int CurPage) {
        this.CurPage = CurPage;
    }

    public JsonContentDTO getJsonContent() {
        return JsonContent;
    }

    public void setJsonContent(JsonContentDTO JsonContent) {
        this.JsonContent = JsonContent;
    }

    public int getLoginState() {
        return LoginState;
    }

    public void setLoginState(int LoginState) {
        this.LoginState = LoginState;
    }

    public Object getPageContent() {
        return PageContent;
    }

    public void setPageContent(Object PageContent) {
        this.PageContent = PageContent;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public int getCanGetNextPage() {
        return canGetNextPage;
    }

    public void setCanGetNextPage(int canGetNextPage) {
        this.canGetNextPage = canGetNextPage;
    }

    public int getMsg() {
        return msg;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public String getMsgBox() {
        return msgBox;
    }

    public void setMsgBox(String msgBox) {
        this.msgBox = msgBox;
    }

    public Object getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(Object otherInfo) {
        this.otherInfo = otherInfo;
    }

    public long getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * A list that is never set stays null, so callers must check each getter's result before
     * iterating.
     */
    public static class JsonContentDTO {
        /**
         * listChannelVo, listFileLevelVo, listIndustryVo, listMinistryVo, listPolicyTypeVo and
         * listSubjectVo all use ListChannelVoDTO, so one loop that reads id, name and pid can
         * serve any of the six.
         */
        private List<ListChannelVoDTO> listChannelVo;
        private List<ListDepartmentTypeVODTO> listDepartmentTypeVO;
        private List<ListChannelVoDTO> listFileLevelVo;
        private List<ListHighEnterpriseYearVODTO> listHighEnterpriseYearVo;
        private List<ListChannelVoDTO> listIndustryVo;
        private List<ListChannelVoDTO> listMinistryVo;
        /**
         * Each search-time option carries its range as two strings, pubTime1 and pubTime2, which
         * this class never parses or orders.
         */
        private List<ListPolicySearchTimeVODTO> listPolicySearchTimeVO;
        private List<ListChannelVoDTO> listPolicyTypeVo;
        private List<ListChannelVoDTO> listSubjectVo;
        /**
         * Time-type options pair a label with an int type value.
         */
        private List<ListTimeTypeVoDTO> listTimeTypeVo;

        public List<ListChannelVoDTO> getListChannelVo() {
            return listChannelVo;
        }

        public void setListChannelVo(List<ListChannelVoDTO> listChannelVo) {
            this.listChannelVo = listChannelVo;
        }

        public List<ListDepartmentTypeVODTO> getListDepartmentTypeVO() {
            return listDepartmentTypeVO;
        }

        public void setListDepartmentTypeVO(List<ListDepartmentTypeVODTO> listDepartmentTypeVO) {
            this.listDepartmentTypeVO = listDepartmentTypeVO;
        }

        public List<ListChannelVoDTO> getListFileLevelVo() {
            return listFileLevelVo;
        }

        public void setListFileLevelVo(List<ListChannelVoDTO> listFileLevelVo) {
            this.listFileLevelVo = listFileLevelVo;
        }

        public List<ListChannelVoDTO> getListIndustryVo() {
            return listIndustryVo;
        }

        public void setListIndustryVo(List<ListChannelVoDTO> listIndustryVo) {
            this.listIndustryVo = listIndustryVo;
        }

        public List<ListChannelVoDTO> getListMinistryVo() {
            return listMinistryVo;
        }

        public void setListMinistryVo(List<ListChannelVoDTO> listMinistryVo) {
            this.listMinistryVo = listMinistryVo;
        }

        public List<ListChannelVoDTO> getListPolicyTypeVo() {
            return listPolicyTypeVo;
        }

        public void setListPolicyTypeVo(List<ListChannelVoDTO> listPolicyTypeVo) {
            this.listPolicyTypeVo = listPolicyTypeVo;
        }

        public List<ListChannelVoDTO> getListSubjectVo() {
            return listSubjectVo;
        }

        public void setListSubjectVo(List<ListChannelVoDTO> listSubjectVo) {
            this.listSubjectVo = listSubjectVo;
        }

        public List<ListTimeTypeVoDTO> getListTimeTypeVo() {
            return listTimeTypeVo;
        }

        public void setListTimeTypeVo(List<ListTimeTypeVoDTO> listTimeTypeVo) {
            this.listTimeTypeVo = listTimeTypeVo;
        }

        public List<ListPolicySearchTimeVODTO> getListPolicySearchTimeVO() {
            return listPolicySearchTimeVO;
        }

        public void setListPolicySearchTimeVO(List<ListPolicySearchTimeVODTO> listPolicySearchTimeVO) {
            this.listPolicySearchTimeVO = listPolicySearchTimeVO;
        }

        public List<ListHighEnterpriseYearVODTO> getListHighEnterpriseYearVo() {
            return listHighEnterpriseYearVo;
        }

        public void setListHighEnterpriseYearVo(List<ListHighEnterpriseYearVODTO> listHighEnterpriseYearVo) {
            this.listHighEnterpriseYearVo = listHighEnterpriseYearVo;
        }

        /**
         * Entry shape shared by six lists: id and pid are ints that read 0 until set, and name is
         * a string; nothing here links pid to another entry's id.
         */
        public static class ListChannelVoDTO {

            private int id;
            private String name;
            private int pid;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getPid() {
                return pid;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }
        }

        /**
         * Department-type entry that pairs an int departmentTypeId with a name string.
         */
        public static class ListDepartmentTypeVODTO {

            private int departmentTypeId;
            private String name;

            public int getDepartmentTypeId() {
                return departmentTypeId;
            }

            public void setDepartmentTypeId(int departmentTypeId) {
                this.departmentTypeId = departmentTypeId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * type is an int that this class passes through unchanged and gives no meaning.
         */
        public static class ListTimeTypeVoDTO {

            private String name;
            private int type;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * pubTime1 and pubTime2 are raw strings; no date format, and no rule on which comes first,
         * is enforced here.
         */
        public static class ListPolicySearchTimeVODTO {

            private String name;
            private String pubTime1;
            private String pubTime2;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPubTime1() {
                return pubTime1;
            }

            public void setPubTime1(String pubTime1) {
                this.pubTime1 = pubTime1;
            }

            public String getPubTime2() {
                return pubTime2;
            }

            public void setPubTime2(String pubTime2) {
                this.pubTime2 = pubTime2;
            }
        }

        /**
         * year is an int stored apart from the name string, so a label and its number can disagree
         * if they are set separately.
         */
        public static class ListHighEnterpriseYearVODTO {

            private String name;
            private int year;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getYear() {
                return year;
            }

            public void setYear(int year) {
                this.year = year;
            }
        }
    }
}
