/*
 * Base fragment that inflates its layout once and keeps that root view for the fragment's whole
 * lifetime. The first onCreateView inflates the view, binds it, then runs initViews followed by
 * initData. Later calls, such as returning from the back stack, hand back the cached view without
 * rerunning either hook. For that reason bindings are released in onDestroy rather than
 * onDestroyView.
 */
package cn.jalmerel.policyexpress.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.ui.mine.account.LoginActivity;

public abstract class BaseFragment extends Fragment {

	protected View rootView;
	protected Unbinder unbinder;

	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container, Bundle savedInstanceState) {
		// rootView outlives onDestroyView, so a recreated view reuses the same widgets and loaded
		// data.
		if (null == rootView) {
			rootView = inflater.inflate(getLayoutId(), container, false);
			bindButterKnife(rootView);
			initViews();
			initData();
			rootView.setTag(rootView);
		} else {
			rootView.getTag();
		}
		return rootView;
	}

	/**
	 * 获取布局文件Id
	 */
	protected abstract int getLayoutId();

	/**
	 * 绑定ButterKnife
	 */
	protected void bindButterKnife(View view){
		// Bound against the cached root view, which is why the unbinder stays valid until
		// onDestroy.
		unbinder = ButterKnife.bind(this, view);
	}

	protected void initViews() {
	}


	protected abstract void initData();


	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The null check covers a fragment destroyed before onCreateView ever ran.
		if (unbinder!=null){
			unbinder.unbind();
		}
	}

	protected void openActivity(Class clazz) {
		Intent intent = new Intent(getActivity(), clazz);
		startActivity(intent);
	}

	/**
	 * A logged-out user is sent to LoginActivity instead of the requested screen.
	 */
	protected void openActivityIfLogin(Class clazz){
		if (PbApplication.instance.isUserLogined()){
			openActivity(clazz);
		}else {
			openActivity(LoginActivity.class);
		}
	}
}
