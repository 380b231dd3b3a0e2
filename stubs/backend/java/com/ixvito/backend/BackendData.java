/*
 * Stand-in for the app's web services: the data behind them, since the real servers can't be had
 * here. Loads the JSON files of the data folder and holds, in memory, what the app changes:
 * customers, signed-in sessions, coupons on cards, card claims, refills and issued tokens.
 */
package com.ixvito.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Files read from the data folder (a missing one counts as empty): stores.json, coupons.json,
 * publications.json (each with its products), carousel.json, pages.json, customers.json
 * (accounts, rewards cards, default subscriptions), fuel.json, prescriptions.json,
 * zipcodes.json, qas.json; and files/, served as they are.
 */
final class BackendData {

    final File dir;
    final JsonArray stores;
    final JsonArray coupons;
    final JsonArray publications;
    final JsonArray carousel;
    final JsonObject pages;
    final JsonArray cards;
    final JsonArray defaultSubscriptions;
    final JsonObject fuel;
    final JsonArray prescriptions;
    final JsonObject zipCodes;
    final JsonObject qas;

    final List<JsonObject> customers = new ArrayList<>();
    final List<JsonObject> claims = new ArrayList<>();
    final List<JsonObject> refills = new ArrayList<>();
    final List<String> jwts = new ArrayList<>();
    private final Map<String, String> mSessions = new HashMap<>();
    private final Map<String, Set<String>> mClipped = new HashMap<>();
    private final SecureRandom mRandom = new SecureRandom();

    BackendData(File dir) throws IOException {
        if (!dir.isDirectory()) {
            throw new IOException("No data folder at " + dir.getAbsolutePath());
        }
        this.dir = dir;
        stores = read("stores.json", new JsonArray()).getAsJsonArray();
        coupons = read("coupons.json", new JsonArray()).getAsJsonArray();
        publications = read("publications.json", new JsonArray()).getAsJsonArray();
        carousel = read("carousel.json", new JsonArray()).getAsJsonArray();
        pages = read("pages.json", new JsonObject()).getAsJsonObject();
        JsonObject customerData = read("customers.json", new JsonObject()).getAsJsonObject();
        fuel = read("fuel.json", new JsonObject()).getAsJsonObject();
        prescriptions = read("prescriptions.json", new JsonArray()).getAsJsonArray();
        zipCodes = read("zipcodes.json", new JsonObject()).getAsJsonObject();
        qas = read("qas.json", new JsonObject()).getAsJsonObject();

        cards = customerData.has("cards") ? customerData.getAsJsonArray("cards") : new JsonArray();
        defaultSubscriptions = customerData.has("subscriptions")
                ? customerData.getAsJsonArray("subscriptions") : new JsonArray();
        if (customerData.has("accounts")) {
            for (JsonElement account : customerData.getAsJsonArray("accounts")) {
                customers.add(account.getAsJsonObject());
            }
        }
        // A card may come with coupons already on it
        for (JsonElement card : cards) {
            JsonArray clipped = card.getAsJsonObject().getAsJsonArray("clippedCoupons");
            if (clipped != null) {
                for (JsonElement couponId : clipped) {
                    clippedCoupons(str(card.getAsJsonObject(), "cardNumber")).add(couponId.getAsString());
                }
            }
        }
    }

    private JsonElement read(String name, JsonElement empty) throws IOException {
        File file = new File(dir, name);
        if (!file.isFile()) {
            return empty;
        }
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    // Look-ups

    JsonObject customerByEmail(String email) {
        for (JsonObject customer : customers) {
            if (email != null && email.equalsIgnoreCase(str(customer, "email"))) {
                return customer;
            }
        }
        return null;
    }

    JsonObject customerByLoginId(String loginId) {
        for (JsonObject customer : customers) {
            if (loginId != null && loginId.equals(str(customer.getAsJsonObject("login"), "id"))) {
                return customer;
            }
        }
        return null;
    }

    JsonObject customerByFacebookId(String facebookId) {
        for (JsonObject customer : customers) {
            if (facebookId != null && facebookId.equals(str(customer, "facebookId"))) {
                return customer;
            }
        }
        return null;
    }

    /**
     * The customer whose own card (not a linked one) is this digital id.
     */
    JsonObject customerByDigitalId(String digitalId) {
        for (JsonObject customer : customers) {
            if (digitalId != null && digitalId.equals(str(customer.getAsJsonObject("account"), "digitalId"))) {
                return customer;
            }
        }
        return null;
    }

    JsonObject card(String cardNumber) {
        return find(cards, "cardNumber", cardNumber);
    }

    JsonObject store(String storeId) {
        return find(stores, "id", storeId);
    }

    JsonObject coupon(String couponId) {
        return find(coupons, "couponId", couponId);
    }

    /**
     * A rewards card of the data or a cardless id given at sign up.
     */
    boolean isDigitalId(String digitalId) {
        return card(digitalId) != null || customerByDigitalId(digitalId) != null;
    }

    static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement item : items) {
            if (value != null && value.equals(str(item.getAsJsonObject(), key))) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    // State

    Set<String> clippedCoupons(String digitalId) {
        Set<String> clipped = mClipped.get(digitalId);
        if (clipped == null) {
            clipped = new LinkedHashSet<>();
            mClipped.put(digitalId, clipped);
        }
        return clipped;
    }

    /**
     * Starts a session for the customer and returns its user token.
     */
    String newSession(String loginId) {
        String token = randomHex(16);
        mSessions.put(token, loginId);
        return token;
    }

    /**
     * The customer whose session the token is, or null.
     */
    JsonObject sessionCustomer(String token) {
        return token == null ? null : customerByLoginId(mSessions.get(token));
    }

    String randomHex(int bytes) {
        byte[] random = new byte[bytes];
        mRandom.nextBytes(random);
        StringBuilder hex = new StringBuilder();
        for (byte b : random) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    String randomDigits(int count) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < count; i++) {
            digits.append(mRandom.nextInt(10));
        }
        return digits.toString();
    }

    byte[] randomBytes(int count) {
        byte[] random = new byte[count];
        mRandom.nextBytes(random);
        return random;
    }

    /**
     * The string value of key, or null when it is missing, null or not a plain value.
     */
    static String str(JsonObject object, String key) {
        if (object == null) {
            return null;
        }
        JsonElement value = object.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }

    static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * The digits of a phone number, "(215) 555-0100" gives "2155550100".
     */
    static String digits(String value) {
        return value == null ? "" : value.replaceAll("[^0-9]", "");
    }
}
