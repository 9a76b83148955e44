package jp.quatenex.line.barato.activity.moremenu;

import jp.quatenex.line.barato.model.BannerType;
import jp.quatenex.line.barato.model.MenuItemLinkType;

/**
 * Maps enum constants to fixed case numbers by ordinal. This keeps switch statements stable if the
 * enum order changes.
 */
final class EnumSwitchMap
{

    /**
     * Constants without an entry keep the value 0 and so fall to the default branch.
     */
    static final int $SwitchMap$jp$naver$line$barato$model$MenuItemLinkType[] = new int[MenuItemLinkType.values().length];
    static final int $SwitchMap$jp$naver$line$barato$model$BannerType[];

    static 
    {
        // NoSuchFieldError is caught so the class still loads if a constant is missing from the
        // enum at runtime. That constant is then left unmapped.
        try
        {
            $SwitchMap$jp$naver$line$barato$model$MenuItemLinkType[MenuItemLinkType.OWN_VIEW.ordinal()] = 1;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$jp$naver$line$barato$model$MenuItemLinkType[MenuItemLinkType.WEB_APP.ordinal()] = 2;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$jp$naver$line$barato$model$MenuItemLinkType[MenuItemLinkType.CATEGORY_TOP.ordinal()] = 3;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$jp$naver$line$barato$model$MenuItemLinkType[MenuItemLinkType.NATIVE_APP.ordinal()] = 4;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$jp$naver$line$barato$model$MenuItemLinkType[MenuItemLinkType.WEB_PAGE.ordinal()] = 5;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        $SwitchMap$jp$naver$line$barato$model$BannerType = new int[BannerType.values().length];
        try
        {
            $SwitchMap$jp$naver$line$barato$model$BannerType[BannerType.LINK_APP.ordinal()] = 1;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$jp$naver$line$barato$model$BannerType[BannerType.LINK_CAMPAIGN.ordinal()] = 2;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$jp$naver$line$barato$model$BannerType[BannerType.LINK_WEB.ordinal()] = 3;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
    }
}
