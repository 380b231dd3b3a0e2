/*
 * Stand-in for the app's customer web services (SignInUpService, MyAccountService, QASService,
 * FuelRewardsService, ShoppingListService): the real servers can't be had here. Accounts, cards
 * and sessions live in BackendData; errors reply {"message": ...} as ErrorResponse reads it.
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

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class CustomerRoutes {

    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    // The app's own rule (ValidationUtils): 8 to 20 characters, a letter and a digit, no spaces
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*\\p{L})(?=.*[0-9])\\S{8,20}$");
    private static final Pattern ZIP = Pattern.compile("^[0-9]{5}$");
    private static final String NATIVE = "NATIVE";
    private static final String FACEBOOK = "FACEBOOK";
    private static final long JWT_LIFETIME_SECONDS = 3600;

    private final BackendData mData;
    // Signs the shopping-list tokens; new on every start, since nothing checks the signature
    private final byte[] mJwtKey;

    CustomerRoutes(BackendData data) {
        mData = data;
        mJwtKey = data.randomBytes(32);
    }

    void addTo(BackendServer server) {
        server.route("POST", "/rest/customers/signin", this::signIn);
        server.route("POST", "/rest/customers/signup", this::signUp);
        server.route("POST", "/rest/customers/password/forgot", this::forgotPassword);
        server.route("GET", "/rest/customers/{loginId}", this::getCustomer);
        server.route("GET", "/rest/customers/{loginId}/profile", this::getProfile);
        server.route("PUT", "/rest/customers/{loginId}/profile", this::updateProfile);
        server.route("PUT", "/rest/customers/{loginId}/password", this::changePassword);
        server.route("PUT", "/rest/customers/{loginId}/communication", this::updateCommunication);
        server.route("PUT", "/rest/customers/{loginId}/card", this::claimCard);
        server.route("POST", "/graphql", this::graphQl);
        server.route("POST", "/rest/qas/email/validate", this::validateEmail);
        server.route("GET", "/rest/fuelrewardsws/getFuelRewards/{bannerId}/{digitalId}", this::getFuelRewards);
        server.route("DELETE", "/rest/fuelrewardsws/removeRewardsCard/{bannerId}/{loginId}/{digitalId}",
                this::removeRewardsCard);
        server.route("POST", "/rest/shoppinglistws/getJWT", this::getJwt);
    }

    /**
     * Basic credentials are e-mail and password, or for a FACEBOOK login the Facebook user id and
     * access token. Replies login and account, with the session in the "user-token" header; an
     * unknown Facebook user is a 404, which the app takes as "sign up first".
     */
    private Reply signIn(Request request) {
        String[] credentials = request.basicCredentials();
        if (credentials == null) {
            throw new Refusal(401, "Enter your e-mail address and password.");
        }
        JsonObject customer;
        if (FACEBOOK.equalsIgnoreCase(loginType(request.json()))) {
            customer = mData.customerByFacebookId(credentials[0]);
            if (customer == null || isEmpty(credentials[1])) {
                throw new Refusal(404, "No account is linked to this Facebook login.");
            }
        } else {
            customer = mData.customerByEmail(credentials[0]);
            if (customer == null || !NATIVE.equals(str(customer, "loginType"))
                    || !credentials[1].equals(str(customer, "password"))) {
                throw new Refusal(401, "The e-mail address or password you entered is incorrect.");
            }
        }
        return Reply.ok(view(customer, "login", "account")).with("user-token", mData.newSession(loginId(customer)));
    }

    /**
     * Creates the account from the first profile. It gets a cardless digital id, so coupons can
     * go on it before a card is claimed. An e-mail address or Facebook user already known is a
     * 409.
     */
    private Reply signUp(Request request) {
        String[] credentials = request.basicCredentials();
        JsonObject body = request.json();
        JsonObject profile = body.getAsJsonObject("profile");
        if (credentials == null || profile == null) {
            throw new Refusal(400, "Sign up needs credentials and a profile.");
        }
        boolean facebook = FACEBOOK.equalsIgnoreCase(loginType(body));
        String email = facebook ? str(profile, "email") : credentials[0];
        if (facebook && isEmpty(credentials[0])) {
            throw new Refusal(400, "The Facebook login is missing.");
        }
        if (!facebook && (email == null || !EMAIL.matcher(email).matches())) {
            throw new Refusal(400, "Enter a valid e-mail address.");
        }
        if (!facebook && !PASSWORD.matcher(credentials[1]).matches()) {
            throw new Refusal(400, "The password must be 8 to 20 characters with at least one letter and one number.");
        }
        checkZip(profile);
        if ((facebook && mData.customerByFacebookId(credentials[0]) != null)
                || (!isEmpty(email) && mData.customerByEmail(email) != null)) {
            throw new Refusal(409, "An account with this e-mail address already exists.");
        }

        String loginId = String.valueOf(100001 + mData.customers.size());
        String cardlessId = "9" + mData.randomDigits(11);
        profile.addProperty("email", email);
        profile.addProperty("cardLessId", cardlessId);

        JsonObject customer = new JsonObject();
        customer.addProperty("email", email);
        customer.addProperty("loginType", facebook ? FACEBOOK : NATIVE);
        if (facebook) {
            customer.addProperty("facebookId", credentials[0]);
        } else {
            customer.addProperty("password", credentials[1]);
        }
        JsonObject login = new JsonObject();
        login.addProperty("id", loginId);
        customer.add("login", login);
        JsonObject account = new JsonObject();
        account.addProperty("id", "A-" + loginId);
        account.addProperty("digitalId", cardlessId);
        if (str(profile, "storeId") != null) {
            account.addProperty("cachedStoreId", str(profile, "storeId"));
        }
        customer.add("account", account);
        customer.add("profile", profile);
        JsonObject communication = new JsonObject();
        communication.add("subscriptions", mData.defaultSubscriptions.deepCopy());
        communication.addProperty("acceptSms", false);
        communication.addProperty("acceptDirectMail", false);
        communication.addProperty("acceptEmail", true);
        customer.add("communication", communication);
        mData.customers.add(customer);

        return Reply.ok(view(customer, "login", "account", "profile", "communication"))
                .with("user-token", mData.newSession(loginId));
    }

    /**
     * Starts a password reset for the account: the reset is kept on it and its token replied.
     */
    private Reply forgotPassword(Request request) {
        String email = str(request.json(), "email");
        JsonObject customer = mData.customerByEmail(email);
        if (customer == null || !NATIVE.equals(str(customer, "loginType"))) {
            throw new Refusal(404, "We couldn't find an account with that e-mail address.");
        }
        JsonObject reset = new JsonObject();
        reset.addProperty("token", mData.randomHex(16));
        reset.addProperty("requestedAt", System.currentTimeMillis());
        customer.add("passwordReset", reset);
        JsonObject reply = new JsonObject();
        reply.addProperty("token", str(reset, "token"));
        return Reply.ok(reply);
    }

    private Reply getCustomer(Request request) {
        return Reply.ok(view(signedIn(request, request.header("user-token")),
                "login", "account", "profile", "link", "communication"));
    }

    private Reply getProfile(Request request) {
        return Reply.ok(signedIn(request, request.header("user-token")).getAsJsonObject("profile"));
    }

    /**
     * Replaces the profile, keeping the cardless id that only the server sets. Its store becomes
     * the account's store, and its e-mail address the one to sign in with.
     */
    private Reply updateProfile(Request request) {
        JsonObject customer = signedIn(request, request.header("user-token"));
        JsonObject profile = request.json();
        checkZip(profile);
        for (String phone : new String[]{"mobilePhone", "homePhone", "phoneNumber"}) {
            String number = str(profile, phone);
            if (!isEmpty(number) && digits(number).length() != 10) {
                throw new Refusal(400, "Enter a 10-digit phone number.");
            }
        }
        String email = str(profile, "email");
        if (!isEmpty(email)) {
            if (!EMAIL.matcher(email).matches()) {
                throw new Refusal(400, "Enter a valid e-mail address.");
            }
            JsonObject owner = mData.customerByEmail(email);
            if (owner != null && owner != customer) {
                throw new Refusal(409, "An account with this e-mail address already exists.");
            }
            customer.addProperty("email", email);
        }
        profile.addProperty("cardLessId", str(customer.getAsJsonObject("profile"), "cardLessId"));
        customer.add("profile", profile);
        if (!isEmpty(str(profile, "storeId"))) {
            customer.getAsJsonObject("account").addProperty("cachedStoreId", str(profile, "storeId"));
        }
        return Reply.ok(profile);
    }

    private Reply changePassword(Request request) {
        JsonObject customer = signedIn(request, request.header("user-token"));
        JsonObject body = request.json();
        if (!NATIVE.equals(str(customer, "loginType"))
                || !String.valueOf(str(customer, "password")).equals(str(body, "currentPassword"))) {
            throw new Refusal(401, "The current password you entered is incorrect.");
        }
        String newPassword = str(body, "newPassword");
        if (newPassword == null || !PASSWORD.matcher(newPassword).matches()) {
            throw new Refusal(400, "The password must be 8 to 20 characters with at least one letter and one number.");
        }
        customer.addProperty("password", newPassword);
        customer.remove("passwordReset");
        return Reply.ok(new JsonObject());
    }

    /**
     * Replaces the communication choices; a request without subscriptions keeps the stored ones.
     */
    private Reply updateCommunication(Request request) {
        JsonObject customer = signedIn(request, request.header("user-token"));
        JsonObject communication = request.json();
        if (!communication.has("subscriptions") || communication.get("subscriptions").isJsonNull()) {
            JsonObject stored = customer.getAsJsonObject("communication");
            communication.add("subscriptions", stored != null && stored.has("subscriptions")
                    ? stored.get("subscriptions") : mData.defaultSubscriptions.deepCopy());
        }
        for (String flag : new String[]{"acceptSms", "acceptDirectMail", "acceptEmail"}) {
            communication.addProperty(flag, communication.has(flag) && communication.get(flag).getAsBoolean());
        }
        customer.add("communication", communication);
        return Reply.ok(communication);
    }

    /**
     * Links a rewards card of the data, checked against its zip code and, when given, its e-mail
     * address or phone number. A card that is another customer's own becomes a link; any other
     * becomes the account's card, and the coupons on the cardless id move onto it.
     */
    private Reply claimCard(Request request) {
        JsonObject customer = signedIn(request, request.header("user-token"));
        JsonObject body = request.json();
        String cardNumber = str(body, "cardNumber");
        JsonObject card = mData.card(cardNumber);
        if (card == null) {
            throw new Refusal(404, "We couldn't find that rewards card number.");
        }
        if (!String.valueOf(str(card, "zipCode")).equals(str(body, "zipCode"))) {
            throw new Refusal(400, "The zip code doesn't match the one on file for this card.");
        }
        String emailOrPhone = str(body, "emailOrPhone");
        if (!isEmpty(emailOrPhone) && !emailOrPhone.equalsIgnoreCase(str(card, "email"))
                && (digits(emailOrPhone).isEmpty() || !digits(emailOrPhone).equals(digits(str(card, "phone"))))) {
            throw new Refusal(400, "The e-mail address or phone number doesn't match the one on file for this card.");
        }
        JsonObject account = customer.getAsJsonObject("account");
        JsonObject owner = mData.customerByDigitalId(cardNumber);
        if (owner != null && owner != customer) {
            JsonObject ownerProfile = owner.getAsJsonObject("profile");
            JsonObject link = new JsonObject();
            link.addProperty("accountId", str(owner.getAsJsonObject("account"), "id"));
            link.addProperty("digitalId", cardNumber);
            link.addProperty("cardlessId", str(ownerProfile, "cardLessId"));
            link.addProperty("mobilePhone", str(ownerProfile, "mobilePhone"));
            link.addProperty("homePhone", str(ownerProfile, "homePhone"));
            customer.add("link", link);
        } else {
            String previous = str(account, "digitalId");
            if (previous != null && !previous.equals(cardNumber)) {
                mData.clippedCoupons(cardNumber).addAll(mData.clippedCoupons(previous));
                mData.clippedCoupons(previous).clear();
            }
            account.addProperty("digitalId", cardNumber);
            customer.remove("link");
        }
        customer.getAsJsonObject("profile").addProperty("loyaltyCardPreference", "YES");

        JsonObject claim = new JsonObject();
        claim.addProperty("loginId", loginId(customer));
        claim.addProperty("cardNumber", cardNumber);
        claim.addProperty("linked", customer.has("link"));
        mData.claims.add(claim);
        return Reply.ok(view(customer, "login", "account", "profile", "link"));
    }

    /**
     * The privacy policy and terms versions accepted, sent as the privacyMutation of the app.
     */
    private Reply graphQl(Request request) {
        JsonObject body = request.json();
        JsonObject variables = body.getAsJsonObject("variables");
        JsonObject input = variables != null ? variables.getAsJsonObject("input") : null;
        if (!String.valueOf(str(body, "query")).contains("updatePrivacyPolicy") || input == null) {
            return graphQlError(400, "Only the updatePrivacyPolicy mutation is served.");
        }
        JsonObject customer = mData.sessionCustomer(str(input, "userToken"));
        if (customer == null || !loginId(customer).equals(str(input, "customerLoginId"))) {
            return graphQlError(401, "Please sign in again.");
        }
        JsonObject accepted = input.getAsJsonObject("privacyPolicy");
        if (accepted == null) {
            return graphQlError(400, "privacyPolicy is required.");
        }
        customer.getAsJsonObject("account").add("privacyPolicy", accepted);
        JsonObject data = new JsonObject();
        data.add("updatePrivacyPolicy", accepted);
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return Reply.ok(reply);
    }

    private static Reply graphQlError(int status, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject reply = new JsonObject();
        reply.add("errors", errors);
        return Reply.json(status, reply);
    }

    /**
     * The e-mail check: "illegitimate" when malformed, "undeliverable" or "disposable" for the
     * domains qas.json names, "verified" for an address of a known account, else "unknown".
     */
    private Reply validateEmail(Request request) {
        if (isEmpty(request.header("Auth-Token"))) {
            throw new Refusal(401, "Auth-Token is required.");
        }
        String email = String.valueOf(str(request.json(), "email")).trim();
        String domain = email.substring(email.indexOf('@') + 1).toLowerCase();
        String certainty;
        if (!EMAIL.matcher(email).matches()) {
            certainty = "illegitimate";
        } else if (contains(mData.qas.getAsJsonArray("undeliverableDomains"), domain)) {
            certainty = "undeliverable";
        } else if (contains(mData.qas.getAsJsonArray("disposableDomains"), domain)) {
            certainty = "disposable";
        } else if (mData.customerByEmail(email) != null) {
            certainty = "verified";
        } else {
            certainty = "unknown";
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("certainty", certainty);
        return Reply.ok(reply);
    }

    /**
     * The fuel balance of a card of the signed-in customer (Authorization holds the user token);
     * a card with no balance in fuel.json has none yet.
     */
    private Reply getFuelRewards(Request request) {
        String digitalId = request.path("digitalId");
        JsonObject customer = mData.sessionCustomer(request.header("Authorization"));
        if (customer == null) {
            throw new Refusal(401, "Please sign in again.");
        }
        if (!digitalId.equals(str(customer.getAsJsonObject("account"), "digitalId"))
                && !digitalId.equals(str(customer.getAsJsonObject("link"), "digitalId"))) {
            throw new Refusal(403, "This card is not on your account.");
        }
        JsonObject balance = mData.fuel.getAsJsonObject(digitalId);
        if (balance == null) {
            balance = new JsonObject();
            balance.addProperty("currentBalance", "0.00");
            balance.addProperty("expirationAmount", "0.00");
        }
        JsonObject reply = new JsonObject();
        reply.add("fuel", balance);
        return Reply.ok(reply);
    }

    /**
     * Takes a linked card, or the account's own card, off the account; the account keeps its
     * cardless id for coupons.
     */
    private Reply removeRewardsCard(Request request) {
        JsonObject customer = signedIn(request, request.header("Authorization"));
        String digitalId = request.path("digitalId");
        JsonObject account = customer.getAsJsonObject("account");
        JsonObject profile = customer.getAsJsonObject("profile");
        if (digitalId.equals(str(customer.getAsJsonObject("link"), "digitalId"))) {
            customer.remove("link");
        } else if (digitalId.equals(str(account, "digitalId")) && !digitalId.equals(str(profile, "cardLessId"))) {
            account.addProperty("digitalId", str(profile, "cardLessId"));
        } else {
            throw new Refusal(404, "This card is not on your account.");
        }
        profile.addProperty("loyaltyCardPreference", "NO");
        return Reply.ok(new JsonObject());
    }

    /**
     * Issues the shopping-list token of the signed-in customer (Authorization holds the user
     * token): an HS256 JWT whose "uid" claim is the account id and whose audience is the project.
     */
    private Reply getJwt(Request request) {
        JsonObject customer = mData.sessionCustomer(request.header("Authorization"));
        if (customer == null) {
            throw new Refusal(401, "Please sign in again.");
        }
        JsonObject body = request.json();
        String customerLoginId = str(body, "customerLoginId");
        String accountId = str(customer.getAsJsonObject("account"), "id");
        if ((customerLoginId != null && !customerLoginId.equals(loginId(customer)))
                || (str(body, "accountId") != null && !str(body, "accountId").equals(accountId))) {
            throw new Refusal(403, "The token can only be asked for the signed-in customer.");
        }
        if (isEmpty(str(body, "projectId"))) {
            throw new Refusal(400, "projectId is required.");
        }
        long now = System.currentTimeMillis() / 1000;
        JsonObject claims = new JsonObject();
        claims.addProperty("iss", "ixvito-web-services-stand-in");
        claims.addProperty("sub", accountId);
        claims.addProperty("aud", str(body, "projectId"));
        claims.addProperty("iat", now);
        claims.addProperty("exp", now + JWT_LIFETIME_SECONDS);
        claims.addProperty("uid", accountId);
        String token = signedJwt(claims);
        mData.jwts.add(token);
        JsonObject reply = new JsonObject();
        reply.addProperty("token", token);
        return Reply.ok(reply);
    }

    private String signedJwt(JsonObject claims) {
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        String content = base64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(mJwtKey, "HmacSHA256"));
            return content + "." + base64.encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // Helpers

    /**
     * The customer of the path's login id, whose session the token must be.
     */
    private JsonObject signedIn(Request request, String token) {
        JsonObject customer = mData.sessionCustomer(token);
        if (customer == null) {
            throw new Refusal(401, "Please sign in again.");
        }
        if (!loginId(customer).equals(request.path("loginId"))) {
            throw new Refusal(403, "This is not your account.");
        }
        return customer;
    }

    private static void checkZip(JsonObject profile) {
        String zip = str(profile.getAsJsonObject("address"), "zipcode");
        if (!isEmpty(zip) && !ZIP.matcher(zip).matches()) {
            throw new Refusal(400, "Enter a 5-digit zip code.");
        }
    }

    private static String loginType(JsonObject body) {
        return str(body.getAsJsonObject("login"), "type");
    }

    private static String loginId(JsonObject customer) {
        return str(customer.getAsJsonObject("login"), "id");
    }

    /**
     * The parts of the customer record that the app reads, without its credentials.
     */
    private static JsonObject view(JsonObject customer, String... parts) {
        JsonObject view = new JsonObject();
        for (String part : parts) {
            if (customer.has(part)) {
                view.add(part, customer.get(part).deepCopy());
            }
        }
        return view;
    }

    private static boolean contains(JsonArray values, String value) {
        if (values != null) {
            for (JsonElement item : values) {
                if (item.getAsString().equalsIgnoreCase(value)) {
                    return true;
                }
            }
        }
        return false;
    }
}
