/*
 * Pairs an icon image string with its text, built by RichMenuConfig.
 */
package jp.quatenex.line.barato.activity.chathistory.richmenu;

public final class IconItem {

  public final String image;
  public final String text;

  public IconItem(String s, String s1) {
    image = s;
    text = s1;
  }
}
