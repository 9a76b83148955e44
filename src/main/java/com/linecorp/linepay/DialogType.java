package com.linecorp.linepay;

/**
 * The dialogs a pay screen shows through its DialogHelper: blocking progress (cancellable or
 * not), a plain message and an error.
 */
public enum DialogType {
    DIALOG_BLOCK_PROGRESS_MESSAGE,
    DIALOG_BLOCK_WATING,
    DIALOG_BLOCKING_NOT_CANCELLABLE_NO_BUTTON_MESSAGE,
    DIALOG_MESSAGE,
    DIALOG_ERROR
}
