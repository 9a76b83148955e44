/*
 * Resets the edit-member search when the clear button is tapped: it empties the field, searches
 * with null, hides the clear button and closes the soft keyboard.
 */
package jp.quatenex.line.barato.activity.choosemember;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class EditMemberClearClickListener
    implements android.view.View.OnClickListener
{

    final EditMemberActivity activity;

    EditMemberClearClickListener(EditMemberActivity editmemberactivity)
    {
        activity = editmemberactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.searchEditText.setText("");
        // Null is the no-filter search, the same value the search watcher passes for empty text.
        activity.search((String) null);
        activity.clearButton.animateVisibility(false);
        ((InputMethodManager)activity.context.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
