/*
 * Binds the activity_report_token layout, rooted in a NestedScrollView, exposing two Material
 * radio buttons with their RadioGroup, a reason RecyclerView, a submit button and three text
 * views. inflate creates the tree and passes its root to bind. bind finds the eight views by id in
 * a fixed order and builds the binding only when all are present, so no public field is ever null.
 * Otherwise it throws, naming the first id it could not find.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class ActivityReportTokenBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialRadioButton answerNo;

  @NonNull
  public final MaterialRadioButton answerYes;

  @NonNull
  public final TextView hideTokenMessage;

  /**
   * Held separately from answerNo and answerYes; bind finds each by its own id and does not check
   * that the buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView reasonList;

  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  private ActivityReportTokenBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialRadioButton answerNo, @NonNull MaterialRadioButton answerYes,
      @NonNull TextView hideTokenMessage, @NonNull RadioGroup radioGroup,
      @NonNull RecyclerView reasonList, @NonNull MaterialButton submit, @NonNull TextView textView,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.answerNo = answerNo;
    this.answerYes = answerYes;
    this.hideTokenMessage = hideTokenMessage;
    this.radioGroup = radioGroup;
    this.reasonList = reasonList;
    this.submit = submit;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportTokenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's root rather than parent, which bind needs.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_report_token, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportTokenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    // id is overwritten before each lookup, so a break leaves it on the failed lookup's id. With
    // answerNo and answerYes found but hideTokenMessage absent, the thrown message names
    // hideTokenMessage.
    missingId: {
      id = R.id.answerNo;
      MaterialRadioButton answerNo = ViewBindings.findChildViewById(rootView, id);
      if (answerNo == null) {
        break missingId;
      }

      id = R.id.answerYes;
      MaterialRadioButton answerYes = ViewBindings.findChildViewById(rootView, id);
      if (answerYes == null) {
        break missingId;
      }

      id = R.id.hideTokenMessage;
      TextView hideTokenMessage = ViewBindings.findChildViewById(rootView, id);
      if (hideTokenMessage == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.reasonList;
      RecyclerView reasonList = ViewBindings.findChildViewById(rootView, id);
      if (reasonList == null) {
        break missingId;
      }

      id = R.id.submit;
      MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView; any other root type fails here
      // with ClassCastException, even after all eight lookups passed.
      return new ActivityReportTokenBinding((NestedScrollView) rootView, answerNo, answerYes,
          hideTokenMessage, radioGroup, reasonList, submit, textView, textView2);
    }
    // Turns the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
