/*
 * Shows the account's stored email and sends a request to change it to a newly typed address.
 * onCreate injects dependencies, binds the views, fills in the current address from local user
 * info, and wires both the change button and the keyboard Done action to requestChangeEmail. That
 * method validates the new address, shows progress and enqueues the API call. The callback hides
 * progress, then either shows a toast, records an analytics event and closes the screen, or shows
 * a network error dialog, which onPause dismisses.
 */
package com.zendetra.authy.activities.settings;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.zendetra.authy.storage.UserInfoStorage;
import com.zendetra.authy.ui.ProgressHandler;
import com.zendetra.authy.ui.dialogs.NetworkErrorDialog;
import com.zendetra.authy.ui.progress.ProgressHandlerFactory;
import com.zendetra.authy.util.EmailHelper;
import com.zendetra.authy.util.KeyboardHelper;

import javax.inject.Inject;

import retrofit2.Callback;

public class ChangeEmailActivity extends BaseActivity implements TextView.OnEditorActionListener {

    private ProgressHandler progressHandler;
    private NetworkErrorDialog dialogError;
    private UserInfoStorage userInfoStorage;

    @Inject AnalyticsController analyticsController;
    @Inject AccountApi usersApi;
    @Inject UserIdProvider userIdStorage;

    @BindView(R.id.currentEmail) TextView currentEmail;
    @BindView(R.id.newEmail) TextView newEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle(R.string.change_email_title);
        // Injection runs before super.onCreate so the injected fields are already set when the
        // base class's setup runs.
        Authy.getDiComponent(this).inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_info_change_email);
        // Binding must follow setContentView; until then the @BindView fields are null, and the
        // listener registration on the next line would throw.
        ButterKnife.bind(this);
        newEmail.setOnEditorActionListener(this);
        progressHandler = ProgressHandlerFactory.getDefault(this);
        dialogError = new NetworkErrorDialog(this);
        userInfoStorage = new UserInfoStorage(this);
        loadCurrentEmail();
        // The button passes its view and the Done action passes null; requestChangeEmail ignores
        // the argument, so both behave the same.
        findViewById(R.id.changeEmailButton).setOnClickListener(this::requestChangeEmail);
    }

    @Override
    protected void onPause () {
        super.onPause();
        dialogError.dismiss();
    }

    @Override
    public boolean onEditorAction(TextView text, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            KeyboardHelper.hideKeyboard(this);
            requestChangeEmail(null);
            return true;
        }
        return false;
    }

    public void onCancelButtonClicked(View view) {
        finish();
    }

    public void requestChangeEmail(View view) {
        // On a rejected address nothing is sent and progress is never shown, so no callback has to
        // hide it.
        if(!EmailHelper.validateEmail(this, newEmail.getText().toString())) {
            return;
        }

        setProgressBarEnabled(true);
        // The new address is read from the field again here, so it is the same text that just
        // passed validation.
        usersApi.changeEmailRequest(userIdStorage.getId(), newEmail.getText().toString()).enqueue(getChangeEmailCallback());
    }

    private Callback<Void> getChangeEmailCallback() {
        return new DefaultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                setProgressBarEnabled(false);
                Toast.makeText(ChangeEmailActivity.this, getString(R.string.change_email_msg_please_approve_request), Toast.LENGTH_LONG).show();
                sendUserAccountEvent(EventType.USER_ACCOUNT_CHANGE_EMAIL_STARTED);
                // The screen closes only on success; on failure it stays open with the typed
                // address so the user can retry.
                finish();
            }

            @Override
            public void onFail(Throwable error) {
                setProgressBarEnabled(false);
                dialogError.show(error);
            }
        };
    }

    private void loadCurrentEmail() {
        // The current address comes from locally stored user info, not from the server.
        String email = userInfoStorage.load().getEmail();
        currentEmail.setText(email);
    }

    private void setProgressBarEnabled(boolean enable) {
        progressHandler.setVisibility(enable);
    }

    private void sendUserAccountEvent(EventType eventType) {
        // The cast relies on EventFactory returning a UserAccountEvent for this event type; any
        // other event class would throw ClassCastException.
        UserAccountEvent event = (UserAccountEvent) EventFactory.createEvent(eventType);
        analyticsController.sendUserAccountEvent(event);
    }
}
