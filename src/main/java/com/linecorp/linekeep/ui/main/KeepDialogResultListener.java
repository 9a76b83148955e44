package com.linecorp.linekeep.ui.main;

import android.content.Intent;

/** Told which entry of a Keep menu dialog was picked: the dialog's request code and the entry's. */
public interface KeepDialogResultListener {

    void onDialogResult(int requestCode, int resultCode, Intent data);
}
