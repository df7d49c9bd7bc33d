/*
 * Runs pending updates to locally stored data, then hands off to InitializationActivity. onCreate
 * builds the retry and continue dialogs, reads the stored app version and registers the update
 * task with the runner. Each onResume reads the failure count from the launching intent and runs
 * the updates, and the runner reports back through onUpdatesSuccessful or onUpdateFailed. A retry
 * relaunches this activity with a higher count. After repeated failures the user may continue,
 * which stores the current version so the updates are skipped.
 */
package com.zendetra.authy.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zendetra.authy.R;
import com.zendetra.authy.models.updates.UpdateRunner;
import com.zendetra.authy.models.updates.UpdateTask;
import com.zendetra.authy.models.updates.V36EncryptedStorageUpdate;
import com.zendetra.authy.storage.AppSettingsStorage;
import com.zendetra.authy.ui.dialogs.NetworkErrorDialog;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.DialogHelper;

/**
 * Runs the pending updates of the locally stored data before moving on to initialization.
 */

public class UpdateRequiredActivity extends AppCompatActivity
    implements DialogInterface.OnClickListener, UpdateRunner.UpdateCallback {

  //region constants
  public static final String EXTRA_FAILED_ATTEMPTS = "extras.failed_attempts";
  //endregion constants

  private UpdateRunner updateRunner;
  /**
   * Carried between relaunches only through the EXTRA_FAILED_ATTEMPTS extra, since each retry
   * starts a new instance.
   */
  private int failedAttempts;
  private NetworkErrorDialog errorDialog;
  private AlertDialog dialogContinue;
  private AppSettingsStorage appSettingsStorage;
  private int storedAppVersion;
  /**
   * True between onStart and onStop; it decides whether the error dialog may be shown.
   */
  private boolean running;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_update_required);
    errorDialog = new NetworkErrorDialog(this);
    errorDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.update_retry), this);
    errorDialog.setTitle(R.string.update_failed_title);
    dialogContinue =
        DialogHelper.getSimpleDialog(
            R.string.update_failed_title, R.string.update_failed_message, this);
    dialogContinue.setButton(
        AlertDialog.BUTTON_POSITIVE, getString(R.string.update_retry), this);
    dialogContinue.setButton(
        AlertDialog.BUTTON_NEGATIVE, getString(R.string.update_continue), this);
    appSettingsStorage = new AppSettingsStorage(this);
    // The stored version is given to the update task, which uses it to decide whether the update
    // applies.
    storedAppVersion = appSettingsStorage.getAppVersion();
    updateRunner = new UpdateRunner(this);
    addUpdateTasks();
  }

  @Override
  protected void onStart() {
    super.onStart();
    ActivityHelper.setApplicationContext(getApplication());
    running = true;
  }

  @Override
  protected void onStop() {
    super.onStop();
    running = false;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Updates run again on every resume, with the count taken from the intent and not from any
    // earlier instance.
    failedAttempts = getIntent().getIntExtra(EXTRA_FAILED_ATTEMPTS, 0);
    updateRunner.executeUpdates();
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // One listener serves both dialogs, so the dialog itself decides which branch applies.
    if (dialog.equals(errorDialog)) {
      if (which == DialogInterface.BUTTON_POSITIVE) {
        startActivity(getRetryIntent());
        finish();
      } else if (which == DialogInterface.BUTTON_NEGATIVE) {
        finish();
      }
    } else if (dialog.equals(dialogContinue)) {
      if (which == DialogInterface.BUTTON_POSITIVE) {
        startActivity(getRetryIntent());
        finish();
      } else if (which == DialogInterface.BUTTON_NEGATIVE) {
        // The update process has been discarded; mark the current version and go on
        appSettingsStorage.setAppVersion(currentAppVersion());
        startActivity(new Intent(this, InitializationActivity.class));
        finish();
      }
    }
  }

  private void addUpdateTasks() {
    updateRunner.addTask(
        new V36EncryptedStorageUpdate(getApplicationContext(), storedAppVersion, updateRunner));
  }

  /**
   * Returns 0 if the package lookup fails, and that 0 would then be stored as the app version.
   */
  private int currentAppVersion() {
    PackageManager pm = getPackageManager();
    PackageInfo pInfo;
    try {
      pInfo = pm.getPackageInfo(getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      return 0;
    }
    return pInfo.versionCode;
  }

  @Override
  public void onUpdatesSuccessful() {
    //** Update the app version or we'll fall into one of our updates again
    appSettingsStorage.setAppVersion(currentAppVersion());
    // Move on to initialization
    startActivity(new Intent(this, InitializationActivity.class));
    finish();
  }

  @Override
  public void onUpdateFailed(UpdateTask task, Throwable error) {
    // Worked trace: the first launch has 0 failures and the first retry has 1, so both show the
    // retry dialog; the second retry has 2 and shows the continue dialog.
    if (failedAttempts <= 1) {
      String message = error.getMessage();
      if (message != null) errorDialog.setMessage(message);
      if (running) errorDialog.show();
    } else {
      dialogContinue.show();
    }
  }

  public Intent getRetryIntent() {
    // Raises both the field and the extra, so the relaunched instance sees one more failure than
    // this one.
    failedAttempts++;

    Intent intent = new Intent(this, UpdateRequiredActivity.class);
    intent.putExtra(EXTRA_FAILED_ATTEMPTS, failedAttempts);
    return intent;
  }
}
