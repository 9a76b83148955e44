package jp.quatenex.myhome.android.model;

import java.util.List;

/** The privacy groups changed and deleted on the server since the last sync, and the sync's time. */
public final class GroupSyncResult {
    public List<PrivacyGroup> groups;
    public Long[] deletedGroupIds;
    public long syncTime;
}
