// Stand-in server paths of the app-level screens: the Duiba sign-in state, the VIP centre and its
// pay orders (every pay channel answers unpaid: an order is paid only when a test marks it so),
// the F-coin wallet and feedback. Catalogue data comes from app.json beside this file.
package server;

import com.google.gson.Gson;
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
            ent.put("autourl", server.url() + "/fitH5/duiba/sign?uid=" + user.get("userId"));
            ent.put("mallurl", server.url() + "/fitH5/duiba/mall?uid=" + user.get("userId") + "&credits=" + credits);
            return one("duibaEnt", ent);
        });

        server.routes.put(S + "getVipCommodity", call -> {
            BaseRoutes.user(server, call);
            Map<String, Object> ent = new LinkedHashMap<>();
            ent.put("lstVipPackage", gson.fromJson(data.get("vipPackages"), List.class));
            ent.put("lstVipPrivilege", gson.fromJson(data.get("vipPrivileges"), List.class));
            ent.put("selCommodityIndex", data.get("selCommodityIndex").getAsString());
            return ent;
        });

        // 各支付渠道下单：签过名的商品生成一张未支付的订单
        server.routes.put(S + "weixinOrder", call -> {
            Map<String, Object> order = newOrder(server, call, data);
            Map<String, Object> ent = new LinkedHashMap<>();
            ent.put("orderId", order.get("orderId"));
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

    private static JsonObject load() {
        File catalogue = new File(System.getProperty("fit.server.data", "stubs/server/catalogue.json"));
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(new File(catalogue.getParentFile(), "app.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
