/*
 * Loads a flat region list from a server endpoint or from a timestamped JSON cache in SPUtils,
 * then turns it into the shared lists that region filters and pickers read. loadCityData tries the
 * cache first and fetches only when the cache is missing, unreadable or rejected by
 * DataUtils.isValid. In that case the fetch callback writes a freshly stamped copy back and calls
 * buildCityLists, so the getters return empty lists until it finishes. Park cities follow the same
 * cache-then-fetch path under their own key, and fetchPickerData fills the picker tree by its own
 * request. cities, cityGroups and districtGroups are cleared and refilled rather than reassigned,
 * so a list handed out earlier shows later rebuilds.
 */
package cn.jalmerel.policyexpress.city;

import android.text.TextUtils;

import cn.jalmerel.policyexpress.model.bean.common.CityPageContent;
import cn.jalmerel.policyexpress.model.bean.common.CityRoot;
import cn.jalmerel.policyexpress.model.bean.home.ParkCityBean;
import cn.jalmerel.policyexpress.model.bean.home.ParkCityRoot;
import cn.jalmerel.policyexpress.model.bean.home.ProvinceBean;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.utils.DataUtils;
import cn.jalmerel.policyexpress.utils.LogUtils;
import cn.jalmerel.policyexpress.utils.SPUtils;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.google.gson.Gson;
import com.warmtel.expandtab.KeyValueBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 集中管理城市地址
 *
 */

public class CityManager {

    private static CityManager instance;

    /**
     * Top-level entries (supercity 0) for the first filter column, with the nationwide "全国" entry
     * at index 0 after a build.
     */
    private List<KeyValueBean> cities = new ArrayList<>();
    /**
     * Parallel to cities by index: index 0 holds only "全国", and each later group starts with a
     * "全部" entry keyed by the parent's own id, followed by that parent's second-level children.
     */
    private List<ArrayList<KeyValueBean>> cityGroups = new ArrayList<>();
    /**
     * One group per second-level entry, in the order they are met across all parents, each headed
     * by its own "全部" entry; index 0 holds only "全国". Positions here are not tied to positions in
     * cityGroups; the first entry's key is the second-level id.
     */
    private List<ArrayList<KeyValueBean>> districtGroups = new ArrayList<>();
    /**
     * Province, City and County tree for the picker, appended by buildPickerData; fetchPickerData
     * sends no request while it is non-empty.
     */
    private ArrayList<Province> pickerProvinces = new ArrayList<>();

    /**
     * addProvince appends one bean per top-level row, and loadCityData and buildPickerData append
     * the nationwide bean, so their relative order depends on whether city data came from the
     * cache or from a later network reply.
     */
    private ArrayList<ProvinceBean> provinceBeans = new ArrayList<>();
    /**
     * Stays null until a cache read or a park request supplies content; getParkCities treats null
     * as the signal to start loading.
     */
    private List<ParkCityBean> parkCities;

    private CityManager() {
    }

    /**
     * Double-checked creation: the outer check skips the lock once the instance exists, and the
     * inner one stops two threads that both saw null from each creating a manager.
     */
    public static CityManager getInstance() {
        if (instance == null) {
            synchronized (CityManager.class) {
                if (instance == null) {
                    instance = new CityManager();
                }
            }
        }
        return instance;
    }

    /**
     * With a fresh cache the lists are built synchronously, so provinces land in provinceBeans
     * before "全国"; after a fetch they are added later from the callback, after it. City and park
     * loading run independently of each other.
     */
    public void loadCityData(){
        if(!loadCityCache()){
            fetchCities();
        }
        provinceBeans.add(new ProvinceBean("0","全国"));
        if(!loadParkCache()){
            fetchParkCities();
        }
    }

    /**
     * Returns true whenever the cached root passes DataUtils.isValid, even with empty content, in
     * which case parkCities is left as it was and no request is made. A missing string, a parse
     * failure or a rejected lastTime returns false so the caller fetches.
     */
    private boolean loadParkCache() {
        String parkCache = SPUtils.getInstance().getString("ParkCityRoot");
        if (!TextUtils.isEmpty(parkCache)) {
            try {
                ParkCityRoot root = new Gson().fromJson(parkCache, ParkCityRoot.class);
                if (DataUtils.isValid(root.getLastTime())) {
                    if (root.getPageContent() != null && root.getPageContent().size() > 0) {
                        parkCities = root.getPageContent();
                    }
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Same rule as loadParkCache for the "cityFromHttp" key: a fresh cache with no content still
     * returns true and suppresses the fetch, leaving the lists as they were.
     */
    private boolean loadCityCache() {
        String cityCache = SPUtils.getInstance().getString("cityFromHttp");
        if (!TextUtils.isEmpty(cityCache)) {
            try {
                CityRoot cityRoot = new Gson().fromJson(cityCache, CityRoot.class);
                if(DataUtils.isValid(cityRoot.getLastTime())) {
                    if(cityRoot != null && cityRoot.getPageContent() != null && cityRoot.getPageContent().size() > 0) {
                        buildCityLists(cityRoot.getPageContent());
                    }
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * The stored park list is read first regardless of its age, so a stale copy is served while
     * the request is in flight and kept if it fails, since onFail does nothing.
     */
    private void fetchParkCities() {
        String parkCache = SPUtils.getInstance().getString("ParkCityRoot");
        if (!TextUtils.isEmpty(parkCache)){
            try {
                ParkCityRoot root = new Gson().fromJson(parkCache, ParkCityRoot.class);
                parkCities = root.getPageContent();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ApiRequest request = new ApiRequest("https://api.service.example:19082/park/app/park/getCityParkCountVOList",
                new String[0][]);
        OkHttpUtils.postString().url(request.url).content(request.body)
                .build().execute(new JsonResponseCallback<ParkCityRoot>() {

            @Override
            public void onSuccess(ParkCityRoot response, int id) {
                // Assigned even when the reply carries no content, which sets parkCities to null
                // or an empty list.
                parkCities = response.getPageContent();
                try {
                    // Stamping just before saving ties the cache's age to the time of this reply,
                    // which loadParkCache later checks.
                    response.setLastTime(System.currentTimeMillis());
                    SPUtils.getInstance().put("ParkCityRoot", new Gson().toJson(response));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String result) {

            }
        });
    }

    /**
     * Only a non-empty reply is cached and built; an empty one leaves the lists untouched.
     */
    private void fetchCities() {
        ApiRequest request = new ApiRequest("https://api.service.example:19082/pubinfo/city/app/getAllCityList",
                new String[0][]);
        OkHttpUtils.postString().url(request.url)
                .content(request.body)
                .build()
                .execute(new JsonResponseCallback<CityRoot>() {

                    @Override
                    public void onSuccess(CityRoot response, int id) {
                        if (response != null && response.getPageContent() != null && response.getPageContent().size() > 0) {
                            try {
                                // Stamped before serialising so the stored JSON carries the save
                                // time that loadCityCache checks.
                                response.setLastTime(System.currentTimeMillis());
                                SPUtils.getInstance().put("cityFromHttp", new Gson().toJson(response));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            buildCityLists(response.getPageContent());
                        }
                    }

                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        // On a transport error the stored list is used without the age check that
                        // loadCityCache applies, so stale data is preferred to none.
                        String cityCache = SPUtils.getInstance().getString("cityFromHttp");
                        if (!TextUtils.isEmpty(cityCache)) {
                            try {
                                CityRoot cityRoot = new Gson().fromJson(cityCache, CityRoot.class);
                                if (cityRoot != null && cityRoot.getPageContent() != null && cityRoot.getPageContent().size() > 0) {
                                    buildCityLists(cityRoot.getPageContent());
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFail(String result) {
                        // A server-reported failure falls back to the stored list the same way
                        // onError does.
                        LogUtils.e("get city fail------->" + result);
                        String cityCache = SPUtils.getInstance().getString("cityFromHttp");
                        if (!TextUtils.isEmpty(cityCache)) {
                            try {
                                CityRoot cityRoot = new Gson().fromJson(cityCache, CityRoot.class);
                                if (cityRoot != null && cityRoot.getPageContent() != null && cityRoot.getPageContent().size() > 0) {
                                    buildCityLists(cityRoot.getPageContent());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                });
    }


    /**
     * Reads a flat list in which supercity 0 marks a top-level entry and every other entry points
     * at its parent's cityid. Three levels are built, each group led by a "全部" entry for its
     * parent. Each top-level and second-level entry scans the whole list once. For example, 30
     * parents over 3000 rows cost about 90,000 comparisons.
     */
    private void buildCityLists(List<CityPageContent> list) {
        // The lists are cleared rather than replaced so references handed out by the getters see
        // the rebuild.
        if (cities != null && cities.size() > 0) {
            cities.clear();
        }
        cityGroups.clear();
        districtGroups.clear();
        // districtGroups gets its nationwide head before the loop, while cities and cityGroups get
        // theirs only after it; an exception inside the loop leaves those two without it, holding
        // whatever entries were added so far.
        ArrayList<KeyValueBean> cs = new ArrayList<>();
        cs.add(new KeyValueBean("0", "全国"));
        districtGroups.add(cs);
        try {

            // Example: rows A(id 1, supercity 0), B(id 2, supercity 1) and C(id 3, supercity 2)
            // give cities = [全国 0, A 1], cityGroups = [[全国 0], [全部 1 parent A, B 2]] and
            // districtGroups = [[全国 0], [全部 2 parent B, C 3]].
            for (CityPageContent c : list) {
                if (c.getSupercity() == 0) {
                    KeyValueBean city = new KeyValueBean();
                    city.setKey(c.getCityid() + "");
                    city.setValue(c.getCityname());
                    cities.add(city);
                    addProvince(c);

                    // Children are also stored on the CityPageContent rows, so the input list's
                    // items are changed as a side effect.
                    c.setChildList(getChildCities(list, c.getCityid()));
                    List<CityPageContent> ccs = c.getChildList();

                    ArrayList<KeyValueBean> dcs = new ArrayList<>();
                    // The "全部" head reuses the parent's id as its key, which lets getCityNameById
                    // map a parent id back to the parent's name.
                    KeyValueBean priCity = new KeyValueBean();
                    priCity.setKey(c.getCityid() + "");
                    priCity.setValue("全部");
                    priCity.setParentValue(c.getCityname());
                    priCity.setParentKey(c.getCityid());
                    dcs.add(priCity);

                    for (CityPageContent sub: ccs) {
                        KeyValueBean sndCity = new KeyValueBean();
                        sndCity.setKey(sub.getCityid() + "");
                        sndCity.setValue(sub.getCityname());
                        sndCity.setParentKey(c.getCityid());
                        sndCity.setParentValue(c.getCityname());
                        dcs.add(sndCity);

                        List<CityPageContent> dcList = getChildCitiesWithName(list, sub.getCityid(), sub.getCityname());
                        sub.setGrandsonList(dcList);

                        ArrayList<KeyValueBean> goodsCities = new ArrayList<>();
                        KeyValueBean prCity = new KeyValueBean();
                        prCity.setKey(sub.getCityid() + "");
                        prCity.setValue("全部");
                        prCity.setParentValue(sub.getCityname());
                        prCity.setParentKey(sub.getCityid());
                        goodsCities.add(prCity);
                        for (CityPageContent cityContent: dcList) {
                            KeyValueBean thrCity = new KeyValueBean();
                            thrCity.setKey(cityContent.getCityid() + "");
                            thrCity.setValue(cityContent.getCityname());
                            thrCity.setParentKey(sub.getCityid());
                            thrCity.setParentValue(sub.getCityname());
                            goodsCities.add(thrCity);
                        }
                        // The same list object is both attached to the second-level bean as its
                        // children and added to districtGroups.
                        sndCity.setChildren(goodsCities);

                        districtGroups.add(goodsCities);
                    }
                    city.setChildren(dcs);
                    cityGroups.add(dcs);
                }
            }

            // Inserted after the loop at position 0 in both lists so cities and cityGroups stay
            // aligned by index.
            cities.add(0, new KeyValueBean("0", "全国"));
            ArrayList<KeyValueBean> dmp = new ArrayList<>();
            dmp.add(new KeyValueBean("0", "全国"));
            cityGroups.add(0, dmp);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a three-level tree with nested full scans of the list, one per top-level and one per
     * second-level row, and appends to pickerProvinces without clearing it; fetchPickerData's
     * non-empty check keeps this to one build.
     */
    private void buildPickerData(List<CityPageContent> list) {
        // provinces are only collected here when the nationwide entry was not added before
        int index = 0;
        if (provinceBeans.size() > 1) {
            index = 0;
        } else {
            provinceBeans.add(new ProvinceBean("0", "全国"));
            index = 1;
        }
        // A nationwide province with a single "全部" city leads the tree, matching the "全国" heads in
        // the filter lists.
        Province province = new Province("0", "全国");
        ArrayList<City> pcs = new ArrayList<>();
        City cs = new City();
        cs.setAreaId(province.getAreaId());
        cs.setAreaName("全部");
        cs.setProvinceId(province.getAreaId());
        pcs.add(cs);
        province.setCities(pcs);
        pickerProvinces.add(province);

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSupercity() == 0) {
                Province city = new Province();
                city.setAreaId(list.get(i).getCityid() + "");
                city.setAreaName(list.get(i).getCityname());
                // For instance, when provinceBeans already held more than one entry, index stayed
                // 0 and no province is appended here.
                if (index != 0) {
                    addProvince(list.get(i));
                }
                ArrayList<City> dcs = new ArrayList<>();
                City c = new City();
                c.setAreaId(city.getAreaId());
                c.setAreaName("全部");
                c.setProvinceId(city.getAreaId());
                dcs.add(c);
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(i).getCityid() == list.get(j).getSupercity()) {
                        City d = new City();
                        d.setAreaId(list.get(j).getCityid() + "");
                        d.setAreaName(list.get(j).getCityname());
                        d.setProvinceId(list.get(i).getCityid() + "");

                        //添加镇
                        ArrayList<County> streets = new ArrayList<>();
                        // Each second-level city's county list starts with a "全部" entry keyed by
                        // the city's own id, so choosing it carries the city's id.
                        County street = new County();
                        street.setAreaId(list.get(j).getCityid() + "");
                        street.setAreaName("全部");
                        street.setCityId(list.get(j).getCityid() + "");
                        streets.add(street);
                        for (int k = 0; k < list.size(); k++) {
                            if (list.get(j).getCityid() == list.get(k).getSupercity()) {
                                County st = new County();
                                st.setAreaId(list.get(k).getCityid() + "");
                                st.setAreaName(list.get(k).getCityname());
                                st.setCityId(list.get(j).getCityid() + "");
                                streets.add(st);
                            }
                        }
                        if (streets.size() < 1) {
                            streets.add(new County("", ""));
                        }
                        d.setCounties(streets);

                        dcs.add(d);
                    }
                }
                city.setCities(dcs);
                pickerProvinces.add(city);
            }
        }

    }
    /**
     * Appends one ProvinceBean with the row's id as text and its name; duplicates are not checked.
     */
    private void addProvince(CityPageContent city) {
        ProvinceBean bean = new ProvinceBean();
        bean.setId(city.getCityid() + "");
        bean.setName(city.getCityname());
        provinceBeans.add(bean);
    }

    public List<ArrayList<KeyValueBean>> getCityGroups() {
        return cityGroups;
    }

    public List<KeyValueBean> getCities() {
        return cities;
    }

    /**
     * Linear scan returning the direct children of pid in input order; an id with no children
     * gives an empty list, never null.
     */
    public List<CityPageContent> getChildCities(List<CityPageContent> cities, int pid) {
        List<CityPageContent> list = new ArrayList<>();
        for (CityPageContent c : cities) {
            if (c.getSupercity() == pid) {
                list.add(c);
            }
        }
        return list;
    }

    /**
     * Same supercity filter as getChildCities.
     */
    public List<CityPageContent> getChildCitiesWithName(List<CityPageContent> cities, int cid, String name) {
        List<CityPageContent> list = new ArrayList<>();
        for (CityPageContent c : cities) {
            if (c.getSupercity() == cid) {
                list.add(c);
            }
        }
        return list;
    }
    /**
     * Searches cityGroups only, so 0, top-level ids (through their "全部" heads) and second-level
     * ids are found, while third-level ids, kept in districtGroups, return null. The first match
     * wins, so a top-level id returns its "全部" head.
     */
    public KeyValueBean findCityById(int id) {
        if (cityGroups == null || cityGroups.size() <= 0) {
            return null;
        }
        for (int i = 0; i < cityGroups.size(); i++) {
            List<KeyValueBean> cities = cityGroups.get(i);
            if (cities != null && cities.size() > 0) {
                for (int j = 0; j < cities.size(); j++) {
                    if (Integer.parseInt(cities.get(j).getKey()) == id) {
                        return cities.get(j);
                    }
                }
            }
        }
        return null;
    }
    /**
     * Returns the key of the first bean across all groups whose value equals name; for "全部" that
     * is the first top-level id, since group 0 holds only "全国". name must not be null.
     */
    public String findIdByName(String name) {
        if (cityGroups == null || cityGroups.size() <= 0) {
            return null;
        }
        for (int i = 0; i < cityGroups.size(); i++) {
            List<KeyValueBean> cities = cityGroups.get(i);
            if (cities != null && cities.size() > 0) {
                for (int j = 0; j < cities.size(); j++) {
                    if (name.equals(cities.get(j).getValue())) {
                        return cities.get(j).getKey();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Looks only at the top-level list, so "全国" gives 0 and an unknown or second-level name gives
     * -1.
     */
    public int findCityIdByName(String name) {
        if (cities == null || cities.size() <= 0) {
            return -1;
        }
        for (int i = 0; i < cities.size(); i++) {
            KeyValueBean city = cities.get(i);
            if (city.getValue().equals(name)) {
                return Integer.parseInt(city.getKey());
            }
        }
        return -1;
    }
    /**
     * Example: for top-level id 1 named A, findCityById returns the "全部" head keyed 1, so A comes
     * from its parent value; for a second-level id the bean's own name is returned, and for an
     * unfound id null.
     */
    public String getCityNameById(int id) {
        if (id == 0) {
            return "全国";
        }
        KeyValueBean city = findCityById(id);
        if (city != null) {
            if (city.getValue().equals("全部")) {
                return city.getParentValue();
            }
            return city.getValue();
        }
        return null;
    }


    /**
     * Skips the request once pickerProvinces holds anything; nothing is cached and failures only
     * log, so the picker stays empty until a later call succeeds.
     */
    public void fetchPickerData() {
        if (pickerProvinces != null && pickerProvinces.size() > 0) {
            return;
        }
        ApiRequest request = new ApiRequest("https://api.service.example:19082/pubinfo/city/app/getAllCityList",
                new String[0][]);
        OkHttpUtils.postString().url(request.url).content(request.body).build().
                execute(new JsonResponseCallback<CityRoot>() {

                    @Override
                    public void onSuccess(CityRoot response, int id) {
                        if (response.getPageContent() != null && response.getPageContent().size() > 0) {
                            buildPickerData(response.getPageContent());
                        }
                    }

                    @Override
                    public void onFail(String result) {
                        LogUtils.e("get city fail------->" + result);
                    }

                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                    }
                });
    }

    public ArrayList<Province> getPickerProvinces() {
        return pickerProvinces;
    }

    /**
     * When nothing is loaded yet this starts loadCityData, whose fetches answer asynchronously, so
     * this call can still return null unless the park cache is fresh and non-empty.
     */
    public List<ParkCityBean> getParkCities() {
        if(parkCities == null){
            loadCityData();
        }
        return parkCities;
    }

    public List<ArrayList<KeyValueBean>> getDistrictGroups() {
        return districtGroups;
    }
}
