/*
 * Opens the country picker dialog and writes the chosen country code into a text view of the
 * activity when the result arrives.
 */
package com.zendetra.authy.util;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zendetra.authy.presentation.countries.ui.CountrySelectorDialogFragment;

/**
 * Phone number helpers.
 */
public class CellphoneHelper {

    /**
     * Shows the country list; the code picked is written into the view with the id given.
     */
    public static void displayCountryListWithResult(final Activity activity, View view, final int viewId) {
        final FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        // The activity must be a FragmentActivity or the cast throws; registering again under
        // COUNTRY_KEY replaces an earlier listener.
        fragmentManager.setFragmentResultListener(CountrySelectorDialogFragment.COUNTRY_KEY, (FragmentActivity) activity, (requestKey, result) -> {
            // The view is looked up by id when the result arrives, and nothing is written if it is
            // absent.
            TextView target = activity.findViewById(viewId);
            if (target != null) {
                target.setText(String.valueOf(result.getInt(CountrySelectorDialogFragment.EXTRA_COUNTRY_CODE)));
            }
        });
        new CountrySelectorDialogFragment().show(fragmentManager, CountrySelectorDialogFragment.COUNTRY_KEY);
    }
}
