/*
 * Shows the result of one match record. The id from the starting intent is posted to the detail
 * endpoint, and the reply fills in the enterprise name, the matched declaration projects, a
 * subsidy summary and one text row per condition answer. Tapping a project opens
 * DeclareDetailActivity for a result, and an OK result marks that row as read. The download and
 * accurate buttons both share the record's file URL through ShareUtil and differ only in the type
 * code they pass.
 */
package cn.jalmerel.policyexpress.ui.project.declare;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import okhttp3.Request;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.adapter.project.DeclareAdapter;
import cn.jalmerel.policyexpress.model.bean.project.DeclareBean;
import cn.jalmerel.policyexpress.model.bean.project.MatchDetailRoot;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.utils.StatusBarUtil;
import cn.jalmerel.policyexpress.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.List;

import me.shaohui.shareutil.share.ShareListener;
import me.shaohui.shareutil.ShareUtil;

public class MatchResultActivity extends BaseActivity {
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.tv_enterprise_name)
    TextView tvEnterpriseName;
    @BindView(R.id.tv_enterprise_project)
    TextView tvEnterpriseProject;
    @BindView(R.id.tv_enterprise_subsidy)
    TextView tvEnterpriseSubsidy;
    @BindView(R.id.ll_enterprise_item)
    LinearLayout llEnterpriseItem;
    @BindView(R.id.cl_match_subsidy)
    View clMatchSubsidy;
    private DeclareAdapter adapter;
    /**
     * Row index of the last tapped project; onActivityResult reads it back to know which row to
     * mark.
     */
    private int clickedPosition;
    /**
     * Null until a detail reply arrives; share refuses to run while it is null or empty.
     */
    private String fileUrl;
    private String enterpriseName;

    @Override
    protected void initData() {
        super.initData();
        // MatchRecordActivity passes the record id under this key; 0 is used when it is absent.
        loadDetail(getIntent().getIntExtra(MatchResultActivity.class.getSimpleName(), 0));
    }

    private void loadDetail(int projectId) {
        // The id is sent as its decimal string.
        ApiRequest request = new ApiRequest("https://policy.example:19082/project/app/projectMatch/getMatchDtl", new String[][]{{"id", projectId + ""}});
        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .tag(this)
                .build()
                .execute(new JsonResponseCallback<MatchDetailRoot>() {
                    // Set in onAfter and read by the delayed runnable from onBefore, so the
                    // loading dialog is skipped when the request has already ended.
                    private boolean finished;

                    @Override
                    public void onSuccess(MatchDetailRoot matchDetailRoot, int statusCode) {
                        handleRoot(matchDetailRoot, statusCode);
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        finished = true;
                        dimissLoadingDialog();
                    }

                    public void handleRoot(MatchDetailRoot matchDetailRoot, int statusCode) {
                        showDetail(matchDetailRoot.getJsonContent());
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // Only show the loading dialog if the request is still running after 300 ms
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // new Handler() posts to the looper of the thread that runs
                                // onBefore.
                                if (!finished) {
                                    showLoadingDialog("加载中...");
                                }
                            }
                        }, 300);
                    }

                    // No message is shown on failure, and the views stay as they were.
                    @Override
                    public void onFail(String e) {

                    }
                });
    }

    /**
     * Creates a new adapter on every call. Condition rows replace those of an earlier load.
     */
    private void showDetail(MatchDetailRoot.JsonContentDTO jsonContent) {
        tvEnterpriseName.setText(jsonContent.getEnterpriseName());
        List<DeclareBean> listProjectDeclareVO = jsonContent.getListProjectDeclareVO();
        adapter = new DeclareAdapter(this);
        adapter.setLately(true);
        listView.setAdapter(adapter);
        adapter.setData(listProjectDeclareVO);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is stored before the detail screen starts so onActivityResult can
                // find the row. The request code 18 must match the one checked there.
                clickedPosition = position;
                startActivityForResult(new Intent(MatchResultActivity.this, DeclareDetailActivity.class).putExtra(DeclareDetailActivity.class.getSimpleName(), adapter.getData().get(position).getId()), 18);
            }
        });
        // The summary block appears only when at least one project matched. The project text is
        // the total count with a fixed suffix appended.
        if (jsonContent.getMatchTotal() > 0) {
            clMatchSubsidy.setVisibility(View.VISIBLE);
            tvEnterpriseSubsidy.setText(jsonContent.getMatchMaxSumMoneyStr());
            tvEnterpriseProject.setText(jsonContent.getMatchTotal() + "项");
        } else {
            clMatchSubsidy.setVisibility(View.GONE);
        }
        fileUrl = jsonContent.getMatchFileUrl();
        enterpriseName = jsonContent.getEnterpriseName();
        List<MatchDetailRoot.JsonContentDTO.ListDeclareConditionResultVODTO> listDeclareConditionResultVO = jsonContent.getListDeclareConditionResultVO();
        llEnterpriseItem.removeAllViews();
        if (listDeclareConditionResultVO != null && listDeclareConditionResultVO.size() > 0) {
            for (int i = 0; i < listDeclareConditionResultVO.size(); i++) {
                // Inflating with a null parent means the layout_ attributes on the row layout's
                // root are not applied when it is added.
                TextView view = (TextView) LayoutInflater.from(this).inflate(R.layout.tv_high_enterprise, null);
                // Each row reads the condition name, a full-width colon, then the chosen value.
                view.setText(listDeclareConditionResultVO.get(i).getDeclareConditionName() + "：" + listDeclareConditionResultVO.get(i).getDeclareConditionConfigValue());
                llEnterpriseItem.addView(view);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 18 marks a row. The bounds check covers data that was
        // reloaded or shrank since the tap.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 18) {
                if (adapter != null && adapter.getData() != null && adapter.getData().size() > clickedPosition) {
                    DeclareBean declareBean = adapter.getData().get(clickedPosition);
                    declareBean.setRead(true);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, Color.parseColor("#ff333c"), 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_match_result;
    }

    @OnClick({R.id.btn_result_download, R.id.btn_result_accurate, R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_result_download:
                share(3);
                break;
            case R.id.btn_result_accurate:
                share(1);
                break;
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Needs fileUrl from a loaded detail; otherwise it shows a toast and shares nothing. The file
     * type is "pdf", the text comes from a string resource, and the icon bitmap is decoded anew on
     * each call. The listener callbacks are empty, so success, failure and cancel are not
     * reported.
     */
    private void share(int type) {
        if (TextUtils.isEmpty(fileUrl)) {
            ToastUtils.showToast(this, "暂时无法分享，请稍后再试!");
            return;
        }
        ShareUtil.shareMedia(this, type, "pdf",
                getString(R.string.user_center_share_content), fileUrl,
                BitmapFactory.decodeResource(getResources(), R.drawable.ic_data_pdf), new ShareListener() {
                    @Override
                    public void shareSuccess() {
                    }

                    @Override
                    public void shareFailure(Exception e) {
                    }

                    @Override
                    public void shareCancel() {
                    }
                });
    }

    /**
     * Returns whether a directory named after the package exists under the fixed data path, as
     * File.exists reports it.
     */
    public boolean isAppInstalled(String packageName) {
        return new File("/data/data/" + packageName).exists();
    }

    /**
     * Opens the store's details page for a fixed package id. FLAG_ACTIVITY_NEW_TASK lets this
     * start from any Context, and a toast is shown when no app handles the market link.
     */
    public void downloadWPS(Context activity) {
        try {
            Uri uri = Uri.parse("market://details?id=cn.wps.moffice_eng");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException anf) {
            anf.printStackTrace();
            showToast("无法下载");
        }
    }
}
