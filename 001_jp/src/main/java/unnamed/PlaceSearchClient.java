package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

public final class PlaceSearchClient extends ServiceClientBase {
  public PlaceSearchClient(TProtocol prot) {
    super(prot, prot);
  }

  public final void sendGetPlaceSearchInfo(GeoLocation2 provider, String keyword, String clientLocale, double latitude, double longitude, int radius) {
    // Type 1 is a Thrift call. seqId is bumped before the send so the reply can be matched against
    // it.
    outputProtocol.writeMessageBegin(new TMessage("getPlaceSearchInfo", (byte) 1, ++seqId));
    TStruct _args = new TStruct("getPlaceSearchInfo_args");
    TField _fieldprovider = new TField("provider", (byte)8, (short)2);
TField _fieldkeyword = new TField("keyword", (byte)11, (short)3);
TField _fieldclientLocale = new TField("clientLocale", (byte)11, (short)4);
TField _fieldlatitude = new TField("latitude", (byte)4, (short)5);
TField _fieldlongitude = new TField("longitude", (byte)4, (short)6);
TField _fieldradius = new TField("radius", (byte)8, (short)7);

    outputProtocol.a();

    // Null object arguments are left out of the struct. The three primitives are always written.
    if(provider == null) {
    } else {
outputProtocol.writeFieldBegin(_fieldprovider);
outputProtocol.writeI32(provider.getValue());

}
    if(keyword == null) {
    } else {
outputProtocol.writeFieldBegin(_fieldkeyword);
outputProtocol.writeString(keyword);

}
    if(clientLocale == null) {
    } else {
outputProtocol.writeFieldBegin(_fieldclientLocale);
outputProtocol.writeString(clientLocale);

}
outputProtocol.writeFieldBegin(_fieldlatitude);
outputProtocol.writeDouble(latitude);

outputProtocol.writeFieldBegin(_fieldlongitude);
outputProtocol.writeDouble(longitude);

outputProtocol.writeFieldBegin(_fieldradius);
outputProtocol.writeI32(radius);


    outputProtocol.writeFieldStop();
outputProtocol.writeStructEnd();
    outputProtocol.writeMessageEnd();
outputProtocol.getTransport().flush();
  }


  public final java.util.List receiveGetPlaceSearchInfo() {
    try {
      ServiceException se = null;
      TMessage msg = inputProtocol.readMessageBegin();
      // message type 3 carries an application exception
      if (msg.type == 3) {
        ServiceApplicationException x = ServiceApplicationException.readFrom(inputProtocol);
        throw x;
      }
      // Responses are matched only by the last sent seqId, so a second send before this receive
      // makes the first reply fail here.
      if (msg.seqid != seqId)
        throw new ServiceApplicationException(4, "getPlaceSearchInfo failed: out of sequence response");
      inputProtocol.readStructBegin();
      List success = null;
      while (true) {
        TField field = inputProtocol.readFieldBegin();
        // field type 0 marks the end of the struct
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
          case 0:
            // success: list of structs
            if (field.type == 15) {
              TList listHeader = inputProtocol.readListBegin();
              success = new ArrayList<>();
              // An empty list still yields a non-null result, so a zero-size reply returns an
              // empty list rather than the unknown-result error.
              for (int i = 0; i < listHeader.size; i++) {
                PlaceSearchInfo info = new PlaceSearchInfo();
                info.read(inputProtocol);
                success.add(info);
              }
              continue;
            }
            // A type mismatch on a known id is skipped, not rejected, and leaves that slot unset.
            TProtocolUtil.skip(inputProtocol, field.type);
            continue;
          case 1:
            // declared service exception: struct
            if (field.type == 12) {
              se = new ServiceException();
              se.read(inputProtocol);
              continue;
            }
            TProtocolUtil.skip(inputProtocol, field.type);
            continue;
          default:
            // Unknown field ids are skipped so that newer replies still parse.
            TProtocolUtil.skip(inputProtocol, field.type);
            continue;
        }
      }
      inputProtocol.g();
      // A result list wins over a declared exception if a reply carries both.
      if (success != null) {
        return success;
      }
      if (se != null) {
        throw se;
      }
      throw new ServiceApplicationException(5, "getPlaceSearchInfo failed: unknown result");
    } catch (Throwable thrown) {
      // Every failure, including ServiceException, leaves this method unchecked and undeclared, so
      // callers must catch it explicitly.
      throw rethrowUnchecked(thrown);
    }
  }

  // rethrows checked exceptions without declaring them
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T) thrown;
  }

  }
