package cn.jalmerel.policyexpress.model.bean.home;

import java.util.List;

/**
 * One node of the park city tree (province, city, district); cityNewName is the label with the
 * park count when the server sends one.
 */
public class ParkCityBean {
    private int cityid;
    private String cityname;
    private String cityNewName;
    private List<ParkCityBean> listChild;

    public int getCityid() { return cityid; }

    public void setCityid(int cityid) { this.cityid = cityid; }

    public String getCityname() { return cityname; }

    public void setCityname(String cityname) { this.cityname = cityname; }

    public String getCityNewName() { return cityNewName; }

    public List<ParkCityBean> getListChild() { return listChild; }
}
