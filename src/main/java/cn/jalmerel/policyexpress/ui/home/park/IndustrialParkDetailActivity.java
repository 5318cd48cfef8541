/*
 * Park detail screen: it reads a park id from the launching intent and posts it to the park detail
 * endpoint. From the reply it fills the introduction, address, phone, the policy and enterprise
 * totals, and three lists. Tapping a nearby park opens another instance of this activity for that
 * park, and the enterprise and policy rows open their own list screens with this park's id.
 */
package cn.jalmerel.policyexpress.ui.home.park;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.adapter.home.ParkEnterpriseAdapter;
import cn.jalmerel.policyexpress.model.adapter.home.ParkNearbyAdapter;
import cn.jalmerel.policyexpress.model.adapter.home.ParkPolicyAdapter;
import cn.jalmerel.policyexpress.model.bean.home.ParkDetailBean;
import cn.jalmerel.policyexpress.model.bean.home.ParkDetailRoot;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.views.ExpandListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class IndustrialParkDetailActivity extends BaseActivity {

    @BindView(R.id.tv_park_introduce)
    TextView tvIntroduce;
    @BindView(R.id.tv_park_address)
    TextView tvAddress;
    @BindView(R.id.tv_park_tel)
    TextView tvTel;
    @BindView(R.id.tv_park_policy)
    TextView tvPolicy;
    @BindView(R.id.tv_park_enterprise)
    TextView tvEnterprise;
    @BindView(R.id.lv_park_nearby)
    ExpandListView lvParkNearby;
    @BindView(R.id.lv_park_enterprise)
    ExpandListView lvParkEnterprise;
    @BindView(R.id.lv_park_policy)
    ExpandListView lvParkPolicy;

    private String parkId;

    @Override
    protected void initData() {
        super.initData();
        // The id is read under this class's simple name; a missing or empty id skips the request
        // and leaves the layout's default content.
        parkId = getIntent().getStringExtra(IndustrialParkDetailActivity.class.getSimpleName());
        if (!TextUtils.isEmpty(parkId)) {
            loadParkDetail(parkId);
        }
    }

    /**
     * Builds the body from one id pair via ApiRequest and sends it as a string POST; on success
     * only the reply's json content is shown.
     */
    private void loadParkDetail(String id) {

        ApiRequest request = new ApiRequest("https://api.example:19082/park/app/park/app/getParkDtl", new String[][]{{"id", id}});
        // The request is tagged with this activity so it can be matched by tag; a failure is
        // ignored and leaves the views unfilled.
        OkHttpUtils.postString().url(request.url).content(request.body).tag(this).build().execute(new JsonResponseCallback<ParkDetailRoot>() {
            @Override
            public void onSuccess(ParkDetailRoot o, int i) {
                showParkDetail(o.getJsonContent());
            }

            @Override
            public void onFail(String s) {

            }
        });
    }

    private void showParkDetail(ParkDetailBean bean) {

        tvIntroduce.setText(bean.getIntroduce());
        tvAddress.setText(bean.getAddress());
        tvTel.setText(bean.getContactTel());
        // Each total is wrapped in a red font tag, e.g. a total of 7 shows as 园区政策(7) with the 7
        // in red.
        tvPolicy.setText(Html.fromHtml("园区政策(<font color='#FF333C'>" + bean.getPolicyInfoTotal() + "</font>)"));
        tvEnterprise.setText(Html.fromHtml("园区企业(<font color='#FF333C'>" + bean.getEnterpriseTotal() + "</font>)"));

        // Final so the click listener below can index it by the tapped position.
        final List<ParkDetailBean.ListParkNearbyVODTO> nearbyList = bean.getListParkNearbyVO();

        lvParkNearby.setAdapter(new ParkNearbyAdapter(this, nearbyList));
        lvParkNearby.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Each tap stacks a new detail activity rather than reloading this one, so back
                // returns to the previous park.
                startActivity(new Intent(IndustrialParkDetailActivity.this, IndustrialParkDetailActivity.class).putExtra(IndustrialParkDetailActivity.class.getSimpleName(), nearbyList.get(position).getNearbyParkVO().getId()));
            }
        });
        lvParkEnterprise.setAdapter(new ParkEnterpriseAdapter(this, bean.getListEnterpriseVO()));
        lvParkPolicy.setAdapter(new ParkPolicyAdapter(this, bean.getListPolicyInfoVO()));
    }

    @OnClick({R.id.ll_park_enterprise, R.id.ll_park_policy, R.id.btn_back})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ll_park_enterprise:
                // Both list screens get parkId under IndustrialParkActivity's simple name, not
                // this class's key; a park opened without an id passes null.
                startActivity(new Intent(this, ParkEnterpriseActivity.class).putExtra(IndustrialParkActivity.class.getSimpleName(), parkId));
                break;
            case R.id.ll_park_policy:
                startActivity(new Intent(this, ParkPolicyActivity.class).putExtra(IndustrialParkActivity.class.getSimpleName(), parkId));
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_indutrial_park_detail;
    }

}
