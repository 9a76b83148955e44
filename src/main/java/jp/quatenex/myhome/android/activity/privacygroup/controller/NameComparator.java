/*
 * Orders PrivacyGroup objects by name with String.compareTo, which is case-sensitive.
 * GroupSyncCallable uses it to sort synced groups before they are written.
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

import java.util.Comparator;

import jp.quatenex.myhome.android.model.PrivacyGroup;

final class NameComparator
    implements Comparator
{

    final GroupSyncCallable task;

    NameComparator(GroupSyncCallable groupsynccallable)
    {
        task = groupsynccallable;
    }

    @Override
    public final int compare(Object obj, Object obj1)
    {
        PrivacyGroup privacygroup = (PrivacyGroup)obj;
        PrivacyGroup privacygroup1 = (PrivacyGroup)obj1;
        return privacygroup.name.compareTo(privacygroup1.name);
    }
}
