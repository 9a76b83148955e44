package jp.quatenex.line.barato.customview;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.widget.EditText;

/**
 * Text menu handling of the chat input. Cut, copy and paste move plain text only: styled text from
 * other apps is pasted without its spans, and the sticon codes of the input are copied as their
 * codes so the sticon watcher turns them back into images where they are pasted. Other menu items
 * are left to the EditText.
 */
public final class ChatHistoryContextMenuHelper {

    private final EditText editText;

    public ChatHistoryContextMenuHelper(EditText editText) {
        this.editText = editText;
    }

    /** Returns true when the item was handled here. */
    public boolean handleMenuItem(int id) {
        switch (id) {
            case android.R.id.paste:
                return paste();
            case android.R.id.copy:
                return copy(false);
            case android.R.id.cut:
                return copy(true);
            default:
                return false;
        }
    }

    private ClipboardManager clipboard() {
        return (ClipboardManager) editText.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private int selectionStart() {
        return Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
    }

    private int selectionEnd() {
        return Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
    }

    private boolean paste() {
        ClipboardManager clipboard = clipboard();
        if (clipboard == null || !clipboard.hasPrimaryClip()) {
            return false;
        }
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return false;
        }
        StringBuilder text = new StringBuilder();
        Context context = editText.getContext();
        for (int i = 0; i < clip.getItemCount(); i++) {
            CharSequence item = clip.getItemAt(i).coerceToText(context);
            if (item != null) {
                text.append(item.toString());
            }
        }
        if (text.length() == 0) {
            return true;
        }
        Editable editable = editText.getText();
        int start = selectionStart();
        int end = selectionEnd();
        editable.replace(start, end, text.toString());
        int cursor = Math.min(editable.length(), start + text.length());
        editText.setSelection(cursor);
        return true;
    }

    private boolean copy(boolean removeSelection) {
        int start = selectionStart();
        int end = selectionEnd();
        if (start >= end) {
            return false;
        }
        ClipboardManager clipboard = clipboard();
        if (clipboard == null) {
            return false;
        }
        Editable editable = editText.getText();
        String text = editable.subSequence(start, end).toString();
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        if (removeSelection) {
            editable.delete(start, end);
        }
        return true;
    }
}
