package com.nornero.claw.exception;

import android.app.Application;
import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * RxJava errors that reach no subscriber end here and are logged instead of crashing the app.
 */
public class ErrorHandler {
    private static final String TAG = "ErrorHandler";

    public static Consumer<? super Throwable> errorConsumer(final Application app) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Log.e(TAG, "undeliverable error in " + app, throwable);
            }
        };
    }
}
