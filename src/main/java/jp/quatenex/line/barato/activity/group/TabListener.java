package jp.quatenex.line.barato.activity.group;

/**
 * The member list of the group edit screen, to which the remove buttons of its rows report.
 */
final class TabListener
{

    final GroupEditMemberActivity activity;

    TabListener(GroupEditMemberActivity activity)
    {
        this.activity = activity;
    }
}
