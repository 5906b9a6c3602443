/*
 * Stand-in of the app's server, for running and testing here: what a device keeps on the server,
 * keyed by the device id the app sends (ANDROID_ID, as the query parameter or body field
 * "deviceId"): its service vehicles, their reminders and service records, uploaded photos and
 * issue reports. Kept in memory only.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;

import stubserver.Http.Reply;
import stubserver.Http.Request;

final class Garage {

    /** A vehicle of the Service tab (the app's VehicleService model). */
    static final class ServiceVehicle {
        String id;
        String deviceId;
        /** Set when the vehicle came from a connected car (remotes/cars/vehicles), else null. */
        String smartCarVehicleId;
        String make;
        String model;
        int year;
        double odo;
    }

    private static final class Upload {
        byte[] bytes;
        String contentType;
    }

    private final Supplier<String> ids;
    private final Map<String, ServiceVehicle> vehicles = new LinkedHashMap<>();
    /** Reminders and service records alike (a record is a reminder with status "DONE"), by _id. */
    private final Map<String, JsonObject> reminders = new LinkedHashMap<>();
    private final Map<String, Upload> uploads = new LinkedHashMap<>();
    private final List<JsonObject> reports = new ArrayList<>();

    Garage(Supplier<String> ids) {
        this.ids = ids;
    }

    // ---- vehicles ------------------------------------------------------------------------------

    private JsonObject vehicleJson(ServiceVehicle v, boolean withReminders) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", v.id);
        Http.put(o, "smartCarVehicleId", v.smartCarVehicleId);
        o.addProperty("deviceId", v.deviceId);
        o.addProperty("make", v.make);
        o.addProperty("model", v.model);
        o.addProperty("year", v.year);
        o.add("odo", Http.intOrDouble(v.odo));
        if (withReminders) {
            JsonArray list = new JsonArray();
            for (JsonObject reminder : reminders.values()) {
                if (v.id.equals(Http.string(reminder, "vehicle")) && !"DONE".equals(Http.string(reminder, "status"))) {
                    list.add(reminder.deepCopy());
                }
            }
            o.add("serviceReminders", list);
        }
        return o;
    }

    private ServiceVehicle vehicle(String id) {
        ServiceVehicle v = vehicles.get(id);
        if (v == null) {
            throw Http.notFound("Unknown vehicle " + id);
        }
        return v;
    }

    private static JsonObject statusData(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.add("data", data);
        return o;
    }

    /** GET vehicles?deviceId=&populate=serviceReminders → {status, data:[VehicleService]}. */
    Reply listVehicles(Request r) {
        String deviceId = r.requiredQuery("deviceId");
        String populate = r.query("populate");
        boolean withReminders = populate != null && List.of(populate.split("[ ,]")).contains("serviceReminders");
        JsonArray data = new JsonArray();
        for (ServiceVehicle v : vehicles.values()) {
            if (v.deviceId.equals(deviceId)) {
                data.add(vehicleJson(v, withReminders));
            }
        }
        return Reply.ok(statusData(data));
    }

    /** Reads a VehicleRequest body {deviceId, make, model, year, odo} into v. */
    private static void readVehicleRequest(JsonObject body, ServiceVehicle v) {
        String deviceId = Http.bodyString(body, "deviceId", true);
        String make = Http.bodyString(body, "make", true);
        String model = Http.bodyString(body, "model", true);
        Number year = Http.bodyNumber(body, "year", true);
        Number odo = Http.bodyNumber(body, "odo", true);
        if (deviceId.isBlank() || make.isBlank() || model.isBlank()) {
            throw Http.badRequest("deviceId, make and model must not be blank");
        }
        if (year.doubleValue() != Math.rint(year.doubleValue()) || year.intValue() < 1886 || year.intValue() > 2100) {
            throw Http.badRequest("year must be a whole year", "year is not valid");
        }
        if (odo.doubleValue() < 0) {
            throw Http.badRequest("odo must not be negative", "odo is not valid");
        }
        if (v.deviceId != null && !v.deviceId.equals(deviceId)) {
            throw Http.forbidden("This vehicle belongs to another device");
        }
        v.deviceId = deviceId;
        v.make = make.trim();
        v.model = model.trim();
        v.year = year.intValue();
        v.odo = odo.doubleValue();
    }

    /** POST vehicles with VehicleRequest → 201 {status, data:VehicleService}. */
    Reply createVehicle(Request r) {
        ServiceVehicle v = new ServiceVehicle();
        readVehicleRequest(r.jsonObject(), v);
        v.id = ids.get();
        vehicles.put(v.id, v);
        return Reply.created(statusData(vehicleJson(v, true)));
    }

    /** GET vehicles/{vehicleId} → {status, data:VehicleService} with its open reminders. */
    Reply getVehicle(Request r) {
        return Reply.ok(statusData(vehicleJson(vehicle(r.path("vehicleId")), true)));
    }

    /** PUT vehicles/{vehicleId} with VehicleRequest (same deviceId) → {status, data:VehicleService}. */
    Reply updateVehicle(Request r) {
        ServiceVehicle v = vehicle(r.path("vehicleId"));
        ServiceVehicle changed = new ServiceVehicle();
        changed.deviceId = v.deviceId;
        readVehicleRequest(r.jsonObject(), changed);
        v.make = changed.make;
        v.model = changed.model;
        v.year = changed.year;
        v.odo = changed.odo;
        return Reply.ok(statusData(vehicleJson(v, true)));
    }

    /** DELETE vehicles/{vehicleId} → {status, message}; its reminders and records go with it. */
    Reply deleteVehicle(Request r) {
        ServiceVehicle v = vehicle(r.path("vehicleId"));
        vehicles.remove(v.id);
        reminders.values().removeIf(reminder -> v.id.equals(Http.string(reminder, "vehicle")));
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("message", "Vehicle deleted");
        return Reply.ok(o);
    }

    /**
     * A car connected through the brand login, listed for a device by remotes/cars/vehicles, becomes
     * (or updates) that device's service vehicle with smartCarVehicleId = the car's id.
     */
    void linkConnectedCar(String deviceId, String carId, String make, String model, int year, double odo) {
        ServiceVehicle found = null;
        for (ServiceVehicle v : vehicles.values()) {
            if (deviceId.equals(v.deviceId) && carId.equals(v.smartCarVehicleId)) {
                found = v;
            }
        }
        if (found == null) {
            found = new ServiceVehicle();
            found.id = ids.get();
            found.deviceId = deviceId;
            found.smartCarVehicleId = carId;
            vehicles.put(found.id, found);
        }
        found.make = make;
        found.model = model;
        found.year = year;
        found.odo = odo;
    }

    // ---- reminders and service records ---------------------------------------------------------

    /** GET serviceReminders/records?deviceId=&vehicle= → {status, data:{cost, services:[DONE records]}}. */
    Reply listRecords(Request r) {
        String deviceId = r.requiredQuery("deviceId");
        String vehicleId = r.query("vehicle");
        if (vehicleId != null && !vehicleId.isBlank()) {
            ServiceVehicle v = vehicle(vehicleId);
            if (!v.deviceId.equals(deviceId)) {
                throw Http.forbidden("This vehicle belongs to another device");
            }
        }
        JsonArray services = new JsonArray();
        long cost = 0;
        for (JsonObject reminder : reminders.values()) {
            if (!deviceId.equals(Http.string(reminder, "deviceId")) || !"DONE".equals(Http.string(reminder, "status"))) {
                continue;
            }
            if (vehicleId != null && !vehicleId.isBlank() && !vehicleId.equals(Http.string(reminder, "vehicle"))) {
                continue;
            }
            services.add(reminder.deepCopy());
            if (reminder.has("cost")) {
                cost += reminder.get("cost").getAsLong();
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("cost", cost);
        data.add("services", services);
        return Reply.ok(statusData(data));
    }

    /**
     * POST serviceReminders. Three bodies reach it: a mileage reminder (ReminderRequest:
     * nextServiceMileage, maintenanceInterval, accessOdometerReading), a date reminder
     * (ReminderManualRequest: reminderDate, reminderAlert) and a service record
     * (ServiceRecordCreateRequest: cost, currentOdometer, checkupsList, attachments, status) →
     * 201 {status, data:ServiceRecord}.
     */
    Reply createReminder(Request r) {
        JsonObject body = r.jsonObject();
        JsonObject fields = new JsonObject();
        boolean record = body.has("status") || body.has("cost") || body.has("currentOdometer");
        boolean mileage = body.has("nextServiceMileage") || body.has("maintenanceInterval");
        String deviceId = Http.bodyString(body, "deviceId", true);
        if (deviceId.isBlank()) {
            throw Http.badRequest("deviceId must not be blank");
        }
        if (record) {
            require(body, "reminderDate", "cost", "currentOdometer", "status");
        } else if (mileage) {
            require(body, "serviceType", "nextServiceMileage", "maintenanceInterval", "accessOdometerReading");
        } else {
            require(body, "serviceType", "reminderDate", "reminderAlert");
        }
        readReminderFields(body, fields);
        checkVehicle(fields, deviceId);
        JsonObject reminder = new JsonObject();
        reminder.addProperty("_id", ids.get());
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            reminder.add(e.getKey(), e.getValue());
        }
        reminders.put(reminder.get("_id").getAsString(), reminder);
        return Reply.created(statusData(reminder.deepCopy()));
    }

    /**
     * PUT serviceReminders/{id} with any of the three bodies (ServiceRecordUpdateRequest marks a
     * reminder done) → {status, data:ServiceRecord}.
     */
    Reply updateReminder(Request r) {
        String id = r.path("id");
        JsonObject reminder = reminders.get(id);
        if (reminder == null) {
            throw Http.notFound("Unknown service reminder " + id);
        }
        JsonObject body = r.jsonObject();
        JsonObject changed = reminder.deepCopy();
        readReminderFields(body, changed);
        checkVehicle(changed, Http.string(reminder, "deviceId"));
        reminders.put(id, changed);
        return Reply.ok(statusData(changed.deepCopy()));
    }

    private static void require(JsonObject body, String... keys) {
        List<String> missing = new ArrayList<>();
        for (String key : keys) {
            if (!body.has(key) || body.get(key).isJsonNull()) {
                missing.add(key + " is required");
            }
        }
        if (!missing.isEmpty()) {
            throw Http.badRequest(String.join(", ", missing), missing.toArray(new String[0]));
        }
    }

    /** Copies the reminder fields present in body into target, checking each one's type. */
    private static void readReminderFields(JsonObject body, JsonObject target) {
        String deviceId = Http.bodyString(body, "deviceId", false);
        if (deviceId != null) {
            String current = Http.string(target, "deviceId");
            if (current != null && !current.equals(deviceId)) {
                throw Http.forbidden("This service reminder belongs to another device");
            }
            target.addProperty("deviceId", deviceId);
        }
        if (body.has("vehicle")) {
            String vehicle = Http.bodyString(body, "vehicle", false);
            if (vehicle == null) {
                target.remove("vehicle");
            } else {
                target.addProperty("vehicle", vehicle);
            }
        }
        String serviceType = Http.bodyString(body, "serviceType", false);
        if (serviceType != null) {
            if (!Catalog.SERVICE_TYPES.contains(serviceType)) {
                throw Http.badRequest("serviceType must be one of " + Catalog.SERVICE_TYPES, "serviceType is not valid");
            }
            target.addProperty("serviceType", serviceType);
        }
        for (String key : List.of("reminderDate", "reminderAlert")) {
            String date = Http.bodyString(body, key, false);
            if (date != null) {
                if (!date.isEmpty()) {
                    try {
                        Http.DATE.parse(date);
                    } catch (DateTimeParseException e) {
                        throw Http.badRequest(key + " must look like 2030-01-31T09:00:00.000Z", key + " is not valid");
                    }
                }
                target.addProperty(key, date);
            }
        }
        for (String key : List.of("note", "status")) {
            String value = Http.bodyString(body, key, false);
            if (value != null) {
                target.addProperty(key, value);
            }
        }
        for (String key : List.of("nextServiceMileage", "currentOdometer")) {
            Number n = Http.bodyNumber(body, key, false);
            if (n != null) {
                if (n.doubleValue() < 0) {
                    throw Http.badRequest(key + " must not be negative", key + " is not valid");
                }
                target.add(key, new JsonPrimitive(n.doubleValue()));
            }
        }
        for (String key : List.of("maintenanceInterval", "cost")) {
            Number n = Http.bodyNumber(body, key, false);
            if (n != null) {
                if (n.doubleValue() != Math.rint(n.doubleValue()) || n.longValue() < 0) {
                    throw Http.badRequest(key + " must be a whole number, not negative", key + " is not valid");
                }
                target.addProperty(key, n.longValue());
            }
        }
        Boolean access = Http.bodyBoolean(body, "accessOdometerReading");
        if (access != null) {
            target.addProperty("accessOdometerReading", access);
        }
        for (String key : List.of("checkupsList", "attachments")) {
            JsonArray list = Http.bodyArray(body, key);
            if (list != null) {
                target.add(key, list.deepCopy());
            }
        }
    }

    private void checkVehicle(JsonObject reminder, String deviceId) {
        String vehicleId = Http.string(reminder, "vehicle");
        if (vehicleId != null) {
            ServiceVehicle v = vehicle(vehicleId);
            if (!v.deviceId.equals(deviceId)) {
                throw Http.forbidden("This vehicle belongs to another device");
            }
        }
    }

    // ---- uploads -------------------------------------------------------------------------------

    /** POST uploads/multi (multipart, any part names) → 201 {data:[{src, title}]}; src is served below. */
    Reply upload(Request r) {
        String type = r.contentType();
        int at = type.toLowerCase(Locale.ROOT).indexOf("boundary=");
        if (!type.toLowerCase(Locale.ROOT).startsWith("multipart/") || at < 0) {
            throw Http.badRequest("Expected a multipart body");
        }
        String boundary = type.substring(at + 9).split(";")[0].trim();
        if (boundary.startsWith("\"") && boundary.endsWith("\"") && boundary.length() > 1) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        JsonArray data = new JsonArray();
        for (Part part : parts(r.body, boundary)) {
            String title = part.fileName != null && !part.fileName.isBlank() ? part.fileName : part.name;
            String ext = "";
            if (title != null && title.lastIndexOf('.') > 0) {
                ext = title.substring(title.lastIndexOf('.')).replaceAll("[^A-Za-z0-9.]", "");
            }
            String name = ids.get() + ext;
            Upload upload = new Upload();
            upload.bytes = part.bytes;
            upload.contentType = part.contentType == null ? "application/octet-stream" : part.contentType;
            uploads.put(name, upload);
            JsonObject o = new JsonObject();
            o.addProperty("src", r.origin + "/uploads/" + name);
            o.addProperty("title", title == null ? name : title);
            data.add(o);
        }
        if (data.size() == 0) {
            throw Http.badRequest("No file in the request");
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        return Reply.created(o);
    }

    /** GET uploads/{name} → the uploaded bytes. */
    Reply getUpload(Request r) {
        Upload upload = uploads.get(r.path("name"));
        if (upload == null) {
            throw Http.notFound("No upload " + r.path("name"));
        }
        return Reply.bytes(upload.bytes, upload.contentType);
    }

    private static final class Part {
        String name;
        String fileName;
        String contentType;
        byte[] bytes;
    }

    private static List<Part> parts(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int start = indexOf(body, delimiter, 0);
        if (start < 0) {
            throw Http.badRequest("The multipart body has no boundary " + boundary);
        }
        while (true) {
            int pos = start + delimiter.length;
            if (pos + 1 < body.length && body[pos] == '-' && body[pos + 1] == '-') {
                break;
            }
            pos = skipLine(body, pos);
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
            int next = indexOf(body, delimiter, pos);
            if (headerEnd < 0 || next < 0 || headerEnd > next) {
                throw Http.badRequest("The multipart body is cut short");
            }
            Part part = new Part();
            String headers = new String(body, pos, headerEnd - pos, StandardCharsets.UTF_8);
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    part.name = attribute(line, "name");
                    part.fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            int contentStart = headerEnd + 4;
            int contentEnd = next - 2; // the CRLF before the delimiter
            if (contentEnd < contentStart) {
                contentEnd = contentStart;
            }
            part.bytes = Arrays.copyOfRange(body, contentStart, contentEnd);
            parts.add(part);
            start = next;
        }
        return parts;
    }

    private static String attribute(String header, String name) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith(name + "=")) {
                String value = p.substring(name.length() + 1).trim();
                if (value.startsWith("\"") && value.endsWith("\"") && value.length() > 1) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }

    private static int skipLine(byte[] b, int pos) {
        while (pos < b.length && b[pos] != '\n') {
            pos++;
        }
        return pos + 1;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- reports -------------------------------------------------------------------------------

    /** POST reports with Report {car_info, attachment, issue, name, email} → 201, the stored report. */
    Reply createReport(Request r) {
        JsonObject body = r.jsonObject();
        JsonObject report = new JsonObject();
        for (String key : List.of("car_info", "attachment", "issue", "name", "email")) {
            Http.put(report, key, Http.bodyString(body, key, false));
        }
        String email = Http.string(report, "email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw Http.badRequest("A valid email is required", "email is not valid");
        }
        reports.add(report);
        return Reply.created(report.deepCopy());
    }

    /** The reports received so far, in order (the live list: callers copy). */
    List<JsonObject> reports() {
        return reports;
    }
}
