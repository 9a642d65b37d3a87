// Stand-in for the app's backend (part of stubs/server): the catalogue seeded from the data file (cities,
// scenic spots and farms, packages, banners, party themes and tags, activities, products, guides, bus
// seats and prices) plus favourites and comments. Rules written from the app's callers.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.*;

final class Catalog {
    private Catalog() {
    }

    static final String[] SPOT_TYPES = {"", "景点", "农庄", "旅居"};

    static void seed(StubServer s) {
        for (JsonObject o : list(s.data.get("spots"))) s.spots.put(str(o, "id"), copy(o));
        for (JsonObject o : list(s.data.get("packages"))) s.packages.put(str(o, "id"), copy(o));
        for (JsonObject o : list(s.data.get("activities"))) s.activities.put(str(o, "id"), copy(o));
        for (JsonObject o : list(s.data.get("guides"))) s.guides.put(str(o, "id"), copy(o));
        for (JsonObject o : list(s.data.get("comments"))) s.comments.add(copy(o));
    }

    static void register(StubServer s) {
        s.on("viewSpotPackage", r -> s.data.has("cities") ? s.data.get("cities").deepCopy() : new JsonArray());

        // ---- scenic spots, farms, living
        s.on("recommendViewSpotList", r -> r.page(spotList(s, r, sp -> !sp.has("recommend") || bool(sp, "recommend"))));
        s.on("recommendedViewSpot", r -> r.page(spotList(s, r, sp -> true)));
        s.on("viewspotPage", r -> {
            int type = r.i("type", 0);
            String kw = r.s("kw");
            return r.page(spotList(s, r, sp -> (type == 0 || (int) num(sp, "type") == type) && str(sp, "name").contains(kw)));
        });
        s.on("viewspotDetail", r -> {
            JsonObject sp = spot(s, r.s("viewSpotId"));
            JsonObject o = spotDto(s, sp, r.d("lat", 0), r.d("lng", 0));
            o.add("imgList", sp.has("imgList") ? sp.get("imgList").deepCopy() : new JsonArray());
            List<JsonObject> cs = reversed(filter(s.comments, c -> str(sp, "id").equals(str(c, "viewSpotId"))));
            JsonArray cl = new JsonArray();
            for (JsonObject c : cs.subList(0, Math.min(3, cs.size()))) cl.add(commentDto(s, c));
            o.add("commentList", cl);
            o.add("packages", packagesOf(s, str(sp, "id")));
            JsonObject me = r.meOrNull();
            o.addProperty("inFavorite", me != null && favs(s, me).contains(str(sp, "id")) ? 1 : 0);
            return o;
        });
        s.on("getViewSpotPackage", r -> packagesOf(s, spot(s, r.s("id")).get("id").getAsString()));
        s.on("packageDetail", r -> packageDto(s, pkg(s, r.s("packageId"))));
        s.on("fecthPackageDeatil", r -> packageDto(s, pkg(s, r.s("id"))));
        s.on("packageList", r -> r.page(allPackages(s)));
        s.on("recommendPackageList", r -> r.page(allPackages(s)));
        s.on("returnLikeSite", r -> new JsonPrimitive(str(spot(s, r.s("id")), "linkSite")));
        s.on("returnLikeSite1", r -> new JsonPrimitive(str(spot(s, r.s("id")), "linkSite")));
        s.on("getPackageUrl", r -> new JsonPrimitive(linkOf(s, r.need("id", "id为空"))));
        s.on("getPackageUrl1", r -> {
            String url = linkOf(s, r.need("id", "id为空"));
            return r.has("tag") ? new JsonPrimitive(url) : obj("body", url);
        });
        s.on("getLabelList", r -> {
            JsonArray a = new JsonArray();
            for (int i = 1; i < SPOT_TYPES.length; i++) a.add(obj("id", String.valueOf(i), "name", SPOT_TYPES[i]));
            return a;
        });

        // ---- favourites
        s.on("collectPackage", r -> {
            List<String> f = favs(s, r.me());
            String id = str(spot(s, r.s("viewSpotId")), "id");
            if (f.contains(id)) throw fail("已经收藏过了");
            f.add(id);
            return new JsonObject();
        });
        s.on("cancelCollectPackage", r -> {
            List<String> f = favs(s, r.me());
            if (!f.remove(r.s("viewSpotId"))) throw fail("尚未收藏");
            return new JsonObject();
        });
        s.on("collectList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (String id : reversed(favs(s, r.me()))) {
                JsonObject sp = s.spots.get(id);
                if (sp != null) l.add(obj("id", id, "name", str(sp, "name"), "cover", str(sp, "cover")));
            }
            return r.page(l);
        });

        // ---- comments
        s.on("viewSpotOrderComment", r -> {
            String id = str(spot(s, r.s("viewSpotId")), "id");
            int type = r.i("type", 0);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : reversed(s.comments)) {
                if (!id.equals(str(c, "viewSpotId"))) continue;
                int star = (int) num(c, "star");
                if (type == 5 && star < 4 || type == 3 && (star < 2 || star > 3) || type == 1 && star > 1) continue;
                l.add(commentDto(s, c));
            }
            return r.page(l);
        });
        s.on("commentList", r -> {
            String me = str(r.me(), "id");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : reversed(s.comments)) if (me.equals(str(c, "userId"))) l.add(commentDto(s, c));
            return r.page(l);
        });

        // ---- banners, party themes and tags
        s.on("bannerList", r -> banners(s, r.s("tag")));
        s.on("partyBannerList", r -> banners(s, "party:" + r.s("id")));
        s.on("partyBannerList1", r -> banners(s, "party:" + r.s("id")));
        s.on("partyTagBannerList", r -> banners(s, "party:" + (r.has("tag") ? r.s("tag") : r.s("id"))));
        s.on("commonBnnaerList", r -> banners(s, "party:" + r.s("toId")));
        s.on("getActivityList", r -> {
            String city = r.s("cityId");
            return arr(filter(list(s.data.get("partyThemes")), t -> str(t, "cityId").isEmpty() || str(t, "cityId").equals(city)));
        });
        s.on("partyLabelList", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject t : list(s.data.get("partyTags")))
                a.add(obj("id", (int) num(t, "id"), "name", str(t, "name"), "pid", r.s("pid")));
            return a;
        });
        s.on("labelList", r -> {
            JsonArray a = new JsonArray();
            String type = r.has("type") ? r.s("type") : "1";
            List<JsonObject> src = "1".equals(type) ? list(s.data.get("partyTags")) : list(s.data.get("evaluateTags"));
            for (JsonObject t : src) a.add(obj("id", str(t, "id"), "name", str(t, "name"), "select", false));
            return a;
        });
        s.on("getLabel", r -> {
            JsonArray vo = new JsonArray();
            for (JsonObject t : list(s.data.get("evaluateTags"))) vo.add(obj("id", str(t, "id"), "name", str(t, "name"), "select", false));
            JsonArray a = new JsonArray();
            a.add(obj("id", r.has("type") ? r.s("type") : "2", "name", "评价标签", "saleVo", vo));
            return a;
        });

        // ---- activities
        s.on("sales", r -> {
            String theme = r.s("partiesId");
            JsonArray a = new JsonArray();
            for (JsonObject p : list(s.data.get("products")))
                if (str(p, "themeId").isEmpty() || str(p, "themeId").equals(theme))
                    a.add(obj("id", str(p, "id"), "proName", str(p, "proName")));
            return a;
        });
        s.on("recommended", r -> activityList(s, r, -1));
        s.on("theSurrounding", r -> activityList(s, r, 0));
        s.on("domestic", r -> activityList(s, r, 1));
        s.on("foreign", r -> activityList(s, r, 2));
        s.on("activitySearch", r -> {
            String name = r.need("name", "请输入关键字");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : s.activities.values()) if (str(a, "activityName").contains(name)) l.add(activityDto(s, a));
            return r.page(l);
        });
        s.on("activityDetails", r -> activityDto(s, activity(s, r.s("id"))));
        s.on("getParytPackageInfoById", r -> {
            String id = r.s("id");
            if (s.activities.containsKey(id)) return activityDto(s, s.activities.get(id));
            return packageDto(s, pkg(s, id));
        });

        // ---- guides, bus seats and prices
        s.on("guidePage", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : s.guides.values()) l.add(copy(g));
            return r.page(l);
        });
        s.on("seatList", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject seat : list(s.data.get("seats"))) a.add(pick(seat, "id", "seat"));
            return a;
        });
        s.on("busOrderDeposit", r -> new JsonPrimitive(money(busQuote(s, r.s("seat"), r.d("mileage", 0), r.i("dayNum", 0)))));
    }

    // ------------------------------------------------------------------ lookups and DTOs

    static JsonObject spot(StubServer s, String id) {
        JsonObject sp = s.spots.get(id);
        if (sp == null) throw fail("景点不存在");
        return sp;
    }

    static JsonObject pkg(StubServer s, String id) {
        JsonObject p = s.packages.get(id);
        if (p == null) throw fail("套餐不存在");
        return p;
    }

    static JsonObject activity(StubServer s, String id) {
        JsonObject a = s.activities.get(id);
        if (a == null) throw fail("活动不存在");
        return a;
    }

    static List<String> favs(StubServer s, JsonObject u) {
        return s.favourites.computeIfAbsent(str(u, "id"), k -> new ArrayList<>());
    }

    private static JsonArray banners(StubServer s, String key) {
        JsonObject b = s.data.has("banners") ? s.data.getAsJsonObject("banners") : new JsonObject();
        return b.has(key) ? b.get(key).deepCopy().getAsJsonArray() : new JsonArray();
    }

    /** The web page of a banner, activity or package (its spot's page). */
    private static String linkOf(StubServer s, String id) {
        JsonObject b = s.data.has("banners") ? s.data.getAsJsonObject("banners") : new JsonObject();
        for (String k : b.keySet()) for (JsonObject x : list(b.get(k))) if (id.equals(str(x, "id")) && !str(x, "linkUrl").isEmpty()) return str(x, "linkUrl");
        if (s.activities.containsKey(id)) return str(s.activities.get(id), "linkUrl");
        JsonObject p = pkg(s, id);
        return str(s.spots.get(str(p, "viewSpotId")), "linkSite");
    }

    /** Tickets sold for a spot's packages: the seeded figure plus every paid, unrefunded order. */
    static int sold(StubServer s, String spotId, String activityId) {
        int n = 0;
        for (JsonObject o : s.orders.values()) {
            if (!"package".equals(str(o, "kind")) || !Orders.isPaid(s, o)) continue;
            JsonObject p = s.packages.get(str(o, "packageId"));
            boolean hit = activityId != null ? activityId.equals(str(o, "packageId")) : p != null && spotId.equals(str(p, "viewSpotId"));
            if (hit) n += (int) (num(o, "buyNum") + num(o, "childrenNum"));
        }
        return n;
    }

    static JsonObject spotDto(StubServer s, JsonObject sp, double lat, double lng) {
        String id = str(sp, "id");
        int max = (int) num(sp, "maxNum"), used = (int) num(sp, "usedNum") + sold(s, id, null);
        double price = num(sp, "defaultPrice");
        for (JsonObject p : s.packages.values())
            if (id.equals(str(p, "viewSpotId")) && (price == 0 || num(p, "price") < price)) price = num(p, "price");
        double km = distanceKm(lat, lng, num(sp, "lat"), num(sp, "lng"));
        int comments = filter(s.comments, c -> id.equals(str(c, "viewSpotId"))).size();
        JsonObject o = pick(sp, "id", "name", "cover", "specification", "linkSite", "address", "cityId", "lat", "lng");
        o.addProperty("NAME", str(sp, "name"));
        o.addProperty("type", (int) num(sp, "type"));
        o.addProperty("defaultPrice", money(price));
        o.addProperty("maxNum", max);
        o.addProperty("usedNum", used);
        o.addProperty("restNum", Math.max(0, max - used));
        o.addProperty("rate", rate(s, sp));
        o.addProperty("commentNum", comments);
        o.addProperty("distance", km < 0 ? "" : String.format("%.1fkm", km));
        return o;
    }

    /** The seeded rate averaged with the stars of the spot's comments. */
    static String rate(StubServer s, JsonObject sp) {
        double sum = num(sp, "rate") > 0 ? num(sp, "rate") : 5;
        int n = 1;
        for (JsonObject c : s.comments)
            if (str(sp, "id").equals(str(c, "viewSpotId"))) {
                sum += num(c, "star");
                n++;
            }
        return String.format("%.1f", sum / n);
    }

    private static List<JsonObject> spotList(StubServer s, StubServer.Req r, java.util.function.Predicate<JsonObject> p) {
        String city = r.s("cityId");
        double lat = r.d("lat", 0), lng = r.d("lng", 0);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject sp : s.spots.values())
            if ((city.isEmpty() || city.equals(str(sp, "cityId"))) && p.test(sp)) l.add(spotDto(s, sp, lat, lng));
        if (lat != 0 || lng != 0)
            l.sort(Comparator.comparingDouble(o -> distanceKm(lat, lng, num(o, "lat"), num(o, "lng"))));
        return l;
    }

    static JsonObject packageDto(StubServer s, JsonObject p) {
        JsonObject o = copy(p);
        JsonObject sp = s.spots.get(str(p, "viewSpotId"));
        o.addProperty("type", sp == null ? "1" : String.valueOf((int) num(sp, "type")));
        o.addProperty("price", money(num(p, "price")));
        o.addProperty("childrenPrice", money(num(p, "childrenPrice")));
        if (!p.has("marketPrice")) o.addProperty("marketPrice", money(num(p, "price")));
        if (!p.has("deductionPrice")) o.addProperty("deductionPrice", "");
        if (!p.has("shelvesTimes")) o.addProperty("shelvesTimes", "");
        o.addProperty("minNum", Math.max(1, (int) num(p, "minNum")));
        o.addProperty("bulkAttribute", (int) num(p, "bulkAttribute"));
        o.addProperty("bus", p.has("bus") ? (int) num(p, "bus") : 1);
        if (sp != null && !p.has("rate")) o.addProperty("rate", rate(s, sp));
        if (sp != null) o.addProperty("viewSpotName", str(sp, "name"));
        return o;
    }

    private static JsonArray packagesOf(StubServer s, String spotId) {
        JsonArray a = new JsonArray();
        for (JsonObject p : s.packages.values()) if (spotId.equals(str(p, "viewSpotId"))) a.add(packageDto(s, p));
        return a;
    }

    private static List<JsonObject> allPackages(StubServer s) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : s.packages.values()) l.add(packageDto(s, p));
        return l;
    }

    static JsonObject activityDto(StubServer s, JsonObject a) {
        JsonObject o = copy(a);
        o.addProperty("partiesId", (int) num(a, "region"));
        o.addProperty("num", (int) num(a, "num") + sold(s, null, str(a, "id")));
        o.addProperty("price", money(num(a, "price")));
        o.addProperty("childrenPrice", money(num(a, "childrenPrice")));
        o.addProperty("bus", a.has("bus") ? (int) num(a, "bus") : 1);
        for (String k : new String[]{"deductionPrice", "shelvesTimes", "gatherAddress", "endTime", "startTime", "title", "content", "linkUrl"})
            if (!a.has(k)) o.addProperty(k, "");
        if (!a.has("activityImg")) o.addProperty("activityImg", str(a, "image"));
        return o;
    }

    private static JsonArray activityList(StubServer s, StubServer.Req r, int region) {
        String theme = r.s("partiesId"), city = r.s("cityId"), pro = r.s("proId"), sort = r.s("type");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : s.activities.values()) {
            if (!theme.isEmpty() && !str(a, "themeId").isEmpty() && !theme.equals(str(a, "themeId"))) continue;
            if (region >= 0 && (int) num(a, "region") != region) continue;
            if (region == 0 && !city.isEmpty() && !str(a, "cityId").isEmpty() && !city.equals(str(a, "cityId"))) continue;
            if (!pro.isEmpty() && !pro.equals(str(a, "proId"))) continue;
            l.add(activityDto(s, a));
        }
        if ("1".equals(sort)) l.sort(Comparator.comparingDouble(o -> num(o, "price")));
        else if ("2".equals(sort)) l.sort(Comparator.comparingDouble(o -> -num(o, "num")));
        return r.page(l);
    }

    static JsonObject commentDto(StubServer s, JsonObject c) {
        JsonObject u = s.users.containsKey(str(c, "userId")) ? s.users.get(str(c, "userId")) : c;
        JsonObject o = pick(c, "id", "content", "star", "orderNo", "viewSpotId", "commentImgList", "tags");
        o.addProperty("nickName", str(u, "nickName"));
        o.addProperty("avatar", str(u, "avatar"));
        o.addProperty("createTime", fmt(lng(c, "createTime"), "yyyy-MM-dd HH:mm"));
        return o;
    }

    /** Bus hire price: per-day rate × days + per-km rate × km, from the seat's row in the data file. */
    static double busQuote(StubServer s, String seat, double mileage, int days) {
        JsonObject row = null;
        for (JsonObject x : list(s.data.get("seats"))) if (str(x, "seat").equals(seat)) row = x;
        if (row == null) throw fail("没有该车型");
        if (mileage <= 0) throw fail("请先设置出发地和目的地");
        if (days < 1) throw fail("请选择用车时间");
        return round2(num(row, "pricePerDay") * days + num(row, "pricePerKm") * mileage);
    }

    static JsonElement cityOfCode(StubServer s, String code) {
        for (JsonObject c : list(s.data.get("cities"))) if (code.equals(str(c, "code"))) return c.get("id");
        return null;
    }
}
