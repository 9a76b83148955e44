package unnamed;

import android.database.Cursor;

public final class HomeRecord {
    public boolean isDefault;
    public String homeId;
    public String userMid;

    public static HomeRecord fromCursor(Cursor source) {
        CursorAccessor accessor = MembershipQuery.getCursorAccessor();
        HomeRecord record = new HomeRecord();
        record.homeId = accessor.getMid(source);
        String mid = accessor.getMembershipMid(source);
        // For the signed-in account's own membership, homeId is the mid and userMid (the name shown,
        // as for the others) is the account's name. Requires a non-null membership mid.
        if(mid.equals(AccountManager.getInstance().getMid())) {
            record.homeId = mid;
            record.userMid = AccountManager.getProfile().getName();
        } else {
            record.homeId = accessor.getMid(source);
            record.userMid = accessor.getName(source);
        }

        record.isDefault = accessor.isAccepted(source);
        return record;
    }

    private HomeRecord () {}

    /**
     * Records built from a Buddy are always marked default; userMid is its family name.
     */
    public static HomeRecord fromSource(Buddy source) {
        HomeRecord record = new HomeRecord();
        record.homeId = source.getProfileId();
        record.userMid = source.getFamilyName();
        record.isDefault = true;
        return record;
    }
}
