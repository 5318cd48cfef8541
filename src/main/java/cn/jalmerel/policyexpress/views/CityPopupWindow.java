package cn.jalmerel.policyexpress.views;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.model.adapter.home.ParkCityAdapter;
import cn.jalmerel.policyexpress.model.bean.home.ParkCityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down region picker with up to three columns (province, city, district). Tapping an entry
 * without children picks it: the listener gets the chosen entry with its parents and the window
 * closes. The optional current-address row picks that address directly.
 */
public class CityPopupWindow extends PopupWindow {

    private final ParkCityAdapter firstAdapter;
    private final ParkCityAdapter secondAdapter;
    private final ParkCityAdapter thirdAdapter;
    private final ListView lvSecond;
    private final ListView lvThird;
    private final TextView tvCurrent;
    private List<ParkCityBean> cityBeanList = new ArrayList<>();
    private ParkCityBean currentAddress;
    private ParkCityBean selectedFirst;
    private ParkCityBean selectedSecond;
    private String defaultCityId;
    private ParkCityLister parkCityLister;

    public CityPopupWindow(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_city_window, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View root = getContentView();
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        tvCurrent = (TextView) root.findViewById(R.id.tv_current_city);
        lvSecond = (ListView) root.findViewById(R.id.lv_city_second);
        lvThird = (ListView) root.findViewById(R.id.lv_city_third);
        ListView lvFirst = (ListView) root.findViewById(R.id.lv_city_first);
        firstAdapter = new ParkCityAdapter(activity);
        secondAdapter = new ParkCityAdapter(activity);
        thirdAdapter = new ParkCityAdapter(activity);
        lvFirst.setAdapter(firstAdapter);
        lvSecond.setAdapter(secondAdapter);
        lvThird.setAdapter(thirdAdapter);
        root.findViewById(R.id.view_city_shade).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvCurrent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentAddress != null && parkCityLister != null) {
                    parkCityLister.selectCity(currentAddress);
                }
                dismiss();
            }
        });
        firstAdapter.setParkCityListener(new ParkCityAdapter.ParkCityListener() {
            @Override
            public void onClick(List<ParkCityBean> subData, ParkCityBean current, int index) {
                selectedFirst = current;
                selectedSecond = null;
                thirdAdapter.setSelectIndex(-1);
                showColumn(lvThird, thirdAdapter, null);
                if (isEmpty(subData)) {
                    showColumn(lvSecond, secondAdapter, null);
                    if (parkCityLister != null) parkCityLister.selectCity(current);
                    dismiss();
                } else {
                    secondAdapter.setSelectIndex(-1);
                    showColumn(lvSecond, secondAdapter, subData);
                }
            }
        });
        secondAdapter.setParkCityListener(new ParkCityAdapter.ParkCityListener() {
            @Override
            public void onClick(List<ParkCityBean> subData, ParkCityBean current, int index) {
                selectedSecond = current;
                if (isEmpty(subData)) {
                    showColumn(lvThird, thirdAdapter, null);
                    if (parkCityLister != null) parkCityLister.selectCity(selectedFirst, current);
                    dismiss();
                } else {
                    thirdAdapter.setSelectIndex(-1);
                    showColumn(lvThird, thirdAdapter, subData);
                }
            }
        });
        thirdAdapter.setParkCityListener(new ParkCityAdapter.ParkCityListener() {
            @Override
            public void onClick(List<ParkCityBean> subData, ParkCityBean current, int index) {
                if (parkCityLister != null) parkCityLister.selectCity(selectedFirst, selectedSecond, current);
                dismiss();
            }
        });
        showColumn(lvSecond, secondAdapter, null);
        showColumn(lvThird, thirdAdapter, null);
    }

    private static boolean isEmpty(List<ParkCityBean> list) {
        return list == null || list.isEmpty();
    }

    private void showColumn(ListView listView, ParkCityAdapter adapter, List<ParkCityBean> data) {
        adapter.setParkCityBeanList(data == null ? new ArrayList<ParkCityBean>() : data);
        listView.setVisibility(data == null ? View.INVISIBLE : View.VISIBLE);
    }

    /** Id of the region to open at: its province (and city) are highlighted and expanded. */
    public void setDefaultCity(int cityId) {
        defaultCityId = String.valueOf(cityId);
        applyDefault();
    }

    public void setCurrentAddress(ParkCityBean currentAddress) {
        this.currentAddress = currentAddress;
        if (currentAddress != null && !TextUtils.isEmpty(currentAddress.getCityname())) {
            tvCurrent.setText("当前：" + currentAddress.getCityname());
            tvCurrent.setVisibility(View.VISIBLE);
        } else {
            tvCurrent.setVisibility(View.GONE);
        }
    }

    public void setCityBeanList(List<ParkCityBean> cityBeanList) {
        this.cityBeanList = cityBeanList == null ? new ArrayList<ParkCityBean>() : cityBeanList;
        firstAdapter.setParkCityBeanList(this.cityBeanList);
        applyDefault();
    }

    private void applyDefault() {
        if (defaultCityId == null || cityBeanList.isEmpty()) {
            return;
        }
        for (int i = 0; i < cityBeanList.size(); i++) {
            ParkCityBean province = cityBeanList.get(i);
            if (defaultCityId.equals(String.valueOf(province.getCityid()))) {
                selectFirst(i, province);
                return;
            }
            List<ParkCityBean> cities = province.getListChild();
            for (int j = 0; cities != null && j < cities.size(); j++) {
                if (defaultCityId.equals(String.valueOf(cities.get(j).getCityid()))) {
                    selectFirst(i, province);
                    selectedSecond = cities.get(j);
                    secondAdapter.setSelectIndex(j);
                    List<ParkCityBean> districts = cities.get(j).getListChild();
                    if (!isEmpty(districts)) {
                        showColumn(lvThird, thirdAdapter, districts);
                    }
                    return;
                }
            }
        }
    }

    private void selectFirst(int index, ParkCityBean province) {
        selectedFirst = province;
        firstAdapter.setSelectIndex(index);
        if (!isEmpty(province.getListChild())) {
            showColumn(lvSecond, secondAdapter, province.getListChild());
        }
    }

    public void setParkCityLister(ParkCityLister parkCityLister) {
        this.parkCityLister = parkCityLister;
    }

    public interface ParkCityLister {
        void selectCity(ParkCityBean city);

        void selectCity(ParkCityBean province, ParkCityBean city);

        void selectCity(ParkCityBean province, ParkCityBean city, ParkCityBean district);
    }
}
