/*
 * Final step of a phone change: the user asks for a PIN by SMS or by voice call, then enters it to
 * confirm the new number. The text-me and call-me buttons both call requestPin with a different
 * channel string and share one callback, which shows the server's message in a success dialog. The
 * complete button sends the entered PIN to confirmChangePhone; on success it records an analytics
 * event and navigates up to SettingsActivity. Every request first shows the progress indicator,
 * and every callback path hides it through enableAll, with failures sent to onRequestFail's
 * network error dialog.
 */
package com.zendetra.authy.activities.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NavUtils;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.activities.BaseActivity;
import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.events.EventFactory;
import com.zendetra.authy.models.analytics.events.EventType;
import com.zendetra.authy.models.analytics.events.UserAccountEvent;
import com.zendetra.authy.models.data.ServerMessage;
import com.zendetra.authy.ui.ProgressHandler;
import com.zendetra.authy.ui.dialogs.NetworkErrorDialog;
import com.zendetra.authy.ui.progress.MaterialProgressHandler;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.DialogHelper;
import com.zendetra.authy.util.Logger;

import javax.inject.Inject;

import retrofit2.Callback;

public class ConfirmChangePhoneActivity extends BaseActivity {

    private ProgressHandler progressHandler;
    private NetworkErrorDialog dialogServerError;
    private AlertDialog dialogServerOk;

    @Inject AnalyticsController analyticsController;
    @Inject AccountApi usersApi;
    @Inject UserIdProvider userIdStorage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Here injection runs before setTitle and super.onCreate, so the injected fields are set
        // before any base-class setup.
        Authy.getDiComponent(this).inject(this);
        setTitle(R.string.confirm_change_phone_title);
        super.onCreate(savedInstanceState);
        progressHandler = new MaterialProgressHandler(this);
        dialogServerError = new NetworkErrorDialog(this);
        // The success dialog is created once with an empty message; the PIN callback sets the
        // server's message before each show.
        dialogServerOk = DialogHelper.getSimpleDialog(R.string.dialogs_success, "", this);
        setContentView(R.layout.account_info_confirm_change_phone);
        getSupportActionBar().setLogo(R.drawable.ic_authy_color_logo_circle);
        findViewById(R.id.textme_button).setOnClickListener(this::onTextMeButtonClick);
        findViewById(R.id.callme_button).setOnClickListener(this::onCallMeButtonClick);
        findViewById(R.id.complete_registration_button).setOnClickListener(this::verifyPin);
    }

    @Override
    protected void onPause() {
        super.onPause();
        dialogServerError.dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityHelper.setApplicationContext(getApplication());
    }

    public void verifyPin(View view) {
        Logger.log("Verify Pin Button");
        // Progress is shown before the length check, so the short-PIN branch has to hide it again
        // itself.
        setProgressBarEnabled(true);

        TextView pinView = (TextView) findViewById(R.id.pin);
        // The PIN needs more than 2 characters: "12" gets a toast and no request, while "123" is
        // sent to the server for checking.
        if (pinView.getText().toString().length() > 2) {
            usersApi.confirmChangePhone(userIdStorage.getId(), pinView.getText().toString()).enqueue(getOnConfirmChangePhoneListener());
        } else {
            setProgressBarEnabled(false);
            Toast.makeText(this, R.string.error___pin_too_short, Toast.LENGTH_SHORT).show();
        }
    }

    public void onTextMeButtonClick(View view) {
        Logger.log("Text Me Button");
        setProgressBarEnabled(true);
        // The second argument picks the delivery channel: "sms" here and "call" for the call-me
        // button.
        usersApi.requestPin(userIdStorage.getId(), "sms").enqueue(getSmsPinCallback());
    }


    public void onCallMeButtonClick(View view) {
        Logger.log("Call Me Button");
        setProgressBarEnabled(true);
        // Both channels return a ServerMessage, so the SMS callback handles the voice call result
        // too.
        usersApi.requestPin(userIdStorage.getId(), "call").enqueue(getSmsPinCallback());
    }

    private Callback<Void> getOnConfirmChangePhoneListener() {
        return new DefaultCallback<Void>() {
            @Override
            public void onSuccess(Void response) {
                enableAll();
                // The cast assumes EventFactory returns a UserAccountEvent for this type; any
                // other class would throw ClassCastException.
                UserAccountEvent event = (UserAccountEvent) EventFactory.createEvent(EventType.USER_ACCOUNT_CHANGE_CELLPHONE_STARTED);
                analyticsController.sendUserAccountEvent(event);
                Intent upIntent = new Intent(getApplicationContext(), SettingsActivity.class);
                // Navigating up to SettingsActivity, rather than just finishing, keeps the user
                // from landing back on ChangePhoneActivity, which goToNextStep left on the stack.
                NavUtils.navigateUpTo(ConfirmChangePhoneActivity.this, upIntent);
            }

            @Override
            public void onFail(Throwable error) {
                onRequestFail(error);
            }
        };
    }

    private Callback<ServerMessage> getSmsPinCallback() {
        return new DefaultCallback<ServerMessage>() {
            @Override
            public void onSuccess(ServerMessage response) {
                enableAll();
                // The placeholder empty message is replaced with the server's text, so the dialog
                // shows whatever the server reports for this request.
                dialogServerOk.setMessage(response.getMessage());
                dialogServerOk.show();
            }

            @Override
            public void onFail(Throwable error) {
                onRequestFail(error);
            }
        };
    }

    /**
     * Shared failure path for all three requests: hides progress, then shows the error through the
     * network error dialog.
     */
    private void onRequestFail(Throwable error) {
        enableAll();
        dialogServerError.show(error);
    }

    private void setProgressBarEnabled(boolean enable) {
        progressHandler.setVisibility(enable);
    }

    private void enableAll() {
        setProgressBarEnabled(false);
        setProgressBarEnabled(false);
        setProgressBarEnabled(false);
    }
}
