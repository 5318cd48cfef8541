/*
 * Lazy-loading list fragment that opens a policy detail screen when an item is tapped and patches
 * that item when the screen returns. Loading follows the same three-flag gate as BaseLazyFragment.
 * initView takes the ListView from the subclass and attaches the click handler. A tap records
 * clickedPosition and starts PolicyDetailsActivity with request code 18. The subclass should
 * forward onActivityResult to handleDetailResult, which updates only that row instead of reloading
 * the list.
 */
package cn.jalmerel.policyexpress.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.model.adapter.PolicyBaseAdapter;
import cn.jalmerel.policyexpress.ui.home.PolicyDetailsActivity;
import cn.jalmerel.policyexpress.ui.mine.account.LoginActivity;
import cn.jalmerel.policyexpress.utils.DialogUtils;

public abstract class BaseLazyListFragment extends Fragment{
	protected View rootView;
	protected Context context;
	protected Unbinder unbinder;

	/**
	 * 视图是否已经初始化
	 */
	protected boolean isViewCreated;


	/**
	 * 当前 Fragment 是否可见
	 */
	protected boolean isVisibleToUser;
	/**
	 * 是否第一次加载
	 */
	protected boolean isFirstLoad = true;

	/**
	 * Index of the last item opened; handleDetailResult reads it when the detail screen returns.
	 */
	protected int clickedPosition;

	/**
	 * Supplied by the subclass; both the click handler and handleDetailResult read its data list.
	 */
	protected PolicyBaseAdapter adapter;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		isViewCreated = true;
	}

	protected boolean isLoaded;

	/**
	 * Taken from getListView in initView and then given the item-click listener.
	 */
	private ListView listView;
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		//noinspection deprecation
		if (getUserVisibleHint()) {
			this.isVisibleToUser = true;
			loadDataIfReady();
		} else {
			this.isVisibleToUser = false;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (getUserVisibleHint()) {
			setUserVisibleHint(true);
		}
	}

	protected abstract int getLayoutId();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(getLayoutId(), container, false);
			bindButterKnife(rootView);
			initView();
		}
		return rootView;
	}

	protected void loadDataIfReady() {
		if (isViewCreated && isVisibleToUser && isFirstLoad) {
			initData();
			isFirstLoad = false;
		}
	}

	/**
	 * Runs once, after binding, so getListView can return a bound view. An override must call
	 * super to keep the click handling.
	 */
	protected void initView(){
		listView = getListView();
		bindListListener();
	}

	protected void bindListListener(){
		setListListener(listView);
	}

	protected abstract ListView getListView();

	protected void setListListener(ListView listView){
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A logged-out user gets a dialog leading to login instead of the detail screen.
				if (!PbApplication.instance.isUserLogined()){
					// 引导去登录
					DialogUtils.getInstance().showDialog("您尚未登录, 登录后可查看详细信息", "去登录",
							getActivity(), new DialogUtils.ClickOkListener() {
								@Override
								public void onClick(View view) {
									startActivity(new Intent(getActivity(), LoginActivity.class));
								}
							});
				}else{
					// Opens nothing for a position outside the data, such as a row added beyond
					// the adapter's items.
					if (adapter != null && adapter.getData() != null && adapter.getData().size() > position) {
						// The item id is passed under an extra keyed by PolicyDetailsActivity's
						// simple name, and request code 18 is matched in handleDetailResult.
						startActivityForResult(new Intent(getActivity(), PolicyDetailsActivity.class).putExtra(
								PolicyDetailsActivity.class.getSimpleName(), adapter.getData().get(position).getId()), 18);
						clickedPosition = position;
					}
				}
			}
		});
	};

	protected void bindButterKnife(View view){
		unbinder = ButterKnife.bind(this, view);
	}


	protected abstract void initData();

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (unbinder!=null){
			unbinder.unbind();
		}
	}


	// 如果详情状态改变,则更新adapter,不必刷新整个列表
	protected void handleDetailResult(PolicyBaseAdapter adapter, int requestCode, int resultCode, Intent data) {
		// 处理查看详情的界面返回结果
		if (adapter!=null && adapter.getData().size()> clickedPosition &&
				// 处理订阅和取消订阅结果
				(resultCode == Activity.RESULT_OK)&&
				(requestCode==18)&& clickedPosition <= adapter.getData().size()-1){
			// 将当前点击的项设为已读
			adapter.getData().get(clickedPosition).setIsRead(true);
			// This point is reached only for request code 18, RESULT_OK and a clickedPosition
			// inside the data; with 5 items, positions 0 to 4 qualify. The row has just been
			// marked read, and a missing isAttention extra is stored as -1.
			int attentionStatus = data.getIntExtra("isAttention",-1);
			adapter.getData().get(clickedPosition).setAttentionState(attentionStatus);
			// 刷新界面
			adapter.notifyDataChanged(null,false);
		}
	}
}
