package jp.quatenex.line.barato.activity.addfriend;

import unnamed.SnsPlatform;

/**
 * The listener for sns friends matching.
 */
final class SnsFriendsResultListener implements SnsFriendsListener {

    final SnsFriendsListActivity activity;

    SnsFriendsResultListener(final SnsFriendsListActivity activity) {
        this.activity = activity;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onFriendsLoaded(final SnsPlatform friend, final int countInGroup) {
        // Nothing is posted once the activity is finishing, so the handler opens no dialogs for a
        // closing screen.
        if (activity.isFinishing() == false) {
            // The friend goes in arg1 as its int value and is decoded with SnsPlatform.findByValue.
            // The group count goes in arg2.
            activity.handler.sendMessage(activity.handler.obtainMessage(1, friend.getValue(), countInGroup));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onError(final Throwable error) {
        if (activity.isFinishing() == false) {
            // The error goes as obj. SnsFriendsHandler branches on its type, and on null.
            activity.handler.sendMessage(activity.handler.obtainMessage(2, error));
        }
    }

}
