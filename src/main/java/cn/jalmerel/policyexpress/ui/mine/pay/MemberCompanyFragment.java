/*
 * Lists the company membership plans (vipType 2) in a three-column grid, shows the price and
 * validity prompt for the tapped plan, and runs a purchase through Alipay or WeChat Pay. initData
 * settles memberGroup and then requests the price list. The response fills priceAdapter, which
 * initViews must already have created, and refreshPriceInfo renders the item at selectedPosition.
 * The buy button asks the server for order data on the checked channel and hands it to the
 * matching SDK helper. On SDK success, verifyPayResult confirms with the server, then opens
 * PaySuccessActivity and finishes the host MemberPayActivity, which also shows every toast and
 * loading dialog.
 */
package cn.jalmerel.policyexpress.ui.mine.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import okhttp3.Request;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.pay.AliPayHelper;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.base.BaseFragment;
import cn.jalmerel.policyexpress.model.adapter.mine.MemberPriceAdapter;
import cn.jalmerel.policyexpress.model.bean.common.PriceRoot;
import cn.jalmerel.policyexpress.model.bean.mine.AliPayRoot;
import cn.jalmerel.policyexpress.model.bean.mine.PayResultRoot;
import cn.jalmerel.policyexpress.model.bean.mine.ShopproductinfovosBean;
import cn.jalmerel.policyexpress.model.bean.mine.UserInfoContent;
import cn.jalmerel.policyexpress.model.bean.mine.WeiXinRoot;
import cn.jalmerel.policyexpress.utils.LogUtils;
import cn.jalmerel.policyexpress.utils.StringUtils;
import cn.jalmerel.policyexpress.utils.helper.PbHelper;
import cn.jalmerel.policyexpress.views.WebViewMod;
import cn.jalmerel.policyexpress.wxapi.WxPayHelper;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import com.zhy.http.okhttp.OkHttpUtils;

public class MemberCompanyFragment extends BaseFragment {

    /**
     * Membership type sent with the price list request and with both order requests; the web note
     * loaded in initViews asks for the same type through memberType=2.
     */
    private final int vipType = 2;
    @BindView(R.id.recyclerView_member_price)
    RecyclerView recyclerViewMemberPrice;
    @BindView(R.id.bottom_weixin)
    RadioButton bottomWeixin;
    @BindView(R.id.bottom_alipay)
    RadioButton bottomAlipay;
    @BindView(R.id.radio_group_pay)
    RadioGroup radioGroupPay;
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @BindView(R.id.btn_buy)
    TextView btnBuy;
    @BindView(R.id.wv_pay)
    WebViewMod webViewPay;
    /**
     * Comma-separated group list sent with every request; it stays "0" unless initData finds a
     * member with a non-empty group.
     */
    private String memberGroup = "0";

    private MemberPriceAdapter priceAdapter;
    /**
     * Index into priceAdapter's data; it starts at 0, so the first plan is shown once prices
     * arrive, and every reader checks it against the data size first.
     */
    private int selectedPosition;
    private MemberPayActivity activity;
    @BindView(R.id.tv_member_prompt)
    TextView tvMemberPrompt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a MemberPayActivity, otherwise this cast throws ClassCastException; the
        // reference is used for toasts, loading dialogs, starting activities and finishing.
        activity = (MemberPayActivity) getActivity();
    }

    @Override
    protected void initData() {
        if (PbApplication.instance.getUserInfo() != null) {
            // Appends "0" to a member's group list unless it is already there, e.g. "3,5" becomes
            // "3,5,0" and "3" becomes "3,0", while "3,0" and "0" stay as they are; an empty group
            // leaves the default "0".
            if (PbApplication.instance.isUserMember()) {
                //用户是会员，确保memberGroup包含0
                String groupMember = PbApplication.instance.getUserInfo().getMemberGroup();
                if (!TextUtils.isEmpty(groupMember) && groupMember.contains(",")) {
                    String[] str = groupMember.split(",");
                    boolean isContains = false;
                    for (int i = 0; i < str.length; i++) {
                        // Entries are compared whole, so "10" does not count as containing "0".
                        if (str[i].equals("0")) {
                            isContains = true;
                        }
                    }
                    if (isContains) {
                        memberGroup = groupMember;
                    } else {
                        memberGroup = groupMember + "," + "0";
                    }
                } else if (!TextUtils.isEmpty(groupMember)) {
                    if (groupMember.equals("0")) {
                        memberGroup = groupMember;
                    } else {
                        memberGroup = groupMember + "," + "0";
                    }
                }
            }
        }
        // Runs only after memberGroup is settled, because the price request sends its current
        // value.
        loadVipPrices();
    }

    private void loadVipPrices() {
        String uri = "https://api.example:19082/shop/app/shop/getVipPriceList";
        // The body carries memberGroup and vipType as strings; tag(this) marks the call with this
        // fragment in OkHttpUtils.
        ApiRequest request = new ApiRequest(uri, new String[][]{
                {"memberGroup", "" + memberGroup},
                {"vipType", "" + vipType}
        });
        OkHttpUtils.postString().url(request.url).content(request.body).tag(this)
                .build().execute(new JsonResponseCallback<PriceRoot>() {
            @Override
            public void onSuccess(PriceRoot response, int id) {
                handlePriceRoot(response, id);
            }


            public void handlePriceRoot(PriceRoot root, int id) {
                // Nothing happens when jsonContent is null or the list is empty; a non-200 code
                // shows the server message instead.
                if (root.getJsonContent() != null) {
                    if (root.getJsonContent().getCode() == 200) {
                        if (root.getJsonContent().getShopproductinfovos() != null && root.getJsonContent().getShopproductinfovos().size() > 0) {
                            priceAdapter.setNewData(root.getJsonContent().getShopproductinfovos());
                            priceAdapter.getData();
                            // Rendered only after the adapter holds the new list, since
                            // refreshPriceInfo reads the item at selectedPosition from it.
                            refreshPriceInfo();
                        }
                    } else {
                        activity.showToast(root.getJsonContent().getMsg());
                    }
                }

            }

            @Override
            public void onFail(String errorInfo) {
                activity.showToast("");
                // The toast is shown first and the host activity is closed 300 ms later, so a
                // failed price load leaves the payment screen.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.finish();
                    }
                }, 300);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
            }
        });

    }

    private void refreshPriceInfo() {
        // Returns without touching the views when the adapter is missing or selectedPosition lies
        // past the loaded list, e.g. before prices arrive.
        if (priceAdapter == null || priceAdapter.getData().size() <= selectedPosition) {
            return;
        }
        ShopproductinfovosBean priceProduct = priceAdapter.getData().get(selectedPosition);
        if (PbApplication.instance.getUserInfo() != null && tvPayAmount != null) {
            // A disabled plan clears the amount and returns before the validity prompt is updated.
            if (priceProduct.isIsDisable()) {
                tvPayAmount.setText("");
                return;
            } else {
                // Member state 200 pays upgradePrice alone for an upgrade plan and realityPrice
                // plus upgradePrice otherwise; any other state pays realityPrice. E.g. state 200
                // with a non-upgrade plan: 29900 + 10000 = 39900, divided by 100 gives 399.
                switch (PbApplication.instance.getUserInfo().getMemberState()) {
                    case 200:
                        if (priceProduct.isIsUpgrade()) {
                            SpannableString msp = new SpannableString(priceProduct.getUpgradePrice() / 100 + "");
                            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(16, true);
                            // Only the first character of the amount is drawn at 16dp; a number
                            // turned into a string is never empty, so the span range 0..1 stays
                            // inside it.
                            msp.setSpan(sizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvPayAmount.setText(msp);
                        } else {
                            SpannableString msp = new SpannableString((priceProduct.getRealityPrice() + priceProduct.getUpgradePrice()) / 100 + "");
                            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(16, true);
                            msp.setSpan(sizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvPayAmount.setText(msp);
                        }
                        break;
                    default:
                        SpannableString msp = new SpannableString((priceProduct.getRealityPrice()) / 100 + "");
                        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(16, true);
                        msp.setSpan(sizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvPayAmount.setText(msp);
                        break;
                }
            }
        }

        // The effective time is read as epoch milliseconds and shown as yyyy-MM-dd; a non-numeric
        // value makes Long.parseLong throw NumberFormatException.
        if (!TextUtils.isEmpty(priceProduct.getBuyShopBackEffectiveTime())) {
            String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(priceProduct.getBuyShopBackEffectiveTime())));
            UserInfoContent infoBean = PbApplication.instance.getUserInfo();
            if (infoBean == null) {
                return;
            }
            // Only member states 200 and 201 set the prompt; other states keep whatever
            // tvMemberPrompt already shows.
            switch (infoBean.getMemberState()) {
                case 200:
                case 201: {
                    String msg = "";
                    if (priceProduct.isIsUpgrade()) {
                        msg = "" + priceProduct.getKeyWords() + "人版" + "企业会员需支付" + priceProduct.getUpgradePrice() / 100 + "";
                    }
                    // With a package size above 0, the prompt names the current size and the new
                    // expiry date, and appends the upgrade message only when the chosen plan's
                    // keyWords, parsed as an integer, differs from that size; e.g. a 50-person
                    // upgrade plan over a current 20 shows both parts. Otherwise the user is told
                    // they are a personal member buying the chosen size.
                    if (infoBean.getPricingPackageType() > 0) {
                        tvMemberPrompt.setText("" + infoBean.getPricingPackageType() + "人版企业会员, 购买后有效期至：" + date + (Integer.valueOf(priceProduct.getKeyWords()) == infoBean.getPricingPackageType() ? "" : msg));
                    } else {
                        tvMemberPrompt.setText("您当前是个人会员，购买：" + priceProduct.getKeyWords() + "人版企业会员后有效期至：" + date);
                    }
                    break;
                }
            }
        }
    }

    @OnClick(R.id.btn_buy)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_buy:
                // Same bounds guard as refreshPriceInfo, so a tap before prices load does nothing.
                if (priceAdapter == null || priceAdapter.getData().size() <= selectedPosition) {
                    return;
                }
                int checkedRadioButtonId = radioGroupPay.getCheckedRadioButtonId();
                // Only a checked Alipay button selects Alipay; WeChat is used otherwise, including
                // when no button is checked and the id is -1.
                if (checkedRadioButtonId == R.id.bottom_alipay) {
                    requestAlipayInfo(priceAdapter.getData().get(selectedPosition));
                } else {
                    requestWeixinPayInfo(priceAdapter.getData().get(selectedPosition));
                }
                break;
        }
    }

    private void requestWeixinPayInfo(ShopproductinfovosBean price) {

        // Order parameters are sent as strings, e.g. isUpgrade becomes "true" or "false"; the
        // Alipay request sends the same four keys.
        Map<String, String> params = new HashMap<>();
        params.put("memberGroup", "" + memberGroup);
        params.put("shopId", "" + price.getShopId());
        params.put("vipType", vipType + "");
        params.put("isUpgrade", price.isIsUpgrade() + "");

        ApiRequest request = new ApiRequest(true, "https://api.example:19082/order/app/wxPayGetInfo", StringUtils.mapToStringArrys(params));
        OkHttpUtils.postString().url(request.url).content(request.body).build().execute(new JsonResponseCallback<WeiXinRoot>() {
            @Override
            public void onSuccess(WeiXinRoot response, int id) {
                handleWeixinResponse(response, id);
            }

            @Override
            public void onBefore(Request request, int id) {
                // The loading dialog opened here is closed again in onAfter.
                super.onBefore(request, id);
                activity.showLoadingDialog();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                activity.dimissLoadingDialog();
            }

            public void handleWeixinResponse(WeiXinRoot root, int id) {
                if (root.getJsonContent() != null && root.getJsonContent().getCode() == 200) {
                    // The whole jsonContent is re-serialized with Gson and passed to the WeChat
                    // helper, while its rechargecode is kept for the server check after payment.
                    String json = new Gson().toJson(root.getJsonContent());
                    startWeixinPay(json, root.getJsonContent().getRechargecode());
                } else if (root.getJsonContent() != null) {
                    activity.showToast(root.getJsonContent().getMsg());
                }
            }

            @Override
            public void onFail(String errorInfo) {
                activity.showToast(errorInfo);
            }
        });
    }

    private void startWeixinPay(String json, final String rechargeCode) {
        // The helper is initialised on every purchase before getInstance is used.
        WxPayHelper.init(activity.getApplicationContext(), "");
        WxPayHelper.getInstance().pay(json, new WxPayHelper.WxPayCallback() {
            @Override
            public void onSuccess() {
                // WeChat success hands the recharge code to channel 2 of verifyPayResult.
                verifyPayResult(rechargeCode, 2);
            }

            @Override
            public void onError(int _errCode) {
                // Error code 1 reports that WeChat is not installed or too old; codes 2 and 3 show
                // a toast, and any other code shows nothing.
                switch (_errCode) {
                    case 1:
                        activity.showToast("未安装微信或微信版本过低");
                        break;
                    case 2:
                        activity.showToast("");
                        break;
                    case 3:
                        activity.showToast("");
                        break;
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void requestAlipayInfo(ShopproductinfovosBean price) {

        Map<String, String> params = new HashMap<>();
        params.put("memberGroup", "" + memberGroup);
        params.put("shopId", "" + price.getShopId());
        params.put("vipType", vipType + "");
        params.put("isUpgrade", price.isIsUpgrade() + "");

        ApiRequest request = new ApiRequest(true, "https://api.example:19082/order/app/aliPayGetInfo", StringUtils.mapToStringArrys(params));
        OkHttpUtils.postString().url(request.url).content(request.body).build().execute(new JsonResponseCallback<AliPayRoot>() {
            @Override
            public void onSuccess(AliPayRoot response, int id) {
                handleAlipayResponse(response, id);

            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                activity.showLoadingDialog();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                activity.dimissLoadingDialog();
            }

            public void handleAlipayResponse(AliPayRoot root, int id) {
                // The msg field carries the order string when code is 200 and the error text
                // otherwise; a null root, null content or empty msg does nothing.
                if (null != root && root.getJsonContent() != null && !TextUtils.isEmpty(root.getJsonContent().getMsg())) {
                    if (root.getJsonContent().getCode() == 200) {
                        startAlipayPay(root.getJsonContent().getMsg());
                    } else {
                        activity.showToast(root.getJsonContent().getMsg());
                    }
                }
            }


            @Override
            public void onFail(String errorInfo) {
                activity.showToast(errorInfo);
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Three plans per row.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        recyclerViewMemberPrice.setLayoutManager(layoutManager);

        // Created with no data; loadVipPrices fills it later through setNewData.
        priceAdapter = new MemberPriceAdapter(null);
        priceAdapter.setCompany(true);
        recyclerViewMemberPrice.setAdapter(priceAdapter);
        // A tap records the position and re-renders the amount and prompt for that plan.
        priceAdapter.setOnItemClickListener(new MemberPriceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedPosition = position;
                refreshPriceInfo();
            }
        });

        radioGroupPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });
        webViewPay.loadUrl("https://api.example:19082/pubinfo/page/app/getMemberPrivilegesNote?memberType=2");
    }

    public void startAlipayPay(String orderInfo) {
        // A new helper is created for each purchase, and its callback is registered right after
        // pay is called.
        AliPayHelper aliPayHelper = new AliPayHelper(activity);
        aliPayHelper.pay(orderInfo);
        aliPayHelper.setPayCallback(new AliPayHelper.AliPayCallback() {
            @Override
            public void onPaySuccess(String message) {

                LogUtils.e("onPaySuccess");
                // Alipay success forwards the SDK's message as the payresult of channel 1 in
                // verifyPayResult.
                verifyPayResult(message, 1);
            }

            @Override
            public void onPayFailure(String message) {
                LogUtils.e("onPayFailure");
                // On this code the integer 35 is posted on the default EventBus; other failures
                // are only logged.
                if ("6001".equals(message)) {   //支付取消
                    EventBus.getDefault().post(35);
                }
            }

            @Override
            public void onPayConfirmimg(String message) {
                LogUtils.e("onPayConfirmimg");
            }

            @Override
            public void onPayCheck(String message) {
                LogUtils.e("onPayCheck");
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_member_company;
    }

    //payChannel: 1 支付宝, 2 微信
    private void verifyPayResult(String param, int payChannel) {
        // request stays null for any payChannel other than 1 or 2, and the method then returns
        // without a call.
        ApiRequest request = null;
        if (payChannel == 1) {
            request = new ApiRequest(true, "https://api.example:19082/order/app/return/aliPayReturn", new String[][]{
                    {"payresult", param},
            });
        } else if (payChannel == 2) {
            request = new ApiRequest(true, "https://api.example:19082/order/app/return/wxPayReturn", new String[][]{
                    {"rechargeCode", param}
            });
        }
        if (request == null) {
            return;
        }

        OkHttpUtils.postString().url(request.url).content(request.body)
                .build().execute(new JsonResponseCallback<PayResultRoot>() {
            @Override
            public void onSuccess(PayResultRoot response, int id) {
                handlePayResult(response, id);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // Shows a dialog saying the payment result is being checked; onAfter closes it.
                activity.showLoadingDialog("正在校验支付结果...");
            }


            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                activity.dimissLoadingDialog();
            }

            public void handlePayResult(PayResultRoot root, int id) {
                // This branch runs only when the result content's msg equals 200; any other
                // response does nothing further.
                if (root.getJsonContent() != null && root.getJsonContent().getMsg() == 200) {
                    activity.showToast("");
                    // If the first comma-separated entry of memberGroup is non-empty, e.g. "3"
                    // from "3,0", it is passed to PbHelper.saveCityId; otherwise user info is
                    // reloaded from the server.
                    if (!TextUtils.isEmpty(memberGroup)) {
                        String[] split = memberGroup.split(",");
                        if (!TextUtils.isEmpty(split[0])) {
                            PbHelper.saveCityId(split[0]);
                        } else {
                            PbApplication.instance.loadUserInfoFromHttp(null);
                        }
                    } else {
                        PbApplication.instance.loadUserInfoFromHttp(null);
                    }
                    Intent intent = new Intent(activity, PaySuccessActivity.class);
                    // The success screen receives this simple class name as flag, along with
                    // payChannel (1 or 2) and the total amount from the result.
                    intent.putExtra("flag", MemberPersonalFragment.class.getSimpleName());
                    intent.putExtra("payChannel", payChannel);
                    intent.putExtra("amount", root.getJsonContent().getTotalAmount());
                    if (activity != null) {
                        activity.startActivity(intent);
                        // The host activity is finished after the success screen starts, closing
                        // the payment page.
                        activity.finish();
                    }
                }

            }

            @Override
            public void onFail(String errorInfo) {
                activity.showToast(errorInfo);
            }
        });
    }


}
