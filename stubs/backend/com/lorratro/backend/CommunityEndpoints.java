// Part of the stand-in for the app's REST backend (BackendStub): the community endpoints the app calls
// (CommunityApi): the cards (progress cards) with their photos, kept in memory, and each user's reactions to them.
package com.lorratro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps community cards in static memory: a list in creation order, photo bytes keyed by card id
 * plus "_1" or "_2", and an id counter, all three reset by clear(). handle picks the action from
 * the method and path: a page of cards newest first, a new card parsed from a multipart body,
 * removal of a card together with its photos, a like.js reaction toggle, or the bytes of a stored
 * photo. Any other request, including a photo key that is not stored, returns false. json renders
 * a card for one viewer, counting each icon's set of user ids and flagging whether the viewer is
 * in it, so page and react answer with the same shape. multipart is package-visible and splits a
 * form body on its boundary into byte values by part name.
 */
final class CommunityEndpoints {

    /** Cards a page of GET progress_cards.json holds; the pages after the last card are empty. */
    static final int PAGE_SIZE = 10;

    /** The reactions the app sends (icon_type) and the card counts they make. */
    private static final List<String> ICONS = List.of("like", "heart", "star");

    private static final List<Card> cards = new ArrayList<>();
    private static final Map<String, byte[]> photos = new HashMap<>();
    private static int nextId = 1;

    private CommunityEndpoints() {
    }

    private static final class Card {
        final int id = nextId++;
        long userId;
        String nickname;
        String content;
        int selfie1Day;
        Integer selfie2Day;
        String selfie1Photo;
        String selfie2Photo;
        String createdAt;
        /** Per icon type, the users who gave it. */
        final Map<String, Set<Long>> reactions = new HashMap<>();
    }

    static void clear() {
        cards.clear();
        photos.clear();
        nextId = 1;
    }

    /** Answers the request if it is a community endpoint; false if it is not one. */
    static boolean handle(HttpExchange exchange, String method, String path, Map<String, String> query) throws IOException {
        Matcher cardPath = Pattern.compile("progress_cards/(\\d+)\\.json").matcher(path);
        Matcher photoPath = Pattern.compile("progress_card_photos/(\\d+_\\d)\\.jpg").matcher(path);
        if (method.equals("GET") && path.equals("progress_cards.json")) {
            page(exchange, query);
        } else if (method.equals("POST") && path.equals("progress_cards.json")) {
            create(exchange, multipart(exchange));
        } else if (method.equals("DELETE") && cardPath.matches()) {
            Card card = card(cardPath.group(1));
            if (card == null) {
                BackendStub.answer(exchange, 404, BackendStub.error("No such card"));
                return true;
            }
            cards.remove(card);
            photos.remove(card.id + "_1");
            photos.remove(card.id + "_2");
            JsonObject deleted = new JsonObject();
            deleted.addProperty("id", card.id);
            deleted.addProperty("user_id", card.userId);
            BackendStub.answer(exchange, 200, deleted);
        } else if (method.equals("GET") && path.equals("like.js")) {
            react(exchange, query);
        } else if (method.equals("GET") && photoPath.matches() && photos.containsKey(photoPath.group(1))) {
            byte[] bytes = photos.get(photoPath.group(1));
            BackendStub.answered(exchange, 200);
            exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } else {
            return false;
        }
        return true;
    }

    /** Page `page` (from 0) of the cards, newest first, as the user `user_id` sees them. */
    private static void page(HttpExchange exchange, Map<String, String> query) throws IOException {
        long viewer = Long.parseLong(query.getOrDefault("user_id", "-1"));
        int page = Integer.parseInt(query.getOrDefault("page", "0"));
        List<Card> newestFirst = new ArrayList<>(cards);
        java.util.Collections.reverse(newestFirst);
        JsonArray list = new JsonArray();
        for (int i = page * PAGE_SIZE; i >= 0 && i < Math.min(newestFirst.size(), (page + 1) * PAGE_SIZE); i++) {
            list.add(json(newestFirst.get(i), viewer));
        }
        JsonObject answer = new JsonObject();
        answer.add("progress_cards", list);
        BackendStub.answer(exchange, 200, answer);
    }

    /** A new card from the multipart form: content, nickname and the first photo are required. */
    private static void create(HttpExchange exchange, Map<String, byte[]> form) throws IOException {
        String content = text(form, "progress_card[content]");
        String nickname = text(form, "progress_card[nickname]");
        String userId = text(form, "progress_card[user_id]");
        byte[] photo1 = form.get("progress_card[selfie_1_photo]");
        if (content == null || content.isBlank() || nickname == null || nickname.isBlank() || userId == null) {
            BackendStub.answer(exchange, 422, BackendStub.error("Content and nickname can't be blank"));
            return;
        }
        if (photo1 == null || photo1.length == 0) {
            BackendStub.answer(exchange, 422, BackendStub.error("The first selfie is missing"));
            return;
        }
        Card card = new Card();
        card.userId = Long.parseLong(userId);
        card.content = content;
        card.nickname = nickname;
        card.selfie1Day = Integer.parseInt(text(form, "progress_card[selfie_1_day]"));
        card.createdAt = now();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + BackendStub.basePath + "progress_card_photos/";
        photos.put(card.id + "_1", photo1);
        card.selfie1Photo = base + card.id + "_1.jpg";
        byte[] photo2 = form.get("progress_card[selfie_2_photo]");
        if (photo2 != null && photo2.length > 0) {
            photos.put(card.id + "_2", photo2);
            card.selfie2Photo = base + card.id + "_2.jpg";
            String day2 = text(form, "progress_card[selfie_2_day]");
            card.selfie2Day = day2 == null ? 0 : Integer.parseInt(day2);
        }
        cards.add(card);
        JsonObject created = new JsonObject();
        created.addProperty("id", String.valueOf(card.id));
        created.addProperty("user_id", String.valueOf(card.userId));
        created.addProperty("created_at", card.createdAt);
        created.addProperty("updated_at", card.createdAt);
        BackendStub.answer(exchange, 200, created);
    }

    /** Adds the user's reaction of one icon type to a card, or takes it away (dislike=true). */
    private static void react(HttpExchange exchange, Map<String, String> query) throws IOException {
        Card card = card(query.get("content_id"));
        String icon = query.get("icon_type");
        if (card == null || !"progress_card".equals(query.get("content_type"))) {
            BackendStub.answer(exchange, 404, BackendStub.error("No such content"));
            return;
        }
        if (!ICONS.contains(icon)) {
            BackendStub.answer(exchange, 422, BackendStub.error("Unknown icon type " + icon));
            return;
        }
        long userId = Long.parseLong(query.getOrDefault("user_id", "-1"));
        Set<Long> users = card.reactions.computeIfAbsent(icon, k -> new HashSet<>());
        if (Boolean.parseBoolean(query.get("dislike"))) {
            users.remove(userId);
        } else {
            users.add(userId);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("content", json(card, userId));
        BackendStub.answer(exchange, 200, answer);
    }

    private static JsonObject json(Card card, long viewer) {
        JsonObject json = new JsonObject();
        json.addProperty("id", card.id);
        json.addProperty("content", card.content);
        json.addProperty("nickname", card.nickname);
        json.addProperty("user_id", card.userId);
        json.addProperty("selfie_1_day", card.selfie1Day);
        json.addProperty("selfie_2_day", card.selfie2Day);
        json.addProperty("likes_count", reactions(card, "like").size());
        json.addProperty("hearts_count", reactions(card, "heart").size());
        json.addProperty("stars_count", reactions(card, "star").size());
        json.addProperty("did_like", reactions(card, "like").contains(viewer));
        json.addProperty("did_heart", reactions(card, "heart").contains(viewer));
        json.addProperty("did_star", reactions(card, "star").contains(viewer));
        json.addProperty("selfie_1_photo", card.selfie1Photo);
        json.addProperty("selfie_2_photo", card.selfie2Photo);
        json.addProperty("created_at", card.createdAt);
        json.addProperty("updated_at", card.createdAt);
        return json;
    }

    private static Set<Long> reactions(Card card, String icon) {
        return card.reactions.getOrDefault(icon, Set.of());
    }

    private static Card card(String id) {
        for (Card card : cards) if (String.valueOf(card.id).equals(id)) return card;
        return null;
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    private static String text(Map<String, byte[]> form, String name) {
        byte[] value = form.get(name);
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }

    /** The parts of a multipart/form-data body, by their form name. */
    static Map<String, byte[]> multipart(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type == null ? "" : type);
        if (!boundary.find()) throw new IllegalArgumentException("The body is not multipart/form-data");
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        byte[] delimiter = ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new HashMap<>();
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0) break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("name=\"([^\"]+)\"").matcher(headers);
            if (name.find()) {
                ByteArrayOutputStream value = new ByteArrayOutputStream();
                // The part's value ends before the CRLF that precedes the next delimiter
                value.write(body, headersEnd + 4, next - 2 - (headersEnd + 4));
                parts.put(name.group(1), value.toByteArray());
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
