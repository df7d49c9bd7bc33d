package com.zendetra.onetouch;

import android.content.Context;
import android.util.Base64;

import com.zendetra.authy.BuildConfig;
import com.zendetra.onetouch.models.ApprovalRequest;
import com.zendetra.onetouch.models.ApprovalRequestStatusOption;
import com.zendetra.onetouch.models.DefaultApprovalRequest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Client of the approval requests service: lists the requests of an account, sends the signed
 * answer to one, and registers an account's public key. Calls are blocking; run them off the main
 * thread.
 *
 * An answer is signed with SHA256withRSA over {@link #getSignedContent} with the account's
 * private key; the server checks it with the public key registered for that account.
 */
public class OneTouch {

    public static final String SIGNATURE_ALGORITHM = "SHA256withRSA";

    private final Context context;
    private final OkHttpClient client;
    private final HttpUrl baseUrl;
    private final Gson gson = new Gson();

    /**
     * Talks to the app's API server: BuildConfig.API_URL, or the URL the system property
     * "authy.api.url" names (the same setting as the app's other API calls).
     */
    public OneTouch(Context context, OkHttpClient client) {
        this(context, client, System.getProperty("authy.api.url", BuildConfig.API_URL));
    }

    public OneTouch(Context context, OkHttpClient client, String baseUrl) {
        this.context = context;
        this.client = client;
        this.baseUrl = HttpUrl.get(baseUrl);
    }

    /**
     * GET /json/onetouch/apps/{serial_id}/approval_requests?device_id=..&status=..(repeated; none
     * for every status). Answer: {"approval_requests": [ {uuid, serial_id, message, status,
     * details, logos, expiration_timestamp}, ... ]}.
     */
    public List<ApprovalRequest> getApprovalRequests(Long serialId, String deviceId,
                                                     List<ApprovalRequestStatusOption> statuses) throws OneTouchException {
        HttpUrl.Builder url = baseUrl.newBuilder()
                .addPathSegments("json/onetouch/apps")
                .addPathSegment(String.valueOf(serialId))
                .addPathSegment("approval_requests")
                .addQueryParameter("device_id", deviceId);
        if (statuses != null) {
            for (ApprovalRequestStatusOption option : statuses) {
                if (option.getStatus() != null) {
                    url.addQueryParameter("status", option.getStatus().name());
                }
            }
        }
        String body = execute(new Request.Builder().url(url.build()).get().build());
        try {
            ApprovalRequestsResponse response = gson.fromJson(body, ApprovalRequestsResponse.class);
            List<ApprovalRequest> requests = new ArrayList<>();
            if (response != null && response.approvalRequests != null) {
                requests.addAll(Arrays.asList(response.approvalRequests));
            }
            return requests;
        } catch (JsonParseException e) {
            throw new OneTouchException("Invalid approval requests answer", (String) null);
        }
    }

    /**
     * POST /json/onetouch/approval_requests/{uuid}/update with the form fields serial_id,
     * device_id, status (approved or denied), enabled_unlock_methods[], last_unlock_method,
     * last_unlock_date and signature (Base64 of the signature over getSignedContent).
     */
    public void updateApprovalRequest(ApprovalRequest request, ApprovalRequest.Status status, String deviceId,
                                      KeyPair keyPair, List<String> enabledUnlockMethods,
                                      String lastUnlockMethod, long lastUnlockDate) throws OneTouchException {
        if (keyPair == null) {
            throw new OneTouchException("No key pair for the account", (String) null);
        }
        String content = getSignedContent(request.getUuid(), status, request.getSerialId(), deviceId);
        FormBody.Builder form = new FormBody.Builder()
                .add("serial_id", String.valueOf(request.getSerialId()))
                .add("device_id", deviceId)
                .add("status", status.name())
                .add("last_unlock_method", lastUnlockMethod)
                .add("last_unlock_date", String.valueOf(lastUnlockDate))
                .add("signature", sign(keyPair.getPrivate(), content));
        if (enabledUnlockMethods != null) {
            for (String method : enabledUnlockMethods) {
                form.add("enabled_unlock_methods[]", method);
            }
        }
        HttpUrl url = baseUrl.newBuilder()
                .addPathSegments("json/onetouch/approval_requests")
                .addPathSegment(request.getUuid())
                .addPathSegment("update")
                .build();
        execute(new Request.Builder().url(url).post(form.build()).build());
    }

    /**
     * POST /json/onetouch/apps/{serial_id}/public_key with the form fields device_id and
     * public_key (Base64 of the X.509 encoding).
     */
    public void registerPublicKey(Long serialId, String deviceId, PublicKey publicKey) throws OneTouchException {
        HttpUrl url = baseUrl.newBuilder()
                .addPathSegments("json/onetouch/apps")
                .addPathSegment(String.valueOf(serialId))
                .addPathSegment("public_key")
                .build();
        FormBody form = new FormBody.Builder()
                .add("device_id", deviceId)
                .add("public_key", Base64.encodeToString(publicKey.getEncoded(), Base64.NO_WRAP))
                .build();
        execute(new Request.Builder().url(url).post(form).build());
    }

    /**
     * The text an answer's signature covers: "uuid|status|serial_id|device_id".
     */
    public static String getSignedContent(String uuid, ApprovalRequest.Status status, Long serialId, String deviceId) {
        return uuid + "|" + status.name() + "|" + serialId + "|" + deviceId;
    }

    static String sign(PrivateKey privateKey, String content) throws OneTouchException {
        try {
            Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
            signature.initSign(privateKey);
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new OneTouchException("Unable to sign the answer", (String) null);
        }
    }

    /**
     * Returns the body of a 2xx answer. Other answers throw with the "error_code" of their JSON
     * body; no answer at all throws a connection error.
     */
    private String execute(Request request) throws OneTouchException {
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            String text = body != null ? body.string() : "";
            if (response.isSuccessful()) {
                return text;
            }
            String errorCode = null;
            String message = "HTTP " + response.code();
            try {
                JsonObject json = gson.fromJson(text, JsonObject.class);
                if (json != null && json.has("error_code")) {
                    errorCode = json.get("error_code").getAsString();
                }
                if (json != null && json.has("message")) {
                    message = json.get("message").getAsString();
                }
            } catch (RuntimeException e) {
                // Not a JSON body: the error keeps the HTTP status as its message
            }
            throw new OneTouchException(message, errorCode);
        } catch (IOException e) {
            throw new OneTouchException("Connection error", e);
        }
    }

    private static class ApprovalRequestsResponse {
        @SerializedName("approval_requests")
        DefaultApprovalRequest[] approvalRequests;
    }
}
