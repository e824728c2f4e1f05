// Part of the stand-in for the app's own REST backend (see BackendStub): the membership calls (status, plan change,
// shipping date, cancellation and its offers, renewal). Each works on the session user's stored membership.
package com.lorratro.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

final class MembershipEndpoints {

    /** The date the app stores ("yyyy-MM-dd HH:mm:ss"). */
    private static final String STORED = "yyyy-MM-dd HH:mm:ss";

    private MembershipEndpoints() {
    }

    static void handle(HttpExchange exchange, String method, String path, Map<String, String> query) throws IOException {
        Map<String, String> form = method.equals("POST") ? BackendStub.form(exchange) : query;
        BackendStub.User user = BackendStub.session(form);
        if (user == null) {
            BackendStub.answer(exchange, 401, BackendStub.error("Invalid auth token"));
            return;
        }
        String action = method + " " + path;
        switch (action) {
            case "GET subscription/status":
                BackendStub.answer(exchange, 200, status(user));
                break;
            case "POST subscription/change_shipping_date":
                changeShippingDate(exchange, user, form.get("date"));
                break;
            case "POST subscription/change_plan":
                changePlan(exchange, user, form.get("membership_plan"), form.get("duration"));
                break;
            case "POST subscription/cancel":
                if (!user.subscribed) {
                    BackendStub.answer(exchange, 200, result(false, "error_message", "There is no active membership"));
                    return;
                }
                user.subscribed = false;
                BackendStub.answer(exchange, 200, result(true, "error_message", ""));
                break;
            case "POST subscription/renew":
                renew(exchange, user);
                break;
            default:
                BackendStub.answer(exchange, 404, BackendStub.error("No such endpoint: " + action));
        }
    }

    /** The membership as the subscription status answers it. */
    static JsonObject status(BackendStub.User user) {
        JsonObject status = new JsonObject();
        status.addProperty("active", user.subscribed);
        status.addProperty("email", user.email);
        status.addProperty("current_period_end", user.currentPeriodEnd);
        status.addProperty("membership_plan", orEmpty(BackendStub.string(user.fields, "membership_plan")));
        status.addProperty("plan_duration", orEmpty(BackendStub.string(user.fields, "duration")));
        status.addProperty("shop_credits", user.shopCredits);
        status.addProperty("next_shipment_time", user.subscribed ? nextShipment(user) : null);
        JsonObject fields = user.fields;
        status.addProperty("kit_variation_number", fields.has("kit_variation_number") ? fields.get("kit_variation_number").getAsInt() : 0);
        status.addProperty("success", true);
        return status;
    }

    /** The next shipment: the date last set, else the end of the paid period. */
    private static String nextShipment(BackendStub.User user) {
        if (user.nextShipmentTime != null) return user.nextShipmentTime;
        if (user.currentPeriodEnd == null) return null;
        return new SimpleDateFormat(STORED, Locale.ENGLISH).format(new Date(Long.parseLong(user.currentPeriodEnd) * 1000));
    }

    /** A member's next shipment moves to a later day, as the funnel's pause moves it; a refusal is a 200 with success false. */
    private static void changeShippingDate(HttpExchange exchange, BackendStub.User user, String date) throws IOException {
        if (!user.subscribed) {
            BackendStub.answer(exchange, 200, result(false, "error_message", "There is no active membership"));
            return;
        }
        CancellationEndpoints.moveDate(exchange, user, date, false);
    }

    private static void changePlan(HttpExchange exchange, BackendStub.User user, String plan, String duration) throws IOException {
        if (!user.subscribed) {
            BackendStub.answer(exchange, 200, result(false, "error", "There is no active membership"));
        } else if (plan == null || plan.isEmpty() || duration == null || duration.isEmpty()) {
            BackendStub.answer(exchange, 200, result(false, "error", "membership_plan and duration are needed"));
        } else {
            user.fields.addProperty("membership_plan", plan);
            user.fields.addProperty("duration", duration);
            BackendStub.answer(exchange, 200, result(true, "error", ""));
        }
    }

    /**
     * A cancelled membership starts again for a new month once the card pays (declined unless a test's own
     * ShopEndpoints.setBilling says "paid"); a running one can't be renewed. The app reads these refusals from a 4xx.
     */
    private static void renew(HttpExchange exchange, BackendStub.User user) throws IOException {
        if (user.subscribed) {
            BackendStub.answer(exchange, 422, BackendStub.error("The membership is already active"));
            return;
        }
        if (!user.subscribedBefore) {
            BackendStub.answer(exchange, 422, BackendStub.error("There is no membership to renew"));
            return;
        }
        if (!"paid".equals(user.billing)) {
            BackendStub.answer(exchange, 402, BackendStub.error("Your card was declined."));
            return;
        }
        user.subscribed = true;
        user.nextShipmentTime = null;
        user.currentPeriodEnd = String.valueOf(System.currentTimeMillis() / 1000 + 30L * 24 * 3600);
        JsonObject answer = result(true, "error_message", "");
        answer.addProperty("current_period_end", user.currentPeriodEnd);
        BackendStub.answer(exchange, 200, answer);
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    private static JsonObject result(boolean success, String errorName, String error) {
        JsonObject result = new JsonObject();
        result.addProperty("success", success);
        result.addProperty(errorName, error);
        return result;
    }
}
