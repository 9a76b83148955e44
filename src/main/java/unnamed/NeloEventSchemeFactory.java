/*
 * Hands out a fresh NeloEventStandardScheme per call; the byte only selects its package-visible
 * constructor.
 */
package unnamed;

import java.io.Serializable;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class NeloEventSchemeFactory implements SchemeFactory, Serializable
{
	@Override
	public final IScheme getScheme()
	{
		return new NeloEventStandardScheme((byte) 0);
	}
}
