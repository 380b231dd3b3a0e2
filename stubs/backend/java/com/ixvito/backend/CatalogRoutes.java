/*
 * Stand-in for the app's catalogue web services (StoresService, CouponService, WeeklyAdService's
 * FlyerKit endpoints, HomeService's carousel, GeoLocationService, RefillPrescriptionService) and
 * its content pages: the real servers can't be had here. Answers from the data folder, and keeps
 * coupons added to cards and refills in BackendData.
 */
package com.ixvito.backend;

import static com.ixvito.backend.BackendData.digits;
import static com.ixvito.backend.BackendData.isEmpty;
import static com.ixvito.backend.BackendData.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvito.backend.BackendServer.Refusal;
import com.ixvito.backend.BackendServer.Reply;
import com.ixvito.backend.BackendServer.Request;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.Set;

/**
 * Answers the catalogue, weekly ad, carousel, zip code, pharmacy and content page endpoints from
 * the data held in BackendData, and runs under the data lock that BackendServer holds around each
 * request. Unlike a live service, no handler reads the bannerId or banner path value, so every
 * banner gets the same stores, coupons and publications. Coupons put on cards and recorded refills
 * live only in memory until the server stops.
 */
final class CatalogRoutes {

    // Coupon dates, as CouponsDatabase and CouponsModel read them
    private static final DateTimeFormatter COUPON_DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    private static final String PAGES_PATH = "/content/pages/";

    private final BackendData mData;

    CatalogRoutes(BackendData data) {
        mData = data;
    }

    void addTo(BackendServer server) {
        server.route("GET", "/rest/storews/getStores/{bannerId}", this::getStores);
        server.route("GET", "/rest/couponws/getCoupons/{bannerId}/{storeId}", this::getCoupons);
        server.route("GET", "/rest/couponws/getDetailedCoupons/{bannerId}/{storeId}", this::getCoupons);
        server.route("GET", "/rest/couponws/legalterms/{bannerId}/{couponId}", this::getLegalTerms);
        server.route("GET", "/rest/couponws/addCouponToDigitalId/{bannerId}/{cardNumber}/{couponId}/{storeId}",
                this::addCouponToCard);
        server.route("GET", "/flyerkit/v4.0/publications/{banner}", this::getPublications);
        server.route("GET", "/flyerkit/v4.0/publication/{publicationId}/products", this::getProducts);
        server.route("GET", "/flyerkit/v4.0/publication/{publicationId}/image", this::getPublicationImage);
        server.route("GET", "/flyerkit/v4.0/product/{productId}", this::getProduct);
        server.route("GET", "/content/app/home-carousel.json", this::getCarousel);
        server.route("GET", "/rest/geolocation/zipcodes/{zipCode}", this::getZipCode);
        server.route("GET", "/rest/pharmacyws/validatePrescription/{pharmacyNumber}/{prescriptionNumber}",
                this::validatePrescription);
        server.route("POST", "/rest/pharmacyws/submitPrescription", this::submitPrescription);
        server.route("GET", "/rest/content/pages/{name}", request -> Reply.html(page(mData, request.path("name"))));
    }

    private Reply getStores(Request request) {
        return Reply.ok(mData.stores);
    }

    /**
     * The coupons of a known store (a coupon without "stores" is in every store). With a digital
     * id, those on that card come back with onCard set.
     */
    private Reply getCoupons(Request request) {
        String storeId = request.path("storeId");
        if (mData.store(storeId) == null) {
            throw new Refusal(404, "Store " + storeId + " not found.");
        }
        String digitalId = request.query("digitalId");
        Set<String> onCard = mData.clippedCoupons(isEmpty(digitalId) ? "" : digitalId);
        JsonArray coupons = new JsonArray();
        for (JsonElement item : mData.coupons) {
            JsonObject coupon = item.getAsJsonObject();
            if (isInStore(coupon, storeId)) {
                JsonObject reply = coupon.deepCopy();
                reply.remove("stores");
                reply.remove("legalTerms");
                reply.addProperty("hasLegalTerms", coupon.has("legalTerms"));
                reply.addProperty("onCard", onCard.contains(str(coupon, "couponId")));
                reply.addProperty("logoUrl", request.absolute(str(coupon, "logoUrl")));
                coupons.add(reply);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("coupons", coupons);
        return Reply.ok(reply);
    }

    private Reply getLegalTerms(Request request) {
        JsonObject coupon = mData.coupon(request.path("couponId"));
        if (coupon == null || !coupon.has("legalTerms")) {
            throw new Refusal(404, "This coupon has no legal terms.");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("details", str(coupon, "legalTerms"));
        return Reply.ok(reply);
    }

    /**
     * Puts a coupon of the store on a card (or cardless id) while it is cardable and current;
     * it then shows as onCard in that card's coupons.
     */
    private Reply addCouponToCard(Request request) {
        String cardNumber = request.path("cardNumber");
        String couponId = request.path("couponId");
        JsonObject coupon = mData.coupon(couponId);
        if (!mData.isDigitalId(cardNumber)) {
            throw new Refusal(404, "Rewards card " + cardNumber + " not found.");
        }
        if (coupon == null || !isInStore(coupon, request.path("storeId"))) {
            throw new Refusal(404, "This coupon is not offered at your store.");
        }
        LocalDate today = LocalDate.now();
        if (LocalDate.parse(str(coupon, "endOn"), COUPON_DATE).isBefore(today)) {
            throw new Refusal(400, "This coupon has expired.");
        }
        if (LocalDate.parse(str(coupon, "startOn"), COUPON_DATE).isAfter(today)) {
            throw new Refusal(400, "This coupon is not available yet.");
        }
        if (!coupon.has("cardable") || !coupon.get("cardable").getAsBoolean()) {
            throw new Refusal(400, "This coupon can't be added to a card.");
        }
        mData.clippedCoupons(cardNumber).add(couponId);
        JsonObject reply = new JsonObject();
        reply.addProperty("couponId", couponId);
        reply.addProperty("digitalId", cardNumber);
        reply.addProperty("onCard", true);
        return Reply.ok(reply);
    }

    private boolean isInStore(JsonObject item, String storeId) {
        JsonArray stores = item.getAsJsonArray("stores");
        if (stores == null) {
            return true;
        }
        for (JsonElement store : stores) {
            if (store.getAsString().equals(storeId)) {
                return true;
            }
        }
        return false;
    }

    // FlyerKit: the token travels as access_token

    /**
     * The publications of the store (store_code) that have not ended yet.
     */
    private Reply getPublications(Request request) {
        checkAccessToken(request);
        String storeCode = request.query("store_code");
        if (isEmpty(storeCode)) {
            throw new Refusal(400, "store_code is required.");
        }
        LocalDateTime now = LocalDateTime.now();
        JsonArray publications = new JsonArray();
        for (JsonElement item : mData.publications) {
            JsonObject publication = item.getAsJsonObject();
            if (isInStore(publication, storeCode)
                    && !LocalDateTime.parse(str(publication, "available_to").substring(0, 19)).isBefore(now)) {
                JsonObject reply = publication.deepCopy();
                reply.remove("stores");
                reply.remove("products");
                reply.addProperty("first_page_thumbnail_2000h_url",
                        request.absolute(str(publication, "first_page_thumbnail_2000h_url")));
                publications.add(reply);
            }
        }
        return Reply.ok(publications);
    }

    private Reply getProducts(Request request) {
        JsonObject publication = publication(request);
        JsonArray products = new JsonArray();
        for (JsonElement product : publication.getAsJsonArray("products")) {
            products.add(product(request, product.getAsJsonObject()));
        }
        return Reply.ok(products);
    }

    /**
     * The flyer page that the FlyerView stand-in shows: the publication's first page image.
     */
    private Reply getPublicationImage(Request request) throws IOException {
        JsonObject publication = publication(request);
        File image = new File(new File(mData.dir, "files"), str(publication, "first_page_thumbnail_2000h_url"));
        return new Reply(200, "image/png", Files.readAllBytes(image.toPath()));
    }

    /**
     * The publication that the path names, for a caller with an access token.
     */
    private JsonObject publication(Request request) {
        checkAccessToken(request);
        JsonObject publication = BackendData.find(mData.publications, "id", request.path("publicationId"));
        if (publication == null) {
            throw new Refusal(404, "Publication " + request.path("publicationId") + " not found.");
        }
        return publication;
    }

    private Reply getProduct(Request request) {
        checkAccessToken(request);
        for (JsonElement publication : mData.publications) {
            JsonObject product = BackendData.find(publication.getAsJsonObject().getAsJsonArray("products"),
                    "id", request.path("productId"));
            if (product != null) {
                return Reply.ok(product(request, product));
            }
        }
        throw new Refusal(404, "Product " + request.path("productId") + " not found.");
    }

    private static JsonObject product(Request request, JsonObject product) {
        JsonObject reply = product.deepCopy();
        for (String url : new String[]{"large_image_url", "video_url", "web_url"}) {
            if (product.has(url)) {
                reply.addProperty(url, request.absolute(str(product, url)));
            }
        }
        return reply;
    }

    /**
     * Only presence is checked here: any non-empty access_token passes, whereas FlyerKit rejects a
     * token it did not issue.
     */
    private static void checkAccessToken(Request request) {
        if (isEmpty(request.query("access_token"))) {
            throw new Refusal(401, "access_token is required.");
        }
    }

    /**
     * The carousel feed: each slide of carousel.json becomes one object two levels down, beside
     * plain values, as the content feed nests them and HomeModel walks them.
     */
    private Reply getCarousel(Request request) {
        JsonObject slides = new JsonObject();
        slides.addProperty("jcr:primaryType", "nt:unstructured");
        int number = 1;
        for (JsonElement item : mData.carousel) {
            JsonObject slide = item.getAsJsonObject();
            JsonObject entry = new JsonObject();
            entry.addProperty("jcr:primaryType", "nt:unstructured");
            entry.addProperty("jcr:title", str(slide, "title"));
            entry.addProperty("fileReference", str(slide, "image"));
            entry.addProperty("path", str(slide, "path"));
            slides.add("slide" + number++, entry);
        }
        JsonObject feed = new JsonObject();
        feed.addProperty("jcr:primaryType", "nt:unstructured");
        feed.add("slides", slides);
        return Reply.ok(feed);
    }

    private Reply getZipCode(Request request) {
        JsonObject place = mData.zipCodes.getAsJsonObject(request.path("zipCode"));
        if (place == null) {
            throw new Refusal(404, "Unknown zip code " + request.path("zipCode") + ".");
        }
        return Reply.ok(place);
    }

    // Pharmacy: a refused request is a 200 with a faultCode and message, as the model reads it

    /**
     * A prescription of the data filled at that pharmacy for that phone number, with refills
     * left; replies the drug and the pharmacy's store.
     */
    private Reply validatePrescription(Request request) {
        JsonObject prescription = prescription(request.path("pharmacyNumber"), request.path("prescriptionNumber"));
        if (prescription == null) {
            return fault("RX_NOT_FOUND", "We couldn't find that prescription at this pharmacy.");
        }
        if (!digits(str(prescription, "phoneNumber")).equals(digits(request.query("phoneNumber")))) {
            return fault("PHONE_MISMATCH", "The phone number doesn't match the one on the prescription.");
        }
        if (prescription.get("refillsRemaining").getAsInt() <= 0) {
            return fault("NO_REFILLS", "This prescription has no refills left. Please call your pharmacy.");
        }
        JsonObject store = mData.store(str(prescription, "storeId"));
        JsonObject reply = new JsonObject();
        reply.addProperty("result", "SUCCESS");
        reply.addProperty("drugName", str(prescription, "drugName"));
        reply.addProperty("storeName", str(store, "name"));
        reply.addProperty("storeAddress", str(store, "address"));
        reply.addProperty("storeCity", str(store, "city"));
        reply.addProperty("storeState", str(store, "state"));
        reply.addProperty("storeZip", str(store, "zipCode"));
        reply.addProperty("storePhone", str(store, "pharmacyPhone"));
        return Reply.ok(reply);
    }

    /**
     * Records a refill for pickup today (0) or tomorrow (1) and takes one refill off.
     */
    private Reply submitPrescription(Request request) {
        Map<String, String> form = request.form();
        String pharmacyNumber = form.get("pharmacyNumber");
        String prescriptionNumber = form.get("prescriptionNumber");
        String pickupDay = String.valueOf(form.get("pickupDay"));
        JsonObject prescription = prescription(pharmacyNumber, prescriptionNumber);
        if (prescription == null) {
            return fault("RX_NOT_FOUND", "We couldn't find that prescription at this pharmacy.");
        }
        if (!pickupDay.equals("0") && !pickupDay.equals("1")) {
            return fault("INVALID_PICKUP_DAY", "Choose today or tomorrow for pickup.");
        }
        JsonObject store = mData.store(str(prescription, "storeId"));
        if (!isEmpty(form.get("storePhone"))
                && !digits(form.get("storePhone")).equals(digits(str(store, "pharmacyPhone")))) {
            return fault("STORE_MISMATCH", "This prescription is filled at another pharmacy.");
        }
        int refillsRemaining = prescription.get("refillsRemaining").getAsInt();
        if (refillsRemaining <= 0) {
            return fault("NO_REFILLS", "This prescription has no refills left. Please call your pharmacy.");
        }
        prescription.addProperty("refillsRemaining", refillsRemaining - 1);
        String pickupDate = LocalDate.now().plusDays(Integer.parseInt(pickupDay)).toString();

        JsonObject refill = new JsonObject();
        refill.addProperty("prescriptionNumber", prescriptionNumber);
        refill.addProperty("pharmacyNumber", pharmacyNumber);
        refill.addProperty("storeId", str(prescription, "storeId"));
        refill.addProperty("drugName", str(prescription, "drugName"));
        refill.addProperty("pickupDay", Integer.parseInt(pickupDay));
        refill.addProperty("pickupDate", pickupDate);
        mData.refills.add(refill);

        JsonObject reply = new JsonObject();
        reply.addProperty("result", "SUCCESS");
        reply.addProperty("message", "Your refill will be ready for pickup on " + pickupDate + ".");
        return Reply.ok(reply);
    }

    private JsonObject prescription(String pharmacyNumber, String prescriptionNumber) {
        JsonObject prescription = BackendData.find(mData.prescriptions, "prescriptionNumber", prescriptionNumber);
        return prescription != null && String.valueOf(pharmacyNumber).equals(str(prescription, "pharmacyNumber"))
                ? prescription : null;
    }

    private static Reply fault(String faultCode, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("result", "FAILURE");
        reply.addProperty("faultCode", faultCode);
        reply.addProperty("message", message);
        return Reply.ok(reply);
    }

    // Content pages and files

    private static String page(BackendData data, String name) {
        JsonObject page = data.pages.getAsJsonObject(name);
        if (page == null) {
            throw new Refusal(404, "No page named " + name + ".");
        }
        String title = str(page, "title");
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>\n"
                + "<body><h1>" + title + "</h1>\n" + str(page, "body") + "\n</body></html>\n";
    }

    /**
     * GETs no route takes: a page's address (any path ending in /NAME.html) answers with a
     * redirect to its JSON under /content/pages/, whose .html twin is the page itself, as the
     * web view follows them; any other path is a file of the data folder's files/, or null.
     */
    static Reply pageOrFile(BackendData data, Request request) throws IOException {
        String path = request.path;
        String name = path.substring(path.lastIndexOf('/') + 1).replaceFirst("\\.(html|json)$", "");
        if (data.pages.has(name)) {
            if (path.equals(PAGES_PATH + name + ".html")) {
                return Reply.html(page(data, name));
            }
            if (path.equals(PAGES_PATH + name + ".json")) {
                return Reply.ok(data.pages.get(name));
            }
            if (path.endsWith(".html")) {
                return Reply.redirect(request.baseUrl + PAGES_PATH + name + ".json");
            }
        }
        File root = new File(data.dir, "files").getCanonicalFile();
        File file = new File(root, path).getCanonicalFile();
        if (!file.isFile() || !file.getPath().startsWith(root.getPath() + File.separator)) {
            return null;
        }
        String extension = file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase();
        String type = extension.equals("png") ? "image/png" : extension.equals("jpg") ? "image/jpeg"
                : extension.equals("mp4") ? "video/mp4" : extension.equals("html") ? "text/html; charset=utf-8"
                : extension.equals("json") ? "application/json; charset=utf-8" : "application/octet-stream";
        return new Reply(200, type, Files.readAllBytes(file.toPath()));
    }
}
