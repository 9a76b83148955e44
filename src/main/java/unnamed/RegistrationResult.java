/*
 * Maps four registration outcomes to the integer codes 0 to 3; getCode and fromCode convert each
 * way, so fromCode(r.getCode()) returns r for every constant.
 */
package unnamed;

public enum RegistrationResult
{
    FAILED(0), OK_NOT_REGISTERED_YET(1), OK_REGISTERED_WITH_SAME_DEVICE(2),
    OK_REGISTERED_WITH_ANOTHER_DEVICE(3);

    private final int code;

    RegistrationResult(final int code)
    {
        this.code = code;
    }

    public final int getCode()
    {
        return code;
    }

    public static RegistrationResult fromCode(final int code)
    {
        switch (code)
        {
        case 0:
            return FAILED;
        case 1:
            return OK_NOT_REGISTERED_YET;
        case 2:
            return OK_REGISTERED_WITH_SAME_DEVICE;
        case 3:
            return OK_REGISTERED_WITH_ANOTHER_DEVICE;
        // Codes outside 0 to 3, such as -1 or 4, return null rather than throwing.
        default:
            return null;
        }
    }
}
