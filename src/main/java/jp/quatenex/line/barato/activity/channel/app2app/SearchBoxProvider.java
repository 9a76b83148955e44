package jp.quatenex.line.barato.activity.channel.app2app;

/**
 * Told when IdentityHelper's task has finished loading the identity. Implementors override one of
 * the two: onComplete, or onChannelChanged, which onComplete calls by default.
 */
public interface SearchBoxProvider {

    default void onComplete() {
        onChannelChanged();
    }

    default void onChannelChanged() {
    }
}
