/*
 * Audience scope parsed from a name, with NONE as the fallback; canView decides whether a user id
 * may see content under that scope.
 */
package jp.quatenex.myhome.android.model2;

import jp.quatenex.line.barato.common.access.AccessManager;
import jp.quatenex.line.barato.common.access.AccessService;

import unnamed.AppHelper;
import unnamed.EnumUtils;
import unnamed.StringUtils;

public enum Visibility {

    ALL,
    FRIEND,
    GROUP,
    NONE;

    public static Visibility fromString(String v) {
        return (Visibility) EnumUtils.parse(Visibility.class, v, NONE);
    }

    public final boolean canView(String userId) {
        // A blank user id is refused, whatever the scope.
        if (StringUtils.isBlank(userId)) {
            return false;
        }
        boolean canView = false;
        // GROUP and NONE fall through with false; FRIEND allows the current user or a friend
        // reported by the access service.
        switch (this) {
            case ALL:
                canView = true;
                break;
            case FRIEND:
                final AccessService accessService = AccessManager.getService();
                canView = AppHelper.isCurrentUser(userId) || accessService.isFriend(userId);
                break;
        }
        return canView;
    }
}
