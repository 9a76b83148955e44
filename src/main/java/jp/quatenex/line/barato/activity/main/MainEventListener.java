/*
 * Callback that ListenerRegistry.dispatch invokes with the event and two untyped arguments whose
 * meaning depends on the event.
 */
package jp.quatenex.line.barato.activity.main;

public abstract interface MainEventListener
{
    public abstract void onEvent(MainEvent event, Object arg1, Object arg2);
}
