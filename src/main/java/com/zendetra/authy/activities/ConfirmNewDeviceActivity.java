/*
 * Drives the approval of another device's registration: onCreate injects the dependencies, binds
 * the layout, then either shows the request carried in the intent or fetches the pending requests
 * from DevicesApi. The request field is always set before answer can read it, either from the
 * intent or from the fetch, with the buttons kept off until then. answer turns the buttons off
 * while the approve or deny call runs and turns them on again only if it fails. A successful
 * answer, or an empty fetch result, closes the screen; every network failure goes to the one
 * NetworkErrorDialog, which onPause dismisses.
 */
package com.zendetra.authy.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zendetra.authy.Authy;
import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.databinding.ActivityConfirmNewDeviceBinding;
import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.events.EventFactory;
import com.zendetra.authy.models.analytics.events.EventType;
import com.zendetra.authy.models.analytics.events.MultiDeviceEvent;
import com.zendetra.authy.models.data.NewDeviceRequest;
import com.zendetra.authy.models.data.NewDeviceRequestsResponse;
import com.zendetra.authy.ui.dialogs.NetworkErrorDialog;

import javax.inject.Inject;

import retrofit2.Call;

/**
 * Asks the user to approve or deny another device's registration. Opened with the request as
 * EXTRA_REQUEST, or without it, when the first pending request of the user is fetched; with none
 * pending the screen closes.
 */
public class ConfirmNewDeviceActivity extends AppCompatActivity {
    /**
     * Key of the Serializable NewDeviceRequest extra; getIntent writes it and onCreate reads it.
     */
    public static final String EXTRA_REQUEST = "extras.new_device_request";

    /**
     * The Dagger members injector writes these three fields during onCreate.
     */
    @Inject UserIdProvider userIdStorage;
    @Inject DevicesApi devicesApi;
    @Inject AnalyticsController analyticsController;

    private ActivityConfirmNewDeviceBinding binding;
    private NetworkErrorDialog dialogError;
    /**
     * The request shown and answered; it comes from the intent or from the first fetched entry,
     * and stays null until one is known.
     */
    private NewDeviceRequest request;

    /**
     * An intent built here carries the request, so onCreate skips the fetch.
     */
    public static Intent getIntent(Context context, NewDeviceRequest request) {
        Intent intent = new Intent(context, ConfirmNewDeviceActivity.class);
        intent.putExtra(EXTRA_REQUEST, request);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before anything below uses userIdStorage, devicesApi or
        // analyticsController.
        Authy.getDiComponent(this).inject(this);
        binding = ActivityConfirmNewDeviceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        dialogError = new NetworkErrorDialog(this);

        binding.buttonAcceptDevice.setOnClickListener(v -> answer(true));
        binding.buttonRejectDevice.setOnClickListener(v -> answer(false));

        // A missing extra gives null, which sends the screen down the fetch path.
        request = (NewDeviceRequest) getIntent().getSerializableExtra(EXTRA_REQUEST);
        if (request != null) {
            showRequest(request);
        } else {
            fetchPendingRequest();
        }
        // Sent once per creation, whichever path supplies the request.
        analyticsController.sendMultiDeviceEvent((MultiDeviceEvent) EventFactory.createEvent(EventType.MULTI_DEVICE_NEW_DEVICE_REQUEST));
    }

    @Override
    protected void onPause() {
        super.onPause();
        dialogError.dismiss();
    }

    private void fetchPendingRequest() {
        // The buttons stay off until showRequest runs, so answer cannot run before request is set.
        setButtonsEnabled(false);
        devicesApi.getNewDeviceRequests(userIdStorage.getId(), MasterApp.getDeviceId()).enqueue(new DefaultCallback<NewDeviceRequestsResponse>() {
            @Override
            public void onSuccess(NewDeviceRequestsResponse response) {
                // A null list and an empty list both mean nothing is pending, and the screen
                // closes without showing anything.
                if (response.getRequests() == null || response.getRequests().isEmpty()) {
                    finish();
                    return;
                }
                // Only the first pending request is shown; the others in the list are not used
                // here.
                request = response.getRequests().get(0);
                showRequest(request);
            }

            @Override
            public void onFail(Throwable error) {
                dialogError.show(error);
            }
        });
    }

    /**
     * The parameter shadows the field; both callers pass the object they have just stored in it.
     */
    private void showRequest(NewDeviceRequest request) {
        binding.txtDeviceName.setText(request.getDeviceName());
        binding.txtOperatingSystem.setText(request.getOs());
        binding.txtIpAddress.setText(request.getIp());
        setButtonsEnabled(true);
    }

    private void answer(boolean approve) {
        // Turned off during the call so a second tap cannot send a second answer.
        setButtonsEnabled(false);
        String userId = userIdStorage.getId();
        String deviceId = MasterApp.getDeviceId();
        // Both calls take the same user id, request id and this device's id; only the endpoint
        // differs.
        Call<Void> call = approve
                ? devicesApi.approveNewDevice(userId, request.getRequestId(), deviceId)
                : devicesApi.denyNewDevice(userId, request.getRequestId(), deviceId);
        call.enqueue(new DefaultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                finish();
            }

            @Override
            public void onFail(Throwable error) {
                // Turned on again after a failure so the user can retry either answer.
                setButtonsEnabled(true);
                dialogError.show(error);
            }
        });
    }

    private void setButtonsEnabled(boolean enabled) {
        binding.buttonAcceptDevice.setEnabled(enabled);
        binding.buttonRejectDevice.setEnabled(enabled);
    }
}
