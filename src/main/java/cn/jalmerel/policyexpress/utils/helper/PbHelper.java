package cn.jalmerel.policyexpress.utils.helper;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import okhttp3.Request;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.bean.PolicyBean;
import cn.jalmerel.policyexpress.model.bean.RootBean;
import cn.jalmerel.policyexpress.model.bean.common.ShareRoot;
import cn.jalmerel.policyexpress.model.bean.mine.UserInfoContent;
import cn.jalmerel.policyexpress.model.bean.mine.UserRoot;
import cn.jalmerel.policyexpress.ui.mine.account.LoginActivity;
import cn.jalmerel.policyexpress.utils.DialogUtils;
import cn.jalmerel.policyexpress.utils.DoShareUtil;
import cn.jalmerel.policyexpress.utils.PrefsUtils;
import cn.jalmerel.policyexpress.utils.StringUtils;
import cn.jalmerel.policyexpress.views.bottomdialog.ShareBottomDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PbHelper {

    /**
     * Toggles the follow state of a policy. When not logged in, it only offers a login dialog and
     * sends no request. isAttention is the inverse of the current state: state 0 sends 1, and any
     * other state sends 0.
     */
    public static void attention(final PolicyBean policyBean, final TextView textView, final BaseActivity currentActivity) {
        if (!PbApplication.instance.isUserLogined()) {
            DialogUtils.getInstance().showDialog("您尚未登录, 登录后可查看详细信息", "去登录", currentActivity, new DialogUtils.ClickOkListener() {
                @Override
                public void onClick(View view) {
                    currentActivity.startActivity(new Intent(currentActivity, LoginActivity.class));
                }
            });
            return;
        }

        ApiRequest apiRequest = new ApiRequest("https://api.example:19082/user-behavior/attention/app/addAttention",
                new String[][]{
                        {"relateId", "" + policyBean.getId()},
                        {"isAttention", "" + (policyBean.getAttentionState() == 0 ? 1 : 0)},
                        {"type", "2"}
                });
        OkHttpUtils.postString()
                .url(apiRequest.url)
                .content(apiRequest.body)
                .build()
                .execute(new JsonResponseCallback<RootBean>() {
                    // onAfter sets this flag. The delayed check reads it, so the loading dialog
                    // appears only if the request is still running after 300 ms, which avoids a
                    // flash on fast replies.
                    private boolean isRequestFinished;

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // new Handler() binds to the calling thread's Looper, so onBefore has to
                        // run on a thread that has one.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isRequestFinished) {
                                    // The state is still the pre-toggle value here, because only
                                    // onSuccess flips it. The message therefore describes the
                                    // action in progress.
                                    if (policyBean.getAttentionState() == 1) {
                                        currentActivity.showLoadingDialog("正在取消关注");
                                    } else {
                                        currentActivity.showLoadingDialog("正在关注");
                                    }
                                }
                            }
                        }, 300);
                    }

                    @Override
                    public void onSuccess(RootBean response, int id) {
                        currentActivity.showToast(response.getMsgBox());
                        Drawable drawable;
                        // The local state and the view change only after success. A failure leaves
                        // both as they were. isSearch selects between the icon style and the text
                        // style.
                        if (policyBean.getAttentionState() == 1) {
                            policyBean.setAttentionState(0);
                            if (!policyBean.isSearch()) {
                                //State为0，则为没有关注当前项目
                                drawable = textView.getResources().getDrawable(R.drawable.icon_list_collect);
                                textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            } else {
                                textView.setText("+关注");
                                textView.setTextColor(Color.parseColor("#F05846"));
                            }
                        } else {
                            policyBean.setAttentionState(1);
                            if (!policyBean.isSearch()) {
                                //State为1，则为已关注当前项目
                                drawable = textView.getResources().getDrawable(R.drawable.icon_list_collect_on);
                                textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            } else {
                                textView.setText("取消");
                                textView.setTextColor(Color.parseColor("#757474"));
                            }
                        }
                        EventBus.getDefault().post(80);
                    }

                    @Override
                    public void onFail(String response) {
                        currentActivity.showToast(response);
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        isRequestFinished = true;
                        currentActivity.dimissLoadingDialog();
                    }
                });
    }

    /**
     * 处理关键字高亮
     *
     * @param content
     * @param keyword
     * @param textView
     */
    public static void markKeywordRed(TextView textView, String content,
                                      String keyword) {
        // An empty keyword shows the content as plain text, not HTML. Non-empty keyword with empty
        // content never sets the text, so the view keeps its previous value.
        if (TextUtils.isEmpty(keyword)) {
            textView.setText(content);
        } else {

            // Trimming before the split keeps leading and trailing spaces from producing empty
            // tokens.
            keyword = keyword.trim();

            if (!TextUtils.isEmpty(content)) {
                String[] keywords = keyword.split(" ");
                // With several space-separated words, each word is wrapped only at its first
                // occurrence, because of indexOf. For content "a b a" and keyword "a b", the first
                // "a" and the "b" are marked, and the last "a" is not.
                if (keywords.length > 1) {
                    StringBuilder stringBuilder = new StringBuilder(content);
                    for (int i = 0; i < keywords.length; i++) {
                        if (stringBuilder.toString().contains(keywords[i])) {
                            //注意，每次循环因为各种因素，返回的stringBuilder长度会发生变化
                            int keywordsStartIndex = stringBuilder.indexOf(keywords[i]);
                            stringBuilder.replace(keywordsStartIndex,
                                    keywordsStartIndex + keywords[i].length(), "\u0001" + keywords[i] + "\u0002");
                        }
                    }
                    textView.setText(Html.fromHtml(stringBuilder.toString().replace("\u0001", "<font color='#EC191B'>").replace("\u0002", "</font>")));
                } else if (!TextUtils.isEmpty(keyword)) {
                    StringBuilder stringBuilder = new StringBuilder(content);
                    // Adjacent pieces are joined while the joined run still occurs in content and
                    // the next piece has none of the listed punctuation. Setting i to j skips
                    // pieces that were already merged.
                    List<String> keywordsList = StringUtils.getStrList(keyword, 1);
                    for (int i = 0; i < keywordsList.size(); i++) {
                        StringBuilder keywordRun = new StringBuilder(keywordsList.get(i));
                        for (int j = i + 1; j < keywordsList.size(); j++) {
                            if (content.contains(keywordRun.toString() + keywordsList.get(j)) && !(keywordsList.get(j).matches(".*[~!@#$%^&*()_+|<>,.?/:;'\\[\\]{}\"]+.*"))) {
                                keywordRun.append(keywordsList.get(j));
                                i = j;
                            }
                        }
                        // The run is matched literally. Runs with punctuation are skipped. Matches
                        // are wrapped in control-character markers that become font tags after the
                        // loop, so later runs never match inside tags. Unlike the multi-word
                        // branch, every occurrence is marked.
                        if (!keywordRun.toString().matches(".*[~!@#$%^&*()_+|<>,.?/:;'\\[\\]{}\"]+.*")) {
                            String replaceText = stringBuilder.toString().replace(keywordRun.toString(), "\u0001" + keywordRun.toString() + "\u0002");
                            stringBuilder = new StringBuilder(replaceText);
                        }
                    }
                    textView.setText(Html.fromHtml(stringBuilder.toString().replace("\u0001", "<font color='#EC191B'>").replace("\u0002", "</font>")));
                }
            }
        }
    }

    /**
     * 保存城市代码信息
     *
     * @param cityId
     */
    public static void saveCityId(String cityId) {
        ApiRequest apiRequest = new ApiRequest("https://api.example:19082/user-auth/userinfo/app/saveUserdata",
                new String[][]{
                        {"cityId", "" + cityId}
                });
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).tag("cityId").build().execute(new JsonResponseCallback<UserRoot>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onSuccess(UserRoot response, int id) {
                // The token from ApiConfig overwrites the one in the response, so the cached
                // profile keeps the current session token. When it is empty, the response's value
                // stays.
                UserInfoContent userInfoContent = response.getJsonContent();
                if (!StringUtils.isEmpty(ApiRequest.ApiConfig.token)) {
                    userInfoContent.setTokenKey(ApiRequest.ApiConfig.token);
                }
                // The profile is updated both in memory and in prefs under "user_info". Both must
                // change together so they stay in step across restarts.
                PbApplication.instance.setUserInfo(userInfoContent);

                PrefsUtils.saveObject(PbApplication.instance, "user_info", userInfoContent);
                EventBus.getDefault().post(13);
                EventBus.getDefault().post(15);
                EventBus.getDefault().post(70);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
            }

            // A failure is ignored. The cached profile and the city stay unchanged.
            @Override
            public void onFail(String info) {
            }
        });
    }

    /**
     * 设置政策标签
     *
     * @param mTvLabel
     * @param policyLabel
     */
    public static void setLabelBg(TextView mTvLabel, String policyLabel) {

        // The type stays 0 and gets the default background when the label is empty, its first part
        // is empty, or that part is not a number. Only the first comma-separated value counts:
        // "17,15" gives 17, the project background.
        int type = 0;
        try {
            if (!TextUtils.isEmpty(policyLabel)) {
                String[] typeArr = policyLabel.split(",");
                if (!TextUtils.isEmpty(typeArr[0])) {
                    type = Integer.parseInt(typeArr[0]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (type) {
            case 15:
                mTvLabel.setBackgroundResource(R.drawable.bg_text_label_legislation);
                break;
            //公告
            case 18:
                mTvLabel.setBackgroundResource(R.drawable.bg_text_label_annuncement);
                break;
            //导读
            case 16:
                mTvLabel.setBackgroundResource(R.drawable.bg_text_label_read);
                break;
            //项目
            case 17:
                mTvLabel.setBackgroundResource(R.drawable.bg_text_label_projcet);
                break;
            //指南
            case 19:
                mTvLabel.setBackgroundResource(R.drawable.bg_text_label_guide);
                break;
            //产业
            case 24:
                mTvLabel.setBackgroundResource(R.drawable.bg_text_label_industry);
                break;
            //金融
            case 21:
                mTvLabel.setBackgroundResource(R.drawable.bg_text_label_capital);
                break;
            //税务
            case 26:
                mTvLabel.setBackgroundResource(R.drawable.bg_text_label_taxation);
                break;
            default:
                mTvLabel.setBackgroundResource(R.drawable.bg_text_label_other);
                break;
        }
    }

    /**
     * 分享政策
     */
    public static void share(final BaseActivity baseActivity, final PolicyBean policyBean) {

        // Sharing needs both an id and a title. Without them no dialog appears.
        if (policyBean == null || TextUtils.isEmpty(policyBean.getId()) || TextUtils.isEmpty(policyBean.getTitle())) {
            return;
        }

        final ShareBottomDialog shareBottomDialog = new ShareBottomDialog();
        shareBottomDialog.show(baseActivity.getSupportFragmentManager());
        shareBottomDialog.setMenuItemClickListener(new ShareBottomDialog.OnMenuItemClickListener() {
            @Override
            public void onClick(int menuItemType) {
                // The share URL is fetched on each menu click, so every platform choice sends its
                // own request.
                getShareURL(baseActivity, policyBean.getId(), policyBean.getTitle(), menuItemType);
            }
        });
    }

    private static void getShareURL(final BaseActivity baseActivity, String id, final String title, final int menuItemType) {
        ApiRequest apiRequest = new ApiRequest("https://api.example:19082/pubinfo/page/app/getSharePage", new String[][]{{"plId", id}});
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).tag(baseActivity).build().execute(new JsonResponseCallback<ShareRoot>() {
            @Override
            public void onSuccess(ShareRoot response, int id) {
                // A missing or empty URL shares nothing and shows no message.
                if (response.getJsonContent() == null || TextUtils.isEmpty(response.getJsonContent().getUrl())) {
                    return;
                }
                String content = baseActivity.getResources().getString(R.string.share_title_content);
                DoShareUtil.shareToPlatform(baseActivity, response.getJsonContent().getUrl(), menuItemType, content, title);
            }

            @Override
            public void onFail(String info) {
                baseActivity.showToast(info);
            }
        });
    }
}
