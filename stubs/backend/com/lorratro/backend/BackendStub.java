// Stand-in for the app's own REST backend (the server behind api_base_url, which cannot be reached here): a small
// HTTP server on this machine, with the endpoints the app calls, written from the app's calls. Users are kept in
// memory; every answer is computed from the request and the stored state. It listens where the app's api_base_url
// setting (src/main/res/values/strings_api.xml) points. Tests start and stop it; the README's start command starts it.
package com.lorratro.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendStub {

    /** The app's setting for the server address, and the catalogue the stand-in serves. */
    private static final File SETTING = new File("src/main/res/values/strings_api.xml");
    static final File PLAN_DATA = new File("stubs/backend/plan_data.json");

    /** Fields the app sends that are not kept among the user's fields. */
    private static final List<String> SECRET_FIELDS = List.of("password", "facebook_token", "google_token", "auth_token");

    private static HttpServer server;
    static String basePath;
    static final List<User> users = new ArrayList<>();
    private static final Map<String, User> sessions = new HashMap<>();
    static final List<String> answered = new ArrayList<>();
    /** Uploaded selfies of no known user. */
    static final List<SelfieEndpoints.StoredSelfie> researchSelfies = new ArrayList<>();
    private static int nextId = 1;

    private BackendStub() {
    }

    /** One account: its sign-in keys and every field the app sent for it. */
    static final class User {
        final int id = nextId++;
        String email;
        String password;
        String facebookId;
        String googleId;
        boolean subscribed;
        boolean subscribedBefore;
        String subscriptionStartedTime;
        String currentPeriodEnd;
        String stripeCustomerId;
        // The shop (ShopEndpoints): credits in cents, the card's answer, a payment waiting for 3-D Secure
        int shopCredits;
        String billing;
        String pendingPaymentIntent;
        boolean supplements;
        final JsonObject fields = new JsonObject();
        // The membership (MembershipEndpoints): the next shipment's date and the cancellation reasons
        String nextShipmentTime;
        final List<String> cancelReasons = new ArrayList<>();
        final List<JsonObject> shipments = new ArrayList<>();
        final List<SelfieEndpoints.StoredSelfie> selfies = new ArrayList<>();

        String fullName() {
            String first = string(fields, "first_name");
            String last = string(fields, "last_name");
            if (first == null) return null;
            return last == null || last.isEmpty() ? first : first + " " + last;
        }
    }

    /** Starts the server on the address of the app's api_base_url setting, with no users. */
    public static synchronized void start() throws IOException {
        stop();
        users.clear();
        sessions.clear();
        answered.clear();
        researchSelfies.clear();
        nextId = 1;
        CommunityEndpoints.clear();
        URI base = URI.create(apiBaseUrl());
        basePath = base.getPath();
        server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        server.createContext(base.getPath(), exchange -> {
            try {
                handle(exchange, exchange.getRequestURI().getPath().substring(base.getPath().length()));
            } catch (RuntimeException e) {
                answer(exchange, 400, error(e.getMessage()));
            } finally {
                exchange.close();
            }
        });
        server.start();
    }

    public static void stop() {
        HttpServer running;
        synchronized (BackendStub.class) {
            running = server;
            server = null;
        }
        // Outside the lock: stop waits for the request in hand, whose handler takes the lock
        if (running != null) {
            running.stop(0);
        }
    }

    /** For tests: the stored subscription of the user with this email, as a payment would set it. */
    public static synchronized void setSubscribed(String email, boolean subscribed) {
        User user = byEmail(email);
        if (user == null) throw new IllegalArgumentException("no user " + email);
        user.subscribed = subscribed;
        user.subscribedBefore |= subscribed;
        if (subscribed) {
            user.subscriptionStartedTime = String.valueOf(System.currentTimeMillis() / 1000);
            user.currentPeriodEnd = String.valueOf(System.currentTimeMillis() / 1000 + 30L * 24 * 3600);
        }
    }

    /** For tests: the warehouse sends the subscriber's due kit, with this tracking code and URL. */
    public static synchronized void ship(String email, String trackingCode, String trackingUrl) {
        User user = byEmail(email);
        if (user == null) throw new IllegalArgumentException("no user " + email);
        ShipmentEndpoints.ship(user, trackingCode, trackingUrl);
    }

    /** For tests: the stored user with this email, as the app would read it (null: none). */
    public static synchronized JsonObject user(String email) {
        User user = byEmail(email);
        return user == null ? null : account(user, null);
    }

    /** For tests: the requests answered so far, each as "METHOD path status". */
    public static synchronized List<String> answered() {
        return new ArrayList<>(answered);
    }

    private static String apiBaseUrl() throws IOException {
        String xml = new String(Files.readAllBytes(SETTING.toPath()), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("<string name=\"api_base_url\"[^>]*>([^<]+)</string>").matcher(xml);
        if (!m.find()) throw new IOException("no api_base_url in " + SETTING);
        return m.group(1).trim();
    }

    private static synchronized void handle(HttpExchange exchange, String path) throws IOException {
        String method = exchange.getRequestMethod();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        Matcher userPath = Pattern.compile("users/(\\d+)\\.json").matcher(path);
        if (method.equals("POST") && path.equals("auth/signup")) {
            signUp(exchange, body(exchange));
        } else if (method.equals("POST") && path.equals("auth/login")) {
            logIn(exchange, body(exchange));
        } else if (method.equals("POST") && path.equals("auth/password")) {
            resetPassword(exchange, body(exchange));
        } else if (method.equals("DELETE") && path.equals("auth/logout")) {
            User user = session(query);
            if (user == null) {
                answer(exchange, 401, error("Invalid auth token"));
                return;
            }
            sessions.remove(query.get("auth_token"));
            JsonObject ok = new JsonObject();
            ok.addProperty("success", true);
            answer(exchange, 200, ok);
        } else if (method.equals("PUT") && userPath.matches()) {
            updateUser(exchange, Integer.parseInt(userPath.group(1)), query.get("auth_token"), body(exchange));
        } else if (method.equals("POST") && path.equals("stripe/ephemeral_keys")) {
            ephemeralKey(exchange, form(exchange));
        } else if (method.equals("GET") && path.equals("plan_data.json")) {
            if (session(query) == null) {
                answer(exchange, 401, error("Invalid auth token"));
                return;
            }
            answer(exchange, 200, JsonParser.parseString(new String(Files.readAllBytes(PLAN_DATA.toPath()), StandardCharsets.UTF_8)));
        } else if (CancellationEndpoints.handle(exchange, method, path, query)) {
            return;
        } else if (path.startsWith("subscription/")) {
            MembershipEndpoints.handle(exchange, method, path, query);
        } else if (!ShopEndpoints.handle(exchange, method, path, query) && !ShipmentEndpoints.handle(exchange, method, path, query)
                && !StripeEndpoints.handle(exchange, method, path) && !SelfieEndpoints.handle(exchange, method, path, query)
                && !CommunityEndpoints.handle(exchange, method, path, query)) {
            answer(exchange, 404, error("No such endpoint: " + method + " " + path));
        }
    }

    /** Email sign-up stores a new user; Facebook and Google sign-up find the user by the sign-in's id or create it. */
    private static void signUp(HttpExchange exchange, JsonObject body) throws IOException {
        JsonObject fields = userFields(body);
        String email = string(fields, "email");
        String facebookId = string(fields, "facebook_id");
        String googleId = string(fields, "google_id");
        User user;
        if (facebookId != null || googleId != null) {
            if (!hasSignInToken(exchange, body, fields, facebookId != null)) {
                return;
            }
            user = facebookId != null ? byFacebookId(facebookId) : byGoogleId(googleId);
            if (user == null) {
                if (email == null || email.isEmpty()) {
                    answer(exchange, 422, error("Email can't be blank"));
                    return;
                }
                if (byEmail(email) != null) {
                    answer(exchange, 422, error("Email has already been taken"));
                    return;
                }
                user = create(fields);
            }
        } else {
            String password = string(fields, "password");
            if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
                answer(exchange, 422, error("Email and password can't be blank"));
                return;
            }
            if (byEmail(email) != null) {
                answer(exchange, 422, error("Email has already been taken"));
                return;
            }
            user = create(fields);
            user.password = password;
        }
        answer(exchange, 200, registration(user, newSession(user)));
    }

    /** A Facebook or Google sign-in carries the sign-in's token; without it the answer is 401. */
    private static boolean hasSignInToken(HttpExchange exchange, JsonObject body, JsonObject fields, boolean facebook) throws IOException {
        String token = facebook ? socialToken(body, fields, "facebook_token") : string(body, "google_token");
        if (token == null || token.isEmpty()) {
            answer(exchange, 401, error("The sign-in token is missing"));
            return false;
        }
        return true;
    }

    /** Log-in by email and password, or by the Facebook or Google id (found, or created without a questionnaire). */
    private static void logIn(HttpExchange exchange, JsonObject body) throws IOException {
        JsonObject fields = userFields(body);
        String facebookId = string(fields, "facebook_id");
        String googleId = string(fields, "google_id");
        User user;
        if (facebookId != null || googleId != null) {
            if (!hasSignInToken(exchange, body, fields, facebookId != null)) {
                return;
            }
            user = facebookId != null ? byFacebookId(facebookId) : byGoogleId(googleId);
            if (user == null) {
                user = create(fields);
            }
        } else {
            user = byEmail(string(fields, "email"));
            if (user == null || user.password == null || !user.password.equals(string(fields, "password"))) {
                answer(exchange, 401, error("Invalid email or password"));
                return;
            }
        }
        answer(exchange, 200, account(user, newSession(user)));
    }

    private static void resetPassword(HttpExchange exchange, JsonObject body) throws IOException {
        User user = byEmail(string(body, "email"));
        JsonObject answer = new JsonObject();
        answer.addProperty("success", user != null);
        answer.addProperty("error_message", user != null ? "" : "No account with that email");
        answer(exchange, 200, answer);
    }

    /** Changes the stored user's fields; only the user's own session may, and an email must be an address. */
    private static void updateUser(HttpExchange exchange, int id, String token, JsonObject body) throws IOException {
        User session = token == null ? null : sessions.get(token);
        if (session == null || session.id != id) {
            answer(exchange, 401, error("Invalid auth token"));
            return;
        }
        JsonObject fields = userFields(body);
        String email = string(fields, "email");
        if (email != null) {
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                answer(exchange, 422, error("Email is invalid"));
                return;
            }
            User other = byEmail(email);
            if (other != null && other != session) {
                answer(exchange, 422, error("Email has already been taken"));
                return;
            }
            session.email = email;
        }
        for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
            if (!SECRET_FIELDS.contains(field.getKey())) {
                session.fields.add(field.getKey(), field.getValue());
            }
        }
        answer(exchange, 200, registration(session, token));
    }

    /**
     * A Stripe ephemeral key for the session's user (form fields auth_token, api_version), bound to the user's Stripe
     * customer, which the first key makes; an hour long, as Stripe's are. Billing is not touched: the user stays unpaid.
     */
    private static void ephemeralKey(HttpExchange exchange, Map<String, String> form) throws IOException {
        User user = session(form);
        if (user == null) {
            answer(exchange, 401, error("Invalid auth token"));
            return;
        }
        if (form.get("api_version") == null || form.get("api_version").isEmpty()) {
            answer(exchange, 400, error("api_version is missing"));
            return;
        }
        if (user.stripeCustomerId == null) {
            // The customer id is only a random local string of the form Stripe uses; unlike a
            // customer made through Stripe's API, Stripe's own servers have no record of it.
            user.stripeCustomerId = "cus_" + UUID.randomUUID().toString().replace("-", "").substring(0, 14);
        }
        JsonObject customer = new JsonObject();
        customer.addProperty("id", user.stripeCustomerId);
        customer.addProperty("type", "customer");
        JsonArray associated = new JsonArray();
        associated.add(customer);
        long now = System.currentTimeMillis() / 1000;
        JsonObject key = new JsonObject();
        key.addProperty("id", "ephkey_" + UUID.randomUUID().toString().replace("-", ""));
        key.addProperty("object", "ephemeral_key");
        key.add("associated_objects", associated);
        key.addProperty("created", now);
        key.addProperty("expires", now + 3600);
        key.addProperty("livemode", false);
        // The id and secret are random strings made here rather than keys Stripe issued. Stripe's
        // servers would not accept them, unlike the ephemeral keys a backend gets from Stripe's
        // API. That is enough for the app's customer session to start, as long as nothing calls
        // Stripe itself.
        key.addProperty("secret", "ek_test_" + UUID.randomUUID().toString().replace("-", ""));
        answer(exchange, 200, key);
    }

    private static User create(JsonObject fields) {
        User user = new User();
        user.email = string(fields, "email");
        user.facebookId = string(fields, "facebook_id");
        user.googleId = string(fields, "google_id");
        for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
            if (!SECRET_FIELDS.contains(field.getKey())) {
                user.fields.add(field.getKey(), field.getValue());
            }
        }
        users.add(user);
        return user;
    }

    /** The user as a sign-up or an update answers it. */
    private static JsonObject registration(User user, String token) {
        JsonObject account = new JsonObject();
        account.addProperty("id", user.id);
        account.addProperty("token", token);
        account.addProperty("country_code", string(user.fields, "country_code"));
        account.add("error", JsonNull.INSTANCE);
        account.addProperty("fullName", user.fullName());
        account.addProperty("email", user.email);
        account.addProperty("subscribed", user.subscribed);
        account.addProperty("currentPeriodEnd", user.currentPeriodEnd);
        account.addProperty("subscriptionStartedTime", startedTime(user));
        return account;
    }

    /** The user as a log-in answers it: the account, then the questionnaire fields that were stored. */
    private static JsonObject account(User user, String token) {
        JsonObject account = new JsonObject();
        for (Map.Entry<String, JsonElement> field : user.fields.entrySet()) {
            account.add(field.getKey(), field.getValue());
        }
        account.addProperty("id", user.id);
        account.addProperty("token", token);
        account.addProperty("full_name", user.fullName());
        account.addProperty("email", user.email);
        account.addProperty("subscribed", user.subscribed);
        account.addProperty("has_been_subscribed_before", user.subscribedBefore);
        account.addProperty("current_period_end", user.currentPeriodEnd);
        account.addProperty("subscription_started_time", startedTime(user));
        account.add("error", JsonNull.INSTANCE);
        return account;
    }

    /** The subscription's start as the app stores it ("yyyy-MM-dd HH:mm:ss"; null: never subscribed). */
    private static String startedTime(User user) {
        return user.subscriptionStartedTime == null ? null
                : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date(Long.parseLong(user.subscriptionStartedTime) * 1000));
    }

    private static String newSession(User user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        return token;
    }

    static User session(Map<String, String> query) {
        String token = query.get("auth_token");
        return token == null ? null : sessions.get(token);
    }

    /** The Facebook token: at the top of the body, or among the user's fields. */
    private static String socialToken(JsonObject body, JsonObject fields, String name) {
        String token = string(body, name);
        return token == null || token.isEmpty() ? string(fields, name) : token;
    }

    static User byId(int id) {
        for (User user : users) if (user.id == id) return user;
        return null;
    }

    static User byEmail(String email) {
        if (email == null) return null;
        for (User user : users) if (email.equalsIgnoreCase(user.email)) return user;
        return null;
    }

    private static User byFacebookId(String id) {
        for (User user : users) if (id.equals(user.facebookId)) return user;
        return null;
    }

    private static User byGoogleId(String id) {
        for (User user : users) if (id.equals(user.googleId)) return user;
        return null;
    }

    /** The request's {"user": {...}} object, or none. */
    private static JsonObject userFields(JsonObject body) {
        return body.has("user") && body.get("user").isJsonObject() ? body.getAsJsonObject("user") : new JsonObject();
    }

    static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            JsonElement body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
            if (!body.isJsonObject()) throw new IllegalArgumentException("The body is not a JSON object");
            return body.getAsJsonObject();
        }
    }

    /** A form-encoded body (name=value&...). */
    static Map<String, String> form(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return query(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    static void answer(HttpExchange exchange, int status, JsonElement body) throws IOException {
        answered(exchange, status);
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static synchronized void answered(HttpExchange exchange, int status) {
        answered.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath().substring(basePath.length()) + " " + status);
    }
}
