/*
 * Lists keys for general settings, each tagged with a one-character type code that the constructor
 * checks. A code outside the six accepted ones is logged as a warning and replaced by 's', so
 * every constant ends up holding an accepted code.
 */
package unnamed;

public enum GeneralKey
{
    CHAT_ALBUM_TIMESTAMP_AT_RIGHT_BADGE_CLICK('l'),

    GROUPHOME_SYNCGROUPS_REVISION('l'),
    GROUPHOME_SYNCNEWFLAG_REVISION('l'),
    GROUPHOME_INIT_FLAG('b'),
    GROUP_DEFAULTPROFILEIMAGE_CHECKTIME('l'),
    NOTICENTER_NEED_TO_REFRESH('b'),
    NOTICENTER_UNREAD_COUNT('i'),
    PRIVATE_CHAT_PRIVATE_KEY('y'),
    PRIVATE_CHAT_PUBLIC_KEY('y'),
    PRIVATE_CHAT_PUBLIC_KEY_CTIME('l'),
    PRIVATE_CHAT_CIPHER_VER('i'),
    GC_TIME_OF_HOME_WRITE_CACHE('l'),
    GC_TIME_OF_OBJECT_SERIALIZE('l'),
    GC_TIME_OF_OBJECT_SERIALIZE_OLD('l'),
    GC_TIME_OF_STICON_IMAGE_CACHE('l'),
    PRIVACY_ALLOWFRIEND_REQUEST('s'),
    SELECTCHAT_LAST_TAB_INDEX('i'),
    LINESERVICE_LAST_START_TIMESTAMP('l'),
    LINESERVICE_STARTED_COUNT('i'),
    GA_TMID('s'),
    GA_SAMPLING_RATE('l'),
    CHAT_NEW_MARK('s'),
    CHATHISTOY_SORTING_KEY('i')
    ;

    public final char typeCode;
    public int position;

    /**
     * The parameter is reassigned in the default branch before it is stored, which means typeCode
     * is always one of the six codes listed in the switch.
     */
    private GeneralKey(char typeCode)
    {
        switch (typeCode)
        {
        case 'b':
        case 'l':
        case 'f':
        case 'y':
        case 's':
        case 'i':
            break;
        default:
            // Unknown type codes fall back to the string type
            Logging.getLogger().warnFormatted("[GeneralKey] illegal type : {0}", new Object[] { Character.valueOf(typeCode) });
            typeCode = 's';
        }

        this.typeCode = typeCode;
    }
}
