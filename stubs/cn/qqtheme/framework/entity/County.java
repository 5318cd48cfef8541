// Stand-in for AndroidPicker 1.5.x (cn.qqtheme.framework, not served on Maven Central): only the members this app calls.
package cn.qqtheme.framework.entity;

public class County extends Area {
    private String cityId;

    public County() {
    }

    public County(String areaId, String areaName) {
        super(areaId, areaName);
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
