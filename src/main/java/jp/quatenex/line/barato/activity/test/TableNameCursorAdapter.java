/*
 * Adapter that fills the database viewer's table list from a cursor, showing each row's name
 * column in a cell made by TestDatabaseViewerActivity.createCell.
 */
package jp.quatenex.line.barato.activity.test;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

final class TableNameCursorAdapter extends android.support.v4.widget.CursorAdapter
{
    final TestDatabaseViewerActivity activity;

    TableNameCursorAdapter(final TestDatabaseViewerActivity activity, final Context paramContext, final Cursor paramCursor)
    {
        super(paramContext, paramCursor);
        this.activity = activity;
    }

    /**
     * The cursor must contain a column called name; each reused view is assumed to be a TextView.
     */
    @Override
    public final void bindView(final View view, Context context, final Cursor cursor)
    {
        ((TextView)view).setText(cursor.getString(cursor.getColumnIndex("name")));
    }

    /**
     * New cells come from the activity's shared cell factory; bindView then sets their text.
     */
    @Override
    public final View newView(final Context context, final Cursor cursor, final ViewGroup viewgroup)
    {
        return TestDatabaseViewerActivity.createCell(context);
    }
}
