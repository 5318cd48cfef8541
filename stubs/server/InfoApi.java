// Stand-in of the app's backend for running and testing the app on this machine (outside code, not part
// of the app): policies, project declarations, notices and approvals, parks, enterprises, public info,
// follows and history, subscriptions, reads and the HTML pages the app's WebViews load.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import server.StubServer.Fail;
import server.StubServer.Raw;
import server.StubServer.Req;
import server.Store.Sub;
import server.Store.User;

import java.util.*;

import static server.Store.*;
import static server.StubServer.*;

final class InfoApi {
    static final String[] KIND_NAMES = {"", "", "政策", "立项", "企业项目", "申报项目", "企业", "园区"};
    private final StubServer srv;
    private final Store st;

    InfoApi(StubServer srv, Store st) {
        this.srv = srv;
        this.st = st;
        long now = now();
        for (JsonObject d : st.declarations) {
            d.addProperty("_begin", now + i(d, "begin") * DAY);
            d.addProperty("_end", now + i(d, "end") * DAY + DAY - 1);
        }
        String ds = "/data-search/policyInfo/app/";
        srv.on(ds + "getAllChannel", r -> all(idNames("channels", "id", "name")));
        srv.on(ds + "getPolicyList", r -> policyPage(r, policies(r)));
        srv.on(ds + "getPolicyDetail", this::policyDetail);
        String pd = "/project/projectDeclare/app/", pn = "/project/projectNotice/app/", pa = "/project/projectApproval/app/";
        srv.on(pd + "getProjectDeclareList", this::declareList);
        srv.on(pd + "getProjectDeclareDtl", this::declareDetail);
        srv.on(pn + "getProjectNoticeList", this::noticeList);
        srv.on(pn + "getProjectNoticeDtl", r -> approvalDetail(r, true));
        srv.on(pa + "getProjectApprovalList", r -> page(r, approvals(r, null), "curPage", "pageSize", 10));
        srv.on(pa + "getEnterpriseProjectList", this::enterpriseProjects);
        srv.on(pa + "getCompleteProjectList", r -> all(approvals(r, r.s("projectNoticeId", "-"))));
        srv.on(pa + "getProjectApprovalDtl", r -> approvalDetail(r, false));
        String pk = "/park/app/park/";
        srv.on(pk + "getCityParkCountVOList", r -> all(parkTree(0)));
        srv.on(pk + "getParkList", this::parkList);
        srv.on(pk + "app/getParkDtl", this::parkDetail);
        srv.on(pk + "getParkEnterpriseList", this::enterpriseList);
        srv.on(pk + "getParkPolicyInfoList", this::parkPolicies);
        String en = "/enterprise/app/enterprise/";
        srv.on(en + "getEnterpriseList", this::enterpriseList);
        srv.on(en + "getEnterpriseDtl", this::enterpriseDetail);
        srv.on(en + "getEnterpriseHonorList", r -> honors(r, "honors"));
        srv.on(en + "getEnterprisePrizeList", r -> honors(r, "prizes"));
        String pub = "/pubinfo/";
        srv.on(pub + "page/app/getPageInfo", this::pageInfo);
        srv.on(pub + "page/app/getSharePage", this::sharePage);
        srv.on(pub + "page/app/getMemberPrivilegesNote", r -> Raw.html(html(pageDoc("privilege" + (r.i("memberType", 1) == 2 ? 2 : 1)))));
        srv.on(pub + "page/app/confirmAgreement", this::confirmAgreement);
        srv.on(pub + "pub/app/checkversion", this::checkVersion);
        srv.on(pub + "pub/app/getHotKeywordList", this::hotKeywords);
        srv.on(pub + "pub/app/getNewBannerList", this::banners);
        srv.on(pub + "pub/app/getCategoryList", r -> content(categories()));
        srv.on(pub + "city/app/getAllCityList", this::cityList);
        srv.on(pub + "city/app/getPositionByIP", this::positionByIp);
        srv.on(pub + "customer/app/getCustomerServiceInfo", this::contacts);
        srv.on(pub + "report/app/addUserReport", this::report);
        String ub = "/user-behavior/";
        srv.on(ub + "attention/app/addAttention", this::attention);
        srv.on(ub + "attention/app/getMyAttentionList", r -> history(r, r.login().follows, null));
        srv.on(ub + "browsehistory/app/getMyBrowseHistoryList", r -> history(r, null, r.login().history));
        srv.on(ub + "searchKeyword/app/getHotSearchKeywordsList", this::hotSearch);
        srv.on(ub + "app/data/getDataCount", r -> content(o("browseCount", r.login().history.size(), "attentionCount", r.user.follows.size())));
        String sb = "/subscribe/subscribe/app/";
        srv.on(sb + "getSubscribeList", this::subscribeList);
        srv.on(sb + "getSubscribeInfoList", this::subscribeItems);
        srv.on(sb + "addSubscribe", r -> saveSubscribe(r, null));
        srv.on(sb + "updateSubscribe", r -> saveSubscribe(r, sub(r)));
        srv.on(sb + "deleteSubscribe", r -> { st.subs.remove(sub(r)); return ok("已取消订阅"); });
        srv.on("/policy-read/policyRead/app/getPolicyReadList", r -> reads(r, false));
        srv.on("/policy-read/policyRead/app/getMyFocusList", r -> reads(r, true));
        srv.onPrefix("/pages/", this::itemPage);
        srv.onPrefix("/share/", this::itemPage);
    }

    // ---- shared item helpers ----

    private boolean read(User u, JsonObject item) { return u != null && u.history.containsKey(s(item, "id")); }

    private int followed(User u, JsonObject item) { return u != null && u.follows.containsKey(s(item, "id")) ? 1 : 0; }

    private JsonObject item(Req r, String key, String what) {
        JsonObject o = st.items.get(r.s(key, ""));
        if (o == null) throw new Fail(400, what + "不存在");
        return o;
    }

    /** Login for details, then the membership gate of member-only items; counts the view. */
    private void view(Req r, JsonObject item, String what) {
        User u = r.login();
        if (b(item, "vip") && !st.isMember(u)) throw new Fail(100, "该" + what + "为会员专享，开通会员后可查看");
        String count = item.has("viewsCount") ? "viewsCount" : "browseCount";
        item.addProperty(count, i(item, count) + 1);
        long[] h = u.history.remove(s(item, "id"));
        u.history.put(s(item, "id"), new long[]{h == null ? 1 : h[0] + 1, now()});
    }

    private static boolean hasWords(String keyword, String... texts) {
        List<String> w = words(keyword);
        if (w.isEmpty()) return true;
        for (String k : w) for (String t : texts) if (t.contains(k)) return true;
        return false;
    }

    private static void newestFirst(List<JsonObject> l) { l.sort((a, b) -> Long.compare(l(b, "_t"), l(a, "_t"))); }

    private String url(String path) { return srv.baseUrl() + path; }

    private List<JsonObject> idNames(String list, String idKey, String nameKey) {
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<Integer, String> e : st.names.get(list).entrySet()) rows.add(o(idKey, e.getKey(), nameKey, e.getValue()));
        return rows;
    }

    // ---- policies ----

    List<JsonObject> policies(Req r) {
        String kw = r.s("keyword");
        boolean titleOnly = r.i("keywordType", 0) == 1;
        int timeType = r.i("timeTypeId", 0);
        long since = 0, t1 = r.s("pubTime1") == null ? -1 : parseDate(r.s("pubTime1")), t2 = r.s("pubTime2") == null ? -1 : parseDate(r.s("pubTime2"));
        if (timeType > 0) for (JsonElement e : st.seed.getAsJsonArray("timeTypes"))
            if (e.getAsJsonArray().get(0).getAsInt() == timeType) since = now() - e.getAsJsonArray().get(2).getAsInt() * DAY;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.policies) {
            if (r.i("isHot", 0) == 1 && !b(p, "isHot") || r.i("isRec", 0) == 1 && !b(p, "isRec") || r.i("isGraph", 0) == 1 && !b(p, "isGraph")) continue;
            if (!anyOf(s(p, "industryCategories"), r.s("industryIds")) || !anyOf(s(p, "channels"), r.s("channelIds"))
                    || !anyOf(s(p, "ministryId"), r.s("ministryIds")) || !anyOf(s(p, "subjectIds"), r.s("subjectIds"))
                    || !anyOf(s(p, "types"), r.s("policyTypes")) || !st.cityMatch(i(p, "cityId"), r.s("cityIds"))) continue;
            long t = l(p, "_t");
            if (t < since || t1 > 0 && t < t1 || t2 > 0 && t >= t2 + DAY) continue;
            if (!(titleOnly ? hasWords(kw, s(p, "title")) : hasWords(kw, s(p, "title"), s(p, "content"), siteName(p)))) continue;
            out.add(p);
        }
        if (kw != null && r.i("curPage", 1) == 1) st.searchCounts.merge(kw, 1, Integer::sum);
        if (r.i("orderType", 0) == 1) out.sort((a, b) -> i(b, "browseCount") - i(a, "browseCount"));
        else newestFirst(out);
        return out;
    }

    private String siteName(JsonObject p) { return st.name("ministries", i(p, "ministryId")); }

    private JsonObject policyPage(Req r, List<JsonObject> rows) {
        List<JsonObject> beans = new ArrayList<>();
        for (JsonObject p : rows) beans.add(policyBean(p, r.user, r.s("keyword") != null));
        JsonObject o = page(r, beans, "curPage", "pageSize", 10);
        o.add("otherInfo", o("productCode", s(st.app, "policyProductCode")));
        return o;
    }

    private String[] declaration(JsonObject p) {
        if (!anyOf(s(p, "types"), "17") || !p.has("deadline")) return new String[]{"0", "", "", ""};
        long end = now() + i(p, "deadline") * DAY;
        boolean open = i(p, "deadline") >= 0;
        return new String[]{open ? "1" : "2", open ? "申报中" : "已截止", "最高" + i(p, "aidMoney") + "万元", date(end)};
    }

    JsonObject policyBean(JsonObject p, User u, boolean search) {
        String[] dec = declaration(p);
        long t = l(p, "_t");
        return o("id", s(p, "id"), "title", s(p, "title"), "siteName", siteName(p), "publishTime", s(p, "publishTime"),
                "publishTimeStr", s(p, "publishTime"), "addTime", t, "addTimeStr", time(t), "browseCount", i(p, "browseCount"),
                "isRead", read(u, p), "attentionState", followed(u, p), "isSearch", search, "types", s(p, "types"),
                "typeNames", st.names("policyTypes", s(p, "types")), "typeCode", s(p, "types"),
                "imageUrl", b(p, "isGraph") ? url("/files/img/" + s(p, "id") + ".png") : "", "cityId", s(p, "cityId"),
                "cityName", st.cityName(i(p, "cityId")), "ministryId", s(p, "ministryId"), "ministryName", siteName(p),
                "fileLevel", s(p, "fileLevel"), "fileLevelName", st.name("fileLevels", i(p, "fileLevel")),
                "industryCategories", s(p, "industryCategories"), "industryCategoryNames", st.names("industries", s(p, "industryCategories")),
                "declarationStatus", Integer.parseInt(dec[0]), "declarationStatusName", dec[1], "e_aidMoneyName", dec[2], "e_finishTimeStr", dec[3]);
    }

    private Object policyDetail(Req r) {
        JsonObject p = item(r, "id", "政策");
        if (i(p, "_kind") != 2) throw new Fail(400, "政策不存在");
        view(r, p, "政策");
        JsonObject bean = policyBean(p, r.user, false);
        String page = url("/pages/policy/" + s(p, "id") + ".html");
        for (String k : new String[]{"isSearch", "typeNames", "typeCode", "imageUrl", "declarationStatus", "declarationStatusName", "e_aidMoneyName", "e_finishTimeStr"}) bean.remove(k);
        bean.addProperty("addTime", String.valueOf(l(p, "_t")));
        bean.addProperty("typesName", st.names("policyTypes", s(p, "types")));
        bean.addProperty("DisplayMode", 1);
        bean.addProperty("code", 200);
        bean.addProperty("snapshoot", html(policyDoc(p)));
        bean.addProperty("DetailHtmlContentUrl", page);
        bean.addProperty("getUrl", page);
        bean.addProperty("viewUrl", page);
        bean.addProperty("zcjd_tj_flag", anyOf(s(p, "types"), "16"));
        bean.addProperty("tradeCategories", "");
        bean.addProperty("updateTime", String.valueOf(l(p, "_t")));
        bean.addProperty("updateTimeStr", time(l(p, "_t")));
        JsonObject o = content(bean);
        o.add("otherInfo", o("productCode", s(st.app, "policyProductCode")));
        return o;
    }

    private Object parkPolicies(Req r) {
        JsonObject park = item(r, "parkId", "园区");
        return policyPage(r, parkPolicyList(park));
    }

    private List<JsonObject> parkPolicyList(JsonObject park) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : st.policies) if (i(p, "cityId") != 0 && st.within(i(park, "cityId"), i(p, "cityId"))) l.add(p);
        newestFirst(l);
        return l;
    }

    // ---- declarations, notices, approvals ----

    String status(JsonObject d) {
        long now = now();
        return now < l(d, "_begin") ? "未开始" : now <= l(d, "_end") ? "申报中" : "已截止";
    }

    boolean projectFilter(Req r, JsonObject x, String... texts) {
        return st.cityMatch(i(x, "cityId"), r.s("cityId")) && anyOf(s(x, "depType"), r.s("depType"))
                && anyOf(s(x, "fileLevel"), r.s("fileLevel")) && (r.s("year") == null || r.s("year").equals("0") || r.s("year").equals(s(x, "year")))
                && hasWords(r.s("keyWord", r.s("keyword")), texts);
    }

    JsonObject declareBean(JsonObject d, User u) {
        return o("id", s(d, "id"), "title", s(d, "title"), "cityName", st.cityName(i(d, "cityId")), "declareStatusName", status(d),
                "foundEnd", d(d, "foundEnd"), "postDep", s(d, "postDep"), "publishTime", s(d, "publishTime"), "isRead", read(u, d));
    }

    List<JsonObject> declareBeans(List<JsonObject> rows, User u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject d : rows) l.add(declareBean(d, u));
        return l;
    }

    private Object declareList(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : st.declarations) if (projectFilter(r, d, s(d, "title"), s(d, "postDep"), s(d, "content"))) rows.add(d);
        newestFirst(rows);
        JsonObject o = page(r, declareBeans(rows, r.user), "curPage", "pageSize", 10);
        o.add("otherInfo", o("productCode", s(st.app, "projectProductCode")));
        return o;
    }

    private Object declareDetail(Req r) {
        JsonObject d = item(r, "id", "项目");
        if (i(d, "_kind") != 5) throw new Fail(400, "项目不存在");
        view(r, d, "项目");
        JsonObject bean = declareBean(d, r.user);
        List<String> inds = new ArrayList<>();
        for (int id : ints(s(d, "industry"))) inds.add(st.name("industries", id));
        bean.addProperty("detailPageUrl", url("/pages/declare/" + s(d, "id") + ".html"));
        bean.addProperty("url", url("/pages/declare/" + s(d, "id") + ".html"));
        bean.addProperty("content", s(d, "content"));
        bean.addProperty("attentionState", followed(r.user, d));
        bean.addProperty("beginAndEndTime", date(l(d, "_begin")) + " 至 " + date(l(d, "_end")));
        bean.addProperty("browseCount", i(d, "browseCount"));
        bean.addProperty("displayMode", 2);
        bean.addProperty("fileLevelName", st.name("fileLevels", i(d, "fileLevel")));
        bean.add("listDeclareContactsVO", arr(Collections.singletonList(o("name", s(d, "postDep"), "tel", "12345"))));
        bean.add("listIndustryName", arr(inds));
        return content(bean);
    }

    private Object noticeList(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : st.notices) if (projectFilter(r, n, s(n, "title"), s(n, "postDep"), s(n, "content"))) rows.add(n);
        newestFirst(rows);
        List<JsonObject> beans = new ArrayList<>();
        for (JsonObject n : rows)
            beans.add(o("id", s(n, "id"), "title", s(n, "title"), "year", s(n, "year"), "postDep", s(n, "postDep"), "isRead", read(r.user, n)));
        return page(r, beans, "curPage", "pageSize", 10);
    }

    String corpNames(JsonObject a) {
        StringBuilder b = new StringBuilder();
        for (String id : s(a, "enterprises").split(",")) {
            JsonObject e = st.items.get(id.trim());
            if (e != null) b.append(b.length() == 0 ? "" : "，").append(s(e, "name"));
        }
        return b.toString();
    }

    JsonObject approvalBean(JsonObject a, User u) {
        return o("id", s(a, "id"), "projectName", s(a, "projectName"), "fieldName", s(a, "fieldName"), "corpNames", corpNames(a),
                "year", s(a, "year"), "postDep", s(a, "postDep"), "isRead", read(u, a));
    }

    /** Approvals matching the request's filters; noticeId restricts them to one notice. */
    private List<JsonObject> approvals(Req r, String noticeId) {
        List<JsonObject> l = new ArrayList<>();
        String ent = r.s("enterpriseId"), entName = r.s("enterpriseName");
        for (JsonObject a : st.approvals) {
            if (noticeId != null && !noticeId.equals(s(a, "noticeId"))) continue;
            if (ent != null && !Arrays.asList(s(a, "enterprises").split(",")).contains(ent)) continue;
            if (entName != null && !corpNames(a).contains(entName)) continue;
            if (projectFilter(r, a, s(a, "projectName"), s(a, "fieldName"), corpNames(a))) l.add(approvalBean(a, r.user));
        }
        l.sort((x, y) -> s(y, "year").compareTo(s(x, "year")));
        return l;
    }

    private Object enterpriseProjects(Req r) {
        List<JsonObject> rows = approvals(r, null);
        return r.s("curPage") == null ? all(rows) : page(r, rows, "curPage", "pageSize", 10);
    }

    private Object approvalDetail(Req r, boolean notice) {
        JsonObject x = item(r, "id", notice ? "立项通知" : "立项项目");
        if (i(x, "_kind") != (notice ? 3 : 4)) throw new Fail(400, (notice ? "立项通知" : "立项项目") + "不存在");
        view(r, x, notice ? "立项通知" : "立项项目");
        List<JsonObject> list = new ArrayList<>();
        long amount = 0;
        for (JsonObject a : st.approvals) {
            if (notice ? !s(a, "noticeId").equals(s(x, "id")) : a != x) continue;
            amount += l(a, "approvedAmount");
            list.add(o("id", s(a, "id"), "projectName", s(a, "projectName"), "corpNames", corpNames(a), "approvedAmountStr", money(d(a, "approvedAmount"))));
        }
        JsonObject n = notice ? x : st.items.getOrDefault(s(x, "noticeId"), new JsonObject());
        return content(o("id", s(x, "id"), "detailPageUrl", url("/pages/" + (notice ? "notice/" : "approval/") + s(x, "id") + ".html"),
                "projectName", notice ? s(x, "title") : s(x, "projectName"), "projectNoticeId", s(n, "id"), "projectNoticeTitle", s(n, "title"),
                "fieldName", s(x, "fieldName"), "postDep", s(x, "postDep"), "year", s(x, "year"), "cityName", st.cityName(i(x, "cityId")),
                "approvedAmount", amount, "approvedAmountStr", money(amount), "attentionState", followed(r.user, x),
                "browseCount", i(x, "browseCount"), "displayMode", 2, "isRead", true, "listEnterpriseVO", list));
    }

    // ---- enterprises and parks ----

    JsonObject companyBean(JsonObject e) {
        return o("id", s(e, "id"), "creditCode", s(e, "creditCode"), "name", s(e, "name"), "operName", s(e, "operName"),
                "registCapiStr", money(d(e, "registCapi") * 10000), "startDate", s(e, "startDate"));
    }

    private Object enterpriseList(Req r) {
        String park = r.s("parkId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : st.enterprises) {
            if (park != null && !park.equals(s(e, "parkId"))) continue;
            if (hasWords(r.s("keyWord", r.s("keyword")), s(e, "name"), s(e, "creditCode"), s(e, "operName"))) rows.add(companyBean(e));
        }
        return page(r, rows, "curPage", "pageSize", 10);
    }

    private JsonObject enterprise(String key, String value) {
        for (JsonObject e : st.enterprises) if (s(e, key).equals(value)) return e;
        throw new Fail(400, "企业不存在");
    }

    private static List<JsonObject> years(JsonObject e, String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement y : e.getAsJsonArray(key)) l.add(o("year", y.getAsString()));
        return l;
    }

    private Object enterpriseDetail(Req r) {
        JsonObject e = r.s("id") != null ? enterprise("id", r.s("id")) : enterprise("creditCode", r.s("creditCode", ""));
        view(r, e, "企业");
        JsonObject bean = companyBean(e);
        List<JsonObject> projects = new ArrayList<>();
        for (JsonObject a : st.approvals) if (Arrays.asList(s(a, "enterprises").split(",")).contains(s(e, "id"))) projects.add(approvalBean(a, r.user));
        for (String k : new String[]{"enterpriseStatus", "entType", "scope", "address"}) bean.addProperty(k, s(e, k));
        bean.addProperty("viewsCount", i(e, "viewsCount"));
        bean.addProperty("updateDate", date(now() - 30 * DAY));
        bean.addProperty("industry", st.name("industries", i(e, "industryId")));
        bean.addProperty("cityId", s(e, "cityId"));
        bean.addProperty("highEnterpriseTotal", e.getAsJsonArray("highTech").size());
        bean.add("listHighEnterpriseVO", arr(years(e, "highTech")));
        bean.addProperty("techEnterpriseTotal", e.getAsJsonArray("tech").size());
        bean.add("listTechEnterpriseVO", arr(years(e, "tech")));
        bean.addProperty("enterpriseProjectTotal", projects.size());
        bean.add("listEnterpriseProjectVO", arr(projects));
        return content(bean);
    }

    private Object honors(Req r, String key) {
        String code = r.s("creditCode");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : st.enterprises) {
            if (code != null && !code.equals(s(e, "creditCode"))) continue;
            for (JsonElement h : e.getAsJsonArray(key)) {
                JsonArray a = h.getAsJsonArray();
                rows.add(key.equals("honors")
                        ? o("projectName", a.get(0).getAsString(), "fieldName", a.get(1).getAsString(), "prizeName", "", "postDep", a.get(2).getAsString(), "year", a.get(3).getAsString(), "corpName", s(e, "name"))
                        : o("prizeName", a.get(0).getAsString(), "projectName", a.get(1).getAsString(), "fieldName", "", "postDep", a.get(2).getAsString(), "year", a.get(3).getAsString(), "corpName", s(e, "name")));
            }
        }
        rows.sort((x, y) -> s(y, "year").compareTo(s(x, "year")));
        return page(r, rows, "curPage", "pageSize", 10);
    }

    private List<JsonObject> parkTree(int parent) {
        List<JsonObject> l = new ArrayList<>();
        for (Map.Entry<Integer, int[]> c : st.cityParent.entrySet()) {
            if (c.getValue()[0] != parent) continue;
            int n = 0;
            for (JsonObject p : st.parks) if (st.within(i(p, "cityId"), c.getKey())) n++;
            l.add(o("cityid", c.getKey(), "cityname", st.cityName(c.getKey()), "cityNewName", n > 0 ? st.cityName(c.getKey()) + "(" + n + ")" : "",
                    "listChild", parkTree(c.getKey())));
        }
        return l;
    }

    private Object parkList(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : st.parks) {
            List<Integer> city = ints(r.s("cityId"));
            if (!city.isEmpty() && !st.within(i(p, "cityId"), city.get(0))) continue;
            if (hasWords(r.s("keyWord", r.s("keyword")), s(p, "name"), s(p, "address")))
                rows.add(o("id", s(p, "id"), "name", s(p, "name"), "address", s(p, "address"), "cityName", st.cityName(i(p, "cityId"))));
        }
        return page(r, rows, "curPage", "pageSize", 10);
    }

    private Object parkDetail(Req r) {
        JsonObject p = item(r, "id", "园区");
        if (i(p, "_kind") != 7) throw new Fail(400, "园区不存在");
        view(r, p, "园区");
        int city = i(p, "cityId"), parentCity = st.cityParent.get(city)[0];
        List<JsonObject> near = new ArrayList<>(), ents = new ArrayList<>(), pols = new ArrayList<>();
        for (JsonObject q : st.parks)
            if (q != p && (st.within(i(q, "cityId"), parentCity) || st.province(i(q, "cityId")) == st.province(city)))
                near.add(o("nearbyParkVO", o("id", s(q, "id"), "name", s(q, "name"), "address", s(q, "address"), "cityName", st.cityName(i(q, "cityId")))));
        for (JsonObject e : st.enterprises) if (s(e, "parkId").equals(s(p, "id"))) ents.add(companyBean(e));
        List<JsonObject> policyRows = parkPolicyList(p);
        for (JsonObject q : policyRows.subList(0, Math.min(5, policyRows.size())))
            pols.add(o("id", s(q, "id"), "title", s(q, "title"), "typeNames", st.names("policyTypes", s(q, "types")), "types", s(q, "types"),
                    "siteName", siteName(q), "publishTimeStr", s(q, "publishTime")));
        return content(o("id", s(p, "id"), "name", s(p, "name"), "introduce", s(p, "introduce"), "address", s(p, "address"),
                "contactTel", s(p, "contactTel"), "policyInfoTotal", policyRows.size(), "enterpriseTotal", ents.size(),
                "listParkNearbyVO", near, "listEnterpriseVO", ents.subList(0, Math.min(5, ents.size())), "listPolicyInfoVO", pols));
    }

    // ---- public info ----

    private String[] pageDoc(String key) {
        JsonElement e = st.seed.getAsJsonObject("pages").get(key);
        if (e == null) throw new Fail(400, "页面不存在");
        return new String[]{e.getAsJsonArray().get(0).getAsString(), e.getAsJsonArray().get(1).getAsString()};
    }

    private static String html(String[] titleAndBody) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + titleAndBody[0] + "</title></head><body style=\"font-family:sans-serif;padding:12px\">" + titleAndBody[1] + "</body></html>";
    }

    private Object pageInfo(Req r) {
        String type = r.s("type", "");
        String[] p = pageDoc(type);
        return content(o("url", url("/pages/page/" + type + ".html"), "content", p[1], "title", p[0]));
    }

    private Object sharePage(Req r) {
        String id = r.s("plId");
        if (id == null) return content(o("url", url("/share/app.html")));
        JsonObject p = st.items.get(id);
        if (p == null || i(p, "_kind") != 2) throw new Fail(400, "分享的政策不存在");
        return content(o("url", url("/share/policy/" + id + ".html"), "title", s(p, "title")));
    }

    private Object confirmAgreement(Req r) {
        String reg = s(st.app, "registerAgreementVersionCode"), priv = s(st.app, "privacyAgreementVersionCode");
        if (r.user != null) { r.user.regAgree = reg; r.user.privAgree = priv; }
        return content(o("registerAgreementVersionCode", reg, "privacyAgreementVersionCode", priv));
    }

    private Object checkVersion(Req r) {
        JsonObject v = st.app.getAsJsonObject("version");
        boolean newer = r.i("versionCode", 0) < i(v, "versionCode");
        return content(o("android_appurl", newer ? url("/files/apk/policyexpress-" + s(v, "android_appvname") + ".apk") : "",
                "android_appversioninfo", newer ? s(v, "android_appversioninfo") : "", "appsize", newer ? s(v, "appsize") : "",
                "android_appvname", s(v, "android_appvname")));
    }

    private Object hotKeywords(Req r) {
        JsonElement e = st.seed.getAsJsonObject("hotKeywords").get(r.s("hotType", "1"));
        return all(e == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(GSON.fromJson(e, String[].class))));
    }

    private Object banners(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        int n = 0;
        for (JsonElement e : st.seed.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            b.addProperty("imgUrl", url("/files/img/banner" + (++n) + ".png"));
            if (s(b, "jumpUrl").startsWith("/")) b.addProperty("jumpUrl", url(s(b, "jumpUrl")));
            rows.add(b);
        }
        return all(rows);
    }

    private JsonObject categories() {
        List<JsonObject> times = new ArrayList<>(), searchTimes = new ArrayList<>(), years = new ArrayList<>();
        long now = now();
        for (JsonElement e : st.seed.getAsJsonArray("timeTypes")) {
            JsonArray a = e.getAsJsonArray();
            times.add(o("type", a.get(0).getAsInt(), "name", a.get(1).getAsString()));
            searchTimes.add(o("name", a.get(1).getAsString(), "pubTime1", date(now - a.get(2).getAsInt() * DAY), "pubTime2", date(now)));
        }
        TreeSet<Integer> ys = new TreeSet<>(Collections.reverseOrder());
        for (JsonObject d : st.declarations) ys.add(i(d, "year"));
        for (JsonObject e : st.enterprises) for (JsonElement y : e.getAsJsonArray("highTech")) ys.add(y.getAsInt());
        for (int y : ys) years.add(o("year", y, "name", y + "年"));
        JsonObject c = o("listChannelVo", idNames("channels", "id", "name"), "listIndustryVo", idNames("industries", "id", "name"),
                "listMinistryVo", idNames("ministries", "id", "name"), "listFileLevelVo", idNames("fileLevels", "id", "name"),
                "listPolicyTypeVo", idNames("policyTypes", "id", "name"), "listSubjectVo", idNames("subjects", "id", "name"),
                "listTimeTypeVo", times, "listPolicySearchTimeVO", searchTimes,
                "listDepartmentTypeVO", idNames("departmentTypes", "departmentTypeId", "name"), "listHighEnterpriseYearVo", years);
        return c;
    }

    private Object cityList(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<Integer, int[]> c : st.cityParent.entrySet())
            rows.add(o("cityid", c.getKey(), "cityname", st.cityName(c.getKey()), "supercity", c.getValue()[0]));
        return all(rows);
    }

    private Object positionByIp(Req r) {
        boolean local = r.ip.startsWith("127.") || r.ip.equals("0:0:0:0:0:0:0:1") || r.ip.startsWith("10.") || r.ip.startsWith("192.168.");
        int city = local ? i(st.app, "ipCityId") : 0, prov = st.province(city);
        String pn = st.cityName(prov);
        boolean municipality = st.cityName.containsValue(pn + "市");
        return content(o("cityId", city, "cityName", city == 0 ? "" : st.cityName(city), "provinceId", prov,
                "provinceName", prov == 0 ? "" : municipality ? pn : pn + "省"));
    }

    private Object contacts(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("contacts")) {
            JsonArray a = e.getAsJsonArray();
            String u = a.get(3).getAsString();
            rows.add(o("type", a.get(0).getAsInt(), "title", a.get(1).getAsString(), "name", a.get(2).getAsString(), "url", u.startsWith("/") ? url(u) : u));
        }
        return all(rows);
    }

    private Object report(Req r) {
        String text = r.s("reportContent");
        if (text == null || text.length() < 10) throw new Fail(400, "反馈内容不少于10个字");
        if (r.files.size() > 9) throw new Fail(400, "最多上传9张图片");
        List<JsonObject> files = new ArrayList<>();
        for (StubServer.Part f : r.files) files.add(o("name", f.fileName, "type", f.type, "size", f.data.length));
        st.reports.add(o("userId", r.user == null ? 0 : r.user.id, "reportTitle", r.s("reportTitle", ""), "reportContent", text,
                "files", files, "time", time(now())));
        log("feedback #" + st.reports.size() + " with " + files.size() + " file(s): " + text);
        return ok("提交成功");
    }

    // ---- follows, history, search keywords ----

    private Object attention(Req r) {
        User u = r.login();
        JsonObject x = item(r, "relateId", "内容");
        if (r.i("isAttention", 1) == 1) {
            u.follows.remove(s(x, "id"));
            u.follows.put(s(x, "id"), now());
            return ok("关注成功");
        }
        u.follows.remove(s(x, "id"));
        return ok("已取消关注");
    }

    private JsonObject historyRow(JsonObject x, long count, long t) {
        int kind = i(x, "_kind");
        String title = kind == 4 ? s(x, "projectName") : kind == 6 || kind == 7 ? s(x, "name") : s(x, "title");
        String post = kind == 2 ? siteName(x) : s(x, "postDep");
        return o("type", kind, "typeName", KIND_NAMES[kind], "title", title, "browseCount", count, "browseTimeStr", time(t),
                "info", o("id", s(x, "id"), "creditCode", s(x, "creditCode"), "title", title, "name", s(x, "name"),
                        "projectName", s(x, "projectName"), "postDep", post, "publishTime", s(x, "publishTime"),
                        "declareStatusName", kind == 5 ? status(x) : "", "foundEnd", d(x, "foundEnd"), "isRead", true));
    }

    /** Follows (id → time) or history (id → {count, time}), newest first, filtered by the type sent. */
    private Object history(Req r, Map<String, Long> follows, Map<String, long[]> views) {
        int type = r.i("type", 0);
        List<JsonObject> rows = new ArrayList<>();
        List<String> ids = new ArrayList<>(follows != null ? follows.keySet() : views.keySet());
        Collections.reverse(ids);
        for (String id : ids) {
            JsonObject x = st.items.get(id);
            if (x == null || type > 0 && i(x, "_kind") != type) continue;
            rows.add(follows != null ? historyRow(x, -1, follows.get(id)) : historyRow(x, views.get(id)[0], views.get(id)[1]));
        }
        return page(r, rows, "curPage", "pageSize", 10);
    }

    private Object hotSearch(Req r) {
        List<Map.Entry<String, Integer>> l = new ArrayList<>(st.searchCounts.entrySet());
        l.sort((a, b) -> b.getValue() - a.getValue());
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, Integer> e : l.subList(0, Math.min(l.size(), r.i("pageSize", 10))))
            rows.add(o("searchKeyword", e.getKey(), "searchCount", e.getValue()));
        return all(rows);
    }

    // ---- subscriptions ----

    private Sub sub(Req r) {
        User u = r.login();
        for (Sub s : st.subs) if (s.userId == u.id && s.id.equals(r.s("id", r.s("subscribeId", "")))) return s;
        throw new Fail(400, "订阅不存在");
    }

    List<JsonObject> subItems(Sub s) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : s.type == 2 ? st.declarations : st.policies) {
            boolean ok = s.type == 2
                    ? anyOf(s(x, "depType"), s.ministrys) && hasWords(s.keyword, s(x, "title"), s(x, "content"), s(x, "postDep"))
                    : anyOf(s(x, "types"), s.policyTypes) && anyOf(s(x, "ministryId"), s.ministrys) && hasWords(s.keyword, s(x, "title"), s(x, "content"));
            if (ok && anyOf(s(x, "fileLevel"), s.fileLevels) && st.cityMatch(i(x, "cityId"), s.cityIds)) l.add(x);
        }
        newestFirst(l);
        return l;
    }

    private Object subscribeList(Req r) {
        User u = r.login();
        int type = r.i("subscribeType", 0);
        List<JsonObject> rows = new ArrayList<>();
        List<Sub> mine = new ArrayList<>();
        for (Sub s : st.subs) if (s.userId == u.id && (type == 0 || s.type == type)) mine.add(s);
        mine.sort((a, b) -> Long.compare(b.updated, a.updated));
        for (Sub s : mine) {
            List<JsonObject> found = subItems(s);
            int fresh = 0;
            for (JsonObject x : found) if (l(x, "_t") > s.seen) fresh++;
            JsonObject last = found.isEmpty() ? null : found.get(0);
            String depNames = s.type == 2 ? "departmentTypes" : "ministries";
            JsonObject row = o("id", s.id, "type", s.type, "keyword", s.keyword, "keywordType", 0, "isUse", 1,
                    "policyTypes", s.policyTypes, "policyTypeNames", st.names("policyTypes", s.policyTypes), "ministrys", s.ministrys,
                    "ministryNames", st.names(depNames, s.ministrys), "fileLevels", s.fileLevels, "fileLevelNames", st.names("fileLevels", s.fileLevels),
                    "cityIds", s.cityIds, "cityNames", st.names("cities", s.cityIds), "industryIds", "", "industryNames", st.names(depNames, s.ministrys),
                    "newmessagecount", fresh, "addtime", String.valueOf(s.added), "addtimeStr", time(s.added),
                    "updatetime", String.valueOf(s.updated), "updatetimeStr", time(s.updated),
                    "lastHandlerHasInfoTime", last == null ? 0 : l(last, "_t"), "lastHandlerHasInfoTimeStr", last == null ? "" : time(l(last, "_t")),
                    "lastHandlerAddTime", last == null ? 0 : l(last, "_t"));
            if (last != null && s.type == 2) {
                JsonObject d = declareBean(last, u);
                d.addProperty("year", s(last, "year"));
                d.addProperty("foundBegin", d(last, "foundBegin"));
                d.addProperty("attentionState", followed(u, last));
                d.addProperty("browseCount", i(last, "browseCount"));
                row.add("projectDeclareVO", d);
            } else if (last != null) {
                JsonObject p = policyBean(last, u, false);
                for (String k : new String[]{"id", "isSearch", "typeCode", "addTime", "publishTime", "declarationStatus"}) p.remove(k);
                p.addProperty("idX", s(last, "id"));
                p.addProperty("publishTime", l(last, "_t"));
                p.addProperty("addTime", l(last, "_t"));
                p.addProperty("updateTime", l(last, "_t"));
                p.addProperty("channels", s(last, "channels"));
                p.addProperty("channelNames", st.names("channels", s(last, "channels")));
                p.addProperty("cityAllName", st.cityName(st.province(i(last, "cityId"))) + st.cityName(i(last, "cityId")));
                p.addProperty("declarationStatus", Integer.parseInt(declaration(last)[0]));
                for (String k : new String[]{"cityId", "ministryId", "fileLevel"}) p.addProperty(k, i(last, k));
                row.add("policyInfo", p);
            }
            rows.add(row);
        }
        return page(r, rows, "curPage", "pageSize", 10);
    }

    private Object subscribeItems(Req r) {
        Sub s = sub(r);
        User u = r.user;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : subItems(s)) {
            if ("1".equals(r.s("readState")) && read(u, x)) continue;
            rows.add(s.type == 2 ? declareBean(x, u) : policyBean(x, u, false));
        }
        if (r.i("curPage", 1) == 1) s.seen = now();
        JsonObject o = page(r, rows, "curPage", "pageSize", 10);
        o.add("otherInfo", o("productCode", s(st.app, s.type == 2 ? "projectProductCode" : "policyProductCode")));
        return o;
    }

    private static String ids(Req r, String k) {
        List<Integer> l = ints(r.s(k));
        StringBuilder b = new StringBuilder();
        for (int v : l) b.append(b.length() == 0 ? "" : ",").append(v);
        return b.toString();
    }

    private Object saveSubscribe(Req r, Sub existing) {
        User u = r.login();
        Sub s = new Sub();
        s.type = existing != null ? existing.type : r.i("type", 0);
        if (s.type != 1 && s.type != 2) throw new Fail(400, "订阅类型错误");
        s.keyword = String.join(",", words(r.s("keyword")));
        s.policyTypes = ids(r, "policyTypes");
        s.ministrys = ids(r, "ministrys");
        s.fileLevels = ids(r, "fileLevels");
        s.cityIds = ids(r, "cityIds");
        if ((s.keyword + s.policyTypes + s.ministrys + s.fileLevels + s.cityIds).isEmpty()) throw new Fail(400, "请至少设置一个订阅条件");
        int count = 0;
        for (Sub x : st.subs) {
            if (x.userId != u.id || x.type != s.type || x == existing) continue;
            count++;
            if (x.keyword.equals(s.keyword) && x.policyTypes.equals(s.policyTypes) && x.ministrys.equals(s.ministrys)
                    && x.fileLevels.equals(s.fileLevels) && x.cityIds.equals(s.cityIds)) throw new Fail(400, "已存在相同的订阅");
        }
        if (existing == null && count >= 1 && !st.isMember(u)) throw new Fail(100, "非会员每类仅可添加1条订阅，开通会员可无限订阅");
        long now = now();
        if (existing == null) {
            s.id = "s" + (++st.nextId);
            s.userId = u.id;
            s.added = now;
            s.seen = now - 7 * DAY;
            st.subs.add(s);
        } else {
            s = existing;
            s.keyword = String.join(",", words(r.s("keyword")));
            s.policyTypes = ids(r, "policyTypes");
            s.ministrys = ids(r, "ministrys");
            s.fileLevels = ids(r, "fileLevels");
            s.cityIds = ids(r, "cityIds");
        }
        s.updated = now;
        return ok(existing == null ? "订阅成功" : "修改成功");
    }

    // ---- reads ----

    private Object reads(Req r, boolean focus) {
        User u = focus ? r.login() : r.user;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("reads")) {
            JsonObject x = e.getAsJsonObject();
            if (focus && !u.follows.containsKey(s(x, "policyId"))) continue;
            if (r.i("type", 0) > 100 && r.i("type", 0) != i(x, "type")) continue;
            JsonObject p = st.items.get(s(x, "policyId"));
            if (!hasWords(r.s("keyword"), s(x, "title"), p == null ? "" : s(p, "title"))) continue;
            rows.add(o("id", s(x, "id"), "title", s(x, "title"), "type", i(x, "type"), "policyId", s(x, "policyId"),
                    "publishTime", p == null ? "" : s(p, "publishTime")));
        }
        return page(r, rows, "curPage", "pageSize", 10);
    }

    // ---- HTML pages for WebViews and shares ----

    private String[] policyDoc(JsonObject p) {
        String[] dec = declaration(p);
        return new String[]{s(p, "title"), "<h3>" + s(p, "title") + "</h3><p>发文部门：" + siteName(p) + "　发布日期：" + s(p, "publishTime")
                + "　地区：" + st.cityName(i(p, "cityId")) + "</p>" + (dec[1].isEmpty() ? "" : "<p>" + dec[1] + "，" + dec[2] + "，截止 " + dec[3] + "</p>")
                + "<p>" + s(p, "content") + "</p><p>附件：<a href=\"" + url("/files/attach/" + s(p, "id") + ".pdf") + "\">" + s(p, "id") + ".pdf</a></p>"};
    }

    private Object itemPage(Req r) {
        String[] seg = r.path.replaceAll("\\.html$", "").split("/");
        if (seg.length == 3 && seg[1].equals("share") && seg[2].equals("app")) {
            JsonObject v = st.app.getAsJsonObject("version");
            return Raw.html(html(new String[]{"下载应用", "<h3>政策与项目申报信息服务</h3><p>当前版本 " + s(v, "android_appvname") + "</p>"}));
        }
        if (seg.length != 4) return new Raw(404, "text/plain", "not found".getBytes());
        if (seg[2].equals("page")) return Raw.html(html(pageDoc(seg[3])));
        JsonObject x = st.items.get(seg[3]);
        if (x == null) return new Raw(404, "text/plain", "not found".getBytes());
        int kind = i(x, "_kind");
        if (kind == 2 && (seg[2].equals("policy"))) return Raw.html(html(policyDoc(x)));
        String attach = "<p>附件：<a href=\"" + url("/files/attach/" + s(x, "id") + ".pdf") + "\">" + s(x, "id") + ".pdf</a>　咨询电话：<a href=\"tel:12345\">12345</a></p>";
        if (kind == 5 && seg[2].equals("declare"))
            return Raw.html(html(new String[]{s(x, "title"), "<h3>" + s(x, "title") + "</h3><p>主管部门：" + s(x, "postDep") + "　级别："
                    + st.name("fileLevels", i(x, "fileLevel")) + "　地区：" + st.cityName(i(x, "cityId")) + "</p><p>申报时间：" + date(l(x, "_begin"))
                    + " 至 " + date(l(x, "_end")) + "（" + status(x) + "）　资助：" + money(d(x, "foundBegin")) + " - " + money(d(x, "foundEnd"))
                    + "</p><p>" + s(x, "content") + "</p>" + attach}));
        if (kind == 3 || kind == 4) {
            StringBuilder b = new StringBuilder("<h3>" + (kind == 3 ? s(x, "title") : s(x, "projectName")) + "</h3><p>" + s(x, "postDep") + "　" + s(x, "year") + "年</p>"
                    + (kind == 3 ? "<p>" + s(x, "content") + "</p>" : "") + "<table border=\"1\"><tr><th>项目</th><th>企业</th><th>金额</th></tr>");
            for (JsonObject a : st.approvals)
                if (kind == 3 ? s(a, "noticeId").equals(s(x, "id")) : a == x)
                    b.append("<tr><td>").append(s(a, "projectName")).append("</td><td>").append(corpNames(a)).append("</td><td>").append(money(d(a, "approvedAmount"))).append("</td></tr>");
            return Raw.html(html(new String[]{kind == 3 ? s(x, "title") : s(x, "projectName"), b + "</table>" + attach}));
        }
        return new Raw(404, "text/plain", "not found".getBytes());
    }
}
