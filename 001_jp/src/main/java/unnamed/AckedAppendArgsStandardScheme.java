package unnamed;

final class AckedAppendArgsStandardScheme extends StandardScheme
{
    @Override
    public final void write(final TProtocol protocol, final TBase struct) throws TProtocolException
    {
        final AckedAppendArgs args = (AckedAppendArgs)struct;
        args.validate();
        final TStruct structDesc = AckedAppendArgs.STRUCT_DESC;

        // A null evt omits field 1, leaving an empty struct.
        if (args.evt != null)
        {
            protocol.writeFieldBegin(AckedAppendArgs.EVT_FIELD_DESC);
            args.evt.write(protocol);
        }

        protocol.a();
    }

    @Override
    public final void read(final TProtocol protocol, final TBase struct) throws TProtocolException
    {
        final AckedAppendArgs args = (AckedAppendArgs)struct;

        while (true)
        {
            final TField field = protocol.c();

            if (field.b == 0)
            {
                args.validate();
                return;
            }

            switch (field.c)
            {
                case 1:
                    if (field.b == 12)
                    {
                        // A fresh NeloEvent is created per read. A repeated field 1 replaces the
                        // earlier one.
                        args.evt = new NeloEvent();
                        args.evt.read(protocol);
                    }
                    else
                    {
                        ProtocolUtil.skip(protocol, field.b);
                    }

                    break;

                default:
                    // Unknown ids are skipped so reading stays aligned.
                    ProtocolUtil.skip(protocol, field.b);
            }
        }
    }

    private AckedAppendArgsStandardScheme()
    {
    }

    AckedAppendArgsStandardScheme(final byte ignored)
    {
        this();
    }

}
