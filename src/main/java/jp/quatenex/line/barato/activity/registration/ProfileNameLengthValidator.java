/*
 * Validates the profile name by counting the Unicode code points of the name field's current text;
 * the CharSequence passed in is ignored.
 */
package jp.quatenex.line.barato.activity.registration;

import jp.quatenex.line.barato.customview.InputValidator;

final class ProfileNameLengthValidator
    implements InputValidator
{

    ProfileNameLengthValidator(InputProfileActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean isValid(CharSequence charsequence)
    {
        String s;
        int i;
        if (activity.nameEditText != null)
            s = activity.nameEditText.getText().toString();
        else
            s = "";
        // A surrogate-pair emoji counts as 1, so a name of 20 emoji passes; a missing field counts
        // as empty and fails.
        i = s.codePointCount(0, s.length());
        return i > 0 && i <= 20;
    }

    final InputProfileActivity activity;
}
