/*
 * Wires LoginByPhoneFragment to its inflated layout. The constructor looks up each required view,
 * stores five of them in the fragment's fields, and hooks eight clickable views to the fragment's
 * onViewClicked through debouncing listeners. It keeps its own references to those eight views so
 * unbind can detach their listeners after clearing the fragment's fields. Unbind works once; a
 * second call throws.
 */
package cn.jalmerel.policyexpress.ui.mine.account;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.views.ClearEditText;

/**
 * LoginByPhoneFragment 的视图绑定
 */

public class LoginByPhoneFragment_ViewBinding implements Unbinder {
    /**
     * Bound fragment; unbind sets it to null and uses it as the already-unbound guard.
     */
    private LoginByPhoneFragment target;

    /**
     * Clickable views held only so unbind can remove their listeners; the six after
     * viewBtnPhoneLogin have no matching fragment field.
     */
    private View viewBtnLoginCode;
    private View viewBtnPhoneLogin;
    private View viewAgreementUser;
    private View viewAgreementPrivacy;
    private View viewLoginPassword;
    private View viewLoginFast;
    private View viewLoginWechat;
    private View viewLoginQq;

    public LoginByPhoneFragment_ViewBinding(final LoginByPhoneFragment target, View source) {
        this.target = target;

        // findRequiredView and its typed form throw when the id is missing from source, naming the
        // field or method in the message.
        target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", ClearEditText.class);
        // The code button is both a field and a click source, so it is looked up once, cast,
        // stored and given a listener.
        View btnLoginCode = Utils.findRequiredView(source, R.id.btn_login_code, "field 'btnLoginCode' and method 'onViewClicked'");
        target.btnLoginCode = Utils.castView(btnLoginCode, R.id.btn_login_code, "field 'btnLoginCode'", Button.class);
        viewBtnLoginCode = btnLoginCode;
        // Each listener forwards to the same onViewClicked, which tells the views apart by id; the
        // debouncing base drops a repeat click that arrives before its reset runs.
        btnLoginCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etLoginSms = Utils.findRequiredViewAsType(source, R.id.et_login_sms, "field 'etLoginSms'", ClearEditText.class);
        View btnPhoneLogin = Utils.findRequiredView(source, R.id.btn_phone_login, "field 'btnPhoneLogin' and method 'onViewClicked'");
        target.btnPhoneLogin = Utils.castView(btnPhoneLogin, R.id.btn_phone_login, "field 'btnPhoneLogin'", Button.class);
        viewBtnPhoneLogin = btnPhoneLogin;
        btnPhoneLogin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.checkBoxLogin = Utils.findRequiredViewAsType(source, R.id.check_box_login, "field 'checkBoxLogin'", AppCompatCheckBox.class);

        // The agreement, password, fast, WeChat and QQ views are bound for clicks only and never
        // written into the fragment.
        View agreementUser=Utils.findRequiredView(source,R.id.tv_agreement_user,"method 'onViewClicked'");
        viewAgreementUser=agreementUser;
        agreementUser.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View agreementPrivacy=Utils.findRequiredView(source, R.id.tv_agreement_privacy, "method 'onViewClicked'");
        viewAgreementPrivacy=agreementPrivacy;
        agreementPrivacy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View loginPassword = Utils.findRequiredView(source, R.id.tv_login_password, "method 'onViewClicked'");
        viewLoginPassword=loginPassword;
        loginPassword.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View loginFast =Utils.findRequiredView(source,R.id.tv_login_fast,"method 'onViewClicked'");
        viewLoginFast=loginFast;
        loginFast.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View loginWechat=Utils.findRequiredView(source,R.id.ll_login_wechat,"method 'onViewClicked'");
        viewLoginWechat=loginWechat;
        loginWechat.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View loginQQ=Utils.findRequiredView(source,R.id.ll_login_qq,"method 'onViewClicked'");
        viewLoginQq=loginQQ;
        loginQQ.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginByPhoneFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the five fields set in the constructor are cleared.
        target.etLoginPhone = null;
        target.btnLoginCode = null;
        target.etLoginSms = null;
        target.btnPhoneLogin = null;
        target.checkBoxLogin = null;

        // Listeners are removed so the views no longer call into the fragment after unbinding.
        viewBtnLoginCode.setOnClickListener(null);
        viewBtnLoginCode = null;
        viewBtnPhoneLogin.setOnClickListener(null);
        viewBtnPhoneLogin = null;

        viewAgreementUser.setOnClickListener(null);
        viewAgreementUser=null;

        viewAgreementPrivacy.setOnClickListener(null);
        viewAgreementPrivacy=null;

        viewLoginPassword.setOnClickListener(null);
        viewLoginPassword=null;

        viewLoginFast.setOnClickListener(null);
        viewLoginFast=null;

        viewLoginWechat.setOnClickListener(null);
        viewLoginWechat=null;

        viewLoginQq.setOnClickListener(null);
        viewLoginQq=null;
    }
}
