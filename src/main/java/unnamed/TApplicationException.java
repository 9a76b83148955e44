/*
 * Thrift exception carrying an integer type code and a message, rebuilt from a wire struct by
 * read. read walks the fields until the STOP marker, keeps field 1 as the message and field 2 as
 * the type, and skips every other field. A known field id with the wrong wire type is also
 * skipped, so it never breaks decoding.
 */
package unnamed;

public class TApplicationException extends ThriftException {
    private static final long serialVersionUID = 1L;
    /**
     * Type code; 0 after the no-arg constructor, or when the decoded struct has no valid field 2.
     */
    protected int type_ = 0;
    private static final org.apache.thrift.protocol.TStruct APPLICATION_EXCEPTION_DESC = new org.apache.thrift.protocol.TStruct("TApplicationException");
    private static final org.apache.thrift.protocol.TField MESSAGE_FIELD_DESC = new org.apache.thrift.protocol.TField("message", (byte)11, (short)1);
    private static final org.apache.thrift.protocol.TField TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("type", (byte)8, (short)2);

    public TApplicationException() {
        super();
    }

    public TApplicationException(int type, String message) {
        super(message);
        type_ = type;
    }

    public static TApplicationException read(org.apache.thrift.protocol.TProtocol iprot) throws ThriftException {
        org.apache.thrift.protocol.TField schemeField;
        iprot.readStructBegin();
        String message = null;
        int type = 0;
        while (true) {
            schemeField = iprot.readFieldBegin();
            // Type 0 is Thrift's STOP marker, which ends the struct.
            if (schemeField.type == 0) {
                break;
            }
            switch (schemeField.id) {
                case 1:
                    // 11 is Thrift's STRING type; a field 1 of any other type is skipped, so the
                    // message stays null.
                    if (schemeField.type == 11) {
                        message = iprot.readString();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    // 8 is Thrift's I32 type; a mismatched field 2 leaves the type at 0.
                    if (schemeField.type == 8) {
                        type = iprot.readI32();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                default:
                    org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                    break;
            }
        }
        // Called only after STOP, so the protocol is left positioned past the whole struct.
        iprot.readStructEnd();
        return new TApplicationException(type, message);
    }
}
