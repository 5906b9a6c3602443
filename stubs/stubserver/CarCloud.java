/*
 * Stand-in of the app's server, for running and testing here: the connected-car part. A brand
 * login page whose redirect carries a code, the code exchange and token refresh, the cars of a
 * signed-in account (status, lock, unlock), the demo car, and sharing a car (digital keys,
 * invitation codes, members, revoke). Accounts start from the brand's cars in seed.json; all
 * state is kept in memory.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;

import stubserver.Http.Reply;
import stubserver.Http.Request;

final class CarCloud {

    /** Where the login page sends the browser back: any non-http(s) URL is the app's redirect. */
    static final String REDIRECT = "carapp://oauth/callback";

    private static final class Owner {
        String id;
        String brandId;
        String name;
        String email;
        String accessToken;
        String refreshToken;
        Instant accessExpiry;
        Instant refreshExpiry;
    }

    private static final class Member {
        String name;
        String email;
        /** The Bearer token of the request that accepted the invitation ("" when none was sent). */
        String token;
    }

    private static final class Car {
        String id;
        String ownerId;
        /** make, model, year, odo, vin, isElectric, fuel, oilEngine, tires, location as in seed.json. */
        JsonObject data;
        boolean locked;
        final List<Member> members = new ArrayList<>();
    }

    private static final class Key {
        String id;
        String vehicleId;
        String ownerId;
        String code;
        boolean accepted;
    }

    private static final class Login {
        String brandId;
        String email;
        String name;
    }

    private final Catalog catalog;
    private final Garage garage;
    private final Supplier<String> ids;
    private final SecureRandom random = new SecureRandom();
    private final Duration accessLife;
    private final Duration refreshLife;

    private final Map<String, Owner> owners = new LinkedHashMap<>();
    private final Map<String, Car> cars = new LinkedHashMap<>();
    private final Map<String, Key> keysByCode = new LinkedHashMap<>();
    private final Map<String, Login> logins = new LinkedHashMap<>();
    private final String demoOwnerId;
    private final String demoCarId;

    CarCloud(Catalog catalog, Garage garage, Supplier<String> ids) {
        this.catalog = catalog;
        this.garage = garage;
        this.ids = ids;
        JsonObject tokens = catalog.seed().getAsJsonObject("tokens");
        accessLife = Duration.ofMinutes(tokens.get("accessMinutes").getAsLong());
        refreshLife = Duration.ofDays(tokens.get("refreshDays").getAsLong());

        JsonObject demo = catalog.seed().getAsJsonObject("demoCar");
        Owner owner = new Owner();
        owner.id = ids.get();
        owner.name = demo.get("ownerName").getAsString();
        owner.email = demo.get("ownerEmail").getAsString();
        issueTokens(owner);
        owners.put(owner.id, owner);
        demoOwnerId = owner.id;
        demoCarId = addCar(owner, demo.getAsJsonObject("car")).id;
    }

    private Car addCar(Owner owner, JsonObject seedCar) {
        Car car = new Car();
        car.id = ids.get();
        car.ownerId = owner.id;
        car.data = seedCar.deepCopy();
        cars.put(car.id, car);
        return car;
    }

    // ---- tokens --------------------------------------------------------------------------------

    private String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    private void issueTokens(Owner owner) {
        Instant now = Instant.now();
        owner.accessToken = token(24);
        owner.refreshToken = token(24);
        owner.accessExpiry = now.plus(accessLife);
        owner.refreshExpiry = now.plus(refreshLife);
    }

    /**
     * The app's AccessTokenInfo: accessToken, refreshToken, expiration, refreshExpiration and owner
     * (OwnerVehicle: _id, access_token, refresh_token, access_token_expired_date,
     * refresh_token_expired_date).
     */
    private static JsonObject tokenInfo(Owner owner) {
        JsonObject o = new JsonObject();
        o.addProperty("accessToken", owner.accessToken);
        o.addProperty("refreshToken", owner.refreshToken);
        o.addProperty("expiration", Http.date(owner.accessExpiry));
        o.addProperty("refreshExpiration", Http.date(owner.refreshExpiry));
        JsonObject ov = new JsonObject();
        ov.addProperty("_id", owner.id);
        ov.addProperty("access_token", owner.accessToken);
        ov.addProperty("refresh_token", owner.refreshToken);
        ov.addProperty("access_token_expired_date", Http.date(owner.accessExpiry));
        ov.addProperty("refresh_token_expired_date", Http.date(owner.refreshExpiry));
        o.add("owner", ov);
        return o;
    }

    /** TokenBrandResponse {success, data:AccessTokenInfo}. */
    private static Reply tokenReply(Owner owner) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("data", tokenInfo(owner));
        return Reply.ok(o);
    }

    private Owner ownerByAccessToken(String token) {
        if (token == null || token.isBlank()) {
            throw Http.unauthorized("access_token is required");
        }
        for (Owner owner : owners.values()) {
            if (token.equals(owner.accessToken)) {
                if (Instant.now().isAfter(owner.accessExpiry)) {
                    throw Http.unauthorized("The access token has expired");
                }
                return owner;
            }
        }
        throw Http.unauthorized("Invalid access token");
    }

    private Owner owner(String id) {
        Owner owner = id == null ? null : owners.get(id);
        if (owner == null) {
            throw Http.notFound("Unknown owner " + id);
        }
        return owner;
    }

    private Car car(String id) {
        if (id == null || id.isBlank()) {
            throw Http.badRequest("vehicleId is required", "vehicleId is required");
        }
        Car car = cars.get(id);
        if (car == null) {
            throw Http.notFound("Unknown vehicle " + id);
        }
        return car;
    }

    private Car ownedCar(Owner owner, String vehicleId) {
        Car car = car(vehicleId);
        if (!car.ownerId.equals(owner.id)) {
            throw Http.forbidden("This vehicle is not on this account");
        }
        return car;
    }

    // ---- login ---------------------------------------------------------------------------------

    /** POST remotes/cars (form brand=<brand name>, country_code) → {success, live, test} login URLs. */
    Reply loginUrl(Request r) {
        String name = r.requiredField("brand");
        JsonObject brand = catalog.brandByName(name);
        if (brand == null) {
            throw Http.notFound("Unknown brand " + name);
        }
        String brandId = brand.get("_id").getAsString();
        String countryCode = r.field("country_code");
        if (countryCode != null && !countryCode.isBlank()) {
            JsonObject country = null;
            for (JsonElement e : catalog.seed().getAsJsonArray("countries")) {
                if (e.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(countryCode)) {
                    country = e.getAsJsonObject();
                }
            }
            if (country == null) {
                throw Http.notFound("Unknown country " + countryCode);
            }
            boolean offered = false;
            for (JsonElement cb : country.getAsJsonArray("countryBrands")) {
                offered |= cb.getAsJsonObject().get("brand").getAsString().equals(brandId);
            }
            if (!offered) {
                throw Http.badRequest(brand.get("name").getAsString() + " cannot be connected in " + countryCode);
            }
        }
        String page = r.origin + "/oauth/login?brand=" + enc(brandId);
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("live", page);
        o.addProperty("test", page + "&mode=test");
        return Reply.ok(o);
    }

    /** GET oauth/login?brand= → the brand's sign-in page (a form posting to oauth/authorize). */
    Reply loginPage(Request r) {
        String brandId = r.query("brand");
        JsonObject brand = brandId == null ? null : catalog.brandById(brandId);
        if (brand == null) {
            return Reply.redirect(REDIRECT + "?error=" + enc("Unknown brand"));
        }
        String name = html(brand.get("name").getAsString());
        String page = "<!doctype html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>Sign in to " + name + "</title></head><body>\n"
                + "<h1>Sign in to " + name + "</h1>\n"
                + "<p>Stand-in login page: any e-mail signs in; the same e-mail finds the same account.</p>\n"
                + "<form id=\"login\" method=\"get\" action=\"/oauth/authorize\">\n"
                + "<input type=\"hidden\" name=\"brand\" value=\"" + html(brandId) + "\">\n"
                + "<label>E-mail <input type=\"email\" name=\"email\" required></label><br>\n"
                + "<label>Name <input type=\"text\" name=\"name\"></label><br>\n"
                + "<button type=\"submit\">Sign in</button>\n"
                + "</form>\n"
                + "<p><a id=\"cancel\" href=\"/oauth/authorize?brand=" + enc(brandId) + "&amp;deny=1\">Cancel</a></p>\n"
                + "</body></html>\n";
        return Reply.html(page);
    }

    /**
     * GET oauth/authorize?brand=&email=&name= → 302 to carapp://oauth/callback?code=... ; a cancel
     * (deny=1), a missing e-mail or an unknown brand redirect with ?error=... instead.
     */
    Reply authorize(Request r) {
        String brandId = r.query("brand");
        if (brandId == null || catalog.brandById(brandId) == null) {
            return Reply.redirect(REDIRECT + "?error=" + enc("Unknown brand"));
        }
        if (r.query("deny") != null) {
            return Reply.redirect(REDIRECT + "?error=" + enc("Sign-in was cancelled"));
        }
        String email = r.query("email");
        if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+")) {
            return Reply.redirect(REDIRECT + "?error=" + enc("A valid e-mail is required"));
        }
        Login login = new Login();
        login.brandId = brandId;
        login.email = email.trim().toLowerCase(Locale.ROOT);
        String name = r.query("name");
        login.name = name == null || name.isBlank() ? login.email.substring(0, login.email.indexOf('@')) : name.trim();
        String code = token(12);
        logins.put(code, login);
        return Reply.redirect(REDIRECT + "?code=" + code);
    }

    /**
     * GET remotes/cars/exchange?code=&brand=<brand _id> → TokenBrandResponse. A code works once and
     * only for the brand it was issued for. The first sign-in of an e-mail creates the account with
     * the brand's cars from seed.json.
     */
    Reply exchange(Request r) {
        String code = r.requiredQuery("code");
        String brandId = r.requiredQuery("brand");
        Login login = logins.get(code);
        if (login == null) {
            throw Http.badRequest("Invalid or already used code");
        }
        if (!login.brandId.equals(brandId)) {
            throw Http.badRequest("The code was not issued for brand " + brandId);
        }
        logins.remove(code);
        Owner owner = null;
        for (Owner o : owners.values()) {
            if (brandId.equals(o.brandId) && login.email.equals(o.email)) {
                owner = o;
            }
        }
        if (owner == null) {
            owner = new Owner();
            owner.id = ids.get();
            owner.brandId = brandId;
            owner.email = login.email;
            owner.name = login.name;
            owners.put(owner.id, owner);
            for (JsonElement seedCar : catalog.brandById(brandId).getAsJsonArray("cars")) {
                addCar(owner, seedCar.getAsJsonObject());
            }
        }
        issueTokens(owner);
        return tokenReply(owner);
    }

    /** POST remotes/cars/refresh-token (form token=<refresh token>, owner=<owner _id>) → TokenBrandResponse. */
    Reply refresh(Request r) {
        String token = r.requiredField("token");
        Owner owner = owner(r.requiredField("owner"));
        if (!token.equals(owner.refreshToken)) {
            throw Http.unauthorized("Invalid refresh token");
        }
        if (Instant.now().isAfter(owner.refreshExpiry)) {
            throw Http.unauthorized("The refresh token has expired, sign in again");
        }
        issueTokens(owner);
        return tokenReply(owner);
    }

    /** GET digital-keys/owner/{owner} → TokenBrandResponse with the owner's current tokens. */
    Reply ownerTokens(Request r) {
        return tokenReply(owner(r.path("owner")));
    }

    // ---- cars ----------------------------------------------------------------------------------

    /** The app's Vehicle: id, make, model, year, odo. */
    private static JsonObject vehicleJson(Car car) {
        JsonObject o = new JsonObject();
        o.addProperty("id", car.id);
        o.addProperty("make", car.data.get("make").getAsString());
        o.addProperty("model", car.data.get("model").getAsString());
        o.addProperty("year", car.data.get("year").getAsInt());
        o.add("odo", Http.intOrDouble(car.data.get("odo").getAsDouble()));
        return o;
    }

    /** The app's VehicleInfo: _id, location, isElectric, info, distance, vin, tires, fuel, oilEngine, updatedAt. */
    private static JsonObject vehicleInfoJson(Car car) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", car.id);
        o.add("location", Http.copy(car.data.get("location")));
        o.addProperty("isElectric", car.data.get("isElectric").getAsBoolean());
        o.add("info", vehicleJson(car));
        JsonObject distance = new JsonObject();
        distance.addProperty("distance", car.data.get("odo").getAsDouble());
        o.add("distance", distance);
        JsonObject vin = new JsonObject();
        vin.addProperty("vin", car.data.get("vin").getAsString());
        o.add("vin", vin);
        o.add("tires", Http.copy(car.data.get("tires")));
        o.add("fuel", Http.copy(car.data.get("fuel")));
        o.add("oilEngine", Http.copy(car.data.get("oilEngine")));
        o.addProperty("updatedAt", Http.now());
        return o;
    }

    /**
     * POST remotes/cars/vehicles (form access_token, deviceId) → {success, data:[Vehicle]}; each car
     * also becomes a service vehicle of that device (smartCarVehicleId = car id).
     */
    Reply remoteVehicles(Request r) {
        Owner owner = ownerByAccessToken(r.field("access_token"));
        String deviceId = r.field("deviceId");
        JsonArray data = new JsonArray();
        for (Car car : cars.values()) {
            if (car.ownerId.equals(owner.id)) {
                data.add(vehicleJson(car));
                if (deviceId != null && !deviceId.isBlank()) {
                    garage.linkConnectedCar(deviceId, car.id, car.data.get("make").getAsString(),
                            car.data.get("model").getAsString(), car.data.get("year").getAsInt(),
                            car.data.get("odo").getAsDouble());
                }
            }
        }
        return Reply.ok(Catalog.success(data));
    }

    /**
     * POST remotes/cars/info (form access_token, vehicleId, unit_system) → {success,
     * data:VehicleInfo}. Values stay metric (km, kPa, fractions); the app converts them itself.
     */
    Reply info(Request r) {
        Owner owner = ownerByAccessToken(r.field("access_token"));
        Car car = ownedCar(owner, r.field("vehicleId"));
        String unit = r.field("unit_system");
        if (unit != null && !unit.equals("metric") && !unit.equals("imperial")) {
            throw Http.badRequest("unit_system must be metric or imperial");
        }
        return Reply.ok(Catalog.success(vehicleInfoJson(car)));
    }

    /** POST remotes/cars/lock and remotes/cars/unlock (form access_token, vehicleId) → {success, message}. */
    Reply lock(Request r, boolean lock) {
        Owner owner = ownerByAccessToken(r.field("access_token"));
        Car car = ownedCar(owner, r.field("vehicleId"));
        String message = lock
                ? (car.locked ? "The vehicle was already locked" : "The vehicle is locked")
                : (car.locked ? "The vehicle is unlocked" : "The vehicle was already unlocked");
        car.locked = lock;
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", message);
        return Reply.ok(o);
    }

    /**
     * GET mockups/new → {success, data:[VehicleInfo with credentials]}: the demo car, with its
     * account's tokens (new ones once the old have expired).
     */
    Reply mockup(Request r) {
        Owner owner = owners.get(demoOwnerId);
        if (Instant.now().isAfter(owner.accessExpiry.minusSeconds(60))) {
            issueTokens(owner);
        }
        JsonObject info = vehicleInfoJson(cars.get(demoCarId));
        info.add("credentials", tokenInfo(owner));
        JsonArray data = new JsonArray();
        data.add(info);
        return Reply.ok(Catalog.success(data));
    }

    /** POST remotes/cars/is-compatible (form vin) → {success, message}: whether the decoded model can connect. */
    Reply isCompatible(Request r) {
        String vin = Catalog.checkVin(r.field("vin"));
        JsonObject record = catalog.decode(vin);
        if (record == null) {
            throw Http.notFound("No record for VIN " + vin);
        }
        String make = Http.string(record, "Make");
        String model = Http.string(record, "Model");
        String yearText = Http.string(record, "ModelYear");
        String label = make + " " + model + " " + yearText;
        JsonObject brand = make == null ? null : catalog.brandByName(make);
        boolean compatible = false;
        if (brand != null && model != null && yearText != null) {
            for (JsonElement e : brand.getAsJsonArray("compatibles")) {
                JsonObject m = e.getAsJsonObject();
                compatible |= m.get("name").getAsString().equalsIgnoreCase(model)
                        && yearMatches(m.get("year").getAsString(), Integer.parseInt(yearText));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("success", compatible);
        o.addProperty("message", compatible ? label + " can be connected" : label + " cannot be connected");
        return Reply.ok(o);
    }

    /** "2018+", "2016-2022" or "2020". */
    private static boolean yearMatches(String range, int year) {
        String s = range.trim();
        if (s.endsWith("+")) {
            return year >= Integer.parseInt(s.substring(0, s.length() - 1).trim());
        }
        int dash = s.indexOf('-');
        if (dash > 0) {
            return year >= Integer.parseInt(s.substring(0, dash).trim())
                    && year <= Integer.parseInt(s.substring(dash + 1).trim());
        }
        return year == Integer.parseInt(s);
    }

    // ---- sharing -------------------------------------------------------------------------------

    /**
     * POST digital-keys (form vehicle_id, owner) → {success, data:{_id, vehicle_id, owner,
     * invitation_code}}. Only the car's owner can share it.
     */
    Reply createKey(Request r) {
        Car car = car(r.requiredField("vehicle_id"));
        Owner owner = owner(r.requiredField("owner"));
        if (!car.ownerId.equals(owner.id)) {
            throw Http.forbidden("Only the owner of the vehicle can share it");
        }
        Key key = new Key();
        key.id = ids.get();
        key.vehicleId = car.id;
        key.ownerId = owner.id;
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        do {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                code.append(alphabet.charAt(random.nextInt(alphabet.length())));
            }
            key.code = code.toString();
        } while (keysByCode.containsKey(key.code));
        keysByCode.put(key.code, key);
        JsonObject o = new JsonObject();
        o.addProperty("_id", key.id);
        o.addProperty("vehicle_id", key.vehicleId);
        o.addProperty("owner", key.ownerId);
        o.addProperty("invitation_code", key.code);
        return Reply.ok(Catalog.success(o));
    }

    /**
     * POST digital-keys/invitation (form invitation_code) → {success, message}. The code works once;
     * the caller becomes a member of the car, named after the account its Bearer token belongs to,
     * else "Member n".
     */
    Reply acceptInvitation(Request r) {
        String code = r.requiredField("invitation_code").trim().toUpperCase(Locale.ROOT);
        Key key = keysByCode.get(code);
        if (key == null) {
            throw Http.notFound("Invalid invitation code");
        }
        if (key.accepted) {
            throw Http.conflict("This invitation code has already been used");
        }
        Car car = car(key.vehicleId);
        Member member = new Member();
        member.token = r.bearer();
        for (Owner o : owners.values()) {
            if (!member.token.isEmpty() && member.token.equals(o.accessToken)) {
                member.name = o.name;
                member.email = o.email;
            }
        }
        if (member.name == null) {
            member.name = "Member " + (car.members.size() + 1);
        }
        car.members.add(member);
        key.accepted = true;
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", "You now share the " + car.data.get("make").getAsString() + " "
                + car.data.get("model").getAsString());
        return Reply.ok(o);
    }

    /**
     * POST digital-keys/count-share with a JSON list of vehicle ids (a bare list, or an object whose
     * list member holds them, whatever its name) → bare list [{vid, total, members:[{name, email}]}].
     * An id the server does not know counts no members.
     */
    Reply countShare(Request r) {
        JsonElement body = r.json();
        List<String> vehicleIds = null;
        if (body.isJsonArray()) {
            vehicleIds = Http.strings(body.getAsJsonArray());
        } else if (body.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
                if (vehicleIds == null && e.getValue().isJsonArray()) {
                    vehicleIds = Http.strings(e.getValue().getAsJsonArray());
                }
            }
        }
        if (vehicleIds == null) {
            throw Http.badRequest("The body must hold a list of vehicle ids");
        }
        JsonArray list = new JsonArray();
        for (String id : vehicleIds) {
            Car car = cars.get(id);
            JsonArray members = new JsonArray();
            if (car != null) {
                for (Member m : car.members) {
                    JsonObject mo = new JsonObject();
                    mo.addProperty("name", m.name);
                    Http.put(mo, "email", m.email);
                    members.add(mo);
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("vid", id);
            o.addProperty("total", members.size());
            o.add("members", members);
            list.add(o);
        }
        return Reply.ok(list);
    }

    /**
     * POST remotes/cars/revoke?vehicleId=&access_token= → {success, message}: removes the member of
     * that car who joined with that token (the token the app sent as Bearer when accepting).
     */
    Reply revoke(Request r) {
        Car car = car(r.query("vehicleId"));
        String token = r.query("access_token");
        if (token == null) {
            throw Http.badRequest("access_token is required", "access_token is required");
        }
        Member found = null;
        for (Member m : car.members) {
            if (found == null && m.token.equals(token)) {
                found = m;
            }
        }
        if (found == null) {
            throw Http.notFound("No shared access with this token on this vehicle");
        }
        car.members.remove(found);
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", found.name + " no longer shares this vehicle");
        return Reply.ok(o);
    }

    // ---- helpers -------------------------------------------------------------------------------

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
