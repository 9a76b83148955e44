/*
 * Callbacks reporting an authorization failure code or a membership result.
 */
package unnamed;

import android.content.Intent;

public interface AuthorizeListener {

    void onAuthorizeResult(int resultCode, Intent intent);

    void onMemberCheckResult(boolean isMember);
}
