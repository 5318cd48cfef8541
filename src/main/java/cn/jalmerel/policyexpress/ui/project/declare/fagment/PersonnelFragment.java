/*
 * Fragment that shows an enterprise name and a vertical list of declare conditions, both read from
 * its arguments bundle. initData reads the name under the class's canonical-name key and the
 * parcelable list under its simple-name key. It hands the list to a ConditionAdapter and keeps the
 * same list so callers can read it back through getConditionList.
 */
package cn.jalmerel.policyexpress.ui.project.declare.fagment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.BaseFragment;
import cn.jalmerel.policyexpress.model.adapter.project.ConditionAdapter;
import cn.jalmerel.policyexpress.model.bean.project.ListDeclareConditionBean;

import java.util.ArrayList;
import java.util.List;

public class PersonnelFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_enterprise_name)
    TextView tvEnterpriseName;
    private ConditionAdapter conditionAdapter;
    private List<ListDeclareConditionBean> conditionList;
    private FragmentActivity activity;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activity = getActivity();
  }

  @Override
    protected int getLayoutId() {
        return R.layout.fragment_personnel;
    }

    @Override
    protected void initData() {
        // Arguments must be set before initData runs; if getArguments() returned null this line
        // would throw a NullPointerException.
        String company = getArguments().getString(PersonnelFragment.class.getCanonicalName());
        tvEnterpriseName.setText(company);
        ArrayList<? extends Parcelable> list = getArguments().getParcelableArrayList(PersonnelFragment.class.getSimpleName());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        // With nested scrolling off, this RecyclerView does not pass its scrolling to a
        // nested-scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The unchecked cast treats every parcelable in the list as a ListDeclareConditionBean;
        // the adapter and getConditionList share this one list instance.
        conditionList =(List<ListDeclareConditionBean>) list;
        conditionAdapter = new ConditionAdapter(getActivity(), conditionList);
        recyclerView.setAdapter(conditionAdapter);
    }

  /**
   * Returns null until initData has run, and afterwards the same list the adapter displays.
   */
  public List<ListDeclareConditionBean> getConditionList(){
    return conditionList;
  }
}
