package com.zendetra.authy.api.callbacks;

/**
 * A callback for work whose result and failure nobody waits for.
 */
public class VoidDefaultCallback<T> extends DefaultCallback<T> {

    @Override
    public void onSuccess(T result) {
    }

    @Override
    public void onFail(Throwable error) {
    }
}
