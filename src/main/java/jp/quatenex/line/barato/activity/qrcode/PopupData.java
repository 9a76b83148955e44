/*
 * Holds what HeaderPopup needs to build its list: the row items, a labels list read by row
 * position, and an optional selection listener. The constructor takes items first, then labels.
 */
package jp.quatenex.line.barato.activity.qrcode;

import android.widget.AdapterView;

import java.util.List;

public final class PopupData
{
    AdapterView.OnItemClickListener itemClickListener;
    List labels;
    List items;

    public PopupData(List paramList1, List paramList2, AdapterView.OnItemClickListener paramOnItemClickListener)
    {
        this.items = paramList1;
        this.labels = paramList2;
        this.itemClickListener = paramOnItemClickListener;
    }
}
