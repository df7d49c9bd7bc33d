/*
 * Collects a new country code and phone number and asks the server to start moving the account to
 * that number. The current code and number are read from local user info in every onResume, so
 * they are refreshed whenever the screen comes back to the front. Tapping the country field opens
 * a country picker, the phone field is formatted as it is typed, and both the button and the
 * keyboard Done action run requestChangePhone, which checks both fields before enqueuing the
 * request. On success the callback opens ConfirmChangePhoneActivity to finish the change; on
 * failure it shows a network error dialog, which onPause dismisses.
 */
package com.zendetra.authy.activities.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.activities.BaseActivity;
import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.data.UserInfo;
import com.zendetra.authy.storage.UserInfoStorage;
import com.zendetra.authy.ui.ProgressHandler;
import com.zendetra.authy.ui.dialogs.NetworkErrorDialog;
import com.zendetra.authy.ui.progress.ProgressHandlerFactory;
import com.zendetra.authy.ui.textviews.PhoneEditText;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.CellphoneHelper;
import com.zendetra.authy.util.KeyboardHelper;

import javax.inject.Inject;

import retrofit2.Callback;

public class ChangePhoneActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    private ProgressHandler progressHandler;
    private NetworkErrorDialog dialogError;
    private UserInfoStorage userInfoStorage;

    @Inject AccountApi usersApi;
    @Inject UserIdProvider userIdStorage;

    @BindView(R.id.newPhone) EditText txtNewCellphone;
    @BindView(R.id.currentPhone) TextView txtCurrentPhone;
    @BindView(R.id.newCountryCode) EditText txtNewCountryCode;
    @BindView(R.id.currentCountryCode) TextView txtCurrentCountryCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle(R.string.change_phone_title);
        // Injection runs before super.onCreate so the injected API and user id provider are ready
        // before any base-class setup.
        Authy.getDiComponent(this).inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_info_change_phone);
        ButterKnife.bind(this);
        progressHandler = ProgressHandlerFactory.getDefault(this);
        dialogError = new NetworkErrorDialog(this);
        userInfoStorage = new UserInfoStorage(this);
        // The watcher rewrites the text as it changes, so the length check in requestChangePhone
        // sees the formatted text, including any separators the watcher inserts.
        txtNewCellphone.addTextChangedListener(new PhoneEditText.PhoneFormatTextWatcher(txtNewCellphone));
        // The country code field reacts to clicks rather than typing; onClick turns the click into
        // a country picker.
        txtNewCountryCode.setOnClickListener(this);
        txtNewCellphone.setOnEditorActionListener(this);
        findViewById(R.id.changePhoneButton).setOnClickListener(this::requestChangePhone);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate re-reads storage on every return to this screen, so
        // a value stored while another screen was in front is shown.
        loadCurrentPhone();
    }

    @Override
    protected void onPause () {
        super.onPause();
        // Dismissing on pause keeps the error dialog from staying attached after the activity
        // leaves the foreground.
        dialogError.dismiss();
    }

    public void onCancelButtonClicked(View view) {
        finish();
    }

    protected void goToNextStep() {
        // This activity is not finished, so it stays on the back stack beneath the confirmation
        // screen.
        startActivity(new Intent(this, ConfirmChangePhoneActivity.class));
    }

    private void loadCurrentPhone() {
        UserInfo userInfo = userInfoStorage.load();
        String countryCode = userInfo.getCountryCode();
        String phone = userInfo.getPhone();
        txtCurrentCountryCode.setText(countryCode);
        txtCurrentPhone.setText(phone);
    }

    @Override
    public void onClick(View view) {
        // Only a click on the new country code field opens the picker; clicks on any other view
        // are ignored.
        if (view.equals(findViewById(R.id.newCountryCode))) {
            CellphoneHelper.displayCountryListWithResult(this, view, R.id.newCountryCode);
        }
    }

    public void requestChangePhone(View view) {
        // An empty country code stops the request with an error dialog before any network call or
        // progress indicator.
        if (txtNewCountryCode.getText().length() == 0) {
            ActivityHelper.showFailureDialog( getString(R.string.dialogs_error), getString(R.string.change_phone_msg_please_select_country), this);
            return;
        }

        // numbers shorter than 6 digits are rejected
        if (txtNewCellphone.getText().length() < 6) {
            // A 5-character entry such as 12345 gets this dialog, while 123456 passes; the length
            // counts the field's text as shown.
            ActivityHelper.showFailureDialog(getString(R.string.dialogs_error),  getString(R.string.change_phone_msg_cellphone_invalid), this);
            return;
        }

        // Progress is shown only after both checks pass, so neither early return leaves an
        // indicator to hide.
        setProgressBarEnabled(true);
        String phone = txtNewCellphone.getText().toString();
        String countryCode =  txtNewCountryCode.getText().toString();
        // Phone and country code are sent as the raw field strings; the callback decides whether
        // the flow moves on to confirmation.
        usersApi.changePhoneRequest(userIdStorage.getId(), phone, countryCode).enqueue(getChangePhoneCallback());
    }

    @Override
    public boolean onEditorAction(TextView text, int actionId, KeyEvent event) {
        // Done on the phone field hides the keyboard and runs the same checks as the button, with
        // a null view.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            KeyboardHelper.hideKeyboard(this);
            requestChangePhone(null);
            return true;
        }
        return false;
    }

    private void setProgressBarEnabled(boolean enable) {
        progressHandler.setVisibility(enable);
    }

    private Callback<Void> getChangePhoneCallback() {
        return new DefaultCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                // Progress is hidden before navigating, so it is gone if the user comes back to
                // this screen.
                setProgressBarEnabled(false);
                goToNextStep();
            }

            @Override
            public void onFail(Throwable error) {
                setProgressBarEnabled(false);
                dialogError.show(error);
            }
        };
    }
}
