/*
 * Hands out a fresh AckedAppendArgsStandardScheme per call; the byte only selects its
 * package-visible constructor.
 */
package unnamed;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class AckedAppendArgsSchemeFactory implements SchemeFactory
{
    @Override
    public final IScheme getScheme()
    {
        return new AckedAppendArgsStandardScheme((byte) 0);
    }

}
