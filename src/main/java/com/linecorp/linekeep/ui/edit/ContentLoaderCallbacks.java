package com.linecorp.linekeep.ui.edit;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.linecorp.linekeep.dto.KeepContentDTO;
import com.linecorp.linekeep.util.LoaderResult;

import unnamed.KeepContext;

/** Reads the edited content with all its items from the database. */
final class ContentLoaderCallbacks extends AsyncTaskLoader<LoaderResult> {

    final String clientId;

    ContentLoaderCallbacks(Context context, String clientId) {
        super(context);
        this.clientId = clientId;
    }

    @Override
    public final LoaderResult loadInBackground() {
        KeepContentDTO content = KeepContext.getKeepService().getContent(clientId);
        if (content == null || content.getFirstContentItem() == null) {
            return new LoaderResult(null, new IllegalStateException("no content " + clientId));
        }
        content.setFullyLoaded(true);
        return new LoaderResult(content, null);
    }
}
