/*
 * Passes a tap on a header popup row to the PopupData's listener, then hides the list.
 */
package jp.quatenex.line.barato.activity.qrcode;

import android.view.View;
import android.widget.AdapterView;

import jp.quatenex.line.barato.common.view.listview.PopupListView;

final class PopupItemClickListener
  implements AdapterView.OnItemClickListener
{
  final HeaderPopup popup;
  final PopupData data;
  final PopupListView listView;

  PopupItemClickListener(HeaderPopup paramHeaderPopup, PopupData paramPopupData, PopupListView paramPopupListView)
  {
    this.popup = paramHeaderPopup;
    this.data = paramPopupData;
    this.listView = paramPopupListView;
  }

  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The listener is optional, and the list is hidden either way. The id passed on is the Integer
    // in labels at the tapped position, not the adapter's row id; for example, position 2 reads
    // labels.get(2), so labels needs an entry for every row.
    if (this.data.itemClickListener != null)
      this.data.itemClickListener.onItemClick(paramAdapterView, paramView, paramInt, ((Integer)this.data.labels.get(paramInt)).intValue());
    this.listView.setVisibility(View.GONE);
  }
}
