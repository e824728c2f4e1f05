// Part of the stand-in for the app's own REST backend (see BackendStub.java): the shipments of a user (as its status
// and as the shipments list, one answer). A subscriber's kit is due at the start of the subscription, and the next
// one at the end of the paid period; a kit leaves the list of upcoming shipments once the warehouse has sent it (for
// tests: BackendStub.ship), with its tracking code and URL.
package com.lorratro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ShipmentEndpoints {
    static final String KIT = "Customized Treatment Kit";
    // the treatment-arrived screen's shipment status and the shipments screen's list: the same answer
    private static final Pattern STATUS = Pattern.compile("users/(\\d+)/(shipment_status|shipments)\\.json");

    private ShipmentEndpoints() {
    }

    /** Answers the request if it is one of these endpoints; false if not. */
    static boolean handle(HttpExchange exchange, String method, String path, Map<String, String> query) throws IOException {
        Matcher status = STATUS.matcher(path);
        if (!method.equals("GET") || !status.matches()) return false;
        BackendStub.User user = BackendStub.session(query);
        if (user == null || user.id != Integer.parseInt(status.group(1))) {
            BackendStub.answer(exchange, 401, BackendStub.error("Invalid auth token"));
            return true;
        }
        JsonArray upcoming = new JsonArray();
        if (user.subscribed) {
            String due = user.shipments.isEmpty() ? user.subscriptionStartedTime : user.currentPeriodEnd;
            upcoming.add(shipment(date(Long.parseLong(due)), null, null));
        }
        JsonArray past = new JsonArray();
        for (int i = user.shipments.size() - 1; i >= 0; i--) past.add(user.shipments.get(i));
        JsonObject answer = new JsonObject();
        answer.add("upcoming_shipments", upcoming);
        answer.add("past_shipments", past);
        answer.addProperty("gift_text", "");
        BackendStub.answer(exchange, 200, answer);
        return true;
    }

    /** The warehouse sends the subscriber's kit that is due: it becomes a past shipment, newest first. */
    static void ship(BackendStub.User user, String trackingCode, String trackingUrl) {
        if (!user.subscribed) throw new IllegalStateException("no kit is due for " + user.email);
        user.shipments.add(shipment(date(System.currentTimeMillis() / 1000), trackingCode, trackingUrl));
    }

    private static JsonObject shipment(String date, String trackingCode, String trackingUrl) {
        JsonObject shipment = new JsonObject();
        shipment.addProperty("contents", KIT);
        shipment.addProperty("shipping_date", date);
        shipment.addProperty("tracking_code", trackingCode);
        shipment.addProperty("tracking_url", trackingUrl);
        return shipment;
    }

    /** Seconds since 1970 as the app reads shipping dates. */
    private static String date(long seconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(seconds * 1000));
    }
}
