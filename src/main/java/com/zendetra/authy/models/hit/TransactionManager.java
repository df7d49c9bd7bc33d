/*
 * Keeps the approval requests fetched for OneTouch accounts and sends approve or deny answers for
 * them. fetchApprovalRequests calls the server on the caller's thread and stores the results in a
 * uuid-keyed map. findApprovalRequest and getApprovalRequests read that map under this object's
 * lock. approve and deny queue the answer on a single background thread and hand the outcome to
 * the main thread. There the RetryUpdateOnError policy either runs the same update again or ends
 * it, and a TransactionUpdatedEvent or TransactionUpdateFailedEvent is posted on the bus.
 */
package com.zendetra.authy.models.hit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zendetra.authy.database.OneTouchAccountModel;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection;
import com.zendetra.onetouch.OneTouch;
import com.zendetra.onetouch.OneTouchException;
import com.zendetra.onetouch.models.ApprovalRequest;
import com.zendetra.onetouch.models.ApprovalRequestStatusOption;
import com.zendetra.onetouch.models.DefaultApprovalRequest;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps the approval requests fetched for the OneTouch accounts and answers them: an approve or
 * deny is signed with the account's key pair and sent through OneTouch. Results are posted on the
 * bus (main thread) as TransactionUpdatedEvent / TransactionUpdateFailedEvent.
 */
public class TransactionManager {

    private final Bus bus;
    private final OneTouchAccountCollection oneTouchAccountCollection;
    private final DeviceIdProvider deviceIdProvider;
    private final OneTouch oneTouch;
    /**
     * Outcomes of updates are posted here, so the retry policy and bus subscribers always run on
     * the main thread.
     */
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    /**
     * One worker thread: queued updates, retries included, reach the server one at a time, in the
     * order they were queued.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Fetched requests by uuid, in the order they were fetched.
     */
    private final Map<String, ApprovalRequest> approvalRequests = new LinkedHashMap<>();

    public TransactionManager(Context context, Bus bus, OneTouchAccountCollection oneTouchAccountCollection,
                              DeviceIdProvider deviceIdProvider, OneTouch oneTouch) {
        this.bus = bus;
        this.oneTouchAccountCollection = oneTouchAccountCollection;
        this.deviceIdProvider = deviceIdProvider;
        this.oneTouch = oneTouch;
    }

    /**
     * Delegates to the collection, which returns null for a null serial id without querying the
     * database.
     */
    public OneTouchAccountModel findAccountBySerialId(Long serialId) {
        return oneTouchAccountCollection.findBySerialId(serialId);
    }

    /**
     * Synchronized with the writes in fetchApprovalRequests. Returns null for a null uuid or for a
     * uuid that was never fetched.
     */
    public synchronized ApprovalRequest findApprovalRequest(String uuid) {
        return uuid != null ? approvalRequests.get(uuid) : null;
    }

    /**
     * The fetched requests of the given accounts whose status is one of the given statuses.
     */
    public synchronized List<ApprovalRequest> getApprovalRequests(List<OneTouchAccountModel> accounts,
                                                                  List<ApprovalRequest.Status> statuses) {
        // A new list on each call, so callers can change it without touching the map. Its order
        // follows when each uuid was first stored.
        List<ApprovalRequest> result = new ArrayList<>();
        for (ApprovalRequest request : approvalRequests.values()) {
            // Both filters must pass. For example, a pending request of serial 7 is kept only if
            // statuses contains pending and one of the given accounts has serial 7.
            if (statuses.contains(request.getStatus()) && hasAccount(accounts, request.getSerialId())) {
                result.add(request);
            }
        }
        return result;
    }

    private static boolean hasAccount(List<OneTouchAccountModel> accounts, Long serialId) {
        for (OneTouchAccountModel account : accounts) {
            // Accounts without a serial id never match, so a request whose serial id is null is
            // never returned.
            if (account.getSerialId() != null && account.getSerialId().equals(serialId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fetches the requests of each account from the server (blocking) and keeps them.
     */
    public List<ApprovalRequest> fetchApprovalRequests(List<OneTouchAccountModel> accounts,
                                                       List<ApprovalRequestStatusOption> statuses) throws OneTouchException {
        // The network calls run outside the lock, so readers are not blocked. If any account's
        // call throws, nothing from this call is stored, because storing happens after the loop.
        List<ApprovalRequest> fetched = new ArrayList<>();
        for (OneTouchAccountModel account : accounts) {
            // One blocking call per account, each with the same device id. The results of all
            // accounts are joined in account order.
            fetched.addAll(oneTouch.getApprovalRequests(account.getSerialId(), deviceIdProvider.getDeviceId(), statuses));
        }
        synchronized (this) {
            for (ApprovalRequest request : fetched) {
                // Keyed by uuid. A request fetched again replaces the stored object but keeps its
                // first position, since LinkedHashMap keeps insertion order when a key is put
                // again. Nothing in this class removes entries.
                approvalRequests.put(request.getUuid(), request);
            }
        }
        return fetched;
    }

    /**
     * Uploads the public key of the account's key pair (blocking).
     */
    public void uploadPublicKey(OneTouchAccountModel account) throws OneTouchException {
        // Only the public half of the account's key pair is sent.
        oneTouch.registerPublicKey(account.getSerialId(), deviceIdProvider.getDeviceId(), account.getKeyPair().getPublic());
    }

    public void approve(ApprovalRequest request, OneTouchAccountModel account, List<String> enabledUnlockMethods,
                        String lastUnlockMethod, long lastUnlockDate, RetryUpdateOnError retryUpdateOnError) {
        update(request, ApprovalRequest.Status.approved, account, enabledUnlockMethods, lastUnlockMethod, lastUnlockDate, retryUpdateOnError);
    }

    public void deny(ApprovalRequest request, OneTouchAccountModel account, List<String> enabledUnlockMethods,
                     String lastUnlockMethod, long lastUnlockDate, RetryUpdateOnError retryUpdateOnError) {
        update(request, ApprovalRequest.Status.denied, account, enabledUnlockMethods, lastUnlockMethod, lastUnlockDate, retryUpdateOnError);
    }

    /**
     * Sends the signed answer off the main thread. On success the request takes the new status.
     * On failure the retry policy may run it again; otherwise the failure is posted.
     */
    private void update(final ApprovalRequest request, final ApprovalRequest.Status status, final OneTouchAccountModel account,
                        final List<String> enabledUnlockMethods, final String lastUnlockMethod, final long lastUnlockDate,
                        final RetryUpdateOnError retryUpdateOnError) {
        // Runs on the worker thread. The caller returns at once and learns the outcome only from
        // the bus events.
        executor.execute(() -> {
            try {
                // A null account sends a null key pair.
                oneTouch.updateApprovalRequest(request, status, deviceIdProvider.getDeviceId(),
                        account != null ? account.getKeyPair() : null,
                        enabledUnlockMethods, lastUnlockMethod, lastUnlockDate);
                // Only a DefaultApprovalRequest has its local status changed. Other
                // ApprovalRequest types keep their old status after a successful update.
                if (request instanceof DefaultApprovalRequest) {
                    ((DefaultApprovalRequest) request).setStatus(status);
                }
                mainThread.post(() -> {
                    // The retry cycle is ended before subscribers hear of the success.
                    retryUpdateOnError.finishRetry();
                    bus.post(new TransactionUpdatedEvent(request));
                });
            } catch (final OneTouchException e) {
                mainThread.post(() -> {
                    // shouldRetry is asked on the main thread. A rerun goes through update again,
                    // so it is queued on the worker thread behind any updates queued in the
                    // meantime.
                    if (retryUpdateOnError.shouldRetry(e)) {
                        retryUpdateOnError.executeRetry(() -> update(request, status, account, enabledUnlockMethods,
                                lastUnlockMethod, lastUnlockDate, retryUpdateOnError));
                    } else {
                        // When no further attempt is wanted, the cycle is ended first and then the
                        // failure is posted.
                        retryUpdateOnError.finishRetry();
                        bus.post(new TransactionUpdateFailedEvent(e));
                    }
                });
            }
        });
    }

    /**
     * Decides whether a failed update runs again, and schedules it.
     */
    public interface RetryUpdateOnError {
        /**
         * Receives a runnable that queues the same update again; the implementation decides when
         * to run it.
         */
        void executeRetry(Runnable runnable);

        /**
         * Asked on the main thread after each failed attempt, with that attempt's exception.
         */
        boolean shouldRetry(OneTouchException exception);

        /**
         * Called on the main thread once an update ends, whether it succeeded or gave up.
         */
        void finishRetry();

        void postpone(Runnable runnable);
    }

    /**
     * Posted on the main thread after the server accepted the answer. It carries the request,
     * which has its new status when it is a DefaultApprovalRequest.
     */
    public static class TransactionUpdatedEvent {
        private final ApprovalRequest data;

        public TransactionUpdatedEvent(ApprovalRequest data) {
            this.data = data;
        }

        public ApprovalRequest getData() {
            return data;
        }
    }

    /**
     * Posted on the main thread when an update failed and the policy chose not to retry.
     */
    public static class TransactionUpdateFailedEvent {
        private final OneTouchException data;

        public TransactionUpdateFailedEvent(OneTouchException data) {
            this.data = data;
        }

        public OneTouchException getData() {
            return data;
        }
    }

    public static class KeyUploadSuccessfulEvent {
        private final OneTouchAccountModel data;

        public KeyUploadSuccessfulEvent(OneTouchAccountModel data) {
            this.data = data;
        }

        public OneTouchAccountModel getData() {
            return data;
        }
    }

    public static class KeyUploadFailedEvent {
        private final String data;

        public KeyUploadFailedEvent(String data) {
            this.data = data;
        }

        public String getData() {
            return data;
        }
    }
}
