/*
 * Callbacks ChatAttachMenu sends when a grid entry is tapped or a dismiss is requested.
 */
package jp.quatenex.line.barato.activity.chathistory;

public interface AttachMenuListener
{

    public abstract void onDismiss();

    public abstract void onItemSelected(AttachItem attachitem);
}
