/*
 * Key and label pair: the key is reported on selection and the label is shown in the picker;
 * neither is changed after construction.
 */
package jp.quatenex.line.barato.activity.addfriend;

final class PickerItem {
   private String key;
   private String label;

   public PickerItem(String key, String label) {
      this.key = key;
      this.label = label;
   }

   public final String getLabel() {
      return this.label;
   }

   public final String getKey() {
      return this.key;
   }
}
