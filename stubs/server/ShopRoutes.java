// Stand-in server paths of the shop (fitmoudle13, /SFitMallWeb/fitmall/...): goods, cart, addresses,
// coupons and orders. The goods come from shop.json beside this file; each user's cart, addresses,
// coupons and orders live in the user's map. Prices, stock and totals are computed here from the goods
// data and the request. Paying is not part of this server: getAliSign answers with no sign, so every
// payment ends unpaid and the order stays "to pay".
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ShopRoutes {
    private static final String M = "/SFitMallWeb/fitmall/";
    private static final int PAGE = 4;
    private static final long PAY_MINUTES = 30;
    private static JsonObject shop;

    static void register(FitServer server) {
        try {
            File data = new File(new File(System.getProperty("fit.server.data", "stubs/server/catalogue.json")).getParentFile(), "shop.json");
            shop = JsonParser.parseString(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("shop.json", e);
        }
        // the server's clock, which the flash-sale and pay count-downs measure from
        server.routes.put("/SFitWeb/sfit/getSystemTime", call -> one("timeKey", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        // signing an Alipay order needs the merchant's key, which this stand-in lacks: no sign, unpaid
        server.routes.put("/SFitWeb/sfit/getAliSign", call -> one("sign", ""));

        server.routes.put(M + "mallRecommend", call -> {
            Map<String, Object> out = new LinkedHashMap<>();
            // the banners' pictures, files the server serves
            JsonArray banners = shop.getAsJsonArray("banners").deepCopy();
            for (JsonElement banner : banners) banner.getAsJsonObject().addProperty("imageUrl", server.file(str(banner.getAsJsonObject(), "imageUrl")));
            out.put("lstBanner", banners);
            out.put("lstService", shop.get("services"));
            out.put("lstRecType", shop.get("recTypes"));
            out.put("populTitle", shop.get("populTitle").getAsString());
            List<Object> limits = new ArrayList<>();
            for (JsonElement e : shop.getAsJsonArray("limits")) {
                JsonObject limit = e.getAsJsonObject();
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("limitName", limit.get("limitName").getAsString());
                // the sale's end on the server's clock, in milliseconds
                item.put("startTime", String.valueOf(System.currentTimeMillis()));
                item.put("endTime", String.valueOf(System.currentTimeMillis() / 1000 * 1000 + limit.get("minutes").getAsLong() * 60000));
                item.put("entInformation", info(product(limit.get("proCode").getAsString())));
                limits.add(item);
            }
            out.put("lstLimit", limits);
            List<Object> classes = new ArrayList<>();
            for (JsonElement e : shop.getAsJsonArray("classes")) classes.add(classInfo(e.getAsJsonObject()));
            out.put("lstProducts", classes);
            page(out, "lstpopulRec", onSale(null), call);
            return out;
        });
        server.routes.put(M + "proClassify", call -> {
            JsonObject cls = findClass(call.get("proClassCode"));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("proClassName", cls.get("proClassName").getAsString());
            out.put("lstBanner", new ArrayList<>());
            List<Object> brands = new ArrayList<>();
            brands.add(classInfo(cls));
            out.put("lstProducts", brands);
            page(out, "lstPro", sorted(onSale(p -> cls.get("proClassCode").getAsString().equals(str(p, "proClassCode"))), call.get("sort")), call);
            return out;
        });
        server.routes.put(M + "getClassifyPro", call -> {
            String code = call.get("proClassCode");
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("proClassName", className(code));
            page(out, "lstPro", sorted(onSale(p -> code.equals(str(p, "proClassCode")) || code.equals(str(p, "brandCode"))), call.get("sort")), call);
            return out;
        });
        server.routes.put(M + "recommendList", call -> {
            String code = call.get("recCode");
            JsonObject rec = null;
            for (JsonElement e : shop.getAsJsonArray("recTypes")) {
                if (code.equals(str(e.getAsJsonObject(), "recCode"))) rec = e.getAsJsonObject();
            }
            if (rec == null) throw new FitServer.Failure("no such recommendation");
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("recName", rec.get("recName").getAsString());
            page(out, "lstPro", sorted(onSale(p -> p.getAsJsonArray("recCodes").contains(JsonParser.parseString("\"" + code + "\""))), call.get("sort")), call);
            return out;
        });
        server.routes.put(M + "getMallClassify", call -> {
            Map<String, Object> out = new LinkedHashMap<>();
            List<Object> classes = new ArrayList<>();
            List<Object> hot = new ArrayList<>();
            for (JsonElement e : shop.getAsJsonArray("classes")) {
                classes.add(classInfo(e.getAsJsonObject()));
                hot.add(brand(e.getAsJsonObject().getAsJsonArray("brands").get(0).getAsJsonObject()));
            }
            out.put("lstClassInfo", classes);
            out.put("lstBrandInfo", hot);
            return out;
        });
        server.routes.put(M + "getMallHotWords", call -> {
            List<Object> words = new ArrayList<>();
            int id = 1;
            for (JsonElement e : shop.getAsJsonArray("hotWords")) {
                Map<String, Object> word = new LinkedHashMap<>();
                word.put("wordId", String.valueOf(id++));
                word.put("wordName", e.getAsString());
                words.add(word);
            }
            return one("lstHotWords", words);
        });
        server.routes.put(M + "searchProByKey", call -> {
            String key = call.get("wordName").toLowerCase();
            if (key.isEmpty()) throw new FitServer.Failure("empty search");
            Map<String, Object> out = new LinkedHashMap<>();
            page(out, "lstPro", sorted(onSale(p -> str(p, "proName").toLowerCase().contains(key)), call.get("sort")), call);
            return out;
        });
        server.routes.put(M + "productsDet", call -> one("entinforDet", detail(product(call.get("proCode")))));
        server.routes.put(M + "getPublicInfo", call -> {
            Map<String, Object> user = BaseRoutes.user(server, call);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("energyValue", shop.get("energyValue").getAsString());
            out.put("shopcartNum", String.valueOf(cart(user).size()));
            out.put("vipDiscount", shop.get("vipDiscount").getAsString());
            out.put("searchComment", shop.get("searchComment").getAsString());
            out.put("lstSaleInfo", shop.get("saleInfo"));
            for (Map<String, Object> address : addresses(user)) {
                if ("1".equals(address.get("isAdress"))) out.put("entadressInfo", address);
            }
            return out;
        });

        // ---- cart: one line a product and spec; buyNum never above the stock
        server.routes.put(M + "getshopCart", call -> {
            List<Object> lines = new ArrayList<>();
            for (Map<String, Object> line : cart(BaseRoutes.user(server, call))) lines.add(cartLine(line));
            return one("lstPro", lines);
        });
        server.routes.put(M + "addshopCart", call -> {
            Map<String, Object> user = BaseRoutes.user(server, call);
            JsonObject product = product(call.get("proCode"));
            String key = specKey(call.get("colorCode"), call.get("sizeCode"));
            int buyNum = Math.max(1, toInt(call.get("buyNum")));
            if ("3".equals(str(product, "proState"))) throw refused("MESSAGE_7", "off the shelf");
            Map<String, Object> line = null;
            for (Map<String, Object> each : cart(user)) {
                if (each.get("proCode").equals(str(product, "proCode")) && each.get("spec").equals(key)) line = each;
            }
            int inCart = line == null ? 0 : (Integer) line.get("buyNum");
            if (inCart + buyNum > stock(product, key)) throw refused("MESSAGE_6", "not enough stock");
            if (line == null) {
                line = new LinkedHashMap<>();
                line.put("shopCartId", server.newId());
                line.put("proCode", str(product, "proCode"));
                line.put("colorCode", call.get("colorCode"));
                line.put("sizeCode", call.get("sizeCode"));
                line.put("spec", key);
                line.put("choiceState", "1");
                cart(user).add(0, line);
            }
            line.put("buyNum", inCart + buyNum);
            return one("shopcartNum", String.valueOf(cart(user).size()));
        });
        server.routes.put(M + "updateshopCart", call -> {
            Map<String, Object> user = BaseRoutes.user(server, call);
            for (JsonElement e : JsonParser.parseString(call.get("lstUpdate")).getAsJsonArray()) {
                JsonObject update = e.getAsJsonObject();
                for (Map<String, Object> line : cart(user)) {
                    if (!line.get("shopCartId").equals(str(update, "shopCartId"))) continue;
                    int max = stock(product((String) line.get("proCode")), (String) line.get("spec"));
                    line.put("buyNum", Math.max(1, Math.min(toInt(str(update, "buyNum")), max)));
                    line.put("choiceState", str(update, "choiceState"));
                }
            }
            return one("shopcartNum", String.valueOf(cart(user).size()));
        });
        server.routes.put(M + "deleteProduct", call -> {
            List<Map<String, Object>> cart = cart(BaseRoutes.user(server, call));
            List<String> ids = List.of(call.get("shopCartId").split(","));
            cart.removeIf(line -> ids.contains(line.get("shopCartId")));
            return one("shopcartNum", String.valueOf(cart.size()));
        });
        // checkout: every line still on sale and in stock, else the first fault; then the coupons
        // this goods total may use
        server.routes.put(M + "accountshopCart", call -> {
            Map<String, Object> user = BaseRoutes.user(server, call);
            JsonArray goods = JsonParser.parseString(call.get("lstGoods")).getAsJsonArray();
            goodsError(goods);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("timeKey", String.valueOf(System.currentTimeMillis()));
            out.put("lstCouponDet", usableCoupons(user, goodsTotal(goods)));
            return out;
        });
        server.routes.put(M + "checkCoupon", call -> one("lstCouponDet",
                usableCoupons(BaseRoutes.user(server, call), goodsTotal(JsonParser.parseString(call.get("lstGoods")).getAsJsonArray()))));
        server.routes.put(M + "getCoupon", call -> {
            Map<String, Object> user = BaseRoutes.user(server, call);
            List<Object> groups = new ArrayList<>();
            for (String type : new String[]{"0", "1", "2"}) {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> coupon : coupons(user)) {
                    if (type.equals(couponState(coupon))) list.add(couponDet(coupon));
                }
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("couponType", type);
                group.put("lstCouponDet", list);
                groups.add(group);
            }
            return one("lstMyCoupon", groups);
        });

        // ---- addresses: the one with isAdress "1" is the default the checkout starts with
        server.routes.put(M + "getadressList", call -> {
            // the default address first: the app's list and checkout take the first row as the one in use
            List<Map<String, Object>> list = new ArrayList<>(addresses(BaseRoutes.user(server, call)));
            list.sort(Comparator.comparing(address -> !"1".equals(address.get("isAdress"))));
            return one("lstadressInfo", list);
        });
        server.routes.put(M + "addeditAdress", call -> {
            Map<String, Object> user = BaseRoutes.user(server, call);
            JsonObject sent = JsonParser.parseString(call.get("entadressInfo")).getAsJsonObject();
            if (str(sent, "name").isEmpty() || str(sent, "telNumber").isEmpty() || str(sent, "adress").isEmpty()) throw refused("MESSAGE_19", "incomplete address");
            List<Map<String, Object>> list = addresses(user);
            Map<String, Object> address = null;
            for (Map<String, Object> each : list) if (each.get("adressCode").equals(str(sent, "adressCode"))) address = each;
            if (address == null) {
                address = new LinkedHashMap<>();
                address.put("adressCode", server.newId());
                list.add(address);
            }
            for (String field : new String[]{"name", "telNumber", "area", "adress", "provinceCode", "cityCode", "areaCode"}) address.put(field, str(sent, field));
            boolean isDefault = "1".equals(str(sent, "isAdress")) || list.size() == 1;
            if (isDefault) for (Map<String, Object> each : list) each.put("isAdress", "0");
            address.put("isAdress", isDefault ? "1" : "0");
            address.put("postage", shop.get("postage").getAsString());
            return one("adressCode", address.get("adressCode"));
        });
        server.routes.put(M + "deleteAdress", call -> {
            if (!addresses(BaseRoutes.user(server, call)).removeIf(a -> a.get("adressCode").equals(call.get("adressCode")))) throw refused("MESSAGE_15", "no such address");
            return null;
        });

        // ---- orders
        server.routes.put(M + "generateOrder", call -> {
            Map<String, Object> user = BaseRoutes.user(server, call);
            JsonArray goods = JsonParser.parseString(call.get("lstGoods")).getAsJsonArray();
            goodsError(goods);
            Map<String, Object> address = null;
            for (Map<String, Object> each : addresses(user)) if (each.get("adressCode").equals(call.get("adressCode"))) address = each;
            if (address == null) throw refused("MESSAGE_15", "no such address");
            BigDecimal total = goodsTotal(goods);
            // the postage is the address's, as the checkout shows it
            BigDecimal postage = new BigDecimal((String) address.get("postage"));
            BigDecimal sale = BigDecimal.ZERO;
            JsonArray sales = new JsonArray();
            for (JsonElement e : shop.getAsJsonArray("saleInfo")) {
                JsonObject act = e.getAsJsonObject();
                if ("1".equals(str(act, "actType")) || total.compareTo(new BigDecimal(str(act, "fullPrice"))) >= 0) {
                    sale = sale.add(new BigDecimal(str(act, "salePrice")));
                    sales.add(act);
                }
            }
            BigDecimal coupon = BigDecimal.ZERO;
            if (!call.get("couponId").isEmpty()) {
                Map<String, Object> used = null;
                for (Object each : usableCoupons(user, total)) if (call.get("couponId").equals(((Map<?, ?>) each).get("couponId"))) used = (Map<String, Object>) each;
                if (used == null) throw refused("MESSAGE_17", "coupon unavailable");
                coupon = new BigDecimal((String) used.get("couponAmount"));
                for (Map<String, Object> each : coupons(user)) if (each.get("couponId").equals(used.get("couponId"))) each.put("used", true);
            }
            BigDecimal real = total.add(postage).subtract(sale).subtract(coupon);
            BigDecimal full = real.max(BigDecimal.ZERO).setScale(2, BigDecimal.ROUND_HALF_UP);
            if (BaseRoutes.member(user)) real = real.multiply(new BigDecimal(shop.get("vipDiscount").getAsString())).movePointLeft(2);
            real = real.max(BigDecimal.ZERO).setScale(2, BigDecimal.ROUND_HALF_UP);

            Map<String, Object> order = new LinkedHashMap<>();
            order.put("orderId", server.newId());
            order.put("orderTime", String.valueOf(System.currentTimeMillis()));
            order.put("orderType", "3");
            order.put("orderState", "1");
            // a pay type, a coupon and a member discount only where there is one: the order detail shows each that is set
            order.put("payType", "");
            order.put("totalPrice", money(total));
            order.put("postage", money(postage));
            // slaePrice is the energy deduction as the checkout sent it (the app shows it as 能量抵扣); the sales go in "sales"
            order.put("slaePrice", call.get("slaePrice"));
            order.put("couponAmount", coupon.signum() > 0 ? money(coupon) : "");
            order.put("vipDisAmount", full.compareTo(real) > 0 ? money(full.subtract(real)) : "");
            order.put("realPrice", money(real));
            order.put("address", new LinkedHashMap<>(address));
            order.put("sales", sales);
            List<Map<String, Object>> lines = new ArrayList<>();
            for (JsonElement e : goods) {
                JsonObject g = e.getAsJsonObject();
                JsonObject product = product(str(g, "proCode"));
                Map<String, Object> line = new LinkedHashMap<>();
                line.put("proCode", str(product, "proCode"));
                line.put("proName", str(product, "proName"));
                line.put("proUrl", str(product, "proUrl"));
                line.put("protypeCode", str(product, "protypeCode"));
                line.put("colorCode", str(g, "colorCode"));
                line.put("sizeCode", str(g, "sizeCode"));
                line.put("shopComment", specComment(product, str(g, "colorCode"), str(g, "sizeCode")));
                line.put("buyNum", String.valueOf(toInt(str(g, "buyNum"))));
                line.put("price", str(product, "price"));
                line.put("fitPrice", str(product, "fitPrice"));
                lines.add(line);
            }
            order.put("lines", lines);
            orders(user).add(0, order);
            // the goods are held for the order until it is cancelled
            for (Map<String, Object> line : lines) take(line, toInt((String) line.get("buyNum")));
            // the goods bought leave the cart
            cart(user).removeIf(line -> {
                for (Map<String, Object> bought : lines) {
                    if (bought.get("proCode").equals(line.get("proCode")) && specKey((String) bought.get("colorCode"), (String) bought.get("sizeCode")).equals(line.get("spec"))) return true;
                }
                return false;
            });
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("orderId", order.get("orderId"));
            out.put("energyValue", shop.get("energyValue").getAsString());
            return out;
        });
        // before paying: the order is still to pay (its goods are held for it since it was made)
        server.routes.put(M + "checkInventory", call -> {
            Map<String, Object> order = order(BaseRoutes.user(server, call), call.get("orderId"));
            if (!"1".equals(order.get("orderState"))) throw refused("MESSAGE_13", "order not payable");
            return one("result", "Y");
        });
        // flag "0": every order; "1" and "2" name the camps' orders, which goods orders (type "3") are not
        server.routes.put(M + "myOrder", call -> {
            Map<String, Object> user = BaseRoutes.user(server, call);
            String after = call.get("orderTime");
            List<Object> list = new ArrayList<>();
            boolean more = false;
            for (Map<String, Object> order : orders(user)) {
                if (!"0".equals(call.get("flag")) && !call.get("flag").equals(order.get("orderType"))) continue;
                if (!after.isEmpty() && Long.parseLong((String) order.get("orderTime")) >= Long.parseLong(after)) continue;
                if (list.size() == PAGE) {
                    more = true;
                    break;
                }
                list.add(orderDet(order));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("orderNum", String.valueOf(orders(user).size()));
            out.put("hasNextPage", more ? "1" : "0");
            out.put("lstorderdetInfo", list);
            return out;
        });
        server.routes.put(M + "orderInfo", call -> one("entorderdetInfo", orderDet(order(BaseRoutes.user(server, call), call.get("orderId")))));
        // operationType "0" cancels an order to pay, any other deletes a finished or cancelled one
        server.routes.put(M + "deleteOrder", call -> {
            Map<String, Object> user = BaseRoutes.user(server, call);
            Map<String, Object> order = order(user, call.get("orderId"));
            String state = (String) order.get("orderState");
            if ("0".equals(call.get("operationType"))) {
                if (!"1".equals(state)) throw refused("MESSAGE_18", "order can no longer be cancelled");
                close(order);
            } else {
                if (!"4".equals(state) && !"5".equals(state)) throw refused("MESSAGE_18", "order is still open");
                orders(user).remove(order);
            }
            return one("result", "Y");
        });
        // goods leave in one package once the order is paid; before that nothing is on its way
        server.routes.put(M + "orderTracking", call -> {
            Map<String, Object> order = order(BaseRoutes.user(server, call), call.get("orderId"));
            List<Object> packages = new ArrayList<>();
            String state = (String) order.get("orderState");
            if ("3".equals(state) || "4".equals(state)) {
                Map<String, Object> delivery = new LinkedHashMap<>();
                delivery.put("deliveryName", "健身快递");
                delivery.put("deliveryCode", "FIT");
                delivery.put("logisticsNum", "FE" + order.get("orderId"));
                delivery.put("lstLogis", new ArrayList<>());
                Map<String, Object> pack = new LinkedHashMap<>();
                pack.put("packageCode", "1");
                pack.put("packageName", "包裹1");
                pack.put("totalNum", totalNum(order));
                pack.put("sendTime", order.get("orderTime"));
                pack.put("entdeliveryInfo", delivery);
                pack.put("lstPackagePro", lines(order));
                packages.add(pack);
            }
            return one("lstPackage", packages);
        });
    }

    // ---------------------------------------------------------------- goods

    private static JsonObject product(String proCode) throws FitServer.Failure {
        for (JsonElement e : shop.getAsJsonArray("products")) {
            if (proCode.equals(str(e.getAsJsonObject(), "proCode"))) return e.getAsJsonObject();
        }
        throw new FitServer.Failure("no such product");
    }

    private interface Filter {
        boolean keep(JsonObject product);
    }

    /** Products on the shelf (proState not "3"), in catalogue order, each with its place as ordNumber. */
    private static List<JsonObject> onSale(Filter filter) {
        List<JsonObject> list = new ArrayList<>();
        int index = 0;
        for (JsonElement e : shop.getAsJsonArray("products")) {
            JsonObject product = e.getAsJsonObject().deepCopy();
            product.addProperty("ordNumber", String.valueOf(index++));
            if (!"3".equals(str(product, "proState")) && (filter == null || filter.keep(product))) list.add(product);
        }
        return list;
    }

    /** sort "1": price up, "2": price down, "3": best sellers first, else catalogue order. */
    private static List<JsonObject> sorted(List<JsonObject> list, String sort) {
        java.util.Comparator<JsonObject> price = (a, b) -> new BigDecimal(str(a, "fitPrice")).compareTo(new BigDecimal(str(b, "fitPrice")));
        if ("1".equals(sort)) list.sort(price);
        if ("2".equals(sort)) list.sort(price.reversed());
        if ("3".equals(sort)) list.sort((a, b) -> toInt(str(b, "sale")) - toInt(str(a, "sale")));
        int index = 0;
        for (JsonObject product : list) product.addProperty("ordNumber", String.valueOf(index++));
        return list;
    }

    /** One page after the product named by proCode (the last one the app has), with hasNextPage. */
    private static void page(Map<String, Object> out, String key, List<JsonObject> list, FitServer.Call call) {
        int from = 0;
        for (int i = 0; i < list.size(); i++) {
            if (str(list.get(i), "proCode").equals(call.get("proCode"))) from = i + 1;
        }
        List<Object> page = new ArrayList<>();
        for (int i = from; i < Math.min(from + PAGE, list.size()); i++) page.add(info(list.get(i)));
        out.put(key, page);
        out.put("hasNextPage", from + PAGE < list.size() ? "1" : "0");
    }

    private static Map<String, Object> info(JsonObject product) {
        Map<String, Object> info = new LinkedHashMap<>();
        for (String field : new String[]{"proCode", "proName", "proUrl", "protypeCode", "price", "fitPrice", "proState", "sale", "saleComment", "actType", "ordNumber"}) {
            info.put(field, str(product, field));
        }
        int stock = 0;
        for (Map.Entry<String, JsonElement> e : product.getAsJsonObject("stock").entrySet()) stock += e.getValue().getAsInt();
        info.put("inventoryInstr", "库存" + stock + "件");
        return info;
    }

    private static Map<String, Object> detail(JsonObject product) {
        Map<String, Object> det = new LinkedHashMap<>();
        det.put("entInformation", info(product));
        det.put("proInstr", str(product, "proInstr"));
        det.put("saleMax", str(product, "saleMax"));
        det.put("saleScale", str(product, "saleScale"));
        List<String> images = new ArrayList<>();
        images.add(str(product, "proUrl"));
        det.put("lstimageUrl", images);
        List<Object> services = new ArrayList<>();
        for (JsonElement code : product.getAsJsonArray("services")) {
            for (JsonElement s : shop.getAsJsonArray("services")) if (code.getAsString().equals(str(s.getAsJsonObject(), "serviceCode"))) services.add(s);
        }
        det.put("lstService", services);
        det.put("provideoInstr", "");
        det.put("provideoUrl", "");
        Map<String, Object> specs = new LinkedHashMap<>();
        specs.put("color", "颜色");
        specs.put("size", "尺码");
        List<Object> inventory = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : product.getAsJsonObject("stock").entrySet()) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("inventoryCode", e.getKey());
            item.put("channelAttrId", str(product, "proCode") + "-" + e.getKey());
            item.put("inventoryNum", String.valueOf(e.getValue().getAsInt()));
            item.put("fitPrice", str(product, "fitPrice"));
            inventory.add(item);
        }
        specs.put("lstinventoryInfo", inventory);
        List<Object> colors = new ArrayList<>();
        for (JsonElement c : product.getAsJsonArray("colors")) {
            Map<String, Object> color = new LinkedHashMap<>();
            color.put("colorCode", c.getAsJsonArray().get(0).getAsString());
            color.put("colorComment", c.getAsJsonArray().get(1).getAsString());
            color.put("imgURL", "");
            color.put("lstsizeCode", codes(product.getAsJsonArray("sizes")));
            colors.add(color);
        }
        specs.put("lstcolorInfo", colors);
        List<Object> sizes = new ArrayList<>();
        for (JsonElement s : product.getAsJsonArray("sizes")) {
            Map<String, Object> size = new LinkedHashMap<>();
            size.put("sizeCode", s.getAsJsonArray().get(0).getAsString());
            size.put("sizeComment", s.getAsJsonArray().get(1).getAsString());
            size.put("lstcolorCode", codes(product.getAsJsonArray("colors")));
            sizes.add(size);
        }
        specs.put("lstsizeInfo", sizes);
        det.put("entprostandInfo", specs);
        for (JsonElement e : shop.getAsJsonArray("limits")) {
            if (str(product, "proCode").equals(str(e.getAsJsonObject(), "proCode"))) {
                det.put("startTime", String.valueOf(System.currentTimeMillis()));
                det.put("endTime", String.valueOf(System.currentTimeMillis() / 1000 * 1000 + e.getAsJsonObject().get("minutes").getAsLong() * 60000));
            }
        }
        return det;
    }

    private static List<String> codes(JsonArray pairs) {
        List<String> codes = new ArrayList<>();
        for (JsonElement pair : pairs) codes.add(pair.getAsJsonArray().get(0).getAsString());
        return codes;
    }

    /** The stock key as the app builds it: "colour&size", one code alone, or "-1" with no spec. */
    static String specKey(String color, String size) {
        color = color == null || "-1".equals(color) ? "" : color;
        size = size == null || "-1".equals(size) ? "" : size;
        if (!color.isEmpty() && !size.isEmpty()) return color + "&" + size;
        if (!color.isEmpty()) return color;
        return size.isEmpty() ? "-1" : size;
    }

    private static int stock(JsonObject product, String key) {
        JsonElement count = product.getAsJsonObject("stock").get(key);
        return count == null ? 0 : count.getAsInt();
    }

    /** Takes count of an order line's goods out of the stock (a negative count puts them back). */
    private static synchronized void take(Map<String, Object> line, int count) {
        for (JsonElement e : shop.getAsJsonArray("products")) {
            JsonObject product = e.getAsJsonObject();
            if (!str(product, "proCode").equals(line.get("proCode"))) continue;
            String key = specKey((String) line.get("colorCode"), (String) line.get("sizeCode"));
            product.getAsJsonObject("stock").addProperty(key, stock(product, key) - count);
        }
    }

    private static String specComment(JsonObject product, String color, String size) {
        StringBuilder text = new StringBuilder();
        for (JsonElement c : product.getAsJsonArray("colors")) if (c.getAsJsonArray().get(0).getAsString().equals(color)) text.append(c.getAsJsonArray().get(1).getAsString());
        for (JsonElement s : product.getAsJsonArray("sizes")) if (s.getAsJsonArray().get(0).getAsString().equals(size)) text.append(text.length() > 0 ? " " : "").append(s.getAsJsonArray().get(1).getAsString());
        return text.toString();
    }

    /** The goods' total at the shop's own prices. */
    private static BigDecimal goodsTotal(JsonArray goods) throws FitServer.Failure {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : goods) {
            JsonObject g = e.getAsJsonObject();
            total = total.add(new BigDecimal(str(product(str(g, "proCode")), "fitPrice")).multiply(new BigDecimal(toInt(str(g, "buyNum")))));
        }
        return total;
    }

    /** Refuses the goods at their first fault: off the shelf, not enough stock, price changed. */
    private static void goodsError(JsonArray goods) throws FitServer.Failure {
        if (goods.size() == 0) throw new FitServer.Failure("no goods");
        for (JsonElement e : goods) {
            JsonObject g = e.getAsJsonObject();
            JsonObject product = product(str(g, "proCode"));
            if ("3".equals(str(product, "proState"))) throw refused("MESSAGE_7", str(product, "proName") + " is off the shelf");
            if (toInt(str(g, "buyNum")) < 1 || toInt(str(g, "buyNum")) > stock(product, specKey(str(g, "colorCode"), str(g, "sizeCode")))) {
                throw refused("MESSAGE_6", str(product, "proName") + ": not enough stock");
            }
            if (!str(g, "fitPrice").isEmpty() && new BigDecimal(str(g, "fitPrice")).compareTo(new BigDecimal(str(product, "fitPrice"))) != 0) {
                throw refused("MESSAGE_9", str(product, "proName") + ": price changed");
            }
        }
    }

    private static Map<String, Object> cartLine(Map<String, Object> line) throws FitServer.Failure {
        JsonObject product = product((String) line.get("proCode"));
        Map<String, Object> out = new LinkedHashMap<>();
        for (String field : new String[]{"shopCartId", "proCode", "colorCode", "sizeCode", "choiceState"}) out.put(field, line.get(field));
        out.put("buyNum", String.valueOf(line.get("buyNum")));
        for (String field : new String[]{"proName", "proUrl", "protypeCode", "price", "fitPrice", "proState", "actType", "saleMax", "saleScale"}) out.put(field, str(product, field));
        out.put("comment", specComment(product, (String) line.get("colorCode"), (String) line.get("sizeCode")));
        out.put("inventoryNum", String.valueOf(stock(product, (String) line.get("spec"))));
        out.put("channelAttrId", str(product, "proCode") + "-" + line.get("spec"));
        return out;
    }

    private static JsonObject findClass(String code) throws FitServer.Failure {
        for (JsonElement e : shop.getAsJsonArray("classes")) {
            if (code.equals(str(e.getAsJsonObject(), "proClassCode"))) return e.getAsJsonObject();
        }
        throw new FitServer.Failure("no such class");
    }

    private static String className(String code) throws FitServer.Failure {
        for (JsonElement e : shop.getAsJsonArray("classes")) {
            JsonObject cls = e.getAsJsonObject();
            if (code.equals(str(cls, "proClassCode"))) return str(cls, "proClassName");
            for (JsonElement b : cls.getAsJsonArray("brands")) if (code.equals(str(b.getAsJsonObject(), "proClassCode"))) return str(b.getAsJsonObject(), "proClassName");
        }
        throw new FitServer.Failure("no such class");
    }

    private static Map<String, Object> classInfo(JsonObject cls) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("proClassCode", str(cls, "proClassCode"));
        info.put("proClassName", str(cls, "proClassName"));
        info.put("proClassImg", str(cls, "proClassImg"));
        List<Object> brands = new ArrayList<>();
        for (JsonElement b : cls.getAsJsonArray("brands")) brands.add(brand(b.getAsJsonObject()));
        info.put("lstBrandInfo", brands);
        return info;
    }

    private static Map<String, Object> brand(JsonObject brand) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("proClassCode", str(brand, "proClassCode"));
        info.put("proClassName", str(brand, "proClassName"));
        info.put("proClassImg", "");
        return info;
    }

    // ---------------------------------------------------------------- coupons

    /** A user's coupons: the shop's coupons, each given once, valid for its days from the first look. */
    @SuppressWarnings("unchecked")
    private static synchronized List<Map<String, Object>> coupons(Map<String, Object> user) {
        return (List<Map<String, Object>>) user.computeIfAbsent("shop.coupons", key -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : shop.getAsJsonArray("coupons")) {
                Map<String, Object> coupon = new Gson().fromJson(e, LinkedHashMap.class);
                coupon.put("start", System.currentTimeMillis());
                coupon.put("end", System.currentTimeMillis() + e.getAsJsonObject().get("days").getAsLong() * 86400000L);
                coupon.put("used", false);
                list.add(coupon);
            }
            return list;
        });
    }

    /** How many of the user's coupons are neither used nor expired. */
    static int unusedCoupons(Map<String, Object> user) {
        int unused = 0;
        for (Map<String, Object> coupon : coupons(user)) if ("0".equals(couponState(coupon))) unused++;
        return unused;
    }

    /** "0" unused, "1" used, "2" expired. */
    private static String couponState(Map<String, Object> coupon) {
        if (Boolean.TRUE.equals(coupon.get("used"))) return "1";
        return System.currentTimeMillis() > (Long) coupon.get("end") ? "2" : "0";
    }

    private static Map<String, Object> couponDet(Map<String, Object> coupon) {
        Map<String, Object> det = new LinkedHashMap<>();
        // suitCategory: where "使用" leads (MineOrderTools.checkCouponJump), "0" the shop's first tab
        for (String field : new String[]{"couponId", "couponTitle", "fullAmount", "couponAmount", "suitCategory", "limitComment"}) det.put(field, coupon.get(field));
        det.put("couponSkip", coupon.getOrDefault("couponSkip", ""));
        det.put("couponStartTime", String.valueOf(coupon.get("start")));
        det.put("couponEndTime", String.valueOf(coupon.get("end")));
        return det;
    }

    /** The unused coupons whose minimum spend the total reaches. */
    private static List<Object> usableCoupons(Map<String, Object> user, BigDecimal total) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> coupon : coupons(user)) {
            String full = (String) coupon.get("fullAmount");
            if ("0".equals(couponState(coupon)) && (full.isEmpty() || total.compareTo(new BigDecimal(full)) >= 0)) list.add(couponDet(coupon));
        }
        return list;
    }

    // ---------------------------------------------------------------- user state

    @SuppressWarnings("unchecked")
    private static synchronized List<Map<String, Object>> cart(Map<String, Object> user) {
        return (List<Map<String, Object>>) user.computeIfAbsent("shop.cart", key -> new ArrayList<Map<String, Object>>());
    }

    @SuppressWarnings("unchecked")
    private static synchronized List<Map<String, Object>> addresses(Map<String, Object> user) {
        return (List<Map<String, Object>>) user.computeIfAbsent("shop.addresses", key -> new ArrayList<Map<String, Object>>());
    }

    /** A user's orders, newest first; one left unpaid for PAY_MINUTES is closed. */
    @SuppressWarnings("unchecked")
    static synchronized List<Map<String, Object>> orders(Map<String, Object> user) {
        List<Map<String, Object>> orders = (List<Map<String, Object>>) user.computeIfAbsent("shop.orders", key -> new ArrayList<Map<String, Object>>());
        for (Map<String, Object> order : orders) {
            if ("1".equals(order.get("orderState")) && System.currentTimeMillis() - Long.parseLong((String) order.get("orderTime")) > PAY_MINUTES * 60000) close(order);
        }
        return orders;
    }

    /** Closes an order to pay: its goods go back in stock. */
    private static void close(Map<String, Object> order) {
        order.put("orderState", "5");
        for (Map<String, Object> line : lines(order)) take(line, -toInt((String) line.get("buyNum")));
    }

    private static Map<String, Object> order(Map<String, Object> user, String orderId) throws FitServer.Failure {
        for (Map<String, Object> order : orders(user)) if (order.get("orderId").equals(orderId)) return order;
        throw new FitServer.Failure("no such order");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> lines(Map<String, Object> order) {
        return (List<Map<String, Object>>) order.get("lines");
    }

    private static String totalNum(Map<String, Object> order) {
        int total = 0;
        for (Map<String, Object> line : lines(order)) total += toInt((String) line.get("buyNum"));
        return String.valueOf(total);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> orderDet(Map<String, Object> order) {
        Map<String, Object> base = new LinkedHashMap<>();
        base.put("orderId", order.get("orderId"));
        base.put("orderState", order.get("orderState"));
        base.put("realPrice", order.get("realPrice"));
        base.put("fcoinPrice", "0");
        base.put("totalNum", totalNum(order));
        base.put("isOrderTracking", "3".equals(order.get("orderState")) || "4".equals(order.get("orderState")) ? "1" : "0");
        base.put("lstorderInfo", lines(order));
        Map<String, Object> det = new LinkedHashMap<>();
        for (String field : new String[]{"orderTime", "orderType", "payType", "totalPrice", "couponAmount", "slaePrice"}) det.put(field, order.get(field));
        det.put("vipDisAmount", order.get("vipDisAmount"));
        det.put("applySale", "0");
        det.put("trackNum", "0");
        Map<String, Object> address = (Map<String, Object>) order.get("address");
        address.put("postage", order.get("postage"));
        det.put("entadressInfo", address);
        det.put("entorderbaseInfo", base);
        det.put("lstSaleInfo", order.get("sales"));
        return det;
    }

    // ---------------------------------------------------------------- small helpers

    private static Map<String, Object> error(String code, String type, String message) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("errorCode", code);
        error.put("errorType", type);
        error.put("errorMessage", message);
        return error;
    }

    /** A refusal the app reads from its entError (errorType "1": about the goods or the order). */
    private static FitServer.Failure refused(String code, String message) {
        return new FitServer.Failure(message, error(code, "1", message));
    }

    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put(key, value);
        return out;
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static String str(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int toInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
