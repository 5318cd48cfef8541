// Stand-in for AndroidPicker 1.5.x (cn.qqtheme.framework, not served on Maven Central): only the members this app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.widget.WheelView;

/** Province / city / county wheels; a parent change reloads its children. */
public class AddressPicker extends WheelPicker {

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    private final List<Province> provinces;
    private boolean hideProvince;
    private boolean hideCounty;
    private float[] weights = {0f, 0f, 0f};
    private OnAddressPickListener listener;
    private int provinceIndex, cityIndex, countyIndex;
    private WheelView cityWheel, countyWheel;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces == null ? new ArrayList<Province>() : provinces;
    }

    public void setHideProvince(boolean hide) { hideProvince = hide; }
    public void setHideCounty(boolean hide) { hideCounty = hide; }

    public void setColumnWeight(float provinceWeight, float cityWeight, float countyWeight) {
        weights = new float[]{provinceWeight, cityWeight, countyWeight};
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    private Province province() {
        return provinceIndex < provinces.size() ? provinces.get(provinceIndex) : null;
    }

    private List<City> cities() {
        Province p = province();
        return p == null || p.getCities() == null ? new ArrayList<City>() : p.getCities();
    }

    private City city() {
        List<City> cs = cities();
        return cityIndex < cs.size() ? cs.get(cityIndex) : null;
    }

    private List<County> counties() {
        City c = city();
        return c == null || c.getCounties() == null ? new ArrayList<County>() : c.getCounties();
    }

    private static List<String> names(List<? extends Area> areas) {
        List<String> out = new ArrayList<>();
        for (Area a : areas) out.add(a.getAreaName());
        return out;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = newRow();
        if (!hideProvince) {
            WheelView provinceWheel = addWheel(row, "", weights[0]);
            provinceWheel.setItems(names(provinces), provinceIndex);
            provinceWheel.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
                @Override
                public void onSelected(int index) {
                    provinceIndex = index;
                    cityIndex = 0;
                    countyIndex = 0;
                    cityWheel.setItems(names(cities()), 0);
                    if (countyWheel != null) countyWheel.setItems(names(counties()), 0);
                }
            });
        }
        cityWheel = addWheel(row, "", weights[1]);
        cityWheel.setItems(names(cities()), cityIndex);
        cityWheel.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                cityIndex = index;
                countyIndex = 0;
                if (countyWheel != null) countyWheel.setItems(names(counties()), 0);
            }
        });
        countyWheel = null;
        if (!hideCounty) {
            countyWheel = addWheel(row, "", weights[2]);
            countyWheel.setItems(names(counties()), countyIndex);
            countyWheel.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
                @Override
                public void onSelected(int index) {
                    countyIndex = index;
                }
            });
        }
        return row;
    }

    @Override
    protected void onSubmit() {
        if (listener == null) return;
        List<County> cs = counties();
        County county = hideCounty || countyIndex >= cs.size() ? null : cs.get(countyIndex);
        listener.onAddressPicked(province(), city(), county);
    }
}
