/*
 * Base for the app's activities, holding the setup and helpers they share. onCreate inflates the
 * subclass layout, styles the status bar, pushes the activity onto ActivityStack and binds views,
 * then calls initView and initData in that order, so those hooks can use bound fields. onDestroy
 * undoes this in reverse: it closes the loading dialog, unbinds and removes the activity from the
 * stack. The loadingDialog field is shared by the show and dismiss helpers. Other helpers gate
 * navigation on login or membership through PbApplication.instance, and checkVersion asks a remote
 * service for an update through AllenVersionChecker.
 */
package cn.jalmerel.policyexpress.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.app.ActivityStack;
import cn.jalmerel.policyexpress.model.bean.common.VersionBean;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.ui.mine.SettingActivity;
import cn.jalmerel.policyexpress.ui.mine.account.LoginActivity;
import cn.jalmerel.policyexpress.ui.mine.pay.MemberPayActivity;
import cn.jalmerel.policyexpress.utils.LogUtils;
import cn.jalmerel.policyexpress.utils.StatusBarUtil;
import cn.jalmerel.policyexpress.utils.ToastUtils;
import cn.jalmerel.policyexpress.views.dialog.LoadingDialog;

import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.google.gson.JsonSyntaxException;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.utils.NetworkUtils;

public abstract class BaseActivity extends FragmentActivity {

	/**
	 * The most recently shown dialog; dimissLoadingDialog and onDestroy act on this reference
	 * alone.
	 */
	protected LoadingDialog loadingDialog;

	/**
	 * Set by bindButterKnife during onCreate and released in onDestroy.
	 */
	private Unbinder unbinder;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must exist before bindButterKnife runs, because binding looks up views in it.
		super.setContentView(getLayoutId());
		initStatusBar();
		// Being on the stack lets checkVersion find the foreground screen through currentActivity;
		// the entry is removed in onDestroy.
		ActivityStack.getInstance().push(this);
		bindButterKnife();
		initView();
		initData();
	}

	protected void initStatusBar() {
		// Below API 23 the bar gets a solid colorAccent colour; from API 23 on it is made
		// transparent and switched to light mode.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			StatusBarUtil.setColor(this, getResources().getColor(R.color.colorAccent), 0);
		}else {
			StatusBarUtil.transparencyBar(this);
			StatusBarUtil.StatusBarLightMode(this);
		}
	}

	/**
	 * Layout resource that onCreate inflates before any binding or init hook runs.
	 */
	protected abstract int getLayoutId();

	/**
	 * 绑定ButterKnife
	 */
	protected void bindButterKnife(){
		unbinder = ButterKnife.bind(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A dialog still showing is closed so it is not left attached to the finished activity.
		dimissLoadingDialog();
		unbinder.unbind();
		ActivityStack.getInstance().remove(this);
	}

	@Override
	protected void onResume() {
		// Forces portrait each time the screen resumes, and only calls setRequestedOrientation
		// when the orientation differs.
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
		}
		super.onResume();
	}

	/**
	 * 显示加载界面(空消息)
	 */
	public void showLoadingDialog() {
		showLoadingDialog("请稍候...");
	}

	/**
	 * 显示加载界面
	 */
	public LoadingDialog showLoadingDialog(String text) {
		//先检查网络情况
		if (! NetworkUtils.hasNetwork(getApplicationContext())) {
			// With no network, no dialog is created: a toast is shown, null is returned and
			// loadingDialog keeps its previous value, so callers must handle a null result.
			showToast(getResources().getString(R.string.no_network_prompt));
			return null;
		}
		// Each call builds a new dialog and overwrites the field, so after two calls only the
		// second can be closed through dimissLoadingDialog.
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setLoadingText(text);
		loadingDialog.show();

		return loadingDialog;
	}

	/**
	 * 关闭加载界面
	 */
	public void dimissLoadingDialog() {
		// Covers the cases where nothing has been shown yet or the dialog is already closed.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.close();
		}
	}
	/**
	 * 初始化布局控件
	 */
	protected void initView(){

	}
	/**
	 * 初始化数据方法
	 */
	protected void initData(){

	}

	/**
	 * Uses the application context, so the toast is not tied to this activity's lifetime.
	 */
	public void showToast(String message) {
		ToastUtils.showToast(getApplicationContext(), message);
	}
	protected void openActivity(Class clazz) {
		Intent intent = new Intent(this, clazz);
		startActivity(intent);
	}
	/**
	 * Picks the list footer from the user state. A logged-out user gets a login prompt, an
	 * ordinary logged-in user gets a buy-membership prompt, and for a member the footer is left
	 * unchanged. Both prompts use the same red button drawable.
	 */
	public void changeListFootViewByUserState(MVCHelper mvcHelper){
		Drawable drawable = getResources().getDrawable(R.drawable.bg_red_button_selector);
		if (!PbApplication.instance.isUserLogined()){
			LogUtils.e("not login.....");
			String tip = getString(R.string.not_login_tip_text);
			String buttonText = getString(R.string.login_text);
			mvcHelper.getLoadMoreView().showCustomeView(tip, buttonText, drawable, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 跳转到登陆界面
					Intent intent = new Intent(getApplicationContext(),LoginActivity.class);
					// Request code 16 comes back to this activity's onActivityResult, where a
					// subclass can match it.
					startActivityForResult(intent, 16);
				}
			});
		}else if (!PbApplication.instance.isUserMember()){
			LogUtils.e("not member.....");
			// 显示为普通用户引导开通会员的提示界面
			String tip = getString(R.string.not_member_tip_text);
			String buttonText = getString(R.string.buy_vip);
			mvcHelper.getLoadMoreView().showCustomeView(tip, buttonText, drawable, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 跳转到购买会员的界面
					startActivity(new Intent(getApplicationContext(),MemberPayActivity.class));
				}
			});
		}
	}
	/**
	 * A logged-out user is sent to LoginActivity instead, and nothing here opens clazz after
	 * login.
	 */
	protected void openActivityIfLogin(Class clazz) {
		if (PbApplication.instance.isUserLogined()){
			openActivity(clazz);
		}else {
			openActivity(LoginActivity.class);
		}
	}

	/**
	 * Posts device, version and token fields to the update service. The library then shows an
	 * update dialog when the success callback returns UIData.
	 */
	protected void checkVersion(){
		HttpParams params = new HttpParams();
		params.put("deviceType", ApiRequest.ApiConfig.deviceType);
		params.put("versionCode",ApiRequest.ApiConfig.versionCode+"");
		// A missing token is sent as an empty string rather than null.
		params.put("tokenKey", ApiRequest.ApiConfig.token==null?"":ApiRequest.ApiConfig.token);
		params.put("UserType","1");
		params.put("diviceId", ApiRequest.ApiConfig.deviceId);
		params.put("appType",ApiRequest.ApiConfig.appType);
		com.allenliu.versionchecklib.v2.AllenVersionChecker.getInstance().requestVersion()
				.setRequestMethod(com.allenliu.versionchecklib.core.http.HttpRequestMethod.POST)
				.setRequestParams(params)
				.setRequestUrl("https://update.example:19082/pubinfo/pub/app/checkversion")
				.request(new RequestVersionListener() {
					@Override
					public UIData onRequestVersionSuccess(DownloadBuilder builder, String response) {
						// A parse failure leaves versionBean null, which is handled the same as
						// "no update".
						VersionBean versionBean = null;
						try {
							versionBean = new com.google.gson.Gson().fromJson(response, VersionBean.class);
						} catch (IllegalStateException | JsonSyntaxException e) {
							e.getMessage();
						}
						// Only a non-empty Android download URL counts as an update. The returned
						// UIData supplies the download link, title and version notes for the
						// library's dialog.
						if (versionBean != null && versionBean.getJsonContent() != null && !TextUtils.isEmpty(versionBean.getJsonContent().getAndroid_appurl())) {
							return UIData
									.create()
									.setDownloadUrl(versionBean.getJsonContent().getAndroid_appurl())
									.setTitle("发现新版本")
									.setContent(versionBean.getJsonContent().getAndroid_appversioninfo());
						}
						// 否则无版本更新，判断当前界面
						Activity currentActivity = ActivityStack.getInstance().currentActivity();
						// With no update, the "already latest" toast appears only when the top of
						// ActivityStack is SettingActivity, matched by simple class name, so
						// checks started from other screens stay silent.
						if (currentActivity!=null&& currentActivity.getClass() != null){
							String className = currentActivity.getClass().getSimpleName();
							// 如果当前为设置界面
							if (SettingActivity.class.getSimpleName().equals(className)){
								ToastUtils.showToast(BaseActivity.this.getApplicationContext(), "当前版本已经是最新的了！");
							}
						}
						// Returning null tells the library there is nothing to show.
						return null;
					}

					@Override
					public void onRequestVersionFailure(String s) {
						// A failed request is only logged; the user sees nothing.
						LogUtils.e(s);
					}
				}).executeMission(this);
	}
}
