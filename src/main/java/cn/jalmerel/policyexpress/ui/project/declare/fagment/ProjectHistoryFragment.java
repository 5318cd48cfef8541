/*
 * Fragment showing the user's saved search history as tags and a short list of recent project
 * declarations. initData reads the history from preferences and shows it newest entry first, or
 * hides the tag view when there is none. A tapped tag starts a search in the host
 * ProjectPrepareActivity. initData then loads the first page of five declarations for the current
 * city. Tapping a declaration opens its detail screen, and a RESULT_OK return marks that row read.
 * The delete icon clears the stored history after confirmation, and the more link opens
 * ProjectLatelyActivity.
 */
package cn.jalmerel.policyexpress.ui.project.declare.fagment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.base.BaseFragment;
import cn.jalmerel.policyexpress.model.adapter.project.DeclareAdapter;
import cn.jalmerel.policyexpress.model.bean.project.DeclareBean;
import cn.jalmerel.policyexpress.model.bean.project.DeclareRoot;
import cn.jalmerel.policyexpress.ui.project.ProjectPrepareActivity;
import cn.jalmerel.policyexpress.ui.project.declare.DeclareDetailActivity;
import cn.jalmerel.policyexpress.ui.project.declare.ProjectLatelyActivity;
import cn.jalmerel.policyexpress.utils.DialogUtils;
import cn.jalmerel.policyexpress.utils.LogUtils;
import cn.jalmerel.policyexpress.utils.PrefsUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Collections;
import java.util.List;

import me.next.tagview.TagCloudView;

public class ProjectHistoryFragment extends BaseFragment {
  @BindView(R.id.tag_project_history)
  TagCloudView tagCloudView;
  @BindView(R.id.list_view)
  ListView listView;
  private DeclareAdapter adapter;
  private int clickedPosition;
  /**
   * Set in onCreate by casting the host, so the host must be a ProjectPrepareActivity.
   */
  private ProjectPrepareActivity activity;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activity = (ProjectPrepareActivity) getActivity();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragemnt_project_history;
  }

  @Override
  protected void initData() {
    // Reversal changes only the in-memory copy used for display, so the last stored entry becomes
    // the first tag; the reversed order is not written back.
    List<String> list = (List<String>) PrefsUtils.getObject(getActivity(), "search_history");
    if (list != null && list.size() > 0) {
      Collections.reverse(list);
      for (String s : list) {
        LogUtils.e("s-------------->" + s);
      }

      tagCloudView.setTags(list);
    } else {
      // With no stored history the tag view is hidden rather than shown empty.
      tagCloudView.setVisibility(View.GONE);
    }

    //****************************************************************************
    // 标签点击事件
    //****************************************************************************
    tagCloudView.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
      @Override
      public void onTagClick(int position) {
        // The tapped tag's text is read from the child view at that index and passed to the host's
        // setSearchAction; a null child or host is ignored.
        TextView selectTagView = (TextView) tagCloudView.getChildAt(position);
        if (selectTagView != null) {
          if (activity != null) {
            activity.setSearchAction(selectTagView.getText().toString());
          }
        }
      }
    });
    this.loadDeclareList();
  }

  private void loadDeclareList() {
    // Requests page 1 with a page size of 5 for the application's current city id.
    ApiRequest apiRequest = new ApiRequest("https://api.example:19082/project/projectDeclare/app/getProjectDeclareList", new String[][]{
        {"pageSize", "5"},
        {"curPage", "1"},
        {"cityId", PbApplication.instance.getCityId() + ""},
    });
    // Tagging the request with this fragment lets OkHttpUtils cancel it by that tag.
    OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).tag(this)
        .build().execute(new JsonResponseCallback<DeclareRoot>() {

      @Override
      public void onSuccess(DeclareRoot response, int id) {
        DeclareRoot policyRoot = response;
        bindList(policyRoot, id);
      }

      // A failed request creates no adapter, so the list stays empty and item clicks are ignored.
      @Override
      public void onFail(String msg) {
      }

      // Each successful response builds a new adapter marked with setLately(true) and fills it
      // with the page content.
      public void bindList(DeclareRoot declareRoot, int id) {
        adapter = new DeclareAdapter(getContext());
        adapter.setLately(true);
        listView.setAdapter(adapter);
        adapter.setData(declareRoot.getPageContent());
      }
    });

    // The click listener is attached before the response arrives; until then the adapter is null
    // and clicks do nothing.
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter != null && adapter.getData().size() > position) {
          clickedPosition = position;
          // The declaration id goes to DeclareDetailActivity under that class's simple name;
          // request code 18 must match the check in onActivityResult.
          startActivityForResult(new Intent(getContext(), DeclareDetailActivity.class).putExtra
              (DeclareDetailActivity.class.getSimpleName(), adapter.getData().get(position).getId
                  ()), 18);
        }
      }
    });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a RESULT_OK return for request 18 marks the last opened row read, and only while that
    // position still exists; clickedPosition 4 with five rows qualifies.
    if (resultCode == Activity.RESULT_OK && requestCode == 18) {
      if (adapter != null && adapter.getData() != null && adapter.getData().size() >
          clickedPosition) {
        adapter.getData().get(clickedPosition).setRead(true);
        adapter.notifyDataSetChanged();
      }
    }
  }

  /**
   * Both bound views share this handler and are told apart by id; any other id matches no case and
   * does nothing.
   */
  @OnClick({R.id.iv_history_delete, R.id.tv_project_more})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_history_delete:
        showClearHistoryDialog();
        break;
      case R.id.tv_project_more:
        openActivity(ProjectLatelyActivity.class);
        break;
    }
  }

  private void showClearHistoryDialog() {
    DialogUtils
        .getInstance()
        .showDialog("确定清空历史记录？", getActivity(),
            new DialogUtils.ClickOkListener() {
              @Override
              public void onClick(View v) {
                // The stored list is read again rather than using the displayed one. When it has
                // entries, the stored value is set to null and the tags are cleared; otherwise the
                // tag view is hidden.
                List<String> list = (List<String>) PrefsUtils.getObject(getActivity(),
                    "search_history");
                if (list != null && list.size() > 0) {
                  LogUtils.e("do clearing.....");
                  PrefsUtils.saveObject(getActivity(), "search_history", null);
                  tagCloudView.setTags(null);
                } else {
                  tagCloudView.setVisibility(View.GONE);
                }
              }
            });
  }
}
