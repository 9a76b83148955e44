package com.linecorp.linekeep.util;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.linecorp.linekeep.dto.KeepContentDTO;

import unnamed.KeepContext;

/** Reads a kept content with all its items for a detail page; subclasses check it fits the page. */
public class ContentLoader extends AsyncTaskLoader<LoaderResult> {

    protected final String clientId;

    public ContentLoader(Context context, String clientId) {
        super(context);
        this.clientId = clientId;
    }

    @Override
    public LoaderResult loadInBackground() {
        KeepContentDTO content = KeepContext.getKeepService().getContent(clientId);
        if (content == null || content.getFirstContentItem() == null) {
            return new LoaderResult(null, new IllegalStateException("no content " + clientId));
        }
        content.setFullyLoaded(true);
        String problem = check(content);
        return problem == null ? new LoaderResult(content, null) : new LoaderResult(null, new IllegalStateException(problem));
    }

    /** Null when the page can show the content, else what is wrong with it. */
    protected String check(KeepContentDTO content) {
        return null;
    }
}
