/*
 * Holds a text menu entry's label and url strings, collected by RichMenuData.
 */
package jp.quatenex.line.barato.activity.chathistory.richmenu;

public final class MenuLink {
    public String label;
    public String url;


    public MenuLink() {
    }
}
