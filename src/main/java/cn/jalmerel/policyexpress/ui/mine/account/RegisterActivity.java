/*
 * First registration step. It takes a phone number, and once the number passes the empty and
 * mobile-format checks it hands the trimmed number to RegisterCodeActivity and closes. An
 * agreement dialog appears as soon as the view is set up and cannot be cancelled away. Its cancel
 * button closes this screen, while its OK button adds no action of its own. A customer-service
 * link opens MemberServiceActivity.
 */
package cn.jalmerel.policyexpress.ui.mine.account;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.ui.mine.MemberServiceActivity;
import cn.jalmerel.policyexpress.utils.StringUtils;
import cn.jalmerel.policyexpress.utils.ToastUtils;
import cn.jalmerel.policyexpress.utils.WorksSizeCheckUtil;
import cn.jalmerel.policyexpress.views.ClearEditText;
import cn.jalmerel.policyexpress.views.bottomdialog.RegisterAgreementDialog;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_register_phone)
    ClearEditText etRegisterPhone;
    @BindView(R.id.btn_register_next)
    Button btnRegisterNext;
    @BindView(R.id.tv_customer_service)
    TextView tvCustomerService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText(getString(R.string.phone_register_title));
        //文本改变监听器
        new WorksSizeCheckUtil.textChangeListener(btnRegisterNext).addAllEditText(etRegisterPhone);
        // Only 联系客服 is wrapped in a font tag, so Html.fromHtml renders that part in its own
        // colour, apart from the rest of the prompt.
        tvCustomerService.setText(Html.fromHtml("遇到问题？您可以<font color='#448E0'>" +"联系客服"  +"</font>"));
        setupAgreementDialog();
    }

    /**
     * Shown on every initView before the form can be used. Because it is non-cancelable, only its
     * own buttons decide what happens next.
     */
    private void setupAgreementDialog() {
        final RegisterAgreementDialog dialog = new RegisterAgreementDialog();
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager());
        dialog.setOnOkClickListener(new RegisterAgreementDialog.OnOkClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog.setOnCancelClickListener(new RegisterAgreementDialog.OnCancelClickListener() {
            @Override
            public void onClick(View v) {
                // Declining the agreement closes the registration screen.
                finish();
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.btn_register_next, R.id.tv_customer_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_register_next:
                String userPhone = etRegisterPhone.getText().toString();
                // Both checks run on the untrimmed text, while the value passed on is trimmed.
                if (TextUtils.isEmpty(userPhone) || !StringUtils.isMobile(userPhone)) {
                    ToastUtils.showToast(getApplicationContext(), getString(R.string.inpu_phone_prompt));
                    return;
                }
                // The phone goes under the key "RegisterActivity", this class's simple name, which
                // RegisterCodeActivity reads to prefill its field. finish() removes this screen,
                // so going back from the next step does not return here.
                startActivity(new Intent(this, RegisterCodeActivity.class).putExtra(RegisterActivity.class.getSimpleName(), userPhone.trim()));
                finish();
                break;
            case R.id.tv_customer_service:
                // openActivity comes from BaseActivity and is passed only the target class.
                openActivity(MemberServiceActivity.class);
                break;
        }
    }
}
