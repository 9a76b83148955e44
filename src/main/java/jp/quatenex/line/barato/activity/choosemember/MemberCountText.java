/*
 * Base for the member picker's count labels, holding a member count and title and subtitle string
 * resources. Instances are made by the static factories, which pick a subclass and fill the
 * private fields. Subclasses turn the count into text in getCountText.
 */
package jp.quatenex.line.barato.activity.choosemember;

import android.content.res.Resources;

import jp.quatenex.line.barato.AppConfig;

public abstract class MemberCountText
{

    /**
     * Set by the factories to the configured chat or group limit, to 1 for present modes and the
     * default, or to the selected count.
     */
    private int memberCount;
    private int titleResId;
    private int subtitleResId;

    MemberCountText()
    {
    }

    public final int getMemberCount()
    {
        return memberCount;
    }

    public final int getTitleResId()
    {
        return titleResId;
    }

    public final int getSubtitleResId()
    {
        return subtitleResId;
    }

    /**
     * Maps a picker mode to its label. Chat and direct-create share the chat form, both present
     * modes share the present form, and contact and payment get the empty default. A null mode
     * throws from the switch.
     */
    public static MemberCountText create(ChooseMemberType choosemembertype)
    {
        MemberCountText membercounttext;
        switch (choosemembertype)
        {
        case DIRECT_CREATE:
        case CHAT:
            membercounttext = new ChatCountText();
            membercounttext.subtitleResId = 2131166260;
            membercounttext.titleResId = 2131166259;
            membercounttext.memberCount = AppConfig.getInstance().limits.chatMemberLimit;
            break;

        case GROUP:
            membercounttext = new GroupCountText();
            membercounttext.subtitleResId = 2131165519;
            membercounttext.titleResId = 2131165519;
            membercounttext.memberCount = AppConfig.getInstance().limits.groupMemberLimit;
            break;

        case PRESENT_STICKER:
        case PRESENT_THEME:
            membercounttext = new PresentCountText();
            membercounttext.subtitleResId = 2131167517;
            membercounttext.titleResId = 2131167983;
            membercounttext.memberCount = 1;
            break;

        case CONTACT:
        case PAYMENT:
            membercounttext = createDefault();
            break;

        default:
            membercounttext = null;
            break;
        }
        return membercounttext;
    }

    /**
     * A positive count gives SelectedCountText with that count; for example, 3 formats the plural
     * string for 3. Zero or a negative count falls back to the empty default.
     */
    public static MemberCountText createForCount(int i)
    {
        if (i > 0)
        {
            MemberCountText selectedcounttext = new SelectedCountText();
            selectedcounttext.subtitleResId = 2131167517;
            selectedcounttext.titleResId = 2131166259;
            selectedcounttext.memberCount = i;
            return selectedcounttext;
        } else
        {
            return createDefault();
        }
    }

    /**
     * Shared fallback with memberCount 1 and empty count text.
     */
    private static MemberCountText createDefault()
    {
        MemberCountText emptycounttext = new EmptyCountText();
        emptycounttext.subtitleResId = 2131167517;
        emptycounttext.titleResId = 2131166259;
        emptycounttext.memberCount = 1;
        return emptycounttext;
    }

    public abstract String getCountText(Resources resources);

}
