/*
 * Shows one data product's details. initData reads the product id from the launching intent, posts
 * it to the detail endpoint, and on success showData fills in the prices, free quota, example
 * image, two HTML sections and the name. showData also stores freeCount and dataExampleUrl, which
 * onViewClicked later reads to choose between payment and export, and to open the example image
 * full screen. Until a successful response arrives those fields keep their defaults of 0 and null,
 * so a download tap takes the payment path and an image tap does nothing.
 */
package cn.jalmerel.policyexpress.ui.home.shop;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.Request;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.bean.common.ImageBean;
import cn.jalmerel.policyexpress.model.bean.home.DataDetailRoot;
import cn.jalmerel.policyexpress.utils.VerticalImageSpan;
import cn.jalmerel.policyexpress.utils.helper.DataHelper;
import cn.jalmerel.policyexpress.views.WebViewMod;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

/**
 * 数据商品详情
 */
public class DataDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_data_name)
    TextView tvDataName;
    @BindView(R.id.tv_data_vip_free)
    TextView tvDataVipFree;
    @BindView(R.id.tv_data_vip_count)
    TextView tvDataVipCount;
    @BindView(R.id.ll_data_vip)
    View llDataVIP;
    @BindView(R.id.tv_data_time)
    TextView tvDataTime;
    @BindView(R.id.tv_data_price)
    TextView tvDataPrice;
    @BindView(R.id.tv_data_price_old)
    TextView tvDataPriceOld;
    @BindView(R.id.tv_data_total_price)
    TextView tvDataTotalPrice;
    @BindView(R.id.tv_data_total_price_old)
    TextView tvDataTotalPriceOld;
    @BindView(R.id.iv_data_example)
    ImageView ivDataExample;
    @BindView(R.id.wv_data_content)
    WebViewMod wvDataContent;
    @BindView(R.id.wv_data_introduce)
    WebViewMod wvDataIntroduce;
    @BindView(R.id.view_data_introduce)
    View viewDataIntroduce;
    @BindView(R.id.view_data_content)
    View viewDataContent;
    @BindView(R.id.tv_data_content)
    TextView tvDataContent;
    @BindView(R.id.tv_data_introduce)
    TextView tvDataIntroduce;
    @BindView(R.id.tv_data_example)
    TextView tvDataExample;
    /**
     * Read once from the intent, and 0 when the extra is absent. It is sent as a string both in
     * the request and to DataHelper.
     */
    private int productId;
    /**
     * Remaining free quota from the last response, kept for the download decision in
     * onViewClicked.
     */
    private double freeCount;
    private String dataExampleUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("商品详情");
    }

    @Override
    protected void initData() {
        super.initData();
        // The extra is keyed by this class's simple name, so callers must put the id under that
        // same key.
        productId = getIntent().getIntExtra(DataDetailActivity.class.getSimpleName(), 0);
        // ApiRequest is built from the endpoint and name/value pairs, with productId as its
        // decimal string, e.g. 42 becomes "42". The post below sends the request's url and body
        // fields.
        ApiRequest request = new ApiRequest("https://api.shop.example:19082/data-store/app/dataProduct/getDataProductDtl",
                new String[][]{{"productId", productId + ""}});
        OkHttpUtils.postString().url(request.url).content(request.body).build().execute(new JsonResponseCallback<DataDetailRoot>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onSuccess(DataDetailRoot data, int id) {
                // Only the jsonContent part of the response is passed on. A failure leaves every
                // view with its layout defaults.
                showData(data.getJsonContent());
            }

            @Override
            public void onFail(String errorInfo, int id) {
                super.onFail(errorInfo, id);
            }

            @Override
            public void onFail(String errorInfo) {
            }
        });

    }

    private void showData(DataDetailRoot.JsonContentDTO jsonContent) {
        tvDataTime.setText(jsonContent.getDataLastPublishTime());
        tvDataPrice.setText(jsonContent.getPrice() + "");
        // The old price is prefixed with ¥ and struck through, while the current price above it is
        // shown without a symbol.
        tvDataPriceOld.setText("¥" + jsonContent.getOldPrice());
        tvDataPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // A free count above zero, or exactly -100, shows the total as 免费. For example, 3 or -100
        // shows 免费, while 0 shows the price.
        if (jsonContent.getFreeCount() > 0 || jsonContent.getFreeCount() == -100) {
            tvDataTotalPrice.setText("免费");
            tvDataTotalPriceOld.setVisibility(View.INVISIBLE);
        } else {
            SpannableString spannableString = new SpannableString("¥" + jsonContent.getPrice());
            // Only index 0, the ¥ sign, is drawn at 12dp. For "¥9.9" the digits keep the view's
            // own text size.
            spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvDataTotalPrice.setText(spannableString);
            tvDataTotalPriceOld.setText("¥" + jsonContent.getOldPrice());
            tvDataTotalPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvDataTotalPriceOld.setVisibility(View.INVISIBLE);
        }

        // The quota note is set only when the response carries the quota object; otherwise the
        // layout's text stays.
        if (jsonContent.getVipFreeQuotaVO() != null) {
            tvDataVipCount.setText(jsonContent.getVipFreeQuotaVO().getFreeQuotaNote());
        }
        // Both branches put the free count in red through Html.fromHtml. Only the lead-in text
        // depends on whether the user is a member.
        if (PbApplication.instance.isUserMember()) {
            tvDataVipFree.setText(Html.fromHtml("您是会员，今日剩余免费额度<font color='#EB4936'>" + jsonContent.getFreeCount() + "</font>条"));
        } else {
            tvDataVipFree.setText(Html.fromHtml("您是普通用户，今日剩余免费额度<font color='#EB4936'>" + jsonContent.getFreeCount() + "</font>条"));
        }
        // Saved after display so that onViewClicked can use the values later.
        freeCount = jsonContent.getFreeCount();
        dataExampleUrl = jsonContent.getDataExampleUrl();
        // Without an example URL the caption and the image are both set to GONE, which also means
        // the image can no longer be tapped.
        if (!TextUtils.isEmpty(dataExampleUrl)) {
            tvDataExample.setVisibility(View.VISIBLE);
            ivDataExample.setVisibility(View.VISIBLE);
            Glide.with(this).load(dataExampleUrl).apply(new RequestOptions().placeholder(R.drawable.image_place_holder).dontAnimate()).into(ivDataExample);
        } else {
            tvDataExample.setVisibility(View.GONE);
            ivDataExample.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(jsonContent.getDataContent())) {
            // The HTML is loaded with a fixed base URL so that relative links resolve against it.
            // The section's title and divider views are shown or removed together with the
            // WebView.
            wvDataContent.loadDataWithBaseURL("http://content.example", jsonContent.getDataContent(), "", "utf-8", null);
            wvDataContent.setVisibility(View.VISIBLE);
            tvDataContent.setVisibility(View.VISIBLE);
            viewDataContent.setVisibility(View.VISIBLE);
        } else {
            wvDataContent.setVisibility(View.GONE);
            tvDataContent.setVisibility(View.GONE);
            viewDataContent.setVisibility(View.GONE);
        }
        // Same pattern as the content section, applied to the introduction HTML and its own title
        // and divider.
        if (!TextUtils.isEmpty(jsonContent.getIntroduce())) {
            wvDataIntroduce.loadDataWithBaseURL("http://content.example", jsonContent.getIntroduce(), "", "utf-8", null);
            wvDataIntroduce.setVisibility(View.VISIBLE);
            tvDataIntroduce.setVisibility(View.VISIBLE);
            viewDataIntroduce.setVisibility(View.VISIBLE);
        } else {
            wvDataIntroduce.setVisibility(View.GONE);
            tvDataIntroduce.setVisibility(View.GONE);
            viewDataIntroduce.setVisibility(View.GONE);
        }
        if (jsonContent.isIsVipFree()) {
            // The leading "-" is a placeholder character that the image span over index 0 to 1
            // replaces with the member label icon.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("-" + jsonContent.getProductName());
            Drawable drawable = getResources().getDrawable(R.drawable.ic_shop_label_vip);
            // ImageSpan draws within the drawable's bounds, so they are set to its minimum size
            // first. With zero bounds nothing would be drawn.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
            spannableStringBuilder.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvDataName.setText(spannableStringBuilder);
        } else {
            tvDataName.setText(jsonContent.getProductName());
        }
    }

    /**
     * A single handler serves all three clickable views, which it tells apart by view id.
     */
    @OnClick({R.id.btn_back, R.id.btn_download, R.id.iv_data_example})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_download:
                // Counts below 1 other than -100 go to payment, and all others go to export. For
                // example, 0 pays, while 2 or -100 exports. Both calls pass 1 and an empty string
                // as their last two arguments.
                if (!(freeCount >= 1) && freeCount != -100) {
                    DataHelper.getPayPrice(this, String.valueOf(productId), 1, "");
                } else {
                    DataHelper.exportData(this, String.valueOf(productId), 1, "");
                }

                break;
            case R.id.iv_data_example:
                // Guards against taps before any example URL is known.
                if (TextUtils.isEmpty(dataExampleUrl)) {
                    return;
                }
                // PhotoViewActivity receives a one-item list under its simple class name and the
                // start index 0 under its canonical class name.
                ArrayList<ImageBean> imageList = new ArrayList<>();
                ImageBean imageBean = new ImageBean();
                imageBean.setSourceDir(dataExampleUrl);
                imageList.add(imageBean);
                startActivity(new Intent(this, PhotoViewActivity.class)
                        .putParcelableArrayListExtra(PhotoViewActivity.class.getSimpleName(), imageList)
                        .putExtra(PhotoViewActivity.class.getCanonicalName(), 0));
                break;
        }
    }
}
