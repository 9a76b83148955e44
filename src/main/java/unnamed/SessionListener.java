package unnamed;

import jp.quatenex.line.barato.activity.registration.AccountCheckResult;

/**
 * Hears how the check of the signed-in NAVER account goes, once it ends or as it reports.
 */
public interface SessionListener {
    void onComplete(AccountCheckResult result);

    void onUpdate(AccountCheckResult result);

    void onCancel();
}
