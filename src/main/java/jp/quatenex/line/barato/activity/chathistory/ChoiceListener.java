/*
 * Receives which of two offered choices the user picked, first or second.
 */
package jp.quatenex.line.barato.activity.chathistory;

public interface ChoiceListener
{
    public abstract void onFirstChoice();

    public abstract void onSecondChoice();
}
