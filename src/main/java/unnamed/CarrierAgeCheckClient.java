/*
 * Issues the age check remote calls over Thrift. Each operation is split into a send method, which
 * writes a CALL message with its arguments and flushes, and a recv method, which reads the
 * matching reply. Both halves share the protocol given to the constructor and the inherited
 * sequence counter: send increments the counter, and recv rejects any reply whose id differs. Each
 * send must therefore be followed by its own recv before the next send. The recv methods return
 * the result field, throw the server's ServiceException, or fail, and they rethrow checked
 * exceptions without declaring them.
 */
package unnamed;

import org.apache.thrift.TServiceClient;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;

/**
 * Thrift client for the carrier and OpenID based user age check calls.
 */
public final class CarrierAgeCheckClient extends TServiceClient {
  public CarrierAgeCheckClient(org.apache.thrift.protocol.TProtocol protocol) {
    // The same protocol serves as both input and output, so requests and replies share its
    // transport.
    super(protocol, protocol);
  }

  /**
   * Argument field ids start at 2. A non-null carrier is sent as its integer value from getValue,
   * and a null carrier leaves the argument struct empty.
   */
  public void sendRetrieveRequestToken(AuthRequest carrier) throws TException
  {
    oprot_.writeMessageBegin(new org.apache.thrift.protocol.TMessage("retrieveRequestToken", org.apache.thrift.protocol.TMessageType.CALL, ++seqid_));
    org.apache.thrift.protocol.TStruct struct = new org.apache.thrift.protocol.TStruct("retrieveRequestToken_args");
    org.apache.thrift.protocol.TField carrier_field = new org.apache.thrift.protocol.TField("carrier", org.apache.thrift.protocol.TType.I32, (short)2);
    
    oprot_.writeStructBegin(struct);
    if (carrier != null) {
      oprot_.writeFieldBegin(carrier_field);
      oprot_.writeI32(carrier.getValue());
    }
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.writeMessageEnd();
    // Flushing pushes the request out of the transport before the caller blocks in the matching
    // recv method.
    oprot_.getTransport().flush();
  }

  /**
   * Reads the reply to the last send. An EXCEPTION message is decoded and thrown as a
   * TApplicationException. Otherwise the result struct is scanned, with field 0 holding the
   * success value and field 1 a ServiceException.
   */
  public RequestTokenResponse recvRetrieveRequestToken() {
    try {
      org.apache.thrift.protocol.TMessage _ftrpc_msg = iprot_.readMessageBegin();
      if (_ftrpc_msg.type == org.apache.thrift.protocol.TMessageType.EXCEPTION) {
        TApplicationException x = TApplicationException.read(iprot_);
        throw x;
      }
      // The reply must carry the id that the last send assigned. For example, after two sends
      // seqid_ is 2, so a late reply carrying id 1 is rejected.
      if (_ftrpc_msg.seqid != seqid_) {
        throw new TApplicationException(4, "retrieveRequestToken failed: out of sequence response");
      }
      iprot_.readStructBegin();
      RequestTokenResponse _ftrpc_call_result = null;
      ServiceException se = null;
      while (true)
      {
        org.apache.thrift.protocol.TField _field = iprot_.readFieldBegin();
        if (_field.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (_field.id) {
        case 0: 
          if (_field.type == org.apache.thrift.protocol.TType.STRUCT) {
            _ftrpc_call_result = new RequestTokenResponse();
            _ftrpc_call_result.read(iprot_); continue;
          }
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, _field.type);
          break;
        case 1: 
          if (_field.type == org.apache.thrift.protocol.TType.STRUCT) {
            se = new ServiceException();
            se.read(iprot_); continue;
          }
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, _field.type);
          break;
        default: 
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, _field.type);
        }
      }
      iprot_.readStructEnd();
      // A success value wins if both fields arrive. With neither, the call fails with the
      // unknown-result TApplicationException.
      if (_ftrpc_call_result != null)
        return _ftrpc_call_result;
      if (se != null)
        throw se;
      throw new TApplicationException(5, "retrieveRequestToken failed: unknown result");
    } catch (Throwable t) {
      // Every failure, including the ServiceException and the TApplicationExceptions thrown inside
      // the try, leaves unchanged through sneakyThrow, so the method declares no exceptions.
      throw sneakyThrow(t);
    }
  }
  
  /**
   * A null carrier, session id or verifier is simply left out of the arguments.
   */
  public void sendCheckUserAge(AuthRequest carrier, String sessionId, String verifier) throws TException {
    oprot_.writeMessageBegin(new org.apache.thrift.protocol.TMessage("checkUserAge", org.apache.thrift.protocol.TMessageType.CALL, ++seqid_));
    org.apache.thrift.protocol.TStruct struct = new org.apache.thrift.protocol.TStruct("checkUserAge_args");
    org.apache.thrift.protocol.TField carrier_field = new org.apache.thrift.protocol.TField("carrier", org.apache.thrift.protocol.TType.I32, (short)2);
    org.apache.thrift.protocol.TField sessionId_field = new org.apache.thrift.protocol.TField("sessionId", org.apache.thrift.protocol.TType.STRING, (short)3);
    org.apache.thrift.protocol.TField verifier_field = new org.apache.thrift.protocol.TField("verifier", org.apache.thrift.protocol.TType.STRING, (short)4);
    org.apache.thrift.protocol.TField standardAge_field = new org.apache.thrift.protocol.TField("standardAge", org.apache.thrift.protocol.TType.I32, (short)5);
    
    oprot_.writeStructBegin(struct);
    if (carrier != null) {
      oprot_.writeFieldBegin(carrier_field);
      oprot_.writeI32(carrier.getValue());
    }
    if (sessionId != null) {
      oprot_.writeFieldBegin(sessionId_field);
      oprot_.writeString(sessionId);
    }
    if (verifier != null) {
      oprot_.writeFieldBegin(verifier_field);
      oprot_.writeString(verifier);
    }
    // Field 5, standardAge, is always written with 18, so callers cannot supply another value.
    oprot_.writeFieldBegin(standardAge_field);
    oprot_.writeI32( 18 );
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.writeMessageEnd();
    oprot_.getTransport().flush();
  }
  
  /**
   * Reply handling matches the token call, except that the success value is an I32 converted with
   * OverUnderStatus.fromValue.
   */
  public OverUnderStatus recvCheckUserAge() {
    try {
      org.apache.thrift.protocol.TMessage _ftrpc_msg = iprot_.readMessageBegin();
      if (_ftrpc_msg.type == org.apache.thrift.protocol.TMessageType.EXCEPTION) {
        TApplicationException x = TApplicationException.read(iprot_);
        throw x;
      }
      if (_ftrpc_msg.seqid != seqid_) {
        throw new TApplicationException(4, "checkUserAge failed: out of sequence response");
      }
      iprot_.readStructBegin();
      OverUnderStatus _ftrpc_call_result = null;
      ServiceException se = null;
      while (true)
      {
        org.apache.thrift.protocol.TField _field = iprot_.readFieldBegin();
        if (_field.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (_field.id) {
        case 0: 
          if (_field.type == org.apache.thrift.protocol.TType.I32)
            _ftrpc_call_result = OverUnderStatus.fromValue(iprot_.readI32());
          else
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, _field.type);
          break;
        case 1: 
          if (_field.type == org.apache.thrift.protocol.TType.STRUCT) {
            se = new ServiceException();
            se.read(iprot_); continue;
          }
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, _field.type);
          break;
        default: 
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, _field.type);
        }
      }
      iprot_.readStructEnd();
      // If the conversion produced null, the method continues as though no result came. It throws
      // the ServiceException if one was read, or else the unknown-result failure.
      if (_ftrpc_call_result != null)
        return _ftrpc_call_result;
      if (se != null)
        throw se;
      throw new TApplicationException(5, "checkUserAge failed: unknown result");
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }
  
  /**
   * The call takes no arguments, so the argument struct holds only the stop marker.
   */
  public void sendRetrieveOpenIdAuthUrlWithDocomo() throws TException {
    oprot_.writeMessageBegin(new org.apache.thrift.protocol.TMessage("retrieveOpenIdAuthUrlWithDocomo", org.apache.thrift.protocol.TMessageType.CALL, ++seqid_));
    org.apache.thrift.protocol.TStruct struct = new org.apache.thrift.protocol.TStruct("retrieveOpenIdAuthUrlWithDocomo_args");
    oprot_.writeStructBegin(struct);
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.writeMessageEnd();
    oprot_.getTransport().flush();
  }
  
  /**
   * Returns the string in result field 0. When that field is absent, the method throws the
   * ServiceException or the unknown-result failure instead.
   */
  public String recvRetrieveOpenIdAuthUrlWithDocomo() {
    try {
      org.apache.thrift.protocol.TMessage _ftrpc_msg = iprot_.readMessageBegin();
      if (_ftrpc_msg.type == org.apache.thrift.protocol.TMessageType.EXCEPTION) {
        TApplicationException x = TApplicationException.read(iprot_);
        throw x;
      }
      if (_ftrpc_msg.seqid != seqid_) {
        throw new TApplicationException(4, "retrieveOpenIdAuthUrlWithDocomo failed: out of sequence response");
      }
      iprot_.readStructBegin();
      String _ftrpc_call_result = null;
      ServiceException se = null;
      while (true)
      {
        org.apache.thrift.protocol.TField _field = iprot_.readFieldBegin();
        if (_field.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (_field.id) {
        case 0: 
          if (_field.type == org.apache.thrift.protocol.TType.STRING) {
            _ftrpc_call_result = iprot_.readString(); continue;
          }
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, _field.type);
          break;
        case 1: 
          if (_field.type == org.apache.thrift.protocol.TType.STRUCT) {
            se = new ServiceException();
            se.read(iprot_); continue;
          }
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, _field.type);
          break;
        default: 
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, _field.type);
        }
      }
      iprot_.readStructEnd();
      if (_ftrpc_call_result != null)
        return _ftrpc_call_result;
      if (se != null)
        throw se;
      throw new TApplicationException(5, "retrieveOpenIdAuthUrlWithDocomo failed: unknown result");
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }
  
  /**
   * Fields go out in id order 2, 3, 4, so the fixed standardAge of 18 is written between the
   * optional redirect URL and the optional verifier.
   */
  public void sendCheckUserAgeWithDocomo(String openIdRedirectUrl, String verifier) throws TException {
    oprot_.writeMessageBegin(new org.apache.thrift.protocol.TMessage("checkUserAgeWithDocomo", org.apache.thrift.protocol.TMessageType.CALL, ++seqid_));
    org.apache.thrift.protocol.TStruct struct = new org.apache.thrift.protocol.TStruct("checkUserAgeWithDocomo_args");
    org.apache.thrift.protocol.TField openIdRedirectUrl_field = new org.apache.thrift.protocol.TField("openIdRedirectUrl", org.apache.thrift.protocol.TType.STRING, (short)2);
    org.apache.thrift.protocol.TField standardAge_field = new org.apache.thrift.protocol.TField("standardAge", org.apache.thrift.protocol.TType.I32, (short)3);
    org.apache.thrift.protocol.TField verifier_field = new org.apache.thrift.protocol.TField("verifier", org.apache.thrift.protocol.TType.STRING, (short)4);
    
    oprot_.writeStructBegin(struct);
    if (openIdRedirectUrl != null) {
      oprot_.writeFieldBegin(openIdRedirectUrl_field);
      oprot_.writeString(openIdRedirectUrl);
    }
    oprot_.writeFieldBegin(standardAge_field);
    oprot_.writeI32( 18 );
    if (verifier != null) {
      oprot_.writeFieldBegin(verifier_field);
      oprot_.writeString(verifier);
    }
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.writeMessageEnd();
    oprot_.getTransport().flush();
  }
  
  /**
   * The success value is a UserAgeCheckResult decoded in place from field 0. A ServiceException in
   * field 1 is thrown only when no result arrived.
   */
  public UserAgeCheckResult recvCheckUserAgeWithDocomo() {
    try {
      org.apache.thrift.protocol.TMessage _ftrpc_msg = iprot_.readMessageBegin();
      if (_ftrpc_msg.type == org.apache.thrift.protocol.TMessageType.EXCEPTION) {
        TApplicationException x = TApplicationException.read(iprot_);
        throw x;
      }
      if (_ftrpc_msg.seqid != seqid_) {
        throw new TApplicationException(4, "checkUserAgeWithDocomo failed: out of sequence response");
      }
      iprot_.readStructBegin();
      UserAgeCheckResult _ftrpc_call_result = null;
      ServiceException se = null;
      while (true)
      {
        org.apache.thrift.protocol.TField _field = iprot_.readFieldBegin();
        if (_field.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (_field.id) {
        case 0: 
          if (_field.type == org.apache.thrift.protocol.TType.STRUCT) {
            _ftrpc_call_result = new UserAgeCheckResult();
            _ftrpc_call_result.read(iprot_); continue;
          }
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, _field.type);
          break;
        case 1: 
          if (_field.type == org.apache.thrift.protocol.TType.STRUCT) {
            se = new ServiceException();
            se.read(iprot_); continue;
          }
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, _field.type);
          break;
        default: 
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, _field.type);
        }
      }
      iprot_.readStructEnd();
      if (_ftrpc_call_result != null)
        return _ftrpc_call_result;
      if (se != null)
        throw se;
      throw new TApplicationException(5, "checkUserAgeWithDocomo failed: unknown result");
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Rethrows checked exceptions without declaring them.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased at runtime, so the original throwable is thrown as is.
    // The method never returns; its RuntimeException return type only lets callers write throw
    // sneakyThrow(t).
    throw (T) thrown;
  }
}
