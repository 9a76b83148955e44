/*
 * Abstract callback that carries title, subtitle and tag strings and leaves the success and error
 * handling to subclasses.
 */
package jp.quatenex.line.barato.activity.group;

public abstract class GroupCallback {
    String title;
    String subtitle;
    String tag;

    protected GroupCallback() {}

    protected abstract void onSuccess();

    protected abstract void onError(Throwable t);
}
