/*
 * Defers initData until the fragment has a view and is visible, driven by setUserVisibleHint as in
 * paged containers. Three flags cooperate: isViewCreated is set in onActivityCreated,
 * isVisibleToUser follows the hint, and isFirstLoad is cleared after loading. loadDataIfReady
 * needs all three, so initData runs at most once per instance. onResume replays a true hint,
 * because a hint delivered before the view existed could not load.
 */
package cn.jalmerel.policyexpress.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseLazyFragment extends Fragment {
	protected View rootView;
	/**
	 * Captured in onCreate, so it is null until then.
	 */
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

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// onActivityCreated follows onCreateView, so the views from initView exist once this flag
		// is true.
		isViewCreated = true;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		//noinspection deprecation
		if (getUserVisibleHint()) {
			this.isVisibleToUser = true;
			// For example, a first page gets hint true before onCreate; isViewCreated is still
			// false, so nothing loads until onResume replays the hint.
			loadDataIfReady();
		} else {
			this.isVisibleToUser = false;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// By onResume, onActivityCreated has run, so a replayed true hint passes the view check.
		if (getUserVisibleHint()) {
			setUserVisibleHint(true);
		}
	}

	/**
	 * 是否第一次加载
	 */
	protected boolean isFirstLoad = true;
	protected abstract int getLayoutId();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated and bound once; later view recreations reuse the same root and skip initView.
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
			// Cleared only after initData returns, so later visibility changes never reload.
			isFirstLoad = false;
		}
	}

	protected void initView(){

	}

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
}
