// Stand-in for the outside phone-verification SDK (not served by any registry). The SDK's own
// verification server can't be had: this one sends each step to the server named by the system
// property "verification.url", else "authy.api.url" (the API stand-in on this machine), and
// broadcasts the outcome with the action "com.twilio.verification.current_status", as the SDK does.
//   POST {url}/verification/start  jwt, via   -> 2xx: STARTED (the server sends the code)
//   POST {url}/verification/check  jwt, pin   -> 2xx {"verification_token": "..."}: SUCCESS
// Any other answer is an ERROR with the reply's {"error_code": n, "message": "..."}; a PIN refused
// with 401 is reported with the SDK's invalid-PIN code, -106.
package com.twilio.verification;

import android.content.Context;
import android.content.Intent;

import com.twilio.verification.external.VerificationException;
import com.twilio.verification.external.VerificationStatus;
import com.twilio.verification.external.Via;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TwilioVerification {

    public static final String ACTION_STATUS = "com.twilio.verification.current_status";
    private static final String EXTRA_STATUS = "com.twilio.verification.status";
    private static final String URL_PROPERTY = "verification.url";
    private static final String API_URL_PROPERTY = "authy.api.url";
    private static final int INVALID_PIN = -106;

    private final Context context;
    private final Executor executor = Executors.newSingleThreadExecutor();
    private volatile String jwt;

    public TwilioVerification(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static VerificationStatus getVerificationStatus(Intent intent) {
        return (VerificationStatus) intent.getSerializableExtra(EXTRA_STATUS);
    }

    public void startVerification(String jwt, Via via) {
        this.jwt = jwt;
        executor.execute(() -> {
            try {
                post("/verification/start", "jwt=" + encode(jwt) + "&via=" + encode(via.name()));
                broadcast(new VerificationStatus(VerificationStatus.State.STARTED, null, null));
            } catch (VerificationException e) {
                broadcast(new VerificationStatus(VerificationStatus.State.ERROR, null, e));
            }
        });
    }

    public void checkVerificationPin(String pin) {
        executor.execute(() -> {
            try {
                JSONObject reply = post("/verification/check", "jwt=" + encode(jwt) + "&pin=" + encode(pin));
                broadcast(new VerificationStatus(VerificationStatus.State.SUCCESS,
                        reply.optString("verification_token", null), null));
            } catch (VerificationException e) {
                broadcast(new VerificationStatus(VerificationStatus.State.ERROR, null, e));
            }
        });
    }

    private void broadcast(VerificationStatus status) {
        Intent intent = new Intent(ACTION_STATUS).setPackage(context.getPackageName());
        intent.putExtra(EXTRA_STATUS, status);
        context.sendBroadcast(intent);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject post(String path, String form) throws VerificationException {
        String base = System.getProperty(URL_PROPERTY, System.getProperty(API_URL_PROPERTY));
        if (base == null) {
            throw new VerificationException(-1, "No verification server set (" + URL_PROPERTY + ")");
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            String text = read(in);
            JSONObject reply = text.isEmpty() ? new JSONObject() : new JSONObject(text);
            if (code / 100 != 2) {
                throw new VerificationException(code == 401 && path.endsWith("/check")
                        ? INVALID_PIN : reply.optInt("error_code", code),
                        reply.optString("message", text));
            }
            return reply;
        } catch (VerificationException e) {
            throw e;
        } catch (Exception e) {
            throw new VerificationException(-1, String.valueOf(e.getMessage()));
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        if (in == null) {
            return "";
        }
        try (InputStream input = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = input.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        }
    }
}
