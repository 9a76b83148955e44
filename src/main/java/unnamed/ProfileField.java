package unnamed;

/**
 * The fields of the user's own profile that ProfileStore keeps, each under its own setting.
 */
public enum ProfileField
{
    AUTH_KEY,
    ID,
    MID,
    NAME,
    STATUS_MSG,
    COUNTRY_CALLING_CODE,
    PHONE,
    NORMALIZED_PHONE,
    PICTURE_STATUS,
    PICTURE_PATH,
    ALLOW_SEARCH_BY_ID
}
