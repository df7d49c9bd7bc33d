/*
 * Shows the settings screen's list of accounts and the backup switch, and routes user actions on
 * them to the token collection, the backup manager and other screens. onCreateView injects
 * dependencies, binds views and builds the list adapter and both dialogs. onResume subscribes to
 * the event bus, redraws the backup state and refreshes the list, and onPause unsubscribes, so the
 * @Subscribe methods only run while the fragment is resumed. Turning backups on or off goes
 * through toggleBackups and setBackupsState; an expired password timestamp opens a dialog whose
 * outcome comes back through onPasswordEntered or onDialogCancelled.
 */
package com.zendetra.authy.activities.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.activities.TokensActivity;
import com.zendetra.authy.activities.authenticator.ChangeBackupPasswordActivity;
import com.zendetra.authy.api.NetworkHelper;
import com.zendetra.authy.apps.authenticator.decrypt.view.DecryptAccountsActivity;
import com.zendetra.authy.apps.config.loader.ConfigLoader;
import com.zendetra.authy.feature_flags.entity.FeatureFlag;
import com.zendetra.authy.feature_flags.repository.FeatureFlagRepository;
import com.zendetra.authy.models.AuthenticatorToken;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.events.AccountEvent;
import com.zendetra.authy.models.analytics.events.AddAccountEvent;
import com.zendetra.authy.models.analytics.events.BackupEvent;
import com.zendetra.authy.models.analytics.events.EventFactory;
import com.zendetra.authy.models.analytics.events.EventType;
import com.zendetra.authy.models.data.sync.AuthyToken;
import com.zendetra.authy.models.data.sync.SyncPassword;
import com.zendetra.authy.models.push.FetchApprovalRequestsFinishedEvent;
import com.zendetra.authy.models.tokens.AbstractToken;
import com.zendetra.authy.models.tokens.Token;
import com.zendetra.authy.models.tokens.TokenType;
import com.zendetra.authy.models.tokens.TokenUploadedEvent;
import com.zendetra.authy.models.tokens.TokenUploadingEvent;
import com.zendetra.authy.models.tokens.TokenUploadingFailedEvent;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.models.tokens.TokensModifiedEvent;
import com.zendetra.authy.report_token.view.ReportTokenActivity;
import com.zendetra.authy.storage.SyncPasswordStorage;
import com.zendetra.authy.ui.adapters.TokensAdapter;
import com.zendetra.authy.ui.common.RecyclerViewEmptySupport;
import com.zendetra.authy.ui.dialogs.DialogDeleteToken;
import com.zendetra.authy.ui.dialogs.PasswordTimestampExpiredDialog;
import com.zendetra.authy.ui.snackbar.TwilioSnackbar;
import com.zendetra.authy.ui.snackbar.TwilioSnackbarOption;
import com.zendetra.authy.util.BackupKeyEnrollment;
import com.zendetra.authy.util.IntentHelper;
import com.zendetra.authy.util.Log;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * Acts as the listener for the expired-password dialog, the delete-confirmation dialog and the
 * list adapter, so those objects call back into this fragment instead of holding the logic
 * themselves.
 */
public class AccountsFragment extends Fragment implements PasswordTimestampExpiredDialog.OnPasswordEnteredListener,
        DialogDeleteToken.OnDialogClicked, TokensAdapter.TokensAdapterCallback {

    /**
     * Created once per onCreateView; toggleBackups hands it the stored sync password before each
     * show.
     */
    private PasswordTimestampExpiredDialog dialogPasswordTimestampExpired;
    private TokensAdapter tokensAdapter;
    private DialogDeleteToken dialogDeleteToken;

    /**
     * All injected fields are package-private and are filled at the top of onCreateView, before
     * the adapter, dialogs or click handlers use them.
     */
    @Inject
    FeatureFlagRepository featureFlagRepository;
    @Inject
    Bus bus;
    @Inject
    TokensCollection tokensCollection;
    @Inject
    PasswordTimestampProvider timeStampStorage;
    @Inject
    BackupManager backupManager;
    @Inject
    SyncPasswordStorage syncPasswordStorage;
    @Inject
    OTBridge otBridge;
    @Inject
    AnalyticsController analyticsController;
    @Inject
    IntentHelper intentHelper;
    @Inject
    ConfigLoader configLoader;
    @Inject
    BackupKeyEnrollment backupKeyEnrollment;

    /**
     * Visible only while backups are on; renderBackupsState sets its visibility together with the
     * switch.
     */
    @BindView(R.id.backup_change_password_section)
    View changePasswordRow;
    @BindView(R.id.btnToggleBackups)
    SwitchCompat onOffButton;
    @BindView(R.id.btnAddAccount)
    View btnAddAccount;
    @BindView(R.id.listViewTokens)
    RecyclerViewEmptySupport tokensList;
    /**
     * getEmptyView adds the empty-state text to this container, and the cast of layout params
     * there needs it to be a RelativeLayout.
     */
    @BindView(R.id.listContainer)
    RelativeLayout listContainer;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.tab_accounts, container, false);

        // Injection must come before the adapter below, which receives otBridge, configLoader and
        // intentHelper; binding fills the view fields used in the next lines.
        Authy.getDiComponent(getActivity()).inject(this);
        ButterKnife.bind(this, view);

        tokensList.setLayoutManager(new LinearLayoutManager(getActivity()));
        tokensAdapter = new TokensAdapter(getActivity(), otBridge, configLoader, intentHelper, this);
        tokensList.setAdapter(tokensAdapter);

        tokensList.setEmptyView(getEmptyView());

        // Both dialogs keep this fragment as their listener, so their results arrive in
        // onPasswordEntered, onDialogCancelled and onDelete.
        dialogPasswordTimestampExpired = new PasswordTimestampExpiredDialog(getActivity(), this);

        dialogDeleteToken = new DialogDeleteToken(getActivity(), this);

        onOffButton.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // isPressed is true only for a user touch. renderBackupsState also fires this listener
            // through setChecked, and without the check every redraw would restart the backup
            // flow.
            if (compoundButton.isPressed()) {
                toggleBackups(onOffButton);
            }
        });

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used when starting the report screen in onMenuItemSelection; on
        // success its result intent carries the message shown in the snackbar.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            TwilioSnackbar.Companion.make(getActivity().getWindow().getDecorView().getRootView(),
                    data.getStringExtra("extras.report_token_message"),
                    0,
                    TwilioSnackbarOption.SUCCESS
            ).show();
        }
    }


    /**
     * Builds the text shown when the list has no accounts. The view is added to listContainer
     * first so getLayoutParams returns RelativeLayout params; a TextView not yet added has none,
     * and addRule would fail on null. It starts GONE and is handed to the list in onCreateView.
     */
    private View getEmptyView() {
        TextView view = new TextView(getActivity());
        listContainer.addView(view);
        view.setText(R.string.no_tokens___title);
        view.setGravity(Gravity.CENTER);

        //Get the layout params and apply them to the new empty text view
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        view.setLayoutParams(layoutParams);

        view.setTextColor(ContextCompat.getColor(getContext(), R.color.default_text_view));

        view.setVisibility(View.GONE);

        return view;
    }

    /**
     * Picks the popup menu from the token's class and state. A hidden AuthyToken or an
     * AuthenticatorToken marked for deletion gets the restore menu; otherwise the class-specific
     * menu is used, with the report item hidden while its feature flag is off. Tokens of any other
     * class get no items inflated.
     */
    public void onItemMenuClicked(Token token, View view) {
        final PopupMenu popup = new PopupMenu(getContext(), view);
        if (token instanceof AuthyToken) {
            if (token.isHidden()) {
                popup.getMenuInflater().inflate(R.menu.restore_token_settings_menu, popup.getMenu());
            } else {
                popup.getMenuInflater().inflate(R.menu.authy_token_visible_settings_menu, popup.getMenu());
                if (!featureFlagRepository.isFeatureEnabled(FeatureFlag.REPORT_AUTHY_APPS)) {
                    popup.getMenu().findItem(R.id.report_token).setVisible(false);
                }
            }
        } else if (token instanceof AuthenticatorToken) {
            if (token.isMarkedForDeletion()) {
                popup.getMenuInflater().inflate(R.menu.restore_token_settings_menu, popup.getMenu());
            } else {
                popup.getMenuInflater().inflate(R.menu.authenticator_token_active_settings_menu, popup.getMenu());
                final Context context = getContext();
                if (context != null) {
                    // The edit item carries its own intent. The selection listener returns false
                    // for it, so the menu framework then starts this intent itself. This is
                    // skipped when the fragment has no context.
                    Intent intent = intentHelper.getEditAccountIntent(context, (AuthenticatorToken) token);
                    popup.getMenu().findItem(R.id.edit).setIntent(intent);
                }
            }
        }
        // The listener captures this token, so each popup acts only on the row it was opened for.
        popup.setOnMenuItemClickListener(onMenuItemSelection(token));
        popup.show();

    }

    /**
     * Returns a handler bound to one token. Both the type value and the class are checked before
     * casting, so a token whose type and class disagree returns false, as does any unlisted item
     * id; false leaves the item to default handling, such as the edit intent.
     */
    public PopupMenu.OnMenuItemClickListener onMenuItemSelection(Token token) {
        return item -> {
            if (token.getType() == TokenType.authy && token instanceof AuthyToken) {
                AuthyToken authyToken = (AuthyToken) token;
                switch (item.getItemId()) {
                    case R.id.hide_token:
                        // Example: hide on a visible AuthyToken calls hide(token, true) and logs
                        // ACCOUNT_AUTHY_HIDE; restore later reverses it with false.
                        tokensCollection.hide(authyToken, true);
                        sendAccountEvent(EventType.ACCOUNT_AUTHY_HIDE, authyToken);
                        return true;
                    case R.id.restore:
                        tokensCollection.hide(authyToken, false);
                        sendAccountEvent(EventType.ACCOUNT_AUTHY_REVEALED, authyToken);
                        return true;
                    case R.id.report_token:
                        // Started for a result so onActivityResult can show the report's message;
                        // the request code here must match the one checked there.
                        startActivityForResult(
                                ReportTokenActivity.Companion.getIntent(getContext(), authyToken.getSerialId()),
                                1001
                        );
                        return true;
                    default:
                        return false;
                }
            } else if (token.getType() == TokenType.authenticator && token instanceof AuthenticatorToken) {
                AuthenticatorToken authenticatorToken = (AuthenticatorToken) token;
                switch (item.getItemId()) {
                    case R.id.remove:
                        // Removal takes two steps: this only opens the confirmation dialog, and
                        // the token is marked for deletion when the dialog calls onDelete. The
                        // analytics event is sent now, when the dialog opens.
                        dialogDeleteToken.show(authenticatorToken);
                        sendAccountEvent(EventType.ACCOUNT_AUTHENTICATOR_HIDE, authenticatorToken);
                        return true;
                    case R.id.restore:
                        // Clears the mark set through onDelete, so the row gets the active menu
                        // again.
                        tokensCollection.markForDeletion(authenticatorToken, false);
                        sendAccountEvent(EventType.ACCOUNT_AUTHENTICATOR_UNDELETE, authenticatorToken);
                        return true;
                    default:
                        return false;
                }
            } else return false;

        };
    }

    @Override
    public void onDelete(AuthenticatorToken token) {
        // Marks the token instead of removing it, which is what lets the restore item undo the
        // action.
        tokensCollection.markForDeletion(token, true);
    }

    /**
     * With an expired password timestamp, backups are first switched off whatever the switch
     * shows. If a sync password is stored, the user is asked to re-enter it; with none stored,
     * only a toast appears and backups stay off. Otherwise the switch's new checked state is
     * applied.
     */
    public void toggleBackups(SwitchCompat backupsSwitch) {
        if (timeStampStorage.isExpired()) {
            setBackupsState(false);
            SyncPassword syncPassword = syncPasswordStorage.load();
            if (syncPassword != null) {
                dialogPasswordTimestampExpired.setSyncPassword(syncPassword);
                dialogPasswordTimestampExpired.show();
            } else {
                Toast.makeText(getActivity(), R.string.backups_toast_account_cant_be_backed_up, Toast.LENGTH_SHORT).show();
            }
        } else {
            setBackupsState(backupsSwitch.isChecked());
        }
    }

    @OnClick(R.id.backup_change_password_section)
    public void onChangePassword() {
        // Connectivity is checked before expiry, so an offline user sees the offline message even
        // when the timestamp has also expired.
        if (!NetworkHelper.isOnline(getActivity())) {
            Toast.makeText(getActivity(), R.string.backups_toast_cant_change_password_offline, Toast.LENGTH_SHORT).show();
        } else if (timeStampStorage.isExpired()) {
            Toast.makeText(getActivity(), R.string.backups_toast_cant_change_password_until_update, Toast.LENGTH_SHORT).show();
        } else {
            showChangePassword();
        }
    }

    @OnClick(R.id.btnAddAccount)
    public void onAddAccount() {
        // The factory returns a base event type, so this cast relies on it producing an
        // AddAccountEvent for this event type.
        AddAccountEvent event = (AddAccountEvent) EventFactory.createEvent(EventType.ADD_ACCOUNT_BUTTON_CLICKED);
        event.setSourceView("settings");
        analyticsController.sendAddAccountEvent(event);
        startActivity(intentHelper.getAddAccountIntent(getActivity()));
    }

    /**
     * Turning on does not enable the backup manager here. It opens the decrypt screen when
     * encrypted tokens exist, or the change-password screen otherwise. Turning off disables the
     * manager and redraws the switch at once. An enable or disable analytics event is sent in
     * either case.
     */
    private void setBackupsState(boolean enabled) {
        if (enabled) {
            if (tokensCollection.hasEncrypted()) {
                showDecryptAccountsView();
            } else {
                showChangePassword();
            }
        } else {
            backupManager.setEnabled(false);
            renderBackupsState(false);
        }

        BackupEvent event = (BackupEvent) EventFactory.createEvent(enabled ? EventType.BACKUPS_ENABLE : EventType.BACKUPS_DISABLE);
        event.setBackupMode(BackupEvent.BackupMode.SETTINGS);
        analyticsController.sendBackupEvent(event);
    }

    private void renderBackupsState(boolean isEnabled) {
        // This setChecked fires the switch listener, which ignores it because the switch is not
        // pressed.
        onOffButton.setChecked(isEnabled);

        int visibility = isEnabled ? View.VISIBLE : View.GONE;

        changePasswordRow.setVisibility(visibility);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so bus events never reach a paused
        // fragment; the two calls must stay paired.
        bus.register(this);

        // Re-reading the manager on each resume keeps the switch and the change-password row in
        // step with its current state, whatever changed while the fragment was paused.
        renderBackupsState(backupManager.isEnabled());
        tokensCollection.notifyChanges();
        tokensAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        bus.unregister(this);
    }

    /**
     * Hands the whole collection to the adapter and redraws every row; used for any token
     * modification.
     */
    public void renderTokens() {
        tokensAdapter.setTokens(tokensCollection);
        tokensAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onTokensModified(TokensModifiedEvent event) {
        renderTokens();
    }

    /**
     * Only redraws the rows; the token list itself is not reloaded.
     */
    @Subscribe
    public void onTransactionsLoaded(FetchApprovalRequestsFinishedEvent event) {
        tokensAdapter.notifyDataSetChanged();
    }

    /**
     * Upload events redraw only the affected token's row, not the whole list.
     */
    @Subscribe
    public void onTokenUploaded(TokenUploadedEvent event) {
        tokensAdapter.notifyTokenChanged(event.getData());
    }

    @Subscribe
    public void onTokenUploading(TokenUploadingEvent event) {
        tokensAdapter.notifyTokenChanged(event.getData());
    }

    @Subscribe
    public void onTokenUploadingFailed(TokenUploadingFailedEvent event) {
        // The row is refreshed first; the error is only logged, not shown to the user.
        tokensAdapter.notifyTokenChanged(event.getData());
        Log.logException(event.getError());
    }

    private void showChangePassword() {
        startActivity(ChangeBackupPasswordActivity.getIntent(getActivity(), false, false, BackupEvent.BackupMode.SETTINGS));
    }

    private void showDecryptAccountsView() {
        startActivity(DecryptAccountsActivity.getIntent(getActivity()));
    }

    /**
     * Runs after the user re-enters the backup password in the expired-password dialog. The sync
     * password's timestamp is saved first. Then the password is set, backup key enrollment is
     * switched on and run, and stored tokens are decrypted with the password. Only after that does
     * it navigate up to the tokens screen and clear the stored sync password.
     */
    @Override
    public void onPasswordEntered(String password, SyncPassword syncPassword) {
        long passwordTimestamp = syncPassword.getPasswordTimestamp();
        timeStampStorage.save(passwordTimestamp);

        backupManager.setPassword(password);
        backupManager.changeBackupKeyEnrollment(true);

        backupKeyEnrollment.enroll();
        tokensCollection.decryptTokens(password);

        NavUtils.navigateUpTo(getActivity(), new Intent(getActivity(), TokensActivity.class));
        Toast.makeText(getActivity(), R.string.setup_backups_password__password_changed, Toast.LENGTH_LONG).show();

        syncPasswordStorage.clear();
    }

    /**
     * Cancelling keeps backups off and expires the timestamp explicitly. The toast is skipped if
     * the fragment has already detached.
     */
    @Override
    public void onDialogCancelled() {
        setBackupsState(false);
        timeStampStorage.expireTimestamp();
        if (getActivity() != null) {
            Toast.makeText(getActivity(), R.string.backups_toast_disabled, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Skips only the analytics when the fragment has no activity; the menu action itself has
     * already been applied.
     */
    private void sendAccountEvent(EventType eventType, AbstractToken token) {
        if (getActivity() != null) {
            AccountEvent event = (AccountEvent) EventFactory.createEvent(eventType);
            event.setInfoFromToken(token);
            analyticsController.sendAccountEvent(event);
        }
    }
}
