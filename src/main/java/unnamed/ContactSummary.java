/*
 * Builds a small contact record for a MID, taking the name and status message from the signed-in
 * user's own profile when the MID is theirs and from the chat cache otherwise.
 */
package unnamed;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.model.UserProfile;

final class ContactSummary
{
    /**
     * Set true for every summary built, including one for an empty MID, whose other fields then
     * stay null.
     */
    public boolean found;
    public String mid;
    public String name;
    public String statusMessage;
    public boolean isHidden;

    /**
     * 유저의 MID로 정보를 불어온다. 만일 자기 자신의 MID일 경우 프로필을 기반으로 생성한다.
     */
    public static ContactSummary fromMid(final String mid)
    {
        final ContactSummary summary = new ContactSummary();
        summary.found = true;
        if (!StringUtils.isEmpty(mid))
        {
            summary.mid = mid;
            final UserProfile profile = AccountManager.getProfile();
            // For the user's own MID, isHidden is always true; for any other MID it is true when
            // the cached buddy is a registered friend or a recommended contact.
            if (mid.equals(profile.getMid()))
            {
                try
                {
                    ApplicationHolder.getApplication();
                    // A failed reload is ignored, and the name and status still come from the
                    // profile object read just above.
                    AccountManager.reload();
                } catch (final Exception ignored){}
                summary.name = profile.getName();
                summary.statusMessage = profile.getStatusMessage();
                summary.isHidden = true;
            }
            else
            {
                // An unknown MID yields null rather than a summary, so callers must check for null
                // as well as for found.
                final Buddy buddy = ChatCache.getInstance().loadChat(mid);
                if (buddy != null)
                {
                    summary.name = buddy.getDisplayName();
                    summary.statusMessage = buddy.getStatusMessage();
                    summary.isHidden = (ContactDao.isRegisteredFriend(buddy) || ContactDao.isRecommendedContact(buddy));
                }
                else
                    return null;
            }
        }
        return summary;
    }
}
