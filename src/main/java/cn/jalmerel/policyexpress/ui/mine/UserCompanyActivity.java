/*
 * Company screen that supplies the activity_company_user layout and sets its title to 我的企业;
 * tvTitle is filled by the binding class before initView uses it.
 */
package cn.jalmerel.policyexpress.ui.mine;

import android.widget.TextView;

import butterknife.BindView;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.BaseActivity;

public class UserCompanyActivity extends BaseActivity {

  @Override protected int getLayoutId() {
    return R.layout.activity_company_user;
  }

  @BindView(R.id.tv_title) TextView tvTitle;

  @Override protected void initView() {
    super.initView();
    tvTitle.setText("我的企业");
  }
}
