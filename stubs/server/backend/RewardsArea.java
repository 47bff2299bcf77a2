package backend;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The rewards store: a user redeems coins for a product of the catalog ({@code product} records:
 * price in coins, stock). Every user starts with the coins of the catalog's {@code coins} record;
 * each reward order spends the product's price. An order the user's coins don't cover, or of a
 * product out of stock, is refused with a message ({@code status} false). A user's orders are
 * listed with their product ({@code /api/orders}); a product's details are {@code /api/{id}}
 * ({@link #product}).
 */
final class RewardsArea extends Area {
    RewardsArea() {
        post("/api/order/create", RewardsArea::create);
        get("/api/orders", RewardsArea::orders);
        get("/api/smart_collections", RewardsArea::collections);
        get("/api/products", call -> obj("products", products(call, null)));
        get("/api/product/([0-9]+)", call -> obj("products", products(call, call.part(1))));
    }

    /** The store's products (those of the collection {@code collection} when it is given), each as {@link #product} gives it. */
    static List<Object> products(Call call, String collection) {
        List<Object> list = new java.util.ArrayList<>();
        for (Map<String, String> p : call.catalog.all("product")) {
            if (collection == null || collection.equals(p.get("collection"))) list.add(productOf(call, p));
        }
        return list;
    }

    /** The store's product collections (the catalog's {@code rewardcollection} records), one tab each. */
    static Object collections(Call call) {
        List<Map<String, Object>> list = new java.util.ArrayList<>();
        for (Map<String, String> c : call.catalog.all("rewardcollection")) {
            list.add(obj("id", Long.parseLong(c.get("id")), "title", c.get("title")));
        }
        return obj("smart_collections", list);
    }

    /** A product's details; asked for at {@code /api/{id}}, the path an artist shares (HomeDetailArea). */
    static Object product(Call call) {
        Map<String, String> p = call.catalog.find("product", call.part(1));
        if (p == null) throw new Call.NotFound("no product " + call.part(1));
        return obj("product", productOf(call, p));
    }

    private static Map<String, Object> productOf(Call call, Map<String, String> p) {
        Map<String, Object> image = obj("src", call.base + "/img/product/" + p.get("id") + ".png");
        return obj("id", Long.parseLong(p.get("id")), "title", p.get("title"), "product_type", p.get("type"),
                "body_html", "<p>" + p.get("title") + "</p>", "image", image, "images", List.of(image),
                "variants", List.of(obj("price", p.get("price"), "inventory_quantity", Long.parseLong(p.get("stock")))));
    }

    /** The coins a user has left: the starting coins less every reward order's price. */
    private static int coinsLeft(Call call, String identity) {
        int coins = Integer.parseInt(call.catalog.all("coins").get(0).get("start"));
        for (Map<String, String> order : call.users.orders.values()) {
            if (identity.equals(order.get("identity")) && order.containsKey("points")) coins -= Integer.parseInt(order.get("points"));
        }
        return coins;
    }

    private static long ordered(Call call, String productId) {
        return call.users.orders.values().stream().filter(o -> productId.equals(o.get("product_id"))).count();
    }

    private static Object create(Call call) {
        Users.User u = call.users.require(call.text("line_items", "user_id"));
        List<Object> ids = call.list("line_items", "productId");
        String productId = ids.isEmpty() ? "" : String.valueOf(ids.get(0)).replaceAll("\\.0$", "");
        Map<String, String> product = call.catalog.find("product", productId);
        if (product == null) throw new Call.NotFound("no product " + productId);
        int price = Integer.parseInt(product.get("price"));
        synchronized (call.users) {
            if (ordered(call, productId) >= Long.parseLong(product.get("stock"))) {
                return obj("status", false, "message", "This reward is out of stock.", "order_id", 0);
            }
            if (coinsLeft(call, u.id) < price) {
                return obj("status", false, "message", "You don't have enough coins to redeem this reward.", "order_id", 0);
            }
            Map<String, String> order = new LinkedHashMap<>();
            String orderId = String.valueOf(5000 + call.users.orders.size() + 1);
            order.put("order_id", orderId);
            order.put("identity", u.id);
            order.put("product_id", productId);
            order.put("points", String.valueOf(price));
            order.put("created_at", OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS).toString());
            call.users.orders.put(orderId, order);
            return obj("status", true, "message", "Order placed", "order_id", Long.parseLong(orderId));
        }
    }

    private static Object orders(Call call) {
        Users.User u = call.users.require(call.query("user_id", ""));
        List<Object> list = new java.util.ArrayList<>();
        synchronized (call.users) {
            for (Map<String, String> order : call.users.orders.values()) {
                if (!u.id.equals(order.get("identity")) || !order.containsKey("product_id")) continue;
                Map<String, String> product = call.catalog.find("product", order.get("product_id"));
                list.add(obj("id", Long.parseLong(order.get("order_id")), "created_at", order.get("created_at"),
                        "line_items", List.of(obj("product_id", Long.parseLong(product.get("id")), "name", product.get("title"),
                                "product_type", product.get("type"),
                                "price_set", obj("shop_money", obj("amount", order.get("points"))))),
                        "shipping_address", null));
            }
        }
        return obj("orders", list);
    }
}
