/*
 * Holds one park list row as four text fields, read through getters only; nothing here sets them.
 */
package cn.jalmerel.policyexpress.model.bean.home;

/**
 * One industrial park of the park list.
 */
public class ParkBean {
    private String id;
    private String name;
    private String address;
    private String cityName;

    public String getId() { return id; }

    public String getName() { return name; }

    public String getAddress() { return address; }

    public String getCityName() { return cityName; }
}
