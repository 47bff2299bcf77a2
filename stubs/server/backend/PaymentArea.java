package backend;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Payments. A payment session makes an order for a plan of the catalog and hands back the payload
 * the payment SDK processes; the app then reports the SDK's result for the order
 * ({@code /billing/order/status}), which is kept as the order's status: an order reported
 * "charged" starts the user's subscription for the plan's days, or, for a movie's rent offer (the
 * session names its content_id), rents the movie for the offer's days, or, for an event (the
 * session names the event as its content_id), keeps the user's ticket at the event's lowest price. The order is looked up by
 * id ({@code /v1/order/status}) for the result screens.
 */
final class PaymentArea extends Area {
    PaymentArea() {
        post("/api/payment/session", PaymentArea::session);
        post("/billing/order/status", PaymentArea::report);
        post("/v1/order/status", PaymentArea::order);
    }

    /** A plan, a movie's rent offer, or an event's ticket ("ticket-{event id}"), by id. */
    private static Map<String, String> plan(Call call, String id) {
        if (id.startsWith("ticket-")) return ticket(call, call.catalog.find("event", id.substring(7)));
        return java.util.stream.Stream.concat(call.catalog.all("plan").stream(), call.catalog.all("rent").stream())
                .filter(p -> p.get("id").equals(id)).findFirst()
                .orElseThrow(() -> new Call.NotFound("no plan " + id));
    }

    private static Object session(Call call) {
        Users.User u = call.users.require(call.text("identity"));
        String contentId = call.text("content_id");
        Map<String, String> plan = contentId == null ? plan(call, String.valueOf(call.text("plan_id")))
                : call.catalog.find("event", contentId) != null ? ticket(call, call.catalog.find("event", contentId))
                : call.catalog.all("rent").stream().filter(r -> r.get("content").equals(contentId)).findFirst()
                        .orElseThrow(() -> new Call.NotFound("no rent offer for " + contentId));
        Map<String, String> order = new LinkedHashMap<>();
        synchronized (call.users) {
            order.put("order_id", "ORD" + (1000 + call.users.orders.size() + 1));
            call.users.orders.put(order.get("order_id"), order);
        }
        String orderId = order.get("order_id");
        order.put("identity", u.id);
        order.put("plan_id", plan.get("id"));
        order.put("plan_name", plan.get("name"));
        order.put("price", plan.get("price"));
        order.put("currency", plan.get("currency"));
        order.put("status", "NEW");
        order.put("date", LocalDate.now().toString());
        Map<String, Object> payload = obj("firstName", u.name, "clientId", "ixtania", "customerId", u.id, "orderId", orderId,
                "returnUrl", call.base + "/payment/return", "currency", plan.get("currency"), "customerEmail", u.email,
                "customerPhone", u.mobile, "description", plan.get("name"), "options.createMandate", "OPTIONAL",
                "mandate.max_amount", plan.get("price"), "environment", "sandbox", "lastName", "", "merchantId", "ixtania",
                "amount", plan.get("price"), "clientAuthTokenExpiry", "", "clientAuthToken", "tkn_" + orderId,
                "action", "paymentPage", "collectAvsInfo", false);
        return obj("status_code", "success", "message", "", "data", obj("status", "NEW", "id", orderId, "order_id", orderId,
                "payment_links", obj("web", call.base + "/payment/" + orderId, "expiry", null),
                "sdk_payload", obj("requestId", "req_" + orderId, "service", "in.dortarix.payments", "payload", payload)));
    }

    /** An event's ticket at its lowest price, in the currency of the plans sold in its country. */
    private static Map<String, String> ticket(Call call, Map<String, String> event) {
        if (event == null) throw new Call.NotFound("no event");
        Map<String, String> local = call.catalog.all("plan").stream().filter(p -> p.get("country").equals(event.get("country")))
                .findFirst().orElseThrow(() -> new Call.NotFound("no sales in " + event.get("country")));
        String lowest = java.util.Arrays.stream(event.get("prices").split(",")).map(Integer::valueOf).min(Integer::compare)
                .map(String::valueOf).orElseThrow();
        return Map.of("id", "ticket-" + event.get("id"), "name", "Ticket: " + Catalog.title(event), "event", event.get("id"),
                "days", "0", "currency", local.get("currency"), "symbol", local.get("symbol"), "price", lowest);
    }

    /**
     * The user's paid event tickets (the purchase history of the ticket seller): each event once,
     * with a ticket line for each paid order.
     */
    static Object tickets(Call call, Users.User u) {
        Map<String, Map<String, Object>> byEvent = new LinkedHashMap<>();
        synchronized (u) {
            for (Map<String, String> order : u.tickets) {
                Map<String, String> plan = plan(call, order.get("plan_id"));
                Map<String, String> event = call.catalog.byId(plan.get("event"));
                Map<String, Object> entry = byEvent.computeIfAbsent(event.get("id"), id -> obj("eventId", id,
                        "eventName", Catalog.title(event), "country", event.get("country"), "date", order.get("date"),
                        "endDate", order.get("end_date"), "eventDate", event.getOrDefault("date", ""),
                        "image", call.base + "/img/event/" + id + ".png", "ticketDetails", new java.util.ArrayList<Object>()));
                @SuppressWarnings("unchecked")
                List<Object> lines = (List<Object>) entry.get("ticketDetails");
                lines.add(obj("eventId", event.get("id"), "eventName", Catalog.title(event), "amount", order.get("price"),
                        "webview_url", call.base + "/payment/" + order.get("order_id"),
                        "ticketDetails", List.of(obj("ticketStatus", "confirmed"))));
            }
        }
        return obj("success", true, "data", obj("offlineEvent", new java.util.ArrayList<>(byEvent.values())));
    }

    private static Map<String, String> orderOf(Call call, String id) {
        Map<String, String> order = call.users.orders.get(id);
        if (order == null) throw new Call.NotFound("no order " + id);
        return order;
    }

    /** The SDK's result for the order: kept as its status; "charged" starts the subscription. */
    private static Object report(Call call) {
        Map<String, String> order = orderOf(call, call.text("orderId"));
        Users.User u = call.users.require(order.get("identity"));
        order.put("status", String.valueOf(call.text("status")));
        if ("charged".equals(order.get("status"))) {
            Map<String, String> plan = plan(call, order.get("plan_id"));
            order.put("end_date", LocalDate.now().plusDays(Long.parseLong(plan.get("days"))).toString());
            if (plan.containsKey("event")) u.tickets.add(order);
            else if (plan.containsKey("content")) u.rentals.put(plan.get("content"), order.get("end_date") + " 23:59:59");
            else u.paidOrder = order;
        }
        return obj("status", order.get("status"), "order_id", order.get("order_id"));
    }

    private static Object order(Call call) {
        Map<String, String> order = orderOf(call, call.text("order_id"));
        Map<String, String> plan = plan(call, order.get("plan_id"));
        boolean charged = "charged".equals(order.get("status"));
        return obj("success", true, "status_code", "200", "messageCode", "", "message", order.get("status"), "data",
                obj("order_data", obj("order_id", order.get("order_id"), "identity", order.get("identity"),
                        "order_date", order.get("date"), "end_date", charged ? order.get("end_date") : "",
                        "plan_name", plan.get("name"), "plan_type", plan.containsKey("event") ? "ticket" : plan.containsKey("content") ? "rent" : "subscription",
                        "content_id", plan.getOrDefault("content", ""),
                        "plan_currency_symbol", plan.get("symbol"), "plan_amount", plan.get("price"),
                        "txn_amount", Integer.parseInt(plan.get("price")), "plan_duration", plan.get("days"),
                        "status", order.get("status"))));
    }

    /** The subscription status of a user whose [order] was charged (status 1, as StartArea answers). */
    static Object subscription(Map<String, String> order) {
        long days = LocalDate.now().until(LocalDate.parse(order.get("end_date")), java.time.temporal.ChronoUnit.DAYS);
        return obj("success", true, "message", "", "data", obj(
                "user", obj("userMembershipType", "Premium", "userMembershipTypeId", "1"),
                "subscription", obj("subscriptionStatus", 1, "daysRemaining", days, "totalDays", days,
                        "planName", order.get("plan_name"), "planPrice", order.get("price"), "currency", order.get("currency"),
                        "planValidityName", days + " days", "subscriptionStartDate", order.get("date"),
                        "subscriptionEndDate", order.get("end_date"), "paymentSource", "Dortarix SDK",
                        "orderId", order.get("order_id")),
                "profile_app_config", obj("hd_quality", 1, "upgradable", 0)));
    }
}
