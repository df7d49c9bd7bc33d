/*
 * Checks a new backup password in two steps (validity, then equality with the confirmation),
 * stores it in BackupManager, turns backups on, flags the backup key for enrolment, refreshes the
 * password timestamp and sends an analytics event. Re-encryption and upload run in
 * syncAndUploadApps, and onTokensEncrypted is the public step that follows it. That step and the
 * skip button both end in continueToAccount, which opens account creation only when a first
 * account with a payload is being added, and which always closes the screen.
 */
package com.zendetra.authy.activities.authenticator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.otto.Bus;
import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.apps.authenticator.repository.AuthenticatorAppsRepository;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.events.BackupEvent;
import com.zendetra.authy.models.analytics.events.EventFactory;
import com.zendetra.authy.models.analytics.events.EventType;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.scan.entity.OtpAuthPayload;
import com.zendetra.authy.util.IntentHelper;
import com.zendetra.authy.util.PasswordValidator;
import com.zendetra.authy.workers.AppsWorker;

import javax.inject.Inject;
import javax.inject.Named;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Sets the backup password, or changes it: every authenticator account is then encrypted again
 * with the new password and uploaded. Before the first account is added, the user may also go on
 * without backups.
 */
public class ChangeBackupPasswordActivity extends AppCompatActivity {

    /**
     * Extra keys: the two static builders write them, onCreate and continueToAccount read them.
     */
    private static final String EXTRA_ADD_FIRST_ACCOUNT = "extras.add_first_account";
    private static final String EXTRA_FROM_INTENT = "extras.from_intent";
    private static final String EXTRA_BACKUP_MODE = "extras.backup_mode";
    private static final String EXTRA_OTP_AUTH_PAYLOAD = "extras.otp_auth_payload";

    @Inject
    Bus bus;
    @Inject
    PasswordTimestampProvider timeStampStorage;
    @Inject
    TokensCollection tokensCollection;
    @Inject
    BackupManager backupManager;
    @Inject
    AnalyticsController analyticsController;
    @Inject
    LockManager lockManager;
    @Inject
    IntentHelper intentHelper;
    @Inject
    AuthenticatorAppsRepository authenticatorAppsRepository;
    @Inject
    AppsWorker appsWorker;
    @Inject
    @Named("background")
    CoroutineDispatcher backgroundDispatcher;
    @Inject
    @Named("main")
    CoroutineDispatcher mainDispatcher;

    private EditText passwordText;
    private EditText confirmationText;
    /**
     * Copied from the intent in onCreate; addFirstAccount decides both whether the skip button
     * shows and whether continueToAccount opens account creation.
     */
    private boolean addFirstAccount;
    private boolean fromIntent;

    public static Intent getIntent(Context context, boolean addFirstAccount, boolean fromIntent,
                                   BackupEvent.BackupMode backupMode) {
        return new Intent(context, ChangeBackupPasswordActivity.class)
                .putExtra(EXTRA_ADD_FIRST_ACCOUNT, addFirstAccount)
                .putExtra(EXTRA_FROM_INTENT, fromIntent)
                .putExtra(EXTRA_BACKUP_MODE, backupMode);
    }

    /**
     * The account of the payload is added once the password is set or backups are declined.
     */
    public static Intent getIntentToAddFirstAccount(Context context, OtpAuthPayload otpAuthPayload,
                                                    boolean fromIntent) {
        // Always SETTINGS mode with addFirstAccount on; the payload extra is what
        // continueToAccount later turns into the account-creation intent.
        return getIntent(context, true, fromIntent, BackupEvent.BackupMode.SETTINGS)
                .putExtra(EXTRA_OTP_AUTH_PAYLOAD, otpAuthPayload);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injected after super.onCreate; the fields are first used by the click handlers and
        // continueToAccount.
        Authy.getDiComponent(this).inject(this);
        setContentView(R.layout.activity_change_backup_password);

        addFirstAccount = getIntent().getBooleanExtra(EXTRA_ADD_FIRST_ACCOUNT, false);
        fromIntent = getIntent().getBooleanExtra(EXTRA_FROM_INTENT, false);

        passwordText = findViewById(R.id.backup_password);
        confirmationText = findViewById(R.id.backup_password_confirmation);
        findViewById(R.id.backup_password_save).setOnClickListener(v -> onSavePassword());
        View skip = findViewById(R.id.backup_password_skip);
        // GONE hides the skip option unless a first account is being added.
        skip.setVisibility(addFirstAccount ? View.VISIBLE : View.GONE);
        skip.setOnClickListener(v -> onSkipBackups());
    }

    private void onSavePassword() {
        String password = passwordText.getText().toString();
        // Checked before the confirmation, so a password that fails validation shows its error on
        // the first field only.
        if (!PasswordValidator.isBackupsPasswordValid(password)) {
            passwordText.setError(getString(R.string.backups_password_invalid,
                    PasswordValidator.MIN_BACKUPS_PASSWORD_LENGTH));
            return;
        }
        // Exact, case-sensitive comparison of the two fields.
        if (!password.equals(confirmationText.getText().toString())) {
            confirmationText.setError(getString(R.string.backups_password_mismatch));
            return;
        }

        // The password and both flags are set before the re-encryption below starts, which uses
        // the new password.
        backupManager.setPassword(password);
        backupManager.setEnabled(true);
        // The new key is sent to the server by the next enrolment.
        backupManager.changeBackupKeyEnrollment(true);
        // Refreshed only on a saved password; skipping does not touch it.
        timeStampStorage.refreshTimestamp();

        BackupEvent event = (BackupEvent) EventFactory.createEvent(EventType.BACKUPS_CHANGE_PASSWORD);
        // The mode may be absent from the intent; the event then keeps whatever mode it was
        // created with.
        BackupEvent.BackupMode mode =
                (BackupEvent.BackupMode) getIntent().getSerializableExtra(EXTRA_BACKUP_MODE);
        if (mode != null) {
            event.setBackupMode(mode);
        }
        analyticsController.sendBackupEvent(event);

        // The accounts are encrypted again with the new password, then onTokensEncrypted runs.
        ChangeBackupPasswordActivityExtensionsKt.syncAndUploadApps(this);
    }

    private void onSkipBackups() {
        // Skipping turns backups off and leaves any stored password as it is.
        backupManager.setEnabled(false);
        continueToAccount();
    }

    /**
     * Shows the confirmation toast, then leaves the same way as skipping.
     */
    public void onTokensEncrypted() {
        Toast.makeText(this, R.string.setup_backups_password__password_changed, Toast.LENGTH_LONG).show();
        continueToAccount();
    }

    private void continueToAccount() {
        if (addFirstAccount) {
            // A missing payload, or a null intent from IntentHelper, opens nothing but still
            // reaches finish.
            OtpAuthPayload payload = getIntent().getParcelableExtra(EXTRA_OTP_AUTH_PAYLOAD);
            Intent intent = payload == null ? null
                    : intentHelper.getCreateAuthenticatorTokenActivity(this, payload, fromIntent);
            if (intent != null) {
                startActivity(intent);
            }
        }
        // Runs on every path, so the screen never stays open after saving or skipping.
        finish();
    }
}
