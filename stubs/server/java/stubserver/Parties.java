// Stand-in for the app's backend (part of stubs/server): parties, which are chat groups (create, edit, join,
// leave, members, notices), party lists by theme, and the party payment collections (package, bus, guide,
// activity) that members pay their share of. Rules written from the app's callers.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.*;

/**
 * Registers request handlers on the shared StubServer that keep parties as JsonObjects in
 * s.parties, each holding an ownerId, a members array of user ids and a notices array. join and
 * leave change that array and the s.chat group together. Owner-only actions compare ownerId with
 * the caller's id. Collections are stored in s.collections under an order number, with a type from
 * 1 to 4 that indexes COLLECTION_TYPES. Members pay their part through share, which builds an
 * order in s.orders, takes a coupon only when no friend pays, and cancels that member's earlier
 * share of the same collection whose status is 0.
 */
final class Parties {
    private Parties() {
    }

    static final String[] COLLECTION_TYPES = {"", "package", "car", "guide", "activity"};

    static void register(StubServer s) {
        s.on("createParty", r -> {
            JsonObject p = create(s, r.me(), r.body);
            return new JsonPrimitive(str(p, "groupId"));
        });

        s.on("editParty", r -> {
            JsonObject me = r.me();
            JsonObject p = party(s, r.s("partyId"));
            if (!str(p, "ownerId").equals(str(me, "id"))) throw fail("只有群主可以修改派对");
            check(s, r.body, false);
            for (String k : new String[]{"title", "cover", "description", "tripMode"}) p.addProperty(k, r.s(k));
            p.addProperty("tag", r.s("tag"));
            p.addProperty("tagName", tagName(s, r.s("tag")));
            return new JsonObject();
        });

        s.on("partyDetail", r -> detail(s, byGroup(s, r.need("groupId", "派对信息错误"))));

        s.on("partyUserList", r -> users(s, byGroup(s, r.need("groupId", "派对信息错误"))));

        s.on("getUserIsInParty", r -> new JsonPrimitive(isMember(byGroup(s, r.need("groupId", "派对信息错误")), r.me()) ? "1" : "0"));

        s.on("sendApply", r -> {
            JsonObject me = r.me(), p = party(s, r.s("partyId"));
            if (isMember(p, me)) throw fail("您已经在该派对中了");
            // the chat group takes the member when the owner accepts the app's chat join request
            p.getAsJsonArray("members").add(str(me, "id"));
            return new JsonObject();
        });

        s.on("sendRefuse", r -> {
            JsonObject me = r.me(), p = party(s, r.s("partyId"));
            if (!str(p, "ownerId").equals(str(me, "id"))) leave(s, p, me);
            return new JsonObject();
        });

        s.on("exitParty", r -> {
            JsonObject me = r.me(), p = find(s, r);
            if (!isMember(p, me)) throw fail("您不在该派对中");
            if (str(p, "ownerId").equals(str(me, "id"))) throw fail("群主不能退出派对，请解散派对");
            leave(s, p, me);
            return new JsonObject();
        });

        s.on("deleteChatGroup", r -> {
            JsonObject me = r.me(), p = find(s, r);
            if (!str(p, "ownerId").equals(str(me, "id"))) throw fail("只有群主可以解散派对");
            s.parties.remove(str(p, "id"));
            s.chat.destroyGroup(str(p, "groupId"));
            return new JsonObject();
        });

        s.on("removeGroupChat", r -> {
            JsonObject me = r.me(), p = find(s, r);
            if (!str(p, "ownerId").equals(str(me, "id"))) throw fail("只有群主可以移除成员");
            JsonObject u = userByAccount(s, r);
            if (u == me) throw fail("不能移除自己");
            if (!isMember(p, u)) throw fail("该用户不在派对中");
            leave(s, p, u);
            return new JsonObject();
        });

        s.on("applyGroupInvite", r -> {
            JsonObject me = r.me(), p = find(s, r);
            if (!isMember(p, me)) throw fail("您不在该派对中");
            JsonObject u = userByAccount(s, r);
            if (isMember(p, u)) throw fail("该用户已在派对中");
            join(s, p, u);
            return new JsonObject();
        });

        s.on("operatroApply", r -> {
            JsonObject me = r.me(), p = find(s, r);
            if (!isMember(p, me)) throw fail("您不在该派对中");
            p.addProperty("operatorId", str(me, "id"));
            return new JsonObject();
        });

        s.on("isFactions", r -> {
            JsonObject me = r.me(), p = find(s, r);
            if (!isMember(p, me)) throw fail("您不在该派对中");
            return card(s, p, me);
        });

        s.on("getPartyByUserId", r -> {
            JsonObject me = r.me();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : s.parties.values()) if (str(p, "ownerId").equals(str(me, "id"))) l.add(card(s, p, me));
            return arr(l);
        });

        // ---- party lists
        s.on("recomendPartyList", r -> {
            String tag = r.s("tag"), city = r.s("cityId");
            List<JsonObject> l = cards(s, r, p -> (tag.isEmpty() || tag.equals(str(p, "tag"))) && (city.isEmpty() || city.equals(str(p, "cityId"))));
            return r.page(reversed(l));
        });
        s.on("partyPriceList", r -> {
            String tag = r.s("tag");
            return r.page(sorted(cards(s, r, p -> tag.isEmpty() || tag.equals(str(p, "tag"))), Comparator.comparingDouble(c -> num(c, "price"))));
        });
        s.on("partyNumList", r -> {
            String tag = r.s("tag");
            return r.page(sorted(cards(s, r, p -> tag.isEmpty() || tag.equals(str(p, "tag"))), Comparator.comparingInt(c -> -(int) num(c, "num"))));
        });
        s.on("searchPackageOrderList", r -> {
            String tag = r.s("tag"), q = r.need("searchValue", "请输入");
            return r.page(reversed(cards(s, r, p -> (tag.isEmpty() || tag.equals(str(p, "tag"))) && str(p, "title").contains(q))));
        });
        s.on("getPartyList", r -> {
            String code = r.s("cityCode"), q = r.need("title", "请输入");
            return r.page(reversed(cards(s, r, p -> (code.isEmpty() || code.equals(str(p, "cityCode"))) && str(p, "title").contains(q))));
        });

        // ---- notices
        s.on("noticeList", r -> {
            JsonObject p = byGroup(s, r.need("groupId", "派对信息错误"));
            return arr(reversed(list(p.get("notices"))));
        });
        s.on("createPartyNotice", r -> {
            JsonObject me = r.me(), p = byGroup(s, r.need("groupId", "派对信息错误"));
            owner(p, me, "只有群主可以发布公告");
            JsonObject n = obj("id", s.nextId("N"), "groupId", str(p, "groupId"), "title", r.need("title", "请输入公告标题"),
                    "content", r.need("content", "请输入公告内容"), "createTime", fmt(s.now(), "yyyy-MM-dd HH:mm"),
                    "creatorName", str(me, "nickName"), "creatorId", str(me, "id"));
            p.getAsJsonArray("notices").add(n);
            return copy(n);
        });
        s.on("editPartyNotice", r -> {
            JsonObject me = r.me(), p = byGroup(s, r.need("groupId", "派对信息错误"));
            owner(p, me, "只有群主可以编辑公告");
            JsonObject n = notice(p, r.s("id"));
            n.addProperty("title", r.need("title", "请输入公告标题"));
            n.addProperty("content", r.need("content", "请输入公告内容"));
            n.addProperty("createTime", fmt(s.now(), "yyyy-MM-dd HH:mm"));
            return copy(n);
        });
        s.on("delPartyNotice", r -> {
            JsonObject me = r.me(), p = byGroup(s, r.need("groupId", "派对信息错误"));
            owner(p, me, "只有群主可以删除公告");
            p.getAsJsonArray("notices").remove(notice(p, r.s("id")));
            return new JsonObject();
        });

        // ---- payment collections
        s.on("partyPackageOrderCreate", r -> {
            JsonObject me = r.me(), p = memberParty(s, r, me);
            JsonObject pk = Catalog.pkg(s, r.s("packageId"));
            int max = r.i("maxNum", 0), kids = r.i("childrenNum", 0);
            if (max < Math.max(1, (int) num(pk, "minNum"))) throw fail("人数不能少于" + Math.max(1, (int) num(pk, "minNum")) + "人");
            String gather = r.need("gatherAddress", "请输入集结地址");
            long start = Orders.startDay(s, r.s("startTime"), str(pk, "shelvesTimes"));
            double adults = round2(max * num(pk, "price")), children = round2(kids * num(pk, "childrenPrice"));
            if (!sameMoney(r.d("orderTotal", -1), adults)) throw fail("订单金额有误，请重新下单");
            if (!sameMoney(r.d("childrenPrice", 0), children)) throw fail("儿童金额有误，请重新下单");
            JsonObject c = collection(s, "1", p, me, str(pk, "id"), str(pk, "name"), str(pk, "cover"));
            c.addProperty("unitPrice", money(num(pk, "price")));
            c.addProperty("childUnitPrice", money(num(pk, "childrenPrice")));
            c.addProperty("total", money(adults + children));
            c.addProperty("maxNum", max);
            c.addProperty("bNum", r.i("buyNum", max));
            c.addProperty("cNum", kids);
            c.addProperty("startTime", fmt(start));
            c.addProperty("gatherAddress", gather);
            c.addProperty("startAddr", gather);
            c.addProperty("endAddr", str(s.spots.get(str(pk, "viewSpotId")), "name"));
            return new JsonPrimitive(str(c, "orderNo"));
        });

        s.on("partyPackageOrderCreate1", r -> {
            JsonObject me = r.me(), p = memberParty(s, r, me);
            JsonObject a = Catalog.activity(s, r.s("packageId"));
            int adults = r.i("buyNum", 0), kids = r.i("childrenNum", 0);
            if (adults + kids <= 0) throw fail("请选择购买数量");
            double adultTotal = Orders.checkActivityTotal(a, adults, r.d("orderTotal", -1), r.has("category"), 1);
            double children = round2(kids * num(a, "childrenPrice"));
            if (!sameMoney(r.d("childrenPrice", 0), children)) throw fail("儿童金额有误，请重新下单");
            String gather = r.need("gatherAddress", "请选择出发地址");
            long start = Orders.startDay(s, r.s("startTime"), str(a, "shelvesTimes"));
            JsonObject c = collection(s, "4", p, me, str(a, "id"), str(a, "activityName"), str(a, "image"));
            c.addProperty("unitPrice", money(num(a, "price")));
            c.addProperty("childUnitPrice", money(num(a, "childrenPrice")));
            c.addProperty("total", money(adultTotal + children));
            c.addProperty("maxNum", adults);
            c.addProperty("bNum", adults);
            c.addProperty("cNum", kids);
            c.addProperty("startTime", fmt(start));
            c.addProperty("gatherAddress", gather);
            c.addProperty("startAddr", gather);
            c.addProperty("endAddr", str(a, "activityName"));
            return new JsonPrimitive(str(c, "orderNo"));
        });

        s.on("partyBusOrderCreate", r -> {
            JsonObject me = r.me(), p = memberParty(s, r, me);
            JsonObject trip = Orders.trip(s, r);
            if (!r.has("depositTotal")) throw fail("请先获取报价");
            double quote = Catalog.busQuote(s, r.s("seat"), r.d("mileage", 0), r.i("dayNum", 0));
            if (!sameMoney(r.d("depositTotal", 0), quote)) throw fail("订单金额有误，请重新下单");
            int number = r.i("number", 0);
            if (number < 1 || number > r.i("seat", 0)) throw fail("乘车人数有误");
            JsonObject c = collection(s, "2", p, me, "", r.s("seat") + "人车座", "");
            for (String k : trip.keySet()) c.add(k, trip.get(k));
            c.addProperty("total", money(quote));
            c.addProperty("orderTotal", money(quote));
            c.addProperty("number", number);
            c.addProperty("unitPrice", money(quote / number));
            return new JsonPrimitive(str(c, "orderNo"));
        });

        s.on("partyGuideOrderCreate", r -> {
            JsonObject me = r.me(), p = memberParty(s, r, me);
            JsonObject g = s.guides.get(r.s("guideId"));
            if (g == null) throw fail("导游不存在");
            String from = r.need("address", "请选择出发地"), to = r.need("endAddr", "请选择目的地");
            long start = needTime(r.s("startTime"), "请选择上车时间"), end = needTime(r.s("endTime"), "请选择结束时间");
            if (start < s.now()) throw fail("出发时间不能早于当前时间");
            if (end <= start) throw fail("结束时间必须晚于出发时间");
            int num = r.i("guideNum", 0);
            if (num < 1 || num > 100) throw fail("人数有误");
            int days = Orders.dayGap(start, end) + 1;
            double total = round2(num(g, "price") * days);
            if (!sameMoney(r.d("orderTotal", -1), total)) throw fail("订单金额有误，请重新下单");
            JsonObject c = collection(s, "3", p, me, str(g, "id"), str(g, "name"), str(g, "avatar"));
            c.addProperty("guideId", str(g, "id"));
            c.addProperty("startAddr", from);
            c.addProperty("endAddr", to);
            c.addProperty("address", from);
            c.addProperty("startTime", fmt(start));
            c.addProperty("endTime", fmt(end));
            c.addProperty("dayNum", days);
            c.addProperty("guideNum", num);
            c.addProperty("total", money(total));
            c.addProperty("orderTotal", money(total));
            c.addProperty("unitPrice", money(total / num));
            return new JsonPrimitive(str(c, "orderNo"));
        });

        s.on("getPartyOrderList", r -> {
            JsonObject me = r.me();
            String gid = r.s("groupId"), type = r.s("type");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : reversed(new ArrayList<>(s.collections.values()))) {
                JsonObject p = s.parties.get(str(c, "partyId"));
                if (p == null || !isMember(p, me) || !gid.isEmpty() && !gid.equals(str(c, "groupId"))) continue;
                if (type.matches("[1-4]") && !type.equals(str(c, "type"))) continue;
                JsonObject creator = s.users.get(str(c, "creatorId"));
                l.add(obj("orderNo", str(c, "orderNo"), "type", str(c, "type"), "groupId", str(c, "groupId"),
                        "nickName", str(creator, "nickName"), "createTime", fmt(lng(c, "createTime"), "yyyy-MM-dd HH:mm"),
                        "startAddr", str(c, "startAddr"), "endAddr", str(c, "endAddr"),
                        "ordered", paidShare(s, c, me) ? 1 : 0));
            }
            return r.page(l);
        });

        s.on("getPartyOrderCount", r -> {
            JsonObject me = r.me();
            String gid = r.s("groupId");
            int n = 0;
            for (JsonObject c : s.collections.values())
                if ((gid.isEmpty() || gid.equals(str(c, "groupId"))) && s.parties.containsKey(str(c, "partyId"))
                        && isMember(s.parties.get(str(c, "partyId")), me) && !paidShare(s, c, me)) n++;
            return new JsonPrimitive(n);
        });

        s.on("partyPackageOrderDetail", r -> packageCollectionDto(s, collection(s, r, "1", "4")));
        s.on("partyPackageOrderDetail1", r -> packageCollectionDto(s, collection(s, r, "4", "1")));
        s.on("partyBusOrderDetail", r -> {
            JsonObject c = collection(s, r, "2");
            JsonObject o = pick(c, "orderNo", "groupId", "startAddr", "endAddr", "startAddrTitle", "endAddrTitle", "startTime",
                    "endTime", "orderTotal", "unitPrice", "seat", "mileage", "dayNum", "number");
            o.add("driver", c.has("driver") ? c.get("driver").deepCopy() : null);
            JsonArray payers = payers(s, c);
            o.add("orderUsers", payers);
            o.addProperty("actualNumber", payers.size());
            return o;
        });
        s.on("partyGuideOrderDetail", r -> {
            JsonObject c = collection(s, r, "3");
            JsonObject g = s.guides.get(str(c, "guideId"));
            JsonObject o = pick(c, "orderNo", "groupId", "address", "endAddr", "startTime", "endTime", "orderTotal", "unitPrice",
                    "dayNum", "guideNum");
            o.addProperty("avatar", str(g, "avatar"));
            o.addProperty("guide", str(g, "name"));
            o.addProperty("gender", str(g, "gender"));
            o.addProperty("age", str(g, "age"));
            o.add("orderUsers", payers(s, c));
            return o;
        });

        // ---- members paying their share
        s.on("userPartyGuideOrderCreate", r -> share(s, r, "3", r.s("partyGuideOrderNo")));
        s.on("userPartyPackageOrderCreate", r -> share(s, r, "1", first(r, "partyPackageOrderNo", "orderNo")));
        s.on("userPartyPackageOrderCreate1", r -> share(s, r, "4", first(r, "partyPackageOrderNo", "orderNo")));
        s.on("userPartyBusOrderCreate", r -> share(s, r, "2", first(r, "partyBusOrderNo", "orderNo")));
    }

    static void seed(StubServer s) {
        for (JsonObject d : list(s.data.get("parties"))) {
            JsonObject owner = Accounts.byPhone(s, str(d, "ownerPhone"));
            if (owner == null) throw new IllegalStateException("party owner not in users: " + str(d, "ownerPhone"));
            JsonObject p = create(s, owner, d);
            for (JsonElement m : d.has("memberPhones") ? d.getAsJsonArray("memberPhones") : new JsonArray()) {
                JsonObject u = Accounts.byPhone(s, m.getAsString());
                if (u != null && !isMember(p, u)) join(s, p, u);
            }
        }
    }

    // ------------------------------------------------------------------ helpers

    private static void check(StubServer s, JsonObject b, boolean create) {
        StubServer.Req r = s.new Req("", b);
        r.need("cover", "请选择群头像");
        r.need("title", "请输入群昵称");
        if (r.s("title").length() > 20) throw fail("群昵称不能超过20个字");
        if (tagName(s, r.need("tag", "请选择派对标签")).isEmpty()) throw fail("派对标签不存在");
        if (!r.s("tripMode").matches("[12]")) throw fail("请选择出行方式");
        r.need("description", "请输入派对描述");
        if (create && r.has("packageId") && !s.packages.containsKey(r.s("packageId")) && !s.activities.containsKey(r.s("packageId")))
            throw fail("套餐id错误");
    }

    static JsonObject create(StubServer s, JsonObject owner, JsonObject b) {
        check(s, b, true);
        StubServer.Req r = s.new Req("", b);
        String id = s.nextId("P");
        String groupId = s.chat.createGroup(str(owner, "huanAcc"), r.s("title"), r.s("description"));
        String cityCode = r.s("cityCode");
        JsonElement cityId = Catalog.cityOfCode(s, cityCode);
        JsonObject p = obj("id", id, "groupId", groupId, "title", r.s("title"), "cover", r.s("cover"),
                "description", r.s("description"), "tag", r.s("tag"), "tagName", tagName(s, r.s("tag")), "tripMode", r.s("tripMode"),
                "address", r.s("address"), "cityCode", cityCode, "cityId", cityId == null ? r.s("cityId") : cityId.getAsString(),
                "lat", r.s("lat"), "lng", r.s("lng"), "packageId", r.s("packageId"), "ownerId", str(owner, "id"), "createTime", s.now());
        JsonArray members = new JsonArray();
        members.add(str(owner, "id"));
        p.add("members", members);
        p.add("notices", new JsonArray());
        s.parties.put(id, p);
        return p;
    }

    static String tagName(StubServer s, String tag) {
        for (JsonObject t : list(s.data.get("partyTags"))) if (str(t, "id").equals(tag)) return str(t, "name");
        return "";
    }

    static JsonObject party(StubServer s, String id) {
        JsonObject p = s.parties.get(id);
        if (p == null) throw fail("派对不存在");
        return p;
    }

    static JsonObject byGroup(StubServer s, String groupId) {
        for (JsonObject p : s.parties.values()) if (groupId.equals(str(p, "groupId"))) return p;
        throw fail("派对不存在");
    }

    private static JsonObject find(StubServer s, StubServer.Req r) {
        if (r.has("partyId")) return party(s, r.s("partyId"));
        return byGroup(s, r.need("groupId", "派对信息错误"));
    }

    private static JsonObject memberParty(StubServer s, StubServer.Req r, JsonObject me) {
        JsonObject p = byGroup(s, r.need("groupId", "派对信息错误"));
        if (!isMember(p, me)) throw fail("您不在该派对中");
        return p;
    }

    private static JsonObject userByAccount(StubServer s, StubServer.Req r) {
        for (JsonObject u : s.users.values())
            if (r.s("huanAcc").equals(str(u, "huanAcc")) && r.has("huanAcc") || r.s("userId").equals(str(u, "id")) && r.has("userId"))
                return u;
        throw fail("用户不存在");
    }

    private static void owner(JsonObject p, JsonObject me, String desc) {
        if (!str(p, "ownerId").equals(str(me, "id"))) throw fail(desc);
    }

    static boolean isMember(JsonObject p, JsonObject u) {
        if (u == null) return false;
        for (JsonElement e : p.getAsJsonArray("members")) if (e.getAsString().equals(str(u, "id"))) return true;
        return false;
    }

    static void join(StubServer s, JsonObject p, JsonObject u) {
        p.getAsJsonArray("members").add(str(u, "id"));
        s.chat.addMember(str(p, "groupId"), str(u, "huanAcc"));
    }

    static void leave(StubServer s, JsonObject p, JsonObject u) {
        JsonArray m = p.getAsJsonArray("members");
        for (int i = 0; i < m.size(); i++)
            if (m.get(i).getAsString().equals(str(u, "id"))) {
                m.remove(i);
                s.chat.removeMember(str(p, "groupId"), str(u, "huanAcc"));
                return;
            }
    }

    private static JsonObject notice(JsonObject p, String id) {
        for (JsonObject n : list(p.get("notices"))) if (id.equals(str(n, "id"))) return n;
        throw fail("公告不存在");
    }

    private static JsonArray users(StubServer s, JsonObject p) {
        JsonArray a = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("members")) {
            JsonObject u = s.users.get(e.getAsString());
            if (u != null) a.add(obj("huanAcc", str(u, "huanAcc"), "avatar", str(u, "avatar"), "nickName", str(u, "nickName"),
                    "userId", str(u, "id"), "isOwner", str(p, "ownerId").equals(str(u, "id"))));
        }
        return a;
    }

    static JsonObject detail(StubServer s, JsonObject p) {
        JsonObject o = pick(p, "id", "groupId", "cover", "title", "tagName", "tag", "tripMode", "address", "description",
                "packageId", "cityCode");
        o.addProperty("num", p.getAsJsonArray("members").size());
        o.addProperty("ownerHuanAcc", str(s.users.get(str(p, "ownerId")), "huanAcc"));
        o.add("users", users(s, p));
        return o;
    }

    /** A party as a list card: its package (or activity) gives price, spot and specification. */
    static JsonObject card(StubServer s, JsonObject p, JsonObject viewer) {
        JsonObject o = pick(p, "id", "groupId", "title", "cover", "description", "tag", "tagName", "address", "cityCode");
        JsonObject owner = s.users.get(str(p, "ownerId"));
        o.addProperty("coImg", str(owner, "avatar"));
        o.addProperty("num", p.getAsJsonArray("members").size());
        JsonObject pk = s.packages.get(str(p, "packageId")), a = s.activities.get(str(p, "packageId"));
        String price = "0.00", name = str(p, "address"), spec = str(p, "description"), spot = "";
        if (pk != null) {
            price = money(num(pk, "price"));
            spot = str(pk, "viewSpotId");
            name = str(s.spots.get(spot), "name");
            spec = str(pk, "specification");
        } else if (a != null) {
            price = money(num(a, "price"));
            name = str(a, "activityName");
            spec = str(a, "content");
        }
        o.addProperty("price", price);
        o.addProperty("name", name);
        o.addProperty("specification", spec);
        o.addProperty("viewSpotId", spot);
        o.addProperty("packageId", str(p, "packageId"));
        o.addProperty("packId", str(p, "packageId"));
        String orderNo = "";
        for (JsonObject c : s.collections.values())
            if (str(c, "partyId").equals(str(p, "id")) && (str(c, "type").equals("1") || str(c, "type").equals("4")))
                orderNo = str(c, "orderNo");
        o.addProperty("orderNo", orderNo);
        o.addProperty("inParty", isMember(p, viewer) ? "yes" : "no");
        return o;
    }

    private static List<JsonObject> cards(StubServer s, StubServer.Req r, java.util.function.Predicate<JsonObject> f) {
        JsonObject viewer = r.viewer();
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : s.parties.values()) if (f.test(p)) l.add(card(s, p, viewer));
        return l;
    }

    private static JsonObject collection(StubServer s, String type, JsonObject p, JsonObject creator, String refId, String name, String cover) {
        String no = s.orderNo("JH");
        JsonObject c = obj("orderNo", no, "type", type, "kind", COLLECTION_TYPES[Integer.parseInt(type)], "partyId", str(p, "id"),
                "groupId", str(p, "groupId"), "creatorId", str(creator, "id"), "createTime", s.now(), "refId", refId,
                "packageId", refId, "packageName", name, "cover", cover);
        s.collections.put(no, c);
        s.message(str(creator, "id"), "派对收款", "您在派对「" + str(p, "title") + "」发起了收款：" + name);
        return c;
    }

    /** The collection named by orderNo, of one of the given types, readable by its party's members. */
    private static JsonObject collection(StubServer s, StubServer.Req r, String... types) {
        JsonObject c = s.collections.get(r.need("orderNo", "订单编号为空"));
        if (c == null || !List.of(types).contains(str(c, "type"))) throw fail("收款订单不存在");
        JsonObject p = s.parties.get(str(c, "partyId"));
        if (p == null || !isMember(p, r.me())) throw fail("您不在该派对中");
        return c;
    }

    private static JsonObject packageCollectionDto(StubServer s, JsonObject c) {
        JsonObject o = pick(c, "orderNo", "groupId", "packageId", "packageName", "cover", "gatherAddress", "startTime", "total",
                "bNum", "cNum", "maxNum", "childUnitPrice");
        o.addProperty("price", str(c, "unitPrice"));
        o.addProperty("quanType", "1".equals(str(c, "type")) ? str(Catalog.packageDto(s, Catalog.pkg(s, str(c, "refId"))), "type") : "7");
        o.add("orderUsers", payers(s, c));
        return o;
    }

    /** The members whose share of this collection is paid. */
    static JsonArray payers(StubServer s, JsonObject c) {
        JsonArray a = new JsonArray();
        for (JsonObject o : s.orders.values())
            if (str(c, "orderNo").equals(str(o, "collectionNo")) && Orders.isPaid(s, o)) {
                JsonObject u = s.users.get(str(o, "userId"));
                String name = str(u, "realName").isEmpty() ? str(u, "nickName") : str(u, "realName");
                a.add(obj("avatar", str(u, "avatar"), "realName", name, "userId", str(u, "id"), "orderNo", str(o, "orderNo")));
            }
        return a;
    }

    private static boolean paidShare(StubServer s, JsonObject c, JsonObject u) {
        for (JsonObject o : s.orders.values())
            if (str(c, "orderNo").equals(str(o, "collectionNo")) && str(u, "id").equals(str(o, "userId")) && Orders.isPaid(s, o))
                return true;
        return false;
    }

    private static String first(StubServer.Req r, String... keys) {
        for (String k : keys) if (r.has(k)) return r.s(k);
        return "";
    }

    /** A member's own order for their share of a collection; a friend in the party may be named to pay it. */
    private static JsonElement share(StubServer s, StubServer.Req r, String type, String collectionNo) {
        JsonObject me = r.me();
        JsonObject c = s.collections.get(collectionNo);
        if (c == null || !type.equals(str(c, "type"))) throw fail("收款订单不存在");
        JsonObject p = s.parties.get(str(c, "partyId"));
        if (p == null || !isMember(p, me)) throw fail("您不在该派对中");
        if (paidShare(s, c, me)) throw fail("您已支付过该订单");
        String payUserId = "";
        if (r.has("payUserId")) {
            JsonObject payer = null;
            for (JsonObject u : s.users.values())
                if (r.s("payUserId").equals(str(u, "huanAcc")) || r.s("payUserId").equals(str(u, "id"))) payer = u;
            if (payer == null || !isMember(p, payer)) throw fail("代付好友不在该派对中");
            if (payer == me) throw fail("不能选择自己代付");
            payUserId = str(payer, "id");
        }
        String kind = COLLECTION_TYPES[Integer.parseInt(type)];
        JsonObject o = Orders.newOrder(s, "activity".equals(kind) ? "package" : kind, me);
        o.addProperty("collectionNo", collectionNo);
        o.addProperty("groupId", str(c, "groupId"));
        o.addProperty("partyId", str(c, "partyId"));
        o.addProperty("payUserId", payUserId);
        double unit = num(c, "unitPrice"), total;
        String quanType = "1".equals(type) ? String.valueOf((int) num(Catalog.packageDto(s, Catalog.pkg(s, str(c, "refId"))), "type"))
                : "4".equals(type) ? "7" : "2".equals(type) ? "4" : "5";
        double coupon = payUserId.isEmpty() ? Orders.takeCoupon(s, me, first(r, "userCouponId", "couponId"), quanType, str(c, "refId"), o) : 0;
        switch (type) {
            case "3": {
                JsonObject g = s.guides.get(str(c, "guideId"));
                total = coupon >= unit ? 1 : unit - coupon;
                for (String k : new String[]{"address", "endAddr", "startTime", "endTime", "dayNum", "guideId"}) o.add(k, c.get(k));
                o.addProperty("guide", str(g, "name"));
                o.addProperty("avatar", str(g, "avatar"));
                o.addProperty("guideMobile", str(g, "mobile"));
                o.addProperty("guideGradeName", str(g, "grade"));
                o.addProperty("partyNum", (int) num(c, "guideNum"));
                break;
            }
            case "2": {
                double insurance = r.has("insurance") ? 2 : 0;
                total = (coupon >= unit ? (insurance > 0 ? 0 : 1) : unit - coupon) + insurance;
                for (String k : new String[]{"cityId", "startAddr", "startLng", "startLat", "desCityId", "endAddr", "endLng", "endLat",
                        "mileage", "startTime", "seat", "dayNum", "endTime", "startAddrTitle", "endAddrTitle", "startCity", "endCity"})
                    if (c.has(k)) o.add(k, c.get(k));
                o.addProperty("busTotal", money(unit));
                o.addProperty("finalMileage", str(c, "mileage"));
                o.addProperty("insuranceTotal", insurance > 0 ? money(insurance) : "");
                o.addProperty("contact", str(me, "realName").isEmpty() ? str(me, "nickName") : str(me, "realName"));
                o.addProperty("mobile", str(me, "phone"));
                break;
            }
            default: {
                int adults = Math.max(0, r.i("buyNum", 1)), kids = Math.max(0, r.i("childrenNum", 0));
                if (adults + kids <= 0) throw fail("请选择购买数量");
                double adultPart = adults * unit;
                adultPart = coupon >= adultPart ? 0 : adultPart - coupon;
                total = adultPart + kids * num(c, "childUnitPrice");
                if (total == 0) total = 1;
                o.addProperty("packageId", str(c, "refId"));
                o.addProperty("packageName", str(c, "packageName"));
                o.addProperty("cover", str(c, "cover"));
                o.addProperty("gatherAddress", str(c, "gatherAddress"));
                o.addProperty("startTime", str(c, "startTime"));
                o.addProperty("startDay", str(c, "startTime").length() >= 10 ? str(c, "startTime").substring(0, 10) : "");
                o.addProperty("buyNum", adults);
                o.addProperty("childrenNum", kids);
                o.addProperty("num", String.valueOf(adults + kids));
                o.addProperty("remark", "4".equals(type) ? "活动派对" : "套餐派对");
                o.addProperty("customers", str(me, "nickName") + "," + str(me, "phone") + ";");
                if ("1".equals(type)) o.addProperty("viewSpotId", str(Catalog.pkg(s, str(c, "refId")), "viewSpotId"));
            }
        }
        if (r.has("orderTotal") && !sameMoney(r.d("orderTotal", 0), total)) throw fail("订单金额有误，请重新下单");
        o.addProperty("orderTotal", money(total));
        // an earlier unpaid share of this collection by the same member is replaced
        for (JsonObject old : s.orders.values())
            if (collectionNo.equals(str(old, "collectionNo")) && str(me, "id").equals(str(old, "userId")) && "0".equals(Orders.status(s, old)))
                Orders.cancel(s, old);
        Orders.save(s, o);
        if (!payUserId.isEmpty())
            s.message(payUserId, "好友代付", str(me, "nickName") + "请您代付订单" + str(o, "orderNo") + "：￥" + money(total));
        return new JsonPrimitive(str(o, "orderNo"));
    }
}
