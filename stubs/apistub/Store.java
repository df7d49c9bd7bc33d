/*
 * State and endpoints of the API server stand-in (see ApiStub): users, devices, verification PINs,
 * own-app tokens, authenticator backups, approval requests and the rest, all in memory. Every
 * reply is computed from the request and this state; errors are {"message", "success": false,
 * "error_code"} with an HTTP status.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import static apistub.ApiStub.obj;

class Store {

    /** A non-JSON reply (images, 304) or a JSON reply with extra headers. */
    static class Raw {
        int status = 200;
        byte[] body = new byte[0];
        String contentType = "application/octet-stream";
        final Map<String, String> headers = new LinkedHashMap<>();
    }

    static class User {
        long id;
        int countryCode;
        String cellphone;
        String email;
        boolean multiDevice = true;
        String pendingPin;            // last PIN sent for a device registration
        String pendingEmail;
        Integer pendingCountryCode;
        String pendingCellphone;
        String phoneChangePin;
        JsonObject backupKey;
        final Map<String, JsonObject> authenticatorTokens = new LinkedHashMap<>();
        final Map<Long, App> apps = new LinkedHashMap<>();
        final List<ApprovalRequest> approvals = new ArrayList<>();

        String phone() {
            return "+" + countryCode + " " + cellphone;
        }
    }

    static class Device {
        long id;
        long userId;
        String uuid;
        String name;
        String os;
        String ip;
        String secretSeed;
        String pushToken;
        long createdAt;
        long lastSync;
        final Set<String> oneTouchApps = new HashSet<>();
        final Map<Long, String> publicKeys = new LinkedHashMap<>();   // by OneTouch serial id
        JsonObject lastUnlock;
    }

    static class App {
        long serialId;
        String id;
        String name;
        String secretSeed;
        int digits = 7;
        int version = 1;
        boolean transactionalOtp;
    }

    static class RegistrationRequest {
        String id;
        long userId;
        String signature;
        String via;
        String status = "pending";
        String pin;
        String ip;
        String userAgent;
        long createdAt;
    }

    static class ApprovalRequest {
        String uuid;
        long userId;
        long serialId;
        String message;
        JsonObject details;
        String status = "pending";
        String signature;
        long createdAt;
        long expiresAt;
        JsonObject unlock;
    }

    private static final Set<String> CALLING_CODES = new HashSet<>(Arrays.asList((
            "1 7 20 27 30 31 32 33 34 36 39 40 41 43 44 45 46 47 48 49 51 52 53 54 55 56 57 58 60 61 62 63 64 65 66 81 82 84 86 "
            + "90 91 92 93 94 95 98 211 212 213 216 218 220 221 222 223 224 225 226 227 228 229 230 231 232 233 234 235 236 "
            + "237 238 239 240 241 242 243 244 245 246 248 249 250 251 252 253 254 255 256 257 258 260 261 262 263 264 265 266 "
            + "267 268 269 290 291 297 298 299 350 351 352 353 354 355 356 357 358 359 370 371 372 373 374 375 376 377 378 380 "
            + "381 382 383 385 386 387 389 420 421 423 500 501 502 503 504 505 506 507 508 509 590 591 592 593 594 595 596 597 "
            + "598 599 670 672 673 674 675 676 677 678 679 680 681 682 683 685 686 687 688 689 690 691 692 850 852 853 855 856 "
            + "880 886 960 961 962 963 964 965 966 967 968 970 971 972 973 974 975 976 977 992 993 994 995 996 998").split(" ")));

    private final PrintStream out;
    private final byte[] jwtKey = ApiStub.randomHex(32).getBytes(StandardCharsets.US_ASCII);
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Long> usersByPhone = new LinkedHashMap<>();
    private final Map<Long, Device> devices = new LinkedHashMap<>();
    private final Map<String, RegistrationRequest> registrations = new LinkedHashMap<>();
    private final Map<String, JsonObject> reports = new LinkedHashMap<>();
    private final List<JsonObject> kinesisRecords = new ArrayList<>();
    private final Map<String, String> verificationCodes = new LinkedHashMap<>();   // by phone
    private final Map<Long, Long> oneTouchAccounts = new LinkedHashMap<>();       // serial id -> user id
    private final JsonArray tokenConfig = new JsonArray();
    private int tokenConfigVersion = 0;
    private long nextUserId = 100001;
    private long nextDeviceId = 5001;
    private long nextAppSerial = 1;
    private long clockOffset;                                                    // seconds the time route is ahead

    Store(PrintStream out) {
        this.out = out;
    }

    // ---------------------------------------------------------------- lookups and errors

    private static ApiStub.Reply error(int status, String message, String code) {
        return new ApiStub.Reply(status, message, code);
    }

    private User user(String id) {
        User user = null;
        try {
            user = users.get(Long.parseLong(id));
        } catch (NumberFormatException ignored) {
        }
        if (user == null) throw error(404, "User not found", "60003");
        return user;
    }

    private Device device(String id) {
        Device device = null;
        try {
            device = devices.get(Long.parseLong(id));
        } catch (NumberFormatException ignored) {
        }
        if (device == null) throw error(404, "Device not found", "60004");
        return device;
    }

    private Device deviceOf(User user, String deviceId) {
        Device device = device(deviceId);
        if (device.userId != user.id) throw error(401, "Device does not belong to this user", "60005");
        return device;
    }

    private static JsonObject ok(String message) {
        return obj("message", message, "success", true);
    }

    private static String digits(String text) {
        return text == null ? "" : text.replaceAll("\\D", "");
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Nothing is delivered here, unlike a real messaging channel: the text that an SMS, call or
     * WhatsApp message would carry is only printed to the output stream, so verification codes
     * must be read from that output.
     */
    private void send(String via, User user, String phone, String text) {
        String channel = "call".equals(via) ? "Call" : "whatsapp".equals(via) ? "WhatsApp" : "SMS";
        out.println(channel + " to " + phone + ": " + text);
    }

    // ---------------------------------------------------------------- signed tokens (JWT, HS256)

    private String jwt(JsonObject claims) {
        String head = ApiStub.base64Url("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String body = ApiStub.base64Url(claims.toString().getBytes(StandardCharsets.UTF_8));
        return head + "." + body + "." + ApiStub.base64Url(hmac(head + "." + body));
    }

    private JsonObject verifyJwt(String token, String purpose) {
        String[] parts = token == null ? new String[0] : token.split("\\.");
        if (parts.length != 3 || !ApiStub.base64Url(hmac(parts[0] + "." + parts[1])).equals(parts[2])) {
            throw error(401, "Invalid token", "60007");
        }
        JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        if (!purpose.equals(claims.get("purpose").getAsString()) || claims.get("exp").getAsLong() < now()) {
            throw error(401, "Invalid token", "60007");
        }
        return claims;
    }

    private byte[] hmac(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(jwtKey, "HmacSHA256"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- endpoints

    void addRoutes(ApiStub s) {
        // Registration: users, phone numbers, devices
        s.route("POST", "/json/devices/phone/format", r -> {
            String raw = r.req("phone_number");
            String number = digits(raw);
            for (int len = 1; len <= 3 && len < number.length(); len++) {
                String code = number.substring(0, len);
                if (CALLING_CODES.contains(code) && number.length() - len >= 4) {
                    return obj("country_code", Integer.parseInt(code), "cellphone", number.substring(len));
                }
            }
            throw error(400, "Invalid phone number", "60033");
        });
        s.route("GET", "/json/users/{countryCode}-{cellphone}/status", r -> {
            // The code ends at the first '-': a cellphone typed with dashes keeps its own
            String[] phone = (r.p("countryCode") + "-" + r.p("cellphone")).split("-", 2);
            Long id = usersByPhone.get(digits(phone[0]) + "-" + digits(phone[1]));
            if (id == null) return obj("is_user_new", true, "devices_count", 0);
            long count = devices.values().stream().filter(d -> d.userId == id).count();
            return obj("is_user_new", false, "user_id", id, "devices_count", count);
        });
        s.route("POST", "/json/users/new", r -> {
            String email = r.req("email");
            String cellphone = digits(r.req("cellphone"));
            String countryCode = digits(r.req("country_code"));
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw error(400, "Invalid e-mail", "60032");
            if (!CALLING_CODES.contains(countryCode) || cellphone.length() < 4) throw error(400, "Invalid phone number", "60033");
            String key = countryCode + "-" + cellphone;
            if (usersByPhone.containsKey(key)) throw error(409, "User already exists", "60034");
            User user = new User();
            user.id = nextUserId++;
            user.email = email;
            user.cellphone = cellphone;
            user.countryCode = Integer.parseInt(countryCode);
            users.put(user.id, user);
            usersByPhone.put(key, user.id);
            return obj("authy_id", user.id, "message", "User created", "success", true);
        });
        s.route("POST", "/json/users/{id}/request_reset", r -> {
            User user = user(r.p("id"));
            // The recovery e-mail is only printed to the output stream and never sent.
            out.println("E-mail to " + user.email + ": account recovery for " + user.phone() + " was requested");
            return ok("Account recovery started; check your e-mail");
        });
        s.route("POST", "/json/authentication_token/generate", r -> {
            String phone = digits(r.req("phone_number"));
            String via = r.req("via");
            if (!usersByPhone.containsKey(phoneKey(phone))) throw error(404, "User not found", "60003");
            return obj("jwt_token", jwt(obj("purpose", "verify", "phone", phone, "via", via.toLowerCase(), "exp", now() + 600)));
        });
        s.route("POST", "/verification/start", r -> {
            String phone = verifyJwt(r.req("jwt"), "verify").get("phone").getAsString();
            Long id = usersByPhone.get(phoneKey(phone));
            if (id == null) throw error(404, "User not found", "60003");
            String via = r.req("via").toLowerCase();
            if (!via.equals("sms") && !via.equals("call")) throw error(400, "Invalid via: " + via, "60002");
            String code = ApiStub.randomDigits(via.equals("call") ? 4 : 6);
            verificationCodes.put(phone, code);
            send(via, users.get(id), users.get(id).phone(), "your code is " + code);
            return ok("Verification started");
        });
        s.route("POST", "/verification/check", r -> {
            String phone = verifyJwt(r.req("jwt"), "verify").get("phone").getAsString();
            String code = verificationCodes.get(phone);
            if (code == null) throw error(400, "No verification started", "60023");
            if (!code.equals(r.req("pin"))) throw error(401, "Wrong verification code", "60022");
            verificationCodes.remove(phone);
            return obj("verification_token", jwt(obj("purpose", "verified", "phone", phone, "exp", now() + 600)));
        });
        s.route("POST", "/json/users/{id}/devices/registration/start", r -> {
            User user = user(r.p("id"));
            String signature = r.req("signature");
            String via = r.req("via").toLowerCase();
            if (!Arrays.asList("sms", "call", "push", "whatsapp").contains(via)) throw error(400, "Invalid via: " + via, "60002");
            long count = devices.values().stream().filter(d -> d.userId == user.id).count();
            if (!user.multiDevice && count > 0) throw error(403, "Multi-device is disabled for this account", "60060");
            RegistrationRequest req = new RegistrationRequest();
            req.id = UUID.randomUUID().toString();
            req.userId = user.id;
            req.signature = signature;
            req.via = via;
            req.ip = r.header("X-Forwarded-For") != null ? r.header("X-Forwarded-For") : "127.0.0.1";
            req.userAgent = r.header("User-Agent");
            req.createdAt = now();
            registrations.put(req.id, req);
            if (via.equals("push")) {
                if (count == 0) throw error(400, "No device to approve the request", "60061");
                // No push notification reaches any device: the notice is printed, and the
                // approve-push or deny-push admin command does the deciding.
                out.println("Push to the devices of user " + user.id + ": new device request " + req.id
                        + " (approve-push " + user.id + " / deny-push " + user.id + ")");
            } else {
                user.pendingPin = ApiStub.randomDigits(via.equals("call") ? 4 : 6);
                send(via, user, user.phone(), "your code is " + user.pendingPin);
            }
            return obj("request_id", req.id, "message", "Registration started", "success", true);
        });
        s.route("GET", "/json/users/{id}/devices/registration/{requestId}/status", r -> {
            RegistrationRequest req = registration(user(r.p("id")), r.p("requestId"));
            if (!req.signature.equals(r.req("signature"))) throw error(401, "Invalid signature", "60008");
            return obj("status", req.status, "pin", "accepted".equals(req.status) ? req.pin : null);
        });
        s.route("GET", "/json/users/{id}/devices/registration/pending", r -> {
            User user = user(r.p("id"));
            deviceOf(user, r.req("device_id"));
            JsonArray list = new JsonArray();
            for (RegistrationRequest req : registrations.values()) {
                if (req.userId == user.id && req.via.equals("push") && req.status.equals("pending")) {
                    list.add(obj("request_id", req.id, "ip", req.ip, "device_name", deviceName(req.userAgent),
                            "os", os(req.userAgent), "created_at", req.createdAt));
                }
            }
            return obj("requests", list);
        });
        s.route("POST", "/json/users/{id}/devices/registration/{requestId}/approve", r -> decide(r, true));
        s.route("POST", "/json/users/{id}/devices/registration/{requestId}/deny", r -> decide(r, false));
        s.route("POST", "/json/users/{id}/devices/registration/complete", r -> {
            User user = user(r.p("id"));
            String uuid = r.req("uuid");
            String pin = r.opt("pin");
            String token = r.opt("verify_token");
            if (pin != null && !pin.isEmpty()) {
                if (user.pendingPin == null || !user.pendingPin.equals(pin)) throw error(401, "Wrong verification code", "60022");
            } else if (token != null && !token.isEmpty()) {
                String phone = verifyJwt(token, "verified").get("phone").getAsString();
                if (!phone.equals(user.countryCode + user.cellphone)) throw error(401, "Token is for another phone", "60007");
            } else {
                throw error(400, "Missing parameter: pin", "60001");
            }
            user.pendingPin = null;
            devices.values().removeIf(d -> d.userId == user.id && d.uuid.equals(uuid));
            Device device = new Device();
            device.id = nextDeviceId++;
            device.userId = user.id;
            device.uuid = uuid;
            device.name = deviceName(r.header("User-Agent"));
            device.os = os(r.header("User-Agent"));
            device.ip = "127.0.0.1";
            device.secretSeed = ApiStub.randomHex(32);
            device.createdAt = now();
            device.lastSync = device.createdAt;
            devices.put(device.id, device);
            return obj("device_id", String.valueOf(device.id), "secret_seed", device.secretSeed, "authy_id", String.valueOf(user.id));
        });

        // Account
        s.route("GET", "/json/users/{id}", r -> {
            User user = user(r.p("id"));
            deviceOf(user, r.req("device_id"));
            return obj("email", user.email, "cellphone", user.cellphone, "country_code", String.valueOf(user.countryCode),
                    "multidevice_enabled", user.multiDevice);
        });
        s.route("POST", "/json/users/{id}/change_email", r -> {
            User user = user(r.p("id"));
            String email = r.req("email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw error(400, "Invalid e-mail", "60032");
            user.pendingEmail = email;
            // The approval e-mail is only printed; the change takes effect through the
            // confirm-email admin command rather than through a link in a real message.
            out.println("E-mail to " + user.email + ": approve the change of your e-mail to " + email
                    + " (confirm-email " + user.id + ")");
            return ok("Check your e-mail to approve the change");
        });
        s.route("POST", "/json/users/{id}/change_phone", r -> {
            User user = user(r.p("id"));
            String countryCode = digits(r.req("country_code"));
            String cellphone = digits(r.req("cellphone"));
            if (!CALLING_CODES.contains(countryCode) || cellphone.length() < 4) throw error(400, "Invalid phone number", "60033");
            Long owner = usersByPhone.get(countryCode + "-" + cellphone);
            if (owner != null && owner != user.id) throw error(409, "Phone number already in use", "60034");
            user.pendingCountryCode = Integer.parseInt(countryCode);
            user.pendingCellphone = cellphone;
            user.phoneChangePin = null;
            return ok("Phone change started");
        });
        s.route("POST", "/json/users/{id}/change_phone/request_pin", r -> {
            User user = user(r.p("id"));
            String via = r.req("via").toLowerCase();
            if (user.pendingCellphone == null) throw error(400, "No phone change in progress", "60035");
            user.phoneChangePin = ApiStub.randomDigits(6);
            String phone = "+" + user.pendingCountryCode + " " + user.pendingCellphone;
            send(via, user, phone, "your code is " + user.phoneChangePin);
            return ok(("call".equals(via) ? "Calling " : "A code was sent by SMS to ") + phone);
        });
        s.route("POST", "/json/users/{id}/change_phone/confirm", r -> {
            User user = user(r.p("id"));
            String pin = r.req("pin");
            if (user.phoneChangePin == null || !user.phoneChangePin.equals(pin)) throw error(401, "Wrong verification code", "60022");
            usersByPhone.remove(user.countryCode + "-" + user.cellphone);
            user.countryCode = user.pendingCountryCode;
            user.cellphone = user.pendingCellphone;
            usersByPhone.put(user.countryCode + "-" + user.cellphone, user.id);
            user.pendingCountryCode = null;
            user.pendingCellphone = null;
            user.phoneChangePin = null;
            return ok("Phone changed");
        });
        s.route("POST", "/json/users/{id}/multidevice", r -> {
            User user = user(r.p("id"));
            user.multiDevice = Boolean.parseBoolean(r.req("enabled"));
            return ok("Multi-device " + (user.multiDevice ? "enabled" : "disabled"));
        });
        s.route("POST", "/json/users/{id}/backup_key", r -> {
            User user = user(r.p("id"));
            user.backupKey = obj("public_key", r.req("public_key"), "salt", r.req("salt"), "iterations", Integer.parseInt(r.req("iterations")));
            return ok("Backup key saved");
        });

        // Devices
        s.route("GET", "/json/users/{id}/devices", r -> {
            User user = user(r.p("id"));
            deviceOf(user, r.req("device_id"));
            JsonArray list = new JsonArray();
            for (Device d : devices.values()) {
                if (d.userId == user.id) {
                    list.add(obj("id", d.id, "name", d.name, "device_type", d.os.startsWith("Android") ? "android" : "unknown", "city", "Localhost", "country", "Loopback",
                            "ip", d.ip, "last_sync_date", d.lastSync, "registered_at", d.createdAt));
                }
            }
            return obj("devices", list);
        });
        s.route("POST", "/json/users/{id}/devices/{deviceId}/delete", r -> {
            Device device = deviceOf(user(r.p("id")), r.p("deviceId"));
            devices.remove(device.id);
            return ok("Device removed");
        });
        s.route("POST", "/json/users/{id}/devices/{deviceId}/push", r -> {
            Device device = deviceOf(user(r.p("id")), r.p("deviceId"));
            device.pushToken = Boolean.parseBoolean(r.req("enabled")) ? r.req("token") : null;
            r.req("platform");
            return ok("Push token " + (device.pushToken == null ? "removed" : "registered"));
        });
        s.route("POST", "/json/users/{id}/devices/{deviceId}/authentication_log_token", r -> {
            deviceOf(user(r.p("id")), r.p("deviceId"));
            return obj("token", ApiStub.randomHex(16));
        });

        // Own-app tokens
        s.route("POST", "/json/users/{id}/devices/{deviceId}/apps/sync", r -> {
            User user = user(r.p("id"));
            Device device = deviceOf(user, r.p("deviceId"));
            device.lastSync = now();
            device.lastUnlock = obj("last_unlock_method_used", r.opt("last_unlock_method_used"),
                    "last_unlock_date", r.opt("last_unlock_date"), "enabled_unlock_methods", String.join(",", r.all("enabled_unlock_methods[]")));
            JsonArray apps = new JsonArray();
            for (App app : user.apps.values()) {
                if (!String.valueOf(app.version).equals(r.opt("vs" + app.serialId))) apps.add(appJson(app));
            }
            return obj("apps", apps);
        });
        s.route("POST", "/json/v2/users/{id}/devices/{deviceId}/registration/enroll", r -> {
            User user = user(r.p("id"));
            deviceOf(user, r.p("deviceId"));
            JsonObject claims = verifyJwt(r.req("jwt_token"), "enroll");
            if (claims.get("user").getAsLong() != user.id) throw error(401, "Token is for another user", "60007");
            String name = claims.get("app").getAsString();
            App app = user.apps.values().stream().filter(a -> a.name.equals(name)).findFirst().orElse(null);
            boolean created = app == null;
            if (created) app = addApp(user, name);
            return obj("message", created ? "App added" : "App already added", "app", obj("_id", app.id, "name", app.name,
                    "serial_id", app.serialId, "version", app.version, "sync", true), "new_registration", created);
        });
        s.route("GET", "/json/devices/{deviceId}/soft_tokens/{appId}/check", r -> {
            Device device = device(r.p("deviceId"));
            String seed = r.p("appId").equals(r.p("deviceId")) ? device.secretSeed : null;
            App app = users.get(device.userId).apps.get(parseLong(r.p("appId")));
            if (app != null) seed = app.secretSeed;
            if (seed == null) throw error(404, "App not found", "60010");
            if (!ApiStub.sha256Hex(seed).equalsIgnoreCase(r.req("sha"))) throw error(401, "Secret key does not match", "60011");
            return ok("Secret key is valid");
        });
        s.route("POST", "/json/devices/{deviceId}/apps/{appId}/report", r -> {
            Device device = device(r.p("deviceId"));
            App app = users.get(device.userId).apps.get(parseLong(r.p("appId")));
            if (app == null) throw error(404, "App not found", "60010");
            if (r.all("reasons[]").isEmpty()) throw error(400, "Missing parameter: reasons[]", "60001");
            reports.put(device.id + "/" + app.serialId, obj("reasons", String.join(",", r.all("reasons[]")), "other_reason", r.opt("other_reason")));
            return ok("Token reported");
        });
        s.route("POST", "/json/devices/{deviceId}/onetouch/enable", r -> {
            Device device = device(r.p("deviceId"));
            String appId = r.req("app_id");
            device.oneTouchApps.add(appId);
            return obj("app_id", appId, "enabled", true);
        });
        s.route("POST", "/json/devices/{deviceId}/onetouch/disable", r -> {
            Device device = device(r.p("deviceId"));
            if (!device.oneTouchApps.remove(r.req("app_id"))) throw error(404, "Push approvals are not enabled for this app", "60012");
            return ok("Push approvals disabled");
        });

        // Approval requests (push authentication), by OneTouch serial id
        s.route("POST", "/json/onetouch/apps/{serialId}/public_key", r -> {
            long serial = serial(r.p("serialId"));
            Device device = device(r.req("device_id"));
            String key = r.req("public_key");
            publicKey(key);
            Long owner = oneTouchAccounts.remove(serial);
            if (owner != null && owner != device.userId) {
                oneTouchAccounts.put(serial, owner);
                throw error(403, "Serial id belongs to another account", "60016");
            }
            oneTouchAccounts.put(serial, device.userId);
            device.publicKeys.put(serial, key);
            return ok("Public key saved");
        });
        s.route("GET", "/json/onetouch/apps/{serialId}/approval_requests", r -> {
            long serial = serial(r.p("serialId"));
            Device device = device(r.req("device_id"));
            List<String> statuses = r.all("status");
            JsonArray list = new JsonArray();
            for (ApprovalRequest a : users.get(device.userId).approvals) {
                expire(a);
                if (a.serialId == serial && (statuses.isEmpty() || statuses.contains(a.status))) list.add(approvalJson(a, r));
            }
            return obj("approval_requests", list);
        });
        s.route("POST", "/json/onetouch/approval_requests/{uuid}/update", r -> {
            long serial = serial(r.req("serial_id"));
            String deviceId = r.req("device_id");
            Device device = device(deviceId);
            String status = r.req("status");
            if (!status.equals("approved") && !status.equals("denied")) throw error(400, "Invalid status: " + status, "60002");
            String key = device.publicKeys.get(serial);
            if (key == null) throw error(401, "No public key for this device", "60129");
            ApprovalRequest a = users.get(device.userId).approvals.stream()
                    .filter(x -> x.uuid.equals(r.p("uuid")) && x.serialId == serial).findFirst()
                    .orElseThrow(() -> error(404, "Approval request not found", "60013"));
            expire(a);
            if (!a.status.equals("pending")) throw error(409, "Approval request is " + a.status, "60014");
            String signature = r.req("signature");
            if (!verifies(key, a.uuid + "|" + status + "|" + r.req("serial_id") + "|" + deviceId, signature)) {
                throw error(401, "Invalid signature", "60008");
            }
            a.status = status;
            a.signature = signature;
            a.unlock = obj("last_unlock_method", r.opt("last_unlock_method"), "last_unlock_date", r.opt("last_unlock_date"),
                    "enabled_unlock_methods", String.join(",", r.all("enabled_unlock_methods[]")));
            return ok("Approval request " + status);
        });

        // Authenticator backups, configuration and assets
        s.route("GET", "/json/users/{id}/authenticator_tokens", r -> {
            User user = user(r.p("id"));
            deviceOf(user, r.req("device_id"));
            JsonArray list = new JsonArray();
            user.authenticatorTokens.values().forEach(list::add);
            return obj("authenticator_tokens", list);
        });
        s.route("POST", "/json/users/{id}/authenticator_tokens/update", r -> {
            User user = user(r.p("id"));
            String id = r.req("token_id");
            JsonObject token = obj("unique_id", id, "name", r.req("name"), "account_type", r.req("account_type"),
                    "encrypted_seed", r.req("encrypted_seed"), "salt", r.req("salt"), "digits", Integer.parseInt(r.req("digits")),
                    "password_timestamp", r.opt("password_timestamp") == null ? null : Long.parseLong(r.opt("password_timestamp")),
                    "original_name", r.opt("original_name"), "issuer", r.opt("issuer"), "logo", r.opt("logo"));
            user.authenticatorTokens.put(id, token);
            return ok("Token saved");
        });
        s.route("POST", "/json/users/{id}/authenticator_tokens/delete", r -> {
            User user = user(r.p("id"));
            if (user.authenticatorTokens.remove(r.req("token_id")) == null) throw error(404, "Token not found", "60015");
            return ok("Token deleted");
        });
        s.route("GET", "/json/authenticator_tokens/config", r -> obj("version", tokenConfigVersion, "tokens", tokenConfig));
        s.route("POST", "/json/users/{id}/assets/generate", r -> {
            user(r.p("id"));
            String logo = r.req("logo").toLowerCase().replaceAll("[^a-z0-9_.-]", "");
            String resolution = r.req("resolution");
            r.req("platform");
            String color = String.format("#%06x", color(logo).getRGB() & 0xffffff);
            String name = r.opt("original_name") != null ? r.opt("original_name") : logo;
            String base = "http://" + r.header("Host") + "/assets/" + logo + "/" + resolution;
            return obj("id", logo, "name", name, "issuer", name, "timer_color", color, "background_color", color,
                    "labels_color", "#ffffff", "labels_shadow_color", "#000000", "token_color", "#ffffff", "circle_color", color,
                    "circle_background_color", "#ffffff", "copy_icon_color", color, "update_after_date", now() + 7 * 24 * 3600,
                    "urls", obj("logo_url", base + "/logo.png", "menu_item_url", base + "/menu_item.png",
                            "menu_item_v2_url", base + "/menu_item_v2.png"));
        });
        s.route("GET", "/assets/{logo}/{resolution}/{image}", r -> {
            Raw raw = new Raw();
            raw.body = image(r.p("logo"), r.p("image"));
            raw.contentType = "image/png";
            String etag = "\"" + ApiStub.sha256Hex(r.p("logo") + "/" + r.p("image")).substring(0, 16) + "\"";
            raw.headers.put("ETag", etag);
            if (etag.equals(r.header("If-None-Match"))) raw.status = 304;
            return raw;
        });

        // Time and analytics
        s.route("GET", "/json/time", r -> obj("time", now() + clockOffset));
        s.route("POST", "/kinesis", r -> {
            String stream = r.header("X-Kinesis-Stream");
            if (stream == null || stream.isEmpty()) throw error(400, "Missing header: X-Kinesis-Stream", "60001");
            kinesisRecords.add(obj("stream", stream, "received_at", now(), "data", new String(r.body, StandardCharsets.UTF_8)));
            return ok("Recorded");
        });
    }

    private String phoneKey(String fullNumber) {
        for (int len = 1; len <= 3 && len < fullNumber.length(); len++) {
            if (CALLING_CODES.contains(fullNumber.substring(0, len))) return fullNumber.substring(0, len) + "-" + fullNumber.substring(len);
        }
        return "";
    }

    private static long parseLong(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private RegistrationRequest registration(User user, String requestId) {
        RegistrationRequest req = registrations.get(requestId);
        if (req == null || req.userId != user.id) throw error(404, "Request not found", "60009");
        return req;
    }

    private Object decide(ApiStub.Req r, boolean approve) {
        User user = user(r.p("id"));
        deviceOf(user, r.req("device_id"));
        RegistrationRequest req = registration(user, r.p("requestId"));
        decide(user, req, approve);
        return ok("Request " + req.status);
    }

    private void decide(User user, RegistrationRequest req, boolean approve) {
        if (!req.status.equals("pending")) throw error(409, "Request is " + req.status, "60014");
        req.status = approve ? "accepted" : "denied";
        if (approve) {
            req.pin = ApiStub.randomDigits(7);
            user.pendingPin = req.pin;
        }
    }

    private static String deviceName(String userAgent) {
        if (userAgent != null && userAgent.contains(";") && userAgent.endsWith(")")) {
            return userAgent.substring(userAgent.lastIndexOf(';') + 1, userAgent.length() - 1).trim();
        }
        return "Android device";
    }

    private static String os(String userAgent) {
        if (userAgent != null && userAgent.contains("(") && userAgent.contains(";")) {
            return userAgent.substring(userAgent.indexOf('(') + 1, userAgent.indexOf(';')).trim();
        }
        return "android";
    }

    private App addApp(User user, String name) {
        App app = new App();
        app.serialId = nextAppSerial++;
        app.id = ApiStub.randomHex(12);
        app.name = name;
        app.secretSeed = ApiStub.randomHex(32);
        user.apps.put(app.serialId, app);
        return app;
    }

    private static JsonObject appJson(App app) {
        return obj("serial_id", app.serialId, "name", app.name, "secret_seed", app.secretSeed, "digits", app.digits,
                "version", app.version, "sync", true, "transactional_otp", app.transactionalOtp);
    }

    private static void expire(ApprovalRequest a) {
        if (a.status.equals("pending") && a.expiresAt < now()) a.status = "expired";
    }

    private static JsonObject approvalJson(ApprovalRequest a, ApiStub.Req r) {
        JsonArray logos = new JsonArray();
        logos.add(obj("res", "default", "url", "http://" + r.header("Host") + "/assets/serial" + a.serialId + "/default/logo.png"));
        return obj("uuid", a.uuid, "serial_id", a.serialId, "status", a.status, "message", a.message, "details", a.details,
                "logos", logos, "expiration_timestamp", a.expiresAt);
    }

    private static long serial(String text) {
        long serial = parseLong(text);
        if (serial < 0) throw error(400, "Invalid serial id: " + text, "60002");
        return serial;
    }

    /** The uploaded key: Base64 of an X.509 RSA public key. */
    private static PublicKey publicKey(String base64) {
        try {
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(base64)));
        } catch (Exception e) {
            throw error(400, "Invalid public key", "60017");
        }
    }

    private static boolean verifies(String publicKey, String content, String base64Signature) {
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(publicKey(publicKey));
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.getDecoder().decode(base64Signature));
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            return false;
        }
    }

    private static Color color(String logo) {
        return Color.getHSBColor((logo.hashCode() & 0xffff) / 65535f, 0.6f, 0.7f);
    }

    /**
     * Every asset is a plain square filled with one color derived from the logo name, 48 pixels
     * wide for menu images and 96 otherwise, not an actual logo picture.
     */
    private static byte[] image(String logo, String name) throws Exception {
        int size = name.startsWith("menu") ? 48 : 96;
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(color(logo));
        g.fillRect(0, 0, size, size);
        g.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        return bytes.toByteArray();
    }

    // ---------------------------------------------------------------- admin commands

    String command(String line) {
        // Console commands do what users, e-mail links or a push sender would do elsewhere, such
        // as approving a device, confirming an e-mail, creating an approval request or shifting
        // the clock.
        String[] words = line.split("\\s+", 3);
        try {
            switch (words[0]) {
                case "approve-push":
                case "deny-push": {
                    User user = user(words[1]);
                    RegistrationRequest last = null;
                    for (RegistrationRequest req : registrations.values()) {
                        if (req.userId == user.id && req.via.equals("push") && req.status.equals("pending")) last = req;
                    }
                    if (last == null) return "no pending push request for user " + user.id;
                    decide(user, last, words[0].equals("approve-push"));
                    return "request " + last.id + " " + last.status;
                }
                case "request": {
                    // An authy id names the user's last OneTouch account (else its first app); a serial id names itself.
                    long id = parseLong(words[1]);
                    User user = users.get(id);
                    Long serial = user == null ? Long.valueOf(id) : null;
                    if (user != null) {
                        for (Map.Entry<Long, Long> e : oneTouchAccounts.entrySet()) if (e.getValue() == user.id) serial = e.getKey();
                        if (serial == null && !user.apps.isEmpty()) serial = user.apps.keySet().iterator().next();
                        if (serial == null) return "error: user " + user.id + " has no OneTouch account";
                    } else {
                        Long owner = oneTouchAccounts.get(id);
                        for (User u : users.values()) if (owner == null && u.apps.containsKey(id)) owner = u.id;
                        if (owner == null) return "error: no user or OneTouch account " + words[1];
                        user = users.get(owner);
                    }
                    ApprovalRequest a = new ApprovalRequest();
                    a.uuid = UUID.randomUUID().toString();
                    a.userId = user.id;
                    a.serialId = serial;
                    a.message = words.length > 2 ? words[2] : "Login request";
                    a.createdAt = now();
                    a.expiresAt = a.createdAt + 24 * 3600;
                    a.details = obj("Account", user.email, "Phone", user.phone(), "Requested at", new java.util.Date(a.createdAt * 1000).toString());
                    user.approvals.add(a);
                    // The data map the messaging host would deliver to the app
                    return obj("type", "onetouch_approval_request", "approval_request_uuid", a.uuid,
                            "serial_id", String.valueOf(a.serialId), "alert", a.message).toString();
                }
                case "requests": {
                    StringBuilder sb = new StringBuilder();
                    for (ApprovalRequest a : user(words[1]).approvals) {
                        expire(a);
                        sb.append(a.uuid).append(" serial=").append(a.serialId).append(' ').append(a.status).append(' ').append(a.message)
                          .append(a.signature == null ? "" : " signature=" + a.signature).append('\n');
                    }
                    return sb.length() == 0 ? "no approval requests" : sb.toString().trim();
                }
                case "app": {
                    App app = addApp(user(words[1]), words.length > 2 ? words[2] : "App");
                    return "app " + app.serialId + " (" + app.name + ") added";
                }
                case "txotp": {
                    // The app's transactional OTP is turned on; a new version makes the next sync send it.
                    for (User u : users.values()) {
                        App app = u.apps.get(parseLong(words[1]));
                        if (app != null) {
                            app.transactionalOtp = true;
                            app.version++;
                            return "app " + app.serialId + " has transactional OTP";
                        }
                    }
                    return "error: no app " + words[1];
                }
                case "enroll-token": {
                    User user = user(words[1]);
                    String name = words.length > 2 ? words[2] : "App";
                    return jwt(obj("purpose", "enroll", "user", user.id, "app", name, "exp", now() + 3600));
                }
                case "config": {
                    String[] parts = line.split("\\s+", 4);
                    tokenConfig.add(obj("type", parts[1], "name", parts.length > 2 ? parts[2] : parts[1],
                            "issuer", parts.length > 3 ? parts[3] : parts[1]));
                    tokenConfigVersion++;
                    return "token config version " + tokenConfigVersion;
                }
                case "clock": {
                    clockOffset = Long.parseLong(words[1]);
                    return "server time " + (now() + clockOffset);
                }
                case "confirm-email": {
                    User user = user(words[1]);
                    if (user.pendingEmail == null) return "no e-mail change for user " + user.id;
                    user.email = user.pendingEmail;
                    user.pendingEmail = null;
                    return "e-mail of user " + user.id + " is now " + user.email;
                }
                case "users": {
                    StringBuilder sb = new StringBuilder();
                    for (User u : users.values()) {
                        sb.append(u.id).append(' ').append(u.phone()).append(' ').append(u.email)
                          .append(" apps=").append(u.apps.size()).append(" backups=").append(u.authenticatorTokens.size()).append(" backup_key=").append(u.backupKey != null).append('\n');
                    }
                    return sb.length() == 0 ? "no users" : sb.toString().trim();
                }
                case "devices": {
                    StringBuilder sb = new StringBuilder();
                    for (Device d : devices.values()) {
                        sb.append(d.id).append(" user=").append(d.userId).append(' ').append(d.name)
                          .append(d.pushToken == null ? "" : " push").append('\n');
                    }
                    return sb.length() == 0 ? "no devices" : sb.toString().trim();
                }
                case "reports": {
                    StringBuilder sb = new StringBuilder();
                    for (Map.Entry<String, JsonObject> e : reports.entrySet()) sb.append(e.getKey()).append(' ').append(e.getValue()).append('\n');
                    return sb.length() == 0 ? "no token reports" : sb.toString().trim();
                }
                case "analytics": {
                    StringBuilder sb = new StringBuilder(kinesisRecords.size() + " analytics records, " + reports.size() + " token reports");
                    for (JsonObject record : kinesisRecords) {
                        sb.append('\n').append(record.get("received_at").getAsLong()).append(' ').append(record.get("data").getAsString());
                    }
                    return sb.toString();
                }
                default:
                    return "commands: approve-push <authyId> | deny-push <authyId> | request <authyId|serialId> <message> | "
                            + "requests <authyId> | app <authyId> <name> | txotp <serialId> | enroll-token <authyId> <appName> | "
                            + "config <type> <name> <issuer> | clock <seconds ahead> | confirm-email <authyId> | users | devices | reports | analytics | quit";
            }
        } catch (ApiStub.Reply | ArrayIndexOutOfBoundsException e) {
            return "error: " + (e instanceof ApiStub.Reply ? e.getMessage() : "missing argument");
        }
    }
}
