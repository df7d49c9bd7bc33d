/*
 * Starts a QR-only scan through the scanner app's SCAN intent action and turns the activity result
 * back into text and format. initiateScan sends the request under REQUEST_CODE, and the calling
 * activity must pass its onActivityResult arguments to parseActivityResult, which reads only
 * results under that code. When no app handles the intent, a dialog built from the stored texts
 * offers the scanner's store page, so the setters have to run before initiateScan.
 */
package com.zendetra.authy.zxing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Asks a barcode scanner app for a QR scan and reads its answer. The texts are kept for the
 * prompt shown when no scanner app is installed.
 */
public final class IntentIntegrator {

    /**
     * Request code the activity result must carry for parseActivityResult to read the scan; a
     * result under any other code reads as cancelled.
     */
    public static final int REQUEST_CODE = 0x0000c0de;

    private static final String ACTION_SCAN = "com.google.zxing.client.android.SCAN";
    private static final String SCAN_RESULT = "SCAN_RESULT";
    private static final String SCAN_RESULT_FORMAT = "SCAN_RESULT_FORMAT";

    private final Activity activity;
    /**
     * Dialog texts stay null until their setter runs; nothing here checks them before the dialog
     * uses them.
     */
    private String title;
    private String message;
    private String buttonYes;
    private String buttonNo;

    public IntentIntegrator(Activity activity) {
        this.activity = activity;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessageByID(int messageID) {
        message = activity.getString(messageID);
    }

    public void setButtonYesByID(int buttonYesID) {
        buttonYes = activity.getString(buttonYesID);
    }

    public void setButtonNoByID(int buttonNoID) {
        buttonNo = activity.getString(buttonNoID);
    }

    public void initiateScan() {
        Intent intent = new Intent(ACTION_SCAN);
        // Asks the scanner to decode QR codes only.
        intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
        try {
            // The scan's answer arrives later through the activity's onActivityResult, not from
            // this call.
            activity.startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            // No installed app handles the scan action, so the user is offered the scanner's
            // install page instead.
            showDownloadDialog();
        }
    }

    private void showDownloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(buttonYes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A market: URI opens the scanner's page in an installed app store; with no store
                // the click does nothing.
                Uri uri = Uri.parse("market://details?id=com.google.zxing.client.android");
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    // No app store available to install the scanner.
                }
            }
        });
        // A null listener means the negative button only closes the dialog.
        builder.setNegativeButton(buttonNo, null);
        builder.show();
    }

    /**
     * Returns the scan's text and format, both null when the scan was cancelled.
     */
    public static IntentResult parseActivityResult(int requestCode, int resultCode, Intent intent) {
        // A different request code, a non-OK result such as a back press, or a missing intent all
        // give a result with null fields, so callers test contents for null.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && intent != null) {
            return new IntentResult(intent.getStringExtra(SCAN_RESULT),
                    intent.getStringExtra(SCAN_RESULT_FORMAT));
        }
        return new IntentResult(null, null);
    }

    public static final class IntentResult {
        public final String contents;
        public final String formatName;

        IntentResult(String contents, String formatName) {
            this.contents = contents;
            this.formatName = formatName;
        }
    }
}
