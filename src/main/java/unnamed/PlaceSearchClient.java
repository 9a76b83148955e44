/*
 * Implements the client side of one Thrift call, getPlaceSearchInfo, in two halves: a send half
 * that writes the call and flushes it, and a receive half that reads the reply. The halves share
 * seqid_. Send increments it, and receive rejects any reply carrying a different id, so each
 * receive must follow its matching send on the same protocol. A reply yields a list of
 * PlaceSearchInfo, or it throws the declared ServiceException or an application exception.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;

public final class PlaceSearchClient extends TServiceClient {
  public PlaceSearchClient(TProtocol prot) {
    // One protocol serves as both input and output, so requests and replies travel over the same
    // transport.
    super(prot, prot);
  }

  public final void sendGetPlaceSearchInfo(PlaceSearchProvider provider, String keyword, String clientLocale, double latitude, double longitude, int radius) throws TException {
    // Message type 1 marks a call, and the pre-increment gives it a fresh sequence id that the
    // receive half compares against.
    oprot_.writeMessageBegin(new TMessage("getPlaceSearchInfo", (byte) 1, ++seqid_));
    TStruct _args = new TStruct("getPlaceSearchInfo_args");
    TField _fieldprovider = new TField("provider", (byte)8, (short)2);
TField _fieldkeyword = new TField("keyword", (byte)11, (short)3);
TField _fieldclientLocale = new TField("clientLocale", (byte)11, (short)4);
TField _fieldlatitude = new TField("latitude", (byte)4, (short)5);
TField _fieldlongitude = new TField("longitude", (byte)4, (short)6);
TField _fieldradius = new TField("radius", (byte)8, (short)7);

    oprot_.writeStructBegin(_args);

    // Null provider, keyword and locale are left out of the struct altogether, while latitude,
    // longitude and radius are always written because primitives cannot be null.
    if(provider == null) {
    } else {
oprot_.writeFieldBegin(_fieldprovider);
oprot_.writeI32(provider.getValue());

}
    if(keyword == null) {
    } else {
oprot_.writeFieldBegin(_fieldkeyword);
oprot_.writeString(keyword);

}
    if(clientLocale == null) {
    } else {
oprot_.writeFieldBegin(_fieldclientLocale);
oprot_.writeString(clientLocale);

}
oprot_.writeFieldBegin(_fieldlatitude);
oprot_.writeDouble(latitude);

oprot_.writeFieldBegin(_fieldlongitude);
oprot_.writeDouble(longitude);

oprot_.writeFieldBegin(_fieldradius);
oprot_.writeI32(radius);


    // The stop marker is what a reader sees as field type 0, ending its field loop.
    oprot_.writeFieldStop();
oprot_.writeStructEnd();
    oprot_.writeMessageEnd();
oprot_.getTransport().flush();
  }


  public final java.util.List receiveGetPlaceSearchInfo() {
    try {
      ServiceException se = null;
      TMessage msg = iprot_.readMessageBegin();
      // message type 3 carries an application exception
      if (msg.type == 3) {
        TApplicationException x = TApplicationException.read(iprot_);
        throw x;
      }
      // A reply with another sequence id belongs to a different call and fails with code 4.
      if (msg.seqid != seqid_)
        throw new TApplicationException(4, "getPlaceSearchInfo failed: out of sequence response");
      iprot_.readStructBegin();
      List success = null;
      while (true) {
        TField field = iprot_.readFieldBegin();
        // field type 0 marks the end of the struct
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
          case 0:
            // success: list of structs
            if (field.type == 15) {
              TList listHeader = iprot_.readListBegin();
              success = new ArrayList<>();
              for (int i = 0; i < listHeader.size; i++) {
                PlaceSearchInfo info = new PlaceSearchInfo();
                info.read(iprot_);
                success.add(info);
              }
              continue;
            }
            // A success field with an unexpected type is skipped, leaving success null.
            TProtocolUtil.skip(iprot_, field.type);
            continue;
          case 1:
            // declared service exception: struct
            if (field.type == 12) {
              se = new ServiceException();
              se.read(iprot_);
              continue;
            }
            TProtocolUtil.skip(iprot_, field.type);
            continue;
          default:
            TProtocolUtil.skip(iprot_, field.type);
            continue;
        }
      }
      iprot_.readStructEnd();
      // If both fields arrived, the list wins over the exception.
      if (success != null) {
        return success;
      }
      if (se != null) {
        throw se;
      }
      // Neither field present gives code 5.
      throw new TApplicationException(5, "getPlaceSearchInfo failed: unknown result");
    } catch (Throwable thrown) {
      // Checked exceptions such as TException and ServiceException leave this method unchecked,
      // although it declares no throws.
      throw rethrowUnchecked(thrown);
    }
  }

  // rethrows checked exceptions without declaring them
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    // The cast is erased at runtime, so the original throwable is thrown unchanged, and the return
    // type lets callers write throw.
    throw (T) thrown;
  }

  }
