/*
 * Shows the project declaration layout and adds no behaviour beyond the base activity.
 */
package cn.jalmerel.policyexpress.ui.project.declare;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.BaseActivity;

/**
 * 项目申报
 */
public class ProjectReportActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_report;
    }
}
