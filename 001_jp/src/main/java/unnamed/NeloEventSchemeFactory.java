package unnamed;

import java.io.Serializable;

final class NeloEventSchemeFactory implements SchemeFactory, Serializable
{
	@Override
	public final Scheme2 getScheme()
	{
		// A new scheme object is created on every call. None is cached.
		return new NeloEventStandardScheme((byte) 0);
	}
}
