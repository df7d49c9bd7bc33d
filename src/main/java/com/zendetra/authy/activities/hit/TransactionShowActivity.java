/*
 * Shows one approval request and lets the user approve or deny it, sending each decision along
 * with the lock manager's unlock details through the injected transaction manager. The request is
 * looked up by the uuid extra of the launching intent. When the lookup returns null, a fetch task
 * runs and the lookup is tried again in its callback; the screen closes if the request or its
 * account still cannot be found. Results of approve and deny arrive as bus events, which this
 * activity receives only while registered, between onResume and onPause. A nested retry policy
 * reschedules a failed update a bounded number of times for one error code.
 */
package com.zendetra.authy.activities.hit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.activities.BaseActivity;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.database.OneTouchAccountModel;
import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.events.EventFactory;
import com.zendetra.authy.models.analytics.events.EventType;
import com.zendetra.authy.models.analytics.events.OneTouchEvent;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.authy.models.push.FetchApprovalRequestsFailedEvent;
import com.zendetra.authy.models.push.FetchApprovalRequestsFinishedEvent;
import com.zendetra.authy.models.push.FetchApprovalRequestsTask;
import com.zendetra.authy.models.tokens.Token;
import com.zendetra.authy.ui.ProgressHandler;
import com.zendetra.authy.ui.progress.IndeterminateProgressBar;
import com.zendetra.authy.ui.viewholders.hit.TransactionsShowViewHolder;
import com.zendetra.authy.util.DialogHelper;
import com.zendetra.authy.util.Log;
import com.zendetra.authy.workers.AppsWorker;
import com.zendetra.onetouch.OneTouchException;
import com.zendetra.onetouch.models.ApprovalRequest;
import com.zendetra.onetouch.models.ApprovalRequestStatusOption;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Receives approve and deny actions from the view holder it creates, as that holder's listener.
 */
public class TransactionShowActivity extends BaseActivity implements TransactionsShowViewHolder.Listener {

    public static final String TAG = "TransactionShowActivity";
    /**
     * Intent extra keys written by the static getIntent below and read back by getTransaction and
     * getOneTouchAccount.
     */
    public static final String EXTRA_APPROVAL_REQUEST_ID = "extras.transaction_id";
    public static final String EXTRA_ONETOUCH_ACCOUNT = "extras.customer_account";

    @Inject
    TransactionManager txManager;
    @Inject
    Bus bus;
    @Inject
    OTBridge otBridge;
    @Inject
    AnalyticsController analyticsController;
    @Inject
    LockManager lockManager;
    @Inject
    AppsWorker appsWorker;

    private TransactionsShowViewHolder viewHolder;
    private ApprovalRequest transaction;
    private OneTouchAccountModel oneTouchAccount;
    private ProgressHandler progressHandler;
    /**
     * One policy instance serves both approve and deny, so its retry count carries over between
     * them until finishRetry resets it.
     */
    private TransactionManager.RetryUpdateOnError retryUpdateOnError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so txManager, appsWorker and the other injected
        // fields are set before this method goes on to use them.
        Authy.getDiComponent(this).inject(this);
        super.onCreate(savedInstanceState);
        this.viewHolder = new TransactionsShowViewHolder(this, this);
        setContentView(viewHolder.inflate());
        setTitle(getString(R.string.onetouch___transaction));
        progressHandler = new IndeterminateProgressBar(this);
        // The policy's Handler is built here, on the thread running onCreate, so the retries it
        // schedules are posted to that thread's Looper.
        this.retryUpdateOnError = new RetryUpdateOnPublicKeyNotFoundError(appsWorker);

        oneTouchAccount = getOneTouchAccount(getIntent());
        transaction = getTransaction(getIntent());

        // With no local request, the view is rendered later, from the fetch callback; otherwise a
        // missing account is resolved first, and that lookup may close the screen.
        if (this.transaction == null) {
            this.fetchApprovalRequests();
        } else {
            if (oneTouchAccount == null) {
                this.findOneTouchAccount();
            }
            renderTransactionView();
        }
    }

    private void fetchApprovalRequests() {
        progressHandler.show();
        // Asks for requests in all four listed statuses, so a request that is already approved,
        // denied or expired can still be found and shown.
        List<ApprovalRequestStatusOption> statusOptions = new ArrayList<ApprovalRequestStatusOption>() {{
            add(new ApprovalRequestStatusOption.Builder(ApprovalRequest.Status.pending).build());
            add(new ApprovalRequestStatusOption.Builder(ApprovalRequest.Status.approved).build());
            add(new ApprovalRequestStatusOption.Builder(ApprovalRequest.Status.denied).build());
            add(new ApprovalRequestStatusOption.Builder(ApprovalRequest.Status.expired).build());
        }};

        // With no account, an empty list goes to the task; with one, a single-element list.
        List<OneTouchAccountModel> accounts = new ArrayList<>();
        if (oneTouchAccount != null) {
            accounts = Arrays.asList(oneTouchAccount);
        }
        new FetchApprovalRequestsTask(getApplicationContext(), getFetchApprovalRequestsCallback(), statusOptions, accounts).execute();
    }

    private FetchApprovalRequestsCallback getFetchApprovalRequestsCallback() {
        return new FetchApprovalRequestsCallback(bus) {
            @Override
            public void onSuccess(FetchApprovalRequestsFinishedEvent event) {
                super.onSuccess(event);
                // The uuid lookup is repeated after the fetch; if it still returns null, the
                // screen logs and closes instead of showing an empty view.
                transaction = getTransaction(getIntent());
                if (transaction == null) {
                    Log.e(TAG, "Unable to display Transaction");
                    finish();
                } else {
                    if (oneTouchAccount == null) {
                        findOneTouchAccount();
                    }
                    renderTransactionView();
                }
                progressHandler.hide();
            }

            @Override
            public void onFail(Throwable exception) {
                super.onFail(exception);
                progressHandler.hide();
                Log.e(TAG, "Unable to display Transaction");
                finish();
            }
        };
    }

    /**
     * The first check repeats the caller's null test; the serial id lookup needs transaction to be
     * non-null. If both sources give no account, the missing-keypair event is sent and the
     * activity finishes.
     */
    private void findOneTouchAccount() {
        if (oneTouchAccount == null) {
            Log.logException(new IllegalArgumentException("One touch account model is null from intent"));
            oneTouchAccount = txManager.findAccountBySerialId(transaction.getSerialId());
        }
        if (oneTouchAccount == null) {
            Log.logException(new IllegalArgumentException("Unable to display transaction, one touch account model is null"));
            sendOneTouchAnalyticsEvent(EventType.ONETOUCH_MISSING_KEYPAIR);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is tied to onResume and onPause, so update events posted while the activity
        // is paused are not delivered to it.
        bus.register(this);

        // The request is read again on every resume, so the view shows its current state after the
        // activity returns to the foreground.
        this.transaction = getTransaction(getIntent());
        if (transaction == null) {
            this.fetchApprovalRequests();
        } else {
            renderTransactionView();
        }
    }

    /**
     * Does nothing while transaction is null; otherwise it pairs the request with the token that
     * otBridge resolves for it.
     */
    private void renderTransactionView() {
        if (transaction != null) {
            Token token = otBridge.getToken(transaction);
            viewHolder.update(transaction, token);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        bus.unregister(this);
    }

    /**
     * Returns whatever findApprovalRequest gives for the uuid extra, which is null when the extra
     * is absent or nothing matches.
     */
    public ApprovalRequest getTransaction(Intent intent) {
        String uuid = intent.getStringExtra(EXTRA_APPROVAL_REQUEST_ID);
        return txManager.findApprovalRequest(uuid);
    }

    public OneTouchAccountModel getOneTouchAccount(Intent intent) {
        // The extra is cast back to the account model type that getIntent stored.
        return (OneTouchAccountModel) intent.getSerializableExtra(EXTRA_ONETOUCH_ACCOUNT);
    }

    @Override
    public void onApprove() {
        // The spinner stays visible until one of the two update event handlers below hides it.
        progressHandler.show();
        txManager.approve(transaction,
                oneTouchAccount,
                lockManager.getEnabledUnlockMethods(),
                lockManager.getLastUnlockMethod().name(),
                lockManager.getLastUnlockDate(),
                retryUpdateOnError);
        sendOneTouchAnalyticsEvent(EventType.ONETOUCH_APPROVE);
    }

    @Override
    public void onDeny() {
        progressHandler.show();
        txManager.deny(transaction,
                oneTouchAccount,
                lockManager.getEnabledUnlockMethods(),
                lockManager.getLastUnlockMethod().name(),
                lockManager.getLastUnlockDate(),
                retryUpdateOnError);
        sendOneTouchAnalyticsEvent(EventType.ONETOUCH_DENY);
    }

    /**
     * Picks the toast from the current status of the held request; if it is neither approved nor
     * denied, no toast is shown, and the screen closes in every case.
     */
    @Subscribe
    public void onTransactionUpdated(final TransactionManager.TransactionUpdatedEvent event) {
        progressHandler.hide();
        if (transaction.isApproved()) {
            Toast.makeText(TransactionShowActivity.this, R.string.hit___transaction_approved, Toast.LENGTH_LONG).show();
        } else if (transaction.isDenied()) {
            Toast.makeText(TransactionShowActivity.this, R.string.hit___transaction_denied, Toast.LENGTH_LONG).show();
        }
        finish();
    }

    @Subscribe
    public void onTransactionUpdateFailed(final TransactionManager.TransactionUpdateFailedEvent event) {
        Log.d(TAG, "onTransactionUpdateFailed(" + event + ")");
        // A connection error gets the standard network dialog; every other failure gets the
        // generic error dialog.
        if (event.getData().isConnectionError()) {
            DialogHelper.getStandarNetworkErrorDialog(this).show();
        } else {
            showUpdateFailMessage(event.getData());
        }
        progressHandler.hide();
        // Re-renders with a fresh token lookup so the screen shows the request's state after the
        // failure.
        Token token = otBridge.getToken(transaction);
        viewHolder.update(transaction, token);
    }

    public void showUpdateFailMessage(OneTouchException oneTouchException) {
        // The message is fixed; the exception's details are not shown. BadTokenException is caught
        // so a dialog raised after the window is gone does not crash.
        try {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.dialogs_error)
                    .setMessage(R.string.hit___error_processing)
                    .show();
        } catch (WindowManager.BadTokenException ex) {
            // Activity is no longer attached; the dialog cannot be shown
        }
    }

    private void sendOneTouchAnalyticsEvent(EventType eventType) {
        // The factory result is cast, so the event type passed in must produce a OneTouchEvent;
        // token details are added only when a token resolves.
        OneTouchEvent oneTouchEvent = (OneTouchEvent) EventFactory.createEvent(eventType);
        Token token = otBridge.getToken(transaction);
        if (token != null) {
            oneTouchEvent.setInfoFromToken(token);
        }
        analyticsController.sendOneTouchEvent(oneTouchEvent);
    }

    /**
     * The transaction must be non-null because its uuid is read here; the account is stored as a
     * Serializable extra.
     */
    public static Intent getIntent(Context context, ApprovalRequest transaction, OneTouchAccountModel oneTouchAccountModel) {
        Intent intent = new Intent(context, TransactionShowActivity.class);
        intent.putExtra(EXTRA_APPROVAL_REQUEST_ID, transaction.getUuid());
        intent.putExtra(EXTRA_ONETOUCH_ACCOUNT, oneTouchAccountModel);
        return intent;
    }

    /**
     * shouldRetry allows at most three retries, and only for one error code. Each retry first
     * calls syncTokensWork and then reruns the update three seconds later.
     */
    public static class RetryUpdateOnPublicKeyNotFoundError implements TransactionManager.RetryUpdateOnError {
        private static final int MAX_RETRIES = 3;
        private static final long DELAY = 3;
        private static final String PUBLIC_KEY_NOT_FOUND_ERROR = "60129";
        private final AppsWorker appsWorker;
        private int retryCount = 0;
        private Handler handler = new Handler();

        public RetryUpdateOnPublicKeyNotFoundError(AppsWorker appsWorker) {
            this.appsWorker = appsWorker;
        }

        @Override
        public void executeRetry(Runnable runnable) {
            // Counting before scheduling bounds the retries: after the third executeRetry the
            // count is 3 and shouldRetry returns false.
            retryCount = retryCount + 1;
            this.appsWorker.syncTokensWork();
            schedule(runnable);
        }

        @Override
        public boolean shouldRetry(OneTouchException exception) {
            return retryCount < MAX_RETRIES && PUBLIC_KEY_NOT_FOUND_ERROR.equals(exception.getErrorCode());
        }

        @Override
        public void finishRetry() {
            // Resetting to zero gives the next approve or deny a fresh budget of three retries.
            retryCount = 0;
        }

        @Override
        public void postpone(Runnable runnable) {
            schedule(runnable);
        }

        private void schedule(Runnable runnable) {
            // DELAY of 3 seconds converts to 3000 ms; postpone uses the same delay but leaves the
            // count unchanged.
            handler.postDelayed(runnable, TimeUnit.SECONDS.toMillis(DELAY));
        }
    }

    /**
     * Forwards fetch results to the bus: a finished event on success, or a failure event wrapping
     * the error. The activity's subclass calls these first and then updates the screen.
     */
    public static class FetchApprovalRequestsCallback extends DefaultCallback<FetchApprovalRequestsFinishedEvent> {
        private final Bus bus;

        public FetchApprovalRequestsCallback(Bus bus) {
            this.bus = bus;
        }

        @Override
        public void onSuccess(FetchApprovalRequestsFinishedEvent data) {
            bus.post(data);
        }

        @Override
        public void onFail(Throwable error) {
            bus.post(new FetchApprovalRequestsFailedEvent(error));
        }
    }
}
