/*
 * Screen for adding a company member, renaming one, or deleting one, by posting to the
 * company-member endpoints. onCreate reads every intent extra before building the title bar and
 * views, because both branch on flag and prefill from the name and phone. Commit and delete follow
 * the same pattern: show a loading dialog around the request, toast the error on failure, and on
 * success toast, post 30 to EventBus and finish after 300 ms.
 */
package cn.jalmerel.policyexpress.ui.mine.pay;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import okhttp3.Request;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.StringResponseCallback;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.utils.DialogUtils;
import cn.jalmerel.policyexpress.utils.StringUtils;
import cn.jalmerel.policyexpress.utils.WorksSizeCheckUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 添加或编辑成员界面
 */
public class AddMemberActivity extends BaseActivity {
    private EditText nameEditText;
    private EditText phoneEditText;
    private Button commitButton;
    private Button deleteButton;
    private ApiRequest request;
    private String memberName;
    private String phone;
    /**
     * Screen mode from the "flag" extra. 1 means add; any other value, including the -1 default
     * when the extra is absent, means edit. Only the title and the delete button's visibility
     * depend on it.
     */
    private int flag;
    /**
     * A non-empty memberId makes commitMember send an update instead of an add.
     */
    private String memberId;
    /**
     * Read only by deleteMember; the update request takes its id from memberId instead.
     */
    private String companyMemberId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_member;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flag = getIntent().getIntExtra("flag", -1);
        memberName = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        memberId = getIntent().getStringExtra("memberId");
        companyMemberId = getIntent().getStringExtra("companyMemberId");
        // Extras are read first because initTitleBar and initViews branch on them. setListeners
        // must come last, since it uses the buttons that initViews looks up.
        initTitleBar();
        initViews();
        setListeners();
    }

    private void setListeners() {
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitMember();
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt shows memberName as passed in the intent, not the current text of the
                // name box. Deletion only runs when the dialog's OK listener fires.
                DialogUtils.getInstance().showDialog("确定要删除成员(" + memberName + ")吗?", "删除", AddMemberActivity.this, new DialogUtils.ClickOkListener() {
                    @Override
                    public void onClick(View view) {
                        deleteMember();
                    }
                });
            }
        });
    }

    /**
     * 删除成员
     */
    private void deleteMember() {
        ApiRequest request = new ApiRequest("https://api.example:19082/user-auth/companymember/app/deleteCompanyMember", new String[][]{{"companyMemberId", companyMemberId}});
        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .tag(AddMemberActivity.this)
                .build()
                .execute(new StringResponseCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        showLoadingDialog("正在删除");
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        dimissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object response, int id) {
                        // The response is only cast to String and never inspected, so any call
                        // that reaches onSuccess counts as a deletion.
                        handleDeleteSuccess((String) response, id);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        showToast(errorMsg);
                    }

                    public void handleDeleteSuccess(String result, int id) {
                        showToast("删除成功");
                        // Posts the Integer 30 to the default EventBus, the same value commit
                        // posts, for any subscriber that listens for it.
                        EventBus.getDefault().post(30);
                        // new Handler() binds to the calling thread's looper, so finish runs 300
                        // ms later rather than immediately.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 300);
                    }
                });
    }

    /**
     * 提交信息
     */
    private void commitMember() {
        // The mode comes from memberId, not flag. For example, flag 2 with no memberId extra still
        // calls addCompanyMember, even though the title reads "编辑成员".
        if (!StringUtils.isEmpty(memberId)) {
            // An update sends only the edited name, plus memberId under the companyMemberId key;
            // the phone text is not sent.
            request = new ApiRequest("https://api.example:19082/user-auth//companymember/app/updateCompanyMember", new String[][]{{"memberName", nameEditText.getText().toString()}, {"companyMemberId", memberId}});
        } else {
            // An add sends the raw, untrimmed text of both fields as memberName and tel; no
            // validation happens here.
            request = new ApiRequest("https://api.example:19082/user-auth/companymember/app/addCompanyMember", new String[][]{{"memberName", nameEditText.getText().toString()}, {"tel", phoneEditText.getText().toString()}});
        }
        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .build()
                .execute(new StringResponseCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        showLoadingDialog();
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        dimissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object response, int id) {
                        handleCommitSuccess((String) response, id);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        showToast(errorMsg);
                    }

                    public void handleCommitSuccess(String result, int id) {
                        showToast("操作成功");
                        EventBus.getDefault().post(30);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 300);
                    }
                });
    }

    /**
     * Finds the views, attaches the input watcher and prefills the fields from the intent extras.
     */
    private void initViews() {
        deleteButton = (Button) findViewById(R.id.btn_delete);
        if (flag == 1) {
            deleteButton.setVisibility(View.GONE);
        } else {
            deleteButton.setVisibility(View.VISIBLE);
        }
        nameEditText = (EditText) findViewById(R.id.tv_name);
        phoneEditText = (EditText) findViewById(R.id.tv_phone);
        commitButton = (Button) findViewById(R.id.btn_commit);
        // Attaches a WorksSizeCheckUtil listener for both fields that takes commitButton. It is
        // registered before the setText calls below, so prefilled text also passes through it.
        new WorksSizeCheckUtil.textChangeListener(commitButton).addAllEditText(nameEditText, phoneEditText);
        if (!StringUtils.isEmpty(memberName)) {
            nameEditText.setText(memberName);
            nameEditText.setSelection(memberName.length());
        }
        if (!StringUtils.isEmpty(phone)) {
            phoneEditText.setText(phone);
            // A prefilled phone is locked; update requests never send the phone anyway.
            phoneEditText.setEnabled(false);
        }
        // Enables commit directly when both name and phone arrive prefilled, as when editing an
        // existing member, without waiting for any typing.
        if (!StringUtils.isEmpty(memberName) && !StringUtils.isEmpty(phone)) {
            commitButton.setEnabled(true);
        }
    }

    private void initTitleBar() {
        TextView titleTextView = (TextView) findViewById(R.id.tv_title);
        if (flag == 1) {
            titleTextView.setText("添加成员");
        } else {
            titleTextView.setText("编辑成员");
        }
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
