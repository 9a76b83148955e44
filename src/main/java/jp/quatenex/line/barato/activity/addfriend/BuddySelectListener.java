/*
 * Callback that receives the key of the item the user picked.
 */
package jp.quatenex.line.barato.activity.addfriend;

public abstract interface BuddySelectListener {
   public abstract void onBuddySelected(String key);
}
