package com.linecorp.linekeep.ui.main;

import jp.quatenex.line.barato.R;

/**
 * What the Keep list's select mode does with the picked items, with the title and button text of
 * the mode.
 */
public enum KeepSelectType {
    NOT_SELECTED(R.string.keep_label, R.string.keep_btn_ok),
    SEND_TO_CHATROOM(R.string.keep_select_send_title, R.string.keep_btn_send),
    DELETE(R.string.keep_select_delete_title, R.string.keep_btn_delete),
    SAVE_TO_DEVICE(R.string.keep_select_save_title, R.string.keep_btn_save);

    public final int titleResId;

    public final int buttonTextResId;

    KeepSelectType(int titleResId, int buttonTextResId) {
        this.titleResId = titleResId;
        this.buttonTextResId = buttonTextResId;
    }
}
