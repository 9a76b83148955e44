package com.linecorp.linekeep.util;

/** What a Keep loader hands over: its result, or the error that stopped it. */
public final class LoaderResult {

    public final Object result;

    public final Exception error;

    public LoaderResult(Object result, Exception error) {
        this.result = result;
        this.error = error;
    }
}
