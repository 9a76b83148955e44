/*
 * Callbacks for showing or hiding the option menu, picking an option, and toggling sending.
 */
package jp.quatenex.line.barato.activity.chathistory;

public interface ChatOptionListener {
    public abstract void hide();

    public abstract void onOptionSelected(ChatOptionType chatoptiontype);

    public abstract void setSendEnabled(boolean flag);

    public abstract void show();
}
