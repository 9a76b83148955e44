package jp.quatenex.line.barato.activity.chathistory;

/**
 * Single completion signal with no result.
 */
public interface Callback
{
    public abstract void onComplete();
}
