/*
 * Shows a set of accounts' approval requests in three swipeable tabs (pending, approved, denied)
 * and refreshes the selected tab from the server. The accounts come from serial ids in the
 * launching intent, or from saved state after recreation. On resume and on each page change, a
 * fetch task is started for the current status and the tab is redrawn at once from the transaction
 * manager. The fetch callback posts its result to the bus and calls back into the activity, which
 * redraws the tabs for the returned statuses. Expired requests are folded into the denied tab
 * throughout.
 */
package com.zendetra.authy.activities.hit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.NavUtils;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.activities.BaseActivity;
import com.zendetra.authy.activities.settings.SettingsActivity;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.database.OneTouchAccountModel;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.authy.models.push.FetchApprovalRequestsFailedEvent;
import com.zendetra.authy.models.push.FetchApprovalRequestsFinishedEvent;
import com.zendetra.authy.models.push.FetchApprovalRequestsTask;
import com.zendetra.authy.ui.PagerSlidingTabStrip;
import com.zendetra.authy.ui.ProgressHandler;
import com.zendetra.authy.ui.adapters.ViewPagerAdapter;
import com.zendetra.authy.ui.progress.MaterialProgressHandler;
import com.zendetra.authy.ui.viewholders.hit.TransactionsTab;
import com.zendetra.authy.util.Log;
import com.zendetra.onetouch.models.ApprovalRequest;
import com.zendetra.onetouch.models.ApprovalRequestStatusOption;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class TransactionsListActivity extends BaseActivity implements TransactionsTab.Listener, ViewPager.OnPageChangeListener {

    public static final  int secondsPerHour            = 3600;
    public static final  int hoursInPending            = 24;
    /**
     * Holds an ArrayList<Long> of account serial ids; both getIntent factories write it and
     * getOneTouchAccountModels reads it back with the same type.
     */
    public static final  String EXTRA_ACCOUNT_SERIAL_IDS = "extras.account_serial_ids";
    /**
     * Keys for the accounts and selected status that onSaveInstanceState writes and initData reads
     * back.
     */
    private static final String STATE_ONETOUCH_ACCOUNTS  = "state.onetouch_accounts";
    private static final String STATE_CURRENT_STATUS       = "state.currentStatus";
    @BindView(R.id.tabs) PagerSlidingTabStrip pagerSlidingTabStrip;
    @BindView(R.id.pager)            ViewPager viewPager;
    @Inject                          TransactionManager txManager;
    @Inject                          Bus bus;

    /**
     * One tab per status; getViewHolders fixes their page order.
     */
    private TransactionsTab   tabPendingTransactions;
    private TransactionsTab   tabDeniedTransaction;
    private TransactionsTab   tabApprovedTransactions;
    private TransactionTabsAdapter pagerAdapter;
    /**
     * Status of the selected tab: pending on a fresh launch, restored from state on recreation,
     * and changed by onPageSelected.
     */
    private ApprovalRequest.Status currentStatus;

    /**
     * When this is null in onResume, the user is sent up to settings instead of loading anything.
     */
    private ArrayList<OneTouchAccountModel> oneTouchAccountModels;
    private ProgressHandler  progressHandler;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Injection comes before super.onCreate so txManager and bus are set before any later step
        // uses them.
        Authy.getDiComponent(this).inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_main);
        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setElevation(0.0f);
        }

        // The tabs must exist before getViewHolders is called, because Arrays.asList captures the
        // current field values and would hold nulls otherwise.
        tabPendingTransactions = new TransactionsTab(this, this, ApprovalRequest.Status.pending);
        tabApprovedTransactions = new TransactionsTab(this, this, ApprovalRequest.Status.approved);
        tabDeniedTransaction = new TransactionsTab(this, this, ApprovalRequest.Status.denied);

        List<TransactionsTab> viewHolders = getViewHolders();

        pagerAdapter = new TransactionTabsAdapter(TransactionsListActivity.this, viewHolders);
        viewPager.setAdapter(pagerAdapter);
        // Page changes reach onPageSelected through the tab strip, which is then bound to the
        // pager.
        pagerSlidingTabStrip.setOnPageChangeListener(this);
        pagerSlidingTabStrip.setViewPager(viewPager);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressHandler = new MaterialProgressHandler(this);

        // Runs last, after the tabs exist; onResume relies on the accounts and status it sets.
        initData(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while resumed so the @Subscribe handlers run; onPause unregisters.
        bus.register(this);

        if (oneTouchAccountModels == null) {
            NavUtils.navigateUpTo(this, SettingsActivity.getIntent(this, SettingsActivity.TabToShow.externalAccount));
        } else {
            loadTransactionsAndUpdateUI();
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(STATE_ONETOUCH_ACCOUNTS, oneTouchAccountModels);
        outState.putSerializable(STATE_CURRENT_STATUS, currentStatus);
    }

    /**
     * A null bundle means a fresh launch: start on pending and resolve accounts from the intent.
     * Otherwise both values come from the saved state.
     */
    private void initData(final Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            currentStatus = ApprovalRequest.Status.pending;
            oneTouchAccountModels = getOneTouchAccountModels(this.getIntent());
        } else {
            currentStatus = (ApprovalRequest.Status) savedInstanceState.getSerializable(STATE_CURRENT_STATUS);
            oneTouchAccountModels = (ArrayList<OneTouchAccountModel>) savedInstanceState.getSerializable(STATE_ONETOUCH_ACCOUNTS);
        }
    }

    private void loadTransactionsAndUpdateUI() {
        // The fetch is asynchronous, so updateUi shows whatever the manager already holds until
        // the callback redraws the tab.
        loadMoreTransactions();
        updateUi(currentStatus);
    }

    /**
     * Fetches the approval requests for given {@link #currentStatus}
     */
    private void loadMoreTransactions() {
        // It can happen that the list of accounts is empty
        if (oneTouchAccountModels == null || oneTouchAccountModels.size() <= 0) {
            // With no accounts no fetch starts, but loadTransactionsAndUpdateUI still calls
            // updateUi afterwards.
            return;
        }

        final ApprovalRequestStatusOption statusOptionForCurrentStatus = new ApprovalRequestStatusOption.Builder(currentStatus).build();
        final ArrayList<ApprovalRequestStatusOption> statusesToFetch = new ArrayList<>();
        statusesToFetch.add(statusOptionForCurrentStatus);

        // The denied tab also shows expired requests, so both are fetched together.
        if (shouldAddExpiredStatusForCurrentStatus(currentStatus)) {
            final ApprovalRequestStatusOption expiredStatus = new ApprovalRequestStatusOption.Builder(ApprovalRequest.Status.expired).build();
            statusesToFetch.add(expiredStatus);
        }

        fetchApprovalRequests(statusesToFetch);
    }

    /**
     * This method update the UI with the requests for the given {@link ApprovalRequest.Status}s
     * @param statuses if this array includes more than one status it will iterate them.
     */
    private void updateUi(final ApprovalRequest.Status... statuses) {
        // For each status: find its tab, query the manager, refresh pending counts, then set the
        // list and empty text and stop the spinner. For example, updateUi(denied) searches
        // [denied, expired] and fills the denied tab.
        for (ApprovalRequest.Status status : statuses) {
            final TransactionsTab tab = getTab(status);
            final ArrayList<ApprovalRequest.Status> statusesToSearch = new ArrayList<>();
            statusesToSearch.add(status);
            if (status == ApprovalRequest.Status.denied) {
                statusesToSearch.add(ApprovalRequest.Status.expired);
            }
            final List<ApprovalRequest> approvalRequests = txManager.getApprovalRequests(oneTouchAccountModels, statusesToSearch);
            configureNumberPendingForAccountModel(status, approvalRequests);
            tab.setTransactions(approvalRequests);
            tab.setEmptyText(tab.getEmptyText(status));
            tab.setRefreshing(false);
        }
    }

    /**
     * Acts only for pending. Each account's count is the number of pending requests with its
     * serial id, and every account is saved, including one with zero. For accounts A and B with
     * requests [A, A, B], A gets 2 and B gets 1.
     */
    public void configureNumberPendingForAccountModel(final ApprovalRequest.Status status, final List<ApprovalRequest> approvalRequests) {
        if (status != ApprovalRequest.Status.pending || oneTouchAccountModels.size() <= 0) {
            return;
        }

        for (OneTouchAccountModel accountModel : oneTouchAccountModels) {
            int numPending = 0;
            for (ApprovalRequest approvalRequest : approvalRequests) {
                // Serial ids are compared with equals, so boxed values match by value.
                if (approvalRequest.isPending() && accountModel.getSerialId().equals(approvalRequest.getSerialId())) {
                    numPending++;
                }
            }

            accountModel.setNumPending(numPending);
            accountModel.save();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Events after pause are no longer delivered to this activity.
        bus.unregister(this);
    }

    /**
     * Get OneTouchAccounts from given {@code intent}
     *
     * @param intent from which the accounts serial ids need to be extracted
     * @return list of {@link OneTouchAccountModel} each corresponding to a serial id provided in the intent
     */
    private ArrayList<OneTouchAccountModel> getOneTouchAccountModels(final Intent intent) {
        // A missing extra yields an empty list; ids with no matching account are skipped, and the
        // rest keep their intent order.
        final ArrayList<Long> accountSerialIds = (ArrayList<Long>) intent.getSerializableExtra(EXTRA_ACCOUNT_SERIAL_IDS);
        final ArrayList<OneTouchAccountModel> models = new ArrayList<>();
        if (accountSerialIds != null) {
            for (Long accountSerialId : accountSerialIds) {
                OneTouchAccountModel accountModel = txManager.findAccountBySerialId(accountSerialId);
                if (accountModel != null) {
                    models.add(accountModel);
                }
            }
        }

        return models;
    }


    public List<TransactionsTab> getViewHolders() {
        // Pending, approved, denied: this order is the page position order used by onPageSelected
        // and must match the adapter's titles. A new list is built on each call.
        return Arrays.asList(tabPendingTransactions, tabApprovedTransactions, tabDeniedTransaction);
    }

    public TransactionsTab getTab(final ApprovalRequest.Status status) {
        // Linear search by status; a status with no tab, such as expired, throws, which is why
        // onApprovalRequestsLoaded drops expired.
        for (TransactionsTab tab : getViewHolders()) {
            if (tab.getStatus() == status) {
                return tab;
            }
        }

        throw new IllegalStateException("Unknown status " + status + " or missing tab");
    }


    @Subscribe
    public void onRegistrationSuccessful(TransactionManager.KeyUploadSuccessfulEvent event) {
        // Both registration handlers hide the progress indicator before showing a toast.
        progressHandler.hide();
        Toast.makeText(this, R.string.hit___registration_successful, Toast.LENGTH_SHORT).show();
    }

    @Subscribe
    public void onRegistrationFailed(TransactionManager.KeyUploadFailedEvent event) {
        progressHandler.hide();
        Toast.makeText(this, event.getData(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Not a bus subscriber; the fetch callback calls it directly. Returned options become tab
     * statuses without expired: [denied, expired] becomes updateUi(denied), which still reads
     * both. A null status list changes nothing.
     */
    public void onApprovalRequestsLoaded(final FetchApprovalRequestsFinishedEvent event) {
        final List<ApprovalRequestStatusOption> statuses = event.getStatuses();
        final List<ApprovalRequest.Status> statusesToUpdate = new ArrayList<>();
        if (statuses != null) {

            for (ApprovalRequestStatusOption status : statuses) {
                final ApprovalRequest.Status currentStatus = status.getStatus();

                // Expired statuses are merged into the denied tab
                if (currentStatus == ApprovalRequest.Status.expired) {
                    continue;
                }
                statusesToUpdate.add(currentStatus);
            }

            updateUi(statusesToUpdate.toArray(new ApprovalRequest.Status[statusesToUpdate.size()]));
        }
    }

    public void onApprovalRequestsLoadFailed() {
        // Every tab stops refreshing and shows the failure text, whichever status was requested.
        for (TransactionsTab tab : getViewHolders()) {
            tab.setRefreshing(false);
            tab.setEmptyText(R.string.hit___failed_to_load_requests);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Log.d("PAGE SELECTED: " + position);
        // The position indexes getViewHolders order, so position 2 selects denied, and that tab is
        // then fetched and redrawn.
        currentStatus = getViewHolders().get(position).getStatus();
        loadTransactionsAndUpdateUI();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public static Intent getIntent(final Context context, final OneTouchAccountModel model) {
        final Intent intent = new Intent(context, TransactionsListActivity.class);
        // The single id is wrapped in an ArrayList so getOneTouchAccountModels can read it the
        // same way as from the other factory.
        final ArrayList<Long> serialIds = new ArrayList<>();
        serialIds.add(model.getSerialId());
        intent.putExtra(EXTRA_ACCOUNT_SERIAL_IDS, serialIds);

        return intent;
    }

    public static Intent getIntent(final Context context, final Long serialId) {
        final Intent intent = new Intent(context, TransactionsListActivity.class);
        final ArrayList<Long> serialIds = new ArrayList<>();
        serialIds.add(serialId);
        intent.putExtra(EXTRA_ACCOUNT_SERIAL_IDS, serialIds);

        return intent;
    }

    @Override
    public void onTransactionSelected(final ApprovalRequest approvalRequest) {
        OneTouchAccountModel oneTouchAccountModel = txManager.findAccountBySerialId(approvalRequest.getSerialId());
        if (oneTouchAccountModel == null) {
            // The miss is only logged; the detail screen is still started with a null account.
            Log.logForExceptions("One touch account model is null from list");
        }
        startActivity(TransactionShowActivity.getIntent(this, approvalRequest, oneTouchAccountModel));
    }

    @Override
    public void onScrollEnd(ApprovalRequest.Status status) {

    }

    public Boolean shouldAddExpiredStatusForCurrentStatus(ApprovalRequest.Status status) {
        // True only for denied, the one tab that merges expired requests.
        return status.equals(ApprovalRequest.Status.denied);
    }

    @Override
    public void onRequestRefresh(ApprovalRequest.Status status) {
        // Builds the same status list as loadMoreTransactions but for the tab that asked, not
        // currentStatus; it has no account guard and no immediate redraw.
        final ApprovalRequestStatusOption statusOptionForStatus = new ApprovalRequestStatusOption.Builder(status).build();
        final ArrayList<ApprovalRequestStatusOption> statusesToFetch = new ArrayList<>();
        statusesToFetch.add(statusOptionForStatus);

        if (shouldAddExpiredStatusForCurrentStatus(status)) {
            final ApprovalRequestStatusOption expiredStatus = new ApprovalRequestStatusOption.Builder(ApprovalRequest.Status.expired).build();
            statusesToFetch.add(expiredStatus);
        }
        fetchApprovalRequests(statusesToFetch);
    }

    private void fetchApprovalRequests(final ArrayList<ApprovalRequestStatusOption> statuses) {
        // Runs with the application context; the result goes only to the given callback.
        new FetchApprovalRequestsTask(getApplicationContext(), getFetchApprovalRequestsCallback(), statuses, oneTouchAccountModels).execute();
    }

    private FetchApprovalRequestsCallback getFetchApprovalRequestsCallback() {
        // Each override calls super first, so the event is posted to the bus before the activity
        // updates its tabs directly.
        return new FetchApprovalRequestsCallback(bus) {
            @Override
            public void onSuccess(FetchApprovalRequestsFinishedEvent data) {
                super.onSuccess(data);
                TransactionsListActivity.this.onApprovalRequestsLoaded(data);
            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                TransactionsListActivity.this.onApprovalRequestsLoadFailed();
            }
        };
    }

    /**
     * Turns fetch results into bus events: success posts the finished event as is, and failure
     * wraps the throwable in a failed event.
     */
    public static class FetchApprovalRequestsCallback extends DefaultCallback<FetchApprovalRequestsFinishedEvent> {

        private final Bus bus;

        public FetchApprovalRequestsCallback(final Bus bus) {
            this.bus = bus;
        }

        @Override
        public void onSuccess(final FetchApprovalRequestsFinishedEvent data) {
            bus.post(data);
        }

        @Override
        public void onFail(final Throwable t) {
            bus.post(new FetchApprovalRequestsFailedEvent(t));
        }
    }

    private static class TransactionTabsAdapter extends ViewPagerAdapter {

        private List<TransactionsTab> tabs;
        private Context context;

        private TransactionTabsAdapter(final Context context, final List<TransactionsTab> tabs) {
            this.context = context;
            this.tabs = tabs;
        }

        @Override
        public View getView(final int position, final ViewPager pager) {
            // Each page's view comes from inflating the tab at that position.
            return tabs.get(position).inflate();
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public CharSequence getPageTitle(final int position) {
            // Titles follow getViewHolders order: pending, accepted for the approved tab, then
            // denied.
            final List<Integer> titles = Arrays.asList(R.string.hit___pending, R.string.hit___accepted, R.string.hit___denied);
            return context.getString(titles.get(position));
        }
    }
}
