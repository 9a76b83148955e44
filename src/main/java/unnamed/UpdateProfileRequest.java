package unnamed;

/**
 * Changes one attribute of the user's profile on the server and, once the server has taken it,
 * in the stored profile. A null value clears the attribute (for PICTURE: removes the photo).
 */
public final class UpdateProfileRequest extends RequestReceiveOperation
{
    private final ProfileAttribute attribute;
    private final String value;

    public UpdateProfileRequest(ProfileAttribute attribute, String value, ResultCallback4 callback)
    {
        super(OperationType.UPDATE_PROFILE, callback);
        this.attribute = attribute;
        this.value = value;
    }

    @Override
    protected final void execute2(int reqSeq)
    {
        try
        {
            AccountManager.getInstance().updateProfileAttribute(attribute, value);
        }
        catch (Throwable e)
        {
            onError(e);
            return;
        }
        switch (attribute)
        {
            case DISPLAY_NAME:
                ProfileStore.setField(ProfileField.NAME, value);
                break;
            case STATUS_MESSAGE:
                ProfileStore.setField(ProfileField.STATUS_MSG, value);
                break;
            case PICTURE:
                ProfileStore.setField(ProfileField.PICTURE_STATUS, value);
                ProfileStore.setField(ProfileField.PICTURE_PATH, value);
                // the pictures kept for the old path go, so the new one (or the default) loads
                ProfileImageCleaner.clean(AccountManager.getInstance().getMid());
                break;
            case ALLOW_SEARCH_BY_USERID:
                ProfileStore.setAllowSearchById(ProfileField.ALLOW_SEARCH_BY_ID, Boolean.parseBoolean(value));
                break;
            default:
                break;
        }
        executeCallback();
    }

    @Override
    protected final boolean receive(Operation operation)
    {
        return true;
    }
}
