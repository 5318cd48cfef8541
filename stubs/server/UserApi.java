// Stand-in of the app's backend for running and testing the app on this machine (outside code, not part
// of the app): accounts, SMS/captcha stand-ins, billing stand-in (nothing pays), orders, invoices,
// company members and the push SDK's device registry.
package server;

import com.google.gson.JsonObject;
import server.StubServer.Fail;
import server.StubServer.Raw;
import server.StubServer.Req;
import server.Store.*;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static server.Store.*;
import static server.StubServer.*;

final class UserApi {
    private final Store st;
    private final java.util.Set<String> tickets = java.util.concurrent.ConcurrentHashMap.newKeySet();

    UserApi(StubServer srv, Store st) {
        this.st = st;
        String a = "/user-auth/login/app/", u = "/user-auth/userinfo/app/", m = "/user-auth/companymember/app/";
        srv.on(a + "userLogin", this::passwordLogin);
        srv.on(a + "quickLogin", this::smsLogin);
        for (String p : new String[]{"aliPhoneLogin", "qq_userAppLogin", "wx_userAppLogin"})
            srv.on(a + p, r -> fail(400, "第三方登录服务在本地服务中不可用，请使用手机号登录"));
        srv.on(a + "getAuthSDKInfo", r -> content(o("secret", s(st.app, "authSdkSecret"))));
        srv.on(a + "loginOut", this::logout);
        srv.on(a + "deleteUser", this::deleteUser);
        srv.on("/user-auth/register/app/userRegister", this::register);
        srv.on(u + "getUserInfo", r -> content(st.userInfo(r.login())));
        srv.on(u + "saveUserdata", this::saveUser);
        srv.on(u + "updatePwd", this::updatePwd);
        srv.on(u + "resetpwd", this::resetPwd);
        srv.on(u + "bindphone", this::bindPhone);
        srv.on(m + "getCompanyMemberList", this::memberList);
        srv.on(m + "addCompanyMember", this::addMember);
        srv.on(m + "updateCompanyMember", this::updateMember);
        srv.on(m + "deleteCompanyMember", this::deleteMember);
        srv.on("/authcode/captcha/app/captchaWeb", this::captcha);
        srv.on("/authcode/sms/app/sendSms", r -> sendSms(r, r.s("userPhone"), r.i("smsType", 0)));
        srv.on("/authcode/sms/app/sendUserSms", r -> sendSms(r, r.login().phone, r.i("smsType", 17)));
        srv.on("/shop/app/shop/getVipPriceList", this::vipPrices);
        srv.on("/order/app/wxPayGetInfo", r -> payOrder(r, true));
        srv.on("/order/app/aliPayGetInfo", r -> payOrder(r, false));
        for (String p : new String[]{"return/aliPayReturn", "return/wxPayReturn", "pay/aliPayReturn", "pay/wxPayReturn"})
            srv.on("/order/app/" + p, this::payResult);
        srv.on("/order/app/getUserOrderCount", r -> content(o("userOrderTotal", mine(r.login()).size())));
        srv.on("/order/app/getUserOrder", this::orderList);
        srv.on("/user-behavior/coupon/app/getMyCouponList", this::couponList);
        String inv = "/invoice/invoice/app/";
        srv.on(inv + "getInvoiceList", this::invoiceList);
        srv.on(inv + "getCanInvoiceOrderList", this::invoiceableOrders);
        srv.on(inv + "getLastInvoice", this::lastInvoice);
        srv.on(inv + "getInvoiceTypeList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (com.google.gson.JsonElement e : st.seed.getAsJsonArray("invoiceTypes"))
                rows.add(o("invoiceType", e.getAsJsonArray().get(0).getAsInt(), "invoiceTypeName", e.getAsJsonArray().get(1).getAsString()));
            return all(rows);
        });
        srv.on(inv + "commitInvoice", this::commitInvoice);
        srv.on("/api/sdk/device/register", this::pushRegister);
        srv.on("/api/sdk/device/unregister", this::pushUnregister);
    }

    // ---- login, register, SMS ----

    private static String phone(String p) {
        if (p == null || !p.replace(" ", "").matches("1\\d{10}")) throw new Fail(400, "请输入正确的手机号");
        return p.replace(" ", "");
    }

    private static String password(String p) {
        if (p == null || p.length() < 6 || p.length() > 20) throw new Fail(400, "密码长度为6-20位");
        return p;
    }

    /** A captcha ticket the app sends must be one the captcha page issued, and is used up. */
    private void ticket(Req r) {
        String t = r.s("ticket");
        if (t != null && !tickets.remove(t + ":" + r.s("randStr"))) throw new Fail(400, "人机验证未通过，请重试");
    }

    private Object sendSms(Req r, String phoneNo, int type) {
        String p = phone(phoneNo);
        ticket(r);
        User u = st.byPhone(p);
        if (type == 1 && u != null) throw new Fail(400, "该手机号已注册");
        if ((type == 4 || type == 12) && u == null) throw new Fail(400, "该手机号未注册");
        if (type == 13 && u != null && u != r.user) throw new Fail(400, "该手机号已绑定其他账号");
        if (type == 0) throw new Fail(400, "短信类型错误");
        String code = String.format("%04d", RND.nextInt(10000));
        long ttl = i(st.app, "smsTtlMinutes") * 60_000L;
        st.sms.put(p, new String[]{code, String.valueOf(type), String.valueOf(now() + ttl)});
        st.lastSms.put(p, code);
        log("SMS to " + p + " (type " + type + "): code " + code);
        return ok("验证码已发送");
    }

    /** Checks and uses up the SMS code sent to the phone for this purpose. */
    private void checkCode(String p, String code, int type) {
        String[] s = st.sms.get(p);
        if (code == null || s == null || !s[0].equals(code) || !s[1].equals(String.valueOf(type))
                || Long.parseLong(s[2]) < now()) throw new Fail(400, "验证码错误或已过期");
        st.sms.remove(p);
    }

    private JsonObject loginReply(User u) {
        JsonObject c = o("tokenKey", st.newToken(u), "nickName", st.userInfo(u).get("showUserName").getAsString(), "userId", u.id);
        JsonObject o = content(c);
        o.addProperty("msgBox", "登录成功");
        return o;
    }

    private Object passwordLogin(Req r) {
        User u = st.byPhone(phone(r.s("userPhone")));
        ticket(r);
        if (u == null) throw new Fail(400, "账号不存在");
        if (u.pwd == null || !u.pwd.equals(r.p.get("password"))) throw new Fail(400, "密码错误");
        return loginReply(u);
    }

    private Object smsLogin(Req r) {
        String p = phone(r.s("userPhone"));
        User u = st.byPhone(p);
        if (u == null) throw new Fail(400, "该手机号未注册");
        checkCode(p, r.s("code"), 12);
        return loginReply(u);
    }

    private Object register(Req r) {
        String p = phone(r.s("userPhone"));
        if (st.byPhone(p) != null) throw new Fail(400, "该手机号已注册");
        String pwd = password(r.s("userPwd"));
        checkCode(p, r.s("code"), 1);
        User u = new User();
        u.id = ++st.nextId;
        u.phone = p;
        u.pwd = pwd;
        u.cityId = i(st.app, "ipCityId");
        u.regAgree = s(st.app, "registerAgreementVersionCode");
        u.privAgree = s(st.app, "privacyAgreementVersionCode");
        st.users.put(u.id, u);
        for (com.google.gson.JsonElement e : st.seed.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            long end = u.created + i(c, "days") * DAY;
            c.remove("days");
            c.addProperty("id", String.valueOf(++st.nextId));
            c.addProperty("endTime", end);
            c.addProperty("endTimeStr", date(end));
            u.coupons.add(c);
        }
        return ok("注册成功");
    }

    private Object logout(Req r) {
        if (r.user != null) { st.tokens.remove(r.user.token); r.user.token = null; }
        return ok("已退出");
    }

    private Object deleteUser(Req r) {
        User u = r.login();
        checkCode(u.phone, r.s("code"), 17);
        st.tokens.remove(u.token);
        st.users.remove(u.id);
        st.subs.removeIf(x -> x.userId == u.id);
        st.members.removeIf(x -> x.ownerId == u.id);
        return ok("账号已注销");
    }

    private Object saveUser(Req r) {
        User u = r.login();
        String city = r.s("cityId");
        if (city != null) {
            try { u.cityId = Integer.parseInt(city); } catch (NumberFormatException e) { throw new Fail(400, "城市参数错误"); }
        }
        String ind = r.s("industryId");
        if (ind != null) {
            try { u.industryId = Integer.parseInt(ind); } catch (NumberFormatException e) { throw new Fail(400, "行业参数错误"); }
        }
        String email = r.s("email");
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(400, "邮箱格式不正确");
        if (email != null) u.email = email;
        if (r.s("address") != null) u.address = r.s("address");
        if (r.s("corpName") != null) u.corpName = r.s("corpName");
        if (r.s("duties") != null) u.duties = r.s("duties");
        if (r.s("nick") != null) u.nick = r.s("nick");
        if (r.s("trueName") != null) u.trueName = r.s("trueName");
        JsonObject o = content(st.userInfo(u));
        o.addProperty("msgBox", "保存成功");
        return o;
    }

    private Object updatePwd(Req r) {
        User u = r.login();
        if (u.pwd == null || !u.pwd.equals(r.p.get("oldPwd"))) throw new Fail(400, "原密码错误");
        u.pwd = password(r.s("newPwd"));
        st.tokens.remove(u.token);
        u.token = null;
        return ok("修改成功，请重新登录");
    }

    private Object resetPwd(Req r) {
        String p = phone(r.s("phoneNum"));
        User u = st.byPhone(p);
        if (u == null) throw new Fail(400, "该手机号未注册");
        String pwd = password(r.s("pwd"));
        checkCode(p, r.s("pincode"), 4);
        u.pwd = pwd;
        return ok("重置成功");
    }

    private Object bindPhone(Req r) {
        User u = r.login();
        String p = phone(r.s("phoneNum"));
        User other = st.byPhone(p);
        if (other != null && other != u) throw new Fail(400, "该手机号已绑定其他账号");
        checkCode(p, r.s("Code"), 13);
        u.phone = p;
        JsonObject o = loginReply(u);
        o.addProperty("msgBox", "绑定成功");
        return o;
    }

    private Object captcha(Req r) {
        String ticket = "tk-" + hex(8), rand = hex(4);
        tickets.add(ticket + ":" + rand);
        return Raw.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>安全验证</title></head><body style=\"font-family:sans-serif;text-align:center;padding-top:40px\">"
                + "<p>本地服务的验证页（验证码服务的替身）</p><button id=\"ok\" onclick=\"pass()\">点击完成验证</button> "
                + "<button id=\"close\" onclick=\"window.jsBridge&&window.jsBridge.getData('',2)\">关闭</button>"
                + "<script>function pass(){var d=JSON.stringify({ret:0,ticket:'" + ticket + "',randstr:'" + rand + "'});"
                + "if(window.jsBridge){window.jsBridge.getData(d,0);}else{document.body.innerText=d;}}</script></body></html>");
    }

    // ---- company members (enterprise edition) ----

    private User admin(Req r) {
        User u = r.login();
        long[] m = st.membership(u);
        if (m[3] != 200 || m[0] < 2) throw new Fail(100, "成员管理需开通企业版会员");
        return u;
    }

    private List<Member> membersOf(User u) {
        List<Member> l = new ArrayList<>();
        for (Member m : st.members) if (m.ownerId == u.id) l.add(m);
        return l;
    }

    private Member member(User u, String id) {
        for (Member m : membersOf(u)) if (m.id.equals(id)) return m;
        throw new Fail(400, "成员不存在");
    }

    /** The admin's own row comes first (the app's list takes row 1 as the user); seats count it too. */
    private Object memberList(Req r) {
        User u = admin(r);
        List<JsonObject> rows = new ArrayList<>();
        rows.add(o("id", String.valueOf(u.id), "name", st.userInfo(u).get("showUserName").getAsString(), "tel", u.phone));
        for (Member m : membersOf(u)) rows.add(o("id", m.id, "name", m.name, "tel", m.tel));
        return page(r, rows, "CurPage", "PageSize", 15);
    }

    private Object addMember(Req r) {
        User u = admin(r);
        String name = r.s("memberName"), tel = phone(r.s("tel"));
        if (name == null) throw new Fail(400, "请输入成员姓名");
        if (tel.equals(u.phone)) throw new Fail(400, "不能添加管理员本人");
        for (Member m : st.members) if (m.tel.equals(tel)) throw new Fail(400, "该手机号已是企业成员");
        if (membersOf(u).size() + 1 >= Math.max(2, u.seats)) throw new Fail(400, "成员数量已达上限");
        Member m = new Member();
        m.id = String.valueOf(++st.nextId);
        m.ownerId = u.id; m.name = name; m.tel = tel;
        st.members.add(m);
        return ok("添加成功");
    }

    private Object updateMember(Req r) {
        Member m = member(admin(r), r.s("companyMemberId", ""));
        String name = r.s("memberName");
        if (name == null) throw new Fail(400, "请输入成员姓名");
        m.name = name;
        return ok("修改成功");
    }

    private Object deleteMember(Req r) {
        st.members.remove(member(admin(r), r.s("companyMemberId", "")));
        return ok("删除成功");
    }

    // ---- prices, orders and the billing stand-in ----

    private Object vipPrices(Req r) {
        int type = r.i("vipType", 1);
        long[] m = r.user == null ? new long[4] : st.membership(r.user);
        boolean boughtBefore = r.user != null && !paid(r.user).isEmpty();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : st.vipPrices) {
            if (i(v, "vipType") != type) continue;
            boolean upgrade = type == 2 && m[3] == 200 && m[0] == 1;
            JsonObject row = o("shopId", i(v, "shopId"), "classId", type, "shopTitle", s(v, "shopTitle"), "shopNo", "VIP" + i(v, "shopId"),
                    "shopPrice", i(v, "shopPrice"), "realityPrice", boughtBefore ? i(v, "shopPrice") : i(v, "realityPrice"),
                    "upgradePrice", i(v, "upgradePrice"), "isUpgrade", upgrade && i(v, "upgradePrice") > 0,
                    "isDisable", type == 1 && m[0] >= 2, "shopDesc", s(v, "shopDesc"), "shopStatus", 1, "isMain", 0, "isDelete", 0,
                    "keyWords", type == 2 ? String.valueOf(i(v, "seats")) : null,
                    "buyShopBackEffectiveTime", String.valueOf(until(m[3] > 0 ? m[1] : now(), i(v, "months"))),
                    "overAllPriceTip", s(v, "overAllPriceTip"));
            rows.add(row);
        }
        return content(o("code", 200, "msg", "ok", "shopproductinfovos", rows));
    }

    private static long until(long from, int months) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(Math.max(from, now()));
        c.add(Calendar.MONTH, months);
        return c.getTimeInMillis();
    }

    /** Creates an unpaid membership order; payment providers are not reached, so it stays unpaid. */
    private Object payOrder(Req r, boolean wx) {
        User u = r.login();
        JsonObject item = null;
        for (JsonObject v : st.vipPrices) if (String.valueOf(i(v, "shopId")).equals(r.s("shopId"))) item = v;
        if (item == null) return content(o("code", 400, "msg", "请选择会员套餐"));
        boolean upgrade = "true".equals(r.s("isUpgrade")) && i(item, "upgradePrice") > 0;
        int amount = upgrade ? i(item, "upgradePrice") : paid(u).isEmpty() ? i(item, "realityPrice") : i(item, "shopPrice");
        Order o = st.newOrder(u, i(item, "vipType"), amount, s(item, "shopTitle"), i(item, "shopId"));
        if (wx) return content(o("code", 200, "msg", "ok", "rechargecode", o.recharge, "appid", "wx-local-stand-in",
                "partnerid", "local", "prepayid", "prepay-" + o.recharge, "packages", "Sign=WXPay", "noncestr", hex(8),
                "timestamp", String.valueOf(now() / 1000), "sign", "unsigned"));
        return content(o("code", 200, "msg", "app_id=local-stand-in&out_trade_no=" + o.recharge + "&total_amount="
                + String.format("%.2f", amount / 100.0) + "&subject=" + o.remark, "rechargecode", o.recharge));
    }

    /** Billing stand-in: no payment provider confirms anything, so every order is reported unpaid. */
    private Object payResult(Req r) {
        User u = r.login();
        String key = r.s("rechargeCode", r.s("payresult", ""));
        Order found = null;
        for (Order o : mine(u)) if (key.contains(o.recharge)) found = o;
        if (found == null) throw new Fail(400, "订单未支付");
        if (found.paid) return content(o("msg", 200, "msgBox", "支付成功", "totalAmount", String.format("%.2f", found.amount / 100.0)));
        JsonObject reply = fail(400, "订单未支付");
        reply.add("JsonContent", o("msg", 400, "msgBox", "订单未支付", "totalAmount", String.format("%.2f", found.amount / 100.0)));
        return reply;
    }

    /** Marks an order paid and grants what it bought (used only by the test hook). */
    static void applyPaid(Store st, Order o) {
        o.paid = true;
        o.updated = now();
        User u = st.users.get(o.userId);
        JsonObject item = null;
        for (JsonObject v : st.vipPrices) if (i(v, "shopId") == o.shopId) item = v;
        if (u == null || item == null) return;
        u.memberUntil = until(u.memberUntil, i(item, "months"));
        u.pkg = Math.max(u.pkg, i(item, "vipType"));
        u.seats = Math.max(u.seats, i(item, "seats"));
    }

    private List<Order> mine(User u) {
        List<Order> l = new ArrayList<>();
        for (int k = st.orders.size() - 1; k >= 0; k--) if (st.orders.get(k).userId == u.id) l.add(st.orders.get(k));
        return l;
    }

    private List<Order> paid(User u) {
        List<Order> l = mine(u);
        l.removeIf(o -> !o.paid);
        return l;
    }

    private static JsonObject orderRow(Order o) {
        return o("orderId", o.id, "orderNumber", o.number, "remark", o.remark, "payAmount", o.amount, "updateTime", o.updated,
                "createTime", time(o.created), "payState", o.paid ? 1 : 0, "payStateName", o.paid ? "已支付" : "待支付",
                "invoiceState", o.invoiceId == null ? 0 : 1);
    }

    private Object orderList(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (Order o : mine(r.login())) rows.add(orderRow(o));
        return page(r, rows, "pageNum", "pageSize", 10);
    }

    /** The user's coupons still valid (new users receive the seed's welcome coupons), soonest expiry first. */
    private Object couponList(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : r.login().coupons) if (l(c, "endTime") > now()) rows.add(c);
        rows.sort((a, b) -> Long.compare(l(a, "endTime"), l(b, "endTime")));
        return page(r, rows, "curPage", "pageSize", 10);
    }

    // ---- invoices ----

    private Object invoiceableOrders(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (Order o : paid(r.login())) if (o.invoiceId == null) rows.add(orderRow(o));
        return page(r, rows, "pageNum", "pageSize", 50);
    }

    private List<JsonObject> invoicesOf(User u) {
        List<JsonObject> l = new ArrayList<>();
        for (int k = st.invoices.size() - 1; k >= 0; k--) if (st.invoices.get(k).userId == u.id) l.add(st.invoices.get(k).bean);
        return l;
    }

    private Object invoiceList(Req r) { return page(r, invoicesOf(r.login()), "pageNum", "pageSize", 50); }

    private Object lastInvoice(Req r) {
        List<JsonObject> l = invoicesOf(r.login());
        return content(l.isEmpty() ? null : l.get(0));
    }

    private Object commitInvoice(Req r) {
        User u = r.login();
        List<Order> chosen = new ArrayList<>();
        for (String id : r.s("recharges", "").split(",")) {
            if (id.trim().isEmpty()) continue;
            Order found = null;
            for (Order o : paid(u)) if (o.id.equals(id.trim())) found = o;
            if (found == null) throw new Fail(400, "订单" + id.trim() + "不可开票");
            if (found.invoiceId != null) throw new Fail(400, "订单" + found.number + "已开票");
            chosen.add(found);
        }
        if (chosen.isEmpty()) throw new Fail(400, "请选择开票订单");
        int inst = r.i("institutionType", 1), type = r.i("invoiceType", 5);
        String typeName = null;
        for (com.google.gson.JsonElement e : st.seed.getAsJsonArray("invoiceTypes"))
            if (e.getAsJsonArray().get(0).getAsInt() == type) typeName = e.getAsJsonArray().get(1).getAsString();
        if (typeName == null) throw new Fail(400, "发票类型错误");
        if (r.s("receiver") == null) throw new Fail(400, "请填写发票抬头/收票人");
        if (inst == 1 && (r.s("companyName") == null || r.s("taxCode") == null)) throw new Fail(400, "请填写单位名称和税号");
        String email = r.s("email");
        if (email == null || !email.contains("@")) throw new Fail(400, "请填写接收发票的邮箱");
        int total = 0;
        for (Order o : chosen) total += o.amount;
        Invoice inv = new Invoice();
        inv.userId = u.id;
        int id = ++st.nextId;
        long now = now();
        inv.bean = o("id", id, "applyTime", String.valueOf(now), "applyTimeStr", time(now), "email", email, "taxCode", r.s("taxCode", ""),
                "totalMoney", total, "companyName", r.s("companyName", ""), "invoiceType", type, "invoiceTypeName", typeName,
                "invoiceState", 0, "invoiceStateName", "开票中", "institutionType", inst, "receiver", r.s("receiver"),
                "tel", r.s("receiverTel", u.phone), "address", r.s("address"));
        st.invoices.add(inv);
        for (Order o : chosen) o.invoiceId = String.valueOf(id);
        return ok("申请成功");
    }

    // ---- push SDK device registry (envelope: code 0 = success, else msg) ----

    private JsonObject pushAuth(Req r) {
        if (!s(st.app, "pushAppKey").equals(r.headers.getFirst("X-App-Key")) || !s(st.app, "pushAppSecret").equals(r.headers.getFirst("X-App-Secret")))
            return o("code", 401, "msg", "appKey 或 appSecret 错误");
        return null;
    }

    private Object pushRegister(Req r) {
        JsonObject bad = pushAuth(r);
        if (bad != null) return bad;
        JsonObject b = json(r);
        if (b == null) return o("code", 400, "msg", "请求体不是 JSON");
        for (String k : new String[]{"platform", "vendor", "vendor_token"})
            if (s(b, k).isEmpty()) return o("code", 400, "msg", "缺少参数 " + k);
        String id = s(b, "registration_id");
        if (id.isEmpty() || !st.pushRegs.containsKey(id)) {
            id = null;
            for (JsonObject reg : st.pushRegs.values())
                if (s(reg, "vendor").equals(s(b, "vendor")) && s(reg, "vendor_token").equals(s(b, "vendor_token"))) id = s(reg, "registration_id");
            if (id == null) id = "rid-" + hex(10);
        }
        b.addProperty("registration_id", id);
        b.addProperty("updated", now());
        st.pushRegs.put(id, b);
        return o("code", 0, "msg", "ok", "data", o("registration_id", id));
    }

    private Object pushUnregister(Req r) {
        JsonObject bad = pushAuth(r);
        if (bad != null) return bad;
        JsonObject b = json(r);
        String id = b == null ? "" : s(b, "registration_id");
        if (st.pushRegs.remove(id) == null) return o("code", 404, "msg", "registration_id 不存在");
        return o("code", 0, "msg", "ok");
    }
}
