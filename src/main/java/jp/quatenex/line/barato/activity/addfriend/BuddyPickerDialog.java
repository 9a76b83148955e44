/*
 * Builds and shows a single-choice list dialog of labelled keys. loadBuddies looks up each key's
 * label in the map from RawResourceReader, sorts the labels, moves the selected key's label to the
 * front and stores the resulting PickerItems. showPicker closes any open dialog, checks the entry
 * that matches the given key and shows the list. A tap goes through PickerItemClickListener, which
 * reports the item's key to the BuddySelectListener. loadBuddies must run first, because
 * showPicker reads items.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.content.Context;
import android.content.DialogInterface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import jp.quatenex.line.barato.util.RawResourceReader;
import unnamed.ActionSheetDialog;
import unnamed.AlertDialogBuilder;
import unnamed.StringUtils;

public final class BuddyPickerDialog {
   ActionSheetDialog dialog;
   ArrayList items;
   private PickerAdapter adapter;
   private DialogInterface.OnClickListener itemClickListener = new PickerItemClickListener(this);
   private final Context context;
   final BuddySelectListener listener;

   public BuddyPickerDialog(Context context, BuddySelectListener listener) {
      this.context = context;
      this.listener = listener;
   }

   public final void loadBuddies(List keys, String selectedKey) throws IOException {
      HashMap labelMap = RawResourceReader.readLinesAsMap(this.context);
      ArrayList labels = new ArrayList();
      int count = keys.size();
      HashMap keyByLabel = new HashMap();

      int i;
      String value;
      for(i = 0; i < count; ++i) {
         value = (String)keys.get(i);
         String label = (String)labelMap.get(value);
         // Keys with no label or an empty label are dropped. If two keys share a label, the map
         // keeps the later key, while the label is listed twice.
         if(StringUtils.isNotEmpty(label)) {
            keyByLabel.put(label, value);
            labels.add(label);
         }
      }

      Collections.sort(labels);
      // the selected entry is always shown first
      if(StringUtils.isNotEmpty(selectedKey)) {
         value = (String)labelMap.get(selectedKey);
         if(StringUtils.isNotEmpty(value)) {
            // The selected label is removed and put back at index 0, so sorted [A, B, C] with C
            // selected becomes [C, A, B]. A selected key that is not in keys is still added.
            if(labels.contains(value)) {
               labels.remove(value);
            }

            if(!keyByLabel.containsKey(value)) {
               keyByLabel.put(value, selectedKey);
            }

            labels.add(0, value);
         }
      }

      labelMap.clear();
      count = labels.size();
      this.items = new ArrayList();
      // The adapter is reset so that the next showPicker builds a new one over the new items.
      this.adapter = null;

      for(i = 0; i < count; ++i) {
         selectedKey = (String)labels.get(i);
         value = (String)keyByLabel.get(selectedKey);
         this.items.add(new PickerItem(value, selectedKey));
      }

   }

   public final void showPicker(String key) {
      // An IllegalArgumentException from dismissing is ignored, and the field is cleared in both
      // cases.
      if(this.dialog != null) {
         try {
            if(this.dialog.isShowing()) {
               this.dialog.dismiss();
            }
         } catch (IllegalArgumentException e) {
            ;
         } finally {
            this.dialog = null;
         }
      }

      if(this.adapter == null) {
         this.adapter = new PickerAdapter(this, this.context, this.items);
      }

      // Falls back to the first entry when the key is empty or matches no item.
      int selectedIndex = 0;
      if(!StringUtils.isEmpty(key)) {
         for(int i = 0; i < this.items.size(); ++i) {
            if(((PickerItem)this.items.get(i)).getKey().equals(key)) {
               selectedIndex = i;
               break;
            }
         }
      }

      AlertDialogBuilder builder = new AlertDialogBuilder(this.context);
      ArrayList pickerItems = this.items;
      int size = pickerItems.size();
      String[] labels = new String[size];
      for(int i = 0; i < size; ++i) {
         labels[i] = ((PickerItem)pickerItems.get(i)).getLabel();
      }

      this.dialog = builder.setSingleChoiceItems(labels, selectedIndex, this.itemClickListener).setAdapter(this.adapter, this.itemClickListener).create();
      this.dialog.show();
   }
}
