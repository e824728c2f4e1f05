// Part of the stand-in for the app's own REST backend (see BackendStub): the Stripe subscription, where the server
// charges the card the app hands over. Billing cannot be had here: the card is declined (the app then asks for another
// card) unless a test's own ShopEndpoints.setBilling call says how the card answers.
package com.lorratro.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

public final class StripeEndpoints {

    private StripeEndpoints() {
    }

    /** Answers the Stripe requests (BackendStub holds its lock); false for any other request. */
    static boolean handle(HttpExchange exchange, String method, String path) throws IOException {
        if (!(method.equals("POST") && path.equals("stripe/subscribe"))) return false;
        Map<String, String> form = BackendStub.form(exchange);
        BackendStub.User user = BackendStub.session(form);
        if (user == null) {
            BackendStub.answer(exchange, 401, BackendStub.error("Invalid auth token"));
            return true;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("requiresAction", false);
        answer.addProperty("paymentIntentId", "");
        String paymentMethod = form.get("paymentMethodId");
        String billing = paymentMethod == null || paymentMethod.isEmpty() ? null : user.billing;
        if ("unavailable".equals(billing)) {
            BackendStub.answer(exchange, 503, BackendStub.error("Billing is unavailable"));
            return true;
        }
        if ("paid".equals(billing)) {
            BackendStub.setSubscribed(user.email, true);
            user.fields.addProperty("membership_plan", form.get("membership_plan"));
            user.fields.addProperty("plan_duration", form.get("duration"));
            answer.addProperty("success", true);
        } else {
            answer.addProperty("success", false);
            if ("open_chat".equals(billing)) {
                answer.addProperty("action", "open_chat");
                answer.addProperty("error_message", "We could not start your membership, please chat with us.");
            } else if ("error".equals(billing)) {
                answer.addProperty("error_message", "Your membership could not be started.");
            } else {
                answer.addProperty("action", "add_card");
                answer.addProperty("error_message", "Your card was declined.");
            }
        }
        BackendStub.answer(exchange, 200, answer);
        return true;
    }
}
