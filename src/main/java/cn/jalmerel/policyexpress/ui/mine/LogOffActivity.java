/*
 * First account-cancellation screen: it offers confirm and cancel buttons and sends the user down
 * one of two paths, depending on whether the stored user info has a bound phone. Users with a
 * bound phone go on to LogOffPhoneActivity for SMS verification; all others go to
 * LogOffPromptActivity. Cancel and the title bar's back button both close this screen.
 */
package cn.jalmerel.policyexpress.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.bean.mine.UserInfoContent;

public class LogOffActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_log_off;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate; the helpers look their views up with findViewById, which
        // finds nothing until a layout is set.
        initTitleBar();
        bindClickListeners();
        initData();
    }

    private void bindClickListeners() {
        findViewById(R.id.btn_log_out).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    private void initTitleBar() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText("注销账号");
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_log_out) {
            logOut();
        } else if (view.getId() == R.id.btn_cancel) {
            finish();
        }
    }

    private void logOut() {
        UserInfoContent infoContent = PbApplication.instance.getUserInfo();
        // With no stored user info the tap does nothing: no screen opens and no message is shown.
        if (infoContent == null) {
            return;
        }

        // Only the exact value 1 counts as bound; any other value takes the prompt path.
        if (infoContent.getIsBindPhone() == 1) {//已绑定手机号
            startActivity(new Intent(LogOffActivity.this, LogOffPhoneActivity.class));
        } else {
            startActivity(new Intent(LogOffActivity.this, LogOffPromptActivity.class));
        }
    }

}
