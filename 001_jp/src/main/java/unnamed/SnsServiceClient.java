package unnamed;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

public final class SnsServiceClient extends ServiceClientBase
{
  public SnsServiceClient(TProtocol prot)
  {
    super(prot, prot);
  }
  
  /**
   * Reads the reply to the last sendGetSnsMyProfile. Field 0 holds the result and field 1 a
   * ServiceException. If both arrive the result wins; if neither arrives, error code 5 is thrown.
   */
  public final GetSnsMyProfileResult receiveGetSnsMyProfile()
  {
    try {
      TMessage msg = iprot.e();
      // Message type 3 is Thrift's exception reply, which is read and rethrown as a
      // TApplicationException.
      if (msg.b == 3) {
        TApplicationException x = TApplicationException.read(iprot);
        throw x;
      }
      // The reply must carry the seqid of the last send, so each send needs its own receive before
      // the next send.
      if (msg.c != seqid) {
        throw new TApplicationException(4, "getSnsMyProfile failed: out of sequence response");
      }
      

      GetSnsMyProfileResult result = null;
      ServiceException e = null;
      iprot.f();
      while (true) {
        TField field = iprot.h();
        if (field.b == 0) break;
        switch (field.c) {
        case 0: 
          if (field.b == 12) {
            result = new GetSnsMyProfileResult();
            result.readFromProtocol(iprot);
          } else {
            TProtocolUtil.skip(iprot, field.b);
          }
          break;
        case 1: 
          if (field.b == 12) {
            e = new ServiceException();
            e.read(iprot);
          } else {
            TProtocolUtil.skip(iprot, field.b);
          }
          break;
        default: 
          TProtocolUtil.skip(iprot, field.b);
        }
      }
      iprot.g();
      
      if (result != null) {
        return result;
      }
      
      if (e != null) {
        throw e;
      }
      
      throw new TApplicationException(5, "getSnsMyProfile failed: unknown result");
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  
  /**
   * seqid is incremented before the call is written, and the matching receive compares against
   * that value. A null argument is left out of the message rather than sent empty.
   */
  public final void sendGetSnsMyProfile(SnsPlatform snsIdType, String snsAccessToken) {
    // Type 1 is Thrift's call message.
    oprot.writeMessageBegin(new TMessage("getSnsMyProfile", (byte)1, ++seqid));
    
    TStruct args = new TStruct("getSnsMyProfile_args");
    TField snsIdType_field = new TField("snsIdType", (byte)8, (short)2);
    TField snsAccessToken_field = new TField("snsAccessToken", (byte)11, (short)3);
    

    oprot.a();
    if (snsIdType != null) {
      oprot.writeFieldBegin(snsIdType_field);
      oprot.writeI32(snsIdType.getValue());
    }
    if (snsAccessToken != null) {
      oprot.writeFieldBegin(snsAccessToken_field);
      oprot.writeString(snsAccessToken);
    }
    oprot.c();
    oprot.b();
    oprot.d();
    oprot.t().b();
  }
  
  /**
   * Same reply handling as receiveGetSnsMyProfile, with GetSnsFriendsResult as field 0.
   */
  public final GetSnsFriendsResult receiveGetSnsFriends()
  {
    try {
      TMessage msg = iprot.e();
      if (msg.b == 3) {
        TApplicationException x = TApplicationException.read(iprot);
        throw x;
      }
      if (msg.c != seqid) {
        throw new TApplicationException(4, "getSnsFriends failed: out of sequence response");
      }
      

      GetSnsFriendsResult result = null;
      ServiceException e = null;
      iprot.f();
      while (true) {
        TField field = iprot.h();
        if (field.b == 0) break;
        switch (field.c) {
        case 0: 
          if (field.b == 12) {
            result = new GetSnsFriendsResult();
            result.readFromProtocol(iprot);
          } else {
            TProtocolUtil.skip(iprot, field.b);
          }
          break;
        case 1: 
          if (field.b == 12) {
            e = new ServiceException();
            e.read(iprot);
          } else {
            TProtocolUtil.skip(iprot, field.b);
          }
          break;
        default: 
          TProtocolUtil.skip(iprot, field.b);
        }
      }
      iprot.g();
      
      if (result != null) {
        return result;
      }
      
      if (e != null) {
        throw e;
      }
      
      throw new TApplicationException(5, "getSnsFriends failed: unknown result");
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  
  /**
   * startIdx is sent as given, while limit is always 100. A null snsIdType or snsAccessToken is
   * omitted.
   */
  public final void sendGetSnsFriends(SnsPlatform snsIdType, String snsAccessToken, int startIdx) {
    oprot.writeMessageBegin(new TMessage("getSnsFriends", (byte)1, ++seqid));
    
    TStruct args = new TStruct("getSnsFriends_args");
    TField snsIdType_field = new TField("snsIdType", (byte)8, (short)2);
    TField snsAccessToken_field = new TField("snsAccessToken", (byte)11, (short)3);
    TField startIdx_field = new TField("startIdx", (byte)8, (short)4);
    TField limit_field = new TField("limit", (byte)8, (short)5);
    

    oprot.a();
    if (snsIdType != null) {
      oprot.writeFieldBegin(snsIdType_field);
      oprot.writeI32(snsIdType.getValue());
    }
    if (snsAccessToken != null) {
      oprot.writeFieldBegin(snsAccessToken_field);
      oprot.writeString(snsAccessToken);
    }
    oprot.writeFieldBegin(startIdx_field);
    oprot.writeI32(startIdx);
    oprot.writeFieldBegin(limit_field);
    oprot.writeI32(100);
    oprot.c();
    oprot.b();
    oprot.d();
    oprot.t().b();
  }
  
  // Rethrows any throwable unchecked, so the receive methods need no throws clause.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
