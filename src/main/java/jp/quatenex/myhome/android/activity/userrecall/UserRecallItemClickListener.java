/*
 * Turns a click on a suggestion row into a mention. The contact id and name are read from the
 * adapter's cursor at the clicked position and passed to recallIfPossible with the flag that
 * replaces the typed mention.
 */
package jp.quatenex.myhome.android.activity.userrecall;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

final class UserRecallItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final UserRecallEditText editText;

    UserRecallItemClickListener(UserRecallEditText userrecalledittext)
    {
        editText = userrecalledittext;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        String s = UserRecallAdapter.getIdFromCursor((Cursor)editText.adapter.getItem(i));
        String s1 = UserRecallAdapter.getNameFromCursor((Cursor)editText.adapter.getItem(i));
        editText.recallIfPossible(s, s1, true);
    }
}
