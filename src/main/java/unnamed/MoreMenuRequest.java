package unnamed;

/**
 * Identifies one load of the more-menu info: the language and the account it is loaded for. Two
 * requests for the same pair are equal, so the loader runs only one of them at a time.
 */
public final class MoreMenuRequest
{
    final String language;
    final String accountId;

    private MoreMenuRequest(String language, String accountId)
    {
        this.language = language;
        this.accountId = accountId;
    }

    public static MoreMenuRequest create(String language, String accountId)
    {
        return new MoreMenuRequest(language, accountId);
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof MoreMenuRequest))
            return false;
        MoreMenuRequest other = (MoreMenuRequest) o;
        return String.valueOf(language).equals(String.valueOf(other.language))
                && String.valueOf(accountId).equals(String.valueOf(other.accountId));
    }

    @Override
    public int hashCode()
    {
        return 31 * String.valueOf(language).hashCode() + String.valueOf(accountId).hashCode();
    }
}
