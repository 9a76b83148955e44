/*
 * Serializes AckedAppendArgs. write validates first, emits evt as struct field 1 only when it is
 * set, then writes the stop marker. read consumes field headers until one of type 0, decodes id 1
 * of type 12 as a NeloEvent, and skips everything else.
 */
package unnamed;

import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.TException;

final class AckedAppendArgsStandardScheme extends StandardScheme
{
    @Override
    public final void write(final TProtocol protocol, final TBase struct) throws TProtocolException, TException
    {
        final AckedAppendArgs args = (AckedAppendArgs)struct;
        args.validate();
        final TStruct structDesc = AckedAppendArgs.STRUCT_DESC;
        protocol.writeStructBegin(structDesc);

        if (args.evt != null)
        {
            protocol.writeFieldBegin(AckedAppendArgs.EVT_FIELD_DESC);
            args.evt.write(protocol);
            protocol.writeFieldEnd();
        }

        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    @Override
    public final void read(final TProtocol protocol, final TBase struct) throws TProtocolException, TException
    {
        final AckedAppendArgs args = (AckedAppendArgs)struct;
        protocol.readStructBegin();

        while (true)
        {
            final TField field = protocol.readFieldBegin();

            // Type 0 is the stop marker. Validation runs only after the whole struct has been
            // read.
            if (field.type == 0)
            {
                protocol.readStructEnd();
                args.validate();
                return;
            }

            switch (field.id)
            {
                case 1:
                    if (field.type == 12)
                    {
                        // A fresh NeloEvent is created for each occurrence, so if field 1 repeats,
                        // the last one is kept.
                        args.evt = new NeloEvent();
                        args.evt.read(protocol);
                    }
                    else
                    {
                        // A field 1 of the wrong type is skipped rather than rejected, which keeps
                        // the stream aligned for the next header.
                        TProtocolUtil.skip(protocol, field.type);
                    }

                    break;

                default:
                    TProtocolUtil.skip(protocol, field.type);
            }

            protocol.readFieldEnd();
        }
    }

    private AckedAppendArgsStandardScheme()
    {
    }

    /**
     * The ignored byte only distinguishes this constructor from the private one, so that the
     * factory can call it.
     */
    AckedAppendArgsStandardScheme(final byte ignored)
    {
        this();
    }

}
