/*
 * Holds a lookup table from each MainTab ordinal to a case number, 1 for FRIEND through 5 for
 * MORE, for use by switch statements over MainTab. Each entry is set in its own try, so a constant
 * missing at run time raises NoSuchFieldError and leaves only its own slot at 0.
 */
package jp.quatenex.line.barato.activity.main;

final class MainTabSwitchMap
{

    static final int $SwitchMap$jp$naver$line$barato$activity$main$MainTab[];

    static 
    {
        $SwitchMap$jp$naver$line$barato$activity$main$MainTab = new int[MainTab.values().length];
        try
        {
            $SwitchMap$jp$naver$line$barato$activity$main$MainTab[MainTab.FRIEND.ordinal()] = 1;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$jp$naver$line$barato$activity$main$MainTab[MainTab.TALK.ordinal()] = 2;
        }
        catch (NoSuchFieldError nosuchfielderror1) { }
        try
        {
            $SwitchMap$jp$naver$line$barato$activity$main$MainTab[MainTab.TIMELINE.ordinal()] = 3;
        }
        catch (NoSuchFieldError nosuchfielderror2) { }
        try
        {
            $SwitchMap$jp$naver$line$barato$activity$main$MainTab[MainTab.ADDFRIEND.ordinal()] = 4;
        }
        catch (NoSuchFieldError nosuchfielderror3) { }
        try
        {
            $SwitchMap$jp$naver$line$barato$activity$main$MainTab[MainTab.MORE.ordinal()] = 5;
        }
        catch (NoSuchFieldError nosuchfielderror4) { }
    }
}
