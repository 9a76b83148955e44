/*
 * Reads the stored identity provider and identifier from settings, and starts the identity task.
 */
package jp.quatenex.line.barato.activity.channel.app2app;

import android.util.Pair;

import jp.quatenex.line.barato.model.PreferenceKey;

import unnamed.IdentityProvider;
import unnamed.SettingDao;

public final class IdentityHelper
{
	public static void runTask(SearchBoxProvider callback)
	{
		(new ClearIdentityTask(callback)).execute(new Void[0]);
	}

	public static final Pair getIdentityPair()
	{
		IdentityProvider provider = IdentityProvider.LINE;
		String identifier = null;
		provider = resolveProvider(provider);
		identifier = resolveIdentifier(identifier);
		return new Pair(provider, identifier);
	}

	/**
	 * The setting holds a provider's integer code. A missing, non-numeric or unknown value returns
	 * the given default unchanged.
	 */
	public static final IdentityProvider resolveProvider(IdentityProvider provider)
	{
		String s = SettingDao.getInstance().getSetting(
				PreferenceKey.IDENTITY_PROVIDER);
		if (s != null)
		{
			try
			{
				IdentityProvider identityprovider1 = IdentityProvider
						.fromCode(Integer.parseInt(s));
				if (identityprovider1 != null)
				{
					provider = identityprovider1;
				}
			}
			catch (Exception exception)
			{
			}
		}
		return provider;
	}

	/**
	 * getIdentityPair passes null, so no stored identifier yields null, which AppAuthActivity
	 * treats as empty.
	 */
	public static final String resolveIdentifier(String defaultValue)
	{
		return SettingDao.getInstance().getSettingOrDefault(
				PreferenceKey.IDENTITY_IDENTIFIER, defaultValue);
	}
}
