/*
 * Shows the Devices tab: the current device's name, a list of the user's other devices, and the
 * multi-device switch. onCreateView injects the dependencies and builds the views. onResume
 * registers on the bus, fills the list from DevicesCollection and asks the server for the switch
 * state. otherDevices and the adapter's names are kept in the same order, so a tapped row maps to
 * its Device. The switch listener is attached only after the server answers, and it is detached
 * whenever the code sets the switch itself.
 */
package com.zendetra.authy.activities.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.zendetra.authy.Authy;
import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.databinding.TabMultiDeviceBinding;
import com.zendetra.authy.models.ActivityLauncher;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.DevicesCollection;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.events.EventFactory;
import com.zendetra.authy.models.analytics.events.EventType;
import com.zendetra.authy.models.analytics.events.MultiDeviceEvent;
import com.zendetra.authy.models.data.Device;
import com.zendetra.authy.models.data.UserInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dagger.Lazy;

/**
 * Devices tab: this device, the user's other devices (each opens its details) and the switch
 * that lets more devices join the account. The list follows each sync of the devices collection.
 */
public class DevicesFragment extends Fragment {

    @Inject DevicesCollection devicesCollection;
    @Inject UserIdProvider userIdStorage;
    @Inject Lazy<DeviceIdProvider> deviceIdProvider;
    @Inject AccountApi userApi;
    @Inject DevicesApi devicesApi;
    @Inject Bus bus;
    @Inject ActivityLauncher launcher;
    @Inject AnalyticsController analyticsController;

    private TabMultiDeviceBinding binding;
    private TextView txtCurrentDevice;
    private ArrayAdapter<String> devicesAdapter;
    private final List<Device> otherDevices = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection happens here, so every @Inject field is null until the view is first created;
        // onResume and the bus handler run after this point.
        Authy.getDiComponent(getActivity()).inject(this);
        binding = TabMultiDeviceBinding.inflate(inflater, container, false);

        // The current device's name goes in a TextView built in code inside viewCurrentDevice.
        // Tapping the container opens the details with ownDevice true, and does nothing while
        // there is no current device.
        txtCurrentDevice = new TextView(getActivity());
        binding.viewCurrentDevice.addView(txtCurrentDevice);
        binding.viewCurrentDevice.setOnClickListener(v -> {
            Device current = devicesCollection.getCurrent();
            if (current != null) {
                launcher.start(getActivity(), DeviceDetailsActivity.getIntent(getActivity(), current, true));
            }
        });

        devicesAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        binding.listViewDevices.setAdapter(devicesAdapter);
        // position indexes otherDevices directly. This works only because refreshDevices fills the
        // adapter with names in the same order; changing one list without the other would open the
        // wrong device.
        binding.listViewDevices.setOnItemClickListener((parent, view, position, id) ->
                launcher.start(getActivity(), DeviceDetailsActivity.getIntent(getActivity(), otherDevices.get(position), false)));
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Events are handled only between this call and onPause. The refreshDevices call right
        // after it catches any sync that happened while the fragment was paused.
        bus.register(this);
        refreshDevices();
        loadMultiDeviceState();
    }

    @Override
    public void onPause() {
        super.onPause();
        bus.unregister(this);
    }

    @Subscribe
    public void onDevicesUpdated(DevicesCollection.DevicesUpdatedEvent event) {
        refreshDevices();
    }

    private void refreshDevices() {
        Device current = devicesCollection.getCurrent();
        // With no current device the label is set to an empty string.
        txtCurrentDevice.setText(current != null ? current.getName() : "");

        // otherDevices changes only here, so the click handler always indexes the same list the
        // adapter was last filled from.
        otherDevices.clear();
        otherDevices.addAll(devicesCollection.getOther());
        List<String> names = new ArrayList<>();
        for (Device device : otherDevices) {
            names.add(device.getName());
        }
        devicesAdapter.clear();
        devicesAdapter.addAll(names);
        // The txtYourDevices heading is hidden when there are no other devices and shown
        // otherwise.
        binding.txtYourDevices.setVisibility(otherDevices.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * The switch shows the server's setting; only a change made by the user is sent back.
     */
    private void loadMultiDeviceState() {
        // Because deviceIdProvider is a Lazy, the DeviceIdProvider is created on the first get,
        // here, and the same one is reused afterwards.
        userApi.getUserInfo(userIdStorage.getId(), deviceIdProvider.get().getDeviceId()).enqueue(new DefaultCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // The reply can arrive after onDestroyView has nulled binding; in that case it is
                // dropped.
                if (binding == null) return;
                // The listener is removed before setChecked so that setting the server's own value
                // is not sent back as a change. Without this, each load would send a
                // setMultiDeviceEnabled call.
                binding.toggleMultiDevice.setOnCheckedChangeListener(null);
                binding.toggleMultiDevice.setChecked(userInfo.isDevicesEnabled());
                binding.toggleMultiDevice.setOnCheckedChangeListener(multiDeviceListener);
            }

            @Override
            public void onFail(Throwable error) {
                // The switch keeps its state.
                if (binding == null) return;
                // Attaching the listener on failure too keeps the switch working, and a later
                // change by the user is sent as usual.
                binding.toggleMultiDevice.setOnCheckedChangeListener(multiDeviceListener);
            }
        });
    }

    /**
     * The listener is kept in a field so both callbacks can reattach this same instance. enabled
     * is the switch's new checked state.
     */
    private final CompoundButton.OnCheckedChangeListener multiDeviceListener = (button, enabled) ->
            userApi.setMultiDeviceEnabled(userIdStorage.getId(), enabled).enqueue(new DefaultCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    // The event is sent only after the server accepts the change. EventFactory's
                    // result is cast to MultiDeviceEvent, so both of these event types must
                    // produce that class, or the cast throws.
                    analyticsController.sendMultiDeviceEvent((MultiDeviceEvent) EventFactory.createEvent(
                            enabled ? EventType.MULTI_DEVICE_ENABLE : EventType.MULTI_DEVICE_DISABLE));
                }

                @Override
                public void onFail(Throwable error) {
                    // The server keeps the old setting, so the switch goes back to it.
                    button.setOnCheckedChangeListener(null);
                    // The listener is detached during the revert, so turning the switch back does
                    // not send a second request. For example, switching on and then failing sets
                    // the switch to false again.
                    button.setChecked(!enabled);
                    button.setOnCheckedChangeListener(multiDeviceListener);
                }
            });

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The callbacks' null checks test this field. txtCurrentDevice and devicesAdapter are kept
        // until the next onCreateView replaces them.
        binding = null;
    }
}
