/*
 * Pairs a row kind with its PrivacyGroup model for one list row; both fields are public and
 * mutable.
 */
package jp.quatenex.myhome.android.activity.privacygroup;

import jp.quatenex.myhome.android.model.PrivacyGroup;

public final class PrivacyGroupListItem
{

    public PrivacyGroup model;
    public PrivacyGroupItemType type;

    public PrivacyGroupListItem(PrivacyGroupItemType privacygroupitemtype, PrivacyGroup privacygroup)
    {
        type = privacygroupitemtype;
        model = privacygroup;
    }
}
