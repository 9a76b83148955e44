package jp.quatenex.line.barato.activity.registration;

/**
 * What a check of the signed-in account reported.
 */
public final class AccountCheckResult
{
    private final boolean success;

    public AccountCheckResult(boolean success)
    {
        this.success = success;
    }

    public final boolean isSuccess()
    {
        return this.success;
    }
}
