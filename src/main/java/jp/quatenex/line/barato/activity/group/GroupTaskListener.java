package jp.quatenex.line.barato.activity.group;

/**
 * Hears that creating or changing a group ended: with null on success, or the failure.
 */
interface GroupTaskListener {

    void onGroupCreated(Throwable error);

    void onGroupUpdated(Throwable error);
}
