/*
 * Dialog click handler that dismisses the picker and, when a listener is set, reports the key of
 * the item at the clicked position.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.content.DialogInterface;

final class PickerItemClickListener implements DialogInterface.OnClickListener {
   final BuddyPickerDialog picker;

   PickerItemClickListener(BuddyPickerDialog picker) {
      this.picker = picker;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.picker.dialog.dismiss();
      if(this.picker.listener != null) {
         this.picker.listener.onBuddySelected(((PickerItem)this.picker.items.get(which)).getKey());
      }

   }
}
