/*
 * Shows one device's name, last sync time, location and type, and lets the user remove it from the
 * account unless it is the device in hand. A host passes the device in through setDevice, which
 * only stores it; onResume then renders it with refreshUi, and a host may call refreshUi directly
 * once the views exist. The remove button opens a yes/no dialog, and yes closes it, shows progress
 * and enqueues deleteDevice with the user id and the device id as a string. Success finishes the
 * host activity and failure shows a network error dialog; onPause hides progress and dismisses
 * both dialogs.
 */
package com.zendetra.authy.activities.settings;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.data.Device;
import com.zendetra.authy.ui.ProgressHandler;
import com.zendetra.authy.ui.dialogs.NetworkErrorDialog;
import com.zendetra.authy.ui.progress.ProgressHandlerFactory;
import com.zendetra.authy.util.DialogHelper;

import java.text.SimpleDateFormat;

import javax.inject.Inject;

import retrofit2.Callback;

public class DeviceDetailsFragment extends Fragment implements View.OnClickListener {

    public static final String EXTRA_DEVICE = "extras.name.device";

    private ProgressHandler progressHandler;
    private NetworkErrorDialog dialogServerError;
    private AlertDialog dialogConfirmRemoveDevice;

    private ImageView imgDeviceImage;
    private TextView txtDeviceName;
    private TextView txtLatestAccess;
    private TextView txtDeviceLocation;
    private TextView txtDeviceType;
    private Button btnRemoveDevice;

    /**
     * Set by setDevice and also by refreshUi; the remove dialog and getLocationText read it, and
     * the remove button only appears after refreshUi has stored a device.
     */
    private Device device;
    @Inject DevicesApi devicesApi;
    @Inject UserIdProvider userIdStorage;

    /**
     * Only used to hide the remove button when the device shown is the one running the app.
     */
    private boolean ownDevice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, before any views, so dismissDialogs and the delete callbacks can
        // use it.
        progressHandler = ProgressHandlerFactory.getDefault(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection happens in onCreateView, so devicesApi and userIdStorage are ready before the
        // dialog's yes button can use them.
        Authy.getDiComponent(getActivity()).inject(this);
        View root = inflater.inflate(R.layout.fragment_device_details, container, false);
        txtDeviceName = (TextView) root.findViewById(R.id.textDeviceName);
        txtLatestAccess = (TextView) root.findViewById(R.id.textLatestAccess);
        txtDeviceLocation = (TextView) root.findViewById(R.id.textDeviceLocation);
        txtDeviceType = (TextView) root.findViewById(R.id.textDeviceType);
        imgDeviceImage = (ImageView) root.findViewById(R.id.imgDeviceType);
        btnRemoveDevice = (Button) root.findViewById(R.id.btnRemoveDevice);

        final Activity activity =  getActivity();
        dialogServerError = new NetworkErrorDialog(getActivity());
        // The confirmation dialog is rebuilt with each new view; its default buttons are replaced
        // by the yes and no handlers below.
        dialogConfirmRemoveDevice = DialogHelper.getSimpleDialog(R.string.dialogs_title_warning, R.string.remove_device_dialog_warning, activity);
        dialogConfirmRemoveDevice.setButton(DialogInterface.BUTTON_POSITIVE,  activity.getString(R.string.general_yes_lc), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The dialog is closed before progress is shown, so only the indicator stays
                // visible while the delete is in flight.
                progressHandler.show();
                String userId = userIdStorage.getId();
                int deviceId = device.getId();
                // Appending an empty string turns the int id into its decimal text, so id 42 is
                // sent as "42", because deleteDevice takes a String.
                devicesApi.deleteDevice(userId, deviceId + "").enqueue(getDeleteDeviceCallback());
            }
        });
        dialogConfirmRemoveDevice.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.general_no_lc), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        btnRemoveDevice.setOnClickListener(this);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // If setDevice was never called, rendering is skipped and the views keep their layout
        // defaults.
        if (device != null) {
            refreshUi(this.device, ownDevice);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides progress and dismisses both dialogs when the fragment leaves the foreground; an
        // already enqueued delete is not cancelled and still reaches its callback.
        dismissDialogs();
    }

    private void dismissDialogs() {
        progressHandler.hide();
        dialogServerError.dismiss();
        dialogConfirmRemoveDevice.dismiss();
    }

    public void setDevice(Device device, boolean isOwnDevice) {
        this.device = device;
        this.ownDevice = isOwnDevice;
    }

    /**
     * The device is stored first because getLocationText reads this.device instead of the
     * parameter; swapping the order would show the previous device's location.
     */
    public void refreshUi(final Device device, boolean ownDevice) {
        String latestAccessDate;
        String deviceLocation;
        String deviceType;
        String deviceNameText;
        int deviceTypeIcon;
        this.device = device;

        // A device on its first load has no sync data yet, so the other branch shows fixed
        // placeholders and the default icon instead of formatting a date.
        if (!device.isFirstLoad()) {
            // The pattern gives month/day/year, the literal word at (quoted so it is not read as a
            // pattern letter), then 24-hour time such as 21:30, in the default locale and time
            // zone.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy 'at' HH:mm");
            latestAccessDate = sdf.format(device.getLastSyncDate());
            Device.DeviceType type = device.getDeviceType();
            // The icon and type label both come from the device's DeviceType.
            deviceTypeIcon = type.getDrawable();
            deviceNameText = device.getName();
            txtDeviceName.setText(deviceNameText);
            txtLatestAccess.setText(latestAccessDate);
            txtDeviceLocation.setText(getLocationText());
            txtDeviceType.setText(type.getName());
            imgDeviceImage.setImageResource(deviceTypeIcon);
        } else {
            deviceNameText = device.getName();
            // The default icon stands in for the type icon, since no type details are used on
            // first load.
            deviceTypeIcon = device.getDefaultIconResource();
            latestAccessDate = "never";
            deviceLocation = "unknown";
            deviceType = "unknown";
            txtDeviceName.setText(deviceNameText);
            txtLatestAccess.setText(latestAccessDate);
            txtDeviceLocation.setText(deviceLocation);
            txtDeviceType.setText(deviceType);
            imgDeviceImage.setImageResource(deviceTypeIcon);
        }
        // a device cannot remove itself
        btnRemoveDevice.setVisibility(ownDevice ? View.GONE : View.VISIBLE);
    }

    /**
     * Joins city and country, treating null and empty the same: city Oslo with country Norway
     * gives "Oslo, Norway", Oslo alone gives "Oslo", Norway alone gives "Norway", and neither
     * gives an empty string.
     */
    public String getLocationText() {
        String deviceCity = device.getCity();
        String deviceCountry = device.getCountry();
        boolean hasCity = deviceCity != null && !deviceCity.isEmpty();
        boolean hasCountry = deviceCountry != null && !deviceCountry.isEmpty();
        String deviceLocationText = "";
        if (hasCity && hasCountry) {
            deviceLocationText = deviceCity + ", " + deviceCountry;
        } else if (hasCity && !hasCountry) {
            deviceLocationText = deviceCity;
        } else if (!hasCity && hasCountry) {
            deviceLocationText = deviceCountry;
        }
        return deviceLocationText;
    }

    @Override
    public void onClick(View v) {
        // Only the remove button is registered with this listener; confirming happens in the
        // dialog, not here.
        if (v.getId() == R.id.btnRemoveDevice) {
            dialogConfirmRemoveDevice.show();
        }
    }

    private Callback<Void> getDeleteDeviceCallback() {
        return new DefaultCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                progressHandler.hide();
                // The response can arrive after the fragment has been detached, when getActivity
                // returns null; the check skips finishing in that case.
                if(getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onFail(Throwable error) {
                progressHandler.hide();
                // Progress is hidden first, so only the error dialog stays on screen and the user
                // can try the removal again.
                dialogServerError.show(error);
            }
        };
    }
}
