// The shop's endpoints of the backend stand-in (BackendStub): a product bought with the shop credits
// and the user's card, the supplements added to the plan or removed, and the subscription status.
// Billing answers unpaid (the card is declined) unless a test's own setBilling call says otherwise.
package com.lorratro.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;

public final class ShopEndpoints {

    private ShopEndpoints() {
    }

    /**
     * For tests: how the user's card answers a payment: null declines, "paid" pays, "3ds" asks for 3-D Secure first;
     * the subscription (StripeEndpoints) also knows "open_chat" (needs support), "error" (fails) and "unavailable"
     * (billing down, HTTP 503); a renewal (MembershipEndpoints) pays only with "paid".
     */
    public static void setBilling(String email, String answer) {
        synchronized (BackendStub.class) {
            user(email).billing = answer;
        }
    }

    /** For tests: the user's shop credits, in cents, as shipments earn them. */
    public static void setShopCredits(String email, int cents) {
        synchronized (BackendStub.class) {
            user(email).shopCredits = cents;
        }
    }

    /** Answers the shop's requests (BackendStub holds its lock); false for any other request. */
    static boolean handle(HttpExchange exchange, String method, String path, Map<String, String> query) throws IOException {
        if (method.equals("POST") && path.equals("products/purchase")) {
            purchase(exchange, BackendStub.form(exchange));
        } else if (method.equals("POST") && (path.equals("supplements/subscribe") || path.equals("supplements/unsubscribe"))) {
            supplements(exchange, path.endsWith("/subscribe"), BackendStub.form(exchange));
        } else {
            return false;
        }
        return true;
    }

    /**
     * Form auth_token, product_id and, after 3-D Secure, payment_intent_id. The credits pay first; the card pays the
     * rest as the user's billing answers.
     */
    private static void purchase(HttpExchange exchange, Map<String, String> form) throws IOException {
        BackendStub.User user = BackendStub.session(form);
        if (user == null) {
            BackendStub.answer(exchange, 401, BackendStub.error("Invalid auth token"));
            return;
        }
        JsonObject product = product(form.get("product_id"));
        if (product == null) {
            BackendStub.answer(exchange, 404, BackendStub.error("No such product"));
            return;
        }
        int price = (int) Math.round(Double.parseDouble(BackendStub.string(product, "price").replaceAll("[^\\d.]", "")) * 100);
        int credits = Math.min(user.shopCredits, price);
        String intent = form.get("payment_intent_id");
        JsonObject answer = new JsonObject();
        if (intent != null && !intent.equals(user.pendingPaymentIntent)) {
            BackendStub.answer(exchange, 402, BackendStub.error("The payment could not be authenticated."));
            return;
        } else if (intent == null && credits < price && user.billing == null) {
            BackendStub.answer(exchange, 402, BackendStub.error("Your card was declined."));
            return;
        } else if (intent == null && credits < price && user.billing.equals("3ds")) {
            user.pendingPaymentIntent = "pi_" + UUID.randomUUID().toString().replace("-", "").substring(0, 24);
            answer.addProperty("success", true);
            answer.addProperty("requiresAction", true);
            answer.addProperty("clientSecret", user.pendingPaymentIntent + "_secret_" + UUID.randomUUID().toString().replace("-", "").substring(0, 24));
            BackendStub.answer(exchange, 200, answer);
            return;
        }
        user.pendingPaymentIntent = null;
        user.shopCredits -= credits;
        answer.addProperty("success", true);
        answer.addProperty("requiresAction", false);
        BackendStub.answer(exchange, 200, answer);
    }

    /** The supplements join the plan once the card pays; removing them needs them in the plan. */
    private static void supplements(HttpExchange exchange, boolean subscribe, Map<String, String> form) throws IOException {
        BackendStub.User user = BackendStub.session(form);
        if (user == null) {
            BackendStub.answer(exchange, 401, BackendStub.error("Invalid auth token"));
        } else if (subscribe && !"paid".equals(user.billing)) {
            BackendStub.answer(exchange, 402, BackendStub.error("Your card was declined."));
        } else if (!subscribe && !user.supplements) {
            BackendStub.answer(exchange, 422, BackendStub.error("The supplements are not in your plan."));
        } else {
            user.supplements = subscribe;
            JsonObject ok = new JsonObject();
            ok.addProperty("success", true);
            BackendStub.answer(exchange, 200, ok);
        }
    }

    private static JsonObject product(String id) throws IOException {
        JsonObject plans = JsonParser.parseString(new String(Files.readAllBytes(BackendStub.PLAN_DATA.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement product : plans.getAsJsonArray("lorratro_products")) {
            if (product.getAsJsonObject().get("id").getAsString().equals(id)) return product.getAsJsonObject();
        }
        return null;
    }

    private static BackendStub.User user(String email) {
        BackendStub.User user = BackendStub.byEmail(email);
        if (user == null) throw new IllegalArgumentException("no user " + email);
        return user;
    }
}
