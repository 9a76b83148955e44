package com.linecorp.linekeep.ui.main;

import jp.quatenex.line.barato.R;

/** The add menu: write a memo, pick or take a photo, pick or take a video. */
public class KeepMainAddDialogFragment extends KeepMenuDialogFragment {

    public static KeepMainAddDialogFragment newInstance() {
        return new KeepMainAddDialogFragment();
    }

    @Override
    int getRequestCode() {
        return 1;
    }

    @Override
    void addEntries() {
        addEntry(R.string.keep_add_memo, 1);
        addEntry(R.string.keep_add_photo, 2);
        addEntry(R.string.keep_add_take_photo, 3);
        addEntry(R.string.keep_add_video, 4);
        addEntry(R.string.keep_add_take_video, 5);
    }
}
