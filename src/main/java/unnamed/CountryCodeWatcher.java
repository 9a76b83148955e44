/*
 * Watches an edit field and moves any text typed into it over to the keypad as the phone number,
 * then empties the field.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

final class CountryCodeWatcher implements TextWatcher {
  private final CallKeypad owner;
  private final EditText editText;

  protected CountryCodeWatcher(final CallKeypad owner, final EditText editText) {
    this.owner = owner;
    this.editText = editText;
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
    String query = s.toString();
    // The empty check also stops a loop: setText("") fires onTextChanged again with empty text,
    // which is then ignored.
    if (!StringUtils.isEmpty(query)) {
      this.owner.setPhoneNumber(query);

      // Clear the field
      this.editText.setText("");
    }
  }

  @Override
  public final void afterTextChanged(Editable s) { }
}
