/*
 * Binds the activity_show_transaction_detail layout: a ConstraintLayout root with an app logo and
 * name, a details RecyclerView, a message text, an AuthyTimer, an OTP title and a TokenTextView,
 * plus five ConstraintLayout Guidelines. inflate builds the tree and calls bind. bind looks up all
 * twelve views by id in a fixed order and returns a binding only when each is found, so every
 * public field is non-null. A missing id makes bind throw with that id's resource name.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.AuthyTimer;
import com.zendetra.authy.ui.textviews.TokenTextView;

public final class ActivityShowTransactionDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appLogo;

  @NonNull
  public final AppCompatTextView appName;

  @NonNull
  public final RecyclerView detailsList;

  /**
   * Guidelines are invisible anchors that other views in the ConstraintLayout constrain against.
   * bind still requires all five, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTimer;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final AppCompatTextView message;

  /**
   * An app AuthyTimer view, looked up and cast like the rest; bind checks only that a view exists
   * under R.id.timer.
   */
  @NonNull
  public final AuthyTimer timer;

  @NonNull
  public final AppCompatTextView txtOtpTitle;

  @NonNull
  public final TokenTextView txtTokenOtp;

  private ActivityShowTransactionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appLogo, @NonNull AppCompatTextView appName,
      @NonNull RecyclerView detailsList, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineTimer, @NonNull Guideline guidelineTop,
      @NonNull AppCompatTextView message, @NonNull AuthyTimer timer,
      @NonNull AppCompatTextView txtOtpTitle, @NonNull TokenTextView txtTokenOtp) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.appName = appName;
    this.detailsList = detailsList;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTimer = guidelineTimer;
    this.guidelineTop = guidelineTop;
    this.message = message;
    this.timer = timer;
    this.txtOtpTitle = txtOtpTitle;
    this.txtTokenOtp = txtTokenOtp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowTransactionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowTransactionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root layout params from parent and
    // still returns the layout root for bind. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_show_transaction_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowTransactionDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    // id is assigned before every lookup, so leaving the block keeps the id that failed. With
    // app_logo, app_name and details_list found but guideline_bottom absent, the message names
    // guideline_bottom.
    missingId: {
      id = R.id.app_logo;
      AppCompatImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.app_name;
      AppCompatTextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.details_list;
      RecyclerView detailsList = ViewBindings.findChildViewById(rootView, id);
      if (detailsList == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      // The order of the Guideline lookups decides which id is reported when several of them are
      // missing at once.
      id = R.id.guideline_timer;
      Guideline guidelineTimer = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTimer == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.timer;
      AuthyTimer timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.txtOtpTitle;
      AppCompatTextView txtOtpTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtOtpTitle == null) {
        break missingId;
      }

      id = R.id.txtTokenOtp;
      // Last lookup. A binding is constructed only after it succeeds, so a partly bound object
      // never exists.
      TokenTextView txtTokenOtp = ViewBindings.findChildViewById(rootView, id);
      if (txtTokenOtp == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a layout with a different root type throws
      // ClassCastException here.
      return new ActivityShowTransactionDetailBinding((ConstraintLayout) rootView, appLogo, appName,
          detailsList, guidelineBottom, guidelineEnd, guidelineStart, guidelineTimer, guidelineTop,
          message, timer, txtOtpTitle, txtTokenOtp);
    }
    // getResourceName turns the int id into its package:type/entry name, so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
