/*
 * Keeps the shared list of home-screen channel labels and the fixed category tiles for the home
 * page. loadLabels fetches channels, prepends a fixed "项目申报" label built with 100, hands the
 * result to the one registered listener and caches the server part through PrefsUtils. getLabels
 * falls back to that cache, then to the fixed label alone, and setListener both registers the
 * listener and starts a fetch.
 */
package cn.jalmerel.policyexpress.city;

import okhttp3.Call;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.model.bean.home.Category;
import cn.jalmerel.policyexpress.model.bean.home.ChaneelRoot;
import cn.jalmerel.policyexpress.model.bean.home.Label;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.utils.PrefsUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 标签以及首页栏目管理类
 *
 */

public class LabelManager {

    private static LabelManager instance;
    private List<Label> labels = new ArrayList<>();
    private LabelListener listener;

    private LabelManager() {
    }

    public static LabelManager getInstance() {
        if (instance == null) {
            synchronized (LabelManager.class) {
                if (instance == null) {
                    instance = new LabelManager();
                }
            }
        }
        return instance;
    }


    public void refresh() {
        loadLabels();
    }

    public void loadLabels() {
        ApiRequest request = new ApiRequest("https://api.service.example:19082/data-search/policyInfo/app/getAllChannel",
                new String[0][]);

        OkHttpUtils.postString().url(request.url).content(request.body).build().
                execute(new JsonResponseCallback<ChaneelRoot>() {

                    @Override
                    public void onSuccess(ChaneelRoot response, int id) {
                        // An empty or missing reply keeps the current labels and notifies nobody.
                        if (response.getPageContent() != null && response.getPageContent().size() > 0) {
                            // A new list is created rather than cleared, so a list returned
                            // earlier by getLabels is not changed by a later fetch.
                            labels = new ArrayList<>();
                            labels.add(new Label("项目申报", 100));
                            labels.addAll(response.getPageContent());
                            if (listener != null) {
                                listener.onLabelsChanged(labels);
                            }
                            // Only the server's channels are stored, without the prepended label,
                            // so loadCachedLabels returns lists that lack it.
                            PrefsUtils.saveObject(PbApplication.instance, "LABEL_HISTORY", response.getPageContent());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onFail(String result) {

                    }
                });
    }

    public List<Label> getLabels() {
        // The cache is returned without being stored in labels, so each call reads PrefsUtils
        // again until a fetch succeeds; the fixed-label fallback is stored and makes later calls
        // skip the cache.
        if (labels == null || labels.size() <= 0) {
            List<Label> temp = loadCachedLabels();
            if (temp != null && temp.size() > 0) {
                return temp;
            } else {
                labels = new ArrayList<>();
                labels.add(new Label("项目申报", 100));
            }
        }
        return labels;
    }

    public List<Label> loadCachedLabels() {
        // Never returns null: a missing entry becomes an empty list.
        List<Label> history = (List<Label>) PrefsUtils.getObject(PbApplication.instance, "LABEL_HISTORY");
        if (history == null) {
            history = new ArrayList<>();
        }
        return history;
    }


    public List<Category> getMainCategories() {
        // Each call builds a new list, so changes made by a caller don't reach later calls.
        List<Category> categories = new ArrayList<>();
        categories.add(new Category(0, R.drawable.icon_home_project_match, "项目匹配"));
        categories.add(new Category(1, R.drawable.icon_home_project_application, "项目申报"));
        categories.add(new Category(2, R.drawable.icon_home_project_query, "立项查询"));
        categories.add(new Category(4, R.drawable.icon_home_date, "数据商城"));
        return categories;
    }

    public List<Category> getSecondaryCategories() {
        List<Category> categories = new ArrayList<>();
        categories.add(new Category(10, R.drawable.icon_home_talent, "人才支持"));
        categories.add(new Category(11, R.drawable.icon_home_innovate, "创业创新"));
        categories.add(new Category(12, R.drawable.icon_home_reward, "奖励补贴"));
        categories.add(new Category(13, R.drawable.icon_home_finance, "金融政策"));
        categories.add(new Category(14, R.drawable.icon_home_tax_revenue, "税收政策"));
        categories.add(new Category(16, R.drawable.icon_home_explain, "政策解读"));
        categories.add(new Category(17, R.drawable.icon_home_statute, "政策法规"));
        return categories;
    }


    /**
     * Replaces any earlier listener, since only one is held, and fetches at once so the new
     * listener receives a fresh list.
     */
    public void setListener(LabelListener listener) {
        this.listener = listener;
        loadLabels();
    }

    public interface LabelListener {
        void onLabelsChanged(List<Label> labels);
    }

}
