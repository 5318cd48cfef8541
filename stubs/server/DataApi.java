// Stand-in of the app's backend for running and testing the app on this machine (outside code, not part
// of the app): data products and exports (CSV files computed from the chosen conditions), project match
// jobs, and the files the server hands out (exports, match reports, attachments, images, update
// package).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import server.StubServer.Fail;
import server.StubServer.Raw;
import server.StubServer.Req;
import server.Store.Export;
import server.Store.Match;
import server.Store.Order;
import server.Store.User;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static server.Store.*;
import static server.StubServer.*;

final class DataApi {
    private final StubServer srv;
    private final Store st;
    private final InfoApi info;

    DataApi(StubServer srv, Store st, InfoApi info) {
        this.srv = srv;
        this.st = st;
        this.info = info;
        String dp = "/data-store/app/dataProduct/", ex = "/data-store/app/export/", pm = "/project/app/projectMatch/";
        srv.on(dp + "getDataProductList", this::productList);
        srv.on(dp + "getDataProductDtl", this::productDetail);
        srv.on(ex + "getExportPrice", this::exportPrice);
        srv.on(ex + "getCanExportTotal", r -> { JsonObject o = ok(""); o.addProperty("total", rows(product(r), condition(r)).size() - 1); return o; });
        srv.on(ex + "exportData", this::exportData);
        srv.on(ex + "getMyExportRecordList", this::exportRecords);
        srv.on(ex + "downLoadExportFile", this::exportFile);
        srv.on(pm + "getDeclareConditionVOList", this::conditions);
        srv.on(pm + "enterpriseMatchProject", this::startMatch);
        srv.on(pm + "getMatchInfo", r -> content(matchRow(match(r))));
        srv.on(pm + "getMatchDtl", this::matchDetail);
        srv.on(pm + "getMyMatchList", this::matchList);
        srv.onPrefix("/files/", this::file);
    }

    // ---- data products, quotas, prices ----

    private JsonObject product(Req r) {
        String id = r.s("productId"), code = r.s("productCode");
        for (JsonObject p : st.products)
            if (id != null ? id.equals(s(p, "productId")) : s(p, "productCode").equals(code)) return p;
        throw new Fail(400, "数据产品不存在");
    }

    /** Free rows left today: -100 = unlimited. */
    private int freeLeft(User u, JsonObject p) {
        boolean member = st.isMember(u);
        int q = member ? i(p, "freeVip") : i(p, "freeNormal");
        if (q < 0) return -100;
        return u == null ? q : Math.max(0, q - st.quotaUsed.getOrDefault(quotaKey(u, p), 0));
    }

    private static String quotaKey(User u, JsonObject p) { return u.id + ":" + s(p, "productId") + ":" + date(now()); }

    private static JsonObject quotaVO(JsonObject p, int value, int memberType) {
        String note = value < 0 ? "会员免费导出，不限条数" : value == 0 ? "无免费额度" : (memberType == 2 ? "会员" : "") + "每日免费导出" + value + "条";
        return o("freeQuotaNote", note, "freeQuotaValue", value, "freeTimeType", 1, "productId", i(p, "productId"), "membertype", memberType);
    }

    private JsonObject productBean(JsonObject p) {
        return o("productId", i(p, "productId"), "productCode", s(p, "productCode"), "productName", s(p, "productName"),
                "price", d(p, "price"), "oldPrice", d(p, "oldPrice"), "isVipFree", b(p, "isVipFree"), "dataType", i(p, "dataType"),
                "dataTypeName", s(p, "dataTypeName"), "fileType", "excel", "exportLimit", i(p, "exportLimit"), "priceType", 1);
    }

    private Object productList(Req r) {
        int exportType = r.i("exportType", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : st.products) {
            boolean typeOk = exportType == 0;
            for (JsonElement e : p.getAsJsonArray("exportTypes")) typeOk |= e.getAsInt() == exportType;
            String kw = r.s("keyword");
            if (typeOk && (kw == null || s(p, "productName").contains(kw) || s(p, "keywords").contains(kw))) rows.add(productBean(p));
        }
        return r.s("curPage") == null ? all(rows) : page(r, rows, "curPage", "pageSize", 10);
    }

    private Object productDetail(Req r) {
        JsonObject p = product(r);
        JsonObject bean = productBean(p);
        int exports = 0;
        for (Export e : st.exports) if (e.product == p) exports++;
        List<String[]> rows = rows(p, new JsonObject());
        bean.addProperty("freeCount", freeLeft(r.user, p));
        bean.addProperty("payCount", exports);
        bean.addProperty("browseCount", exports);
        bean.addProperty("dataLastPublishTime", rows.size() > 1 ? newest(p) : "");
        bean.addProperty("dataExampleUrl", srv.baseUrl() + "/files/img/product" + s(p, "productId") + ".png");
        bean.addProperty("dataContent", s(p, "dataContent"));
        bean.addProperty("introduce", s(p, "introduce"));
        bean.addProperty("productSubtitle", "共" + (rows.size() - 1) + "条数据");
        bean.add("vipFreeQuotaVO", quotaVO(p, i(p, "freeVip"), 2));
        bean.add("normalUserFreeQuotaVO", quotaVO(p, i(p, "freeNormal"), 1));
        return content(bean);
    }

    private String newest(JsonObject p) {
        long t = 0;
        for (JsonObject x : i(p, "dataType") == 2 ? st.policies : i(p, "dataType") == 5 ? st.declarations : Collections.<JsonObject>emptyList()) t = Math.max(t, l(x, "_t"));
        return t == 0 ? date(now() - DAY) : date(t);
    }

    /** {count asked, rows chargeable, price in yuan} of an export of `count` rows. */
    private double[] quote(User u, JsonObject p, int count) {
        if (count <= 0) throw new Fail(400, "请输入导出条数");
        if (i(p, "exportLimit") > 0 && count > i(p, "exportLimit")) throw new Fail(400, "单次最多导出" + i(p, "exportLimit") + "条");
        int left = freeLeft(u, p);
        int charged = left < 0 ? 0 : Math.max(0, count - left);
        return new double[]{count, charged, Math.round(charged * d(p, "price") * 100) / 100.0};
    }

    private Object exportPrice(Req r) {
        User u = r.login();
        JsonObject p = product(r);
        double[] q = quote(u, p, r.i("exportCount", 0));
        return content(o("productId", i(p, "productId"), "productName", s(p, "productName"), "price", q[2],
                "oldPrice", Math.round(q[0] * d(p, "oldPrice") * 100) / 100.0, "freeCount", freeLeft(u, p), "payCount", (int) q[1]));
    }

    // ---- export rows from conditions ----

    private static JsonObject condition(Req r) {
        String c = r.s("exportCondition");
        if (c == null) return new JsonObject();
        try {
            JsonElement e = new JsonParser().parse(c);
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (Exception ignored) { }
        throw new Fail(400, "导出条件格式错误");
    }

    private static String cond(JsonObject c, String k) {
        String v = s(c, k);
        return v.isEmpty() || v.equals("0") || v.equals("不限") || v.equals("-1") ? null : v;
    }

    private Req filterReq(Map<String, String> params) {
        Req f = new Req("POST", "", "127.0.0.1", new com.sun.net.httpserver.Headers(), new byte[0]);
        for (Map.Entry<String, String> e : params.entrySet()) if (e.getValue() != null) f.p.put(e.getKey(), e.getValue());
        f.p.put("curPage", "0");
        return f;
    }

    /** CSV rows (header first) of the product's data kind matching the export conditions. */
    List<String[]> rows(JsonObject p, JsonObject c) {
        List<String[]> out = new ArrayList<>();
        int type = i(p, "dataType");
        Map<String, String> f = new HashMap<>();
        if (type == 2) {
            f.put("cityIds", cond(c, "cityIds")); f.put("ministryIds", cond(c, "ministryIds")); f.put("keyword", cond(c, "keyword"));
            f.put("policyTypes", cond(c, "policyTypes")); f.put("pubTime1", cond(c, "pubTime1")); f.put("pubTime2", cond(c, "pubTime2"));
            out.add(new String[]{"标题", "发文部门", "发布日期", "类型", "地区", "级别", "链接"});
            String one = cond(c, "id");
            for (JsonObject x : info.policies(filterReq(f)))
                if (one == null || one.equals(s(x, "id"))) out.add(new String[]{s(x, "title"), st.name("ministries", i(x, "ministryId")), s(x, "publishTime"), st.names("policyTypes", s(x, "types")),
                        st.cityName(i(x, "cityId")), st.name("fileLevels", i(x, "fileLevel")), srv.baseUrl() + "/pages/policy/" + s(x, "id") + ".html"});
        } else if (type == 5) {
            f.put("fileLevel", cond(c, "fileLevel")); f.put("cityId", cond(c, "cityId")); f.put("depType", cond(c, "depType"));
            f.put("year", cond(c, "year")); f.put("keyWord", cond(c, "keyword"));
            Req fr = filterReq(f);
            out.add(new String[]{"项目名称", "主管部门", "级别", "地区", "年份", "申报开始", "申报截止", "状态", "最高资助(元)"});
            for (JsonObject x : st.declarations)
                if (info.projectFilter(fr, x, s(x, "title"), s(x, "postDep"), s(x, "content")))
                    out.add(new String[]{s(x, "title"), s(x, "postDep"), st.name("fileLevels", i(x, "fileLevel")), st.cityName(i(x, "cityId")),
                            s(x, "year"), date(l(x, "_begin")), date(l(x, "_end")), info.status(x), String.valueOf(l(x, "foundEnd"))});
        } else {
            String cities = cond(c, "cityIds"), year = cond(c, "year");
            out.add(new String[]{"企业名称", "统一社会信用代码", "法定代表人", "注册资本(万元)", "成立日期", "地区", "行业", "高企认定年份"});
            for (JsonObject x : st.enterprises) {
                JsonArray ht = x.getAsJsonArray("highTech");
                if (b(p, "highTechOnly") && ht.size() == 0 || !st.cityMatch(i(x, "cityId"), cities)) continue;
                if (year != null && !ht.toString().contains(year)) continue;
                StringBuilder ys = new StringBuilder();
                for (JsonElement y : ht) ys.append(ys.length() == 0 ? "" : " ").append(y.getAsString());
                out.add(new String[]{s(x, "name"), s(x, "creditCode"), s(x, "operName"), s(x, "registCapi"), s(x, "startDate"),
                        st.cityName(i(x, "cityId")), st.name("industries", i(x, "industryId")), ys.toString()});
            }
        }
        return out;
    }

    private static byte[] csv(List<String[]> rows) {
        StringBuilder b = new StringBuilder("\uFEFF");
        for (String[] row : rows) {
            for (int k = 0; k < row.length; k++) b.append(k == 0 ? "" : ",").append('"').append(row[k].replace("\"", "\"\"")).append('"');
            b.append("\r\n");
        }
        return b.toString().getBytes(StandardCharsets.UTF_8);
    }

    // ---- exports ----

    private Object exportData(Req r) {
        User u = r.login();
        JsonObject p = product(r);
        JsonObject c = condition(r);
        List<String[]> rows = rows(p, c);
        if (rows.size() <= 1) throw new Fail(400, "没有符合条件的数据");
        int count = Math.min(r.i("exportCount", rows.size() - 1), rows.size() - 1);
        double[] q = quote(u, p, count);
        String payType = r.s("payType");
        if (payType != null) {
            if (q[1] == 0) return content(o("isNeePay", false));
            Order o = st.newOrder(u, 3, (int) Math.round(q[2] * 100), s(p, "productName") + "导出" + count + "条", 0);
            // The pay fields are fixed values with the literal sign "unsigned", and no payment
            // service is contacted. A real WeChat Pay or Alipay client checks that signature, so
            // unlike an order signed by the pay service, this payload cannot complete a payment.
            return content(o("isNeePay", true, "payInfo", o("payBody", "app_id=local-stand-in&out_trade_no=" + o.recharge + "&total_amount="
                    + String.format("%.2f", q[2]) + "&subject=" + o.remark, "rechargecode", o.recharge, "appid", "wx-local-stand-in",
                    "partnerid", "local", "prepayid", "prepay-" + o.recharge, "packages", "Sign=WXPay", "noncestr", hex(8),
                    "timestamp", String.valueOf(now() / 1000), "sign", "unsigned")));
        }
        if (q[1] > 0) throw new Fail(400, String.format("超出今日免费额度，需支付%.2f元", q[2]));
        if (freeLeft(u, p) >= 0) st.quotaUsed.merge(quotaKey(u, p), count, Integer::sum);
        Export e = new Export();
        e.id = ++st.nextId;
        e.userId = u.id;
        e.product = p;
        e.count = count;
        e.time = now();
        e.title = s(p, "productName") + "导出（" + count + "条）";
        e.fileKey = hex(12);
        st.files.put("export/" + e.fileKey + ".csv", new Object[]{"text/csv; charset=utf-8", csv(rows.subList(0, count + 1))});
        st.exports.add(e);
        return ok("导出任务已提交");
    }

    private Object exportRecords(Req r) {
        User u = r.login();
        List<JsonObject> rows = new ArrayList<>();
        for (int k = st.exports.size() - 1; k >= 0; k--) {
            Export e = st.exports.get(k);
            if (e.userId == u.id)
                rows.add(o("purchaseRecordId", String.valueOf(e.id), "title", e.title, "exportTime", time(e.time), "exportCount", e.count,
                        "generateStatus", 200, "generateStatusName", "已生成", "dataProductVO", o("fileType", "excel", "productName", s(e.product, "productName"))));
        }
        return page(r, rows, "curPage", "pageSize", 10);
    }

    private Object exportFile(Req r) {
        User u = r.login();
        for (Export e : st.exports)
            if (e.userId == u.id && String.valueOf(e.id).equals(r.s("purchaseRecordId")))
                return content(o("generateFileUrl", srv.baseUrl() + "/files/export/" + e.fileKey + ".csv"));
        throw new Fail(400, "导出记录不存在");
    }

    // ---- project match ----

    private JsonArray conditionItems() {
        JsonArray all = new JsonArray();
        for (JsonElement tab : st.seed.getAsJsonArray("conditions")) for (JsonElement it : tab.getAsJsonObject().getAsJsonArray("items")) all.add(it);
        return all;
    }

    private Object conditions(Req r) {
        List<JsonObject> tabs = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("conditions")) {
            JsonObject t = e.getAsJsonObject();
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement it : t.getAsJsonArray("items")) {
                JsonArray a = it.getAsJsonArray();
                items.add(o("declareConditionConfigCode", a.get(0).getAsString(), "declareConditionName", a.get(1).getAsString(),
                        "declareConditionType", i(t, "declareConditionType"), "declareConditionValueType", a.get(2).getAsInt(),
                        "declareConditionConfigValue", r.user == null ? "" : r.user.answers.getOrDefault(a.get(0).getAsString(), "")));
            }
            tabs.add(o("declareConditionName", s(t, "declareConditionName"), "declareConditionType", i(t, "declareConditionType"),
                    "listDeclareConditionConfigVO", items));
        }
        return all(tabs);
    }

    private JsonObject enterpriseByName(String name) {
        for (JsonObject e : st.enterprises) if (s(e, "name").equals(name)) return e;
        for (JsonObject e : st.enterprises) if (s(e, "name").contains(name)) return e;
        return null;
    }

    private Object startMatch(Req r) {
        User u = r.login();
        if (!st.isMember(u)) throw new Fail(100, "项目匹配为会员专享，开通会员后可使用");
        String name = r.s("enterpriseName");
        if (name == null) throw new Fail(400, "请输入企业名称");
        Map<String, String> answers = new LinkedHashMap<>();
        String list = r.s("listConditionResultDTO");
        if (list != null) {
            try {
                for (JsonElement e : new JsonParser().parse(list).getAsJsonArray()) {
                    String code = s(e.getAsJsonObject(), "declareConditionConfigCode"), value = s(e.getAsJsonObject(), "declareConditionConfigValue").trim();
                    if (!code.isEmpty() && !value.isEmpty()) answers.put(code, value);
                }
            } catch (RuntimeException e) {
                throw new Fail(400, "匹配条件格式错误");
            }
        }
        JsonObject ent = enterpriseByName(name);
        if (ent == null && answers.isEmpty()) throw new Fail(400, "未找到该企业，请填写企业信息后再匹配");
        u.answers.putAll(answers);
        Match m = new Match();
        m.id = ++st.nextId;
        m.userId = u.id;
        m.enterpriseName = ent == null ? name : s(ent, "name");
        m.created = now();
        m.answers = answers;
        st.matches.add(m);
        srv.timer.schedule(() -> { synchronized (st) { finish(m, ent); } }, i(st.app, "matchSeconds"), TimeUnit.SECONDS);
        JsonObject o = content(matchRow(m));
        o.getAsJsonObject("JsonContent").addProperty("id", String.valueOf(m.id));
        o.addProperty("msgBox", "匹配中");
        return o;
    }

    private static Double num(String v) {
        try { return v == null ? null : Double.valueOf(v.trim()); } catch (NumberFormatException e) { return null; }
    }

    /** Runs the match: the enterprise's profile (answers first, seed data next) against every open declaration. */
    private void finish(Match m, JsonObject ent) {
        Map<String, String> a = m.answers;
        Map<String, Double> v = new HashMap<>();
        for (String k : new String[]{"staff", "revenue", "rd", "patents"}) {
            Double x = num(a.get(k));
            v.put(k, x != null ? x : ent != null && ent.has(k) ? d(ent, k) : null);
        }
        String ht = a.get("highTech");
        boolean highTech = ht != null ? ht.matches("是|1|true|yes") : ent != null && ent.getAsJsonArray("highTech").size() > 0;
        long since = a.containsKey("regDate") ? parseDate(a.get("regDate")) : ent != null ? parseDate(s(ent, "startDate")) : -1;
        v.put("age", since > 0 ? (now() - since) / (365.25 * DAY) : null);
        int city = ent != null ? i(ent, "cityId") : 0;
        if (a.containsKey("cityName")) {
            city = 0;
            for (Map.Entry<Integer, String> c : st.cityName.entrySet())
                if (a.get("cityName").contains(c.getValue()) && c.getKey() > city) city = c.getKey();
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject d : st.declarations) {
            if (info.status(d).equals("已截止")) continue;
            if (i(d, "cityId") != 0 && (city == 0 || !st.within(city, i(d, "cityId")))) continue;
            JsonObject req = d.getAsJsonObject("req");
            boolean ok = true;
            for (Map.Entry<String, JsonElement> q : req.entrySet()) {
                if (q.getKey().equals("highTech")) ok &= highTech || q.getValue().getAsInt() == 0;
                else ok &= v.get(q.getKey()) != null && v.get(q.getKey()) >= q.getValue().getAsDouble();
            }
            if (ok) found.add(d);
        }
        found.sort((x, y) -> Double.compare(d(y, "foundEnd"), d(x, "foundEnd")));
        long sum = 0;
        for (JsonObject d : found) sum += l(d, "foundEnd");
        List<JsonObject> used = new ArrayList<>();
        for (JsonElement it : conditionItems()) {
            String code = it.getAsJsonArray().get(0).getAsString();
            String value = a.containsKey(code) ? a.get(code) : code.equals("highTech") ? (highTech ? "是" : "否")
                    : code.equals("cityName") ? (city == 0 ? "" : st.cityName(city)) : code.equals("regDate") ? (ent == null ? "" : s(ent, "startDate"))
                    : v.get(code) == null ? "" : String.valueOf(v.get(code).longValue());
            if (!value.isEmpty()) used.add(o("declareConditionConfigCode", code, "declareConditionName", it.getAsJsonArray().get(1).getAsString(), "declareConditionConfigValue", value));
        }
        User u = st.users.get(m.userId);
        m.fileKey = hex(12);
        m.result = o("matchTotal", found.size(), "matchMaxSumMoney", sum, "matchMaxSumMoneyStr", money(sum),
                "listProjectDeclareVO", info.declareBeans(found, u), "listDeclareConditionResultVO", used, "enterpriseParamVO", new JsonObject());
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>项目匹配报告</title></head><body><h3>")
                .append(m.enterpriseName).append(" 项目匹配报告</h3><p>匹配时间：").append(time(now()))
                .append("　匹配项目：").append(found.size()).append("个　最高可获资助：").append(money(sum)).append("</p><table border=\"1\"><tr><th>项目</th><th>主管部门</th><th>状态</th><th>最高资助</th></tr>");
        for (JsonObject d : found)
            html.append("<tr><td>").append(s(d, "title")).append("</td><td>").append(s(d, "postDep")).append("</td><td>").append(info.status(d)).append("</td><td>").append(money(d(d, "foundEnd"))).append("</td></tr>");
        st.files.put("match/" + m.fileKey + ".html", new Object[]{"text/html; charset=utf-8", (html + "</table></body></html>").getBytes(StandardCharsets.UTF_8)});
        m.done = now();
        m.state = 200;
    }

    private Match match(Req r) {
        User u = r.login();
        for (Match m : st.matches) if (m.userId == u.id && String.valueOf(m.id).equals(r.s("id"))) return m;
        throw new Fail(400, "匹配记录不存在");
    }

    private JsonObject matchRow(Match m) {
        return o("id", m.id, "enterpriseName", m.enterpriseName, "matchState", m.state, "matchStateName", m.state == 200 ? "已完成" : "匹配中",
                "createTime", time(m.created), "matchTime", time(m.done > 0 ? m.done : m.created), "userid", m.userId, "userId", m.userId,
                "matchRemark", m.state == 200 ? "匹配到" + i(m.result, "matchTotal") + "个项目" : "",
                "matchFileUrl", m.fileKey == null ? "" : srv.baseUrl() + "/files/match/" + m.fileKey + ".html");
    }

    private Object matchDetail(Req r) {
        Match m = match(r);
        JsonObject c = matchRow(m);
        if (m.result != null) for (Map.Entry<String, JsonElement> e : m.result.entrySet()) c.add(e.getKey(), e.getValue());
        return content(c);
    }

    private Object matchList(Req r) {
        User u = r.login();
        List<JsonObject> rows = new ArrayList<>();
        for (int k = st.matches.size() - 1; k >= 0; k--) if (st.matches.get(k).userId == u.id) rows.add(matchRow(st.matches.get(k)));
        return page(r, rows, "curPage", "pageSize", 10);
    }

    // ---- files ----

    private Object file(Req r) throws IOException {
        String name = r.path.substring("/files/".length());
        Object[] f = st.files.get(name);
        if (f != null) return new Raw(200, (String) f[0], (byte[]) f[1]);
        String base = name.contains("/") ? name.substring(name.indexOf('/') + 1).replaceAll("\\.[a-z]+$", "") : "";
        if (name.startsWith("attach/") && name.endsWith(".pdf") && st.items.containsKey(base))
            return new Raw(200, "application/pdf", pdf("Attachment of item " + base, "Document served by the local stand-in server.", "Date: " + date(now())));
        if (name.startsWith("img/") && name.endsWith(".png"))
            return new Raw(200, "image/png", png(base.startsWith("banner") ? 360 : 160, base.startsWith("banner") ? 150 : 120, base.hashCode() & 0x7f7f7f | 0x404040));
        JsonObject v = st.app.getAsJsonObject("version");
        if (name.equals("apk/policyexpress-" + s(v, "android_appvname") + ".apk")) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            // The archive holds only README.txt, with no manifest or compiled code. Android's
            // package installer cannot install it, unlike a real update APK served under this
            // name.
            try (ZipOutputStream z = new ZipOutputStream(b)) {
                z.putNextEntry(new ZipEntry("README.txt"));
                z.write(("Update package " + s(v, "android_appvname") + " (" + i(v, "versionCode") + ") of the local stand-in server.\n").getBytes(StandardCharsets.UTF_8));
            }
            return new Raw(200, "application/vnd.android.package-archive", b.toByteArray());
        }
        return new Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    /** A one-page PDF with the given ASCII lines (Helvetica). */
    static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 50 780 Td 20 TL");
        for (String line : lines) text.append(" (").append(line.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*");
        text.append(" ET");
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int k = 0; k < objs.length; k++) {
            offsets[k] = b.length();
            b.append(k + 1).append(" 0 obj\n").append(objs[k]).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) b.append(String.format("%010d 00000 n \n", off));
        b.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A solid-colour RGB PNG. */
    static byte[] png(int w, int h, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) { raw.write(rgb >> 16 & 255); raw.write(rgb >> 8 & 255); raw.write(rgb & 255); }
        }
        Deflater def = new Deflater();
        def.setInput(raw.toByteArray());
        def.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!def.finished()) z.write(buf, 0, def.deflate(buf));
        def.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w, (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        int n = data.length;
        out.write(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }
}
