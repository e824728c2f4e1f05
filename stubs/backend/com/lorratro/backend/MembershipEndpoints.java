// Part of the stand-in for the app's own REST backend (see BackendStub): the membership's status, which the app asks
// for once a subscription has started. Computed from the session user's stored membership.
package com.lorratro.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

final class MembershipEndpoints {

    private MembershipEndpoints() {
    }

    static boolean handle(HttpExchange exchange, String method, String path, Map<String, String> query) throws IOException {
        if (!(method.equals("GET") && path.equals("subscription/status"))) return false;
        BackendStub.User user = BackendStub.session(query);
        if (user == null) {
            BackendStub.answer(exchange, 401, BackendStub.error("Invalid auth token"));
            return true;
        }
        JsonObject status = new JsonObject();
        status.addProperty("success", true);
        status.addProperty("active", user.subscribed);
        status.addProperty("email", user.email);
        status.addProperty("current_period_end", user.currentPeriodEnd);
        status.addProperty("membership_plan", BackendStub.string(user.fields, "membership_plan"));
        status.addProperty("plan_duration", BackendStub.string(user.fields, "plan_duration"));
        status.addProperty("kit_variation_number", user.fields.has("kit_variation_number") ? user.fields.get("kit_variation_number").getAsInt() : 0);
        BackendStub.answer(exchange, 200, status);
        return true;
    }
}
