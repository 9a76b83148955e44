package com.linecorp.linekeep.ui.settings;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.linecorp.linekeep.util.LoaderResult;

import unnamed.KeepContext;

/** Asks the Keep server how much of the account's storage is used. */
final class UsageLoader extends AsyncTaskLoader<LoaderResult> {

    UsageLoader(Context context) {
        super(context);
    }

    @Override
    public final LoaderResult loadInBackground() {
        try {
            return new LoaderResult(KeepContext.getKeepService().getApiClient().getUser(), null);
        } catch (Exception e) {
            return new LoaderResult(null, e);
        }
    }
}
