/*
 * Keeps a single password timestamp, in whole seconds, stored as JSON through the
 * JsonSerializerStorage base under one fixed storage key. refreshTimestamp always overwrites the
 * stored value with the current time, shifted by the moving factor when the correction is
 * significant. save(Long) instead rejects negatives and ignores values older than the one already
 * stored. Reads return -1 when nothing is stored, and expiry sets a flag on the stored record
 * without deleting it.
 */
package com.zendetra.authy.storage;

import android.content.Context;

import com.zendetra.authy.models.PasswordTimeStamp;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.zendetra.authy.models.movingFactor.MovingFactor;
import com.zendetra.authy.util.Log;
import com.zendetra.authy.util.TimeUtils;
import com.google.gson.reflect.TypeToken;

import java.util.Date;

public class DefPasswordTimeStampProvider extends JsonSerializerStorage<PasswordTimeStamp> implements PasswordTimestampProvider {

    public final static String LOG = "PassswordTimestampStorage";
    public final static String STORAGE_LOCATION = "com.zendetra.authy.models.PasswordTimeStamp";

    public DefPasswordTimeStampProvider(Context context){
        super(context,getTypeToken(),STORAGE_LOCATION);
    }

    private static TypeToken<PasswordTimeStamp> getTypeToken(){
        return new TypeToken<PasswordTimeStamp>(){};
    }

    @Override
    public long refreshTimestamp() {
        // Integer division turns milliseconds into whole seconds and drops the remainder, so 1999
        // ms becomes 1.
        final long now = new Date().getTime() / 1000;
        // apply the moving factor only when the clock correction matters
        final long passwordTimestamp = MovingFactor.Corrector.isTimeCorrectionSignificant()
                ? TimeUtils.getCurrentDateWithMovingFactor(now, true) : now;
        final PasswordTimeStamp newTs = new PasswordTimeStamp(passwordTimestamp);
        // This calls the base save(PasswordTimeStamp), not save(Long), so the no-older rule is
        // skipped and a corrected time earlier than the stored one still replaces it.
        save(newTs); //override the old ts

        Log.d(LOG, "refreshing timestamp: " + newTs);

        return newTs.getTimestamp();
    }
    @Override
    public boolean isTimeStampSaved() {
        return load() != null ;
    }

    @Override
    public void save(Long timestamp) {
        if(timestamp < 0 ) {
            throw new IllegalArgumentException("password timestamp cannot be negative");
        }
        //dont save an older timestamp than the one we already have
        if(load() != null && load().getTimestamp() != null ) {
            // With 500 stored, 400 is dropped while 500 or 600 is written; load() runs up to three
            // times here, once per check.
            if(timestamp < load().getTimestamp())
                return;
        }

        final PasswordTimeStamp passwordTimeStamp = new PasswordTimeStamp(timestamp);
        this.save(passwordTimeStamp);

        Log.d(LOG, "saving timestamp: " + passwordTimeStamp);

    }

    @Override
    public long getPasswordTimestamp() {
        // -1 marks "nothing stored", since save(Long) never accepts a negative value.
        long pwdTs = -1;
        if (isTimeStampSaved()) {
            pwdTs = load().getTimestamp();
        }

        Log.d(LOG, "timestamp is: " + pwdTs);

        return pwdTs;
    }

    @Override
    public void expireTimestamp() {
        if(isTimeStampSaved()) {
            final PasswordTimeStamp timeStamp = load();
            timeStamp.setExpired(true);
            save(timeStamp);
        }
    }

    @Override
    public boolean isExpired() {
        // When no record exists, the timestamp counts as not expired.
        return isTimeStampSaved() ? load().isExpired() : false;
    }
}
