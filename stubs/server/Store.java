// Stand-in of the app's backend for running and testing the app on this machine (outside code, not part
// of the app): in-memory state and seed data.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;

final class Store {
    static final long DAY = 86_400_000L;
    static final SecureRandom RND = new SecureRandom();
    static final Gson GSON = new com.google.gson.GsonBuilder().disableHtmlEscaping().create();

    final JsonObject seed, app;
    final Map<Integer, int[]> cityParent = new LinkedHashMap<>();
    final Map<Integer, String> cityName = new LinkedHashMap<>();
    final Map<String, Map<Integer, String>> names = new HashMap<>();
    final Map<String, JsonObject> items = new HashMap<>();
    final List<JsonObject> policies, declarations, notices, approvals, enterprises, parks, products, vipPrices;

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, String[]> sms = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    final List<Sub> subs = new ArrayList<>();
    final List<Member> members = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Invoice> invoices = new ArrayList<>();
    final List<Match> matches = new ArrayList<>();
    final List<Export> exports = new ArrayList<>();
    final List<JsonObject> reports = new ArrayList<>();
    final Map<String, Integer> searchCounts = new LinkedHashMap<>();
    final Map<String, Integer> quotaUsed = new HashMap<>();
    final Map<String, Object[]> files = new HashMap<>();
    final Map<String, JsonObject> pushRegs = new LinkedHashMap<>();
    int nextId = 1000;

    static final class User {
        int id, cityId, industryId, pkg, seats;
        String phone, pwd, token, nick = "", trueName = "", email = "", address = "", corpName = "", duties = "";
        String regAgree = "", privAgree = "";
        long memberUntil, created = now();
        final Map<String, long[]> history = new LinkedHashMap<>();
        final Map<String, Long> follows = new LinkedHashMap<>();
        final Map<String, String> answers = new LinkedHashMap<>();
        final List<JsonObject> coupons = new ArrayList<>();
    }

    static final class Sub {
        String id, keyword = "", policyTypes = "", ministrys = "", fileLevels = "", cityIds = "";
        int userId, type;
        long added, updated, seen;
    }

    static final class Member { String id, name, tel; int ownerId; }

    static final class Order {
        String id, number, recharge, remark, invoiceId;
        int userId, amount, kind, shopId;
        boolean paid;
        long created, updated;
    }

    static final class Invoice { int userId; JsonObject bean; }

    static final class Match {
        int id, userId, state = 100;
        String enterpriseName, fileKey;
        long created, done;
        Map<String, String> answers;
        JsonObject result;
    }

    static final class Export {
        int id, userId, count;
        JsonObject product;
        String title, fileKey;
        long time;
    }

    Store() {
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("/server/seed.json"), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(r).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("seed /server/seed.json not readable", e);
        }
        app = seed.getAsJsonObject("app");
        for (JsonElement e : seed.getAsJsonArray("cities")) {
            JsonArray a = e.getAsJsonArray();
            cityParent.put(a.get(0).getAsInt(), new int[]{a.get(2).getAsInt()});
            cityName.put(a.get(0).getAsInt(), a.get(1).getAsString());
        }
        for (String k : new String[]{"channels", "policyTypes", "ministries", "fileLevels", "industries", "subjects", "departmentTypes", "timeTypes"}) {
            Map<Integer, String> m = new LinkedHashMap<>();
            for (JsonElement e : seed.getAsJsonArray(k)) m.put(e.getAsJsonArray().get(0).getAsInt(), e.getAsJsonArray().get(1).getAsString());
            names.put(k, m);
        }
        long now = now();
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        policies = rows("policies", 2);
        for (JsonObject p : policies) stamp(p, now - i(p, "days") * DAY);
        declarations = rows("declarations", 5);
        for (JsonObject d : declarations) stamp(d, now - i(d, "pub") * DAY);
        notices = rows("notices", 3);
        for (JsonObject n : notices) stamp(n, now - i(n, "days") * DAY);
        approvals = rows("approvals", 4);
        for (JsonObject p : policies) years(p, Integer.parseInt(s(p, "publishTime").substring(0, 4)));
        for (List<JsonObject> l : Arrays.asList(declarations, notices, approvals))
            for (JsonObject x : l) { years(x, thisYear + i(x, "year")); x.addProperty("year", String.valueOf(thisYear + i(x, "year"))); }
        enterprises = rows("enterprises", 6);
        int shift = thisYear - i(app, "seedYear");
        for (JsonObject e : enterprises) {
            for (String k : new String[]{"highTech", "tech"}) {
                JsonArray ys = new JsonArray();
                for (JsonElement y : e.getAsJsonArray(k)) ys.add(y.getAsInt() + shift);
                e.add(k, ys);
            }
            for (String k : new String[]{"honors", "prizes"})
                for (JsonElement h : e.getAsJsonArray(k)) h.getAsJsonArray().set(3, new JsonPrimitive(String.valueOf(h.getAsJsonArray().get(3).getAsInt() + shift)));
        }
        parks = rows("parks", 7);
        products = rows("products", 0);
        vipPrices = rows("vipPrices", 0);
        for (JsonElement e : seed.getAsJsonArray("searchKeywords")) searchCounts.put(e.getAsJsonArray().get(0).getAsString(), e.getAsJsonArray().get(1).getAsInt());
    }

    private List<JsonObject> rows(String key, int kind) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("_kind", kind);
            if (o.has("id")) items.put(s(o, "id"), o);
            list.add(o);
        }
        return list;
    }

    /** Seed titles name years relative to the item: {Y} and {Y-1}. */
    private static void years(JsonObject o, int y) {
        for (String k : new String[]{"title", "projectName"})
            if (o.has(k)) o.addProperty(k, s(o, k).replace("{Y}", String.valueOf(y)).replace("{Y-1}", String.valueOf(y - 1)));
    }

    private static void stamp(JsonObject o, long t) {
        o.addProperty("_t", t);
        o.addProperty("publishTime", date(t));
    }

    // ---- users, tokens, membership ----

    User byPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    String newToken(User u) {
        if (u.token != null) tokens.remove(u.token);
        u.token = "t-" + hex(16);
        tokens.put(u.token, u);
        return u.token;
    }

    /** {package (1 personal, else the enterprise edition's seats), until(ms), companyUserId, memberState}, own or through a company. */
    long[] membership(User u) {
        long now = now();
        if (u.memberUntil > now) return new long[]{u.pkg >= 2 ? Math.max(2, u.seats) : u.pkg, u.memberUntil, u.pkg >= 2 ? u.id : 0, 200};
        for (Member m : members) {
            User owner = users.get(m.ownerId);
            if (m.tel.equals(u.phone) && owner != null && owner.pkg >= 2 && owner.memberUntil > now)
                return new long[]{Math.max(2, owner.seats), owner.memberUntil, owner.id, 201};
        }
        return new long[]{0, 0, 0, 0};
    }

    boolean isMember(User u) { return u != null && membership(u)[3] > 0; }

    JsonObject userInfo(User u) {
        long[] m = membership(u);
        String masked = u.phone.substring(0, 3) + "****" + u.phone.substring(7);
        return o("userId", u.id, "userSex", 0, "userAge", 0, "cityId", u.cityId, "cityName", cityName(u.cityId),
                "trueName", u.trueName, "email", u.email, "address", u.address, "industryId", u.industryId,
                "industryName", name("industries", u.industryId), "corpname", u.corpName, "duties", u.duties,
                "userChannels", "", "userChannelNames", "", "userZXID", "", "companyUserId", (int) m[2], "isSetPwd", u.pwd == null ? 0 : 1,
                "isMember", m[3] > 0 ? 1 : 0, "userSexName", "", "memberGroup", "0", "memberGroupNames", "",
                "memberState", (int) m[3], "tokenKey", u.token, "canShareTryMember", 0, "isValidityTime", m[3] > 0 ? 1 : 0,
                "validityTimeStr", m[3] > 0 ? date(m[1]) : "", "validityTime", m[3] > 0 ? String.valueOf(m[1]) : "",
                "pricingPackageType", (int) m[0], "showUserName", u.nick.isEmpty() ? masked : u.nick, "isBindPhone", 1,
                "isNeedBindPhone", 0, "registerAgreementVersionCode", u.regAgree, "privacyAgreementVersionCode", u.privAgree,
                "userDataComplete", u.trueName.isEmpty() || u.corpName.isEmpty() ? 0 : 1, "userphone", u.phone);
    }

    Order newOrder(User u, int kind, int amount, String remark, int shopId) {
        Order o = new Order();
        o.id = String.valueOf(++nextId);
        o.number = "NO" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now())) + o.id;
        o.recharge = "R" + hex(8);
        o.userId = u.id; o.kind = kind; o.amount = amount; o.remark = remark; o.shopId = shopId;
        o.created = o.updated = now();
        orders.add(o);
        return o;
    }

    // ---- cities and names ----

    String cityName(int id) { String n = cityName.get(id); return n == null ? (id == 0 ? "全国" : "") : n; }

    /** True when city lies in region (equal or a descendant). */
    boolean within(int city, int region) {
        for (int c = city, guard = 0; c != 0 && guard < 10; guard++) {
            if (c == region) return true;
            int[] p = cityParent.get(c);
            c = p == null ? 0 : p[0];
        }
        return false;
    }

    /** Region filter of lists: item city inside a chosen region, or a region enclosing it; no filter → all. */
    boolean cityMatch(int itemCity, String filter) {
        List<Integer> ids = ints(filter);
        if (ids.isEmpty()) return true;
        for (int f : ids) if (itemCity != 0 && (within(itemCity, f) || within(f, itemCity))) return true;
        return false;
    }

    int province(int city) {
        int c = city;
        for (int guard = 0; guard < 10; guard++) {
            int[] p = cityParent.get(c);
            if (p == null || p[0] == 0) return p == null ? 0 : c;
            c = p[0];
        }
        return 0;
    }

    String name(String list, int id) { String n = names.get(list).get(id); return n == null ? "" : n; }

    String names(String list, String ids) {
        StringBuilder b = new StringBuilder();
        for (int id : ints(ids)) {
            String n = list.equals("cities") ? cityName(id) : name(list, id);
            if (!n.isEmpty()) b.append(b.length() == 0 ? "" : ",").append(n);
        }
        return b.toString();
    }

    // ---- small helpers ----

    /** Ids of a comma list; "", "null", "0", "-1" and non-numbers mean none. */
    static List<Integer> ints(String list) {
        List<Integer> r = new ArrayList<>();
        if (list == null) return r;
        for (String p : list.split("[,，\\s]+")) {
            try { int v = Integer.parseInt(p.trim()); if (v > 0) r.add(v); } catch (NumberFormatException ignored) { }
        }
        return r;
    }

    /** True when no filter is given or one of the filter ids is among the item's ids. */
    static boolean anyOf(String itemIds, String filter) {
        List<Integer> f = ints(filter);
        if (f.isEmpty()) return true;
        for (int v : ints(itemIds)) if (f.contains(v)) return true;
        return false;
    }

    static List<String> words(String keyword) {
        List<String> r = new ArrayList<>();
        if (keyword == null || keyword.equals("null")) return r;
        for (String w : keyword.split("[,，、;；\\s]+")) if (!w.isEmpty()) r.add(w);
        return r;
    }

    static String s(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? "" : e.getAsString(); }
    static int i(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? 0 : e.getAsInt(); }
    static long l(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? 0 : e.getAsLong(); }
    static double d(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? 0 : e.getAsDouble(); }
    static boolean b(JsonObject o, String k) { JsonElement e = o.get(k); return e != null && !e.isJsonNull() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : e.getAsInt() != 0); }

    /** Wall-clock time from java.time, so the server keeps real time inside a Robolectric sandbox too. */
    static long now() { return java.time.Instant.now().toEpochMilli(); }

    static String date(long t) { return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t)); }
    static String time(long t) { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t)); }
    static long parseDate(String s) {
        try { return new SimpleDateFormat("yyyy-MM-dd").parse(s).getTime(); } catch (Exception e) { return -1; }
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RND.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    static String money(double yuan) {
        if (yuan >= 10000) { double w = yuan / 10000; return (w == Math.rint(w) ? String.valueOf((long) w) : String.format("%.1f", w)) + "万元"; }
        return (long) yuan + "元";
    }

    /** A JSON object from key/value pairs; null values are left out, collections become arrays. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k + 1 < kv.length; k += 2) if (kv[k + 1] != null) o.add((String) kv[k], el(kv[k + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) { JsonArray a = new JsonArray(); for (Object x : (Collection<?>) v) a.add(el(x)); return a; }
        return GSON.toJsonTree(v);
    }

    static JsonArray arr(Collection<?> c) { return (JsonArray) el(c); }
}
