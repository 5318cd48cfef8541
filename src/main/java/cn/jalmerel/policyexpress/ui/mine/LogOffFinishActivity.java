/*
 * Final screen after an account is deleted. Every way out of it, the title back button, the finish
 * button and the hardware back key, goes through exitToMain. exitToMain clears the stored user
 * info, posts the integers 13 and 15 on the default EventBus, and returns the ActivityStack to
 * MainActivity.
 */
package cn.jalmerel.policyexpress.ui.mine;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.app.ActivityStack;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.ui.home.MainActivity;

import org.greenrobot.eventbus.EventBus;

public class LogOffFinishActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_log_off_finish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        bindClickListeners();
        initData();
    }

    private void bindClickListeners() {
        findViewById(R.id.btn_finish).setOnClickListener(this);
    }

    private void initTitleBar() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitToMain();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText("注销账号");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs exitToMain and then still passes the event on to super, so the base
        // handling applies as well.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            exitToMain();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_finish) {
            exitToMain();
        }
    }

    private void exitToMain() {
        // User info is cleared before the events are posted, so any subscriber that reads it from
        // PbApplication already finds it cleared.
        PbApplication.instance.clearUserInfo();
        EventBus.getDefault().post(13);
        EventBus.getDefault().post(15);
        ActivityStack.getInstance().returnTo(MainActivity.class);
    }
}
