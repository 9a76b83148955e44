package com.linecorp.linekeep.ui.main;

import android.content.ClipboardManager;

/** A new copy to the clipboard lets the next resume offer the clip as a memo again. */
final class ClipboardChangeListener implements ClipboardManager.OnPrimaryClipChangedListener {

    final KeepMainActivity activity;

    ClipboardChangeListener(KeepMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrimaryClipChanged() {
        activity.clipboardVisible = true;
    }
}
