/*
 * Stand-in for the app's web services (customers, coupons, stores, weekly ad, fuel rewards,
 * shopping-list token, pharmacy, zip lookup, home carousel and content pages): the real servers
 * can't be had here. One small HTTP server on 127.0.0.1 answers every endpoint that the app's
 * Retrofit services declare, from the JSON files of a data folder, and keeps what the app changes
 * in memory until it stops. The app reaches it through -Dixvito.baseUrl=<the URL it prints>.
 */
package com.ixvito.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Settings (system properties): backend.port (default 8080; 0 takes any free port) and
 * backend.data (the data folder, default stubs/backend/data). Tests start it in-process with
 * start(port, dataDir) and read what the app changed through the getters at the end.
 */
public class BackendServer {

    public static final String PORT_PROPERTY = "backend.port";
    public static final String DATA_PROPERTY = "backend.data";
    public static final String DEFAULT_DATA = "stubs/backend/data";

    private final List<Route> mRoutes = new ArrayList<>();
    private HttpServer mServer;
    private ExecutorService mExecutor;
    private BackendData mData;

    /**
     * Starts the server with the settings above and prints its URL; it runs until killed.
     */
    public static void main(String[] args) throws IOException {
        File dataDir = new File(System.getProperty(DATA_PROPERTY, DEFAULT_DATA));
        String url = new BackendServer().start(Integer.getInteger(PORT_PROPERTY, 8080), dataDir);
        System.out.println("Web services stand-in listening on " + url + " (data: " + dataDir.getAbsolutePath() + ")");
        System.out.println("Run the app with -D" + "ixvito.baseUrl=" + url);
    }

    /**
     * Loads the data folder and starts listening on 127.0.0.1. Returns the base URL, e.g.
     * http://127.0.0.1:8080.
     */
    public synchronized String start(int port, File dataDir) throws IOException {
        if (mServer != null) {
            throw new IllegalStateException("Already started at " + getBaseUrl());
        }
        mData = new BackendData(dataDir);
        mRoutes.clear();
        new CustomerRoutes(mData).addTo(this);
        new CatalogRoutes(mData).addTo(this);
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::dispatch);
        mExecutor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        mServer.setExecutor(mExecutor);
        mServer.start();
        return getBaseUrl();
    }

    public synchronized String getBaseUrl() {
        return mServer == null ? null : "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public synchronized void stop() {
        if (mServer != null) {
            mServer.stop(0);
            mExecutor.shutdownNow();
            mServer = null;
        }
    }

    // What the app changed, for tests to assert on (copies).

    /**
     * Ids of the coupons on the card or cardless id given.
     */
    public Set<String> getClippedCoupons(String digitalId) {
        synchronized (mData) {
            return new TreeSet<>(mData.clippedCoupons(digitalId));
        }
    }

    /**
     * One entry per accepted card claim: loginId, cardNumber, linked.
     */
    public List<JsonObject> getClaimedCards() {
        return copies(mData.claims);
    }

    /**
     * One entry per submitted refill: prescriptionNumber, pharmacyNumber, storeId, pickupDay,
     * pickupDate.
     */
    public List<JsonObject> getRefills() {
        return copies(mData.refills);
    }

    /**
     * The shopping-list tokens (JWT) issued so far.
     */
    public List<String> getShoppingListTokens() {
        synchronized (mData) {
            return new ArrayList<>(mData.jwts);
        }
    }

    /**
     * The stored customer record (login, account, profile, communication, link, password,
     * passwordReset) of the account with this e-mail address, or null.
     */
    public JsonObject getCustomer(String email) {
        synchronized (mData) {
            JsonObject customer = mData.customerByEmail(email);
            return customer == null ? null : customer.deepCopy();
        }
    }

    private List<JsonObject> copies(List<JsonObject> list) {
        synchronized (mData) {
            List<JsonObject> copies = new ArrayList<>();
            for (JsonObject item : list) {
                copies.add(item.deepCopy());
            }
            return copies;
        }
    }

    // Routing

    interface Handler {
        Reply handle(Request request) throws IOException;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            // "/rest/customers/{loginId}/card" matches one path segment per {name}
            Matcher matcher = Pattern.compile("\\{(\\w+)\\}").matcher(template);
            StringBuffer regex = new StringBuffer();
            while (matcher.find()) {
                names.add(matcher.group(1));
                matcher.appendReplacement(regex, "([^/]+)");
            }
            matcher.appendTail(regex);
            pattern = Pattern.compile(regex.toString());
        }
    }

    void route(String method, String template, Handler handler) {
        mRoutes.add(new Route(method, template, handler));
    }

    /**
     * Requests are handled one at a time under the data lock, so the handlers need no locking
     * of their own.
     */
    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange);
            synchronized (mData) {
                reply = handle(request);
            }
        } catch (Refusal refusal) {
            reply = Reply.error(refusal.status, refusal.getMessage());
        } catch (JsonSyntaxException | IllegalStateException | NumberFormatException e) {
            reply = Reply.error(400, "The request could not be read: " + e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.error(500, "The server failed: " + e);
        }
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply handle(Request request) throws IOException {
        boolean pathKnown = false;
        for (Route route : mRoutes) {
            Matcher matcher = route.pattern.matcher(request.path);
            if (matcher.matches()) {
                pathKnown = true;
                if (route.method.equals(request.method)) {
                    for (int i = 0; i < route.names.size(); i++) {
                        request.pathParams.put(route.names.get(i), decode(matcher.group(i + 1)));
                    }
                    return route.handler.handle(request);
                }
            }
        }
        if (pathKnown) {
            return Reply.error(405, request.method + " is not allowed on " + request.path);
        }
        if ("GET".equals(request.method)) {
            Reply page = CatalogRoutes.pageOrFile(mData, request);
            if (page != null) {
                return page;
            }
        }
        return Reply.error(404, "Nothing is served at " + request.path);
    }

    static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Ends a handler with an error reply {"message": ...}, the shape the app's models read.
     */
    static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /**
     * One request: method, path (repeated slashes folded, as the weekly ad URLs have them),
     * decoded query, path parameters, headers and body.
     */
    static final class Request {
        final String method;
        final String path;
        final String baseUrl;
        final Map<String, String> query;
        final Map<String, String> pathParams = new LinkedHashMap<>();
        final String body;
        private final HttpExchange mExchange;

        Request(HttpExchange exchange) throws IOException {
            mExchange = exchange;
            method = exchange.getRequestMethod();
            // The raw target, since URI parsing reads "//flyerkit/..." as a host
            String target = exchange.getRequestURI().toString();
            int queryStart = target.indexOf('?');
            path = (queryStart < 0 ? target : target.substring(0, queryStart)).replaceAll("/{2,}", "/");
            query = parseForm(queryStart < 0 ? "" : target.substring(queryStart + 1));
            String host = exchange.getRequestHeaders().getFirst("Host");
            baseUrl = "http://" + (host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort());
            body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        }

        String header(String name) {
            return mExchange.getRequestHeaders().getFirst(name);
        }

        String path(String name) {
            return pathParams.get(name);
        }

        String query(String name) {
            return query.get(name);
        }

        Map<String, String> form() {
            return parseForm(body);
        }

        /**
         * The body as a JSON object; an empty body reads as an empty object.
         */
        JsonObject json() {
            if (body.trim().isEmpty()) {
                return new JsonObject();
            }
            JsonElement element = JsonParser.parseString(body);
            if (!element.isJsonObject()) {
                throw new Refusal(400, "The body must be a JSON object.");
            }
            return element.getAsJsonObject();
        }

        /**
         * The user and password of a "Basic" Authorization header, or null without one.
         */
        String[] basicCredentials() {
            String authorization = header("Authorization");
            if (authorization == null || !authorization.regionMatches(true, 0, "Basic ", 0, 6)) {
                return null;
            }
            String decoded;
            try {
                decoded = new String(Base64.getMimeDecoder().decode(authorization.substring(6).trim()),
                        StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return null;
            }
            int colon = decoded.indexOf(':');
            return colon < 0 ? null : new String[]{decoded.substring(0, colon), decoded.substring(colon + 1)};
        }

        /**
         * A URL of the data that starts with "/" is a file of this server: it is answered as an
         * absolute URL on the host the request came to, since the app loads images and pages
         * with their own clients.
         */
        String absolute(String url) {
            return url != null && url.startsWith("/") ? baseUrl + url : url;
        }

        private static Map<String, String> parseForm(String text) {
            Map<String, String> values = new LinkedHashMap<>();
            for (String pair : text.split("&")) {
                if (!pair.isEmpty()) {
                    int equals = pair.indexOf('=');
                    values.put(decode(equals < 0 ? pair : pair.substring(0, equals)),
                            equals < 0 ? "" : decode(pair.substring(equals + 1)));
                }
            }
            return values;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    /**
     * One reply: status, content type, body and extra headers.
     */
    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(int status, JsonElement json) {
            return new Reply(status, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }

        static Reply ok(JsonElement json) {
            return json(200, json);
        }

        static Reply error(int status, String message) {
            JsonObject error = new JsonObject();
            error.addProperty("message", message);
            return json(status, error);
        }

        static Reply html(String html) {
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        static Reply redirect(String location) {
            return new Reply(302, "text/plain", new byte[0]).with("Location", location);
        }

        Reply with(String header, String value) {
            headers.put(header, value);
            return this;
        }
    }
}
