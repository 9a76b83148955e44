package unnamed;

final class AckedAppendArgsSchemeFactory implements SchemeFactory
{
    @Override
    public final Scheme2 getScheme()
    {
        // A new scheme object is created per call. The byte argument is ignored.
        return new AckedAppendArgsStandardScheme((byte) 0);
    }

}
