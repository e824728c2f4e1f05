// Part of the stand-in for the app's own REST backend (see BackendStub): the offers of the cancellation funnel
// (pause, trial extension, milder cream, maintenance plan, student plan). Each works on the session user's stored
// membership and is open to members only; the cancel itself is in MembershipEndpoints.
package com.lorratro.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

final class CancellationEndpoints {

    private CancellationEndpoints() {
    }

    /** True when the request is one of the offers, then answered. */
    static boolean handle(HttpExchange exchange, String method, String path, Map<String, String> query) throws IOException {
        String offer = path.startsWith("subscription/") ? path.substring("subscription/".length()) : "";
        if (!method.equals("POST") || !Map.of("pause", 1, "extend_trial", 1, "milder_treatment", 1, "maintenance_plan", 1,
                "discounted_plan", 1).containsKey(offer)) {
            return false;
        }
        Map<String, String> form = BackendStub.form(exchange);
        BackendStub.User user = BackendStub.session(form);
        if (user == null) {
            BackendStub.answer(exchange, 401, BackendStub.error("Invalid auth token"));
        } else if (!user.subscribed) {
            BackendStub.answer(exchange, 200, result(false, "There is no active membership"));
        } else if (offer.equals("pause") || offer.equals("extend_trial")) {
            moveDate(exchange, user, form.get("date"), offer.equals("extend_trial"));
        } else {
            if (offer.equals("milder_treatment")) user.fields.addProperty("milder_treatment", true);
            if (offer.equals("maintenance_plan")) user.fields.addProperty("membership_plan", "maintenance");
            if (offer.equals("discounted_plan")) user.fields.addProperty("discounted_plan", true);
            BackendStub.answer(exchange, 200, result(true, ""));
        }
        return true;
    }

    /** The next shipment moves to a later day ("MMMM dd, yyyy"); a trial's extension moves its billing with it. */
    static void moveDate(HttpExchange exchange, BackendStub.User user, String date, boolean billing) throws IOException {
        Date day;
        try {
            day = new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH).parse(date == null ? "" : date);
        } catch (ParseException e) {
            BackendStub.answer(exchange, 200, result(false, "Invalid date: " + date));
            return;
        }
        if (day.getTime() < System.currentTimeMillis()) {
            BackendStub.answer(exchange, 200, result(false, "The date has to be in the future"));
            return;
        }
        user.nextShipmentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(day);
        if (billing) user.currentPeriodEnd = String.valueOf(day.getTime() / 1000);
        BackendStub.answer(exchange, 200, result(true, ""));
    }

    private static JsonObject result(boolean success, String error) {
        JsonObject result = new JsonObject();
        result.addProperty("success", success);
        result.addProperty("error_message", error);
        return result;
    }
}
