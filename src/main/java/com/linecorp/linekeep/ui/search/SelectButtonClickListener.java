package com.linecorp.linekeep.ui.search;

import android.app.Activity;
import android.view.View;

/** Share mode: hands the picked items (kept in KeepManager's selection) back to the caller. */
final class SelectButtonClickListener implements View.OnClickListener {

    final KeepSearchActivity activity;

    SelectButtonClickListener(KeepSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
