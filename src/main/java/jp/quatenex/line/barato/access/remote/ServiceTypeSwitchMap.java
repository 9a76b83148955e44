package jp.quatenex.line.barato.access.remote;

import unnamed.IdentityProvider;

final class ServiceTypeSwitchMap
{

    static final int[] $SwitchMap$unnamed$IdentityProvider = new int[IdentityProvider.values().length];

    static
    {
        // Each assignment has its own NoSuchFieldError guard, so a constant missing from the enum
        // at run time leaves only its own slot at 0.
        try
        {
            $SwitchMap$unnamed$IdentityProvider[IdentityProvider.LINE.ordinal()] = 1;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$unnamed$IdentityProvider[IdentityProvider.NAVER_KR.ordinal()] = 2;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$unnamed$IdentityProvider[IdentityProvider.UNKNOWN.ordinal()] = 3;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
    }

    ServiceTypeSwitchMap()
    {
    }
}
