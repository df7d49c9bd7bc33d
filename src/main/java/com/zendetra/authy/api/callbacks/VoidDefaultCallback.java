package com.zendetra.authy.api.callbacks;

import com.zendetra.authy.util.Log;

/**
 * A callback for work whose result and failure nobody waits for; a failure is only logged.
 */
public class VoidDefaultCallback<T> extends DefaultCallback<T> {

    @Override
    public void onSuccess(T result) {
    }

    @Override
    public void onFail(Throwable error) {
        Log.logException(error);
    }
}
