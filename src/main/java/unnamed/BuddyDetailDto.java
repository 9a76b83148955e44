/*
 * Immutable value object for one buddy detail, built from a cursor by BuddyDetailDao or from a
 * BuddyDetail through fromBuddy. equals compares all six fields. The content-type sets count as
 * equal when they have the same size and one contains all of the other. hashCode combines the same
 * six fields with the usual multiplier of 31, using Set.hashCode for the content types.
 */
package unnamed;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public final class BuddyDetailDto
{
    public final String mid;
    public final Set<ContentTypeFlag> acceptableContentTypes;
    public final boolean freePhoneCallable;
    public final String phoneNumberToDial;
    public final boolean showRichMenu;
    public final long richMenuRevision;

    public BuddyDetailDto(String mid, Set<ContentTypeFlag> acceptableContentTypes, boolean freePhoneCallable, String phoneNumberToDial, boolean showRichMenu, long richMenuRevision)
    {
        this.mid = mid;
        this.acceptableContentTypes = acceptableContentTypes;
        this.freePhoneCallable = freePhoneCallable;
        this.phoneNumberToDial = phoneNumberToDial;
        this.showRichMenu = showRichMenu;
        this.richMenuRevision = richMenuRevision;
    }

    /**
     * phoneNumberToDial is copied exactly as given, with no decryption step, unlike the cursor
     * path in getBuddyDetail.
     */
    public static BuddyDetailDto fromBuddy(BuddyDetail buddy)
    {
        return new BuddyDetailDto(buddy.mid, convertContentTypes(buddy.contentTypes), buddy.freePhoneCallable, buddy.phoneNumberToDial, buddy.showRichMenu, buddy.richMenuRevision);
    }

    @Override
    public final String toString()
    {
        return "BuddyDetailDto[" + "mid=" + this.mid + ", " + "acceptableContentTypes=" + this.acceptableContentTypes + ", " + "freePhoneCallable=" + this.freePhoneCallable + ", " + "phoneNumberToDial=" + this.phoneNumberToDial + ", " + "showRichMenu=" + this.showRichMenu + ", " + "richMenuRevision=" + this.richMenuRevision + "]";
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        if (!(obj instanceof BuddyDetailDto))
        {
            return false;
        }

        BuddyDetailDto dto = (BuddyDetailDto)obj;

        if (this.mid == null)
        {
            if (dto.mid != null)
            {
                return false;
            }
        }
        else if (!this.mid.equals(dto.mid))
        {
            return false;
        }

        if (this.freePhoneCallable != dto.freePhoneCallable)
        {
            return false;
        }

        if (this.phoneNumberToDial == null)
        {
            if (dto.phoneNumberToDial != null)
            {
                return false;
            }
        }
        else
        {
            if (!this.phoneNumberToDial.equals(dto.phoneNumberToDial))
            {
                return false;
            }
        }

        // The null cases are settled first, so size and containsAll are only reached when both
        // sets are non-null. Equal size plus containsAll amounts to set equality.
        if ((this.acceptableContentTypes == null) && (dto.acceptableContentTypes != null))
        {
            return false;
        }
        if ((this.acceptableContentTypes != null) && (dto.acceptableContentTypes == null))
        {
            return false;
        }
        if ((this.acceptableContentTypes != null) && (this.acceptableContentTypes.size() != dto.acceptableContentTypes.size()))
        {
            return false;
        }
        if ((this.acceptableContentTypes != null) && !this.acceptableContentTypes.containsAll(dto.acceptableContentTypes))
        {
            return false;
        }
        if (this.showRichMenu != dto.showRichMenu)
        {
            return false;
        }
        if (this.richMenuRevision != dto.richMenuRevision)
        {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode()
    {
        int result = (this.mid == null) ? 0 : this.mid.hashCode();
        result = 31 * result + ((this.acceptableContentTypes == null) ? 0 : this.acceptableContentTypes.hashCode());
        result = 31 * result + (this.freePhoneCallable ? 1 : 0);
        result = 31 * result + ((this.phoneNumberToDial == null) ? 0 : this.phoneNumberToDial.hashCode());
        result = 31 * result + (this.showRichMenu ? 1 : 0);
        // Folds the 64-bit revision into an int by XORing its high and low halves, the same way
        // Long.hashCode does.
        result = 31 * result + (int)(this.richMenuRevision ^ (this.richMenuRevision >>> 32));
        return result;
    }

    /**
     * Maps each ContentType through ContentTypeFlag.from. Empty input takes the noneOf branch
     * because EnumSet.copyOf rejects an empty list.
     */
    private static final Set<ContentTypeFlag> convertContentTypes(Set<ContentType> baseSet)
    {
        List contentTypeList = new ArrayList();

        for (ContentType contentType : baseSet)
        {
            contentTypeList.add(ContentTypeFlag.from(contentType));
        }

        return contentTypeList.size() > 0 ? EnumSet.copyOf(contentTypeList) : EnumSet.noneOf(ContentTypeFlag.class);
    }
}
