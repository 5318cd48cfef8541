/*
 * Keeps the policy filter option lists in one lazily created singleton. Its constructor rebuilds
 * the lists from the JSON reply stored in SPUtils under CategoryManagerRoot. refresh posts a new
 * request whose reply goes through the same buildLists and is then stored as JSON for the next
 * start. buildLists turns each reply section into key/value items and passes them through withAll;
 * a section missing from a reply leaves that list as it was.
 */
package cn.jalmerel.policyexpress.city;

import android.text.TextUtils;

import cn.jalmerel.policyexpress.model.bean.common.CategoryManagerRoot;
import cn.jalmerel.policyexpress.model.bean.common.CategoryManagerRoot.JsonContentDTO;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.utils.LogUtils;
import cn.jalmerel.policyexpress.utils.SPUtils;

import com.google.gson.Gson;
import com.warmtel.expandtab.KeyValueBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 筛选条件(部委、时间、部门、年份、行业、政策类型、文件级别)管理类
 *
 * Option lists for the filter tabs and pickers, as key/value items led by a "全部" entry (key "0").
 * They are read from the last stored reply and replaced by refresh(). A list is null until some
 * reply carried it. Search-time items are keyed by their index and carry pubTime1/pubTime2 in
 * d()/e().
 */
public class CategoryManager {

    /**
     * Holds the whole reply serialised by Gson, which loadCache reads back into the same
     * CategoryManagerRoot class.
     */
    private static final String CACHE_KEY = "CategoryManagerRoot";
    private static CategoryManager instance;

    private ArrayList<KeyValueBean> ministries;
    private ArrayList<KeyValueBean> timeTypes;
    private ArrayList<KeyValueBean> departments;
    private ArrayList<KeyValueBean> yearOptions;
    private ArrayList<KeyValueBean> industries;
    private ArrayList<KeyValueBean> policyTypes;
    private ArrayList<KeyValueBean> searchTimes;
    private ArrayList<KeyValueBean> fileLevels;

    /**
     * Loads the stored reply at creation, so the getters can answer from the cache before any
     * refresh has finished.
     */
    private CategoryManager() {
        loadCache();
    }

    public static CategoryManager getInstance() {
        if (instance == null) {
            synchronized (CategoryManager.class) {
                if (instance == null) {
                    instance = new CategoryManager();
                }
            }
        }
        return instance;
    }

    /**
     * Fetches the lists again. A reply with content replaces the lists and the stored copy;
     * failures keep what is there.
     */
    public void refresh() {
        ApiRequest request = new ApiRequest("https://api.service.example:19082/pubinfo/pub/app/getCategoryList",
                new String[0][]);
        OkHttpUtils.postString().url(request.url).content(request.body).build()
                .execute(new JsonResponseCallback<CategoryManagerRoot>() {
                    @Override
                    public void onSuccess(CategoryManagerRoot response, int id) {
                        // A reply without content is ignored entirely, so neither the lists nor
                        // the stored copy change.
                        if (response == null || response.getJsonContent() == null) {
                            return;
                        }
                        // The lists are rebuilt before storing, so a storage failure still leaves
                        // the new lists in memory for this process.
                        buildLists(response.getJsonContent());
                        try {
                            SPUtils.getInstance().put(CACHE_KEY, new Gson().toJson(response));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(String result) {
                        LogUtils.e("get categories fail------->" + result);
                    }
                });
    }

    /**
     * An empty cache or any parse error leaves every list null until a refresh succeeds; errors
     * are only printed.
     */
    private void loadCache() {
        try {
            String cache = SPUtils.getInstance().getString(CACHE_KEY);
            if (!TextUtils.isEmpty(cache)) {
                CategoryManagerRoot root = new Gson().fromJson(cache, CategoryManagerRoot.class);
                if (root != null && root.getJsonContent() != null) {
                    buildLists(root.getJsonContent());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each section is replaced only when the reply carries it; a null section keeps the old list,
     * so a partial reply updates just the sections it contains. Ids become string keys, so id 12
     * gives key "12".
     */
    private void buildLists(JsonContentDTO content) {
        ministries = fromChannels(content.getListMinistryVo(), ministries);
        industries = fromChannels(content.getListIndustryVo(), industries);
        policyTypes = fromChannels(content.getListPolicyTypeVo(), policyTypes);
        fileLevels = fromChannels(content.getListFileLevelVo(), fileLevels);
        if (content.getListDepartmentTypeVO() != null) {
            ArrayList<KeyValueBean> list = new ArrayList<>();
            for (JsonContentDTO.ListDepartmentTypeVODTO d : content.getListDepartmentTypeVO()) {
                list.add(new KeyValueBean(d.getDepartmentTypeId() + "", d.getName()));
            }
            departments = withAll(list);
        }
        if (content.getListTimeTypeVo() != null) {
            ArrayList<KeyValueBean> list = new ArrayList<>();
            for (JsonContentDTO.ListTimeTypeVoDTO t : content.getListTimeTypeVo()) {
                list.add(new KeyValueBean(t.getType() + "", t.getName()));
            }
            timeTypes = withAll(list);
        }
        if (content.getListHighEnterpriseYearVo() != null) {
            ArrayList<KeyValueBean> list = new ArrayList<>();
            for (JsonContentDTO.ListHighEnterpriseYearVODTO y : content.getListHighEnterpriseYearVo()) {
                list.add(new KeyValueBean(y.getYear() + "", y.getName()));
            }
            yearOptions = withAll(list);
        }
        if (content.getListPolicySearchTimeVO() != null) {
            ArrayList<KeyValueBean> list = new ArrayList<>();
            for (JsonContentDTO.ListPolicySearchTimeVODTO t : content.getListPolicySearchTimeVO()) {
                // Items start with an empty key, so withAll adds a 全部 entry unless the first item
                // is named 全部 or 不限. For example, items A and B become 全部, A, B, and the loop
                // below gives them keys 0, 1 and 2.
                KeyValueBean item = new KeyValueBean("", t.getName());
                item.setStartValue(t.getPubTime1() == null ? "" : t.getPubTime1());
                item.setEndValue(t.getPubTime2() == null ? "" : t.getPubTime2());
                list.add(item);
            }
            list = withAll(list);
            // The key of a search-time item is its position, which the policy list resolves back
            // to the item to read its time range.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setKey(i + "");
            }
            searchTimes = list;
        }
    }

    /**
     * Returns the old list untouched when source is null, which is how buildLists keeps a missing
     * section.
     */
    private ArrayList<KeyValueBean> fromChannels(List<JsonContentDTO.ListChannelVoDTO> source, ArrayList<KeyValueBean> old) {
        if (source == null) {
            return old;
        }
        ArrayList<KeyValueBean> list = new ArrayList<>();
        for (JsonContentDTO.ListChannelVoDTO c : source) {
            list.add(new KeyValueBean(c.getId() + "", c.getName()));
        }
        return withAll(list);
    }

    /** Puts a "全部" entry first unless the list already starts with one. */
    private ArrayList<KeyValueBean> withAll(ArrayList<KeyValueBean> list) {
        // An empty list still gets the entry, so a section that is present but empty becomes a
        // list holding only 全部.
        if (!list.isEmpty()) {
            KeyValueBean first = list.get(0);
            // A leading item with key "0", or named 全部 or 不限, is taken as the existing all-entry
            // and nothing is added.
            if ("0".equals(first.getKey()) || "全部".equals(first.getValue()) || "不限".equals(first.getValue())) {
                return list;
            }
        }
        KeyValueBean all = new KeyValueBean("0", "全部");
        // Empty start and end values match the blanks that buildLists gives search-time items
        // without a range.
        all.setStartValue("");
        all.setEndValue("");
        list.add(0, all);
        return list;
    }

    /**
     * The getters return the shared lists themselves, not copies, and null for a section that no
     * reply has carried.
     */
    public ArrayList<KeyValueBean> getMinistries() {
        return ministries;
    }

    public ArrayList<KeyValueBean> getTimeTypes() {
        return timeTypes;
    }

    public ArrayList<KeyValueBean> getDepartments() {
        return departments;
    }

    public ArrayList<KeyValueBean> getYearOptions() {
        return yearOptions;
    }

    public ArrayList<KeyValueBean> getIndustries() {
        return industries;
    }

    public ArrayList<KeyValueBean> getPolicyTypes() {
        return policyTypes;
    }

    public ArrayList<KeyValueBean> getSearchTimes() {
        return searchTimes;
    }

    public ArrayList<KeyValueBean> getFileLevels() {
        return fileLevels;
    }
}
