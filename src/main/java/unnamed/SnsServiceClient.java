/*
 * Makes two remote calls, getSnsMyProfile and getSnsFriends, over Apache Thrift, each split into a
 * send method that writes the request and a receive method that reads the reply. A send must come
 * before its receive on the same client: send increments the inherited seqid_ and tags the message
 * with it, and receive rejects a reply whose sequence id differs. Replies carry a result struct in
 * field 0 or a ServiceException in field 1, and the receive methods return the first or throw the
 * second without declaring checked exceptions.
 */
package unnamed;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;

public final class SnsServiceClient extends TServiceClient
{
  public SnsServiceClient(TProtocol prot)
  {
    // The one protocol serves as both input and output, so requests and replies share a transport.
    super(prot, prot);
  }
  
  /**
   * Message type 3 is a Thrift exception reply, decoded and thrown as TApplicationException. If
   * both field 0 and field 1 arrive, the result wins; if neither does, MISSING_RESULT is thrown.
   * Every error, checked or not, leaves through sneakyThrow unwrapped.
   */
  public final GetSnsMyProfileResult receiveGetSnsMyProfile()
  {
    try {
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        TApplicationException x = TApplicationException.read(iprot_);
        throw x;
      }
      if (msg.seqid != seqid_) {
        throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getSnsMyProfile failed: out of sequence response");
      }
      

      GetSnsMyProfileResult result = null;
      ServiceException e = null;
      iprot_.readStructBegin();
      while (true) {
        TField field = iprot_.readFieldBegin();
        if (field.type == 0) break;
        switch (field.id) {
        case 0: 
          // Type 12 is a struct; a field with the expected id but another type is skipped, so the
          // result may stay null.
          if (field.type == 12) {
            result = new GetSnsMyProfileResult();
            result.read(iprot_);
          } else {
            TProtocolUtil.skip(iprot_, field.type);
          }
          break;
        case 1: 
          if (field.type == 12) {
            e = new ServiceException();
            e.read(iprot_);
          } else {
            TProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default: 
          TProtocolUtil.skip(iprot_, field.type);
        }
      }
      iprot_.readStructEnd();
      
      if (result != null) {
        return result;
      }
      
      if (e != null) {
        throw e;
      }
      
      throw new TApplicationException(TApplicationException.MISSING_RESULT, "getSnsMyProfile failed: unknown result");
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  
  /**
   * Message type 1 is a Thrift call; seqid_ is bumped before writing so the following
   * receiveGetSnsMyProfile expects this id. Arguments use ids 2 and 3, and a null argument is left
   * out of the struct rather than written empty. The final flush pushes the buffered request onto
   * the transport.
   */
  public final void sendGetSnsMyProfile(SnsPlatform snsIdType, String snsAccessToken) throws TException {
    oprot_.writeMessageBegin(new TMessage("getSnsMyProfile", (byte)1, ++seqid_));
    
    TStruct args = new TStruct("getSnsMyProfile_args");
    TField snsIdType_field = new TField("snsIdType", (byte)8, (short)2);
    TField snsAccessToken_field = new TField("snsAccessToken", (byte)11, (short)3);
    

    oprot_.writeStructBegin(args);
    if (snsIdType != null) {
      oprot_.writeFieldBegin(snsIdType_field);
      oprot_.writeI32(snsIdType.getValue());
    }
    if (snsAccessToken != null) {
      oprot_.writeFieldBegin(snsAccessToken_field);
      oprot_.writeString(snsAccessToken);
    }
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.writeMessageEnd();
    oprot_.getTransport().flush();
  }
  
  /**
   * Same decoding as receiveGetSnsMyProfile, with field 0 read as GetSnsFriendsResult and its own
   * error messages.
   */
  public final GetSnsFriendsResult receiveGetSnsFriends()
  {
    try {
      TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        TApplicationException x = TApplicationException.read(iprot_);
        throw x;
      }
      if (msg.seqid != seqid_) {
        throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getSnsFriends failed: out of sequence response");
      }
      

      GetSnsFriendsResult result = null;
      ServiceException e = null;
      iprot_.readStructBegin();
      while (true) {
        TField field = iprot_.readFieldBegin();
        if (field.type == 0) break;
        switch (field.id) {
        case 0: 
          if (field.type == 12) {
            result = new GetSnsFriendsResult();
            result.read(iprot_);
          } else {
            TProtocolUtil.skip(iprot_, field.type);
          }
          break;
        case 1: 
          if (field.type == 12) {
            e = new ServiceException();
            e.read(iprot_);
          } else {
            TProtocolUtil.skip(iprot_, field.type);
          }
          break;
        default: 
          TProtocolUtil.skip(iprot_, field.type);
        }
      }
      iprot_.readStructEnd();
      
      if (result != null) {
        return result;
      }
      
      if (e != null) {
        throw e;
      }
      
      throw new TApplicationException(TApplicationException.MISSING_RESULT, "getSnsFriends failed: unknown result");
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  
  /**
   * Writes argument ids 2 to 5; startIdx is always sent, even when 0, and limit is fixed to 100 on
   * every call, so callers cannot choose it.
   */
  public final void sendGetSnsFriends(SnsPlatform snsIdType, String snsAccessToken, int startIdx) throws TException {
    oprot_.writeMessageBegin(new TMessage("getSnsFriends", (byte)1, ++seqid_));
    
    TStruct args = new TStruct("getSnsFriends_args");
    TField snsIdType_field = new TField("snsIdType", (byte)8, (short)2);
    TField snsAccessToken_field = new TField("snsAccessToken", (byte)11, (short)3);
    TField startIdx_field = new TField("startIdx", (byte)8, (short)4);
    TField limit_field = new TField("limit", (byte)8, (short)5);
    

    oprot_.writeStructBegin(args);
    if (snsIdType != null) {
      oprot_.writeFieldBegin(snsIdType_field);
      oprot_.writeI32(snsIdType.getValue());
    }
    if (snsAccessToken != null) {
      oprot_.writeFieldBegin(snsAccessToken_field);
      oprot_.writeString(snsAccessToken);
    }
    oprot_.writeFieldBegin(startIdx_field);
    oprot_.writeI32(startIdx);
    oprot_.writeFieldBegin(limit_field);
    oprot_.writeI32(100);
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.writeMessageEnd();
    oprot_.getTransport().flush();
  }
  
  // Rethrows any throwable unchecked, so the receive methods need no throws clause.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
