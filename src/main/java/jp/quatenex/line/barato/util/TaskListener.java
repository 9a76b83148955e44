/*
 * Hooks that are given a TrackedFutureTask at its start and at its finish.
 */
package jp.quatenex.line.barato.util;

public abstract interface TaskListener
{
    public abstract void onStart(TrackedFutureTask task);
    public abstract void onFinish(TrackedFutureTask task);
}
