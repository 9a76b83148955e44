/*
 * List item handler that selects the country at the tapped position on the keypad, then closes the
 * popup that holds the list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {
  private final CallKeypad owner;

  ItemClickListener(final CallKeypad owner) {
    this.owner = owner;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    this.owner.selectCountry(position);
    this.owner.popup.cancel();
  }
}
