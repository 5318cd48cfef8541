/*
 * Runs the data-export purchase flow as a chain of asynchronous requests. getPayPrice fetches the
 * price and hands it to showPayDialog. A price of zero or less exports straight away; otherwise
 * the user picks a payType and exportDataByPay asks the server whether payment is needed. Payment
 * goes through AliPayHelper (type 1) or WxPayHelper (type 2), then checkPayResult confirms it with
 * the server. Every successful path ends in showExportResult, and failures are shown as toasts on
 * the activity captured by each callback.
 */
package cn.jalmerel.policyexpress.utils.helper;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import okhttp3.Request;

import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.base.pay.AliPayHelper;
import cn.jalmerel.policyexpress.model.bean.home.DataDetailRoot;
import cn.jalmerel.policyexpress.model.bean.home.DataPriceRoot;
import cn.jalmerel.policyexpress.model.bean.home.PayRoot;
import cn.jalmerel.policyexpress.model.bean.mine.PayResultRoot;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.ui.home.shop.ExportRecordActivity;
import cn.jalmerel.policyexpress.utils.LogUtils;
import cn.jalmerel.policyexpress.views.bottomdialog.DataPayDialog;
import cn.jalmerel.policyexpress.views.bottomdialog.ExportResultDialog;
import cn.jalmerel.policyexpress.wxapi.WxPayHelper;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

public class DataHelper {
    /**
     * Parameters are built with "" +, so a null productId is sent as the text "null".
     * exportCondition is not sent here but is carried forward for the later export calls.
     */
    public static void getPayPrice(final BaseActivity activity, final String productId, final int exportCount, final String exportCondition) {
        ApiRequest apiRequest = new ApiRequest("https://api.example:19082/data-store/app/export/getExportPrice", new String[][]{
                new String[]{"productId", "" + productId},
                new String[]{"exportCount", "" + exportCount}});
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).build().execute(new JsonResponseCallback<DataPriceRoot>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onSuccess(DataPriceRoot response, int id) {
                // The original arguments are forwarded so the export requests repeat the same
                // product, count and condition.
                showPayDialog(activity, response.getJsonContent(),productId,exportCount,exportCondition);
            }

            @Override
            public void onFail(String error) {
                activity.showToast(error);
            }
        });
    }


    public static void showPayDialog(final BaseActivity mActivity, DataPriceRoot.JsonContentDTO jsonContent, final String productId, final int exportCount, final String exportCondition) {
        // Free exports skip the dialog and payment. Example: price 0 goes directly to exportData.
        if (jsonContent.getPrice()<=0){
            exportData(mActivity,productId,exportCount,exportCondition);
            return;
        }
        final DataPayDialog dataPayDialog = new DataPayDialog();
        dataPayDialog.setOldPrice(jsonContent.getOldPrice() +"");
        dataPayDialog.setPrice(jsonContent.getPrice() + "");
        // Not cancelable, so the dialog is left only through its OK or close buttons. Closing does
        // nothing further, so the export is abandoned.
        dataPayDialog.setCancelable(false);
        dataPayDialog.show(mActivity.getSupportFragmentManager());
        dataPayDialog.setOnButtonClickListener(new DataPayDialog.OnButtonClickListener() {
            @Override
            public void onOkClick(int payType) {
                // The chosen payType travels with the request. Only 1 and 2 launch a payment
                // client in onSuccess below.
                exportDataByPay(mActivity, payType, productId, exportCount, exportCondition);
            }

            @Override
            public void onCloseClick(View view) {

            }
        });
    }

    private static void exportDataByPay(final BaseActivity mActivity, final int payType, final String productId, final int exportCount, final String exportCondition) {
        // Same endpoint as exportData, but this call also sends payType, and its response says
        // whether payment is still required.
        ApiRequest apiRequest = new ApiRequest("https://api.example:19082/data-store/app/export/exportData", new String[][]{
                new String[]{"productId", "" + productId},
                new String[]{"exportCount", "" + exportCount},
                new String[]{"payType", "" + payType},
                new String[]{"exportCondition", "" + exportCondition}});
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).build().execute(new JsonResponseCallback<PayRoot>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onSuccess(PayRoot response, int id) {
                PayRoot.JsonContentDTO.PayInfoDTO payInfo = response.getJsonContent().getPayInfo();
                // When no payment is needed, the request is issued again without payType through
                // exportData, and that call shows the result dialog.
                if (!response.getJsonContent().isIsNeePay()) {
                    exportData(mActivity, productId, exportCount, exportCondition);
                } else {
                    // A null payInfo while payment is required ends the flow with no message.
                    if (payInfo != null) {
                        // Type 1 also needs a non-empty payBody, which goes to AliPayHelper as is.
                        // Type 2 serialises the whole payInfo to JSON with Gson and keeps its
                        // rechargecode for the later check.
                        if (!TextUtils.isEmpty(payInfo.getPayBody()) && payType == 1) {
                            callAliPayClient(mActivity, payInfo.getPayBody());
                        }
                        if (payType == 2) {
                            Gson gson = new Gson();
                            String payJson = gson.toJson(response.getJsonContent().getPayInfo());
                            callWXClient(mActivity, payJson, payInfo.getRechargecode());
                        }
                    }
                }
            }

            @Override
            public void onFail(String error) {
                mActivity.showToast(error);
            }
        });
    }

    private static void callWXClient(final BaseActivity activity, String data, final String rechargeCode) {
        // The helper is initialised before getInstance is used.
        WxPayHelper.init(activity.getApplicationContext(), "");
        WxPayHelper.getInstance().pay(data, new WxPayHelper.WxPayCallback() {
            @Override
            public void onSuccess() {
                // On success, the rechargeCode from the order response, not the callback,
                // identifies the payment to verify as type 2.
                checkPayResult(activity, rechargeCode, 2);
            }

            @Override
            public void onError(int error_code) {
                // Only code 1 shows an explanatory message; other codes fall through without
                // feedback beyond these toasts.
                switch (error_code) {
                    case 1:
                        activity.showToast("未安装微信或微信版本过低");
                        break;
                    case 2:
                        activity.showToast("");
                        break;
                    case 3:
                        activity.showToast("");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public static void callAliPayClient(final BaseActivity activity, String data) {
        AliPayHelper aliPayHelper = new AliPayHelper(activity);
        aliPayHelper.pay(data);
        // Only onPaySuccess continues the flow, sending the paydata string it receives for
        // verification as type 1. The other callbacks only log.
        aliPayHelper.setPayCallback(new AliPayHelper.AliPayCallback() {
            @Override
            public void onPaySuccess(String paydata) {
                LogUtils.e("onPaySuccess");
                checkPayResult(activity, paydata, 1);
            }

            @Override
            public void onPayFailure(String paydata) {
                LogUtils.e("onPayFailure");
                if ("6001".equals(paydata)) {

                }
            }

            @Override
            public void onPayConfirmimg(String paydata) {
                LogUtils.e("onPayConfirmimg");
            }

            @Override
            public void onPayCheck(String paydata) {
                LogUtils.e("onPayCheck");
            }
        });
    }

    /**
     * Export without payment. Any successful response opens the result dialog without reading its
     * content.
     */
    public static void exportData(final BaseActivity mActivity, final String productId, final int exportCount, final String exportCondition) {
        ApiRequest apiRequest = new ApiRequest("https://api.example:19082/data-store/app/export/exportData", new String[][]{
                new String[]{"productId", "" + productId},
                new String[]{"exportCount", "" + exportCount},
                new String[]{"exportCondition", "" + exportCondition}});
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).build().execute(new JsonResponseCallback<DataDetailRoot>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onSuccess(DataDetailRoot response, int id) {
                showExportResult(mActivity);
            }

            @Override
            public void onFail(String error) {
                mActivity.showToast(error);
            }
        });
    }


    private static void checkPayResult(final BaseActivity mActivity, String payData, int payType) {
        ApiRequest apiRequest = null;
        // The payType picks the verification endpoint and parameter name: 1 sends payresult, 2
        // sends rechargeCode. Any other value leaves apiRequest null, and no request is made.
        if (payType == 1) {
            apiRequest = new ApiRequest(true, "https://api.example:19082/order/app/pay/aliPayReturn", new String[][]{new String[]{"payresult", payData}});
        } else if (payType == 2) {
            apiRequest = new ApiRequest(true, "https://api.example:19082/order/app/pay/wxPayReturn", new String[][]{new String[]{"rechargeCode", payData}});
        }
        if (apiRequest == null) {
            return;
        }

        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).build().execute(new JsonResponseCallback<PayResultRoot>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // The loading dialog opened here is closed in onAfter once the request finishes.
                mActivity.showLoadingDialog("正在校验支付结果...");
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                mActivity.dimissLoadingDialog();
            }

            @Override
            public void onSuccess(PayResultRoot response, int id) {
                // The response body is not inspected; reaching onSuccess is taken as a confirmed
                // payment.
                showExportResult(mActivity);
            }

            @Override
            public void onFail(String error) {
                mActivity.showToast(error);
            }
        });
    }

    private static void showExportResult(final BaseActivity mActivity) {
        final ExportResultDialog exportResultDialog = new ExportResultDialog();
        exportResultDialog.setCancelable(false);
        // Shown as not cancelable. OK opens ExportRecordActivity, and close has no action of its
        // own.
        exportResultDialog.show(mActivity.getSupportFragmentManager());
        exportResultDialog.setOnButtonClickListener(new ExportResultDialog.OnButtonClickListener() {
            @Override
            public void onOkClick(View view) {
                Intent intent = new Intent(mActivity, ExportRecordActivity.class);
                mActivity.startActivity(intent);
            }

            @Override
            public void onCloseClick(View view) {

            }
        });
    }
}
