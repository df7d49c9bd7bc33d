/*
 * Fetches OneTouch approval requests in the background, as described by an intent that
 * IntentBuilder fills, and then can post a notification, start a screen, or both. run() reads the
 * statuses and flags from the intent extras. It picks the accounts either from the push serial id
 * or from the account and serial-id extras. It then runs a FetchApprovalRequestsTask, whose
 * success callback posts to the bus, and routes the results through showNotification and
 * getFollowingIntent. notificationInfo is instance state that run() sets before either of those
 * builds an intent, and getFollowingIntent reads it to wrap every intent it returns.
 */
package com.zendetra.authy.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;

import androidx.core.app.NotificationCompat;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.activities.hit.TransactionShowActivity;
import com.zendetra.authy.activities.hit.TransactionsListActivity;
import com.zendetra.authy.activities.settings.SettingsActivity;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.database.OneTouchAccountModel;
import com.zendetra.authy.models.ActivityLauncher;
import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.analytics.events.PushNotificationOpenEventHelper;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.authy.models.push.FetchApprovalRequestsFailedEvent;
import com.zendetra.authy.models.push.FetchApprovalRequestsFinishedEvent;
import com.zendetra.authy.models.push.FetchApprovalRequestsTask;
import com.zendetra.authy.models.tokens.Token;
import com.zendetra.authy.util.Log;
import com.zendetra.authy.util.LogHelper;
import com.zendetra.authy.util.NotificationHelper;
import com.zendetra.authy.util.Preconditions;
import com.zendetra.onetouch.models.ApprovalRequest;
import com.zendetra.onetouch.models.ApprovalRequestStatusOption;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

/**
 * The type parameter is the result of run(); getOnSuccessEvent and getOnFailEvent map success and
 * failure to the events this service produces.
 */
public class FetchTransactionsService extends AsyncTaskService<FetchApprovalRequestsFinishedEvent> {

    /**
     * These keys are shared by IntentBuilder.build() and run(), so a change on one side must be
     * matched on the other.
     */
    private static final String EXTRA_ONETOUCH_ACCOUNTS = "extra.onetouch_accounts";
    private static final String EXTRA_SHOW_NOTIFICATION = "extras.show_notification";
    private static final String EXTRA_OPEN_IF_PENDING = "extras.open_if_pending";
    private static final String EXTRA_STATUS = "extras.status";
    private static final String EXTRA_SERIAL_IDS = "extras.serial_ids";

    public static final String TAG = "FetchTransactionsService";

    @Inject
    NotificationHelper notificationHelper;

    @Inject
    TransactionManager txManager;

    @Inject
    Bus bus;

    @Inject
    ActivityLauncher activityLauncher;

    @Inject
    OTBridge otBridge;

    /**
     * Rewritten on each run(): it holds push info on the notification path and is null otherwise.
     */
    private Bundle notificationInfo;
    private FetchApprovalRequestsTask fetchApprovalRequestsTask;

    /**
     * build() writes these only when showNotification is set, no accounts were given, and both
     * push values are non-null.
     */
    private static final String
            EXTRA_APPROVAL_REQUEST_ID_PUSH_NOTIFICATION = "extras.notification.approval_request_uuid",
            EXTRA_SERIAL_ID_PUSH_NOTIFICATION = "extras.notification.serial_id";

    public FetchTransactionsService() {
        super("Fetch Transactions");
    }

    @Override
    void inject() {
        Authy.getDiComponent(this).inject(this);
    }

    @Override
    public FetchApprovalRequestsFinishedEvent run(Intent intent) throws Exception {

        Log.d(TAG, "Fetching transactions: " + LogHelper.getDescriptiveIntentString(intent));

        List<ApprovalRequestStatusOption> statuses = getStatuses(intent);

        boolean showNotification = shouldShowNotification(intent);

        List<OneTouchAccountModel> otAccounts;

        if (showNotification) {

            // A missing extra reads as 0, and that 0 is looked up like any other serial id; when
            // the lookup returns null, the account list stays empty.
            Long serialId = intent.getLongExtra(EXTRA_SERIAL_ID_PUSH_NOTIFICATION, 0);
            OneTouchAccountModel otAccount = txManager.findAccountBySerialId(serialId);

            otAccounts = new ArrayList<>();

            if (otAccount != null) {
                otAccounts.add(otAccount);
            }

            // Kept so that getFollowingIntent can wrap the intents it builds with the push info.
            notificationInfo = PushNotificationOpenEventHelper.extractInfo(intent);

        } else {
            // This can be null when the intent carries neither accounts nor serial ids; it is
            // passed to the task as is.
            otAccounts = getOneTouchAccounts(intent);
            notificationInfo = null;
        }

        // The callback is built per run and posts a successful result to the bus.
        fetchApprovalRequestsTask = new FetchApprovalRequestsTask(getApplicationContext(), getFetchApprovalRequestsCallback(), statuses, otAccounts);

        FetchApprovalRequestsFinishedEvent result = fetchApprovalRequestsTask.run();
        List<ApprovalRequest> requests = result.getRequests();

        // A notification needs both the push flag and at least one fetched request; an empty or
        // null list posts nothing.
        if (requests != null && !requests.isEmpty() && showNotification) {
            String approvalRequestUuid = intent.getStringExtra(EXTRA_APPROVAL_REQUEST_ID_PUSH_NOTIFICATION);
            showNotification(requests, otAccounts, approvalRequestUuid);
        }

        // This check does not depend on the notification flag, so one run can both post a
        // notification and start an activity.
        if (shouldOpen(intent) && requests != null && !requests.isEmpty()) {
            Intent followingIntent = getFollowingIntent(this, requests);
            activityLauncher.start(this, followingIntent);
        }

        return result;
    }

    private DefaultCallback<FetchApprovalRequestsFinishedEvent> getFetchApprovalRequestsCallback() {
        return new DefaultCallback<FetchApprovalRequestsFinishedEvent>() {
            @Override
            public void onSuccess(FetchApprovalRequestsFinishedEvent ev) {
                // Failures are dropped here; onFail posts nothing.
                bus.post(ev);
            }

            @Override
            public void onFail(Throwable error) {

            }
        };
    }

    public void showNotification(List<ApprovalRequest> requests, List<OneTouchAccountModel> otAccounts, String approvalRequestUuid) {
        // A random id keeps each notification separate.
        int notificationId = UUID.randomUUID().hashCode();
        Log.d("TEST", String.valueOf(notificationId));

        String text = getString(R.string.onetouch_push_message);
        String title;

        // A single account titles the notification with its token's name, or the app name when it
        // has no token; any other count, including null or empty, gives the fixed title
        // "OneTouch".
        boolean isOneAccount = otAccounts != null && otAccounts.size() == 1;

        if (isOneAccount) {
            OneTouchAccountModel otAccount = otAccounts.get(0);
            Token token = otBridge.getToken(otAccount);
            String appName = getString(R.string.app_name);
            title = token != null ? token.getName() : appName;
        } else {
            title = "OneTouch";
        }

        // Only the request whose uuid matches the push is shown, and its HTML message replaces the
        // generic text. With no match the text stays the stock push message and a tap opens the
        // fetched requests.
        List<ApprovalRequest> listToShow = new ArrayList<>();
        // If several requests share the uuid, all are kept and the last one's message becomes the
        // text, so the tap then routes as a multi-request list.
        for (ApprovalRequest request : requests) {
            if (request.getUuid().equals(approvalRequestUuid)) {
                listToShow.add(request);
                text = Html.fromHtml(request.getMessage()).toString();
            }
        }
        // This is non-null here because run() only calls it with a non-empty list.
        Intent intent = getFollowingIntent(this, listToShow.isEmpty() ? requests : listToShow);
        if (listToShow.size() > 0) {
            // The uuid as action makes this intent differ under Intent.filterEquals from
            // notifications that differ only in extras, so their PendingIntents are not merged.
            intent.setAction(approvalRequestUuid);
        }
        Notification notification = getNotification(this, title, text, intent, notificationId);
        notificationHelper.notify(notificationId, notification);
    }

    public Notification getNotification(Context context, String title, String text, Intent intent, int notificationId) {
        int flag;
        // Android 12 and later require each PendingIntent to state its mutability; ONE_SHOT lets
        // the tap fire only once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE;
        } else {
            flag = PendingIntent.FLAG_ONE_SHOT;
        }
        // Using the notification id as request code gives each notification its own PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, flag);

        // On Android 8 and later the notification appears only if a channel with this id has been
        // registered; auto-cancel removes it when tapped.
        return new NotificationCompat.Builder(context, "APPROVAL_REQUEST_CHANNEL")
                .setSmallIcon(R.drawable.notification_icon)
                .setContentTitle(title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setContentText(text)
                .setColor(context.getResources().getColor(R.color.primary))
                .setContentIntent(pendingIntent)
                .setTicker(text)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                .setAutoCancel(true)
                .build();
    }

    /**
     * Returns null for an empty list. One request opens its detail screen, several requests with
     * one serial id open that account's list, and mixed serial ids open the external-accounts
     * settings tab. notificationInfo holds push info only on the notification path of run() and
     * is null otherwise.
     */
    Intent getFollowingIntent(Context context, List<ApprovalRequest> requests) {
        if (requests.isEmpty()) {
            return null;
        }

        Intent intent;

        if (requests.size() == 1) {

            ApprovalRequest approvalRequest = requests.get(0);
            Long serialId = approvalRequest.getSerialId();

            OneTouchAccountModel otAccount = txManager.findAccountBySerialId(serialId);

            // A missing account is only logged; the detail intent is still built with a null
            // account.
            if (otAccount == null){
                Log.logForExceptions("One touch account model is null from push");
            }

            intent = TransactionShowActivity.getIntent(context, approvalRequest, otAccount);

        } else if (sameCustomer(requests)) {

            // sameCustomer has just confirmed that every request shares the first serial id, so
            // that id picks the list.
            intent = TransactionsListActivity.getIntent(context, requests.get(0).getSerialId());

        } else {

            intent = SettingsActivity.getIntent(this, SettingsActivity.TabToShow.externalAccount);

        }

        // NEW_TASK is required because the activity is started from a service context, not an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return PushNotificationOpenEventHelper.wrapIntent(intent, notificationInfo);
    }

    /**
     * The list must not be empty, since get(0) is read first. Each serial id is compared to the
     * first with equals. For example, ids 5, 5, 7 return false at the third request, while 5, 5
     * return true.
     */
    boolean sameCustomer(List<ApprovalRequest> requests) {

        Long toCompare = requests.get(0).getSerialId();

        for (ApprovalRequest request : requests) {
            if (!request.getSerialId().equals(toCompare)) return false;
        }

        return true;
    }

    private List<ApprovalRequestStatusOption> getStatuses(Intent intent) {
        // The cast is unchecked. Pending-only is used when the extra is missing or empty; intents
        // from IntentBuilder always carry a list, so this default applies to them only if
        // setStatuses was given an empty one.
        List<ApprovalRequestStatusOption> list = (List<ApprovalRequestStatusOption>) intent.getSerializableExtra(EXTRA_STATUS);
        if (list == null || list.size() <= 0) {
            ApprovalRequestStatusOption status = new ApprovalRequestStatusOption.Builder(ApprovalRequest.Status.pending).build();
            list = new ArrayList<>();
            list.add(status);
        }
        return list;
    }

    boolean shouldShowNotification(Intent intent) {
        return intent.getBooleanExtra(EXTRA_SHOW_NOTIFICATION, false);
    }

    ArrayList<OneTouchAccountModel> getOneTouchAccounts(Intent intent) {
        // Explicit accounts take precedence, and serial ids are resolved only when no accounts
        // were given. Ids with no matching account are skipped, so ids 12 and 34 with only 12
        // known give one account. When both extras are missing, it returns null.
        ArrayList<OneTouchAccountModel> accounts = (ArrayList<OneTouchAccountModel>) intent.getSerializableExtra(EXTRA_ONETOUCH_ACCOUNTS);
        ArrayList<Long> serialIds = (ArrayList<Long>) intent.getSerializableExtra(EXTRA_SERIAL_IDS);
        if (accounts == null && serialIds != null) {
            accounts = new ArrayList<>();
            for (Long serialId : serialIds) {
                OneTouchAccountModel account = txManager.findAccountBySerialId(serialId);
                if (account != null) accounts.add(account);
            }
        }
        return accounts;
    }

    boolean shouldOpen(Intent intent) {
        return intent.getBooleanExtra(EXTRA_OPEN_IF_PENDING, false);
    }

    @Override
    public Object getOnSuccessEvent(FetchApprovalRequestsFinishedEvent ev) {
        return ev;
    }

    @Override
    public FetchApprovalRequestsFailedEvent getOnFailEvent(Throwable throwable) {
        return new FetchApprovalRequestsFailedEvent(throwable);
    }

    public static Intent getOpenTransactionIntent(Context context, String approvalRequestUuid) {
        return null;
    }

    /**
     * Builds the intent that run() reads. It starts with open and notify off, mode RETRY, and the
     * shared default status list, and build() can be called after any subset of setters.
     */
    public static class IntentBuilder {

        private static final Mode DEF_MODE = Mode.RETRY;
        private static final boolean DEF_OPEN_IF_PENDING = false;
        private static final boolean DEF_SHOW_NOTIF = false;
        /**
         * This is a single static list handed by reference to every builder that never sets
         * statuses; it holds one option built without a status.
         */
        private static final ArrayList<ApprovalRequestStatusOption> DEF_STATUSES = new ArrayList<ApprovalRequestStatusOption>() {{
            add(new ApprovalRequestStatusOption.Builder().build());
        }};

        private String approvalRequestIdFromPush;
        private Long serialIdFromPush;
        private ArrayList<Long> serialIds;
        private ArrayList<OneTouchAccountModel> oneTouchAccounts;
        private Context context;
        private boolean openIfPending;
        private ArrayList<ApprovalRequestStatusOption> statuses;
        private Mode mode;
        private boolean showNotification;

        public IntentBuilder(Context context) {
            this.context = context;
            this.openIfPending = DEF_OPEN_IF_PENDING;
            this.statuses = DEF_STATUSES;
            this.mode = DEF_MODE;
            this.showNotification = DEF_SHOW_NOTIF;
        }

        public IntentBuilder setOpenIfPending(boolean openIfPending) {
            this.openIfPending = openIfPending;
            return this;
        }

        public IntentBuilder setOneTouchAccounts( ArrayList<OneTouchAccountModel> otAccounts) {
            this.oneTouchAccounts = otAccounts;
            return this;
        }

        public IntentBuilder setApprovalRequestIdFromPush(String approvalRequestId) {
            this.approvalRequestIdFromPush = approvalRequestId;
            return this;
        }

        public IntentBuilder setSerialIdFromPush( Long serialId) {
            this.serialIdFromPush = serialId;
            return this;
        }


        /**
         * Non-null input is parsed with Long.valueOf, so "12" and "34" give 12 and 34, and a
         * non-numeric string throws NumberFormatException. Null input leaves an empty list, not
         * null, so getOneTouchAccounts then resolves no accounts.
         */
        public IntentBuilder setSerialIds(Collection<String> serialIds) {
            this.serialIds = new ArrayList<>();

            if (serialIds == null){
                return this;
            }

            for (String serialId : serialIds) {
                this.serialIds.add(Long.valueOf(serialId));
            }
            return this;
        }

        public IntentBuilder setMode(Mode mode) {
            this.mode = Preconditions.notNull(mode, "mode");
            return this;
        }

        /**
         * Replaces any earlier list with one holding a single option for this status.
         */
        public IntentBuilder setStatus(ApprovalRequest.Status status) {
            ArrayList<ApprovalRequestStatusOption> statuses = new ArrayList<>();
            statuses.add(new ApprovalRequestStatusOption.Builder(status).build());
            setStatuses(statuses);
            return this;
        }

        public IntentBuilder setStatuses( ArrayList<ApprovalRequestStatusOption> statuses) {
            this.statuses = Preconditions.notNull(statuses, "status");
            return this;
        }

        public IntentBuilder setShowNotification(boolean showNotification) {
            this.showNotification = showNotification;
            return this;
        }

        public Intent build() {
            Intent intent = new Intent(context, FetchTransactionsService.class);

            // With notification on and no accounts, only the push ids are sent. Otherwise the
            // accounts extra is written, even when null, but run() ignores it on the notification
            // path.
            if (oneTouchAccounts == null && showNotification) {
                if (serialIdFromPush != null && approvalRequestIdFromPush != null) {
                    intent.putExtra(EXTRA_SERIAL_ID_PUSH_NOTIFICATION, serialIdFromPush);
                    intent.putExtra(EXTRA_APPROVAL_REQUEST_ID_PUSH_NOTIFICATION, approvalRequestIdFromPush);
                }
            } else {
                intent.putExtra(EXTRA_ONETOUCH_ACCOUNTS, oneTouchAccounts);
            }

            intent.putExtra(EXTRA_SERIAL_IDS, serialIds);
            intent.putExtra(EXTRA_OPEN_IF_PENDING, openIfPending);
            intent.putExtra(EXTRA_STATUS, statuses);
            // No code in this class reads this key; run() does not use the mode.
            intent.putExtra("execution_mode", mode);
            intent.putExtra(EXTRA_SHOW_NOTIFICATION, showNotification);

            return intent;
        }
    }
}
