/*
 * Holds the launch values that GroupLoadTask reads: a token, which is tried first, otherwise a
 * group mid, with isSecret allowing a join attempt.
 */
package jp.quatenex.line.barato.activity.grouphome;

final class GroupHomeParams {
    final GroupHomeActivity activity;

    String groupToken = null;
    String groupMid = null;

    boolean isSecret = false;

    GroupHomeParams(GroupHomeActivity activity) {
        this.activity = activity;
    }
}
