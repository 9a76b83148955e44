/*
 * Receives send button taps, long presses, and rich-menu availability queries.
 */
package jp.quatenex.line.barato.activity.chathistory;

public interface SendActionListener
{

    public abstract void onClick(SendType sendtype);

    public abstract void onLongTap();

    public abstract boolean hasRichMenu();
}
