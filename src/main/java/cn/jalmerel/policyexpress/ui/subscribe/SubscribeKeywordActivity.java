/*
 * Edits a list of subscription keywords and hands them back to the caller as one comma-separated
 * string. initData reads the starting string, an edit flag and a hot-keyword type from the Intent.
 * It splits the string into numbered KeywordBean rows for KeywordAdapter and requests hot
 * keywords, which are shown as tags. Tapping a tag writes its text into the row the adapter
 * reports as focused, unless that text is already present. Save joins the non-empty names and
 * returns them with RESULT_OK under the same extra key the string came in on.
 */
package cn.jalmerel.policyexpress.ui.subscribe;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.adapter.subscribe.KeywordAdapter;
import cn.jalmerel.policyexpress.model.bean.home.SearchKeywordRoot;
import cn.jalmerel.policyexpress.model.bean.subscribe.KeywordBean;
import cn.jalmerel.policyexpress.utils.LogUtils;
import cn.jalmerel.policyexpress.utils.ToastUtils;
import cn.jalmerel.policyexpress.views.ExpandListView;

import java.util.ArrayList;

import me.next.tagview.TagCloudView;
import com.zhy.http.okhttp.OkHttpUtils;

public class SubscribeKeywordActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_second_title)
    TextView tvSecondTitle;
    @BindView(R.id.tag_hot_keyword)
    TagCloudView tagHotKeyword;
    @BindView(R.id.list_view)
    ExpandListView listViewWord;

    private String keyword;//关键词

    private KeywordAdapter keywordAdapter;
    /**
     * Rows handed to KeywordAdapter; tag clicks set names on its entries and saveKeywords reads
     * them back.
     */
    ArrayList<KeywordBean> keywordBeans;
    private boolean editMode = false;
    /**
     * Defaults to 2 unless the Intent carries HOT_TYPE; sent as the hotType field of the
     * hot-keyword request.
     */
    private int hotType = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscribe_keyword;
    }

    @Override
    protected void initData() {
        super.initData();

        // The input string is keyed by the class's simple name, the same key saveKeywords uses for
        // the result, so a caller can pass the last result straight back in.
        keyword = getIntent().getStringExtra(SubscribeKeywordActivity.class.getSimpleName());
        editMode = getIntent().getBooleanExtra(SubscribeKeywordActivity.class.getCanonicalName(), false);
        hotType = getIntent().getIntExtra("HOT_TYPE", hotType);

        getHotKeywords();
        keywordBeans = new ArrayList<KeywordBean>();
        if (!TextUtils.isEmpty(keyword)) {
            // Each piece becomes a row numbered from 1: "a,,b" gives rows a/1, empty/2, b/3, while
            // split drops trailing empty pieces, so "a,b," gives only two rows.
            if(keyword.contains(",")) {
                String[] keys = keyword.split(",");
                for (int i = 0; i < keys.length; i++) {
                    keywordBeans.add(new KeywordBean(keys[i], i+1));
                }
            } else {
                keywordBeans.add(new KeywordBean(keyword, 1));
            }
        } else {
            // With no starting keywords a single unnamed row numbered 1 is added, so the adapter
            // always has at least one row.
            keywordBeans.add(new KeywordBean(1));
        }
        keywordAdapter = new KeywordAdapter(this, keywordBeans);
        keywordAdapter.setEdit(editMode);
        listViewWord.setAdapter(keywordAdapter);
    }

    @OnClick({R.id.btn_back, R.id.tv_second_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_second_title:
                saveKeywords();
                break;
        }
    }

    /**
     * 保存
     */
    private void saveKeywords() {
        // Names are taken in row order and empty ones skipped; ASCII and full-width commas are
        // deleted from each name so the separator stays unambiguous, e.g. rows "a,b", "", "c" give
        // "ab,c".
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < keywordBeans.size(); i++) {
            String name = keywordBeans.get(i).getName();
            if (TextUtils.isEmpty(name)) continue;
            name = name.replace("，", "");
            name = name.replace(",", "");
            // The separator is added only once the builder holds text, so a name made only of
            // commas adds nothing when first but leaves a trailing comma later: "x" then "," gives
            // "x,"; all-empty rows give an empty string.
            if (TextUtils.isEmpty(stringBuilder.toString())) {
                stringBuilder.append(name);
            } else {
                stringBuilder.append(",");
                stringBuilder.append(name);
            }
        }
        // RESULT_OK is set even when the joined string is empty, so the caller receives an empty
        // keyword list rather than a cancel.
        Intent mIntent = new Intent();
        mIntent.putExtra(SubscribeKeywordActivity.class.getSimpleName(), stringBuilder.toString());//关键词
        // 设置结果，并进行传送
        this.setResult(RESULT_OK, mIntent);
        finish();
    }

    //获取热门搜索关键字
    private void getHotKeywords() {
        ApiRequest request = new ApiRequest("https://api.example:19082/pubinfo/pub/app/getHotKeywordList",
                new String[][]{{"hotType", hotType + ""},});
        OkHttpUtils.postString().url(request.url).content(request.body).build().execute(new JsonResponseCallback<SearchKeywordRoot>() {
            @Override
            public void onSuccess(SearchKeywordRoot response, int id) {
                bindKeywords(response, id);
            }

            public void bindKeywords(SearchKeywordRoot response, int id) {
                if (response != null && response.getPageContent() != null && response.getPageContent().size() > 0) {
                    tagHotKeyword.setTags(response.getPageContent());
                }
            }

            @Override
            public void onFail(String message) {
                // Failure is only logged; the tag cloud stays as it was and keyword editing still
                // works.
                LogUtils.e("搜索关键字获取失败------->" + message);
            }
        });

    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("关键词");
        tvSecondTitle.setText("保存");
        tvSecondTitle.setVisibility(View.VISIBLE);
        tagHotKeyword.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            @Override
            public void onTagClick(final int position) {
                if (position < tagHotKeyword.getChildCount()) {
                    TextView textView = (TextView) tagHotKeyword.getChildAt(position);
                    // Blank text also counts as existing (see isKeywordExists), so neither a
                    // duplicate nor an empty tag is written into a row.
                    if (isKeywordExists(textView.getText().toString())) {
                        ToastUtils.showToast(SubscribeKeywordActivity.this, "请不要重复选择关键词");
                        return;
                    }
                    if (keywordAdapter != null) {
                        // The tag replaces the name of the focused row: with three rows and focus
                        // 1 the second row is renamed, and an out-of-range focus index does
                        // nothing.
                        int focusPosition = keywordAdapter.getFocusPosition();
                        if (keywordBeans.size() > focusPosition) {
                            keywordBeans.get(focusPosition).setName(textView.getText().toString());
                            keywordAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    /**
     * 判断关键词是否存在
     */
    private boolean isKeywordExists(String newKeyword) {
        // Empty input reports true, so callers treat it like a duplicate; otherwise names are
        // compared exactly, case-sensitive, against every non-empty row.
        if (TextUtils.isEmpty(newKeyword)) return true;
        if (keywordBeans != null) {
            for (int i = 0; i < keywordBeans.size(); i++) {
                if (!TextUtils.isEmpty(keywordBeans.get(i).getName()) && keywordBeans.get(i).getName().equals(newKeyword)) {
                    return true;
                }
            }
        }
        return false;
    }
}
