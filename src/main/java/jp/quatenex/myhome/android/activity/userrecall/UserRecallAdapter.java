/*
 * Fills the mention suggestion dropdown from contact cursors whose rows carry _id, name and
 * picture_path. Each row shows the contact name, with the part that matches the current mention
 * query coloured by a themed span. When an image listener is set, the row also asks it for the
 * contact's picture by id. The adapter reads the query back from its UserRecallEditText, so with
 * no query it reports zero rows; its cursor comes from the edit text's FilterQueryProvider.
 */
package jp.quatenex.myhome.android.activity.userrecall;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import jp.quatenex.line.barato.common.theme.ThemeAttribute;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.customview.ImageRequestListener;

import unnamed.DisplayUtils;
import unnamed.StringUtils;

public final class UserRecallAdapter extends SimpleCursorAdapter
{

    UserRecallEditText editText;
    ImageRequestListener imageRequestListener;
    boolean dividerStyled;
    ForegroundColorSpan highlightSpan;

    public UserRecallAdapter(Context context, UserRecallEditText userrecalledittext)
    {
        super(context, jp.quatenex.line.barato.R.layout.user_recall_row, null, new String[] {
            "name"
        }, new int[] {
            0x7f0e0b39
        }, 0);
        editText = userrecalledittext;
        int defaultColor = context.getResources().getColor(0x7f0d0135);
        int highlightColor;
        // The single shared highlight span takes its colour from the theme when the theme map has
        // a text colour, and otherwise from a resource colour.
        Map map;
        if ((map = ThemeManager.getResourceMap(ThemeKey.TIMELINE_USERRECALL, 0x7f0e0b39)) != null && map.containsKey(ThemeAttribute.TEXT_COLOR))
            highlightColor = ((Integer)map.get(ThemeAttribute.TEXT_COLOR)).intValue();
        else
            highlightColor = defaultColor;
        highlightSpan = new ForegroundColorSpan(highlightColor);
    }

    static String getIdFromCursor(Cursor cursor)
    {
        String s;
        // Both cursor readers return null for a null cursor; otherwise they read the cursor's
        // current row.
        if (cursor == null)
            s = null;
        else
            s = cursor.getString(cursor.getColumnIndex("_id"));
        return s;
    }

    static String getNameFromCursor(Cursor cursor)
    {
        String s;
        if (cursor == null)
            s = null;
        else
            s = cursor.getString(cursor.getColumnIndex("name"));
        return s;
    }

    public final int getCount()
    {
        int i;
        // Reporting zero rows while there is no mention query keeps the dropdown empty even if an
        // older cursor is still attached.
        if (StringUtils.isEmpty(editText.getMentionQuery()))
            i = 0;
        else
            i = super.getCount();
        return i;
    }

    public final View newView(Context context, Cursor cursor, ViewGroup viewgroup)
    {
        // The dropdown ListView is restyled once, when the first row is created, and dividerStyled
        // keeps later rows from repeating it.
        if (!dividerStyled && (viewgroup instanceof ListView))
        {
            dividerStyled = true;
            ListView listview = (ListView)viewgroup;
            listview.setDivider(null);
            listview.setDividerHeight(0);
            listview.setVerticalFadingEdgeEnabled(false);
            listview.setPadding(0, DisplayUtils.dpToPx(8F), 0, DisplayUtils.dpToPx(8F));
            listview.measure(android.view.View.MeasureSpec.makeMeasureSpec(-2, 0), android.view.View.MeasureSpec.makeMeasureSpec(-2, 0));
        }
        return super.newView(context, cursor, viewgroup);
    }

    public final void bindView(View view, Context context, Cursor cursor)
    {
        TextView textview = (TextView)view.findViewById(0x7f0e0b39);
        String name = getNameFromCursor(cursor);
        textview.setText(name);
        Spannable spannable = (Spannable)textview.getText();
        // The match ignores case: for name "Annabel" and query "NAB", start is 2 and end is 5, so
        // characters 2 to 4 are coloured.
        int start = name.toLowerCase().indexOf(editText.getMentionQuery().toLowerCase());
        int end = start + editText.getMentionQuery().length();
        // When the query is not in the name, start is -1 and the row gets neither the highlight
        // nor an image request.
        if (start != -1 && end != -1)
        {
            spannable.setSpan(highlightSpan, start, end, 33);
            textview.setText(spannable);
            if (imageRequestListener != null)
            {
                ImageView imageview = (ImageView)view.findViewById(0x7f0e0b38);
                ImageRequestListener listener = imageRequestListener;
                String contactId = getIdFromCursor(cursor);
                if (cursor != null)
                    cursor.getString(cursor.getColumnIndex("picture_path"));
                // The picture is requested by contact id only.
                listener.requestImage(imageview, contactId);
            }
        }
    }

    public final CharSequence convertToString(Cursor cursor)
    {
        // Selections convert to the contact name, the same value that convertSelectionToString
        // returns in the edit text.
        return getNameFromCursor(cursor);
    }

}
