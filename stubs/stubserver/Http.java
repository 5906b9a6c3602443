/*
 * Stand-in of the app's server, for running and testing here: the small HTTP pieces the handlers
 * share (the request as read, the reply, the error reply in the shape the app's ErrorMapper reads,
 * JSON and date helpers). Not the app's code and not shipped with it.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Http {

    private Http() {
    }

    /** Nulls are written only where a handler puts JsonNull on purpose (keys the app requires). */
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** The app writes and parses dates as yyyy-MM-dd'T'HH:mm:ss.SSS'Z' in UTC. */
    static final DateTimeFormatter DATE =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    static String date(Instant instant) {
        return DATE.format(instant.truncatedTo(ChronoUnit.MILLIS));
    }

    static String now() {
        return date(Instant.now());
    }

    /** A non-2xx answer; written as {"success":"false","error":{"message","code","errors":[{message}]}}. */
    static final class ApiException extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;
        final List<String> errors;

        ApiException(int status, String code, String message, String... errors) {
            super(message);
            this.status = status;
            this.code = code;
            this.errors = Arrays.asList(errors);
        }
    }

    static ApiException badRequest(String message, String... errors) {
        return new ApiException(400, "BAD_REQUEST", message, errors);
    }

    static ApiException unauthorized(String message) {
        return new ApiException(401, "UNAUTHORIZED", message);
    }

    static ApiException forbidden(String message) {
        return new ApiException(403, "FORBIDDEN", message);
    }

    static ApiException notFound(String message) {
        return new ApiException(404, "NOT_FOUND", message);
    }

    static ApiException conflict(String message) {
        return new ApiException(409, "CONFLICT", message);
    }

    static JsonObject errorBody(ApiException e) {
        JsonObject error = new JsonObject();
        error.addProperty("message", e.getMessage());
        error.addProperty("code", e.code);
        JsonArray list = new JsonArray();
        for (String m : e.errors) {
            JsonObject item = new JsonObject();
            item.addProperty("message", m);
            list.add(item);
        }
        error.add("errors", list);
        JsonObject body = new JsonObject();
        body.addProperty("success", "false");
        body.add("error", error);
        return body;
    }

    /** What a handler answers: JSON, bytes (uploads, the login page) or a redirect. */
    static final class Reply {
        final int status;
        final byte[] body;
        final String contentType;
        final String location;

        private Reply(int status, byte[] body, String contentType, String location) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
            this.location = location;
        }

        static Reply json(int status, JsonElement json) {
            return new Reply(status, GSON.toJson(json).getBytes(StandardCharsets.UTF_8),
                    "application/json; charset=utf-8", null);
        }

        static Reply ok(JsonElement json) {
            return json(200, json);
        }

        static Reply created(JsonElement json) {
            return json(201, json);
        }

        static Reply bytes(byte[] body, String contentType) {
            return new Reply(200, body, contentType, null);
        }

        static Reply html(String page) {
            return new Reply(200, page.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8", null);
        }

        static Reply redirect(String location) {
            return new Reply(302, new byte[0], "text/plain", location);
        }
    }

    /** One request as the handlers read it. */
    static final class Request {
        final String method;
        final String path;
        final Map<String, String> query;
        final Map<String, String> pathParams = new LinkedHashMap<>();
        final Headers headers;
        final byte[] body;
        /** http://host:port of this server as the caller reached it, for links in answers. */
        final String origin;
        private Map<String, String> form;
        private JsonElement json;

        Request(String method, String path, String rawQuery, Headers headers, byte[] body, String origin) {
            this.method = method;
            this.path = path;
            this.query = decodePairs(rawQuery);
            this.headers = headers;
            this.body = body;
            this.origin = origin;
        }

        String contentType() {
            String type = headers.getFirst("Content-Type");
            return type == null ? "" : type;
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        /** The Bearer token the app's AuthInterceptor adds, or "" when it sends none. */
        String bearer() {
            String auth = header("Authorization");
            if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
                return auth.substring(7).trim();
            }
            return "";
        }

        String query(String name) {
            return query.get(name);
        }

        String requiredQuery(String name) {
            return required(query.get(name), name);
        }

        String path(String name) {
            return pathParams.get(name);
        }

        /** Fields of an application/x-www-form-urlencoded body (Retrofit leaves null fields out). */
        Map<String, String> form() {
            if (form == null) {
                if (!contentType().toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")
                        && body.length > 0) {
                    throw badRequest("Expected a form body (application/x-www-form-urlencoded)");
                }
                form = decodePairs(new String(body, StandardCharsets.UTF_8));
            }
            return form;
        }

        String field(String name) {
            return form().get(name);
        }

        String requiredField(String name) {
            return required(form().get(name), name);
        }

        /** The JSON body; a body that is not JSON is bad input. */
        JsonElement json() {
            if (json == null) {
                if (body.length == 0) {
                    throw badRequest("A JSON body is required");
                }
                try {
                    json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                } catch (JsonParseException e) {
                    throw badRequest("The body is not valid JSON");
                }
            }
            return json;
        }

        JsonObject jsonObject() {
            JsonElement element = json();
            if (!element.isJsonObject()) {
                throw badRequest("The body must be a JSON object");
            }
            return element.getAsJsonObject();
        }

        private static String required(String value, String name) {
            if (value == null || value.isBlank()) {
                throw badRequest(name + " is required", name + " is required");
            }
            return value;
        }
    }

    static Map<String, String> decodePairs(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.putIfAbsent(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    // ---- JSON helpers --------------------------------------------------------------------------

    /** Adds a member only when the value is not null (the app's models give most fields defaults). */
    static void put(JsonObject target, String key, Object value) {
        if (value == null) {
            return;
        }
        if (value instanceof JsonElement) {
            if (!((JsonElement) value).isJsonNull()) {
                target.add(key, (JsonElement) value);
            }
        } else if (value instanceof Number) {
            target.addProperty(key, (Number) value);
        } else if (value instanceof Boolean) {
            target.addProperty(key, (Boolean) value);
        } else {
            target.addProperty(key, value.toString());
        }
    }

    static String string(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static JsonElement copy(JsonElement e) {
        return e == null ? JsonNull.INSTANCE : e.deepCopy();
    }

    /** A string member of a JSON body; present but not a string is bad input. */
    static String bodyString(JsonObject body, String key, boolean required) {
        JsonElement e = body.get(key);
        if (e == null || e.isJsonNull()) {
            if (required) {
                throw badRequest(key + " is required", key + " is required");
            }
            return null;
        }
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString()) {
            throw badRequest(key + " must be a string", key + " must be a string");
        }
        return e.getAsString();
    }

    /** A number member of a JSON body; present but not a number is bad input. */
    static Number bodyNumber(JsonObject body, String key, boolean required) {
        JsonElement e = body.get(key);
        if (e == null || e.isJsonNull()) {
            if (required) {
                throw badRequest(key + " is required", key + " is required");
            }
            return null;
        }
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isNumber()) {
            throw badRequest(key + " must be a number", key + " must be a number");
        }
        return e.getAsNumber();
    }

    static Boolean bodyBoolean(JsonObject body, String key) {
        JsonElement e = body.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isBoolean()) {
            throw badRequest(key + " must be true or false", key + " must be true or false");
        }
        return e.getAsBoolean();
    }

    static JsonArray bodyArray(JsonObject body, String key) {
        JsonElement e = body.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (!e.isJsonArray()) {
            throw badRequest(key + " must be a list", key + " must be a list");
        }
        return e.getAsJsonArray();
    }

    static JsonPrimitive intOrDouble(Number n) {
        double d = n.doubleValue();
        return d == Math.rint(d) && Math.abs(d) < 1e15 ? new JsonPrimitive((long) d) : new JsonPrimitive(d);
    }

    static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : array) {
            if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString()) {
                return null;
            }
            list.add(e.getAsString());
        }
        return list;
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double r = 6_371_000.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
}
