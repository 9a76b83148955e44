package com.linecorp.linekeep.ui.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A Keep menu: a list of entries, each with its result code. The picked entry goes to the
 * KeepDialogResultListener with the menu's request code and the data the menu adds.
 */
abstract class KeepMenuDialogFragment extends DialogFragment {

    private KeepDialogResultListener listener;

    private final List<Integer> labels = new ArrayList<Integer>();

    private final List<Integer> codes = new ArrayList<Integer>();

    /** The request code that the listener receives. */
    abstract int getRequestCode();

    /** Adds the entries with addEntry. */
    abstract void addEntries();

    /** The data handed with the result; null by default. */
    Intent getResultData() {
        return null;
    }

    final void addEntry(int labelResId, int resultCode) {
        labels.add(labelResId);
        codes.add(resultCode);
    }

    public final void showDialog(FragmentManager fragmentManager, KeepDialogResultListener listener) {
        this.listener = listener;
        show(fragmentManager, getClass().getSimpleName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (listener == null && getActivity() instanceof KeepDialogResultListener) {
            listener = (KeepDialogResultListener) getActivity();
        }
        labels.clear();
        codes.clear();
        addEntries();
        CharSequence[] items = new CharSequence[labels.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = getString(labels.get(i));
        }
        return new AlertDialog.Builder(getActivity()).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onDialogResult(getRequestCode(), codes.get(which), getResultData());
                }
            }
        }).create();
    }
}
