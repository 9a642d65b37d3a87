// Stand-in for the app's backend (part of stubs/server): package/activity, bus and guide orders with their
// totals (checked against the catalogue), coupons, payment parameters, status changes over time, refunds
// and evaluations. Status values as the app reads them (widget/OrderBtn, model/push/BusOrder):
//   package 0 unpaid, 1 paid, 2 used (to evaluate), 3 evaluated, 4 cancelled;
//   bus 0 unpaid, 1 awaiting a driver (dispatched dispatchMinutes after payment), 8 driver accepted, 2 driving, 3 trip ended (to evaluate),
//       4 extra distance to pay, 5 extra paid, 6 evaluated, 7 cancelled;
//   guide 0 unpaid, 1 paid, 3 in progress, 4 to evaluate, 5 evaluated, 6 cancelled;
//   refundStatus 0 none, 1 refunding, 2 refused, 3 refunded.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static stubserver.StubServer.*;

final class Orders {
    private Orders() {
    }

    static void register(StubServer s) {
        // ---- coupons
        s.on("selectByUserIdAndType", r -> {
            String me = str(r.me(), "id"), type = r.s("type"), status = r.has("status") ? r.s("status") : "0";
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : s.coupons.values())
                if (me.equals(str(c, "userId")) && (type.isEmpty() || type.equals(str(c, "type"))) && status.equals(couponStatus(s, c)))
                    l.add(couponDto(s, c));
            return r.page(l);
        });
        s.on("selectByUserIdAndQuanTypeAndPackageId", r -> {
            String me = str(r.me(), "id"), quan = r.s("quanType"), pk = r.s("packageId");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : s.coupons.values())
                if (me.equals(str(c, "userId")) && "0".equals(couponStatus(s, c)) && quan.equals(str(c, "quanType"))
                        && (str(c, "packageId").isEmpty() || str(c, "packageId").equals(pk)))
                    l.add(couponDto(s, c));
            return r.page(l);
        });

        // ---- creating orders
        s.on("packageOrderCreate", r -> packageOrder(s, r, false));
        s.on("packageOrderCreate1", r -> {
            if (!r.body.has("packageId") && r.has("id"))
                return new JsonPrimitive(str(Catalog.spot(s, r.s("id")), "linkSite"));
            return packageOrder(s, r, true);
        });
        s.on("actionOrderCreate", r -> activityOrder(s, r));
        s.on("busOrderCreate", r -> {
            JsonObject me = r.me();
            certified(me);
            JsonObject trip = trip(s, r);
            double quote = Catalog.busQuote(s, r.s("seat"), r.d("mileage", 0), r.i("dayNum", 0));
            JsonObject o = newOrder(s, "car", me);
            for (String k : trip.keySet()) o.add(k, trip.get(k));
            double coupon = couponValue(s, me, r.s("userCouponId"), "4", "", o);
            boolean insured = r.has("insurance") && r.d("insurance", 0) > 0;
            double insurance = insured ? 2 * r.i("seat", 0) : 0;
            if (insured && !sameMoney(r.d("insurance", 0), insurance)) throw fail("保险金额有误");
            double total = insured ? (coupon >= quote ? 0 : quote - coupon) + insurance : coupon >= quote ? 1 : quote - coupon;
            if (!sameMoney(r.d("depositTotal", -1), total)) throw fail("订单金额有误，请重新下单");
            o.addProperty("contact", r.need("contact", "请输入姓名"));
            o.addProperty("mobile", Accounts.phone(r.s("mobile")));
            o.addProperty("busTotal", money(quote));
            o.addProperty("orderTotal", money(total));
            o.addProperty("insuranceTotal", insured ? money(insurance) : "");
            o.addProperty("finalMileage", str(trip, "mileage"));
            save(s, o);
            return new JsonPrimitive(str(o, "orderNo"));
        });
        s.on("getSubOrderByMainSubOrderNo", r -> {
            JsonObject me = r.me();
            JsonObject main = own(s, r.s("mainSubOrderNo"), me, "car");
            if (!"4".equals(status(s, main))) throw fail("该订单无需补款");
            for (JsonObject o : s.orders.values())
                if (str(main, "orderNo").equals(str(o, "mainSubOrderNo")) && !isCancelled(s, o)) return subOrderDto(o);
            JsonObject seat = null;
            for (JsonObject x : list(s.data.get("seats"))) if (str(x, "seat").equals(str(main, "seat"))) seat = x;
            double extra = round2(Math.max(0, num(main, "finalMileage") - num(main, "mileage")) * num(seat, "pricePerKm"));
            JsonObject sub = newOrder(s, "car", me, "PB");
            for (String k : new String[]{"cityId", "startAddr", "startLng", "startLat", "desCityId", "endAddr", "endLng", "endLat",
                    "mileage", "finalMileage", "startTime", "seat", "dayNum", "endTime", "startAddrTitle", "endAddrTitle",
                    "startCity", "endCity", "contact", "mobile", "driver", "driverStartTime", "driverEndTime"})
                if (main.has(k)) sub.add(k, main.get(k).deepCopy());
            sub.addProperty("busTotal", money(extra));
            sub.addProperty("orderTotal", money(Math.max(extra, 0.01)));
            sub.addProperty("mainSubOrderNo", str(main, "orderNo"));
            sub.addProperty("payUserId", str(main, "payUserId"));
            save(s, sub);
            main.addProperty("mainSubOrderNo", str(sub, "orderNo"));
            return subOrderDto(sub);
        });

        // ---- lists and details
        s.on("packageOrderList", r -> r.page(mine(s, r, "package", false)));
        s.on("payPackageOrderList", r -> r.page(mine(s, r, "package", true)));
        s.on("busOrderList", r -> r.page(mine(s, r, "car", false)));
        s.on("payBusOrderList", r -> r.page(mine(s, r, "car", true)));
        s.on("guideOrderList", r -> r.page(mine(s, r, "guide", false)));
        s.on("payGuideOrderList", r -> r.page(mine(s, r, "guide", true)));
        s.on("packageOrderDetail", r -> dto(s, own(s, r.s("orderNo"), r.me(), "package")));
        s.on("packageOrderDetail1", r -> dto(s, own(s, r.s("orderNo"), r.me(), "package")));
        s.on("busOrderDetail", r -> dto(s, own(s, r.s("orderNo"), r.me(), "car")));
        s.on("guideOrderDetail", r -> dto(s, own(s, r.s("orderNo"), r.me(), "guide")));

        // ---- payment
        s.on("aliPayOrderParam", r -> {
            JsonObject o = payable(s, r);
            // The sign is a fixed text here, unlike Alipay, which checks an RSA2 signature
            // computed over the other parameters; Alipay's app payment string also carries fields
            // such as app_id and biz_content, which this string leaves out.
            return new JsonPrimitive("out_trade_no=" + str(o, "orderNo") + "&total_amount=" + str(o, "orderTotal")
                    + "&subject=" + title(o) + "&notify_url=" + s.base() + "pay/notify&sign_type=RSA2&sign=stub");
        });
        s.on("weixinPayOrderParam", r -> {
            JsonObject o = payable(s, r);
            // The prepayid here is just the order number, and the appid, partnerid and sign are
            // fixed texts. In WeChat Pay, the prepayid comes back from its unified-order call, and
            // the sign is computed over the other fields.
            return new JsonPrimitive("{\"appid\":\"wxstub\",\"partnerid\":\"1000000001\",\"prepayid\":\"" + str(o, "orderNo")
                    + "\",\"packageValue\":\"Sign=WXPay\",\"noncestr\":\"" + s.randomCode(16) + "\",\"timestamp\":\""
                    + s.now() / 1000 + "\",\"sign\":\"stub\"}");
        });

        // ---- refunds and evaluations
        s.on("packageOrderRefund", r -> refund(s, r, "package", "1", "5"));
        s.on("busOrderRefund", r -> refund(s, r, "car", "1", "8"));
        s.on("guideOrderRefund", r -> refund(s, r, "guide", "1", "2"));
        s.on("commentOrder", r -> {
            JsonObject me = r.me();
            JsonObject o = s.orders.get(r.s("orderNo"));
            if (o == null || !str(me, "id").equals(str(o, "userId"))) throw fail("订单不存在");
            String kind = str(o, "kind");
            String expected = "package".equals(kind) ? "1" : "guide".equals(kind) ? "2" : "3";
            if (r.has("type") && !expected.equals(r.s("type"))) throw fail("订单类型有误");
            String content = r.need("content", "请输入评价内容");
            int star = r.i("star", 0);
            if (star < 1 || star > 5) throw fail("请选择星级");
            String st = status(s, o);
            boolean can = !"0".equals(str(o, "refundStatus")) ? false
                    : "package".equals(kind) ? "2".equals(st) : "guide".equals(kind) ? "4".equals(st) : "3".equals(st) || "5".equals(st);
            if (!can) throw fail("该订单暂不能评价");
            JsonArray imgs = new JsonArray();
            for (String k : new String[]{"img1", "img2", "img3"}) if (r.has(k)) imgs.add(r.s(k));
            JsonObject pk = s.packages.get(str(o, "packageId"));
            s.comments.add(obj("id", s.nextId("C"), "userId", str(me, "id"), "orderNo", str(o, "orderNo"), "kind", kind,
                    "viewSpotId", pk == null ? "" : str(pk, "viewSpotId"), "star", star, "content", content,
                    "commentImgList", imgs, "tags", r.s("tags"), "createTime", s.now()));
            o.addProperty("orderStatus", "package".equals(kind) ? "3" : "guide".equals(kind) ? "5" : "6");
            return new JsonObject();
        });
    }

    // ------------------------------------------------------------------ creating

    static JsonObject newOrder(StubServer s, String kind, JsonObject me) {
        return newOrder(s, kind, me, "package".equals(kind) ? "PK" : "car".equals(kind) ? "BC" : "GD");
    }

    static JsonObject newOrder(StubServer s, String kind, JsonObject me, String prefix) {
        return obj("orderNo", s.orderNo(prefix), "kind", kind, "userId", str(me, "id"), "payUserId", "", "orderStatus", "0",
                "refundStatus", "0", "createTime", s.now(), "payNo", "", "payTime", "", "couponTotal", "", "insuranceTotal", "",
                "userCouponId", "", "mainSubOrderNo", "", "theDiscount", 0);
    }

    /** Registers a new order and uses up its coupon. */
    static void save(StubServer s, JsonObject o) {
        s.orders.put(str(o, "orderNo"), o);
        JsonObject c = s.coupons.get(str(o, "userCouponId"));
        if (c != null) c.addProperty("status", "1");
    }

    static void cancel(StubServer s, JsonObject o) {
        String kind = str(o, "kind");
        o.addProperty("orderStatus", "package".equals(kind) ? "4" : "car".equals(kind) ? "7" : "6");
        JsonObject c = s.coupons.get(str(o, "userCouponId"));
        if (c != null && s.orders.containsKey(str(o, "orderNo"))) c.addProperty("status", "0");
    }

    private static void certified(JsonObject me) {
        if (str(me, "idCard").isEmpty()) throw fail("请先实名认证");
    }

    /** The value of the coupon named (0 if none), after checking it may pay for this order; noted on the order. */
    static double couponValue(StubServer s, JsonObject me, String couponId, String quanType, String packageId, JsonObject o) {
        if (couponId.isEmpty()) return 0;
        JsonObject c = s.coupons.get(couponId);
        if (c == null || !str(me, "id").equals(str(c, "userId"))) throw fail("优惠券不存在");
        if (!"0".equals(couponStatus(s, c))) throw fail("优惠券已使用或已过期");
        if (!quanType.equals(str(c, "quanType")) || !str(c, "packageId").isEmpty() && !str(c, "packageId").equals(packageId))
            throw fail("该优惠券不适用于此订单");
        o.addProperty("userCouponId", couponId);
        o.addProperty("couponTotal", money(num(c, "value")));
        return num(c, "value");
    }

    static double takeCoupon(StubServer s, JsonObject me, String couponId, String quanType, String packageId, JsonObject o) {
        return couponValue(s, me, couponId, quanType, packageId, o);
    }

    static void giveCoupon(StubServer s, JsonObject u, JsonObject t) {
        String id = s.nextId("Q");
        long now = s.now();
        s.coupons.put(id, obj("id", id, "no", "NO" + s.randomDigits(10), "userId", str(u, "id"), "value", money(num(t, "value")),
                "type", (int) num(t, "type"), "quanType", str(t, "quanType"), "packageId", str(t, "packageId"),
                "packageName", str(t, "packageName"), "createTime", now,
                "endTime", now + (long) (num(t, "days") > 0 ? num(t, "days") : 30) * 86_400_000L, "status", "0"));
    }

    static String couponStatus(StubServer s, JsonObject c) {
        String st = str(c, "status");
        return "0".equals(st) && lng(c, "endTime") < s.now() ? "2" : st;
    }

    private static JsonObject couponDto(StubServer s, JsonObject c) {
        JsonObject o = pick(c, "id", "no", "value", "type", "createTime", "endTime", "packageId", "packageName");
        o.addProperty("quanType", (int) num(c, "quanType"));
        o.addProperty("status", couponStatus(s, c));
        return o;
    }

    /** Checks a departure day (not before today, one of the listed days if any) and returns it. */
    static long startDay(StubServer s, String time, String shelvesTimes) {
        long t = needTime(time, "请选择出发时间");
        if (t < todayStart(s)) throw fail("出发时间不能早于今天");
        if (!shelvesTimes.isEmpty() && !Arrays.asList(shelvesTimes.split(",")).contains(fmt(t, "yyyy-MM-dd")))
            throw fail("请选择以下日期：" + shelvesTimes);
        return t;
    }

    private static long todayStart(StubServer s) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(s.now());
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Calendar days from the start's date to the end's date. */
    static int dayGap(long start, long end) {
        Calendar a = Calendar.getInstance(), b = Calendar.getInstance();
        a.setTimeInMillis(start);
        b.setTimeInMillis(end);
        int n = 0;
        while (a.get(Calendar.YEAR) < b.get(Calendar.YEAR) || a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR)) {
            a.add(Calendar.DAY_OF_YEAR, 1);
            n++;
        }
        return n;
    }

    private static void customers(String customers) {
        if (customers.isEmpty()) throw fail("请填写游客信息");
        Set<String> ids = new HashSet<>();
        int i = 0;
        for (String one : customers.split(";")) {
            if (one.trim().isEmpty()) continue;
            i++;
            String[] p = one.split(",");
            if (p.length < 2 || p[0].trim().isEmpty() || p[1].trim().isEmpty()) throw fail("游客" + i + "信息未填写完整");
            if (!ids.add(p[1].trim())) throw fail("游客身份证号重复");
        }
    }

    private static void unicomBuyer(StubServer s, JsonObject me, String refId) {
        if (!Accounts.isUnicom(s, str(me, "phone"))) throw fail("您不是联通套餐用户");
        for (JsonObject o : s.orders.values())
            if (str(me, "id").equals(str(o, "userId")) && refId.equals(str(o, "packageId")) && bool(o, "unicom") && !isCancelled(s, o))
                throw fail("您已经购买过此套餐了");
    }

    /** A package order from the order screen (or, party=true, one person from a party's web page). */
    private static JsonElement packageOrder(StubServer s, StubServer.Req r, boolean party) {
        JsonObject me = r.me();
        JsonObject p = Catalog.pkg(s, r.s("packageId"));
        JsonObject dto = Catalog.packageDto(s, p);
        JsonObject o = newOrder(s, "package", me);
        customers(r.s("customers"));
        int adults = r.i("buyNum", party ? 1 : 0), kids = r.i("childrenNum", 0);
        if (adults < 0 || kids < 0 || adults + kids == 0) throw fail("请选择购买数量");
        boolean bulk = num(p, "bulkAttribute") == 1;
        String start = "";
        if (!party) {
            certified(me);
            start = fmt(startDay(s, r.s("startTime"), str(p, "shelvesTimes")));
        }
        boolean unicom = "套餐".equals(r.s("category")) || r.has("theDiscount");
        if (unicom) unicomBuyer(s, me, str(p, "id"));
        double coupon = couponValue(s, me, r.s("userCouponId"), str(dto, "type"), str(p, "id"), o);
        double disc = r.has("theDiscount") ? r.d("theDiscount", 1) : 1;
        if (disc <= 0 || disc > 1) throw fail("折扣有误");
        double unit = num(p, "price") * disc, childUnit = num(p, "childrenPrice");
        int units = bulk ? 1 : adults, childUnits = bulk ? 0 : kids;
        double kidsTotal = round2(childUnits * childUnit);
        double sent = r.d("orderTotal", -1);
        Double matched = null;
        // with a deduction price the first adult pays it (the app applies it unless the offer is "今日爆款")
        for (boolean deduct : new boolean[]{false, true}) {
            if (deduct && (str(p, "deductionPrice").isEmpty() || units == 0)) continue;
            int n = deduct ? units - 1 : units;
            double adult = n * unit;
            adult = coupon >= adult ? 0 : adult - coupon;
            double total = round2(adult + kidsTotal + (deduct ? num(p, "deductionPrice") : 0));
            if (total == 0) total = 1;
            double expect = party ? total : total - kidsTotal;
            if (sameMoney(sent, expect) && (matched == null || deduct == unicom)) matched = total;
        }
        if (matched == null) throw fail("订单金额有误，请重新下单");
        if (!party && !sameMoney(r.d("childrenPrice", 0), kids * childUnit)) throw fail("儿童金额有误，请重新下单");
        double insurance = r.d("insurance", 0);
        if (insurance > 0 && !sameMoney(insurance, 2 * r.s("customers").split(";").length)) throw fail("保险金额有误");
        o.addProperty("packageId", str(p, "id"));
        o.addProperty("packageName", str(p, "name"));
        o.addProperty("cover", str(p, "cover"));
        o.addProperty("viewSpotId", str(p, "viewSpotId"));
        o.addProperty("gatherAddress", str(p, "gatherAddress"));
        o.addProperty("customers", r.s("customers"));
        o.addProperty("startTime", start);
        o.addProperty("startDay", start.length() >= 10 ? start.substring(0, 10) : "");
        o.addProperty("buyNum", adults);
        o.addProperty("childrenNum", kids);
        o.addProperty("num", String.valueOf(adults + kids));
        o.addProperty("insuranceTotal", insurance > 0 ? money(insurance) : "");
        o.addProperty("orderTotal", money(matched + insurance));
        o.addProperty("theDiscount", disc < 1 ? disc : 0);
        o.addProperty("unicom", unicom);
        o.addProperty("remark", party ? "套餐派对" : unicom && "套餐".equals(r.s("category")) ? "联通专属(套餐)" : "套餐");
        save(s, o);
        return new JsonPrimitive(str(o, "orderNo"));
    }

    /** Adult total of an activity as the app prices it: group tiers, or count × price × discount. */
    static double checkActivityTotal(JsonObject a, int adults, double sent, boolean category, double discount) {
        double price = num(a, "price");
        List<Double> candidates = new ArrayList<>();
        if (discount < 1) candidates.add(round2(adults * price * discount));
        for (boolean oneYuan : new boolean[]{false, true}) {
            int n = oneYuan ? adults - 1 : adults;
            if (n < 0) continue;
            double f = n < 10 ? 1 : n < 100 ? 0.95 : n < 300 ? 0.9 : 0.85;
            candidates.add(round2(n * price * f + (oneYuan ? 1 : 0)));
        }
        if (category && adults > 0) candidates.add(0, round2((adults - 1) * price + num(a, "deductionPrice")));
        for (double c : candidates) if (sameMoney(c, sent)) return c;
        throw fail("订单金额有误，请重新下单");
    }

    private static JsonElement activityOrder(StubServer s, StubServer.Req r) {
        JsonObject me = r.me();
        JsonObject a = Catalog.activity(s, r.s("packageId"));
        certified(me);
        customers(r.s("customers"));
        int adults = r.i("buyNum", 0), kids = r.i("childrenNum", 0);
        if (adults < 0 || kids < 0 || adults + kids == 0) throw fail("请选择购买数量");
        double disc = r.has("theDiscount") ? r.d("theDiscount", 1) : 1;
        if (disc <= 0 || disc > 1) throw fail("折扣有误");
        boolean unicom = "活动".equals(r.s("category")) || disc < 1;
        if (unicom) unicomBuyer(s, me, str(a, "id"));
        String start = "";
        if (r.has("startTime")) {
            long t = startDay(s, r.s("startTime"), str(a, "shelvesTimes"));
            long end = parseTime(str(a, "endTime"));
            if (end > 0 && t > end) throw fail("出发时间不能晚于" + str(a, "endTime"));
            start = fmt(t);
        }
        JsonObject o = newOrder(s, "package", me);
        double adult = checkActivityTotal(a, adults, r.d("orderTotal", -1), "活动".equals(r.s("category")), disc);
        double coupon = couponValue(s, me, r.has("couponId") ? r.s("couponId") : r.s("userCouponId"), "7", str(a, "id"), o);
        double kidsTotal = r.has("childrenPrice") ? r.d("childrenPrice", 0) : 0;
        if (!sameMoney(kidsTotal, kids * num(a, "childrenPrice"))) throw fail("儿童金额有误，请重新下单");
        double total = round2((coupon >= adult ? 1 : adult - coupon) + kidsTotal);
        o.addProperty("packageId", str(a, "id"));
        o.addProperty("packageName", str(a, "activityName"));
        o.addProperty("cover", str(a, "image"));
        o.addProperty("gatherAddress", r.has("gatherAddress") ? r.s("gatherAddress") : str(a, "gatherAddress"));
        o.addProperty("customers", r.s("customers"));
        o.addProperty("startTime", start);
        o.addProperty("startDay", start.length() >= 10 ? start.substring(0, 10) : "");
        o.addProperty("buyNum", adults);
        o.addProperty("childrenNum", kids);
        o.addProperty("num", String.valueOf(adults + kids));
        o.addProperty("orderTotal", money(total));
        o.addProperty("theDiscount", disc < 1 ? disc : 0);
        o.addProperty("unicom", unicom);
        o.addProperty("activity", true);
        o.addProperty("remark", "活动".equals(r.s("category")) ? "联通专属(活动)" : "活动");
        save(s, o);
        return new JsonPrimitive(str(o, "orderNo"));
    }

    /** The trip fields of a bus order, checked (addresses, seat, times, lead time, days). */
    static JsonObject trip(StubServer s, StubServer.Req r) {
        String from = r.need("startAddr", "请选择出发地"), to = r.need("endAddr", "请选择目的地");
        int seat = r.i("seat", 0);
        long start = needTime(r.s("startTime"), "请选择出发时间"), end = needTime(r.s("endTime"), "请选择返程时间");
        long lead = seat > 7 ? 24 * 3600_000L : 3600_000L;
        if (start < s.now() + lead - 60_000L)
            throw fail(seat > 7 ? "七座以上车辆必须提前24小时预订" : "车辆必须提前1小时预订");
        if (end <= start) throw fail("返程时间必须晚于出发时间");
        int days = dayGap(start, end) + 1;
        if (r.i("dayNum", days) != days) throw fail("用车天数有误");
        if (r.d("mileage", 0) <= 0) throw fail("请先设置出发地和目的地");
        JsonObject t = new JsonObject();
        for (String k : new String[]{"cityId", "startLng", "startLat", "desCityId", "endLng", "endLat", "mileage", "seat",
                "startAddrTitle", "endAddrTitle"})
            t.addProperty(k, r.s(k));
        t.addProperty("startAddr", from);
        t.addProperty("endAddr", to);
        t.addProperty("startTime", fmt(start));
        t.addProperty("endTime", fmt(end));
        t.addProperty("dayNum", days);
        t.addProperty("startCity", cityName(s, r.s("cityId"), from));
        t.addProperty("endCity", cityName(s, r.s("desCityId"), to));
        return t;
    }

    private static String cityName(StubServer s, String id, String fallback) {
        for (JsonObject c : list(s.data.get("cities"))) if (id.equals(str(c, "id"))) return str(c, "name");
        return fallback.contains("-") ? fallback.substring(0, fallback.indexOf('-')) : fallback;
    }

    // ------------------------------------------------------------------ status over time

    static boolean isCancelled(StubServer s, JsonObject o) {
        String st = status(s, o), kind = str(o, "kind");
        return "package".equals(kind) ? "4".equals(st) : "car".equals(kind) ? "7".equals(st) : "6".equals(st);
    }

    static boolean isPaid(StubServer s, JsonObject o) {
        return !"0".equals(status(s, o)) && !isCancelled(s, o) && !"3".equals(str(o, "refundStatus"));
    }

    /** The order's status after moving it on with time: unpaid orders expire, trips start and end, refunds complete. */
    static String status(StubServer s, JsonObject o) {
        long now = s.now();
        String st = str(o, "orderStatus"), kind = str(o, "kind");
        if ("0".equals(st)) {
            if (now - lng(o, "createTime") > (long) (s.setting("unpaidMinutes", 30) * 60_000L)) cancel(s, o);
            return str(o, "orderStatus");
        }
        if ("1".equals(str(o, "refundStatus"))) {
            if (now - lng(o, "refundTime") > (long) (s.setting("refundMinutes", 30) * 60_000L)) {
                o.addProperty("refundStatus", "3");
                s.message(str(o, "userId"), "退款", "订单" + str(o, "orderNo") + "退款成功");
            }
            return st;
        }
        if (!"0".equals(str(o, "refundStatus"))) return st;
        long start = parseTime(str(o, "startTime")), end = parseTime(str(o, "endTime"));
        if ("package".equals(kind)) {
            if (("1".equals(st) || "5".equals(st)) && start > 0 && now >= start) st = "2";
        } else if ("car".equals(kind) && !str(o, "orderNo").startsWith("PB")) {
            if ("1".equals(st) && now - parseTime(str(o, "payTime")) >= (long) (s.setting("dispatchMinutes", 10) * 60_000L)) {
                List<JsonObject> drivers = list(s.data.get("drivers"));
                if (!drivers.isEmpty()) {
                    o.add("driver", copy(drivers.get(Math.abs(str(o, "orderNo").hashCode()) % drivers.size())));
                    st = "8";
                }
            }
            if ("8".equals(st) && start > 0 && now >= start) {
                st = "2";
                o.addProperty("driverStartTime", start / 1000);
            }
            if ("2".equals(st) && end > 0 && now >= end) {
                st = "3";
                o.addProperty("driverEndTime", end / 1000);
            }
        } else if ("guide".equals(kind)) {
            if ("1".equals(st) && start > 0 && now >= start) st = "3";
            if (("1".equals(st) || "3".equals(st)) && end > 0 && now >= end) st = "4";
        }
        o.addProperty("orderStatus", st);
        return st;
    }

    static boolean markPaid(StubServer s, String orderNo) {
        JsonObject o = s.orders.get(orderNo);
        if (o == null || !"0".equals(status(s, o))) return false;
        String kind = str(o, "kind");
        o.addProperty("orderStatus", str(o, "orderNo").startsWith("PB") ? "5" : "1");
        o.addProperty("payNo", "PAY" + s.randomDigits(16));
        o.addProperty("payTime", fmt(s.now()));
        JsonObject main = s.orders.get(str(o, "mainSubOrderNo"));
        if (main != null && str(o, "orderNo").startsWith("PB")) main.addProperty("orderStatus", "5");
        JsonObject u = s.users.get(str(o, "userId"));
        JsonObject inviter = s.users.get(str(u, "inviterId"));
        if ("package".equals(kind) && inviter != null) {
            double amount = round2(num(o, "orderTotal") * s.setting("commissionRate", 0.1));
            inviter.addProperty("money", round2(num(inviter, "money") + amount));
            inviter.getAsJsonArray("commissions").add(obj("inviteeId", str(u, "id"), "orderNo", orderNo, "amount", money(amount),
                    "time", s.now()));
            s.message(str(inviter, "id"), "推广收益", str(u, "nickName") + "购买了" + str(o, "packageName") + "，您获得￥" + money(amount));
        }
        s.message(str(o, "userId"), "支付", "订单" + orderNo + "支付成功：￥" + str(o, "orderTotal"));
        return true;
    }

    // ------------------------------------------------------------------ reading

    /** The order if it is of this kind and the caller placed it or was asked to pay it. */
    private static JsonObject own(StubServer s, String orderNo, JsonObject me, String kind) {
        JsonObject o = s.orders.get(orderNo);
        if (o == null || !kind.equals(str(o, "kind"))
                || !str(me, "id").equals(str(o, "userId")) && !str(me, "id").equals(str(o, "payUserId")))
            throw fail("订单不存在");
        status(s, o);
        return o;
    }

    private static List<JsonObject> mine(StubServer s, StubServer.Req r, String kind, boolean help) {
        String me = str(r.me(), "id"), tab = r.has("type") ? r.s("type") : "1";
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : reversed(new ArrayList<>(s.orders.values()))) {
            if (!kind.equals(str(o, "kind"))) continue;
            if (help ? !me.equals(str(o, "payUserId")) : !me.equals(str(o, "userId"))) continue;
            String st = status(s, o);
            boolean noRefund = "0".equals(str(o, "refundStatus"));
            Set<String> toPay = "car".equals(kind) ? Set.of("0", "4") : Set.of("0");
            Set<String> toUse = "package".equals(kind) ? Set.of("1", "5") : "car".equals(kind) ? Set.of("1", "8", "2") : Set.of("1", "2", "3");
            Set<String> toRate = "package".equals(kind) ? Set.of("2") : "car".equals(kind) ? Set.of("3", "5") : Set.of("4");
            boolean in;
            switch (tab) {
                case "3": in = noRefund && toPay.contains(st); break;
                case "2": in = noRefund && toUse.contains(st); break;
                case "4": in = !noRefund; break;
                case "5": in = noRefund && toRate.contains(st); break;
                default: in = true;
            }
            if (in) l.add(dto(s, o));
        }
        return l;
    }

    private static JsonObject dto(StubServer s, JsonObject o) {
        JsonObject d = copy(o);
        d.remove("unicom");
        d.addProperty("orderStatus", status(s, o));
        if ("package".equals(str(o, "kind"))) d.addProperty("createTime", fmt(lng(o, "createTime")));
        if ("car".equals(str(o, "kind"))) {
            d.addProperty("driverStartTime", lng(o, "driverStartTime"));
            d.addProperty("driverEndTime", lng(o, "driverEndTime"));
            if (!o.has("driver")) d.add("driver", null);
        }
        return d;
    }

    private static JsonObject subOrderDto(JsonObject o) {
        JsonObject d = pick(o, "orderNo", "mainSubOrderNo", "orderTotal", "busTotal", "orderStatus", "refundStatus", "payNo",
                "payTime", "userId", "couponTotal", "insuranceTotal", "payUserId");
        d.addProperty("subOrderNo", str(o, "orderNo"));
        d.addProperty("createTime", fmt(lng(o, "createTime")));
        return d;
    }

    private static String title(JsonObject o) {
        if (o.has("packageName")) return str(o, "packageName").replaceAll("[&=]", " ");
        if (o.has("guide")) return "导游服务";
        return "租车服务";
    }

    /** The order named, if the caller may pay it now. */
    private static JsonObject payable(StubServer s, StubServer.Req r) {
        JsonObject me = r.me();
        JsonObject o = s.orders.get(r.need("orderNo", "订单编号为空"));
        if (o == null) throw fail("订单不存在");
        String payer = str(o, "payUserId").isEmpty() ? str(o, "userId") : str(o, "payUserId");
        if (!str(me, "id").equals(payer)) throw fail(str(me, "id").equals(str(o, "userId")) ? "该订单已由好友代付" : "订单不存在");
        String st = status(s, o);
        if (isCancelled(s, o)) throw fail("订单已取消");
        if ("4".equals(st) && "car".equals(str(o, "kind"))) throw fail("请支付补款订单");
        if (!"0".equals(st)) throw fail("订单已支付");
        return o;
    }

    private static JsonElement refund(StubServer s, StubServer.Req r, String kind, String... allowed) {
        JsonObject me = r.me();
        JsonObject o = s.orders.get(r.s("orderNo"));
        if (o == null || !kind.equals(str(o, "kind")) || !str(me, "id").equals(str(o, "userId"))) throw fail("订单不存在");
        String st = status(s, o);
        if (!"0".equals(str(o, "refundStatus"))) throw fail("该订单已申请过退款");
        if (!Arrays.asList(allowed).contains(st)) throw fail("该订单当前状态不能退款");
        o.addProperty("refundStatus", "1");
        o.addProperty("refundTime", s.now());
        s.message(str(me, "id"), "退款", "订单" + str(o, "orderNo") + "已申请退款");
        return new JsonPrimitive("申请退款成功");
    }
}
