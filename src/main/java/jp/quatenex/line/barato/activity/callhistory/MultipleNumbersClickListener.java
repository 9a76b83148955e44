package jp.quatenex.line.barato.activity.callhistory;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Pair;
import android.view.View;

import java.util.List;

import unnamed.CallHistoryEntry;

/**
 * A suggested address-book contact with several phone numbers: the user picks the number to call.
 */
final class MultipleNumbersClickListener implements View.OnClickListener {
    final CallHistoryWelcomeView view;
    final List phoneNumbers;
    final Context context;
    final CallHistoryEntry entry;

    MultipleNumbersClickListener(CallHistoryWelcomeView view, List phoneNumbers, Context context, CallHistoryEntry entry) {
        this.view = view;
        this.phoneNumbers = phoneNumbers;
        this.context = context;
        this.entry = entry;
    }

    @Override
    public void onClick(View clicked) {
        final String[] numbers = new String[phoneNumbers.size()];
        for (int i = 0; i < numbers.length; i++) {
            numbers[i] = (String) ((Pair) phoneNumbers.get(i)).first;
        }
        new AlertDialog.Builder(context).setTitle(entry.getDisplayName())
                .setItems(numbers, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SingleNumberClickListener.call(context, entry, numbers[which]);
                    }
                }).show();
    }
}
