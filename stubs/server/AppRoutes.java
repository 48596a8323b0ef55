// Stand-in server paths of the app-level screens: the Duiba sign-in state, the VIP centre and its
// pay orders (every pay channel answers unpaid: an order is paid only when a test marks it so),
// the F-coin wallet, feedback, the home feed's sections besides its courses, and live-class bookings.
// Catalogue data comes from app.json beside this file.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class AppRoutes {
    private static final String S = "/SFitWeb/sfit/";
    private static final String KEY = System.getProperty("fit.sign.key", "fit-local-sign-key");

    static void register(FitServer server) {
        JsonObject data = load();
        Gson gson = new Gson();

        // 兑吧签到：今天是否已签到、积分，和带用户的签到、商城链接
        server.routes.put("/SFitWeb/sfitduiba/signSearch", call -> {
            Map<String, Object> user = BaseRoutes.user(server, call);
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            int credits = number(user.get("duiba.credits"));
            Map<String, Object> ent = new LinkedHashMap<>();
            ent.put("status", "ok");
            ent.put("todaySigned", today.equals(user.get("duiba.signedOn")) ? "1" : "0");
            ent.put("credits", String.valueOf(credits));
            ent.put("creditsTomorrow", "5");
            ent.put("message", "");
            ent.put("autourl", server.page("/fitH5/duiba/sign?uid=" + user.get("userId"), "每日签到", "明天签到可得5积分"));
            ent.put("mallurl", server.page("/fitH5/duiba/mall?uid=" + user.get("userId") + "&credits=" + credits, "积分商城", "你有" + credits + "积分"));
            return one("duibaEnt", ent);
        });

        server.routes.put(S + "getVipCommodity", call -> {
            BaseRoutes.user(server, call);
            Map<String, Object> ent = new LinkedHashMap<>();
            ent.put("lstVipPackage", gson.fromJson(data.get("vipPackages"), List.class));
            ent.put("lstVipPrivilege", privileges(server));
            ent.put("selCommodityIndex", data.get("selCommodityIndex").getAsString());
            return ent;
        });

        // 各支付渠道下单：签过名的商品生成一张未支付的订单
        server.routes.put(S + "weixinOrder", call -> {
            Map<String, Object> order = newOrder(server, call, data);
            Map<String, Object> ent = new LinkedHashMap<>();
            ent.put("orderId", order.get("orderId"));
            // The payment fields are made up locally: in WeChat Pay's app flow the partnerid is
            // the merchant's id, the prepayid comes back from WeChat's order API, and the sign is
            // computed over all the payment fields with the merchant key, whereas here the
            // prepayid is only "prepay-" plus the order id and the sign is an MD5 of the order id
            // and KEY alone.
            ent.put("partnerid", "fit-partner");
            ent.put("prepayid", "prepay-" + order.get("orderId"));
            ent.put("noncestr", FitServer.md5(String.valueOf(order.get("orderId"))).substring(0, 16));
            ent.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            ent.put("strPackage", "Sign=WXPay");
            ent.put("sign", FitServer.md5(order.get("orderId") + KEY));
            return one("entWeixinOrder", ent);
        });
        server.routes.put(S + "getAliSign", call -> {
            Map<String, Object> order = newOrder(server, call, data);
            Map<String, Object> ent = new LinkedHashMap<>();
            ent.put("orderId", order.get("orderId"));
            ent.put("sign", FitServer.md5(order.get("orderId") + KEY));
            ent.put("callBackUrl", server.url() + "/SFitWeb/sfit/aliNotify");
            return one("entAliOrder", ent);
        });
        for (String path : new String[]{"getHwSign", "getOppoOrder", "getMiOrder"}) {
            server.routes.put(S + path, call -> one("orderId", newOrder(server, call, data).get("orderId")));
        }

        // 支付结果：订单付过款才开通，否则未支付
        server.routes.put(S + "weixinCheckResults", call -> check(server, call, data, call.get("orderId")));
        server.routes.put(S + "aliCheckResults", call -> {
            Matcher matcher = Pattern.compile("\"out_trade_no\"\\s*:\\s*\"([^\"]+)\"").matcher(call.get("aliJson"));
            return check(server, call, data, matcher.find() ? matcher.group(1) : "");
        });
        for (String path : new String[]{"hwCheckResults", "checkOppoResults", "checkMiResults"}) {
            server.routes.put(S + path, call -> check(server, call, data, call.get("orderId")));
        }
        // 零元购：只有目录里价格为0的商品
        server.routes.put(S + "zeroPay", call -> {
            Map<String, Object> user = BaseRoutes.user(server, call);
            JsonObject commodity = commodity(data, call.get("commodityId"));
            if (commodity == null || Double.parseDouble(commodity.get("price").getAsString()) > 0) throw new FitServer.Failure("该商品需要付款");
            Map<String, Object> order = newOrder(server, call, data);
            order.put("paid", "1");
            deliver(user, order, data);
            return one("orderId", order.get("orderId"));
        });
        // F币支付会员：余额够才扣
        server.routes.put(S + "payFcoin", call -> {
            Map<String, Object> user = BaseRoutes.user(server, call);
            JsonElement price = data.getAsJsonObject("vipFcoinPrices").get(call.get("commodityId"));
            if (price == null) throw new FitServer.Failure("商品不存在");
            int balance = number(user.get("fcoinValue"));
            if (balance < price.getAsInt()) throw new FitServer.Failure("F币余额不足");
            user.put("fcoinValue", String.valueOf(balance - price.getAsInt()));
            trades(user).add(trade(server, "-" + price.getAsInt()));
            Map<String, Object> order = newOrder(server, call, data);
            order.put("paid", "1");
            deliver(user, order, data);
            return null;
        });

        server.routes.put(S + "getFcoinCommodity", call -> one("lstFcoinCommodity", gson.fromJson(data.get("fcoinCommodities"), List.class)));
        // F币明细，新的在前；tradeId 是上一页的最后一条，每页10条
        server.routes.put(S + "getFcoinInfo", call -> {
            List<Map<String, Object>> all = new ArrayList<>(trades(BaseRoutes.user(server, call)));
            java.util.Collections.reverse(all);
            int from = 0;
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).get("tradeId").equals(call.get("tradeId"))) from = i + 1;
            }
            List<Map<String, Object>> page = all.subList(from, Math.min(all.size(), from + 10));
            Map<String, Object> ent = new LinkedHashMap<>();
            ent.put("lstEnergyDet", page);
            ent.put("hasNextPage", from + 10 < all.size() ? "1" : "0");
            return ent;
        });

        // 意见反馈：内容不能为空，存在用户下
        server.routes.put(S + "feedback", call -> {
            Map<String, Object> user = BaseRoutes.user(server, call);
            if (call.get("comment").trim().isEmpty()) throw new FitServer.Failure("请填写反馈内容");
            Map<String, Object> feedback = new LinkedHashMap<>();
            feedback.put("feedbackId", server.newId());
            feedback.put("comment", call.get("comment"));
            feedback.put("feedType", call.get("feedType"));
            feedback.put("feedImg", call.get("feedImg"));
            feedback.put("contactInfo", call.get("contactInfo"));
            list(user, "app.feedback").add(feedback);
            return null;
        });
        find(server, data);
    }

    /**
     * 搜索、精选专区和话题：课程与动作取自 courses8.json，文章与视频取自 browse.json（与打开它们的
     * 页面同一份数据），热词、专区和话题的编排在 app.json。
     */
    private static void find(FitServer server, JsonObject data) {
        JsonObject courses8 = sibling("courses8.json"), browse = sibling("browse.json");
        AppRoutes.app = data;
        AppRoutes.courses8 = courses8;
        AppRoutes.browse = browse;

        // 直播预约：首页直播卡片的"立即预约"（targetId 为直播 id），和微信订阅消息的预约（lvId）
        server.routes.put("/fitDcApi/fitPush/procSpecialPushReq", call -> book(server, call, call.get("targetId")));
        server.routes.put("/fitDcApi/fitH5Act/getWxLiveYuyueResource", call -> book(server, call, call.get("lvId")));

        // 热词和参与人数最多的三门课程
        server.routes.put(S + "getHotSearchWords", call -> {
            List<Map<String, Object>> hot = new ArrayList<>();
            for (JsonObject course : courses(courses8, "")) hot.add(course(courses8, course));
            hot.sort((a, b) -> number(b.get("numberOfParticipants")) - number(a.get("numberOfParticipants")));
            Map<String, Object> ent = new LinkedHashMap<>();
            ent.put("lstHotWords", new Gson().fromJson(data.get("hotWords"), List.class));
            ent.put("lstHotCourses", hot.subList(0, Math.min(3, hot.size())));
            return ent;
        });

        // searchType 0 全部（每类至多三条，多出的标 hasMore），1 课程，2 动作，3 文章与视频；关键字不分大小写
        server.routes.put(S + "searchTab", call -> {
            String key = call.get("searchKey").trim().toLowerCase();
            if (key.isEmpty()) throw new FitServer.Failure("请输入搜索内容");
            String type = call.get("searchType");
            boolean all = !"1".equals(type) && !"2".equals(type) && !"3".equals(type);
            List<Map<String, Object>> plans = new ArrayList<>(), acts = new ArrayList<>(), spots = new ArrayList<>();
            if (all || "1".equals(type))
                for (JsonObject course : courses(courses8, key)) plans.add(course(courses8, course));
            if (all || "2".equals(type))
                for (JsonElement element : courses8.getAsJsonArray("actions")) {
                    JsonObject action = element.getAsJsonObject();
                    if (action.get("name").getAsString().toLowerCase().contains(key)) acts.add(action(courses8, action));
                }
            if (all || "3".equals(type))
                for (String kind : new String[]{"articles", "videos"})
                    for (JsonElement element : browse.getAsJsonArray(kind)) {
                        JsonObject topic = element.getAsJsonObject();
                        if (topic.get("tpcTitle").getAsString().toLowerCase().contains(key)) spots.add(spot(server, topic));
                    }
            Map<String, Object> ent = new LinkedHashMap<>();
            List<String> order = new ArrayList<>();
            String[][] lists = {{"3", "lstPlan", "planHasMore"}, {"4", "lstActDetInfo", "actHasMore"}, {"5", "lstSpot", "spotHasMore"}};
            List<List<Map<String, Object>>> found = List.of(plans, acts, spots);
            for (int i = 0; i < lists.length; i++) {
                List<Map<String, Object>> list = found.get(i);
                if (list.isEmpty()) continue;
                order.add(lists[i][0]);
                ent.put(lists[i][1], all ? list.subList(0, Math.min(3, list.size())) : list);
                ent.put(lists[i][2], all && list.size() > 3 ? "1" : "0");
            }
            ent.put("orderNumber", String.join(",", order));
            ent.put("timeKey", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return ent;
        });

        // 精选专区列表：每个专区的课程数
        server.routes.put(S + "getSelectedPlan", call -> {
            List<Map<String, Object>> zones = new ArrayList<>();
            for (JsonElement element : data.getAsJsonArray("zones")) {
                JsonObject zone = element.getAsJsonObject();
                Map<String, Object> item = new LinkedHashMap<>();
                for (String field : new String[]{"selectedId", "selectedTitle", "imgUrl", "comment"}) item.put(field, zone.get(field).getAsString());
                item.put("planNum", String.valueOf(zone.getAsJsonArray("planIds").size()));
                zones.add(item);
            }
            return one("lstSelectedPlan", zones);
        });
        // 专区详情：专区的课程，已加入的标 stateCode 1
        server.routes.put(S + "getSelectedPlanDet", call -> {
            JsonObject zone = byId(data.getAsJsonArray("zones"), "selectedId", call.get("selectedId"));
            if (zone == null) throw new FitServer.Failure("专区不存在");
            Map<String, Object> user = server.users.get(call.get("userId"));
            List<Map<String, Object>> plans = new ArrayList<>();
            for (JsonElement id : zone.getAsJsonArray("planIds")) {
                Map<String, Object> plan = course(courses8, byId(courses8.getAsJsonArray("courses"), "planId", id.getAsString()));
                plan.put("stateCode", user != null && NavRoutes.joined(user).contains(id.getAsString()) ? "1" : "0");
                plans.add(plan);
            }
            Map<String, Object> ent = new LinkedHashMap<>();
            ent.put("curriculumName", zone.get("selectedTitle").getAsString());
            ent.put("comment", zone.get("comment").getAsString());
            ent.put("imgUrl", zone.get("imgUrl").getAsString());
            ent.put("planBrief", zone.get("planBrief").getAsString());
            ent.put("planNum", String.valueOf(plans.size()));
            ent.put("timeKey", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            ent.put("lstIndividual", plans);
            return ent;
        });

        // 话题首页：最新内容（文章和视频按时间倒序）和各话题分类
        server.routes.put("/SFitWeb/sfitcmtlk/getNewTopic", call -> {
            List<JsonObject> newest = new ArrayList<>();
            for (String kind : new String[]{"articles", "videos"})
                for (JsonElement element : browse.getAsJsonArray(kind)) newest.add(element.getAsJsonObject());
            newest.sort((a, b) -> Long.compare(b.get("lastDate").getAsLong(), a.get("lastDate").getAsLong()));
            List<Map<String, Object>> newCon = new ArrayList<>();
            for (JsonObject topic : newest) newCon.add(spot(server, topic));
            List<Map<String, Object>> sorts = new ArrayList<>();
            Map<String, Object> latest = new LinkedHashMap<>();
            latest.put("sortId", "new");
            latest.put("sortName", "最新");
            latest.put("sortType", "0");
            latest.put("lstNewCon", newCon);
            sorts.add(latest);
            for (JsonElement element : data.getAsJsonArray("topicSorts")) {
                JsonObject each = element.getAsJsonObject();
                List<Map<String, Object>> tags = new ArrayList<>();
                for (JsonElement tagElement : each.getAsJsonArray("lstTag")) {
                    List<Map<String, Object>> subTags = new ArrayList<>();
                    for (JsonElement id : tagElement.getAsJsonObject().getAsJsonArray("subTagIds")) {
                        JsonObject topic = byId(data.getAsJsonArray("topics"), "subTagId", id.getAsString());
                        Map<String, Object> subTag = new LinkedHashMap<>();
                        for (String field : new String[]{"subTagId", "subTagTitle", "subTagImg"}) subTag.put(field, topic.get(field).getAsString());
                        subTags.add(subTag);
                    }
                    tags.add(Map.of("tagTitle", tagElement.getAsJsonObject().get("tagTitle").getAsString(), "lstSubTag", subTags));
                }
                Map<String, Object> sort = new LinkedHashMap<>();
                sort.put("sortId", each.get("sortId").getAsString());
                sort.put("sortName", each.get("sortName").getAsString());
                sort.put("sortType", "1");
                sort.put("lstTag", tags);
                sorts.add(sort);
            }
            Map<String, Object> ent = new LinkedHashMap<>();
            ent.put("lstCarousel", new ArrayList<>());
            ent.put("lstSpotTag", sorts);
            return ent;
        });
        // 话题详情（classifyId 为话题 id）：它的文章、视频、课程各一页
        server.routes.put("/SFitWeb/sfitcmtlk/getNewTopicDet", call -> {
            JsonObject topic = byId(data.getAsJsonArray("topics"), "subTagId", call.get("classifyId"));
            if (topic == null) throw new FitServer.Failure("话题不存在");
            List<Map<String, Object>> articles = new ArrayList<>(), videos = new ArrayList<>(), plans = new ArrayList<>();
            for (JsonElement id : topic.getAsJsonArray("articleIds"))
                articles.add(spot(server, byId(browse.getAsJsonArray("articles"), "tpcId", id.getAsString())));
            for (JsonElement id : topic.getAsJsonArray("videoIds")) {
                JsonObject each = byId(browse.getAsJsonArray("videos"), "tpcId", id.getAsString());
                Map<String, Object> video = new Gson().fromJson(each, LinkedHashMap.class);
                video.put("videoURL", server.file(each.get("videoURL").getAsString()));
                video.put("lastDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date(each.get("lastDate").getAsLong())));
                videos.add(video);
            }
            // the topic's courses as the course rows read them; stateCode "1" joined
            Map<String, Object> user = server.users.get(call.get("userId"));
            for (JsonElement id : topic.getAsJsonArray("planIds")) {
                Map<String, Object> plan = course(courses8, byId(courses8.getAsJsonArray("courses"), "planId", id.getAsString()));
                plan.put("stateCode", user != null && NavRoutes.joined(user).contains(id.getAsString()) ? "1" : "0");
                plans.add(plan);
            }
            List<Map<String, Object>> pages = new ArrayList<>();
            String[] titles = {"文章", "视频", "课程"};
            String[] lists = {"lstTopic", "lstVideo", "lstPlan"};
            List<List<Map<String, Object>>> found = List.of(articles, videos, plans);
            for (int i = 0; i < 3; i++) {
                if (found.get(i).isEmpty()) continue;
                Map<String, Object> page = new LinkedHashMap<>();
                page.put("detType", String.valueOf(i + 1));
                page.put("detTitle", titles[i]);
                page.put(lists[i], found.get(i));
                pages.add(page);
            }
            Map<String, Object> ent = new LinkedHashMap<>();
            ent.put("detTitle", topic.get("subTagTitle").getAsString());
            ent.put("detImg", topic.get("subTagImg").getAsString());
            ent.put("detDes", topic.get("detDes").getAsString());
            ent.put("detIntr", topic.get("detIntr").getAsString());
            ent.put("lstTopicDet", pages);
            return ent;
        });
    }

    private static JsonObject app, courses8, browse;

    /**
     * 首页除轮播、功能条和推荐课程以外的各栏：广告位、今日看点（最新的三篇文章与视频）、进行中的挑战、
     * 直播课、会员服务和精选专区（各带它的课程）。
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> feed(FitServer server, FitServer.Call call) throws FitServer.Failure {
        Map<String, Object> user = server.users.get(call.get("userId"));
        Map<String, Object> feed = new LinkedHashMap<>();
        List<Map<String, Object>> ads = new ArrayList<>();
        for (JsonElement element : app.getAsJsonArray("feedAds")) {
            JsonObject ad = element.getAsJsonObject();
            Map<String, Object> item = new Gson().fromJson(ad, LinkedHashMap.class);
            item.put("carouselImageUrl", server.file(ad.get("carouselImageUrl").getAsString()));
            item.put("carouselAdvertisementUrl", server.page(ad.get("carouselAdvertisementUrl").getAsString(), ad.get("title").getAsString(), ad.get("text").getAsString()));
            ads.add(item);
        }
        feed.put("lstNewAd", ads);

        List<JsonObject> newest = new ArrayList<>();
        for (String kind : new String[]{"articles", "videos"})
            for (JsonElement element : browse.getAsJsonArray(kind)) newest.add(element.getAsJsonObject());
        newest.sort((a, b) -> Long.compare(b.get("lastDate").getAsLong(), a.get("lastDate").getAsLong()));
        List<Map<String, Object>> spots = new ArrayList<>();
        for (JsonObject topic : newest.subList(0, Math.min(3, newest.size()))) spots.add(spot(server, topic));
        Map<String, Object> entSpot = one("lstSpot", spots);
        entSpot.put("spotTitle", title("spotTitle"));
        feed.put("entSpot", entSpot);

        List<Map<String, Object>> missions = new ArrayList<>();
        for (Map<String, Object> mission : (List<Map<String, Object>>) ((Map<String, Object>) server.routes.get(S + "getChallenge").answer(call)).get("lstMission")) {
            if ("0".equals(mission.get("missionState"))) missions.add(mission);
        }
        feed.put("entMissionPart", one("lstMission", missions));

        List<Map<String, Object>> lives = new ArrayList<>();
        for (JsonElement element : app.getAsJsonArray("lives")) lives.add(live(server, element.getAsJsonObject(), user));
        feed.put("entLive", one("lstLive", lives));
        // the live classes' page, which the banner and the live row's "more" open
        StringBuilder schedule = new StringBuilder();
        for (Map<String, Object> live : lives) schedule.append(live.get("liveTime")).append(' ').append(live.get("liveName")).append("；");
        server.page("/fitH5/subject/live", "直播课", schedule.toString());

        List<Map<String, Object>> services = new ArrayList<>();
        for (JsonElement element : app.getAsJsonArray("services")) {
            JsonObject service = element.getAsJsonObject();
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("imgUrl", service.get("imgUrl").getAsString());
            item.put("linkUrl", server.page("/fitH5/service/" + service.get("serviceId").getAsString(), service.get("title").getAsString(), service.get("text").getAsString()));
            services.add(item);
        }
        Map<String, Object> entVip = one("lstVip", services);
        entVip.put("vipTitle", title("vipTitle"));
        feed.put("entVip", entVip);

        List<Map<String, Object>> zones = new ArrayList<>();
        for (JsonElement element : app.getAsJsonArray("zones")) {
            JsonObject zone = element.getAsJsonObject();
            List<Map<String, Object>> plans = new ArrayList<>();
            for (JsonElement id : zone.getAsJsonArray("planIds")) plans.add(course(courses8, byId(courses8.getAsJsonArray("courses"), "planId", id.getAsString())));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("classifyId", zone.get("selectedId").getAsString());
            item.put("classifyTitle", zone.get("selectedTitle").getAsString());
            item.put("classifyIntro", zone.get("comment").getAsString());
            item.put("classBgUrl", zone.get("imgUrl").getAsString());
            item.put("isHasMore", plans.size() > 3 ? "1" : "0");
            item.put("lstTraint", plans);
            zones.add(item);
        }
        Map<String, Object> entNewTopic = one("lstNewTopic", zones);
        entNewTopic.put("topicPartTitle", title("topicPartTitle"));
        feed.put("entNewTopic", entNewTopic);
        return feed;
    }

    /** 首页一栏的标题 */
    private static String title(String name) {
        return app.getAsJsonObject("feedTitles").get(name).getAsString();
    }

    /**
     * 每天同一时刻开播的直播课：开播前可预约（liveStatus 2，已预约 3），播出时为 5，播完后算作明天的一场；
     * liveStartTime 为开播时刻（毫秒）。
     */
    private static Map<String, Object> live(FitServer server, JsonObject live, Map<String, Object> user) {
        String id = live.get("liveId").getAsString(), at = live.get("startTime").getAsString();
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, Integer.parseInt(at.substring(0, 2)));
        start.set(Calendar.MINUTE, Integer.parseInt(at.substring(3, 5)));
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        long now = System.currentTimeMillis();
        boolean tomorrow = now >= start.getTimeInMillis() + live.get("minutes").getAsLong() * 60000L;
        if (tomorrow) start.add(Calendar.DAY_OF_YEAR, 1);
        int booked = 0;
        for (Map<String, Object> each : server.users.values()) if (booked(each).contains(id)) booked++;
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("liveId", id);
        item.put("liveName", live.get("liveName").getAsString());
        item.put("liveSubTitle", live.get("liveSubTitle").getAsString());
        item.put("liveCoach", live.get("liveCoach").getAsString());
        item.put("liveImg", live.get("liveImg").getAsString());
        item.put("template_id", live.get("templateId").getAsString());
        item.put("scene", "1");
        item.put("liveStatus", now >= start.getTimeInMillis() ? "5" : user != null && booked(user).contains(id) ? "3" : "2");
        item.put("liveStartTime", String.valueOf(start.getTimeInMillis()));
        item.put("liveTime", (tomorrow ? "明天 " : "今天 ") + at);
        item.put("personNum", String.valueOf(live.get("personBase").getAsInt() + booked));
        item.put("liveUrl", server.file("/media/live/" + id + ".mp4"));
        return item;
    }

    /** 预约一场直播，每人一次 */
    private static Object book(FitServer server, FitServer.Call call, String liveId) throws FitServer.Failure {
        Map<String, Object> user = BaseRoutes.user(server, call);
        if (byId(app.getAsJsonArray("lives"), "liveId", liveId) == null) throw new FitServer.Failure("直播不存在");
        booked(user).add(liveId);
        return null;
    }

    /** 用户预约过的直播 id */
    @SuppressWarnings("unchecked")
    private static synchronized java.util.Set<String> booked(Map<String, Object> user) {
        return (java.util.Set<String>) user.computeIfAbsent("app.liveBooked", key -> new java.util.LinkedHashSet<String>());
    }

    /** courses8.json 的课程，名字含 key 的（key 为空时全部） */
    private static List<JsonObject> courses(JsonObject courses8, String key) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : courses8.getAsJsonArray("courses")) {
            JsonObject course = element.getAsJsonObject();
            if (course.get("planName").getAsString().toLowerCase().contains(key)) found.add(course);
        }
        return found;
    }

    /** 一门课程，按课程列表读的字段 */
    private static Map<String, Object> course(JsonObject courses8, JsonObject course) {
        Map<String, Object> plan = new LinkedHashMap<>();
        plan.put("planId", course.get("planId").getAsString());
        plan.put("planName", course.get("planName").getAsString());
        plan.put("imageURL", "");
        plan.put("difficultyLevel", course.get("difficulty").getAsString());
        plan.put("trainDuration", course.get("trainDuration").getAsString());
        plan.put("calorie", course.get("calorie").getAsString());
        plan.put("numberOfParticipants", course.get("participants").getAsString());
        plan.put("apparatus", "");
        return plan;
    }

    /** 一个动作：免费的不上锁（energyActFlag 0），其余要解锁 */
    private static Map<String, Object> action(JsonObject courses8, JsonObject action) {
        Map<String, Object> act = new LinkedHashMap<>();
        act.put("actionId", action.get("actionId").getAsString());
        act.put("name", action.get("name").getAsString());
        act.put("imageURL", "");
        act.put("difficultyLevel", action.get("difficultyLevel").getAsString());
        JsonObject apparatus = byId(courses8.getAsJsonArray("apparatus"), "code", action.get("apparatus").getAsString());
        act.put("apparatus", apparatus == null ? "" : apparatus.get("name").getAsString());
        act.put("energyActFlag", action.get("free").getAsBoolean() ? "0" : "1");
        act.put("endTime", "");
        act.put("duration", action.get("duration").getAsString());
        act.put("durationUnit", action.get("durationUnit").getAsString());
        act.put("intr", action.get("comment").getAsString());
        return act;
    }

    /** 一篇文章（spotType 1）或一个视频（0） */
    private static Map<String, Object> spot(FitServer server, JsonObject topic) {
        boolean video = topic.has("videoURL");
        Map<String, Object> spot = new LinkedHashMap<>();
        spot.put("spotId", topic.get("tpcId").getAsString());
        spot.put("spotType", video ? "0" : "1");
        spot.put("spotTitle", topic.get("tpcTitle").getAsString());
        spot.put("spotCon", topic.get("tpcDescribe").getAsString());
        spot.put("spotImg", topic.get("imageUrl").getAsString());
        spot.put("spotUrl", video ? server.file(topic.get("videoURL").getAsString())
                : server.page(topic.get("tpcUrl").getAsString(), topic.get("tpcTitle").getAsString(), topic.get("tpcDescribe").getAsString()));
        spot.put("videoTime", video ? topic.get("duration").getAsString() : "");
        spot.put("likeNum", topic.get("likeNum").getAsString());
        spot.put("spotDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date(topic.get("lastDate").getAsLong())));
        return spot;
    }

    private static JsonObject byId(com.google.gson.JsonArray list, String field, String id) {
        for (JsonElement element : list) {
            if (id.equals(element.getAsJsonObject().get(field).getAsString())) return element.getAsJsonObject();
        }
        return null;
    }

    private static Map<String, Object> newOrder(FitServer server, FitServer.Call call, JsonObject data) throws FitServer.Failure {
        Map<String, Object> user = BaseRoutes.user(server, call);
        String commodityId = call.get("commodityId");
        if (commodity(data, commodityId) == null && !data.getAsJsonObject("vipFcoinPrices").has(commodityId)) throw new FitServer.Failure("商品不存在");
        if (call.form.containsKey("keySign") && !call.get("keySign").equals(FitServer.md5(user.get("userId") + commodityId + KEY))) throw new FitServer.Failure("sign error");
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderId", server.newId());
        order.put("commodityId", commodityId);
        order.put("paid", "0");
        orders(user).put((String) order.get("orderId"), order);
        return order;
    }

    /** The result of an order: unpaid ones fail; a paid one is delivered once. */
    private static Object check(FitServer server, FitServer.Call call, JsonObject data, String orderId) throws FitServer.Failure {
        Map<String, Object> user = BaseRoutes.user(server, call);
        Map<String, Object> order = orders(user).get(orderId);
        if (order == null) throw new FitServer.Failure("订单不存在");
        if (!"1".equals(order.get("paid"))) throw new FitServer.Failure("订单未支付");
        deliver(user, order, data);
        Map<String, Object> ent = new LinkedHashMap<>();
        ent.put("orderId", orderId);
        return ent;
    }

    private static synchronized void deliver(Map<String, Object> user, Map<String, Object> order, JsonObject data) {
        if ("1".equals(order.get("delivered"))) return;
        order.put("delivered", "1");
        String commodityId = (String) order.get("commodityId");
        JsonElement days = data.getAsJsonObject("vipDays").get(commodityId);
        if (days != null) {
            Calendar end = Calendar.getInstance();
            if ("1".equals(user.get("isVip")) && user.get("vipEnd") instanceof Long) end.setTimeInMillis((Long) user.get("vipEnd"));
            end.add(Calendar.DAY_OF_YEAR, days.getAsInt());
            user.put("vipEnd", end.getTimeInMillis());
            user.put("isVip", "1");
            user.put("isBuyVip", "1");
            user.put("vipEndComment", "会员到期时间：" + new SimpleDateFormat("yyyy-MM-dd").format(end.getTime()));
        }
        JsonElement amount = data.getAsJsonObject("fcoinAmounts").get(commodityId);
        if (amount != null) {
            user.put("fcoinValue", String.valueOf(number(user.get("fcoinValue")) + amount.getAsInt()));
            trades(user).add(trade(null, "+" + amount.getAsInt()));
        }
    }

    private static Map<String, Object> trade(FitServer server, String value) {
        Map<String, Object> trade = new LinkedHashMap<>();
        trade.put("tradeId", String.valueOf(System.nanoTime()));
        trade.put("energyValue", value.startsWith("+") ? value.substring(1) : value);
        return trade;
    }

    private static JsonObject commodity(JsonObject data, String commodityId) {
        for (String list : new String[]{"vipPackages", "fcoinCommodities"}) {
            for (JsonElement element : data.getAsJsonArray(list)) {
                JsonObject item = element.getAsJsonObject();
                if (item.has("lstVipCommodity")) {
                    for (JsonElement child : item.getAsJsonArray("lstVipCommodity")) {
                        if (commodityId.equals(child.getAsJsonObject().get("commodityId").getAsString())) return child.getAsJsonObject();
                    }
                } else if (commodityId.equals(item.get("commodityId").getAsString())) {
                    return item;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static synchronized Map<String, Map<String, Object>> orders(Map<String, Object> user) {
        return (Map<String, Map<String, Object>>) user.computeIfAbsent("app.orders", key -> new LinkedHashMap<String, Map<String, Object>>());
    }

    private static List<Map<String, Object>> trades(Map<String, Object> user) {
        return list(user, "app.fcoinTrades");
    }

    @SuppressWarnings("unchecked")
    static synchronized List<Map<String, Object>> list(Map<String, Object> user, String key) {
        return (List<Map<String, Object>>) user.computeIfAbsent(key, k -> new ArrayList<Map<String, Object>>());
    }

    private static int number(Object value) {
        try {
            return value == null ? 0 : Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> ent = new LinkedHashMap<>();
        ent.put(key, value);
        return ent;
    }

    /** The VIP privileges, as the VIP centre and the Mine tab's VIP card list them, each picture a file the server serves. */
    static List<?> privileges(FitServer server) {
        JsonArray privileges = load().getAsJsonArray("vipPrivileges");
        for (JsonElement privilege : privileges)
            privilege.getAsJsonObject().addProperty("privilegeImg", server.file(privilege.getAsJsonObject().get("privilegeImg").getAsString()));
        return new Gson().fromJson(privileges, List.class);
    }

    private static JsonObject load() {
        return sibling("app.json");
    }

    /** A data file beside catalogue.json. */
    private static JsonObject sibling(String name) {
        File catalogue = new File(System.getProperty("fit.server.data", "stubs/server/catalogue.json"));
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(new File(catalogue.getParentFile(), name).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
