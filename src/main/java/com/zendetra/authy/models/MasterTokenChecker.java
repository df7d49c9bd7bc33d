/*
 * Decides when the master app's secret key must be rechecked with the registration API, and
 * records when the last successful check happened. The constructor copies MasterApp's last-check
 * date into local storage when it is newer. verify performs the check and stamps the date only on
 * success, and shouldVerify compares that date against a 30-day window.
 */
package com.zendetra.authy.models;

import android.content.Context;

import com.zendetra.authy.api.ApiContainer;
import com.zendetra.authy.api.ResponseTransformationKt;
import com.zendetra.authy.api.apis.RegistrationApi;
import com.zendetra.authy.storage.SimpleDateStorage;
import com.zendetra.authy.util.CryptoHelper;
import com.zendetra.authy.util.TimeUtils;

import java.util.Date;

public class MasterTokenChecker {

    RegistrationApi api;
    SimpleDateStorage dateStorage;
    Context context;
    MasterApp masterApp;

    public MasterTokenChecker(Context context) {
        this.dateStorage = new SimpleDateStorage(context, "com.zendetra.authy.MasterTokenChecker");
        this.context = context;
        this.masterApp = MasterApp.getInstance();

        Date last = masterApp.getLastCheck();
        Date date = this.dateStorage.getDate();

        // The stored date is only moved forward, never back to an older MasterApp value.
        if ((last != null) && (date == null || last.after(date))) this.dateStorage.setDate(last);
    }

    public boolean verify() {
        // The API is looked up lazily on the first verify call rather than in the constructor.
        if (this.api == null) this.api = ApiContainer.get(context).getRegistrationApi();

        try {
            String secretKeyHash = CryptoHelper.generateSHA256(masterApp.getSecretKey());
            String authyId = "" + masterApp.getUniqueId();

            // The unique id is sent twice, once as a string and once as its raw value, along with
            // a SHA-256 hash of the secret key.
            ResponseTransformationKt.executeCall(api.checkSecretKey(authyId, masterApp.getUniqueId(), secretKeyHash));
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, whether hashing, network or a rejected key, leaves the stored date
            // unchanged, so shouldVerify keeps returning the same answer.
            return false;
        }

        this.dateStorage.setDate(new Date());
        return true;
    }

    public boolean shouldVerify() {
        Date date = this.dateStorage.getDate();

        // When no check has ever been recorded, verification is always needed.
        if (date == null) return true;

        // Re-verify at most every 30 days
        return TimeUtils.daysBetween(date, new Date()) >= 30;
    }

}
