/*
 * Single-field text editor that is started for a result. initView fills the input from the
 * "content" extra, or builds a hint from the "title" extra. Tapping the save text returns the
 * edited value under "content" with RESULT_OK. Empty input is rejected, and the email check
 * applies only when the title is exactly "设置邮箱".
 */
package cn.jalmerel.policyexpress.ui.mine.account;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.utils.StringUtils;
import cn.jalmerel.policyexpress.views.ClearEditText;

public class UserInfoEditActivity extends BaseActivity {
  @BindView(R.id.tv_title)
  TextView tvTitle;

  @BindView(R.id.tv_second_title)
  TextView tvSecondTitle;

  @BindView(R.id.edit_input)
  ClearEditText editInput;

  private String content;

  private String title;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_info_edit;
  }

  @Override
  protected void initView() {
    super.initView();
    content = getIntent().getStringExtra("content");
    title = getIntent().getStringExtra("title");

    if (!StringUtils.isEmpty(content)) {
      editInput.setText(content);
      // Puts the cursor after the preset text.
      editInput.setSelection(content.length());
    } else {
      // With no content, the hint is the title with "设置" replaced by "请输入"; e.g. "设置公司" becomes
      // "请输入公司".
      editInput.setHint(title.replace("设置", "请输入"));
    }
    tvTitle.setText(title);
    tvSecondTitle.setText("保存");
    tvSecondTitle.setVisibility(View.VISIBLE);
  }

  @OnClick({R.id.btn_back, R.id.tv_second_title})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_back:
        finish();
        break;
      case R.id.tv_second_title:
        if (TextUtils.isEmpty(editInput.getText())) {
          showToast("内容不能为空");
          return;
        }
        if (title.equals("设置邮箱") && !StringUtils.isEmail(editInput.getText().toString())) {
          showToast("邮箱格式不正确!");
          return;
        }
        // Reuses the launching intent, so its "title" extra goes back to the caller along with the
        // new content.
        Intent intent = getIntent();
        intent.putExtra("content", editInput.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
        break;
      default:
        break;
    }
  }
}
