/*
 * Validates the profile name by reading the activity's name field directly, ignoring the text
 * argument.
 */
package jp.quatenex.line.barato.activity.registration;

import jp.quatenex.line.barato.customview.InputValidator;

final class ProfileNameValidator
    implements InputValidator
{

    ProfileNameValidator(InputProfileActivity inputprofileactivity)
    {
        activity = inputprofileactivity;
    }

    @Override
    public final boolean isValid(CharSequence charsequence)
    {
        // name must be 1 to 20 code points long
        String s = activity.nameEditText.getText().toString();
        // Counting code points makes a surrogate pair count once, so 20 emoji pass even though the
        // string length is 40.
        int i = s.codePointCount(0, s.length());
        return i > 0 && i <= 20;
    }

    final InputProfileActivity activity;
}
