/*
 * Shows the user's saved search history and a list of hot keywords as two tag clouds, and passes a
 * tapped tag's text to the host search screen. History is a List<String> stored in preferences
 * under "search_history"; it is shown newest first and the clear-history view erases it. Hot
 * keywords come from a POST request asking for a page of 10, and each returned entry's keyword
 * becomes one tag. Both tag clouds use the same click path: read the clicked tag's text and hand
 * it to SearchActivity.setKeyToEditText.
 */
package cn.jalmerel.policyexpress.ui.home.search;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.base.BaseFragment;
import cn.jalmerel.policyexpress.model.bean.common.KeywordRoot;
import cn.jalmerel.policyexpress.utils.LogUtils;
import cn.jalmerel.policyexpress.utils.PrefsUtils;
import cn.jalmerel.policyexpress.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import me.next.tagview.TagCloudView;

public class SearchHistoryFragment extends BaseFragment {

    @BindView(R.id.tag_search_history)
    TagCloudView tagSearchHistory;
    @BindView(R.id.tag_search_hot)
    TagCloudView tagSearchHot;
    private SearchActivity searchActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_history;
    }

    @OnClick(R.id.tv_clear_history)
    public void onViewClicked() {
        // The stored object is cast to a list of strings. Only a non-empty history is overwritten
        // with null and removed from the cloud, so clearing an absent or empty history does
        // nothing.
        List<String> list = (List<String>) PrefsUtils.getObject(getActivity(), "search_history");
        if (list != null && list.size() > 0) {
            PrefsUtils.saveObject(getActivity(), "search_history", null);
            tagSearchHistory.setTags(null);
        }
    }

    @Override
    protected void initData() {
        //获取搜索历史数据
        List<String> list = (List<String>) PrefsUtils.getObject(getActivity(), "search_history");
        if (list != null && list.size() > 0) {
            // Reverses the list that was read back, so the last stored entry shows first; for
            // example, [a, b, c] displays as c, b, a.
            Collections.reverse(list);
            // Each entry is logged before the tags are set.
            for (String s : list) {
                LogUtils.e("s-------------->" + s);
            }
            tagSearchHistory.setTags(list);
        }

        //获取热门搜索数据
        loadHotKeywords();
    }

    private void loadHotKeywords() {

        // The only request parameter is pageSize=10. StringUtils.mapToStringArrys turns the map
        // into the body, and ApiRequest supplies the url and body that OkHttpUtils posts.
        HashMap<String, String> param = new HashMap<>();
        param.put("pageSize", "10");
        ApiRequest bean = new ApiRequest("https://policy.example:19082/user-behavior/searchKeyword/app/getHotSearchKeywordsList",
                StringUtils.mapToStringArrys(param));
        OkHttpUtils.postString().url(bean.url).content(bean.body)
                .build().execute(new JsonResponseCallback<KeywordRoot>() {

            @Override
            public void onSuccess(KeywordRoot o, int respId) {
                KeywordRoot root = o;
                bindHotKeywords(root, respId);
            }

            @Override
            public void onFail(String errMsg) {

            }

            // Copies each entry's keyword in response order. A null or empty page content leaves
            // the hot tag cloud unchanged.
            public void bindHotKeywords(KeywordRoot root, int respId) {

                List<KeywordRoot.PageContentBean> pageContent = root.getPageContent();
                if (pageContent != null && pageContent.size() > 0) {
                    List<String> list = new ArrayList<>();
                    for (KeywordRoot.PageContentBean bean : pageContent) {
                        list.add(bean.getSearchKeyword());
                    }
                    tagSearchHot.setTags(list);

                }
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        tagSearchHistory.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {
                // Reads the text from the child view at the clicked position, so the text passed
                // on is exactly what the tag displays.
                TextView childAt = (TextView) tagSearchHistory.getChildAt(position);
                CharSequence text = childAt.getText();
                getSearchActivity().setKeyToEditText(text.toString());
            }
        });

        tagSearchHot.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {
                TextView textView = (TextView) tagSearchHot.getChildAt(position);
                CharSequence text = textView.getText();
                getSearchActivity().setKeyToEditText(text.toString());
            }
        });
    }

    /**
     * Returns the cached field when it is set; otherwise it casts the host activity. That cast
     * throws ClassCastException if the host is not a SearchActivity.
     */
    private SearchActivity getSearchActivity() {
        if (searchActivity != null) {
            return searchActivity;
        }
        return (SearchActivity) getActivity();
    }
}
