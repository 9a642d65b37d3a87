// Stand-in for the app's backend (part of stubs/server): accounts, captcha, sessions, profile, wallet,
// invitations, withdrawals, Unicom offers, uploads and small system settings. Rules written from the app's
// callers; state in StubServer's maps.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static stubserver.StubServer.*;

final class Accounts {
    private Accounts() {
    }

    static final String[] UNICOM_PREFIXES = {"130", "131", "132", "145", "155", "156", "166", "175", "176", "185", "186"};

    static void register(StubServer s) {
        s.on("sendCaptcha", r -> {
            String phone = phone(r.s("phone"));
            String type = r.s("type");
            JsonObject u = byPhone(s, phone);
            switch (type) {
                case "1":
                    if (u != null) throw fail("该手机号已注册");
                    break;
                case "2":
                    if (u == null) throw fail("该手机号未注册");
                    break;
                case "3":
                    JsonObject me = r.meOrNull();
                    if (me != null && u != null) throw fail(u == me ? "新手机号与当前手机号相同" : "该手机号已被其他账号绑定");
                    break;
                default:
                    throw fail("验证码类型错误");
            }
            String code = s.randomDigits(6);
            s.captchas.put(phone + "|" + type, obj("code", code, "time", s.now(), "verified", false));
            s.lastCaptcha.put(phone, code);
            // The code is only printed to standard output and stored in captchas and lastCaptcha;
            // unlike a real SMS gateway, nothing is sent to the phone.
            System.out.println("[stubserver] SMS to " + phone + " (type " + type + "): " + code);
            return new JsonObject();
        });

        s.on("checkCaptcha", r -> {
            String phone = phone(r.s("phone"));
            JsonObject c = checkCode(s, phone, r.s("type"), r.s("captcha"));
            c.addProperty("verified", true);
            return new JsonObject();
        });

        s.on("register", r -> {
            String phone = phone(r.s("phone"));
            String password = password(r.s("password"));
            if (byPhone(s, phone) != null) throw fail("该手机号已注册");
            JsonObject inviter = null;
            if (r.has("promoteCode")) {
                inviter = byPromoteCode(s, r.s("promoteCode"));
                if (inviter == null) throw fail("邀请码不存在");
            }
            checkCode(s, phone, "1", r.s("captcha"));
            s.captchas.remove(phone + "|1");
            JsonObject u = createUser(s, phone, password, "1");
            if (inviter != null) u.addProperty("inviterId", str(inviter, "id"));
            return userInfo(s, u);
        });

        s.on("login", r -> {
            String phone = phone(r.s("phone"));
            JsonObject u = byPhone(s, phone);
            if (u == null) throw fail("该手机号未注册");
            if (!str(u, "password").equals(r.s("password"))) throw fail("密码错误");
            if (r.has("jpushId")) u.addProperty("jpushId", r.s("jpushId"));
            return login(s, u, "1");
        });

        s.on("thirdIsBindPhone", r -> {
            JsonObject u = byThird(s, loginType(r.s("loginType")), r.need("thirdAccount", "第三方账号为空"));
            if (u == null || str(u, "phone").isEmpty()) throw new Fail(MUST_BIND_PHONE, "请先绑定手机号");
            return new JsonObject();
        });

        s.on("thirdLogin", r -> {
            String type = loginType(r.s("loginType"));
            String account = r.need("thirdAccount", "第三方账号为空");
            JsonObject u = byThird(s, type, account);
            if (u == null) {
                if (!r.has("phone")) throw new Fail(MUST_BIND_PHONE, "请先绑定手机号");
                String phone = phone(r.s("phone"));
                JsonObject c = s.captchas.get(phone + "|3");
                if (c == null || !bool(c, "verified") || s.now() - lng(c, "time") > captchaMs(s))
                    throw fail("请先验证手机号");
                JsonObject inviter = r.has("promoteCode") ? byPromoteCode(s, r.s("promoteCode")) : null;
                if (r.has("promoteCode") && inviter == null) throw fail("邀请码不存在");
                s.captchas.remove(phone + "|3");
                u = byPhone(s, phone);
                if (u == null) {
                    u = createUser(s, phone, s.randomCode(12), type);
                    if (r.has("name")) u.addProperty("nickName", r.s("name"));
                    if (r.has("avatar")) u.addProperty("avatar", r.s("avatar"));
                    if (r.s("sex").matches("[12]")) u.addProperty("sex", r.s("sex"));
                } else if (!third(u).get(type).isEmpty()) {
                    throw fail("该手机号已绑定其他" + ("2".equals(type) ? "微信" : "QQ") + "账号");
                }
                u.getAsJsonObject("third").addProperty(type, account);
                if (inviter != null && inviter != u && str(u, "inviterId").isEmpty()) u.addProperty("inviterId", str(inviter, "id"));
            }
            if (r.has("jpushId")) u.addProperty("jpushId", r.s("jpushId"));
            return login(s, u, type);
        });

        s.on("forgetPassword", r -> {
            String phone = phone(r.s("phone"));
            JsonObject u = byPhone(s, phone);
            if (u == null) throw fail("该手机号未注册");
            String password = password(r.s("password"));
            checkCode(s, phone, "2", r.s("captcha"));
            s.captchas.remove(phone + "|2");
            u.addProperty("password", password);
            s.sessions.values().removeIf(id -> id.equals(str(u, "id")));
            return userInfo(s, u);
        });

        s.on("getUserInfo", r -> userInfo(s, r.me()));

        s.on("updateUserInfo", r -> {
            JsonObject u = r.me();
            if (r.body.has("nickName")) {
                String n = r.s("nickName");
                if (n.isEmpty()) throw fail("请输入昵称");
                if (n.length() > 20) throw fail("昵称不能超过20个字");
                u.addProperty("nickName", n);
            }
            if (r.has("sex")) {
                if (!r.s("sex").matches("[12]")) throw fail("性别有误");
                u.addProperty("sex", r.s("sex"));
            }
            if (r.has("birthDay")) {
                long t = needTime(r.s("birthDay"), "生日格式有误");
                if (t > s.now()) throw fail("生日不能晚于今天");
                u.addProperty("birthDay", fmt(t, "yyyy-MM-dd"));
            }
            if (r.body.has("signature")) u.addProperty("signature", r.s("signature"));
            if (r.has("avatar")) u.addProperty("avatar", r.s("avatar"));
            if (r.body.has("realName") || r.body.has("idCard")) {
                String name = r.need("realName", "姓名不能为空");
                String id = r.s("idCard").toUpperCase();
                if (!id.matches("\\d{15}|\\d{17}[\\dX]")) throw fail("请输入正确的身份证号");
                for (JsonObject o : s.users.values())
                    if (o != u && id.equals(str(o, "idCard"))) throw fail("该身份证号已被其他账号认证");
                u.addProperty("realName", name);
                u.addProperty("idCard", id);
            }
            return userInfo(s, u);
        });

        s.on("logout", r -> {
            s.sessions.remove(r.s("sessionId"));
            return new JsonObject();
        });

        s.on("updatePhone", r -> {
            JsonObject u = r.me();
            String phone = phone(r.s("newPhone"));
            if (phone.equals(str(u, "phone"))) throw fail("新手机号与当前手机号相同");
            if (byPhone(s, phone) != null) throw fail("该手机号已被其他账号绑定");
            JsonObject inviter = null;
            if (r.has("promoteCode") && str(u, "inviterId").isEmpty()) {
                inviter = byPromoteCode(s, r.s("promoteCode"));
                if (inviter == null) throw fail("邀请码不存在");
                if (inviter == u) throw fail("不能填写自己的邀请码");
            }
            checkCode(s, phone, "3", r.s("captcha"));
            s.captchas.remove(phone + "|3");
            u.addProperty("phone", phone);
            if (inviter != null) u.addProperty("inviterId", str(inviter, "id"));
            return new JsonObject();
        });

        s.on("getInfoByHuanAcc", r -> {
            String acc = r.need("huanAcc", "账号为空");
            for (JsonObject u : s.users.values()) if (acc.equals(str(u, "huanAcc"))) return publicUser(u);
            throw fail("用户不存在");
        });

        s.on("getUserInfoByParam", r -> {
            String id = r.s("id"), nick = r.s("nickName");
            if (id.isEmpty() && nick.isEmpty()) throw fail("请输入");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject u : s.users.values()) {
                if ("2".equals(str(u, "status"))) continue;
                boolean hit = !id.isEmpty() && (id.equals(str(u, "id")) || id.equals(str(u, "userCode")) || id.equals(str(u, "phone")))
                        || !nick.isEmpty() && str(u, "nickName").contains(nick);
                if (hit) found.add(publicUser(u));
            }
            return r.page(found);
        });

        s.on("getSysTel", r -> obj("tel", str(s.data, "sysTel")));

        s.on("getVersion", r -> s.data.has("version") ? s.data.get("version").deepCopy() : null);

        s.on("getAgreementUrl", r -> {
            JsonObject a = s.data.getAsJsonObject("agreements");
            String url = str(a, r.need("type", "协议类型为空"));
            if (url.isEmpty()) throw fail("协议不存在");
            return new JsonPrimitive(url);
        });

        s.on("getSysMes", r -> arr(reversed(s.messages.getOrDefault(str(r.me(), "id"), new ArrayList<>()))));

        s.on("getOssSignature", r -> {
            JsonObject u = r.me();
            long expire = s.now() / 1000 + 3600;
            // Policy and signature are empty, accessid is a fixed word and host is this server's
            // own upload route, whereas an OSS upload signature carries a signed policy for the
            // storage host.
            return obj("host", s.base() + "upload/", "dir", "u" + str(u, "id") + "/", "accessid", "stub",
                    "policy", "", "signature", "", "expire", expire, "callback", "");
        });

        // ---- wallet, invitations, withdrawals
        s.on("hasPush", r -> {
            JsonObject u = r.me();
            JsonArray pushed = new JsonArray(), registered = new JsonArray();
            for (JsonObject c : list(u.get("commissions"))) {
                JsonObject invitee = s.users.get(str(c, "inviteeId"));
                JsonObject o = s.orders.get(str(c, "orderNo"));
                if (invitee == null || o == null) continue;
                JsonObject item = obj("nickName", str(invitee, "nickName"), "avatar", str(invitee, "avatar"),
                        "registeredTime", fmt(lng(invitee, "createTime"), "yyyy-MM-dd HH:mm"), "payTime", str(o, "payTime"),
                        "packageId", str(o, "packageId"), "packageName", str(o, "packageName"), "returnMoney", str(c, "amount"));
                JsonArray pk = new JsonArray(), act = new JsonArray();
                if (s.packages.containsKey(str(o, "packageId"))) pk.add(Catalog.packageDto(s, s.packages.get(str(o, "packageId"))));
                if (s.activities.containsKey(str(o, "packageId"))) act.add(Catalog.activityDto(s, s.activities.get(str(o, "packageId"))));
                item.add("package", pk);
                item.add("activity", act);
                pushed.add(item);
            }
            for (JsonObject i : invitees(s, u))
                registered.add(obj("nickName", str(i, "nickName"), "avatar", str(i, "avatar"),
                        "registeredTime", fmt(lng(i, "createTime"), "yyyy-MM-dd HH:mm")));
            return obj("money", round2(num(u, "money")), "hasPush", pushed, "hasRegistered", registered);
        });

        s.on("myRecommended", r -> {
            JsonObject u = r.me();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject i : invitees(s, u)) {
                double earned = 0;
                for (JsonObject c : list(u.get("commissions")))
                    if (str(c, "inviteeId").equals(str(i, "id"))) earned += num(c, "amount");
                l.add(obj("nickName", str(i, "nickName"), "avatar", str(i, "avatar"), "price", money(earned),
                        "type", earned > 0 ? "2" : "1"));
            }
            return r.page(l);
        });

        s.on("bindingWeixin", r -> {
            JsonObject w = r.me().getAsJsonObject("wechat");
            return w == null ? obj("type", 0, "nickName", "") : obj("type", 1, "nickName", str(w, "nickName"));
        });

        s.on("addWeixin", r -> {
            JsonObject u = r.me();
            String acc = r.need("thirdAccount", "微信授权信息有误");
            for (JsonObject o : s.users.values()) {
                JsonObject w = o.getAsJsonObject("wechat");
                if (o != u && w != null && acc.equals(str(w, "thirdAccount"))) throw fail("该微信已绑定其他账号");
            }
            u.add("wechat", obj("thirdAccount", acc, "openId", r.s("openId"), "nickName", r.s("nickName"), "avatar", r.s("avatar")));
            return new JsonPrimitive("绑定成功");
        });

        s.on("withdrawalRecord", r -> {
            JsonObject u = r.me();
            if (!u.has("wechat")) throw fail("请先授权微信");
            double amount = r.d("money", 0);
            if (amount <= 0) throw fail("请输入提现金额");
            if (round2(amount) != amount) throw fail("提现金额最多两位小数");
            double min = s.setting("withdrawMin", 1);
            if (amount < min) throw fail("单次提现金额不能低于" + money(min) + "元");
            double balance = num(u, "money");
            if (amount > balance + 1e-9) throw fail("余额不足");
            u.addProperty("money", round2(balance - amount));
            String no = s.orderNo("TX");
            long t = s.now();
            s.withdrawals.put(no, obj("orderNo", no, "userId", str(u, "id"), "caseMoney", money(amount),
                    "money", money(balance - amount), "createTime", t,
                    "expectTime", t + (long) (s.setting("withdrawHours", 24) * 3600_000L)));
            s.message(str(u, "id"), "提现", "提现申请已提交：￥" + money(amount));
            return new JsonPrimitive(no);
        });

        s.on("withdrawalDateil", r -> {
            String id = str(r.me(), "id");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject w : reversed(new ArrayList<>(s.withdrawals.values())))
                if (id.equals(str(w, "userId"))) l.add(pick(w, "orderNo", "createTime", "money", "caseMoney"));
            return r.page(l);
        });

        s.on("fetchDetail", r -> {
            JsonObject w = s.withdrawals.get(r.s("orderNo"));
            if (w == null || !str(w, "userId").equals(str(r.me(), "id"))) throw fail("提现记录不存在");
            int status = s.now() >= lng(w, "expectTime") ? 1 : 0;
            return obj("status", status, "expectTime", lng(w, "expectTime"), "money", str(w, "caseMoney"),
                    "carryMoney", str(w, "caseMoney"));
        });

        // ---- Unicom members' zone
        s.on("unicomProduct", r -> {
            JsonObject u = r.me();
            JsonObject un = unicom(s);
            return obj("shopOne", un.has("shopOne") ? un.get("shopOne").deepCopy() : new JsonObject(),
                    "banner", un.has("banner") ? un.get("banner").deepCopy() : new JsonObject(),
                    "discount", offers(s, u, "discount"), "top", offers(s, u, "hot"));
        });
        s.on("unicomPackage", r -> offers(s, r.me(), "oneYuan"));
        s.on("hotStyle", r -> offers(s, r.me(), "hot"));
        s.on("theDiscount", r -> offers(s, r.me(), "discount"));
        s.on("unicomPictureList", r -> {
            r.me();
            return unicom(s).has("pictures") ? unicom(s).get("pictures").deepCopy() : new JsonArray();
        });
    }

    static void seed(StubServer s) {
        for (JsonObject d : list(s.data.get("users"))) {
            JsonObject u = createUser(s, str(d, "phone"), str(d, "password"), "1");
            for (String k : d.keySet())
                if (!k.equals("phone") && !k.equals("password")) u.add(k, d.get(k).deepCopy());
        }
    }

    // ------------------------------------------------------------------ helpers

    static JsonObject createUser(StubServer s, String phone, String password, String type) {
        String id = s.nextId("");
        JsonObject u = obj("id", id, "userId", id, "phone", phone, "password", password, "type", type, "status", "1",
                "level", "1", "nickName", phone.length() >= 4 ? "用户" + phone.substring(phone.length() - 4) : "用户" + id,
                "avatar", "", "sex", "", "birthDay", "", "signature", "", "realName", "", "idCard", "",
                "huanAcc", "xjp" + id, "huanPass", s.randomCode(10), "userCode", "XJ" + id, "promoteCode", uniquePromoteCode(s),
                "inviterId", "", "jpushId", "", "money", 0, "createTime", s.now());
        u.add("third", new JsonObject());
        u.add("commissions", new JsonArray());
        s.users.put(id, u);
        s.chat.registerUser(str(u, "huanAcc"), str(u, "huanPass"));
        for (JsonObject t : list(s.data.get("couponTemplates"))) if (bool(t, "onRegister")) Orders.giveCoupon(s, u, t);
        return u;
    }

    private static String uniquePromoteCode(StubServer s) {
        while (true) {
            String c = s.randomCode(6);
            if (byPromoteCode(s, c) == null) return c;
        }
    }

    static JsonObject login(StubServer s, JsonObject u, String type) {
        JsonObject info = userInfo(s, u);
        if ("2".equals(str(u, "status"))) return info;
        s.sessions.values().removeIf(id -> id.equals(str(u, "id")));
        String session = s.newSession();
        s.sessions.put(session, str(u, "id"));
        u.addProperty("type", type);
        info.addProperty("type", type);
        info.addProperty("sessionId", session);
        return info;
    }

    static JsonObject userInfo(StubServer s, JsonObject u) {
        JsonObject o = pick(u, "id", "userId", "phone", "nickName", "avatar", "sex", "birthDay", "signature", "realName",
                "idCard", "huanAcc", "huanPass", "status", "type", "level", "userCode", "promoteCode");
        String id = str(u, "id");
        o.addProperty("isCert", str(u, "idCard").isEmpty() ? "0" : "1");
        o.addProperty("faCount", s.favourites.getOrDefault(id, new ArrayList<>()).size());
        o.addProperty("coCount", filter(s.comments, c -> id.equals(str(c, "userId"))).size());
        o.addProperty("age", age(str(u, "birthDay")));
        boolean unpaid = false;
        for (JsonObject ord : s.orders.values())
            if (id.equals(str(ord, "userId")) && "0".equals(Orders.status(s, ord))) unpaid = true;
        o.addProperty("theOrder", unpaid);
        o.addProperty("vouchers", !filter(s.coupons.values(), c -> id.equals(str(c, "userId")) && "0".equals(Orders.couponStatus(s, c))).isEmpty());
        o.addProperty("unicomLogo", isUnicom(s, str(u, "phone")) ? 1 : 0);
        return o;
    }

    static JsonObject publicUser(JsonObject u) {
        JsonObject o = pick(u, "id", "userId", "userCode", "huanAcc", "avatar", "nickName", "signature", "sex");
        o.addProperty("age", age(str(u, "birthDay")));
        return o;
    }

    static String age(String birthDay) {
        long t = parseTime(birthDay);
        if (t < 0) return "";
        Calendar b = Calendar.getInstance(), n = Calendar.getInstance();
        b.setTimeInMillis(t);
        int a = n.get(Calendar.YEAR) - b.get(Calendar.YEAR);
        if (n.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR)) a--;
        return String.valueOf(Math.max(0, a));
    }

    static boolean isUnicom(StubServer s, String phone) {
        List<String> prefixes = new ArrayList<>();
        if (s.data.has("unicomPrefixes")) for (JsonElement e : s.data.getAsJsonArray("unicomPrefixes")) prefixes.add(e.getAsString());
        else prefixes = List.of(UNICOM_PREFIXES);
        for (String p : prefixes) if (phone.startsWith(p)) return true;
        return false;
    }

    static JsonObject byPhone(StubServer s, String phone) {
        for (JsonObject u : s.users.values()) if (phone.equals(str(u, "phone"))) return u;
        return null;
    }

    static JsonObject byPromoteCode(StubServer s, String code) {
        for (JsonObject u : s.users.values()) if (code.equalsIgnoreCase(str(u, "promoteCode"))) return u;
        return null;
    }

    static JsonObject byThird(StubServer s, String type, String account) {
        for (JsonObject u : s.users.values()) if (account.equals(third(u).get(type))) return u;
        return null;
    }

    private static java.util.Map<String, String> third(JsonObject u) {
        java.util.Map<String, String> m = new java.util.HashMap<>();
        for (String k : u.getAsJsonObject("third").keySet()) m.put(k, str(u.getAsJsonObject("third"), k));
        m.putIfAbsent("2", "");
        m.putIfAbsent("3", "");
        return m;
    }

    static List<JsonObject> invitees(StubServer s, JsonObject u) {
        return filter(s.users.values(), o -> str(u, "id").equals(str(o, "inviterId")));
    }

    private static String loginType(String t) {
        if (!t.equals("2") && !t.equals("3")) throw fail("登录类型错误");
        return t;
    }

    static String phone(String p) {
        if (!p.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        return p;
    }

    private static String password(String p) {
        if (p.isEmpty()) throw fail("密码不能为空");
        if (p.length() < 6 || p.length() > 16) throw fail("请输入6-16位数的密码");
        return p;
    }

    private static long captchaMs(StubServer s) {
        return (long) (s.setting("captchaMinutes", 10) * 60_000L);
    }

    private static JsonObject checkCode(StubServer s, String phone, String type, String code) {
        JsonObject c = s.captchas.get(phone + "|" + type);
        if (c == null) throw fail("请先获取验证码");
        if (s.now() - lng(c, "time") > captchaMs(s)) throw fail("验证码已过期，请重新获取");
        if (!str(c, "code").equals(code)) throw fail("验证码错误");
        return c;
    }

    private static JsonObject unicom(StubServer s) {
        return s.data.has("unicom") ? s.data.getAsJsonObject("unicom") : new JsonObject();
    }

    /** Unicom offers of one list, each built from the package or activity it names; type 1 = already bought. */
    private static JsonArray offers(StubServer s, JsonObject u, String listName) {
        JsonArray out = new JsonArray();
        for (JsonObject d : list(unicom(s).get(listName))) {
            String ref = str(d, "id");
            JsonObject p = s.packages.get(ref), a = s.activities.get(ref);
            JsonObject o = obj("id", ref, "category", p != null ? "套餐" : "活动", "theDiscount", num(d, "theDiscount") > 0 ? num(d, "theDiscount") : 1.0,
                    "packageGear", str(d, "packageGear"), "introduce", str(d, "introduce"));
            if (p != null) {
                o.addProperty("activityImg", str(p, "cover"));
                o.addProperty("activityName", str(p, "name"));
                o.addProperty("price", money(num(p, "price")));
                o.addProperty("marketPrice", str(p, "marketPrice"));
                o.addProperty("deductionPrice", str(p, "deductionPrice"));
                o.addProperty("childrenPrice", money(num(p, "childrenPrice")));
                o.addProperty("gatherAddress", str(p, "gatherAddress"));
                o.addProperty("linkSite", str(s.spots.get(str(p, "viewSpotId")), "linkSite"));
                if (str(d, "introduce").isEmpty()) o.addProperty("introduce", str(p, "specification"));
            } else if (a != null) {
                o.addProperty("activityImg", str(a, "image"));
                o.addProperty("activityName", str(a, "activityName"));
                o.addProperty("price", money(num(a, "price")));
                o.addProperty("marketPrice", str(a, "marketPrice"));
                o.addProperty("deductionPrice", str(a, "deductionPrice"));
                o.addProperty("childrenPrice", money(num(a, "childrenPrice")));
                o.addProperty("gatherAddress", str(a, "gatherAddress"));
                o.addProperty("linkSite", str(a, "linkUrl"));
                o.addProperty("startTime", str(a, "startTime"));
                if (str(d, "introduce").isEmpty()) o.addProperty("introduce", str(a, "content"));
            } else continue;
            boolean bought = false;
            for (JsonObject ord : s.orders.values())
                if (str(u, "id").equals(str(ord, "userId")) && ref.equals(str(ord, "packageId")) && bool(ord, "unicom")
                        && !Orders.isCancelled(s, ord)) bought = true;
            o.addProperty("type", bought ? 1 : 0);
            out.add(o);
        }
        return out;
    }
}
