/*
 * Drives the edit-member search from the text field. After each edit it trims the text, switches
 * the activity's search mode and clear button to match, and runs the search. Text that is empty
 * after trimming is searched as null.
 */
package jp.quatenex.line.barato.activity.choosemember;

import android.text.Editable;
import android.text.TextWatcher;

import jp.quatenex.line.barato.util.text.Trimmer;

import unnamed.StringUtils;

final class EditMemberSearchWatcher
    implements TextWatcher
{

    final EditMemberActivity activity;

    EditMemberSearchWatcher(EditMemberActivity editmemberactivity)
    {
        activity = editmemberactivity;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        // A missing field or null text leaves search state unchanged.
        if (activity.searchEditText != null && activity.searchEditText.getText() != null)
        {
            // Because of trimming, input made only of spaces counts as empty, so "  " turns search
            // mode off and searches with null.
            String s = Trimmer.trim(activity.searchEditText.getText().toString());
            if (StringUtils.isNotEmpty(s))
            {
                activity.setSearching(true);
                activity.clearButton.animateVisibility(true);
            } else
            {
                activity.setSearching(false);
                activity.clearButton.animateVisibility(false);
            }
            EditMemberActivity editmemberactivity = activity;
            if (!StringUtils.isNotEmpty(s))
            {
                s = null;
            }
            editmemberactivity.search(s);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }
}
