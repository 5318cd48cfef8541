/*
 * Account-cancellation screen for users without a bound phone. It offers no deletion step: the
 * back button closes it and the feedback button opens SuggestionActivity.
 */
package cn.jalmerel.policyexpress.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.BaseActivity;

public class LogOffPromptActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_log_off_prompt;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        bindClickListeners();
        // initData is called here directly, after the title bar and the listener are set up.
        initData();
    }

    private void bindClickListeners() {
        findViewById(R.id.btn_feedback).setOnClickListener(this);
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
        // Only the feedback button is registered with this listener, so no other view ever reaches
        // this method.
        if (view.getId() == R.id.btn_feedback) {
            startActivity(new Intent(LogOffPromptActivity.this, SuggestionActivity.class));
        }
    }

}
