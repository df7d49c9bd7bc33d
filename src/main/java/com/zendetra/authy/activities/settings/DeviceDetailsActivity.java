/*
 * Shows the details of one device in a fragment placed in this activity's container. getIntent
 * packs the device, and whether it is the phone's own device, into extras. onCreate reads both
 * back and hands them to a new DeviceDetailsFragment through setDevice before adding it. The up
 * arrow in the action bar finishes the activity.
 */
package com.zendetra.authy.activities.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.zendetra.authy.R;
import com.zendetra.authy.databinding.ActivityDeviceDetailsBinding;
import com.zendetra.authy.models.data.Device;

/**
 * Hosts DeviceDetailsFragment for the device given as EXTRA_DEVICE. The fragment closes this
 * activity once the device is removed.
 */
public class DeviceDetailsActivity extends AppCompatActivity {
    public static final String EXTRA_OWN_DEVICE = "extras.own_device";

    public static Intent getIntent(Context context, Device device, boolean ownDevice) {
        Intent intent = new Intent(context, DeviceDetailsActivity.class);
        // onCreate reads this back with getSerializableExtra and casts it to Device, so the device
        // must go in as a Serializable.
        intent.putExtra(DeviceDetailsFragment.EXTRA_DEVICE, device);
        intent.putExtra(EXTRA_OWN_DEVICE, ownDevice);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityDeviceDetailsBinding binding = ActivityDeviceDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        DeviceDetailsFragment fragment = new DeviceDetailsFragment();
        // A missing own-device extra counts as false, and a missing device extra reaches the
        // fragment as null.
        fragment.setDevice((Device) getIntent().getSerializableExtra(DeviceDetailsFragment.EXTRA_DEVICE),
                getIntent().getBooleanExtra(EXTRA_OWN_DEVICE, false));
        // replace runs on every onCreate, including recreation, so a new fragment takes the place
        // of any fragment the manager restored into the container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.deviceDetailsContainer, fragment)
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the up arrow enabled above; finishing goes back to whichever screen
        // started this one rather than to a fixed parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
