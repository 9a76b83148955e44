/*
 * Inflates one setting row and keeps its title, summary and icon views. The caller fills the bound
 * SettingItem and the position through public fields.
 */
package jp.quatenex.line.barato.activity.registration;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

final class SettingItemHolder
{

    SettingItemHolder(ViewGroup viewgroup)
    {
        view = ((LayoutInflater)viewgroup.getContext().getSystemService("layout_inflater")).inflate(0x7f030216, viewgroup, false);
        title = (TextView)view.findViewById(android.R.id.title);
        summary = (TextView)view.findViewById(android.R.id.summary);
        // The icon view is found by android.R.id.content in the inflated row.
        icon = (ImageView)view.findViewById(android.R.id.content);
    }

    final void refreshIcon()
    {
        // data must be assigned before refreshIcon is called, or reading its icon fails on null.
        icon.setImageDrawable(data.icon);
        icon.invalidate();
    }

    public SettingItem data;
    public int position;
    public View view;
    public TextView title;
    public TextView summary;
    public ImageView icon;
}
