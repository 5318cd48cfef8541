/*
 * Shows the industry categories from CategoryManager as a grid and passes the tapped entry to the
 * hosting IndustryActivity, which runs the search for it.
 */
package cn.jalmerel.policyexpress.ui.home.service;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.BaseFragment;
import cn.jalmerel.policyexpress.city.CategoryManager;

import com.warmtel.expandtab.KeyValueBean;
import com.warmtel.expandtab.ExpandPopAdapter;

import java.util.ArrayList;

public class IndustryFragment extends BaseFragment {
    private IndustryActivity activity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_indutry;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be an IndustryActivity, or this cast throws; the grid's click handler
        // reads the field later.
        activity = (IndustryActivity) getActivity();
    }

    @Override
    protected void bindButterKnife(final View rootView) {
        // The adapter and the click handler share this one list, so a clicked position maps
        // straight to its bean.
        final ArrayList<KeyValueBean> items = CategoryManager.getInstance().getIndustries();

        GridView gridView = (GridView) rootView.findViewById(R.id.expand_tab_grid_view);

        final ExpandPopAdapter listAdapter = new ExpandPopAdapter(getContext());
        listAdapter.setList(items);
        gridView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new ExpandPopAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ExpandPopAdapter expandPopAdapter, int position) {
                // Ignores the click when the list is null or the position is past its end, so get
                // never goes out of range.
                if (items == null || items.size() <= position)
                    return;
                activity.showSearchResult(items.get(position));
            }
        });


    }

    @Override
    protected void initViews() {
        super.initViews();


    }
}
