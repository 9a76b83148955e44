/*
 * Backs a list of database record fields, each shown as a name, a value and a button labelled with
 * the field's type. The button's click listener is chosen by that type. User, room and group
 * identifiers open a further record view, and every other type copies the value. Each listener
 * reads the value from the button's tag. The four listeners are created lazily, at most once per
 * adapter, and shared by all rows. Each listener reaches the activity through this adapter's
 * activity field.
 */
package jp.quatenex.line.barato.activity.test;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.test.DbRecordViewerActivity.DbRecordViewerField;

public final class DbRecordAdapter extends BaseAdapter
{
    /**
     * Package-visible so the click listeners can check isFinishing and start activities from it.
     */
    final DbRecordViewerActivity activity;
    private View.OnClickListener copyListener;
    private View.OnClickListener groupListener;
    private final DbRecordViewerField[] fields;
    private View.OnClickListener roomListener;
    private View.OnClickListener userListener;

    /**
     * A null array becomes an empty one, so getCount returns 0 and the other methods never index a
     * null array.
     */
    DbRecordAdapter(final DbRecordViewerActivity activity, final DbRecordViewerField[] fields) {
        super();
        this.activity = activity;
        if (fields == null) {
            this.fields = new DbRecordViewerField[0];
            return;
        }
        this.fields = fields;
    }

    @Override
    public final int getCount() {
        return this.fields.length;
    }

    @Override
    public final Object getItem(final int n) {
        return this.getField(n);
    }

    /**
     * An out-of-range index is logged and yields null instead of throwing; getView shows such a
     * null as an "unknown" row without a button.
     */
    private DbRecordViewerField getField(final int n) {
        DbRecordViewerField dbRecordViewerField;
        try {
            dbRecordViewerField = this.fields[n];
            return dbRecordViewerField;
        }
        catch (Exception ex) {
            Log.e("DbRecordViewerActivity", "", (Throwable)ex);
            dbRecordViewerField = null;
            return dbRecordViewerField;
        }
    }

    @Override
    public final long getItemId(final int n) {
        return n;
    }

    @Override
    public final View getView(int position, View view, final ViewGroup viewGroup) {
        DbRecordViewerHolder tag;
        // A row is inflated only when no recycled view is passed in; the holder kept as the view's
        // tag caches the three child views so recycled rows skip findViewById.
        if (view == null) {
            view = ((LayoutInflater)ApplicationHolder.getApplication().getSystemService("layout_inflater")).inflate(2130903303, (ViewGroup)null);
            tag = new DbRecordViewerHolder();
            tag.nameView = (TextView)view.findViewById(2131625119);
            tag.valueView = (TextView)view.findViewById(2131625120);
            tag.copyButton = (Button)view.findViewById(2131625121);
            view.setTag((Object)tag);
        }
        else {
            tag = (DbRecordViewerHolder)view.getTag();
        }
        // Overwritten on every bind because a recycled row may have shown another position before.
        tag.field = this.getField(position);
        if (tag.field == null) {
            tag.nameView.setText((CharSequence)"unknown");
            tag.valueView.setText((CharSequence)"unknown");
            // With the button gone, a recycled row cannot be clicked through a listener or tag
            // left over from its earlier field.
            tag.copyButton.setVisibility(View.GONE);
        }
        else {
            tag.nameView.setText((CharSequence)tag.field.first);
            tag.valueView.setText((CharSequence)tag.field.second);
            tag.copyButton.setVisibility(View.VISIBLE);
            tag.copyButton.setText(tag.field.type.toString());
            final Button copyButton = tag.copyButton;
            View.OnClickListener onClickListener = null;
            // For example, a ROOM_MID field gets the shared RoomMidClickListener, while any type
            // without its own case falls to default and gets the copy listener.
            switch (tag.field.type) {
                default: {
                    if (this.copyListener == null) {
                        this.copyListener = new CopyClickListener(this);
                    }
                    onClickListener = this.copyListener;
                    break;
                }
                case USER_MID: {
                    if (this.userListener == null) {
                        this.userListener = new UserMidClickListener(this);
                    }
                    onClickListener = this.userListener;
                    break;
                }
                case ROOM_MID: {
                    if (this.roomListener == null) {
                        this.roomListener = new RoomMidClickListener(this);
                    }
                    onClickListener = this.roomListener;
                    break;
                }
                case GROUP_MID: {
                    if (this.groupListener == null) {
                        this.groupListener = new GroupMidClickListener(this);
                    }
                    onClickListener = this.groupListener;
                    break;
                }
            }
            copyButton.setOnClickListener(onClickListener);
            // The value goes on the button's tag because the listeners are shared across rows and
            // read the value from the clicked view, not from the holder.
            tag.copyButton.setTag((Object)tag.field.second);
        }
        return view;
    }
}
