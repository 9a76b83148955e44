/*
 * Lists the member picker modes; fromName maps an exact, case-sensitive constant name to its mode.
 */
package jp.quatenex.line.barato.activity.choosemember;

public enum ChooseMemberType
{
    CHAT, GROUP,
    PRESENT_STICKER, PRESENT_THEME, CONTACT, DIRECT_CREATE, PAYMENT;

    /**
     * Null or unknown names fall back to GROUP; for example, "payment" in lower case gives GROUP.
     */
    public static final ChooseMemberType fromName(String s)
    {
        if (s != null)
        {
            ChooseMemberType achoosemembertype[] = values();
            int j = achoosemembertype.length;
            for (int i = 0; i < j; i++)
            {
                ChooseMemberType choosemembertype = achoosemembertype[i];
                if (s.equals(choosemembertype.name()))
                {
                    return choosemembertype;
                }
            }

        }
        return GROUP;
    }
}
