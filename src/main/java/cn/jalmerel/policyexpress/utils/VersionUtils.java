/*
 * Keeps the user's agreement state in the "FIRST_INSTALL_SIGN" preferences, which hold the stored
 * register and privacy agreement version codes and the AGREE_AGREEMENT flag. updateAgreement
 * compares incoming version codes with the stored ones and sets AGREE_AGREEMENT to false when
 * either differs, so the newest agreement can be shown again. confirmAgreement posts a
 * confirmation to the server and stores whatever non-empty version codes come back. Both methods
 * write to the same keys, so the latest write wins.
 */
package cn.jalmerel.policyexpress.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.model.bean.common.AgreementRoot;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import com.zhy.http.okhttp.OkHttpUtils;

public class VersionUtils {
    public static void updateAgreement(String registerAgreementVersionCode, String privacyAgreementVersionCode, boolean isAgrees) {
        // Both stored codes are read before any write below, so the comparisons use the previous
        // values. Keys that were never written read as null.
        String privacy_version = PbApplication.instance.getSharedPreferences("FIRST_INSTALL_SIGN", Context.MODE_PRIVATE).getString("PRIVACY_AGREEMENT_VERSION_CODE", null);
        String register_version = PbApplication.instance.getSharedPreferences("FIRST_INSTALL_SIGN", Context.MODE_PRIVATE).getString("REGISTER_AGREEMENT_VERSION_CODE", null);
        // When the user has agreed, the flag and both codes are written as given, including null
        // or empty codes.
        if (isAgrees) {
            //刷新最新版本号
            PbApplication.instance.getSharedPreferences("FIRST_INSTALL_SIGN", Context.MODE_PRIVATE).edit().putBoolean("AGREE_AGREEMENT", true).apply();
            PbApplication.instance.getSharedPreferences("FIRST_INSTALL_SIGN", Context.MODE_PRIVATE).edit().putString("PRIVACY_AGREEMENT_VERSION_CODE", privacyAgreementVersionCode).apply();
            PbApplication.instance.getSharedPreferences("FIRST_INSTALL_SIGN", Context.MODE_PRIVATE).edit().putString("REGISTER_AGREEMENT_VERSION_CODE", registerAgreementVersionCode).apply();
        } else {
            boolean showAgree = false;
            //判断版本号是否一致
            if ((TextUtils.isEmpty(registerAgreementVersionCode) && !TextUtils.isEmpty(register_version)) || (!TextUtils.isEmpty(registerAgreementVersionCode) && TextUtils.isEmpty(register_version))) {
                showAgree = true;
            } else if (!TextUtils.isEmpty(registerAgreementVersionCode) && !TextUtils.isEmpty(register_version)) {
                if (!registerAgreementVersionCode.equals(register_version)) {
                    showAgree = true;
                }
            }
            if ((TextUtils.isEmpty(privacyAgreementVersionCode) && !TextUtils.isEmpty(privacy_version)) || (!TextUtils.isEmpty(privacyAgreementVersionCode) && TextUtils.isEmpty(privacy_version))) {
                showAgree = true;
            } else if (!TextUtils.isEmpty(privacyAgreementVersionCode) && !TextUtils.isEmpty(privacy_version)) {
                if (!privacyAgreementVersionCode.equals(privacy_version)) {
                    showAgree = true;
                }
            }
            // AGREE_AGREEMENT is rewritten on every non-agree call, so an unchanged version also
            // restores it to true.
            if (showAgree) {
                //显示最新的协议
                PbApplication.instance.getSharedPreferences("FIRST_INSTALL_SIGN", Context.MODE_PRIVATE).edit().putBoolean("AGREE_AGREEMENT", false).apply();
            } else {
                PbApplication.instance.getSharedPreferences("FIRST_INSTALL_SIGN", Context.MODE_PRIVATE).edit().putBoolean("AGREE_AGREEMENT", true).apply();
            }
            // Codes are stored only when nothing changed and only if non-empty. In the "2" to "3"
            // case the stored "2" is kept, so the mismatch repeats until the user agrees.
            if(!showAgree && !TextUtils.isEmpty(privacyAgreementVersionCode)){
                PbApplication.instance.getSharedPreferences("FIRST_INSTALL_SIGN", Context.MODE_PRIVATE).edit().putString("PRIVACY_AGREEMENT_VERSION_CODE", privacyAgreementVersionCode).apply();
            }
            if(!showAgree && !TextUtils.isEmpty(registerAgreementVersionCode)){
                PbApplication.instance.getSharedPreferences("FIRST_INSTALL_SIGN", Context.MODE_PRIVATE).edit().putString("REGISTER_AGREEMENT_VERSION_CODE", registerAgreementVersionCode).apply();
            }
        }

    }

    /**
     * The request carries no parameters. The response's version codes become the stored ones, and
     * AGREE_AGREEMENT is left untouched.
     */
    public static void confirmAgreement() {
        ApiRequest apiRequest = new ApiRequest("https://api.example:19082/pubinfo/page/app/confirmAgreement", new String[][]{});
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).build().execute(new JsonResponseCallback<AgreementRoot>() {
            @Override
            public void onAfter(int id) {
                super.onAfter(id);
            }

            @Override
            public void onSuccess(AgreementRoot response, int id) {
                String privacyAgreementVersionCode = response.getJsonContent().getPrivacyAgreementVersionCode();
                String registerAgreementVersionCode = response.getJsonContent().getRegisterAgreementVersionCode();
                // Empty codes from the server never overwrite a stored code.
                if (!TextUtils.isEmpty(privacyAgreementVersionCode)) {
                    PbApplication.instance.getSharedPreferences("FIRST_INSTALL_SIGN", Context.MODE_PRIVATE).edit().putString("PRIVACY_AGREEMENT_VERSION_CODE", privacyAgreementVersionCode).apply();
                }
                if (!TextUtils.isEmpty(registerAgreementVersionCode)) {
                    PbApplication.instance.getSharedPreferences("FIRST_INSTALL_SIGN", Context.MODE_PRIVATE).edit().putString("REGISTER_AGREEMENT_VERSION_CODE", registerAgreementVersionCode).apply();
                }
            }

            @Override
            public void onFail(String error) {

            }
        });
    }
}
