/*
 * Runs the home screen from a single FrameLayout. onCreate injects the fields, builds the action
 * bar and the view type the user prefers, asks pushTokenRegister, appsWorker and
 * backupKeyEnrollment to start their work, and passes the launch intent to IntentProcessor.
 * Between onResume and onPause the activity is registered on the Otto bus, so each
 * TokensModifiedEvent reloads the tokens; onResume also reloads and restarts the view's timer.
 * showTokensView swaps the token view, and loadTokens switches between it and the empty-state
 * holder in the same container. Selections, edits and deep links come back through the
 * TokensView.Listener and IntentProcessor.IntentCallback methods.
 */
package com.zendetra.authy.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.work.ExistingWorkPolicy;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.activities.settings.SettingsActivity;
import com.zendetra.authy.api.apis.RegistrationApi;
import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.apps.authenticator.decrypt.view.DecryptAccountsActivity;
import com.zendetra.authy.apps.config.loader.ConfigLoader;
import com.zendetra.authy.models.AuthenticatorToken;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.IntentProcessor;
import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.events.AccountEvent;
import com.zendetra.authy.models.data.sync.AuthyToken;
import com.zendetra.authy.models.exceptions.CryptoException;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.authy.models.tokens.Token;
import com.zendetra.authy.models.tokens.TokenType;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.models.tokens.TokensModifiedEvent;
import com.zendetra.authy.storage.AppSettingsStorage;
import com.zendetra.authy.storage.SyncPasswordStorage;
import com.zendetra.authy.storage.UserInfoStorage;
import com.zendetra.authy.transactionalOtp.scan.view.ScanTransactionPayloadActivity;
import com.zendetra.authy.ui.viewholders.tokens.MainActionBar;
import com.zendetra.authy.ui.viewholders.tokens.NoAccountsViewHolder;
import com.zendetra.authy.ui.viewholders.tokens.TokensGridView;
import com.zendetra.authy.ui.viewholders.tokens.TokensListView;
import com.zendetra.authy.ui.viewholders.tokens.TokensView;
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract;
import com.zendetra.authy.util.BackupKeyEnrollment;
import com.zendetra.authy.util.IntentHelper;
import com.zendetra.authy.util.Log;
import com.zendetra.authy.util.PushTokenRegister;
import com.zendetra.authy.workers.AppsWorker;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

import dagger.Lazy;

/**
 * The home screen: the user's tokens as a grid or a list (the user's choice), the selected one's
 * code and time left, search, copy, and the way to add an account or open the settings. With no
 * tokens it shows the empty state.
 */
public class TokensActivity extends AppCompatActivity implements TokensView.Listener, IntentProcessor.IntentCallback {

    private static final String TAG = "TokensActivity";

    @Inject
    Bus bus;
    @Inject
    PasswordTimestampProvider timestampStorage;
    @Inject
    BackupManager backupManager;
    @Inject
    UserIdProvider userIdStorage;
    @Inject
    UserInfoStorage userInfoStorage;
    @Inject
    PushTokenRegister pushTokenRegister;
    @Inject
    SyncPasswordStorage syncPasswordStorage;
    @Inject
    AppSettingsStorage appSettingsStorage;
    @Inject
    TokensCollection tokensCollection;
    /**
     * With Lazy, the provider object is created only on its first get, if that ever comes.
     */
    @Inject
    Lazy<DeviceIdProvider> deviceIdProvider;
    @Inject
    Lazy<RegistrationApi> registrationApi;
    @Inject
    AnalyticsController analyticsController;
    @Inject
    OTBridge otBridge;
    @Inject
    LockManager lockManager;
    @Inject
    IntentHelper intentHelper;
    @Inject
    TransactionManager txManager;
    @Inject
    ConfigLoader configLoader;
    @Inject
    BackupKeyEnrollment backupKeyEnrollment;
    @Inject
    UserPreferencesRepositoryContract userPreferencesRepository;
    @Inject
    AppsWorker appsWorker;

    /**
     * The only content view: it holds the token view and, when there are no tokens, the
     * empty-state view added after it.
     */
    private FrameLayout container;
    private TokensView tokensView;
    /**
     * Non-null exactly while the empty-state view is in the container; loadTokens and
     * showTokensView keep the two in step.
     */
    private NoAccountsViewHolder noAccountsViewHolder;
    private MainActionBar mainActionBar;

    /**
     * @param clearTop drop the screens above an existing home screen
     */
    public static Intent getIntent(Context context, boolean clearTop) {
        Intent intent = new Intent(context, TokensActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses a running home screen, which then receives the
        // intent in onNewIntent instead of being recreated.
        if (clearTop) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /**
     * Opens on the given token (IntentProcessor's "showToken").
     */
    public static Intent getIntent(Context context, String appId, TokenType tokenType, boolean isNewApp, boolean clearTop) {
        // Reuses the plain intent so clearTop gets the same flags; the action picks
        // IntentProcessor's showToken handling.
        Intent intent = getIntent(context, clearTop);
        intent.setAction(IntentProcessor.Action.showToken.toString());
        intent.putExtra(IntentProcessor.EXTRA_APP_ID, appId);
        intent.putExtra(IntentProcessor.EXTRA_TOKEN_TYPE, tokenType);
        intent.putExtra(IntentProcessor.EXTRA_SHOW_NEW, isNewApp);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes first so every field is set before super.onCreate and the code below use
        // it.
        Authy.getDiComponent(this).inject(this);
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        setContentView(container);
        mainActionBar = new MainActionBar(this);
        // showTokensView attaches mainActionBar to the view, so the action bar must be built
        // first.
        showTokensView(userPreferencesRepository.getPreferredView());

        pushTokenRegister.sendPushToken(this);
        // KEEP is WorkManager's policy that leaves already queued unique work in place instead of
        // replacing it.
        appsWorker.syncAndUploadTokensWork(ExistingWorkPolicy.KEEP);
        backupKeyEnrollment.enroll();
        // Runs before onResume has loaded any tokens, which is why both onShowApp methods load the
        // collection themselves.
        new IntentProcessor(this).processIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent.
        setIntent(intent);
        new IntentProcessor(this).processIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while in the foreground; events posted while paused are not delivered,
        // and the reload on the next resume covers them.
        bus.register(this);
        loadTokens();
        tokensView.restartTimer();
    }

    @Override
    protected void onPause() {
        // Unregistered before super.onPause, mirroring onResume, which registers after
        // super.onResume.
        bus.unregister(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the current view, as showTokensView also does before replacing one.
        tokensView.finish();
        super.onDestroy();
    }

    @Subscribe
    public void onTokensModified(TokensModifiedEvent event) {
        loadTokens();
    }

    private void showTokensView(TokensView.Type type) {
        // The old view is finished before its reference is replaced, so only one token view is
        // live at a time.
        if (tokensView != null) tokensView.finish();
        // Any type other than list gives a grid.
        tokensView = type == TokensView.Type.list
                ? new TokensListView(this, this, configLoader, userPreferencesRepository)
                : new TokensGridView(this, this, configLoader, userPreferencesRepository);
        container.removeAllViews();
        // removeAllViews also took out the empty-state view, so the reference is cleared; the next
        // loadTokens adds a new one if needed.
        noAccountsViewHolder = null;
        container.addView(tokensView.inflate(this));
        // postInflate and setActionBar follow inflate and addView, once the view is in the
        // container.
        tokensView.postInflate();
        tokensView.setActionBar(mainActionBar);
    }

    /**
     * The visible tokens, or the empty state when there are none.
     */
    private void loadTokens() {
        // Loads the collection synchronously on the calling thread before visible tokens are read.
        tokensCollection.loadSync();
        List<Token> tokens = tokensCollection.getVisibleApps();
        boolean empty = tokens.isEmpty();
        // The token view is hidden rather than removed, so it needs no rebuild once tokens appear.
        tokensView.setVisible(!empty);
        if (empty) {
            // The null check keeps repeated empty loads from stacking several empty-state views.
            if (noAccountsViewHolder == null) {
                noAccountsViewHolder = new NoAccountsViewHolder(this);
                container.addView(noAccountsViewHolder.inflate(this));
            }
            return;
        }
        if (noAccountsViewHolder != null) {
            container.removeView(noAccountsViewHolder.getView());
            noAccountsViewHolder = null;
        }
        tokensView.setTokens(tokens);
        // The first token is shown only when nothing is selected; an existing selection stays.
        if (tokensView.getSelectedToken() == null) tokensView.showFirstToken();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.tokens_menu, menu);
        // The menu item may have no action view, hence the null check.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        if (searchView != null) {
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submitting and each text change both filter the view, so the results follow
                    // the typing.
                    tokensView.search(query);
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    tokensView.search(newText);
                    return true;
                }
            });
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The view decides first; because of the short-circuit, false from it hides the menu
        // without asking the superclass.
        return tokensView.onPrepareOptionsMenu(menu) && super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_add_account) {
            startActivity(intentHelper.getAddAccountIntent(this, null));
        } else if (id == R.id.action_switch_view) {
            // Flips the type: grid becomes list, anything else becomes grid. In grid mode a tap
            // saves list, rebuilds the view and reloads, because the new view starts without
            // tokens.
            TokensView.Type type = tokensView.getType() == TokensView.Type.grid ? TokensView.Type.list : TokensView.Type.grid;
            userPreferencesRepository.savePreferredView(type);
            showTokensView(type);
            loadTokens();
        } else if (id == R.id.action_settings) {
            startActivity(SettingsActivity.getIntent(this, SettingsActivity.TabToShow.userInfo));
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // The view handles back first (e.g. closing the list's code panel).
        if (tokensView.onBackPressed()) super.onBackPressed();
    }

    // TokensView.Listener

    @Override
    public void onShowToken(Token token) {
        mainActionBar.setText(token.getName());
    }

    @Override
    public void onTokenSelected(Token token, AccountEvent.ViewMode viewMode, int row, int column) {
        Log.d(TAG, "Token selected in " + viewMode + " at " + row + "," + column);
    }

    @Override
    public void onTokenCopied(Token token) {
        Log.d(TAG, "Code copied");
    }

    @Override
    public void onTokenCorrupted(Token token, CryptoException exception) {
        Log.logException(exception);
    }

    @Override
    public void onDecryptTokens() {
        startActivity(DecryptAccountsActivity.Companion.getIntent(this));
    }

    @Override
    public void changeEncryptedViewVisibility(boolean visible) {
        // Only the menu is rebuilt; onPrepareOptionsMenu then asks the view again.
        invalidateOptionsMenu();
    }

    @Override
    public void onScanTransaction(AuthyToken token) {
        // A null token starts nothing.
        if (token != null) startActivity(ScanTransactionPayloadActivity.Companion.getIntent(this, token.getSerialId()));
    }

    @Override
    public void onRemoveToken(Token token) {
        // Authenticator accounts are marked for deletion while Authy tokens are only hidden; any
        // other token type is left as is.
        if (token instanceof AuthenticatorToken) {
            tokensCollection.markForDeletion((AuthenticatorToken) token, true);
        } else if (token instanceof AuthyToken) {
            tokensCollection.hide((AuthyToken) token);
        }
    }

    @Override
    public void onEditToken(Token token) {
        // Only authenticator accounts open the editor; other tokens do nothing.
        if (token instanceof AuthenticatorToken) {
            startActivity(intentHelper.getEditAccountIntent(this, (AuthenticatorToken) token));
        }
    }

    // IntentProcessor.IntentCallback

    @Override
    public void onShowLearnMore() {
    }

    @Override
    public void onShowApp(String appId, TokenType tokenType, boolean isUserRegistration) {
        // Loads first because this can run from onCreate, before the load in onResume.
        tokensCollection.loadSync();
        for (Token token : tokensCollection.getVisibleApps()) {
            // A null tokenType matches any type; otherwise both id and type must match. The first
            // match is shown; with none, nothing changes.
            if (appId.equals(token.getId()) && (tokenType == null || tokenType == token.getType())) {
                tokensView.showToken(token);
                return;
            }
        }
    }

    @Override
    public void onShowApp(String nameOrAccountType) {
        tokensCollection.loadSync();
        for (Token token : tokensCollection.getVisibleApps()) {
            // Matches an authenticator account's type or any token's name, both ignoring case; the
            // first hit in visible-list order wins.
            boolean typeMatches = token instanceof AuthenticatorToken
                    && nameOrAccountType.equalsIgnoreCase(((AuthenticatorToken) token).getAccountType());
            if (typeMatches || nameOrAccountType.equalsIgnoreCase(token.getName())) {
                tokensView.showToken(token);
                return;
            }
        }
    }
}
