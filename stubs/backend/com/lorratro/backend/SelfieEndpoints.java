// The selfie part of the backend stand-in (see BackendStub): the research upload of a check-up's
// selfie (multipart), the download list of a user's selfies and the stored images themselves.
package com.lorratro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Uploads to v2/research_data.json go through CommunityEndpoints.multipart into a StoredSelfie
 * that takes its id from a static counter and maps each assessment text to 1..7, or 0 when it is
 * absent or unknown. The selfie is kept under the user named by user_id, or in
 * BackendStub.researchSelfies when no such user is found. The download list needs the session user
 * to match the path's id and gives each image URL with the mean of both assessments. Image
 * requests search research and user selfies by id, and unmatched requests return false.
 */
final class SelfieEndpoints {
    /** The assessment texts the app sends, in the order of their values 1..7. */
    private static final List<String> ASSESSMENTS = Arrays.asList("severe", "moderate to severe", "moderate",
            "mild to moderate", "mild", "none to very mild", "clear skin");
    private static final Pattern DOWNLOAD = Pattern.compile("users/(\\d+)/download_selfies");
    private static final Pattern IMAGE = Pattern.compile("selfie_images/(\\d+)\\.jpeg");

    private static long nextId = 1;

    private SelfieEndpoints() {
    }

    /** One uploaded selfie: its image and the two assessments (1..7, 0 unknown). */
    static final class StoredSelfie {
        final long id = nextId++;
        byte[] image;
        int subjective;
        int objective;
        final String createdAt = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss", Locale.US).format(new Date());
    }

    /** Answers a selfie request; false: not one of these endpoints. Called with BackendStub's lock held. */
    static boolean handle(HttpExchange exchange, String method, String path, Map<String, String> query) throws IOException {
        Matcher download = DOWNLOAD.matcher(path);
        Matcher image = IMAGE.matcher(path);
        if (method.equals("POST") && path.equals("v2/research_data.json")) {
            upload(exchange);
        } else if (method.equals("GET") && download.matches()) {
            BackendStub.User user = BackendStub.session(query);
            if (user == null || user.id != Integer.parseInt(download.group(1))) {
                BackendStub.answer(exchange, 401, BackendStub.error("Invalid auth token"));
                return true;
            }
            String images = "http://" + exchange.getRequestHeaders().getFirst("Host") + exchange.getHttpContext().getPath() + "selfie_images/";
            JsonArray selfies = new JsonArray();
            for (StoredSelfie stored : user.selfies) {
                JsonObject selfie = new JsonObject();
                selfie.addProperty("id", stored.id);
                selfie.addProperty("image_url", images + stored.id + ".jpeg");
                selfie.addProperty("subjective_assesment", stored.subjective);
                selfie.addProperty("objective_assesment", stored.objective);
                selfie.addProperty("lorratro_assesment", (stored.subjective + stored.objective) / 2.0);
                selfie.addProperty("created_at", stored.createdAt);
                selfies.add(selfie);
            }
            JsonObject answer = new JsonObject();
            answer.add("selfies", selfies);
            BackendStub.answer(exchange, 200, answer);
        } else if (method.equals("GET") && image.matches()) {
            StoredSelfie stored = byId(Long.parseLong(image.group(1)));
            if (stored == null) {
                BackendStub.answer(exchange, 404, BackendStub.error("No such image"));
                return true;
            }
            BackendStub.answered.add("GET " + path + " 200");
            exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
            exchange.sendResponseHeaders(200, stored.image.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(stored.image);
            }
        } else {
            return false;
        }
        return true;
    }

    /** Keeps the image under the user named by user_id (none: kept for research only) and answers its id. */
    private static void upload(HttpExchange exchange) throws IOException {
        Map<String, byte[]> parts = CommunityEndpoints.multipart(exchange);
        if (!parts.containsKey("clean_image")) {
            BackendStub.answer(exchange, 422, BackendStub.error("No image"));
            return;
        }
        StoredSelfie stored = new StoredSelfie();
        stored.image = parts.get("clean_image");
        stored.subjective = assessment(parts.get("subjective_assesment"));
        stored.objective = assessment(parts.get("objective_assesment"));
        BackendStub.User user = parts.containsKey("user_id") ? BackendStub.byId(Integer.parseInt(text(parts.get("user_id")))) : null;
        (user == null ? BackendStub.researchSelfies : user.selfies).add(stored);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", stored.id);
        BackendStub.answer(exchange, 200, answer);
    }

    private static StoredSelfie byId(long id) {
        for (StoredSelfie stored : BackendStub.researchSelfies) if (stored.id == id) return stored;
        for (BackendStub.User user : BackendStub.users) {
            for (StoredSelfie stored : user.selfies) if (stored.id == id) return stored;
        }
        return null;
    }

    private static int assessment(byte[] part) {
        return part == null ? 0 : ASSESSMENTS.indexOf(text(part).toLowerCase(Locale.US)) + 1;
    }

    /** A part's text; Retrofit sends a number part as JSON, a text part as it is. */
    private static String text(byte[] part) {
        return new String(part, StandardCharsets.UTF_8).replace("\"", "").trim();
    }
}
