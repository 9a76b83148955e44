/*
 * Listener interface that receives the chosen item as a String through onItemClick2.
 */
package jp.quatenex.line.barato.customview;

public interface OnItemClickListener {
    void onItemClick2(String item);
}
