// Stand-in for ExpandTab (com.warmtel.expandtab, not served on Maven Central): only the members this app calls.
package com.warmtel.expandtab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Three cascaded lists (province, city, district). A city's districts are its own children, else the
 * district group that starts with the city's key; a city without districts is chosen directly.
 */
public class PopThreeListView extends LinearLayout {

    public interface OnSelectListener {
        void getValue(String province, String city, String district, String cityId);
    }

    private final PopListAdapter first, second, third;
    private final ListView thirdList;
    private List<KeyValueBean> provinces = new ArrayList<>();
    private List<ArrayList<KeyValueBean>> cityGroups = new ArrayList<>();
    private List<ArrayList<KeyValueBean>> districtGroups = new ArrayList<>();
    private ExpandPopTabView host;
    private OnSelectListener listener;

    public PopThreeListView(Context context) {
        this(context, null);
    }

    public PopThreeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        first = new PopListAdapter(context, false);
        second = new PopListAdapter(context, false);
        third = new PopListAdapter(context, false);
        ListView firstList = new ListView(context);
        ListView secondList = new ListView(context);
        thirdList = new ListView(context);
        firstList.setAdapter(first);
        secondList.setAdapter(second);
        thirdList.setAdapter(third);
        firstList.setBackgroundColor(0xFFF5F5F5);
        addView(firstList, new LayoutParams(0, -2, 1));
        addView(secondList, new LayoutParams(0, -2, 1));
        addView(thirdList, new LayoutParams(0, -2, 1));
        firstList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                first.setItems(provinces, position);
                second.setItems(position < cityGroups.size() ? cityGroups.get(position) : null, -1);
                third.setItems(null, -1);
            }
        });
        secondList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                second.setItems(second.items, position);
                List<KeyValueBean> districts = districtsOf(second.getItem(position));
                if (districts == null) {
                    third.setItems(null, -1);
                    choose(null);
                } else {
                    third.setItems(districts, -1);
                }
            }
        });
        thirdList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                third.setItems(third.items, position);
                choose(third.getItem(position));
            }
        });
    }

    private List<KeyValueBean> districtsOf(KeyValueBean city) {
        if (city == null) return null;
        if (city.getChildren() != null && !city.getChildren().isEmpty()) return city.getChildren();
        for (ArrayList<KeyValueBean> group : districtGroups) {
            if (group != null && group.size() > 1 && group.get(0) != null && city.getKey() != null
                    && city.getKey().equals(group.get(0).getKey())) {
                return group;
            }
        }
        return null;
    }

    private void choose(KeyValueBean district) {
        KeyValueBean p = first.selected >= 0 && first.selected < first.items.size() ? first.getItem(first.selected) : null;
        KeyValueBean c = second.getItem(second.selected);
        String pText = PopListAdapter.text(p), cText = PopListAdapter.text(c);
        String caption = district != null ? PopListAdapter.caption(district, PopListAdapter.caption(c, pText))
                : PopListAdapter.caption(c, pText);
        if (host != null) host.onSelected(this, caption);
        if (listener != null) {
            listener.getValue(pText, cText, PopListAdapter.text(district),
                    PopListAdapter.key(district != null ? district : c));
        }
    }

    public void setCallBackAndData(ExpandPopTabView host, List<KeyValueBean> provinces, List<ArrayList<KeyValueBean>> cityGroups,
                                   List<ArrayList<KeyValueBean>> districtGroups, OnSelectListener listener) {
        this.host = host;
        this.listener = listener;
        this.provinces = provinces == null ? new ArrayList<KeyValueBean>() : provinces;
        this.cityGroups = cityGroups == null ? new ArrayList<ArrayList<KeyValueBean>>() : cityGroups;
        this.districtGroups = districtGroups == null ? new ArrayList<ArrayList<KeyValueBean>>() : districtGroups;
        first.setItems(this.provinces, this.provinces.isEmpty() ? -1 : 0);
        second.setItems(this.cityGroups.isEmpty() ? null : this.cityGroups.get(0), -1);
        third.setItems(null, -1);
    }
}
