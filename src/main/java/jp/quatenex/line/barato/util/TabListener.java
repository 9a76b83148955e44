package jp.quatenex.line.barato.util;

/**
 * Marks a task that belongs to a tab page; TrackedFutureTask keeps such a task as its owner.
 */
public interface TabListener
{
}
