package com.linecorp.linekeep.ui.detail;

import android.os.AsyncTask;

import com.linecorp.linekeep.model.KeepContentModel;
import com.linecorp.linekeep.model.RtsResult;

/** Finds where the video plays from, off the main thread, and hands it to the page. */
final class LoadVideoTask extends AsyncTask<Void, Void, RtsResult> {

    final KeepVideoDetailFragment fragment;

    final KeepContentModel model;

    private Exception error;

    LoadVideoTask(KeepVideoDetailFragment fragment, KeepContentModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    protected final RtsResult doInBackground(Void... params) {
        try {
            return fragment.videoBo.getVideoInfo(model);
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    protected final void onPostExecute(RtsResult result) {
        if (fragment.isAdded()) {
            fragment.onVideoInfoLoaded(result, error);
        }
    }
}
