/*
 * Array adapter over PickerItems that shows each label in a CheckedTextView with a check-mark
 * drawable and a normal typeface.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import java.util.List;

final class PickerAdapter extends ArrayAdapter {
   final BuddyPickerDialog picker;

   public PickerAdapter(BuddyPickerDialog picker, Context context, List items) {
      super(context, 2130903670, items);
      this.picker = picker;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      View view = convertView;
      if(convertView == null) {
         // New rows are inflated through picker.dialog, so getView relies on showPicker having set
         // the dialog; recycled views are reused without inflation.
         view = this.picker.dialog.getLayoutInflater().inflate(2130903670, (ViewGroup)null);
      }

      PickerItem item = (PickerItem)this.getItem(position);
      CheckedTextView textView = (CheckedTextView)view.findViewById(android.R.id.text1);
      textView.setText(item.getLabel());
      textView.setCheckMarkDrawable(2130839310);
      textView.setTypeface(null, 0);
      return view;
   }
}
