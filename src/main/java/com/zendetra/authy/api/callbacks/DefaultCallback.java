package com.zendetra.authy.api.callbacks;

import com.zendetra.authy.models.exceptions.ExceptionHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * A Retrofit callback that turns a reply into onSuccess(body), and a non-2xx reply or a failure
 * into onFail with the exception ExceptionHelper makes of it (ServerErrorException,
 * NetworkErrorException).
 */
public abstract class DefaultCallback<T> implements Callback<T> {

    public abstract void onSuccess(T result);

    public abstract void onFail(Throwable error);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(response.body());
        } else {
            onFail(ExceptionHelper.INSTANCE.create(new HttpException(response)));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFail(ExceptionHelper.INSTANCE.create(t));
    }
}
