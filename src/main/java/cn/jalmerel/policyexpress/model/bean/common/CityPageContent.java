package cn.jalmerel.policyexpress.model.bean.common;

import java.util.List;

/**
 * One city of the flat city list (supercity is the parent id, 0 for a province). CityManager links
 * the flat list into a tree through childList and grandsonList.
 */
public class CityPageContent {
    private int cityid;
    private String cityname;
    private int supercity;
    private List<CityPageContent> childList;
    private List<CityPageContent> grandsonList;

    public int getCityid() { return cityid; }

    public String getCityname() { return cityname; }

    public int getSupercity() { return supercity; }

    public List<CityPageContent> getChildList() { return childList; }

    public void setChildList(List<CityPageContent> childList) { this.childList = childList; }

    public void setGrandsonList(List<CityPageContent> grandsonList) { this.grandsonList = grandsonList; }
}
