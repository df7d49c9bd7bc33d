/*
 * First settings tab. It shows the user's email, phone number and user ID from UserInfoStorage and
 * UserIdProvider, offers a dark mode switch, and opens screens to change the phone, email or
 * protection PIN. The fragment redraws through refreshUi on each resume, using storage.load. It
 * also redraws when the storage reports a change while the fragment is registered as the listener,
 * which is from onCreateView or onResume until onPause. A separate button forces a feature flag
 * fetch.
 */
package com.zendetra.authy.activities.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.activities.ChangePinActivity;
import com.zendetra.authy.activities.TokensActivity;
import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.feature_flags.FeatureFlagTestFetcher;
import com.zendetra.authy.models.ActivityLauncher;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.data.UserInfo;
import com.zendetra.authy.storage.JsonSerializerStorage;
import com.zendetra.authy.storage.UserInfoStorage;
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract;

import javax.inject.Inject;

public class UserInfoFragment extends Fragment implements JsonSerializerStorage.OnDataChangedListener {
    @Inject UserInfoStorage storage;
    @Inject ActivityLauncher launcher;
    @Inject LockManager lockManager;
    @Inject FeatureFlagTestFetcher featureFlagTestFetcher;
    @Inject UserIdProvider userIdProvider;
    @Inject UserPreferencesRepositoryContract userPreferencesRepository;

    @BindView(R.id.txtAuthyId) TextView txtAuthyId;
    @BindView(R.id.emailField) TextView txtEmailAddress;
    @BindView(R.id.phoneField) TextView txtPhoneNumber;
    @BindView(R.id.toggleDarkMode) SwitchCompat toggleDarkMode;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Authy.getDiComponent(getActivity()).inject(this);
        // The listener is registered here and again in onResume, and removed in onPause. onResume
        // loads storage directly, so the screen is current after returning.
        storage.setOnDataChangedListener(this);

        View view = inflater.inflate(R.layout.tab_user_info, container, false);
        unbinder = ButterKnife.bind(this, view);

        toggleDarkMode.setChecked(userPreferencesRepository.getDarkMode() == AppCompatDelegate.MODE_NIGHT_YES);
        toggleDarkMode.setOnCheckedChangeListener((compoundButton, selected) -> {
            // Only a press by the user saves and applies the mode, so programmatic changes to the
            // switch, such as restored view state, are ignored.
            if (compoundButton.isPressed()) {
                int newDarkMode = selected ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
                userPreferencesRepository.saveDarkMode(newDarkMode);
                AppCompatDelegate.setDefaultNightMode(newDarkMode);
                // On releases before Android M, the change is followed by starting TokensActivity
                // and finishing the hosting activity.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    getActivity().startActivity(TokensActivity.getIntent(getContext(), true));
                    getActivity().finish();
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView once the view is destroyed.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        storage.setOnDataChangedListener(this);
        UserInfo userInfo = storage.load();
        refreshUi(userInfo);
    }

    @Override
    public void onPause() {
        super.onPause();
        // No storage updates reach the fragment while it is paused; onResume registers again and
        // reloads.
        storage.removeDataChangedListener();
    }

    @OnClick(R.id.changePhoneButton)
    public void onClickChangePhone() {
        startActivity(ChangePhoneActivity.class);
    }

    @OnClick(R.id.changeEmailButton)
    public void onClickChangeEmail() {
        startActivity(ChangeEmailActivity.class);
    }

    @OnClick(R.id.protectionPin)
    public void goToProtectionPinConfig() {
        // With a PIN set, the config screen opens directly. Without one, ChangePinActivity opens
        // first and is given the config screen's intent.
        if (lockManager.isConfigured())
            startActivity(ProtectionPinConfigActivity.class);
        else
            startActivity(ChangePinActivity.getChangePinIntent(getActivity(), new Intent(getActivity(), ProtectionPinConfigActivity.class)));
    }

    @OnClick(R.id.btnForceFeatureFlagFetch)
    public void forceFeatureFlagFetch() {
        featureFlagTestFetcher.forceFeatureFlagFetch();
        // The tap that forces the fetch also shows the button to the feature flag test screen.
        View featureFlagButton = getView() != null ? getView().findViewById(R.id.featureFlagButton) : null;
        if (!featureFlagTestFetcher.getAllowFetching() && featureFlagButton != null) {
            featureFlagButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public <T> void onDataChanged(T data, JsonSerializerStorage<T> origin) {
        // Ignores changes reported by any storage other than the injected one.
        if (origin.equals(this.storage))
            refreshUi((UserInfo) data);
    }

    public void refreshUi(UserInfo userInfo) {
        // For example, country code 1 and phone 5551234 make the phone field read (+1) 5551234.
        String phone = String.format("(+%s) %s", userInfo.getCountryCode(), userInfo.getPhone());
        txtEmailAddress.setText(userInfo.getEmail());
        txtPhoneNumber.setText(phone);
        txtAuthyId.setText(userIdProvider.getId());
    }

    /**
     * Builds an explicit intent and hands it to ActivityLauncher instead of
     * Fragment.startActivity; the callers ignore the returned intent.
     */
    private Intent startActivity(Class<? extends Activity> clazz) {
        Intent intent = new Intent(getActivity(), clazz);
        launcher.start(getActivity(), intent);
        return intent;
    }
}
