/*
 * Receives the outcome of an SNS friend sync: the platform and invited count, or the error.
 */
package jp.quatenex.line.barato.activity.addfriend;

import unnamed.SnsPlatform;

public abstract interface SnsFriendsListener {
    abstract void onFriendsLoaded(SnsPlatform snsPlatform, int invitedCount);
    abstract void onError(Throwable error);
}
