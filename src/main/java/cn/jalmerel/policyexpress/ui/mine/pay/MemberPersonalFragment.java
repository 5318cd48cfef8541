/*
 * Shows membership prices, lets the user pick one price and a payment channel, and carries the
 * purchase through WeChat Pay or Alipay. initData builds memberGroups, then loadPriceList fetches
 * prices for it. showSelectedPrice renders the item at selectedIndex, which grid taps set. The buy
 * button passes that item to requestAliPay or requestWeixinPay; each gets payment data from the
 * server and hands it to its SDK helper. An SDK success goes to verifyPayResult, which confirms
 * with the server, then opens PaySuccessActivity and finishes the host activity.
 */
package cn.jalmerel.policyexpress.ui.mine.pay;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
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
import cn.jalmerel.policyexpress.model.bean.mine.WeiXinRoot;
import cn.jalmerel.policyexpress.utils.LogUtils;
import cn.jalmerel.policyexpress.utils.StringUtils;
import cn.jalmerel.policyexpress.utils.helper.PbHelper;
import cn.jalmerel.policyexpress.views.WebViewMod;
import cn.jalmerel.policyexpress.wxapi.WxPayHelper;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import com.zhy.http.okhttp.OkHttpUtils;

public class MemberPersonalFragment extends BaseFragment {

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
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.btn_buy)
    TextView btnBuy;
    @BindView(R.id.wv_pay)
    WebViewMod webViewPay;

    /**
     * Created in initViews with no data and filled by loadPriceList. It stays null until initViews
     * runs, which is why showSelectedPrice and the buy handler check it first.
     */
    private MemberPriceAdapter priceAdapter;

    /**
     * Comma-separated member groups sent with the price request and both payment requests. It
     * stays "0" unless initData finds a logged-in member with a non-empty group. Whatever value it
     * takes, it is never empty and always has a "0" element.
     */
    private String memberGroups = "0";
    /**
     * Host activity, set in onCreate. It is used for toasts, loading dialogs, starting
     * PaySuccessActivity and finishing the purchase screen.
     */
    private MemberPayActivity activity;

    //会员类型
    private final int vipType = 1;

    /**
     * Index into priceAdapter's data of the item that is shown and bought. It starts at 0, so the
     * first price is shown as soon as the list loads, and only grid taps change it.
     */
    private int selectedIndex;//选中价格的索引


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires this fragment to be hosted by MemberPayActivity; any other host throws
        // ClassCastException here.
        activity = (MemberPayActivity) getActivity();

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_member_personal;
    }

    @Override
    protected void initData() {

        // Only a logged-in member with a non-empty group changes memberGroups; everyone else keeps
        // the default "0".
        if(PbApplication.instance.getUserInfo() != null){
            if(PbApplication.instance.isUserMember()){
                String group = PbApplication.instance.getUserInfo().getMemberGroup();

                if(!TextUtils.isEmpty(group)){
                    // Makes sure "0" is one of the groups. For example, "3,5" has no "0" element,
                    // so it becomes "3,5,0", while "0,4" is kept as it is. A single group "2"
                    // becomes "2,0", and "0" stays "0".
                    if(group.contains(",")){
                        String[] groupArry = group.split(",");
                        boolean isContainsZero = false;
                        for (int i = 0; i < groupArry.length; i++) {
                            if (groupArry[i].equals("0")) {
                                isContainsZero = true;
                            }
                        }

                        if(isContainsZero){
                            memberGroups = group;
                        }else{
                            memberGroups = group+",0";
                        }
                    }else{
                        if(!TextUtils.isEmpty(group)){
                            if(group.equals("0")){
                                memberGroups = group;
                            }else{
                                memberGroups = group+",0";
                            }
                        }
                    }
                }

            }
        }

        // The request is sent even when no user is logged in, using the default group "0".
        loadPriceList();

    }




    /**
     * Posts memberGroup and vipType to the price list endpoint. On a 200 code with a non-empty
     * list, it replaces the adapter's data and renders the price at selectedIndex.
     */
    private void loadPriceList() {
        ApiRequest request = new ApiRequest("https://api.example:19082/shop/app/shop/getVipPriceList",
                new String[][]{
                        {"memberGroup", memberGroups + ""},
                        {"vipType", vipType + ""}});

        OkHttpUtils
                .postString()
                .url(request.url)
                .content(request.body)
                .tag(this)
                .build()
                .execute(new JsonResponseCallback<PriceRoot>() {
                    @Override
                    public void onSuccess(PriceRoot priceRoot, int id) {
                        if (priceRoot.getJsonContent() != null) {
                            if (priceRoot.getJsonContent().getCode() == 200) {

                                // An empty or missing list leaves the grid and the price labels
                                // unchanged and shows no message.
                                if (priceRoot.getJsonContent().getShopproductinfovos() != null &&
                                        priceRoot.getJsonContent().getShopproductinfovos().size() > 0) {
                                    priceAdapter.setNewData(priceRoot.getJsonContent().getShopproductinfovos());
                                    priceAdapter.getData();
                                    showSelectedPrice();
                                }


                            } else {
                                // Any code other than 200 shows the server's message.
                                activity.showToast(priceRoot.getJsonContent().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFail(String s) {
                        // A failed request ends the purchase screen: the host activity is finished
                        // 300 ms after the toast.
                        activity.showToast("");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                activity.finish();
                            }
                        }, 300L);
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                    }

                });
    }

    /**
     * Fills tvPayAmount with the amount to pay and tvPayTime with the struck-through list price,
     * both for the product at selectedIndex. It does nothing when the adapter is missing or the
     * index is past the data, for example before the list has loaded.
     */
    private void showSelectedPrice() {
        if (priceAdapter == null) {
            return;
        }

        if (priceAdapter.getData().size() <= selectedIndex) {
            return;
        }

        ShopproductinfovosBean vosBean = (ShopproductinfovosBean) priceAdapter.getData().get(selectedIndex);

        if (PbApplication.instance.getUserInfo() != null) {
            // A member state of 200 chooses between three prices: the upgrade price alone for an
            // upgrade item, the reality price alone for a disabled item, and the sum of both
            // otherwise. Any other state shows the reality price. Each value is divided by 100
            // before display.
            if (PbApplication.instance.getUserInfo().getMemberState() == 200) {

                if (vosBean.isIsUpgrade()) {
                    SpannableString unitStr = new SpannableString((vosBean.getUpgradePrice()) / 100 + "");
                    // Sets only the first character of the shown amount (span 0 to 1) to 16 dp.
                    unitStr.setSpan(new AbsoluteSizeSpan(16, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvPayAmount.setText(unitStr);
                } else if (vosBean.isIsDisable()) {
                    SpannableString unitStr = new SpannableString((vosBean.getRealityPrice()) / 100 + "");
                    unitStr.setSpan(new AbsoluteSizeSpan(16, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvPayAmount.setText(unitStr);
                } else {
                    // For example, a reality price of 9900 and an upgrade price of 5000 give 14900
                    // / 100, which displays as 149.
                    SpannableString unitStr = new SpannableString((vosBean.getRealityPrice() + vosBean.getUpgradePrice()) / 100 + "");
                    unitStr.setSpan(new AbsoluteSizeSpan(16, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvPayAmount.setText(unitStr);
                }
            } else {
                SpannableString unitStr = new SpannableString((vosBean.getRealityPrice()) / 100 + "");
                unitStr.setSpan(new AbsoluteSizeSpan(16, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPayAmount.setText(unitStr);
            }

        }


        // tvPayTime shows the original shop price with a strike-through and follows the same
        // branches as the amount. It is INVISIBLE, so it keeps its space, for upgrade items. It
        // shows the shop price for disabled items and the shop price plus the upgrade price
        // otherwise. For states other than 200 it shows the plain shop price.
        if (PbApplication.instance.getUserInfo().getMemberState() == 200) {
            if (vosBean.isIsUpgrade()) {
                tvPayTime.setVisibility(View.INVISIBLE);
            } else if (vosBean.isIsDisable()) {
                SpannableString unitStr = new SpannableString((vosBean.getShopPrice()) / 100 + "");
                tvPayTime.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvPayTime.setText(unitStr);
                tvPayTime.setVisibility(View.VISIBLE);
            } else {
                SpannableString unitStr = new SpannableString((vosBean.getShopPrice() + vosBean.getUpgradePrice()) / 100 + "");
                tvPayTime.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvPayTime.setText(unitStr);
                tvPayTime.setVisibility(View.VISIBLE);
            }
        } else {
            tvPayTime.setVisibility(View.VISIBLE);
            SpannableString unitStr = new SpannableString((vosBean.getShopPrice()) / 100 + "");
            tvPayTime.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvPayTime.setText(unitStr);
        }


    }

    /**
     * Buys the product at selectedIndex; the click is ignored while no prices are loaded.
     */
    @OnClick(R.id.btn_buy)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_buy:
                if (priceAdapter == null) {
                    return;
                }

                if (priceAdapter.getData().size() <= selectedIndex) {
                    return;
                }

                // Alipay is used only when its button is checked. Any other state, including no
                // selection (-1), goes to WeChat Pay.
                int checkedRadioButtonId = radioGroupPay.getCheckedRadioButtonId();
                if (checkedRadioButtonId == R.id.bottom_alipay) {
                    requestAliPay((ShopproductinfovosBean) priceAdapter.getData().get(selectedIndex));
                } else {
                    requestWeixinPay((ShopproductinfovosBean) priceAdapter.getData().get(selectedIndex));
                }

                break;
        }
    }

    /**
     * Asks the server for WeChat Pay order data for the given product, sending memberGroup,
     * shopId, vipType and isUpgrade ("true" or "false") as strings. A loading dialog is shown from
     * onBefore until onAfter.
     */
    private void requestWeixinPay(ShopproductinfovosBean wx) {
        Map<String, String> map = new HashMap<>();
        map.put("memberGroup", memberGroups + "");
        map.put("shopId", wx.getShopId() + "");
        map.put("vipType", vipType + "");
        map.put("isUpgrade", wx.isIsUpgrade() + "");
        ApiRequest request = new ApiRequest(true, "https://api.example:19082/order/app/wxPayGetInfo", StringUtils.mapToStringArrys(map));
        OkHttpUtils
                .postString()
                .url(request.url)
                .content(request.body)
                .build()
                .execute(new JsonResponseCallback<WeiXinRoot>() {
                    @Override
                    public void onSuccess(WeiXinRoot weiXinRoot, int id) {

                        if (weiXinRoot.getJsonContent() != null
                                && weiXinRoot.getJsonContent().getCode() == 200) {
                            // The whole response content is turned back into JSON and passed to
                            // the WeChat helper. The recharge code is kept separately for
                            // verifyPayResult.
                            String getprepayid = new Gson().toJson(weiXinRoot.getJsonContent());
                            launchWeixinSdk(getprepayid, weiXinRoot.getJsonContent().getRechargecode());
                        } else {
                            // A non-200 code shows the server message; a missing content object
                            // shows nothing.
                            if (weiXinRoot.getJsonContent() != null) {
                                activity.showToast(weiXinRoot.getJsonContent().getMsg());
                            }
                        }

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

                    @Override
                    public void onFail(String s) {
                        activity.showToast(s);
                    }

                    ;
                });
    }

    /**
     * Initialises WxPayHelper with the application context, then starts payment with the given
     * JSON. Only success leads on to verification, which uses the recharge code with type 2;
     * cancelling does nothing.
     */
    private void launchWeixinSdk(String getprepayid, final String rechargeCode) {

        WxPayHelper.init(activity.getApplicationContext(), "");

        WxPayHelper.getInstance().pay(getprepayid, new WxPayHelper.WxPayCallback() {

            @Override
            public void onError(int code) {
                // Error code 1 reports that WeChat is missing or too old; codes other than 1, 2
                // and 3 show no message.
                switch (code) {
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
            public void onSuccess() {
                verifyPayResult(rechargeCode, 2);
            }

            @Override
            public void onCancel() {
            }

        });

    }

    /**
     * Sends the same parameters as requestWeixinPay, but to the Alipay endpoint. The response's
     * msg field serves two roles: on code 200 it is the order string handed to the Alipay SDK,
     * otherwise it is the error shown to the user. An empty msg or missing content ends the flow
     * silently.
     */
    private void requestAliPay(ShopproductinfovosBean wx) {
        Map<String, String> map = new HashMap<>();
        map.put("memberGroup", memberGroups + "");
        map.put("shopId", wx.getShopId() + "");
        map.put("vipType", vipType + "");
        map.put("isUpgrade", wx.isIsUpgrade() + "");
        final ApiRequest request = new ApiRequest(true, "https://api.example:19082/order/app/aliPayGetInfo",
                StringUtils.mapToStringArrys(map));
        OkHttpUtils
                .postString()
                .url(request.url)
                .content(request.body)
                .build()
                .execute(new JsonResponseCallback<AliPayRoot>() {
                    @Override
                    public void onSuccess(AliPayRoot aliPayRoot, int id) {
                        if (aliPayRoot != null
                                && aliPayRoot.getJsonContent() != null
                                && !TextUtils.isEmpty(aliPayRoot.getJsonContent().getMsg())) {
                            if (aliPayRoot.getJsonContent().getCode() == 200) {
                                launchAlipaySdk(aliPayRoot.getJsonContent().getMsg());
                            } else {
                                activity.showToast(aliPayRoot.getJsonContent().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFail(String s) {
                        activity.showToast(s);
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

                    ;
                });
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Lays out three price items per row.
        GridLayoutManager manager = new GridLayoutManager(activity, 3);
        recyclerViewMemberPrice.setLayoutManager(manager);
        // The adapter starts with null data; loadPriceList fills it later.
        priceAdapter = new MemberPriceAdapter(null);
        recyclerViewMemberPrice.setAdapter(priceAdapter);
        priceAdapter.setOnItemClickListener(new MemberPriceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap only changes the displayed price. The chosen index is read again when the
                // buy button is pressed.
                selectedIndex = position;
                showSelectedPrice();
            }
        });


        radioGroupPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

            }
        });


        // Loads the member privileges note page for the same vipType used in the price and payment
        // requests.
        webViewPay.loadUrl("https://api.example:19082/pubinfo/page/app/getMemberPrivilegesNote?memberType=" + vipType);

    }


    /**
     * 启动支付宝Sdk
     */

    public void launchAlipaySdk(String getprepayid) {


        // A new AliPayHelper is built for each payment and bound to the host activity.
        AliPayHelper aliPayHelper = new AliPayHelper(activity);

        aliPayHelper.pay(getprepayid);

        // Success sends the returned payValue to verifyPayResult as type 1; the confirming and
        // checking states are only logged.
        aliPayHelper.setPayCallback(new AliPayHelper.AliPayCallback() {
            @Override

            public void onPaySuccess(String payValue) {
                LogUtils.e("onPaySuccess");
                verifyPayResult(payValue, 1);
            }

            @Override
            public void onPayFailure(String payValue) {
                LogUtils.e("onPayFailure");
                // Only a payValue of "6001" posts Integer 35 on the default EventBus; other
                // failure values are only logged.
                if ("6001".equals(payValue)) {

                    EventBus.getDefault().post(35);
                }
            }

            @Override
            public void onPayConfirmimg(String payValue) {
                LogUtils.e("onPayConfirmimg");
            }

            @Override
            public void onPayCheck(String payValue) {
                LogUtils.e("onPayCheck");
            }
        });

    }

    /**
     * 验证接口
     *
     * @param type     1=支付宝支付回调，2=微信支付回调
     */

    private void verifyPayResult(String payValue, final int type) {

        // type值为1的时候是支付宝支付回调接口，payresult=payvalue，type值为2的时候是微信支付回调接口，回调码参数名为rechargeCode

        ApiRequest request = null;
        if (type == 1) {
            request = new ApiRequest(true, "https://api.example:19082/order/app/return/aliPayReturn",
                    new String[][]{{"payresult", payValue}});
        } else if (type == 2) {
            request = new ApiRequest(true, "https://api.example:19082/order/app/return/wxPayReturn",
                    new String[][]{{"rechargeCode", payValue}});
        }

        // Any type other than 1 or 2 leaves request null, so no call is made.
        if (request == null) {
            return;
        }
        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .build()
                .execute(new JsonResponseCallback<PayResultRoot>() {
                    @Override
                    public void onSuccess(PayResultRoot payResultRoot, int id) {
                        // Success here is read from the msg field compared with 200, not from a
                        // code field.
                        if (payResultRoot.getJsonContent() != null && payResultRoot.getJsonContent().getMsg() == 200) {
                            activity.showToast("");
                            if(!TextUtils.isEmpty(memberGroups)){
                                // Takes the first group from memberGroups. For example, "3,5,0"
                                // gives "3", which is saved through PbHelper.saveCityId. ",5,0"
                                // gives an empty first element, so user info is reloaded instead.
                                // With the default "0", "0" itself is saved.
                                String[] groupsArry = memberGroups.split(",");
                                if(!TextUtils.isEmpty(groupsArry[0])){
                                    PbHelper.saveCityId(groupsArry[0]);
                                }else{
                                    PbApplication.instance.loadUserInfoFromHttp(null);
                                }
                            }else{
                                PbApplication.instance.loadUserInfoFromHttp(null);
                            }

                            // PaySuccessActivity receives the channel (1 for Alipay, 2 for WeChat)
                            // and the server's total amount. No amountInduce extra is sent, so
                            // that screen hides its coupon row.
                            Intent intent = new Intent(activity, PaySuccessActivity.class);
                            intent.putExtra("flag", MemberPersonalFragment.class.getSimpleName());
                            intent.putExtra("payChannel", type);
                            intent.putExtra("amount", payResultRoot.getJsonContent().getTotalAmount());
                            if (activity != null) {
                                activity.startActivity(intent);
                                // The purchase screen closes once the success screen has been
                                // started.
                                activity.finish();
                            }
                        }


                    }

                    @Override
                    public void onFail(String e) {
                        // A failure only shows the error; the user stays on the purchase screen
                        // and no retry is made.
                        activity.showToast(e);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        activity.showLoadingDialog("正在校验支付结果...");
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        activity.dimissLoadingDialog();
                    }
                });
    }
}
