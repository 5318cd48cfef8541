/*
 * Profile editor that shows the cached user info, lets each field be changed and saves all of them
 * in one request. initData copies non-empty values from PbApplication's cached UserInfoContent
 * into the text views and seeds cityId and industryId. Text fields are edited in
 * UserInfoEditActivity with request codes 13 to 17, the city in SelectCityActivity with code 11,
 * and the industry in a bottom list dialog. onActivityResult and the dialog listener write the
 * results into the views or fields. save reads the views back, skipping empty or "未设置" values,
 * posts them, and on success replaces the cached "user_info" and closes after 700 ms.
 */
package cn.jalmerel.policyexpress.ui.mine.account;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.Request;
import okhttp3.Call;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.city.CategoryManager;
import cn.jalmerel.policyexpress.city.CityManager;
import cn.jalmerel.policyexpress.model.bean.mine.UserInfoContent;
import cn.jalmerel.policyexpress.model.bean.mine.UserRoot;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.ui.home.SelectCityActivity;
import cn.jalmerel.policyexpress.utils.LogUtils;
import cn.jalmerel.policyexpress.utils.PrefsUtils;
import cn.jalmerel.policyexpress.utils.StringUtils;
import cn.jalmerel.policyexpress.views.bottomdialog.BottomListDialog;

import com.luck.picture.lib.config.PictureMimeType;
import com.warmtel.expandtab.KeyValueBean;

import java.util.ArrayList;
import java.util.HashMap;
import com.zhy.http.okhttp.OkHttpUtils;
import org.greenrobot.eventbus.EventBus;

public class UserInfoSettingActivity extends BaseActivity{
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_second_title)
	TextView tvSecondTitle;
	@BindView(R.id.tv_nick_name)
	TextView tvNickName;
	@BindView(R.id.tv_user_name)
	TextView tvUserName;
	@BindView(R.id.tv_industry)
	TextView tvIndustry;
	@BindView(R.id.ivPhoto)
	ImageView ivPhoto;
	@BindView(R.id.tv_company)
	TextView tvCompany;
	@BindView(R.id.tv_job)
	TextView tvJob;
	@BindView(R.id.tv_email)
	TextView tvEmail;
	@BindView(R.id.tv_address)
	TextView tvAddress;

	private int mediaType = PictureMimeType.ofImage(); // 资源类型
	private int maxSelect = 1;
	/**
	 * Kept as a string because it is sent as is. It stays "0" when there is no cached user info,
	 * and is replaced by the key of the chosen KeyValueBean.
	 */
	private String industryId = "0";
	/**
	 * 0 when there is no cached info; set from SelectCityActivity's result, where a missing extra
	 * gives -1.
	 */
	private int cityId;
	/**
	 * Set only after a city is picked, so save sends "address" only when the city was changed on
	 * this screen.
	 */
	private String address;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_user_info_set;
	}

	@Override
	protected void initView() {
		super.initView();
		tvTitle.setText("个人信息");
		tvSecondTitle.setText("保存");
		tvSecondTitle.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initData() {
		super.initData();
		// Views keep their layout text for any field that is empty in the cache.
		if (PbApplication.instance.getUserInfo() != null) {
			UserInfoContent infoContent = PbApplication.instance.getUserInfo();
			if (!StringUtils.isEmpty(infoContent.getShowUserName())) {
				tvNickName.setText(infoContent.getShowUserName());
			}
			if (!StringUtils.isEmpty(infoContent.getTrueName())) {
				tvUserName.setText(infoContent.getTrueName());
			}
			if (!StringUtils.isEmpty(infoContent.getIndustryName())) {
				tvIndustry.setText(infoContent.getIndustryName());
			}
			if (!StringUtils.isEmpty(infoContent.getCorpname())) {
				tvCompany.setText(infoContent.getCorpname());
			}
			if (!StringUtils.isEmpty(infoContent.getDuties())) {
				tvJob.setText(infoContent.getDuties());
			}
			if (!StringUtils.isEmpty(infoContent.getEmail())) {
				tvEmail.setText(infoContent.getEmail());
			}
			if (!StringUtils.isEmpty(infoContent.getCityName())) {
				tvAddress.setText(infoContent.getCityName());
			}
			cityId = infoContent.getCityId();
			// The numeric id is stored as a string to match the string keys the industry dialog
			// supplies.
			industryId =  String.valueOf(infoContent.getIndustryId()) ;
		}
	}

	/**
	 * The row ids and request codes used here must stay in step with the switch in
	 * onActivityResult.
	 */
	@OnClick({R.id.btn_back, R.id.tv_second_title, R.id.tv_nick_name, R.id.tv_user_name, R.id.tv_company, R.id.tv_industry, R.id.rl_job, R.id.rl_email, R.id.rl_address})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btn_back:
				finish();
				break;
			case R.id.tv_nick_name:
				// The request code tells onActivityResult which view receives the returned text;
				// e.g. 13 sends the result to tvNickName.
				openEditor("设置昵称", tvNickName, 13);
				break;
			case R.id.tv_user_name:
				openEditor("设置真实姓名", tvUserName, 14);
				break;
			case R.id.tv_company:
				openEditor("设置公司", tvCompany, 15);
				break;
			case R.id.tv_industry:
				showIndustryDialog();
				break;
			case R.id.rl_job:
				openEditor("设置职务", tvJob, 16);
				break;
			case R.id.rl_email:
				openEditor("设置邮箱", tvEmail, 17);
				break;
			case R.id.rl_address:
				Intent intent = new Intent(getApplicationContext(), SelectCityActivity.class);
				// The current city is passed along to SelectCityActivity.
				intent.putExtra("cityId", cityId);
				startActivityForResult(intent, 11);
				break;
			case R.id.tv_second_title:
				save();
				break;
			default:
				break;
		}
	}

	private void showIndustryDialog() {
		ArrayList<KeyValueBean> industries = CategoryManager.getInstance().getIndustries();
		// If the industry list is null or empty, the tap does nothing.
		if (industries != null && industries.size() > 0) {
			final String[] names = new String[industries.size()];
			// Names are copied in list order, so one dialog position indexes both names and
			// industries.
			for (int i = 0; i < industries.size(); i++) {
				names[i] = industries.get(i).getValue();
			}
			BottomListDialog bottomListDialog = new BottomListDialog();
			bottomListDialog.setTitle("选择行业");
			bottomListDialog.setDataList(names);
			bottomListDialog.show(getSupportFragmentManager());
			bottomListDialog.setItemClickListener(new BottomListDialog.OnItemClickListener() {
				@Override
				public void onItemClick(int position) {
					tvIndustry.setText(names[position]);
					// Only the view and the field change; nothing is sent until the save text is
					// tapped.
					industryId = industries.get(position).getKey();
				}
			});
		}
	}

	private void openEditor(String title, TextView textView, int requestCode) {
		Intent intent = new Intent(getApplicationContext(), UserInfoEditActivity.class);
		// Current text is passed only when it is not empty and not "未设置"; otherwise the editor
		// opens blank and shows a hint.
		if (!TextUtils.isEmpty(textView.getText()) && !"未设置".equals(textView.getText().toString())) {
			intent.putExtra("content", textView.getText().toString());
		}
		intent.putExtra("title", title);
		startActivityForResult(intent, requestCode);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The city result is handled first; it then also enters the switch below, where code 11
		// falls to default.
		if (resultCode == RESULT_OK && requestCode == 11) {
			cityId = data.getIntExtra("cityId", -1);
			address = CityManager.getInstance().getCityNameById(cityId);
			tvAddress.setText(address);
		}
		// content is read for every OK result, and the request code decides which view receives
		// it.
		if (resultCode == RESULT_OK) {
			String content = data.getStringExtra("content");
			switch (requestCode) {
				case 13:
					tvNickName.setText(content);
					break;
				case 14:
					tvUserName.setText(content);
					break;
				case 15:
					tvCompany.setText(content);
					break;
				case 16:
					tvJob.setText(content);
					break;
				case 17:
					tvEmail.setText(content);
					break;
				case 18:
					tvAddress.setText(content);
					break;
				default:
					break;
			}
		}
	}

	private void save() {
		HashMap<String, String> paramsMap = new HashMap<>();
		// cityId and industryId are always sent; each text field below is sent only when it is
		// non-empty and not "未设置".
		paramsMap.put("cityId", "" + cityId);
		paramsMap.put("industryId", "" + industryId);
		if (!TextUtils.isEmpty(address)) {
			paramsMap.put("address", "" + address);
		}
		if (!TextUtils.isEmpty(tvCompany.getText().toString()) && !"未设置".equals(tvCompany.getText().toString())) {
			paramsMap.put("corpName", tvCompany.getText().toString());
		}
		if (!TextUtils.isEmpty(tvJob.getText().toString()) && !"未设置".equals(tvJob.getText().toString())) {
			paramsMap.put("duties", tvJob.getText().toString());
		}
		if (!TextUtils.isEmpty(tvEmail.getText().toString()) && !"未设置".equals(tvEmail.getText().toString())) {
			paramsMap.put("email", tvEmail.getText().toString());
		}
		if (!TextUtils.isEmpty(tvNickName.getText().toString()) && !"未设置".equals(tvNickName.getText().toString())) {
			paramsMap.put("nick", tvNickName.getText().toString());
		}
		if (!TextUtils.isEmpty(tvUserName.getText().toString()) && !"未设置".equals(tvUserName.getText().toString())) {
			paramsMap.put("trueName", tvUserName.getText().toString());
		}
		// mapToStringArrys turns the map into the name/value pairs ApiRequest takes; HashMap gives
		// no fixed order.
		ApiRequest request = new ApiRequest("https://policy.example:19082/user-auth/userinfo/app/saveUserdata", StringUtils.mapToStringArrys(paramsMap));
		JsonResponseCallback callback = new JsonResponseCallback<UserRoot>() {
			@Override
			public void onSuccess(UserRoot rootBean, int id) {
				onSaveSuccess(rootBean, id);
			}

			@Override
			public void onBefore(Request request, int id) {
				super.onBefore(request, id);
				LogUtils.e("1>>>>正在修改...");
				// onBefore shows the loading dialog; onAfter and onFail both dismiss it.
				showLoadingDialog();
			}

			public void onSaveSuccess(UserRoot userRoot, int id) {
				UserInfoContent infoContent = userRoot.getJsonContent();
				// A response with no content leaves the cache untouched and keeps the activity
				// open, so the user can save again.
				if (infoContent != null) {
					showToast(userRoot.getMsgBox());
					// The token key comes from ApiRequest.ApiConfig, not the response, and is set
					// before this object replaces the cached "user_info".
					infoContent.setTokenKey(ApiRequest.ApiConfig.token);
					PrefsUtils.saveObject(getApplicationContext(), "user_info", infoContent);
					// Reloads so PbApplication's in-memory user info matches the copy just stored.
					PbApplication.instance.loadUserInfo();
					// Posts the integer 15 on the default EventBus for its subscribers.
					EventBus.getDefault().post(15);
					// The activity stays open for 700 ms before finishing.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							finish();
						}
					}, 700);
				} else {
					showToast("系统出错，请重新保存！");
				}
			}

			@Override
			public void onFail(String errorMsg) {
				showToast(errorMsg);
				dimissLoadingDialog();
			}

			@Override
			public void onError(Call call, Exception exception, int id) {
				// The generic error prompt is shown before the base class handles the error.
				showToast(getString(R.string.common_error_prompt));
				super.onError(call, exception, id);
			}

			@Override
			public void onAfter(int id) {
				super.onAfter(id);
				dimissLoadingDialog();
			}
		};
		OkHttpUtils.postString().url(request.url).content(request.body).tag(this).build().execute(callback);
	}
}
