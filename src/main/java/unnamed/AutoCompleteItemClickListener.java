package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * Picks the tapped contact from the keypad's list of matches and closes the list.
 */
final class AutoCompleteItemClickListener implements AdapterView.OnItemClickListener {
    final DialerFragment owner;

    AutoCompleteItemClickListener(DialerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.selectAutoComplete(position);
        owner.autoCompleteDialog.cancel();
    }
}
