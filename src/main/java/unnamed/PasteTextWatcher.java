package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Text pasted into the keypad's hidden paste field becomes the number, and the field is emptied
 * again; emptying it fires this watcher once more with no text, which changes nothing.
 */
final class PasteTextWatcher implements TextWatcher {
    final DialerFragment owner;
    final EditText pasteEdit;

    PasteTextWatcher(DialerFragment owner, EditText pasteEdit) {
        this.owner = owner;
        this.pasteEdit = pasteEdit;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String pasted = s.toString();
        if (!StringUtils.isEmpty(pasted)) {
            owner.resetNumber(pasted);
            pasteEdit.setText("");
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
