/*
 * Holds typed references to the views of the activity_confirm_new_device layout: a LinearLayout
 * root with accept and reject buttons and four text views. Either inflate overload builds the
 * layout and hands it to bind. bind looks each child up by id and constructs the binding only when
 * all six exist; otherwise it throws with the first missing id's resource name.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

public final class ActivityConfirmNewDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAcceptDevice;

  @NonNull
  public final Button buttonRejectDevice;

  @NonNull
  public final TextView txtDeviceName;

  @NonNull
  public final TextView txtIpAddress;

  @NonNull
  public final TextView txtNewDevice;

  @NonNull
  public final TextView txtOperatingSystem;

  private ActivityConfirmNewDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonAcceptDevice, @NonNull Button buttonRejectDevice,
      @NonNull TextView txtDeviceName, @NonNull TextView txtIpAddress,
      @NonNull TextView txtNewDevice, @NonNull TextView txtOperatingSystem) {
    this.rootView = rootView;
    this.buttonAcceptDevice = buttonAcceptDevice;
    this.buttonRejectDevice = buttonRejectDevice;
    this.txtDeviceName = txtDeviceName;
    this.txtIpAddress = txtIpAddress;
    this.txtNewDevice = txtNewDevice;
    this.txtOperatingSystem = txtOperatingSystem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmNewDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means no container layout params are applied and the view stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmNewDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; parent only supplies layout params. With
    // attachToParent true the view is added by hand, so parent must not be null then.
    View root = inflater.inflate(R.layout.activity_confirm_new_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmNewDeviceBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the absent view and
    // skips the remaining lookups.
    missingId: {
      id = R.id.buttonAcceptDevice;
      Button buttonAcceptDevice = ViewBindings.findChildViewById(rootView, id);
      if (buttonAcceptDevice == null) {
        break missingId;
      }

      id = R.id.buttonRejectDevice;
      Button buttonRejectDevice = ViewBindings.findChildViewById(rootView, id);
      if (buttonRejectDevice == null) {
        break missingId;
      }

      id = R.id.txtDeviceName;
      TextView txtDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (txtDeviceName == null) {
        break missingId;
      }

      id = R.id.txtIpAddress;
      TextView txtIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtIpAddress == null) {
        break missingId;
      }

      id = R.id.txtNewDevice;
      TextView txtNewDevice = ViewBindings.findChildViewById(rootView, id);
      if (txtNewDevice == null) {
        break missingId;
      }

      id = R.id.txtOperatingSystem;
      TextView txtOperatingSystem = ViewBindings.findChildViewById(rootView, id);
      if (txtOperatingSystem == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast assumes a LinearLayout root and throws
      // ClassCastException for any other root type.
      return new ActivityConfirmNewDeviceBinding((LinearLayout) rootView, buttonAcceptDevice,
          buttonRejectDevice, txtDeviceName, txtIpAddress, txtNewDevice, txtOperatingSystem);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
