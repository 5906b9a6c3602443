/*
 * Stand-in of the app's server, for running and testing here: the read-only part, answered from
 * seed.json (brands, countries and compatible models, tutorials and their pages, call agents, VIN
 * decode and recall records) and the two map look-ups the map tab makes (nearby places, charging
 * stations near a point).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import stubserver.Http.Reply;
import stubserver.Http.Request;

final class Catalog {

    /** Service types the reminder screens send. */
    static final List<String> SERVICE_TYPES = List.of("MAINTENANCE", "INSPECTION", "INSURANCE", "REGISTRATION");

    /** Charging stations farther than this from the point are left out (the app sends no radius). */
    private static final double EV_RADIUS_METRES = 50_000;

    private final JsonObject seed;

    Catalog(JsonObject seed) {
        this.seed = seed;
    }

    JsonObject seed() {
        return seed;
    }

    // ---- brands --------------------------------------------------------------------------------

    JsonArray brands() {
        return seed.getAsJsonArray("brands");
    }

    JsonObject brandById(String id) {
        for (JsonElement e : brands()) {
            if (e.getAsJsonObject().get("_id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject brandByName(String name) {
        for (JsonElement e : brands()) {
            if (e.getAsJsonObject().get("name").getAsString().equalsIgnoreCase(name)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Brand as the app's Brand model reads it: _id, name, showAndroid. */
    static JsonObject brandJson(JsonObject brand) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", brand.get("_id").getAsString());
        o.addProperty("name", brand.get("name").getAsString());
        o.addProperty("showAndroid", brand.get("showAndroid").getAsBoolean());
        return o;
    }

    /** GET brands/?showAndroid=true → {success, data:[Brand]} (showAndroid=false or absent: all). */
    Reply getBrands(Request r) {
        boolean onlyAndroid = "true".equalsIgnoreCase(r.query("showAndroid"));
        JsonArray data = new JsonArray();
        for (JsonElement e : brands()) {
            JsonObject brand = e.getAsJsonObject();
            if (!onlyAndroid || brand.get("showAndroid").getAsBoolean()) {
                data.add(brandJson(brand));
            }
        }
        return Reply.ok(success(data));
    }

    // ---- countries and compatible models -------------------------------------------------------

    /** GET countries?populate=brands&country_code=US → {success, data:[Compatible]}. */
    Reply getCountries(Request r) {
        String code = r.query("country_code");
        String populate = r.query("populate");
        boolean withBrands = populate != null && List.of(populate.split("[ ,]")).contains("brands");
        JsonArray data = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("countries")) {
            JsonObject country = e.getAsJsonObject();
            if (code != null && !code.isBlank() && !country.get("code").getAsString().equalsIgnoreCase(code)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("_id", country.get("_id").getAsString());
            o.addProperty("name", country.get("name").getAsString());
            o.addProperty("order", country.get("order").getAsInt());
            if (withBrands) {
                JsonArray list = new JsonArray();
                for (JsonElement cb : country.getAsJsonArray("countryBrands")) {
                    JsonObject link = cb.getAsJsonObject();
                    JsonObject brand = brandById(link.get("brand").getAsString());
                    JsonObject item = new JsonObject();
                    item.addProperty("_id", link.get("_id").getAsString());
                    item.addProperty("brandLimit", link.get("brandLimit").getAsInt());
                    item.addProperty("brand", link.get("brand").getAsString());
                    Http.put(item, "brandName", brand == null ? null : brand.get("name").getAsString());
                    list.add(item);
                }
                o.add("countryBrands", list);
            }
            data.add(o);
        }
        return Reply.ok(success(data));
    }

    /** GET compatibles?brand=<brand _id> → {success, data:[{_id, year, name}]}. */
    Reply getCompatibles(Request r) {
        String brandId = r.requiredQuery("brand");
        JsonObject brand = brandById(brandId);
        if (brand == null) {
            throw Http.notFound("Unknown brand " + brandId);
        }
        return Reply.ok(success(brand.getAsJsonArray("compatibles").deepCopy()));
    }

    // ---- tutorials -----------------------------------------------------------------------------

    /**
     * GET tutorials?showOnSetting=&brands=&fields= → {success, data:[Tutorial]}. showOnSetting
     * filters by equality; brands keeps the tutorials of that brand id; fields="-webContent" drops a
     * field, fields="title order" keeps only those.
     */
    Reply getTutorials(Request r) {
        String showOnSetting = r.query("showOnSetting");
        if (showOnSetting != null && !showOnSetting.equals("true") && !showOnSetting.equals("false")) {
            throw Http.badRequest("showOnSetting must be true or false");
        }
        String brandId = r.query("brands");
        if (brandId != null && !brandId.isBlank() && brandById(brandId) == null) {
            throw Http.notFound("Unknown brand " + brandId);
        }
        Set<String> keep = new HashSet<>();
        Set<String> drop = new HashSet<>();
        String fields = r.query("fields");
        if (fields != null) {
            for (String f : fields.split("[ ,]")) {
                if (f.startsWith("-") && f.length() > 1) {
                    drop.add(f.substring(1));
                } else if (!f.isBlank()) {
                    keep.add(f);
                }
            }
        }
        JsonArray data = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("tutorials")) {
            JsonObject t = e.getAsJsonObject();
            if (showOnSetting != null && t.get("showOnSetting").getAsBoolean() != Boolean.parseBoolean(showOnSetting)) {
                continue;
            }
            if (brandId != null && !brandId.isBlank()) {
                boolean hasBrand = false;
                for (JsonElement b : t.getAsJsonArray("brands")) {
                    hasBrand |= b.getAsString().equals(brandId);
                }
                if (!hasBrand) {
                    continue;
                }
            }
            JsonObject o = new JsonObject();
            for (String key : List.of("title", "url", "order", "showOnSetting", "webContent", "youtubeUrl")) {
                JsonElement value = t.get(key);
                if (value == null || drop.contains(key) || (!keep.isEmpty() && !keep.contains(key))) {
                    continue;
                }
                if (key.equals("url")) {
                    value = new JsonPrimitive(value.getAsString().replace("{origin}", r.origin));
                }
                o.add(key, value.deepCopy());
            }
            data.add(o);
        }
        return Reply.ok(success(data));
    }

    /** GET pages/{name} → the HTML page a tutorial's url points at. */
    Reply getPage(Request r) {
        JsonElement page = seed.getAsJsonObject("pages").get(r.path("name"));
        if (page == null) {
            throw Http.notFound("No page " + r.path("name"));
        }
        return Reply.html(page.getAsString());
    }

    // ---- call agents ---------------------------------------------------------------------------

    /** GET callAgents → {status, data:[{stateName, callNumber}]}. */
    Reply getCallAgents(Request r) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.add("data", seed.getAsJsonArray("callAgents").deepCopy());
        return Reply.ok(o);
    }

    // ---- VIN decode and recalls ----------------------------------------------------------------

    static String checkVin(String vin) {
        if (vin == null || vin.isBlank()) {
            throw Http.badRequest("vin is required", "vin is required");
        }
        String v = vin.trim().toUpperCase(Locale.ROOT);
        if (!v.matches("[A-HJ-NPR-Z0-9]{17}")) {
            throw Http.badRequest("A VIN has 17 letters and digits (no I, O or Q)", "vin is not valid");
        }
        return v;
    }

    JsonObject decode(String vin) {
        JsonElement e = seed.getAsJsonObject("vinDecodes").get(vin);
        return e == null ? null : e.getAsJsonObject();
    }

    /** GET vehicleHistories/info/{vin} → {data:{Make, Model, ModelYear, ...}} (all values strings). */
    Reply getVinInfo(Request r) {
        String vin = checkVin(r.path("vin"));
        JsonObject record = decode(vin);
        if (record == null) {
            throw Http.notFound("No record for VIN " + vin);
        }
        JsonObject o = new JsonObject();
        o.add("data", record.deepCopy());
        return Reply.ok(o);
    }

    /**
     * GET vehicleHistories/recall/{vin} → {status, data:{recall:[...], image, modelYear, make,
     * model}}. A decodable VIN without recalls answers an empty list.
     */
    Reply getRecall(Request r) {
        String vin = checkVin(r.path("vin"));
        JsonObject record = decode(vin);
        JsonElement recalls = seed.getAsJsonObject("recalls").get(vin);
        if (record == null && recalls == null) {
            throw Http.notFound("No record for VIN " + vin);
        }
        JsonObject data = new JsonObject();
        data.add("recall", recalls == null ? new JsonArray() : recalls.deepCopy());
        data.add("image", JsonNull.INSTANCE);
        if (record != null) {
            Http.put(data, "modelYear", Http.string(record, "ModelYear"));
            Http.put(data, "make", Http.string(record, "Make"));
            Http.put(data, "model", Http.string(record, "Model"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.add("data", data);
        return Reply.ok(o);
    }

    // ---- map: nearby places and charging stations ----------------------------------------------

    /**
     * GET maps/api/place/nearbysearch/json?location=lat,lng&radius=&type=&key= → {status,
     * results:[{geometry:{location:{lat,lng}}, vicinity, name, place_id}]}, nearest first.
     */
    Reply nearbySearch(Request r) {
        // A missing key is refused here through Http.forbidden, whereas the Places API answers
        // with status REQUEST_DENIED in the JSON body.
        String key = r.query("key");
        if (key == null || key.isBlank()) {
            throw Http.forbidden("key is required");
        }
        double[] point = latLng(r.requiredQuery("location"));
        String radiusText = r.requiredQuery("radius");
        double radius;
        try {
            radius = Double.parseDouble(radiusText);
        } catch (NumberFormatException e) {
            throw Http.badRequest("radius must be a number of metres");
        }
        if (radius <= 0 || radius > 50_000) {
            throw Http.badRequest("radius must be between 1 and 50000 metres");
        }
        String type = r.query("type");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("places")) {
            JsonObject p = e.getAsJsonObject();
            if (type != null && !type.isBlank()) {
                boolean hasType = false;
                for (JsonElement t : p.getAsJsonArray("types")) {
                    hasType |= t.getAsString().equals(type);
                }
                if (!hasType) {
                    continue;
                }
            }
            if (Http.metres(point[0], point[1], p.get("lat").getAsDouble(), p.get("lng").getAsDouble()) <= radius) {
                found.add(p);
            }
        }
        // Results come nearest first and all in one list in this stub, whereas the Places API
        // ranks by prominence unless rankby=distance is asked, and hands out at most 20 results a
        // page with a next_page_token.
        found.sort(Comparator.comparingDouble(p ->
                Http.metres(point[0], point[1], p.get("lat").getAsDouble(), p.get("lng").getAsDouble())));
        JsonArray results = new JsonArray();
        for (JsonObject p : found) {
            JsonObject location = new JsonObject();
            location.addProperty("lat", p.get("lat").getAsDouble());
            location.addProperty("lng", p.get("lng").getAsDouble());
            JsonObject geometry = new JsonObject();
            geometry.add("location", location);
            // Each result carries only geometry.location, vicinity, name and place_id here; the
            // Places API sends more fields per place, such as types and rating.
            JsonObject o = new JsonObject();
            o.add("geometry", geometry);
            o.addProperty("vicinity", p.get("vicinity").getAsString());
            o.addProperty("name", p.get("name").getAsString());
            o.addProperty("place_id", p.get("place_id").getAsString());
            results.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", results.size() == 0 ? "ZERO_RESULTS" : "OK");
        o.add("results", results);
        return Reply.ok(o);
    }

    /**
     * GET v3/poi/?maxresults=&output=json&latitude=&longitude= with header X-API-Key → bare list
     * [{AddressInfo:{Title, Latitude, Longitude}}], nearest first.
     */
    Reply chargingStations(Request r) {
        String key = r.header("X-API-Key");
        if (key == null || key.isBlank()) {
            throw Http.forbidden("X-API-Key header is required");
        }
        String output = r.query("output");
        if (output != null && !output.equalsIgnoreCase("json")) {
            throw Http.badRequest("Only output=json is served");
        }
        double lat = number(r.requiredQuery("latitude"), "latitude", 90);
        double lng = number(r.requiredQuery("longitude"), "longitude", 180);
        int max = 10;
        if (r.query("maxresults") != null) {
            try {
                max = Integer.parseInt(r.query("maxresults"));
            } catch (NumberFormatException e) {
                throw Http.badRequest("maxresults must be a whole number");
            }
            if (max < 1) {
                throw Http.badRequest("maxresults must be at least 1");
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("evStations")) {
            JsonObject s = e.getAsJsonObject();
            // Stations are kept within a fixed EV_RADIUS_METRES in this stub, and any distance or
            // distanceunit parameter is ignored, unlike Open Charge Map, which takes the search
            // distance from those parameters.
            if (Http.metres(lat, lng, s.get("Latitude").getAsDouble(), s.get("Longitude").getAsDouble()) <= EV_RADIUS_METRES) {
                found.add(s);
            }
        }
        found.sort(Comparator.comparingDouble(s ->
                Http.metres(lat, lng, s.get("Latitude").getAsDouble(), s.get("Longitude").getAsDouble())));
        JsonArray list = new JsonArray();
        for (JsonObject s : found.subList(0, Math.min(max, found.size()))) {
            // Each entry holds only AddressInfo, copied from the seed, whereas an Open Charge Map
            // POI also carries its ID, Connections and other fields beside AddressInfo.
            JsonObject o = new JsonObject();
            o.add("AddressInfo", s.deepCopy());
            list.add(o);
        }
        return Reply.ok(list);
    }

    private static double[] latLng(String text) {
        String[] parts = text.split(",");
        if (parts.length != 2) {
            throw Http.badRequest("location must be \"lat,lng\"");
        }
        return new double[] {number(parts[0], "latitude", 90), number(parts[1], "longitude", 180)};
    }

    private static double number(String text, String name, double limit) {
        double value;
        try {
            value = Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            throw Http.badRequest(name + " must be a number");
        }
        if (Double.isNaN(value) || Math.abs(value) > limit) {
            throw Http.badRequest(name + " is out of range");
        }
        return value;
    }

    static JsonObject success(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("data", data);
        return o;
    }
}
