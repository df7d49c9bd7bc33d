/*
 * Holds typed references to the views of the capture layout: a RelativeLayout root with a
 * SurfaceView, a TextView message and a ViewfinderView. Both inflate overloads inflate
 * R.layout.capture and pass the result to bind. bind looks up each child by id and either builds
 * the immutable holder or throws, naming the first view it could not find.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;
import com.zendetra.authy.scanner.ViewfinderView;

public final class CaptureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final TextView scannerMessage;

  @NonNull
  public final ViewfinderView viewfinderView;

  private CaptureBinding(@NonNull RelativeLayout rootView, @NonNull SurfaceView previewView,
      @NonNull TextView scannerMessage, @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.previewView = previewView;
    this.scannerMessage = scannerMessage;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it, while attaching is left to the
    // explicit addView below. Calling with attachToParent true and a null parent fails at that
    // addView.
    View root = inflater.inflate(R.layout.capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out of the labeled block, so id still holds that view's id when
    // control reaches the throw. For example, a layout lacking scanner_message reports that name
    // even if viewfinder_view is also absent.
    missingId: {
      id = R.id.preview_view;
      SurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.scanner_message;
      TextView scannerMessage = ViewBindings.findChildViewById(rootView, id);
      if (scannerMessage == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // The root is cast unchecked, so a layout whose root is not a RelativeLayout fails here with
      // ClassCastException rather than the missing-view error.
      return new CaptureBinding((RelativeLayout) rootView, previewView, scannerMessage,
          viewfinderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
