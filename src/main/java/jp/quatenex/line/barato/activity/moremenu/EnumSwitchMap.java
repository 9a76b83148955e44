/*
 * Builds two lookup tables that turn an enum constant's ordinal into a small case number, 1 to 5
 * for AppType and 1 to 3 for LinkType, so a switch elsewhere can branch on a plain int. Each table
 * is sized to its enum's current value count, so any constant not listed here reads 0. Every
 * assignment sits in its own try that swallows NoSuchFieldError. If a named constant is absent at
 * run time, only that one entry stays 0 and the class still loads.
 */
package jp.quatenex.line.barato.activity.moremenu;

import jp.quatenex.line.barato.model.LinkType;
import jp.quatenex.line.barato.model.AppType;

final class EnumSwitchMap
{

    /**
     * Indexed by AppType ordinal; for example, the slot at AppType.WEB_APP.ordinal() ends up
     * holding 2.
     */
    static final int $SwitchMap$jp$naver$line$barato$model$MenuItemLinkType[] = new int[AppType.values().length];
    static final int $SwitchMap$jp$naver$line$barato$model$BannerType[];

    static 
    {
        try
        {
            $SwitchMap$jp$naver$line$barato$model$MenuItemLinkType[AppType.OWN_VIEW.ordinal()] = 1;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$jp$naver$line$barato$model$MenuItemLinkType[AppType.WEB_APP.ordinal()] = 2;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$jp$naver$line$barato$model$MenuItemLinkType[AppType.CATEGORY_TOP.ordinal()] = 3;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$jp$naver$line$barato$model$MenuItemLinkType[AppType.NATIVE_APP.ordinal()] = 4;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$jp$naver$line$barato$model$MenuItemLinkType[AppType.WEB_PAGE.ordinal()] = 5;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        // Allocated only after the first table is filled and sized by LinkType; every slot starts
        // at 0 until it is set below.
        $SwitchMap$jp$naver$line$barato$model$BannerType = new int[LinkType.values().length];
        try
        {
            $SwitchMap$jp$naver$line$barato$model$BannerType[LinkType.LINK_APP.ordinal()] = 1;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$jp$naver$line$barato$model$BannerType[LinkType.LINK_CAMPAIGN.ordinal()] = 2;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$jp$naver$line$barato$model$BannerType[LinkType.LINK_WEB.ordinal()] = 3;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
    }
}
