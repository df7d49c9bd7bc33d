/*
 * Settings screen with three swipeable tabs (user info, external accounts and devices), which
 * SettingsTabsAdapter supplies to a ViewPager shown under a PagerSlidingTabStrip. Each onResume
 * syncs the device list, refetches the user info from AccountApi and saves it to UserInfoStorage.
 * If the launching intent carries a TabToShow under EXTRA_TAB, onResume also moves the pager to
 * that tab. getIntent builds such an intent, and the TabToShow indexes must match the adapter's
 * fragment order.
 */
package com.zendetra.authy.activities.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.DevicesCollection;
import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.data.UserInfo;
import com.zendetra.authy.storage.UserInfoStorage;
import com.zendetra.authy.ui.PagerSlidingTabStrip;
import com.zendetra.authy.util.ActivityHelper;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;

public class SettingsActivity extends AppCompatActivity implements ActionBar.TabListener {
    /**
     * Intent extra key for a TabToShow value; onResume reads it.
     */
    public static final String EXTRA_TAB = "extras.settings_activity.tab";

    @Inject UserInfoStorage userInfoStorage;
    @Inject DevicesCollection devicesStorage;
    @Inject AccountApi usersApi;
    @Inject UserIdProvider userIdStorage;

    @BindView(R.id.pager) ViewPager viewPager;
    @BindView(R.id.tabs) PagerSlidingTabStrip pagerSlidingTabStrip;

    private FragmentPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTitle(R.string.menu_settings);
        // Window features must be requested before setContentView adds content, so this call
        // precedes it.
        supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

        Authy.getDiComponent(this).inject(this);
        // The application is handed to ActivityHelper both here and in onStart, so it is set again
        // each time the activity starts.
        ActivityHelper.setApplicationContext(getApplication());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_main);
        ButterKnife.bind(this);

        // The adapter builds its three fragments once, in its constructor, and returns the same
        // instances for every page request.
        pagerAdapter = new SettingsTabsAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        pagerSlidingTabStrip.setViewPager(viewPager);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Zero elevation removes the action bar shadow above the tab strip.
            actionBar.setElevation(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        devicesStorage.sync();

        //refresh user info
        Call<UserInfo> getUserInfoCall = usersApi.getUserInfo(userIdStorage.getId(), MasterApp.getDeviceId());
        // Fetched on every resume. The callback saves the result to UserInfoStorage, which
        // UserInfoFragment reads in its own onResume and listens to for changes.
        getUserInfoCall.enqueue(getUserInfoCallback());

        // The launching intent is not replaced in this class, so every resume jumps back to the
        // requested tab; for example, devices selects page 2.
        if (getIntent() != null && getIntent().getSerializableExtra(EXTRA_TAB) != null) {
            TabToShow tabToShow = (TabToShow) getIntent().getSerializableExtra(EXTRA_TAB);
            viewPager.setCurrentItem(tabToShow.getIndex());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        ActivityHelper.setApplicationContext(getApplication());
    }

    /**
     * A failed refresh does nothing, so the user info already in storage stays as it was.
     */
    private Callback<UserInfo> getUserInfoCallback() {
        return new DefaultCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                userInfoStorage.save(userInfo);
            }

            @Override
            public void onFail(Throwable error) {
                // Do nothing
            }
        };
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation finishes the activity, and the item is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        // Maps an action bar tab position straight to the pager page with the same index.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        // No op.
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        // No op.
    }

    /**
     * Pages 0, 1 and 2 are UserInfoFragment, AccountsFragment and DevicesFragment, the order that
     * the TabToShow indexes assume.
     */
    protected static class SettingsTabsAdapter extends FragmentPagerAdapter {
        private List<Fragment> tabs;
        private Context context;

        private SettingsTabsAdapter(Context context, FragmentManager fm) {
            super(fm);
            this.context = context;
            tabs = Arrays.asList(new Fragment[]{
                    new UserInfoFragment(),
                    new AccountsFragment(),
                    new DevicesFragment()
            });
        }

        @Override
        public Fragment getItem(int position) {
            return tabs.get(position);
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are kept in the same order as tabs; a position outside 0 to 2 throws from
            // get.
            List<Integer> pageTitles = Arrays.asList(new Integer[]{
                    R.string.tab_account_info_account_info,
                    R.string.tab_external_accounts_external_accounts,
                    R.string.tab_multi_device_devices
            });

            return context.getString(pageTitles.get(position));
        }
    }

    public enum TabToShow {
        userInfo(0), externalAccount(1), devices(2);

        private int index;

        TabToShow(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    /**
     * Enums are Serializable, so the TabToShow travels as a serializable extra and onResume casts
     * it back.
     */
    public static Intent getIntent(Context context, TabToShow tabToShow) {
        Intent intent = new Intent(context, SettingsActivity.class);
        intent.putExtra(SettingsActivity.EXTRA_TAB, tabToShow);
        return intent;
    }
}
