package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TSet;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * Client of the talk service: the account, contacts, groups, messages and settings calls. Each
 * send_ call writes one request; the matching recv_ call reads its reply, returns field 0 or
 * throws the ServiceException of field 1.
 */
public final class AccountServiceClient extends TServiceClient {
    public AccountServiceClient(TProtocol prot) {
        super(prot, prot);
    }

    public AccountServiceClient(TProtocol iprot, TProtocol oprot) {
        super(iprot, oprot);
    }

    public final void send_acceptGroupInvitation(int reqSeq, String groupId) throws TException {
        oprot_.writeMessageBegin(new TMessage("acceptGroupInvitation", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("acceptGroupInvitation_args"));
        oprot_.writeFieldBegin(new TField("reqSeq", TType.I32, (short) 1));
        oprot_.writeI32(reqSeq);
        oprot_.writeFieldEnd();
        if (groupId != null) {
            oprot_.writeFieldBegin(new TField("groupId", TType.STRING, (short) 2));
            oprot_.writeString(groupId);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_acceptGroupInvitation() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "acceptGroupInvitation failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_acceptGroupInvitationByTicket(int reqSeq, String groupId, String ticketId) throws TException {
        oprot_.writeMessageBegin(new TMessage("acceptGroupInvitationByTicket", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("acceptGroupInvitationByTicket_args"));
        oprot_.writeFieldBegin(new TField("reqSeq", TType.I32, (short) 1));
        oprot_.writeI32(reqSeq);
        oprot_.writeFieldEnd();
        if (groupId != null) {
            oprot_.writeFieldBegin(new TField("groupId", TType.STRING, (short) 2));
            oprot_.writeString(groupId);
            oprot_.writeFieldEnd();
        }
        if (ticketId != null) {
            oprot_.writeFieldBegin(new TField("ticketId", TType.STRING, (short) 3));
            oprot_.writeString(ticketId);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_acceptGroupInvitationByTicket() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "acceptGroupInvitationByTicket failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_acceptProximityMatches(String sessionId, Set<String> ids) throws TException {
        oprot_.writeMessageBegin(new TMessage("acceptProximityMatches", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("acceptProximityMatches_args"));
        if (sessionId != null) {
            oprot_.writeFieldBegin(new TField("sessionId", TType.STRING, (short) 1));
            oprot_.writeString(sessionId);
            oprot_.writeFieldEnd();
        }
        if (ids != null) {
            oprot_.writeFieldBegin(new TField("ids", TType.SET, (short) 2));
            oprot_.writeSetBegin(new TSet(TType.STRING, ids.size()));
            for (String e1 : ids) {
                oprot_.writeString(e1);
            }
            oprot_.writeSetEnd();
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_acceptProximityMatches() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "acceptProximityMatches failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_acquireEncryptedAccessToken(AccessTokenRequest request) throws TException {
        oprot_.writeMessageBegin(new TMessage("acquireEncryptedAccessToken", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("acquireEncryptedAccessToken_args"));
        if (request != null) {
            oprot_.writeFieldBegin(new TField("request", TType.STRUCT, (short) 1));
            request.write(oprot_);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final String recv_acquireEncryptedAccessToken() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "acquireEncryptedAccessToken failed: out of sequence response");
        }
        String success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRING) {
                success = iprot_.readString();
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "acquireEncryptedAccessToken failed: unknown result");
    }

    public final void send_addSnsId(SnsPlatform snsIdType, String snsAccessToken) throws TException {
        oprot_.writeMessageBegin(new TMessage("addSnsId", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("addSnsId_args"));
        if (snsIdType != null) {
            oprot_.writeFieldBegin(new TField("snsIdType", TType.I32, (short) 1));
            oprot_.writeI32(snsIdType.getValue());
            oprot_.writeFieldEnd();
        }
        if (snsAccessToken != null) {
            oprot_.writeFieldBegin(new TField("snsAccessToken", TType.STRING, (short) 2));
            oprot_.writeString(snsAccessToken);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final String recv_addSnsId() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "addSnsId failed: out of sequence response");
        }
        String success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRING) {
                success = iprot_.readString();
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "addSnsId failed: unknown result");
    }

    public final void send_applySetting(String settingKey) throws TException {
        oprot_.writeMessageBegin(new TMessage("applySetting", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("applySetting_args"));
        if (settingKey != null) {
            oprot_.writeFieldBegin(new TField("settingKey", TType.STRING, (short) 1));
            oprot_.writeString(settingKey);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_applySetting() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "applySetting failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_blockContact(int reqSeq, String id) throws TException {
        oprot_.writeMessageBegin(new TMessage("blockContact", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("blockContact_args"));
        oprot_.writeFieldBegin(new TField("reqSeq", TType.I32, (short) 1));
        oprot_.writeI32(reqSeq);
        oprot_.writeFieldEnd();
        if (id != null) {
            oprot_.writeFieldBegin(new TField("id", TType.STRING, (short) 2));
            oprot_.writeString(id);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_blockContact() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "blockContact failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_blockRecommendation(int reqSeq, String id) throws TException {
        oprot_.writeMessageBegin(new TMessage("blockRecommendation", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("blockRecommendation_args"));
        oprot_.writeFieldBegin(new TField("reqSeq", TType.I32, (short) 1));
        oprot_.writeI32(reqSeq);
        oprot_.writeFieldEnd();
        if (id != null) {
            oprot_.writeFieldBegin(new TField("id", TType.STRING, (short) 2));
            oprot_.writeString(id);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_blockRecommendation() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "blockRecommendation failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_cancelGroupInvitation(int reqSeq, String groupId, List<String> contactIds) throws TException {
        oprot_.writeMessageBegin(new TMessage("cancelGroupInvitation", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("cancelGroupInvitation_args"));
        oprot_.writeFieldBegin(new TField("reqSeq", TType.I32, (short) 1));
        oprot_.writeI32(reqSeq);
        oprot_.writeFieldEnd();
        if (groupId != null) {
            oprot_.writeFieldBegin(new TField("groupId", TType.STRING, (short) 2));
            oprot_.writeString(groupId);
            oprot_.writeFieldEnd();
        }
        if (contactIds != null) {
            oprot_.writeFieldBegin(new TField("contactIds", TType.LIST, (short) 3));
            oprot_.writeListBegin(new TList(TType.STRING, contactIds.size()));
            for (String e2 : contactIds) {
                oprot_.writeString(e2);
            }
            oprot_.writeListEnd();
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_cancelGroupInvitation() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "cancelGroupInvitation failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_checkSnsIdStatus(SnsPlatform snsIdType, String snsAccessToken, String udidHash, String region, DeviceInfo deviceInfo, String locale) throws TException {
        oprot_.writeMessageBegin(new TMessage("checkSnsIdStatus", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("checkSnsIdStatus_args"));
        if (snsIdType != null) {
            oprot_.writeFieldBegin(new TField("snsIdType", TType.I32, (short) 1));
            oprot_.writeI32(snsIdType.getValue());
            oprot_.writeFieldEnd();
        }
        if (snsAccessToken != null) {
            oprot_.writeFieldBegin(new TField("snsAccessToken", TType.STRING, (short) 2));
            oprot_.writeString(snsAccessToken);
            oprot_.writeFieldEnd();
        }
        if (udidHash != null) {
            oprot_.writeFieldBegin(new TField("udidHash", TType.STRING, (short) 3));
            oprot_.writeString(udidHash);
            oprot_.writeFieldEnd();
        }
        if (region != null) {
            oprot_.writeFieldBegin(new TField("region", TType.STRING, (short) 4));
            oprot_.writeString(region);
            oprot_.writeFieldEnd();
        }
        if (deviceInfo != null) {
            oprot_.writeFieldBegin(new TField("deviceInfo", TType.STRUCT, (short) 5));
            deviceInfo.write(oprot_);
            oprot_.writeFieldEnd();
        }
        if (locale != null) {
            oprot_.writeFieldBegin(new TField("locale", TType.STRING, (short) 6));
            oprot_.writeString(locale);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final RegisterWithSnsIdResult recv_checkSnsIdStatus() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "checkSnsIdStatus failed: out of sequence response");
        }
        RegisterWithSnsIdResult success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new RegisterWithSnsIdResult();
                success.read(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "checkSnsIdStatus failed: unknown result");
    }

    public final void send_clearSession() throws TException {
        oprot_.writeMessageBegin(new TMessage("clearSession", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("clearSession_args"));
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_clearSession() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "clearSession failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_closeProximityMatch(String sessionId) throws TException {
        oprot_.writeMessageBegin(new TMessage("closeProximityMatch", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("closeProximityMatch_args"));
        if (sessionId != null) {
            oprot_.writeFieldBegin(new TField("sessionId", TType.STRING, (short) 1));
            oprot_.writeString(sessionId);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_closeProximityMatch() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "closeProximityMatch failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_confirmEmail(String verifier, String pinCode) throws TException {
        oprot_.writeMessageBegin(new TMessage("confirmEmail", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("confirmEmail_args"));
        if (verifier != null) {
            oprot_.writeFieldBegin(new TField("verifier", TType.STRING, (short) 1));
            oprot_.writeString(verifier);
            oprot_.writeFieldEnd();
        }
        if (pinCode != null) {
            oprot_.writeFieldBegin(new TField("pinCode", TType.STRING, (short) 2));
            oprot_.writeString(pinCode);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_confirmEmail() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "confirmEmail failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_confirmRegistration(String verifier) throws TException {
        oprot_.writeMessageBegin(new TMessage("confirmRegistration", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("confirmRegistration_args"));
        if (verifier != null) {
            oprot_.writeFieldBegin(new TField("verifier", TType.STRING, (short) 1));
            oprot_.writeString(verifier);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_confirmRegistration() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "confirmRegistration failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_createAccountMigrationPincodeSession() throws TException {
        oprot_.writeMessageBegin(new TMessage("createAccountMigrationPincodeSession", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("createAccountMigrationPincodeSession_args"));
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final String recv_createAccountMigrationPincodeSession() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "createAccountMigrationPincodeSession failed: out of sequence response");
        }
        String success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRING) {
                success = iprot_.readString();
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "createAccountMigrationPincodeSession failed: unknown result");
    }

    public final void send_createGroup(int seq, String name, List<String> contactIds) throws TException {
        oprot_.writeMessageBegin(new TMessage("createGroup", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("createGroup_args"));
        oprot_.writeFieldBegin(new TField("seq", TType.I32, (short) 1));
        oprot_.writeI32(seq);
        oprot_.writeFieldEnd();
        if (name != null) {
            oprot_.writeFieldBegin(new TField("name", TType.STRING, (short) 2));
            oprot_.writeString(name);
            oprot_.writeFieldEnd();
        }
        if (contactIds != null) {
            oprot_.writeFieldBegin(new TField("contactIds", TType.LIST, (short) 3));
            oprot_.writeListBegin(new TList(TType.STRING, contactIds.size()));
            for (String e3 : contactIds) {
                oprot_.writeString(e3);
            }
            oprot_.writeListEnd();
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final Group recv_createGroup() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "createGroup failed: out of sequence response");
        }
        Group success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new Group();
                success.read(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "createGroup failed: unknown result");
    }

    public final void send_createRoom(int reqSeq, List<String> contactIds) throws TException {
        oprot_.writeMessageBegin(new TMessage("createRoom", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("createRoom_args"));
        oprot_.writeFieldBegin(new TField("reqSeq", TType.I32, (short) 1));
        oprot_.writeI32(reqSeq);
        oprot_.writeFieldEnd();
        if (contactIds != null) {
            oprot_.writeFieldBegin(new TField("contactIds", TType.LIST, (short) 2));
            oprot_.writeListBegin(new TList(TType.STRING, contactIds.size()));
            for (String e4 : contactIds) {
                oprot_.writeString(e4);
            }
            oprot_.writeListEnd();
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final RoomData recv_createRoom() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "createRoom failed: out of sequence response");
        }
        RoomData success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new RoomData();
                success.read(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "createRoom failed: unknown result");
    }

    public final void send_destroyMessage(int seq, String chatId, String messageId) throws TException {
        oprot_.writeMessageBegin(new TMessage("destroyMessage", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("destroyMessage_args"));
        oprot_.writeFieldBegin(new TField("seq", TType.I32, (short) 1));
        oprot_.writeI32(seq);
        oprot_.writeFieldEnd();
        if (chatId != null) {
            oprot_.writeFieldBegin(new TField("chatId", TType.STRING, (short) 2));
            oprot_.writeString(chatId);
            oprot_.writeFieldEnd();
        }
        if (messageId != null) {
            oprot_.writeFieldBegin(new TField("messageId", TType.STRING, (short) 3));
            oprot_.writeString(messageId);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_destroyMessage() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "destroyMessage failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_disconnect(String verifier) throws TException {
        oprot_.writeMessageBegin(new TMessage("disconnect", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("disconnect_args"));
        if (verifier != null) {
            oprot_.writeFieldBegin(new TField("verifier", TType.STRING, (short) 1));
            oprot_.writeString(verifier);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_disconnect() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "disconnect failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_exchangeCredentials(String sessionId, IdentityProvider provider, String identifier, String password, String deviceName) throws TException {
        oprot_.writeMessageBegin(new TMessage("exchangeCredentials", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("exchangeCredentials_args"));
        if (sessionId != null) {
            oprot_.writeFieldBegin(new TField("sessionId", TType.STRING, (short) 1));
            oprot_.writeString(sessionId);
            oprot_.writeFieldEnd();
        }
        if (provider != null) {
            oprot_.writeFieldBegin(new TField("provider", TType.I32, (short) 2));
            oprot_.writeI32(provider.getValue());
            oprot_.writeFieldEnd();
        }
        if (identifier != null) {
            oprot_.writeFieldBegin(new TField("identifier", TType.STRING, (short) 3));
            oprot_.writeString(identifier);
            oprot_.writeFieldEnd();
        }
        if (password != null) {
            oprot_.writeFieldBegin(new TField("password", TType.STRING, (short) 4));
            oprot_.writeString(password);
            oprot_.writeFieldEnd();
        }
        if (deviceName != null) {
            oprot_.writeFieldBegin(new TField("deviceName", TType.STRING, (short) 5));
            oprot_.writeString(deviceName);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final String recv_exchangeCredentials() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "exchangeCredentials failed: out of sequence response");
        }
        String success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRING) {
                success = iprot_.readString();
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "exchangeCredentials failed: unknown result");
    }

    public final void send_exchangeToken(String clientId, String token) throws TException {
        oprot_.writeMessageBegin(new TMessage("exchangeToken", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("exchangeToken_args"));
        if (clientId != null) {
            oprot_.writeFieldBegin(new TField("clientId", TType.STRING, (short) 1));
            oprot_.writeString(clientId);
            oprot_.writeFieldEnd();
        }
        if (token != null) {
            oprot_.writeFieldBegin(new TField("token", TType.STRING, (short) 2));
            oprot_.writeString(token);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final String recv_exchangeToken() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "exchangeToken failed: out of sequence response");
        }
        String success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRING) {
                success = iprot_.readString();
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "exchangeToken failed: unknown result");
    }

    public final void send_fetchOperations(long localRev, int count, long globalRev, long individualRev) throws TException {
        oprot_.writeMessageBegin(new TMessage("fetchOperations", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("fetchOperations_args"));
        oprot_.writeFieldBegin(new TField("localRev", TType.I64, (short) 1));
        oprot_.writeI64(localRev);
        oprot_.writeFieldEnd();
        oprot_.writeFieldBegin(new TField("count", TType.I32, (short) 2));
        oprot_.writeI32(count);
        oprot_.writeFieldEnd();
        oprot_.writeFieldBegin(new TField("globalRev", TType.I64, (short) 3));
        oprot_.writeI64(globalRev);
        oprot_.writeFieldEnd();
        oprot_.writeFieldBegin(new TField("individualRev", TType.I64, (short) 4));
        oprot_.writeI64(individualRev);
        oprot_.writeFieldEnd();
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final List<Operation> recv_fetchOperations() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "fetchOperations failed: out of sequence response");
        }
        List<Operation> success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.LIST) {
                TList h5 = iprot_.readListBegin();
                success = new ArrayList<Operation>(h5.size);
                for (int i5 = 0; i5 < h5.size; i5++) {
                    Operation e5;
                    e5 = new Operation();
                    e5.read(iprot_);
                    success.add(e5);
                }
                iprot_.readListEnd();
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "fetchOperations failed: unknown result");
    }

    public final void send_fetchSettingValue(String key) throws TException {
        oprot_.writeMessageBegin(new TMessage("fetchSettingValue", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("fetchSettingValue_args"));
        if (key != null) {
            oprot_.writeFieldBegin(new TField("key", TType.STRING, (short) 1));
            oprot_.writeString(key);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final String recv_fetchSettingValue() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "fetchSettingValue failed: out of sequence response");
        }
        String success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRING) {
                success = iprot_.readString();
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "fetchSettingValue failed: unknown result");
    }

    public final void send_findAndAddContactsByMid(int reqSeq, String mid, ContactRevision type) throws TException {
        oprot_.writeMessageBegin(new TMessage("findAndAddContactsByMid", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("findAndAddContactsByMid_args"));
        oprot_.writeFieldBegin(new TField("reqSeq", TType.I32, (short) 1));
        oprot_.writeI32(reqSeq);
        oprot_.writeFieldEnd();
        if (mid != null) {
            oprot_.writeFieldBegin(new TField("mid", TType.STRING, (short) 2));
            oprot_.writeString(mid);
            oprot_.writeFieldEnd();
        }
        if (type != null) {
            oprot_.writeFieldBegin(new TField("type", TType.I32, (short) 3));
            oprot_.writeI32(type.getValue());
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final Map<String, Contact2> recv_findAndAddContactsByMid() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "findAndAddContactsByMid failed: out of sequence response");
        }
        Map<String, Contact2> success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.MAP) {
                TMap h6 = iprot_.readMapBegin();
                success = new HashMap<String, Contact2>(2 * h6.size);
                for (int i6 = 0; i6 < h6.size; i6++) {
                    String k6;
                    k6 = iprot_.readString();
                    Contact2 v6;
                    v6 = new Contact2();
                    v6.read(iprot_);
                    success.put(k6, v6);
                }
                iprot_.readMapEnd();
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "findAndAddContactsByMid failed: unknown result");
    }

    public final void send_findAndAddContactsByUserid(int reqSeq, String userid) throws TException {
        oprot_.writeMessageBegin(new TMessage("findAndAddContactsByUserid", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("findAndAddContactsByUserid_args"));
        oprot_.writeFieldBegin(new TField("reqSeq", TType.I32, (short) 1));
        oprot_.writeI32(reqSeq);
        oprot_.writeFieldEnd();
        if (userid != null) {
            oprot_.writeFieldBegin(new TField("userid", TType.STRING, (short) 2));
            oprot_.writeString(userid);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final Map<String, Contact2> recv_findAndAddContactsByUserid() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "findAndAddContactsByUserid failed: out of sequence response");
        }
        Map<String, Contact2> success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.MAP) {
                TMap h7 = iprot_.readMapBegin();
                success = new HashMap<String, Contact2>(2 * h7.size);
                for (int i7 = 0; i7 < h7.size; i7++) {
                    String k7;
                    k7 = iprot_.readString();
                    Contact2 v7;
                    v7 = new Contact2();
                    v7.read(iprot_);
                    success.put(k7, v7);
                }
                iprot_.readMapEnd();
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "findAndAddContactsByUserid failed: unknown result");
    }

    public final void send_findContactByType(String id, ContactType3 type) throws TException {
        oprot_.writeMessageBegin(new TMessage("findContactByType", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("findContactByType_args"));
        if (id != null) {
            oprot_.writeFieldBegin(new TField("id", TType.STRING, (short) 1));
            oprot_.writeString(id);
            oprot_.writeFieldEnd();
        }
        if (type != null) {
            oprot_.writeFieldBegin(new TField("type", TType.I32, (short) 2));
            oprot_.writeI32(type.getValue());
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final Contact2 recv_findContactByType() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "findContactByType failed: out of sequence response");
        }
        Contact2 success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new Contact2();
                success.read(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "findContactByType failed: unknown result");
    }

    public final void send_findContactMids(String query) throws TException {
        oprot_.writeMessageBegin(new TMessage("findContactMids", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("findContactMids_args"));
        if (query != null) {
            oprot_.writeFieldBegin(new TField("query", TType.STRING, (short) 1));
            oprot_.writeString(query);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final List<String> recv_findContactMids() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "findContactMids failed: out of sequence response");
        }
        List<String> success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.LIST) {
                TList h8 = iprot_.readListBegin();
                success = new ArrayList<String>(h8.size);
                for (int i8 = 0; i8 < h8.size; i8++) {
                    String e8;
                    e8 = iprot_.readString();
                    success.add(e8);
                }
                iprot_.readListEnd();
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "findContactMids failed: unknown result");
    }

    public final void send_findSnsIdUserStatus(SnsPlatform snsIdType, String snsAccessToken, String udidHash, String migrationPincodeSessionId) throws TException {
        oprot_.writeMessageBegin(new TMessage("findSnsIdUserStatus", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("findSnsIdUserStatus_args"));
        if (snsIdType != null) {
            oprot_.writeFieldBegin(new TField("snsIdType", TType.I32, (short) 1));
            oprot_.writeI32(snsIdType.getValue());
            oprot_.writeFieldEnd();
        }
        if (snsAccessToken != null) {
            oprot_.writeFieldBegin(new TField("snsAccessToken", TType.STRING, (short) 2));
            oprot_.writeString(snsAccessToken);
            oprot_.writeFieldEnd();
        }
        if (udidHash != null) {
            oprot_.writeFieldBegin(new TField("udidHash", TType.STRING, (short) 3));
            oprot_.writeString(udidHash);
            oprot_.writeFieldEnd();
        }
        if (migrationPincodeSessionId != null) {
            oprot_.writeFieldBegin(new TField("migrationPincodeSessionId", TType.STRING, (short) 4));
            oprot_.writeString(migrationPincodeSessionId);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final SnsIdUserStatus recv_findSnsIdUserStatus() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "findSnsIdUserStatus failed: out of sequence response");
        }
        SnsIdUserStatus success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new SnsIdUserStatus();
                success.read(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "findSnsIdUserStatus failed: unknown result");
    }

    public final void send_getAccessToken() throws TException {
        oprot_.writeMessageBegin(new TMessage("getAccessToken", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getAccessToken_args"));
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final String recv_getAccessToken() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getAccessToken failed: out of sequence response");
        }
        String success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRING) {
                success = iprot_.readString();
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getAccessToken failed: unknown result");
    }

    public final void send_getAccountMigrationState() throws TException {
        oprot_.writeMessageBegin(new TMessage("getAccountMigrationState", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getAccountMigrationState_args"));
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final String recv_getAccountMigrationState() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getAccountMigrationState failed: out of sequence response");
        }
        String success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRING) {
                success = iprot_.readString();
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getAccountMigrationState failed: unknown result");
    }

    public final void send_getAccountSettings(String sessionId) throws TException {
        oprot_.writeMessageBegin(new TMessage("getAccountSettings", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getAccountSettings_args"));
        if (sessionId != null) {
            oprot_.writeFieldBegin(new TField("sessionId", TType.STRING, (short) 1));
            oprot_.writeString(sessionId);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final AccountSettings recv_getAccountSettings() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getAccountSettings failed: out of sequence response");
        }
        AccountSettings success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new AccountSettings();
                success.read(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getAccountSettings failed: unknown result");
    }

    public final void send_getAllContactIds() throws TException {
        oprot_.writeMessageBegin(new TMessage("getAllContactIds", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getAllContactIds_args"));
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final List<String> recv_getAllContactIds() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getAllContactIds failed: out of sequence response");
        }
        List<String> success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.LIST) {
                TList h9 = iprot_.readListBegin();
                success = new ArrayList<String>(h9.size);
                for (int i9 = 0; i9 < h9.size; i9++) {
                    String e9;
                    e9 = iprot_.readString();
                    success.add(e9);
                }
                iprot_.readListEnd();
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getAllContactIds failed: unknown result");
    }

    public final void send_getAnalyticsInfo() throws TException {
        oprot_.writeMessageBegin(new TMessage("getAnalyticsInfo", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getAnalyticsInfo_args"));
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final AnalyticsInfo recv_getAnalyticsInfo() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getAnalyticsInfo failed: out of sequence response");
        }
        AnalyticsInfo success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new AnalyticsInfo();
                success.read(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getAnalyticsInfo failed: unknown result");
    }

    public final void send_getBlockedContactIds() throws TException {
        oprot_.writeMessageBegin(new TMessage("getBlockedContactIds", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getBlockedContactIds_args"));
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final List<String> recv_getBlockedContactIds() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getBlockedContactIds failed: out of sequence response");
        }
        List<String> success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.LIST) {
                TList h10 = iprot_.readListBegin();
                success = new ArrayList<String>(h10.size);
                for (int i10 = 0; i10 < h10.size; i10++) {
                    String e10;
                    e10 = iprot_.readString();
                    success.add(e10);
                }
                iprot_.readListEnd();
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getBlockedContactIds failed: unknown result");
    }

    public final void send_getBlockedRecommendationIds() throws TException {
        oprot_.writeMessageBegin(new TMessage("getBlockedRecommendationIds", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getBlockedRecommendationIds_args"));
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final List<String> recv_getBlockedRecommendationIds() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getBlockedRecommendationIds failed: out of sequence response");
        }
        List<String> success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.LIST) {
                TList h11 = iprot_.readListBegin();
                success = new ArrayList<String>(h11.size);
                for (int i11 = 0; i11 < h11.size; i11++) {
                    String e11;
                    e11 = iprot_.readString();
                    success.add(e11);
                }
                iprot_.readListEnd();
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getBlockedRecommendationIds failed: unknown result");
    }

    public final void send_getConfigurations(long revision, String regionOfUsim, String regionOfTelephone, String regionOfLocale, String carrier) throws TException {
        oprot_.writeMessageBegin(new TMessage("getConfigurations", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getConfigurations_args"));
        oprot_.writeFieldBegin(new TField("revision", TType.I64, (short) 1));
        oprot_.writeI64(revision);
        oprot_.writeFieldEnd();
        if (regionOfUsim != null) {
            oprot_.writeFieldBegin(new TField("regionOfUsim", TType.STRING, (short) 2));
            oprot_.writeString(regionOfUsim);
            oprot_.writeFieldEnd();
        }
        if (regionOfTelephone != null) {
            oprot_.writeFieldBegin(new TField("regionOfTelephone", TType.STRING, (short) 3));
            oprot_.writeString(regionOfTelephone);
            oprot_.writeFieldEnd();
        }
        if (regionOfLocale != null) {
            oprot_.writeFieldBegin(new TField("regionOfLocale", TType.STRING, (short) 4));
            oprot_.writeString(regionOfLocale);
            oprot_.writeFieldEnd();
        }
        if (carrier != null) {
            oprot_.writeFieldBegin(new TField("carrier", TType.STRING, (short) 5));
            oprot_.writeString(carrier);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final Configurations recv_getConfigurations() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getConfigurations failed: out of sequence response");
        }
        Configurations success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new Configurations();
                success.read(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getConfigurations failed: unknown result");
    }

    public final void send_getContact(String id) throws TException {
        oprot_.writeMessageBegin(new TMessage("getContact", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getContact_args"));
        if (id != null) {
            oprot_.writeFieldBegin(new TField("id", TType.STRING, (short) 1));
            oprot_.writeString(id);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final Contact2 recv_getContact() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getContact failed: out of sequence response");
        }
        Contact2 success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new Contact2();
                success.read(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getContact failed: unknown result");
    }

    public final void send_getContactByMid(String mid) throws TException {
        oprot_.writeMessageBegin(new TMessage("getContactByMid", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getContactByMid_args"));
        if (mid != null) {
            oprot_.writeFieldBegin(new TField("mid", TType.STRING, (short) 1));
            oprot_.writeString(mid);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final Contact2 recv_getContactByMid() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getContactByMid failed: out of sequence response");
        }
        Contact2 success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new Contact2();
                success.read(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getContactByMid failed: unknown result");
    }

    public final void send_getContactByUserid(String userid) throws TException {
        oprot_.writeMessageBegin(new TMessage("getContactByUserid", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getContactByUserid_args"));
        if (userid != null) {
            oprot_.writeFieldBegin(new TField("userid", TType.STRING, (short) 1));
            oprot_.writeString(userid);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final Contact2 recv_getContactByUserid() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getContactByUserid failed: out of sequence response");
        }
        Contact2 success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new Contact2();
                success.read(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getContactByUserid failed: unknown result");
    }

    public final void send_getContactMidSet(String query) throws TException {
        oprot_.writeMessageBegin(new TMessage("getContactMidSet", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getContactMidSet_args"));
        if (query != null) {
            oprot_.writeFieldBegin(new TField("query", TType.STRING, (short) 1));
            oprot_.writeString(query);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final Set<String> recv_getContactMidSet() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getContactMidSet failed: out of sequence response");
        }
        Set<String> success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.SET) {
                TSet h12 = iprot_.readSetBegin();
                success = new HashSet<String>(h12.size);
                for (int i12 = 0; i12 < h12.size; i12++) {
                    String e12;
                    e12 = iprot_.readString();
                    success.add(e12);
                }
                iprot_.readSetEnd();
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getContactMidSet failed: unknown result");
    }

    public final void send_getContactStatus(String id) throws TException {
        oprot_.writeMessageBegin(new TMessage("getContactStatus", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getContactStatus_args"));
        if (id != null) {
            oprot_.writeFieldBegin(new TField("id", TType.STRING, (short) 1));
            oprot_.writeString(id);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final RoomData recv_getContactStatus() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getContactStatus failed: out of sequence response");
        }
        RoomData success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new RoomData();
                success.read(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getContactStatus failed: unknown result");
    }

    public final void send_getContacts(List<String> ids) throws TException {
        oprot_.writeMessageBegin(new TMessage("getContacts", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getContacts_args"));
        if (ids != null) {
            oprot_.writeFieldBegin(new TField("ids", TType.LIST, (short) 1));
            oprot_.writeListBegin(new TList(TType.STRING, ids.size()));
            for (String e13 : ids) {
                oprot_.writeString(e13);
            }
            oprot_.writeListEnd();
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final List<Contact2> recv_getContacts() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getContacts failed: out of sequence response");
        }
        List<Contact2> success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.LIST) {
                TList h14 = iprot_.readListBegin();
                success = new ArrayList<Contact2>(h14.size);
                for (int i14 = 0; i14 < h14.size; i14++) {
                    Contact2 e14;
                    e14 = new Contact2();
                    e14.read(iprot_);
                    success.add(e14);
                }
                iprot_.readListEnd();
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getContacts failed: unknown result");
    }

    public final void send_getCountryWithRequestIp() throws TException {
        oprot_.writeMessageBegin(new TMessage("getCountryWithRequestIp", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getCountryWithRequestIp_args"));
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final String recv_getCountryWithRequestIp() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getCountryWithRequestIp failed: out of sequence response");
        }
        String success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRING) {
                success = iprot_.readString();
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getCountryWithRequestIp failed: unknown result");
    }

    public final void send_getDeviceKey(String deviceId) throws TException {
        oprot_.writeMessageBegin(new TMessage("getDeviceKey", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getDeviceKey_args"));
        if (deviceId != null) {
            oprot_.writeFieldBegin(new TField("deviceId", TType.STRING, (short) 1));
            oprot_.writeString(deviceId);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final String recv_getDeviceKey() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getDeviceKey failed: out of sequence response");
        }
        String success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRING) {
                success = iprot_.readString();
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getDeviceKey failed: unknown result");
    }

    public final void send_getGroup(String groupId) throws TException {
        oprot_.writeMessageBegin(new TMessage("getGroup", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getGroup_args"));
        if (groupId != null) {
            oprot_.writeFieldBegin(new TField("groupId", TType.STRING, (short) 1));
            oprot_.writeString(groupId);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final Group recv_getGroup() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getGroup failed: out of sequence response");
        }
        Group success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new Group();
                success.read(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getGroup failed: unknown result");
    }

    public final void send_getGroupIdsInvited() throws TException {
        oprot_.writeMessageBegin(new TMessage("getGroupIdsInvited", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getGroupIdsInvited_args"));
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final List<String> recv_getGroupIdsInvited() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getGroupIdsInvited failed: out of sequence response");
        }
        List<String> success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.LIST) {
                TList h15 = iprot_.readListBegin();
                success = new ArrayList<String>(h15.size);
                for (int i15 = 0; i15 < h15.size; i15++) {
                    String e15;
                    e15 = iprot_.readString();
                    success.add(e15);
                }
                iprot_.readListEnd();
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getGroupIdsInvited failed: unknown result");
    }

    public final void send_getGroupIdsJoined() throws TException {
        oprot_.writeMessageBegin(new TMessage("getGroupIdsJoined", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getGroupIdsJoined_args"));
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final List<String> recv_getGroupIdsJoined() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getGroupIdsJoined failed: out of sequence response");
        }
        List<String> success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.LIST) {
                TList h16 = iprot_.readListBegin();
                success = new ArrayList<String>(h16.size);
                for (int i16 = 0; i16 < h16.size; i16++) {
                    String e16;
                    e16 = iprot_.readString();
                    success.add(e16);
                }
                iprot_.readListEnd();
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getGroupIdsJoined failed: unknown result");
    }

    public final void send_getGroupInfo(String groupId) throws TException {
        oprot_.writeMessageBegin(new TMessage("getGroupInfo", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getGroupInfo_args"));
        if (groupId != null) {
            oprot_.writeFieldBegin(new TField("groupId", TType.STRING, (short) 1));
            oprot_.writeString(groupId);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final Group recv_getGroupInfo() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getGroupInfo failed: out of sequence response");
        }
        Group success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new Group();
                success.read(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getGroupInfo failed: unknown result");
    }

    public final void send_getGroupWithoutMembers(String groupId) throws TException {
        oprot_.writeMessageBegin(new TMessage("getGroupWithoutMembers", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getGroupWithoutMembers_args"));
        if (groupId != null) {
            oprot_.writeFieldBegin(new TField("groupId", TType.STRING, (short) 1));
            oprot_.writeString(groupId);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final Group recv_getGroupWithoutMembers() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getGroupWithoutMembers failed: out of sequence response");
        }
        Group success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new Group();
                success.read(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getGroupWithoutMembers failed: unknown result");
    }

    public final void send_getLastSyncRevision() throws TException {
        oprot_.writeMessageBegin(new TMessage("getLastSyncRevision", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getLastSyncRevision_args"));
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final long recv_getLastSyncRevision() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getLastSyncRevision failed: out of sequence response");
        }
        long success = 0;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.I64) {
                success = iprot_.readI64();
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getLastSyncRevision failed: unknown result");
    }

    public final void send_getMessageBox(String channelId, String messageBoxId, int lastMessagesCount) throws TException {
        oprot_.writeMessageBegin(new TMessage("getMessageBox", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getMessageBox_args"));
        if (channelId != null) {
            oprot_.writeFieldBegin(new TField("channelId", TType.STRING, (short) 1));
            oprot_.writeString(channelId);
            oprot_.writeFieldEnd();
        }
        if (messageBoxId != null) {
            oprot_.writeFieldBegin(new TField("messageBoxId", TType.STRING, (short) 2));
            oprot_.writeString(messageBoxId);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldBegin(new TField("lastMessagesCount", TType.I32, (short) 3));
        oprot_.writeI32(lastMessagesCount);
        oprot_.writeFieldEnd();
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final MessageBox recv_getMessageBox() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getMessageBox failed: out of sequence response");
        }
        MessageBox success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new MessageBox();
                success.read(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getMessageBox failed: unknown result");
    }

    public final void send_getMessagesBySequenceNumber(String channelId, String messageBoxId, long startSeq, long endSeq) throws TException {
        oprot_.writeMessageBegin(new TMessage("getMessagesBySequenceNumber", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getMessagesBySequenceNumber_args"));
        if (channelId != null) {
            oprot_.writeFieldBegin(new TField("channelId", TType.STRING, (short) 1));
            oprot_.writeString(channelId);
            oprot_.writeFieldEnd();
        }
        if (messageBoxId != null) {
            oprot_.writeFieldBegin(new TField("messageBoxId", TType.STRING, (short) 2));
            oprot_.writeString(messageBoxId);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldBegin(new TField("startSeq", TType.I64, (short) 3));
        oprot_.writeI64(startSeq);
        oprot_.writeFieldEnd();
        oprot_.writeFieldBegin(new TField("endSeq", TType.I64, (short) 4));
        oprot_.writeI64(endSeq);
        oprot_.writeFieldEnd();
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final List<Message3> recv_getMessagesBySequenceNumber() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getMessagesBySequenceNumber failed: out of sequence response");
        }
        List<Message3> success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.LIST) {
                TList h17 = iprot_.readListBegin();
                success = new ArrayList<Message3>(h17.size);
                for (int i17 = 0; i17 < h17.size; i17++) {
                    Message3 e17;
                    e17 = new Message3();
                    e17.readFrom(iprot_);
                    success.add(e17);
                }
                iprot_.readListEnd();
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getMessagesBySequenceNumber failed: unknown result");
    }

    public final void send_getPendingRequests() throws TException {
        oprot_.writeMessageBegin(new TMessage("getPendingRequests", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getPendingRequests_args"));
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final List<String> recv_getPendingRequests() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getPendingRequests failed: out of sequence response");
        }
        List<String> success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.LIST) {
                TList h18 = iprot_.readListBegin();
                success = new ArrayList<String>(h18.size);
                for (int i18 = 0; i18 < h18.size; i18++) {
                    String e18;
                    e18 = iprot_.readString();
                    success.add(e18);
                }
                iprot_.readListEnd();
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getPendingRequests failed: unknown result");
    }

    public final void send_getProfile() throws TException {
        oprot_.writeMessageBegin(new TMessage("getProfile", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getProfile_args"));
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final UserProfile recv_getProfile() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getProfile failed: out of sequence response");
        }
        UserProfile success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new UserProfile();
                success.read(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getProfile failed: unknown result");
    }

    public final void send_getProfileSettings() throws TException {
        oprot_.writeMessageBegin(new TMessage("getProfileSettings", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getProfileSettings_args"));
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final Settings2 recv_getProfileSettings() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getProfileSettings failed: out of sequence response");
        }
        Settings2 success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new Settings2();
                success.read(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getProfileSettings failed: unknown result");
    }

    public final void send_getPublicKeychain(String mid) throws TException {
        oprot_.writeMessageBegin(new TMessage("getPublicKeychain", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getPublicKeychain_args"));
        if (mid != null) {
            oprot_.writeFieldBegin(new TField("mid", TType.STRING, (short) 1));
            oprot_.writeString(mid);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final PublicKeychain recv_getPublicKeychain() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getPublicKeychain failed: out of sequence response");
        }
        PublicKeychain success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new PublicKeychain();
                success.read(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getPublicKeychain failed: unknown result");
    }

    public final void send_getRSAKeyInfo(IdentityProvider provider) throws TException {
        oprot_.writeMessageBegin(new TMessage("getRSAKeyInfo", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getRSAKeyInfo_args"));
        if (provider != null) {
            oprot_.writeFieldBegin(new TField("provider", TType.I32, (short) 1));
            oprot_.writeI32(provider.getValue());
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final SignatureResponse recv_getRSAKeyInfo() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getRSAKeyInfo failed: out of sequence response");
        }
        SignatureResponse success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new SignatureResponse();
                success.read(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getRSAKeyInfo failed: unknown result");
    }

    public final void send_getRecommendationIds() throws TException {
        oprot_.writeMessageBegin(new TMessage("getRecommendationIds", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getRecommendationIds_args"));
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final List<String> recv_getRecommendationIds() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getRecommendationIds failed: out of sequence response");
        }
        List<String> success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.LIST) {
                TList h19 = iprot_.readListBegin();
                success = new ArrayList<String>(h19.size);
                for (int i19 = 0; i19 < h19.size; i19++) {
                    String e19;
                    e19 = iprot_.readString();
                    success.add(e19);
                }
                iprot_.readListEnd();
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getRecommendationIds failed: unknown result");
    }

    public final void send_getServerTime() throws TException {
        oprot_.writeMessageBegin(new TMessage("getServerTime", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getServerTime_args"));
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final long recv_getServerTime() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getServerTime failed: out of sequence response");
        }
        long success = 0;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.I64) {
                success = iprot_.readI64();
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getServerTime failed: unknown result");
    }

    public final void send_getServiceStatus() throws TException {
        oprot_.writeMessageBegin(new TMessage("getServiceStatus", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getServiceStatus_args"));
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final ServiceStatus recv_getServiceStatus() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getServiceStatus failed: out of sequence response");
        }
        ServiceStatus success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new ServiceStatus();
                success.read(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getServiceStatus failed: unknown result");
    }

    public final Settings2 recv_getSettings() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getSettings failed: out of sequence response");
        }
        Settings2 success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new Settings2();
                success.read(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getSettings failed: unknown result");
    }

    public final void send_getSettingsAttributes(int attrBitset) throws TException {
        oprot_.writeMessageBegin(new TMessage("getSettingsAttributes", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getSettingsAttributes_args"));
        oprot_.writeFieldBegin(new TField("attrBitset", TType.I32, (short) 1));
        oprot_.writeI32(attrBitset);
        oprot_.writeFieldEnd();
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final Settings2 recv_getSettingsAttributes() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getSettingsAttributes failed: out of sequence response");
        }
        Settings2 success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new Settings2();
                success.read(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getSettingsAttributes failed: unknown result");
    }

    public final void send_getSuggestIncrements(SuggestDictionaryRevisions revisions) throws TException {
        oprot_.writeMessageBegin(new TMessage("getSuggestIncrements", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getSuggestIncrements_args"));
        if (revisions != null) {
            oprot_.writeFieldBegin(new TField("revisions", TType.STRUCT, (short) 1));
            revisions.write(oprot_);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final SuggestIncrements recv_getSuggestIncrements() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getSuggestIncrements failed: out of sequence response");
        }
        SuggestIncrements success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new SuggestIncrements();
                success.read(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getSuggestIncrements failed: unknown result");
    }

    public final void send_getSuggestRevisions() throws TException {
        oprot_.writeMessageBegin(new TMessage("getSuggestRevisions", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getSuggestRevisions_args"));
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final SuggestDictionaryRevisions recv_getSuggestRevisions() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getSuggestRevisions failed: out of sequence response");
        }
        SuggestDictionaryRevisions success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new SuggestDictionaryRevisions();
                success.read(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getSuggestRevisions failed: unknown result");
    }

    public final void send_getSuggestSettings(String locale) throws TException {
        oprot_.writeMessageBegin(new TMessage("getSuggestSettings", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getSuggestSettings_args"));
        if (locale != null) {
            oprot_.writeFieldBegin(new TField("locale", TType.STRING, (short) 1));
            oprot_.writeString(locale);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final DictionaryInfo recv_getSuggestSettings() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getSuggestSettings failed: out of sequence response");
        }
        DictionaryInfo success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new DictionaryInfo();
                success.read(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getSuggestSettings failed: unknown result");
    }

    public final void send_inviteFriendsBySms(List<String> phoneNumbers) throws TException {
        oprot_.writeMessageBegin(new TMessage("inviteFriendsBySms", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("inviteFriendsBySms_args"));
        if (phoneNumbers != null) {
            oprot_.writeFieldBegin(new TField("phoneNumbers", TType.LIST, (short) 1));
            oprot_.writeListBegin(new TList(TType.STRING, phoneNumbers.size()));
            for (String e20 : phoneNumbers) {
                oprot_.writeString(e20);
            }
            oprot_.writeListEnd();
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_inviteFriendsBySms() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "inviteFriendsBySms failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_inviteIntoGroup(int reqSeq, String groupId, List<String> contactIds) throws TException {
        oprot_.writeMessageBegin(new TMessage("inviteIntoGroup", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("inviteIntoGroup_args"));
        oprot_.writeFieldBegin(new TField("reqSeq", TType.I32, (short) 1));
        oprot_.writeI32(reqSeq);
        oprot_.writeFieldEnd();
        if (groupId != null) {
            oprot_.writeFieldBegin(new TField("groupId", TType.STRING, (short) 2));
            oprot_.writeString(groupId);
            oprot_.writeFieldEnd();
        }
        if (contactIds != null) {
            oprot_.writeFieldBegin(new TField("contactIds", TType.LIST, (short) 3));
            oprot_.writeListBegin(new TList(TType.STRING, contactIds.size()));
            for (String e21 : contactIds) {
                oprot_.writeString(e21);
            }
            oprot_.writeListEnd();
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_inviteIntoGroup() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "inviteIntoGroup failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_inviteIntoRoom(int reqSeq, String roomId, List<String> contactIds) throws TException {
        oprot_.writeMessageBegin(new TMessage("inviteIntoRoom", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("inviteIntoRoom_args"));
        oprot_.writeFieldBegin(new TField("reqSeq", TType.I32, (short) 1));
        oprot_.writeI32(reqSeq);
        oprot_.writeFieldEnd();
        if (roomId != null) {
            oprot_.writeFieldBegin(new TField("roomId", TType.STRING, (short) 2));
            oprot_.writeString(roomId);
            oprot_.writeFieldEnd();
        }
        if (contactIds != null) {
            oprot_.writeFieldBegin(new TField("contactIds", TType.LIST, (short) 3));
            oprot_.writeListBegin(new TList(TType.STRING, contactIds.size()));
            for (String e22 : contactIds) {
                oprot_.writeString(e22);
            }
            oprot_.writeListEnd();
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_inviteIntoRoom() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "inviteIntoRoom failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_isGroupMember(String groupId) throws TException {
        oprot_.writeMessageBegin(new TMessage("isGroupMember", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("isGroupMember_args"));
        if (groupId != null) {
            oprot_.writeFieldBegin(new TField("groupId", TType.STRING, (short) 1));
            oprot_.writeString(groupId);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final boolean recv_isGroupMember() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "isGroupMember failed: out of sequence response");
        }
        boolean success = false;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.BOOL) {
                success = iprot_.readBool();
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "isGroupMember failed: unknown result");
    }

    public final void send_isProximityMatched(String sessionId) throws TException {
        oprot_.writeMessageBegin(new TMessage("isProximityMatched", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("isProximityMatched_args"));
        if (sessionId != null) {
            oprot_.writeFieldBegin(new TField("sessionId", TType.STRING, (short) 1));
            oprot_.writeString(sessionId);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final boolean recv_isProximityMatched() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "isProximityMatched failed: out of sequence response");
        }
        boolean success = false;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.BOOL) {
                success = iprot_.readBool();
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "isProximityMatched failed: unknown result");
    }

    public final void send_kickoutFromGroup(int reqSeq, String groupId, List<String> contactIds) throws TException {
        oprot_.writeMessageBegin(new TMessage("kickoutFromGroup", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("kickoutFromGroup_args"));
        oprot_.writeFieldBegin(new TField("reqSeq", TType.I32, (short) 1));
        oprot_.writeI32(reqSeq);
        oprot_.writeFieldEnd();
        if (groupId != null) {
            oprot_.writeFieldBegin(new TField("groupId", TType.STRING, (short) 2));
            oprot_.writeString(groupId);
            oprot_.writeFieldEnd();
        }
        if (contactIds != null) {
            oprot_.writeFieldBegin(new TField("contactIds", TType.LIST, (short) 3));
            oprot_.writeListBegin(new TList(TType.STRING, contactIds.size()));
            for (String e23 : contactIds) {
                oprot_.writeString(e23);
            }
            oprot_.writeListEnd();
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_kickoutFromGroup() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "kickoutFromGroup failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_leaveGroup(int reqSeq, String groupId) throws TException {
        oprot_.writeMessageBegin(new TMessage("leaveGroup", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("leaveGroup_args"));
        oprot_.writeFieldBegin(new TField("reqSeq", TType.I32, (short) 1));
        oprot_.writeI32(reqSeq);
        oprot_.writeFieldEnd();
        if (groupId != null) {
            oprot_.writeFieldBegin(new TField("groupId", TType.STRING, (short) 2));
            oprot_.writeString(groupId);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_leaveGroup() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "leaveGroup failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_leaveRoom(int reqSeq, String roomId) throws TException {
        oprot_.writeMessageBegin(new TMessage("leaveRoom", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("leaveRoom_args"));
        oprot_.writeFieldBegin(new TField("reqSeq", TType.I32, (short) 1));
        oprot_.writeI32(reqSeq);
        oprot_.writeFieldEnd();
        if (roomId != null) {
            oprot_.writeFieldBegin(new TField("roomId", TType.STRING, (short) 2));
            oprot_.writeString(roomId);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_leaveRoom() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "leaveRoom failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_loginWithAuthorization(String region, AuthRequest carrier, String phoneNumber, String appVersion, DeviceInfo deviceInfo, String model, String locale) throws TException {
        oprot_.writeMessageBegin(new TMessage("loginWithAuthorization", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("loginWithAuthorization_args"));
        if (region != null) {
            oprot_.writeFieldBegin(new TField("region", TType.STRING, (short) 1));
            oprot_.writeString(region);
            oprot_.writeFieldEnd();
        }
        if (carrier != null) {
            oprot_.writeFieldBegin(new TField("carrier", TType.I32, (short) 2));
            oprot_.writeI32(carrier.getValue());
            oprot_.writeFieldEnd();
        }
        if (phoneNumber != null) {
            oprot_.writeFieldBegin(new TField("phoneNumber", TType.STRING, (short) 3));
            oprot_.writeString(phoneNumber);
            oprot_.writeFieldEnd();
        }
        if (appVersion != null) {
            oprot_.writeFieldBegin(new TField("appVersion", TType.STRING, (short) 4));
            oprot_.writeString(appVersion);
            oprot_.writeFieldEnd();
        }
        if (deviceInfo != null) {
            oprot_.writeFieldBegin(new TField("deviceInfo", TType.STRUCT, (short) 5));
            deviceInfo.write(oprot_);
            oprot_.writeFieldEnd();
        }
        if (model != null) {
            oprot_.writeFieldBegin(new TField("model", TType.STRING, (short) 6));
            oprot_.writeString(model);
            oprot_.writeFieldEnd();
        }
        if (locale != null) {
            oprot_.writeFieldBegin(new TField("locale", TType.STRING, (short) 7));
            oprot_.writeString(locale);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final LoginResult2 recv_loginWithAuthorization() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "loginWithAuthorization failed: out of sequence response");
        }
        LoginResult2 success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new LoginResult2();
                success.read(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "loginWithAuthorization failed: unknown result");
    }

    public final void send_loginWithOptions(String userMid, LoginOptions option) throws TException {
        oprot_.writeMessageBegin(new TMessage("loginWithOptions", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("loginWithOptions_args"));
        if (userMid != null) {
            oprot_.writeFieldBegin(new TField("userMid", TType.STRING, (short) 1));
            oprot_.writeString(userMid);
            oprot_.writeFieldEnd();
        }
        if (option != null) {
            oprot_.writeFieldBegin(new TField("option", TType.I32, (short) 2));
            oprot_.writeI32(option.getValue());
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final LoginResult2 recv_loginWithOptions() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "loginWithOptions failed: out of sequence response");
        }
        LoginResult2 success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new LoginResult2();
                success.read(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "loginWithOptions failed: unknown result");
    }

    public final void send_loginWithProfile(String region, AuthRequest carrier, String phoneNumber, String appVersion, DeviceInfo deviceInfo, String model, String locale) throws TException {
        oprot_.writeMessageBegin(new TMessage("loginWithProfile", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("loginWithProfile_args"));
        if (region != null) {
            oprot_.writeFieldBegin(new TField("region", TType.STRING, (short) 1));
            oprot_.writeString(region);
            oprot_.writeFieldEnd();
        }
        if (carrier != null) {
            oprot_.writeFieldBegin(new TField("carrier", TType.I32, (short) 2));
            oprot_.writeI32(carrier.getValue());
            oprot_.writeFieldEnd();
        }
        if (phoneNumber != null) {
            oprot_.writeFieldBegin(new TField("phoneNumber", TType.STRING, (short) 3));
            oprot_.writeString(phoneNumber);
            oprot_.writeFieldEnd();
        }
        if (appVersion != null) {
            oprot_.writeFieldBegin(new TField("appVersion", TType.STRING, (short) 4));
            oprot_.writeString(appVersion);
            oprot_.writeFieldEnd();
        }
        if (deviceInfo != null) {
            oprot_.writeFieldBegin(new TField("deviceInfo", TType.STRUCT, (short) 5));
            deviceInfo.write(oprot_);
            oprot_.writeFieldEnd();
        }
        if (model != null) {
            oprot_.writeFieldBegin(new TField("model", TType.STRING, (short) 6));
            oprot_.writeString(model);
            oprot_.writeFieldEnd();
        }
        if (locale != null) {
            oprot_.writeFieldBegin(new TField("locale", TType.STRING, (short) 7));
            oprot_.writeString(locale);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final LoginResult2 recv_loginWithProfile() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "loginWithProfile failed: out of sequence response");
        }
        LoginResult2 success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new LoginResult2();
                success.read(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "loginWithProfile failed: unknown result");
    }

    public final void send_noop() throws TException {
        oprot_.writeMessageBegin(new TMessage("noop", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("noop_args"));
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_noop() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "noop failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_notifyInstalled(String udidHash, String applicationTypeWithExtensions) throws TException {
        oprot_.writeMessageBegin(new TMessage("notifyInstalled", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("notifyInstalled_args"));
        if (udidHash != null) {
            oprot_.writeFieldBegin(new TField("udidHash", TType.STRING, (short) 1));
            oprot_.writeString(udidHash);
            oprot_.writeFieldEnd();
        }
        if (applicationTypeWithExtensions != null) {
            oprot_.writeFieldBegin(new TField("applicationTypeWithExtensions", TType.STRING, (short) 2));
            oprot_.writeString(applicationTypeWithExtensions);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_notifyInstalled() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "notifyInstalled failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_notifyRegistrationComplete(String udidHash, String applicationTypeWithExtensions) throws TException {
        oprot_.writeMessageBegin(new TMessage("notifyRegistrationComplete", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("notifyRegistrationComplete_args"));
        if (udidHash != null) {
            oprot_.writeFieldBegin(new TField("udidHash", TType.STRING, (short) 1));
            oprot_.writeString(udidHash);
            oprot_.writeFieldEnd();
        }
        if (applicationTypeWithExtensions != null) {
            oprot_.writeFieldBegin(new TField("applicationTypeWithExtensions", TType.STRING, (short) 2));
            oprot_.writeString(applicationTypeWithExtensions);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_notifyRegistrationComplete() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "notifyRegistrationComplete failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_notifySleep(long lastRev) throws TException {
        oprot_.writeMessageBegin(new TMessage("notifySleep", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("notifySleep_args"));
        oprot_.writeFieldBegin(new TField("lastRev", TType.I64, (short) 1));
        oprot_.writeI64(lastRev);
        oprot_.writeFieldEnd();
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_notifySleep() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "notifySleep failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_notifyUpdatePublicKeychain(String mid) throws TException {
        oprot_.writeMessageBegin(new TMessage("notifyUpdatePublicKeychain", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("notifyUpdatePublicKeychain_args"));
        if (mid != null) {
            oprot_.writeFieldBegin(new TField("mid", TType.STRING, (short) 1));
            oprot_.writeString(mid);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_notifyUpdatePublicKeychain() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "notifyUpdatePublicKeychain failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_notifyUpdated(long lastRev, DeviceInfo deviceInfo) throws TException {
        oprot_.writeMessageBegin(new TMessage("notifyUpdated", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("notifyUpdated_args"));
        oprot_.writeFieldBegin(new TField("lastRev", TType.I64, (short) 1));
        oprot_.writeI64(lastRev);
        oprot_.writeFieldEnd();
        if (deviceInfo != null) {
            oprot_.writeFieldBegin(new TField("deviceInfo", TType.STRUCT, (short) 2));
            deviceInfo.write(oprot_);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_notifyUpdated() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "notifyUpdated failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_openProximityMatch(GeoLocation location) throws TException {
        oprot_.writeMessageBegin(new TMessage("openProximityMatch", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("openProximityMatch_args"));
        if (location != null) {
            oprot_.writeFieldBegin(new TField("location", TType.STRUCT, (short) 1));
            location.write(oprot_);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final String recv_openProximityMatch() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "openProximityMatch failed: out of sequence response");
        }
        String success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRING) {
                success = iprot_.readString();
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "openProximityMatch failed: unknown result");
    }

    public final void send_registerClientInfo(String sessionId, ClientInfo clientInfo, String udidHash) throws TException {
        oprot_.writeMessageBegin(new TMessage("registerClientInfo", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("registerClientInfo_args"));
        if (sessionId != null) {
            oprot_.writeFieldBegin(new TField("sessionId", TType.STRING, (short) 1));
            oprot_.writeString(sessionId);
            oprot_.writeFieldEnd();
        }
        if (clientInfo != null) {
            oprot_.writeFieldBegin(new TField("clientInfo", TType.STRUCT, (short) 2));
            clientInfo.write(oprot_);
            oprot_.writeFieldEnd();
        }
        if (udidHash != null) {
            oprot_.writeFieldBegin(new TField("udidHash", TType.STRING, (short) 3));
            oprot_.writeString(udidHash);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_registerClientInfo() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "registerClientInfo failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_registerDevice(String sessionId, String migrationPincodeSessionId, String udidHash, String deviceName) throws TException {
        oprot_.writeMessageBegin(new TMessage("registerDevice", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("registerDevice_args"));
        if (sessionId != null) {
            oprot_.writeFieldBegin(new TField("sessionId", TType.STRING, (short) 1));
            oprot_.writeString(sessionId);
            oprot_.writeFieldEnd();
        }
        if (migrationPincodeSessionId != null) {
            oprot_.writeFieldBegin(new TField("migrationPincodeSessionId", TType.STRING, (short) 2));
            oprot_.writeString(migrationPincodeSessionId);
            oprot_.writeFieldEnd();
        }
        if (udidHash != null) {
            oprot_.writeFieldBegin(new TField("udidHash", TType.STRING, (short) 3));
            oprot_.writeString(udidHash);
            oprot_.writeFieldEnd();
        }
        if (deviceName != null) {
            oprot_.writeFieldBegin(new TField("deviceName", TType.STRING, (short) 4));
            oprot_.writeString(deviceName);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final PhoneVerificationResult recv_registerDevice() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "registerDevice failed: out of sequence response");
        }
        PhoneVerificationResult success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new PhoneVerificationResult();
                success.read(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "registerDevice failed: unknown result");
    }

    public final void send_registerPincode(String sessionId, String pincode) throws TException {
        oprot_.writeMessageBegin(new TMessage("registerPincode", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("registerPincode_args"));
        if (sessionId != null) {
            oprot_.writeFieldBegin(new TField("sessionId", TType.STRING, (short) 1));
            oprot_.writeString(sessionId);
            oprot_.writeFieldEnd();
        }
        if (pincode != null) {
            oprot_.writeFieldBegin(new TField("pincode", TType.STRING, (short) 2));
            oprot_.writeString(pincode);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_registerPincode() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "registerPincode failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_registerRsaKey(IdentityProvider provider, String keyName, String publicKey) throws TException {
        oprot_.writeMessageBegin(new TMessage("registerRsaKey", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("registerRsaKey_args"));
        if (provider != null) {
            oprot_.writeFieldBegin(new TField("provider", TType.I32, (short) 1));
            oprot_.writeI32(provider.getValue());
            oprot_.writeFieldEnd();
        }
        if (keyName != null) {
            oprot_.writeFieldBegin(new TField("keyName", TType.STRING, (short) 2));
            oprot_.writeString(keyName);
            oprot_.writeFieldEnd();
        }
        if (publicKey != null) {
            oprot_.writeFieldBegin(new TField("publicKey", TType.STRING, (short) 3));
            oprot_.writeString(publicKey);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_registerRsaKey() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "registerRsaKey failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_registerUserid(int reqSeq, String userid) throws TException {
        oprot_.writeMessageBegin(new TMessage("registerUserid", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("registerUserid_args"));
        oprot_.writeFieldBegin(new TField("reqSeq", TType.I32, (short) 1));
        oprot_.writeI32(reqSeq);
        oprot_.writeFieldEnd();
        if (userid != null) {
            oprot_.writeFieldBegin(new TField("userid", TType.STRING, (short) 2));
            oprot_.writeString(userid);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final boolean recv_registerUserid() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "registerUserid failed: out of sequence response");
        }
        boolean success = false;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.BOOL) {
                success = iprot_.readBool();
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "registerUserid failed: unknown result");
    }

    public final RegisterWithSnsIdResult recv_registerWithSnsId() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "registerWithSnsId failed: out of sequence response");
        }
        RegisterWithSnsIdResult success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new RegisterWithSnsIdResult();
                success.read(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "registerWithSnsId failed: unknown result");
    }

    public final void send_rejectGroupInvitation(int reqSeq, String groupId) throws TException {
        oprot_.writeMessageBegin(new TMessage("rejectGroupInvitation", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("rejectGroupInvitation_args"));
        oprot_.writeFieldBegin(new TField("reqSeq", TType.I32, (short) 1));
        oprot_.writeI32(reqSeq);
        oprot_.writeFieldEnd();
        if (groupId != null) {
            oprot_.writeFieldBegin(new TField("groupId", TType.STRING, (short) 2));
            oprot_.writeString(groupId);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_rejectGroupInvitation() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "rejectGroupInvitation failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_removeAllMessages(int seq, String lastMessageId) throws TException {
        oprot_.writeMessageBegin(new TMessage("removeAllMessages", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("removeAllMessages_args"));
        oprot_.writeFieldBegin(new TField("seq", TType.I32, (short) 1));
        oprot_.writeI32(seq);
        oprot_.writeFieldEnd();
        if (lastMessageId != null) {
            oprot_.writeFieldBegin(new TField("lastMessageId", TType.STRING, (short) 2));
            oprot_.writeString(lastMessageId);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_removeAllMessages() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "removeAllMessages failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_removeSnsId(SnsPlatform snsIdType) throws TException {
        oprot_.writeMessageBegin(new TMessage("removeSnsId", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("removeSnsId_args"));
        if (snsIdType != null) {
            oprot_.writeFieldBegin(new TField("snsIdType", TType.I32, (short) 1));
            oprot_.writeI32(snsIdType.getValue());
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_removeSnsId() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "removeSnsId failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_reportSpammer(String spammerMid, List<Integer> spammerReasons, List<String> spamMessageIds) throws TException {
        oprot_.writeMessageBegin(new TMessage("reportSpammer", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("reportSpammer_args"));
        if (spammerMid != null) {
            oprot_.writeFieldBegin(new TField("spammerMid", TType.STRING, (short) 1));
            oprot_.writeString(spammerMid);
            oprot_.writeFieldEnd();
        }
        if (spammerReasons != null) {
            oprot_.writeFieldBegin(new TField("spammerReasons", TType.LIST, (short) 2));
            oprot_.writeListBegin(new TList(TType.I32, spammerReasons.size()));
            for (Integer e24 : spammerReasons) {
                oprot_.writeI32(e24);
            }
            oprot_.writeListEnd();
            oprot_.writeFieldEnd();
        }
        if (spamMessageIds != null) {
            oprot_.writeFieldBegin(new TField("spamMessageIds", TType.LIST, (short) 3));
            oprot_.writeListBegin(new TList(TType.STRING, spamMessageIds.size()));
            for (String e25 : spamMessageIds) {
                oprot_.writeString(e25);
            }
            oprot_.writeListEnd();
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_reportSpammer() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "reportSpammer failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_reportSpammers(String chatId, List<String> spammerMids, List<Integer> spammerReasons, List<String> senderMids, List<String> spamMessageIds) throws TException {
        oprot_.writeMessageBegin(new TMessage("reportSpammers", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("reportSpammers_args"));
        if (chatId != null) {
            oprot_.writeFieldBegin(new TField("chatId", TType.STRING, (short) 1));
            oprot_.writeString(chatId);
            oprot_.writeFieldEnd();
        }
        if (spammerMids != null) {
            oprot_.writeFieldBegin(new TField("spammerMids", TType.LIST, (short) 2));
            oprot_.writeListBegin(new TList(TType.STRING, spammerMids.size()));
            for (String e26 : spammerMids) {
                oprot_.writeString(e26);
            }
            oprot_.writeListEnd();
            oprot_.writeFieldEnd();
        }
        if (spammerReasons != null) {
            oprot_.writeFieldBegin(new TField("spammerReasons", TType.LIST, (short) 3));
            oprot_.writeListBegin(new TList(TType.I32, spammerReasons.size()));
            for (Integer e27 : spammerReasons) {
                oprot_.writeI32(e27);
            }
            oprot_.writeListEnd();
            oprot_.writeFieldEnd();
        }
        if (senderMids != null) {
            oprot_.writeFieldBegin(new TField("senderMids", TType.LIST, (short) 4));
            oprot_.writeListBegin(new TList(TType.STRING, senderMids.size()));
            for (String e28 : senderMids) {
                oprot_.writeString(e28);
            }
            oprot_.writeListEnd();
            oprot_.writeFieldEnd();
        }
        if (spamMessageIds != null) {
            oprot_.writeFieldBegin(new TField("spamMessageIds", TType.LIST, (short) 5));
            oprot_.writeListBegin(new TList(TType.STRING, spamMessageIds.size()));
            for (String e29 : spamMessageIds) {
                oprot_.writeString(e29);
            }
            oprot_.writeListEnd();
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_reportSpammers() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "reportSpammers failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_requestEmailConfirmation(EmailRequest emailRequest) throws TException {
        oprot_.writeMessageBegin(new TMessage("requestEmailConfirmation", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("requestEmailConfirmation_args"));
        if (emailRequest != null) {
            oprot_.writeFieldBegin(new TField("emailRequest", TType.STRUCT, (short) 1));
            emailRequest.write(oprot_);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final EmailConfirmResult recv_requestEmailConfirmation() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "requestEmailConfirmation failed: out of sequence response");
        }
        EmailConfirmResult success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new EmailConfirmResult();
                success.read(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "requestEmailConfirmation failed: unknown result");
    }

    public final void send_resendEmailConfirmation(String verifier) throws TException {
        oprot_.writeMessageBegin(new TMessage("resendEmailConfirmation", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("resendEmailConfirmation_args"));
        if (verifier != null) {
            oprot_.writeFieldBegin(new TField("verifier", TType.STRING, (short) 1));
            oprot_.writeString(verifier);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final EmailConfirmResult recv_resendEmailConfirmation() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "resendEmailConfirmation failed: out of sequence response");
        }
        EmailConfirmResult success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new EmailConfirmResult();
                success.read(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "resendEmailConfirmation failed: unknown result");
    }

    public final void send_sendChatChecked(int seq, String consumer, String lastMessageId, byte sessionId) throws TException {
        oprot_.writeMessageBegin(new TMessage("sendChatChecked", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("sendChatChecked_args"));
        oprot_.writeFieldBegin(new TField("seq", TType.I32, (short) 1));
        oprot_.writeI32(seq);
        oprot_.writeFieldEnd();
        if (consumer != null) {
            oprot_.writeFieldBegin(new TField("consumer", TType.STRING, (short) 2));
            oprot_.writeString(consumer);
            oprot_.writeFieldEnd();
        }
        if (lastMessageId != null) {
            oprot_.writeFieldBegin(new TField("lastMessageId", TType.STRING, (short) 3));
            oprot_.writeString(lastMessageId);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldBegin(new TField("sessionId", TType.BYTE, (short) 4));
        oprot_.writeByte(sessionId);
        oprot_.writeFieldEnd();
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_sendChatChecked() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "sendChatChecked failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_sendChatRemoved(int seq, String consumer, String lastMessageId, byte sessionId) throws TException {
        oprot_.writeMessageBegin(new TMessage("sendChatRemoved", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("sendChatRemoved_args"));
        oprot_.writeFieldBegin(new TField("seq", TType.I32, (short) 1));
        oprot_.writeI32(seq);
        oprot_.writeFieldEnd();
        if (consumer != null) {
            oprot_.writeFieldBegin(new TField("consumer", TType.STRING, (short) 2));
            oprot_.writeString(consumer);
            oprot_.writeFieldEnd();
        }
        if (lastMessageId != null) {
            oprot_.writeFieldBegin(new TField("lastMessageId", TType.STRING, (short) 3));
            oprot_.writeString(lastMessageId);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldBegin(new TField("sessionId", TType.BYTE, (short) 4));
        oprot_.writeByte(sessionId);
        oprot_.writeFieldEnd();
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_sendChatRemoved() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "sendChatRemoved failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_sendContentReceipt(int seq, String consumer, String messageId) throws TException {
        oprot_.writeMessageBegin(new TMessage("sendContentReceipt", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("sendContentReceipt_args"));
        oprot_.writeFieldBegin(new TField("seq", TType.I32, (short) 1));
        oprot_.writeI32(seq);
        oprot_.writeFieldEnd();
        if (consumer != null) {
            oprot_.writeFieldBegin(new TField("consumer", TType.STRING, (short) 2));
            oprot_.writeString(consumer);
            oprot_.writeFieldEnd();
        }
        if (messageId != null) {
            oprot_.writeFieldBegin(new TField("messageId", TType.STRING, (short) 3));
            oprot_.writeString(messageId);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_sendContentReceipt() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "sendContentReceipt failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_sendKeyMaterial(IdentityProvider provider, String keyName, String keyMaterial) throws TException {
        oprot_.writeMessageBegin(new TMessage("sendKeyMaterial", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("sendKeyMaterial_args"));
        if (provider != null) {
            oprot_.writeFieldBegin(new TField("provider", TType.I32, (short) 1));
            oprot_.writeI32(provider.getValue());
            oprot_.writeFieldEnd();
        }
        if (keyName != null) {
            oprot_.writeFieldBegin(new TField("keyName", TType.STRING, (short) 2));
            oprot_.writeString(keyName);
            oprot_.writeFieldEnd();
        }
        if (keyMaterial != null) {
            oprot_.writeFieldBegin(new TField("keyMaterial", TType.STRING, (short) 3));
            oprot_.writeString(keyMaterial);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_sendKeyMaterial() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "sendKeyMaterial failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_sendMessage(int seq, Message3 message) throws TException {
        oprot_.writeMessageBegin(new TMessage("sendMessage", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("sendMessage_args"));
        oprot_.writeFieldBegin(new TField("seq", TType.I32, (short) 1));
        oprot_.writeI32(seq);
        oprot_.writeFieldEnd();
        if (message != null) {
            oprot_.writeFieldBegin(new TField("message", TType.STRUCT, (short) 2));
            message.writeTo(oprot_);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final Message3 recv_sendMessage() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "sendMessage failed: out of sequence response");
        }
        Message3 success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new Message3();
                success.readFrom(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "sendMessage failed: unknown result");
    }

    public final void send_sendMessageToMyHome(int seq, Message3 message) throws TException {
        oprot_.writeMessageBegin(new TMessage("sendMessageToMyHome", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("sendMessageToMyHome_args"));
        oprot_.writeFieldBegin(new TField("seq", TType.I32, (short) 1));
        oprot_.writeI32(seq);
        oprot_.writeFieldEnd();
        if (message != null) {
            oprot_.writeFieldBegin(new TField("message", TType.STRUCT, (short) 2));
            message.writeTo(oprot_);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final Message3 recv_sendMessageToMyHome() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "sendMessageToMyHome failed: out of sequence response");
        }
        Message3 success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new Message3();
                success.readFrom(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "sendMessageToMyHome failed: unknown result");
    }

    public final void send_setNotificationsEnabled(int reqSeq, ChatType type, String target, boolean enablement) throws TException {
        oprot_.writeMessageBegin(new TMessage("setNotificationsEnabled", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("setNotificationsEnabled_args"));
        oprot_.writeFieldBegin(new TField("reqSeq", TType.I32, (short) 1));
        oprot_.writeI32(reqSeq);
        oprot_.writeFieldEnd();
        if (type != null) {
            oprot_.writeFieldBegin(new TField("type", TType.I32, (short) 2));
            oprot_.writeI32(type.getId());
            oprot_.writeFieldEnd();
        }
        if (target != null) {
            oprot_.writeFieldBegin(new TField("target", TType.STRING, (short) 3));
            oprot_.writeString(target);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldBegin(new TField("enablement", TType.BOOL, (short) 4));
        oprot_.writeBool(enablement);
        oprot_.writeFieldEnd();
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_setNotificationsEnabled() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "setNotificationsEnabled failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_setPreferenceValue(int reqSeq, String key, String value) throws TException {
        oprot_.writeMessageBegin(new TMessage("setPreferenceValue", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("setPreferenceValue_args"));
        oprot_.writeFieldBegin(new TField("reqSeq", TType.I32, (short) 1));
        oprot_.writeI32(reqSeq);
        oprot_.writeFieldEnd();
        if (key != null) {
            oprot_.writeFieldBegin(new TField("key", TType.STRING, (short) 2));
            oprot_.writeString(key);
            oprot_.writeFieldEnd();
        }
        if (value != null) {
            oprot_.writeFieldBegin(new TField("value", TType.STRING, (short) 3));
            oprot_.writeString(value);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_setPreferenceValue() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "setPreferenceValue failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_setProfileValue(int reqSeq, SettingFlag attr, String value) throws TException {
        oprot_.writeMessageBegin(new TMessage("setProfileValue", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("setProfileValue_args"));
        oprot_.writeFieldBegin(new TField("reqSeq", TType.I32, (short) 1));
        oprot_.writeI32(reqSeq);
        oprot_.writeFieldEnd();
        if (attr != null) {
            oprot_.writeFieldBegin(new TField("attr", TType.I32, (short) 2));
            oprot_.writeI32(attr.getValue());
            oprot_.writeFieldEnd();
        }
        if (value != null) {
            oprot_.writeFieldBegin(new TField("value", TType.STRING, (short) 3));
            oprot_.writeString(value);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_setProfileValue() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "setProfileValue failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_syncContactBySnsIds(int reqSeq, List<ContactModification> modifications) throws TException {
        oprot_.writeMessageBegin(new TMessage("syncContactBySnsIds", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("syncContactBySnsIds_args"));
        oprot_.writeFieldBegin(new TField("reqSeq", TType.I32, (short) 1));
        oprot_.writeI32(reqSeq);
        oprot_.writeFieldEnd();
        if (modifications != null) {
            oprot_.writeFieldBegin(new TField("modifications", TType.LIST, (short) 2));
            oprot_.writeListBegin(new TList(TType.STRUCT, modifications.size()));
            for (ContactModification e30 : modifications) {
                e30.write(oprot_);
            }
            oprot_.writeListEnd();
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final List<SnsFriendMapping> recv_syncContactBySnsIds() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "syncContactBySnsIds failed: out of sequence response");
        }
        List<SnsFriendMapping> success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.LIST) {
                TList h31 = iprot_.readListBegin();
                success = new ArrayList<SnsFriendMapping>(h31.size);
                for (int i31 = 0; i31 < h31.size; i31++) {
                    SnsFriendMapping v31;
                    v31 = new SnsFriendMapping();
                    v31.read(iprot_);
                    success.add(v31);
                }
                iprot_.readListEnd();
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "syncContactBySnsIds failed: unknown result");
    }

    public final void send_syncContacts(int reqSeq, List<LocalContact> localContacts) throws TException {
        oprot_.writeMessageBegin(new TMessage("syncContacts", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("syncContacts_args"));
        oprot_.writeFieldBegin(new TField("reqSeq", TType.I32, (short) 1));
        oprot_.writeI32(reqSeq);
        oprot_.writeFieldEnd();
        if (localContacts != null) {
            oprot_.writeFieldBegin(new TField("localContacts", TType.LIST, (short) 2));
            oprot_.writeListBegin(new TList(TType.STRUCT, localContacts.size()));
            for (LocalContact e32 : localContacts) {
                e32.write(oprot_);
            }
            oprot_.writeListEnd();
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final Map<String, Contact2> recv_syncContacts() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "syncContacts failed: out of sequence response");
        }
        Map<String, Contact2> success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.MAP) {
                TMap h33 = iprot_.readMapBegin();
                success = new HashMap<String, Contact2>(2 * h33.size);
                for (int i33 = 0; i33 < h33.size; i33++) {
                    String k33;
                    k33 = iprot_.readString();
                    Contact2 v33;
                    v33 = new Contact2();
                    v33.read(iprot_);
                    success.put(k33, v33);
                }
                iprot_.readMapEnd();
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "syncContacts failed: unknown result");
    }

    public final void send_unblockContact(int reqSeq, String id) throws TException {
        oprot_.writeMessageBegin(new TMessage("unblockContact", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("unblockContact_args"));
        oprot_.writeFieldBegin(new TField("reqSeq", TType.I32, (short) 1));
        oprot_.writeI32(reqSeq);
        oprot_.writeFieldEnd();
        if (id != null) {
            oprot_.writeFieldBegin(new TField("id", TType.STRING, (short) 2));
            oprot_.writeString(id);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_unblockContact() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "unblockContact failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_unblockRecommendation(int reqSeq, String id) throws TException {
        oprot_.writeMessageBegin(new TMessage("unblockRecommendation", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("unblockRecommendation_args"));
        oprot_.writeFieldBegin(new TField("reqSeq", TType.I32, (short) 1));
        oprot_.writeI32(reqSeq);
        oprot_.writeFieldEnd();
        if (id != null) {
            oprot_.writeFieldBegin(new TField("id", TType.STRING, (short) 2));
            oprot_.writeString(id);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_unblockRecommendation() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "unblockRecommendation failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_unregisterDevice(String sessionId) throws TException {
        oprot_.writeMessageBegin(new TMessage("unregisterDevice", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("unregisterDevice_args"));
        if (sessionId != null) {
            oprot_.writeFieldBegin(new TField("sessionId", TType.STRING, (short) 1));
            oprot_.writeString(sessionId);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_unregisterDevice() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "unregisterDevice failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_unregisterUserAndDevice() throws TException {
        oprot_.writeMessageBegin(new TMessage("unregisterUserAndDevice", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("unregisterUserAndDevice_args"));
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final String recv_unregisterUserAndDevice() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "unregisterUserAndDevice failed: out of sequence response");
        }
        String success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRING) {
                success = iprot_.readString();
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "unregisterUserAndDevice failed: unknown result");
    }

    public final void send_updateAccountMigrationPincode(String pincode) throws TException {
        oprot_.writeMessageBegin(new TMessage("updateAccountMigrationPincode", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("updateAccountMigrationPincode_args"));
        if (pincode != null) {
            oprot_.writeFieldBegin(new TField("pincode", TType.STRING, (short) 1));
            oprot_.writeString(pincode);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_updateAccountMigrationPincode() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "updateAccountMigrationPincode failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_updateContactSetting(int reqSeq, String mid, ContactSetting flag, String value) throws TException {
        oprot_.writeMessageBegin(new TMessage("updateContactSetting", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("updateContactSetting_args"));
        oprot_.writeFieldBegin(new TField("reqSeq", TType.I32, (short) 1));
        oprot_.writeI32(reqSeq);
        oprot_.writeFieldEnd();
        if (mid != null) {
            oprot_.writeFieldBegin(new TField("mid", TType.STRING, (short) 2));
            oprot_.writeString(mid);
            oprot_.writeFieldEnd();
        }
        if (flag != null) {
            oprot_.writeFieldBegin(new TField("flag", TType.I32, (short) 3));
            oprot_.writeI32(flag.getValue());
            oprot_.writeFieldEnd();
        }
        if (value != null) {
            oprot_.writeFieldBegin(new TField("value", TType.STRING, (short) 4));
            oprot_.writeString(value);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_updateContactSetting() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "updateContactSetting failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_updateGroup(int reqSeq, Group group) throws TException {
        oprot_.writeMessageBegin(new TMessage("updateGroup", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("updateGroup_args"));
        oprot_.writeFieldBegin(new TField("reqSeq", TType.I32, (short) 1));
        oprot_.writeI32(reqSeq);
        oprot_.writeFieldEnd();
        if (group != null) {
            oprot_.writeFieldBegin(new TField("group", TType.STRUCT, (short) 2));
            group.write(oprot_);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_updateGroup() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "updateGroup failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_updateGroupPreference(int reqSeq, String groupId, Map<GroupPreferenceKey, String> preferences) throws TException {
        oprot_.writeMessageBegin(new TMessage("updateGroupPreference", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("updateGroupPreference_args"));
        oprot_.writeFieldBegin(new TField("reqSeq", TType.I32, (short) 1));
        oprot_.writeI32(reqSeq);
        oprot_.writeFieldEnd();
        if (groupId != null) {
            oprot_.writeFieldBegin(new TField("groupId", TType.STRING, (short) 2));
            oprot_.writeString(groupId);
            oprot_.writeFieldEnd();
        }
        if (preferences != null) {
            oprot_.writeFieldBegin(new TField("preferences", TType.MAP, (short) 3));
            oprot_.writeMapBegin(new TMap(TType.I32, TType.STRING, preferences.size()));
            for (Map.Entry<GroupPreferenceKey, String> e34 : preferences.entrySet()) {
                oprot_.writeI32(e34.getKey().getValue());
                oprot_.writeString(e34.getValue());
            }
            oprot_.writeMapEnd();
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_updateGroupPreference() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "updateGroupPreference failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_updateProfileAttribute(int reqSeq, ProfileAttribute attr, String value) throws TException {
        oprot_.writeMessageBegin(new TMessage("updateProfileAttribute", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("updateProfileAttribute_args"));
        oprot_.writeFieldBegin(new TField("reqSeq", TType.I32, (short) 1));
        oprot_.writeI32(reqSeq);
        oprot_.writeFieldEnd();
        if (attr != null) {
            oprot_.writeFieldBegin(new TField("attr", TType.I32, (short) 2));
            oprot_.writeI32(attr.getValue());
            oprot_.writeFieldEnd();
        }
        if (value != null) {
            oprot_.writeFieldBegin(new TField("value", TType.STRING, (short) 3));
            oprot_.writeString(value);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_updateProfileAttribute() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "updateProfileAttribute failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_updateProfileSettings(long revision, Settings2 settings) throws TException {
        oprot_.writeMessageBegin(new TMessage("updateProfileSettings", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("updateProfileSettings_args"));
        oprot_.writeFieldBegin(new TField("revision", TType.I64, (short) 1));
        oprot_.writeI64(revision);
        oprot_.writeFieldEnd();
        if (settings != null) {
            oprot_.writeFieldBegin(new TField("settings", TType.STRUCT, (short) 2));
            settings.write(oprot_);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_updateProfileSettings() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "updateProfileSettings failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_updatePublicKeychain(PublicKeychain publicKeychain) throws TException {
        oprot_.writeMessageBegin(new TMessage("updatePublicKeychain", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("updatePublicKeychain_args"));
        if (publicKeychain != null) {
            oprot_.writeFieldBegin(new TField("publicKeychain", TType.STRUCT, (short) 1));
            publicKeychain.write(oprot_);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final PublicKeychain recv_updatePublicKeychain() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "updatePublicKeychain failed: out of sequence response");
        }
        PublicKeychain success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new PublicKeychain();
                success.read(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "updatePublicKeychain failed: unknown result");
    }

    public final void send_updateSessionInfo(NotificationType type, String token) throws TException {
        oprot_.writeMessageBegin(new TMessage("updateSessionInfo", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("updateSessionInfo_args"));
        if (type != null) {
            oprot_.writeFieldBegin(new TField("type", TType.I32, (short) 1));
            oprot_.writeI32(type.getValue());
            oprot_.writeFieldEnd();
        }
        if (token != null) {
            oprot_.writeFieldBegin(new TField("token", TType.STRING, (short) 2));
            oprot_.writeString(token);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_updateSessionInfo() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "updateSessionInfo failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_updateSessionState(long lastRev, ReportCategory category, String state) throws TException {
        oprot_.writeMessageBegin(new TMessage("updateSessionState", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("updateSessionState_args"));
        oprot_.writeFieldBegin(new TField("lastRev", TType.I64, (short) 1));
        oprot_.writeI64(lastRev);
        oprot_.writeFieldEnd();
        if (category != null) {
            oprot_.writeFieldBegin(new TField("category", TType.I32, (short) 2));
            oprot_.writeI32(category.getValue());
            oprot_.writeFieldEnd();
        }
        if (state != null) {
            oprot_.writeFieldBegin(new TField("state", TType.STRING, (short) 3));
            oprot_.writeString(state);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_updateSessionState() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "updateSessionState failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void recv_updateSettingsAttribute() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "updateSettingsAttribute failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_updateUserProfile(long revision, UserProfile profile) throws TException {
        oprot_.writeMessageBegin(new TMessage("updateUserProfile", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("updateUserProfile_args"));
        oprot_.writeFieldBegin(new TField("revision", TType.I64, (short) 1));
        oprot_.writeI64(revision);
        oprot_.writeFieldEnd();
        if (profile != null) {
            oprot_.writeFieldBegin(new TField("profile", TType.STRUCT, (short) 2));
            profile.write(oprot_);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_updateUserProfile() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "updateUserProfile failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_verifyAccountMigration(String migrationSessionId) throws TException {
        oprot_.writeMessageBegin(new TMessage("verifyAccountMigration", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("verifyAccountMigration_args"));
        if (migrationSessionId != null) {
            oprot_.writeFieldBegin(new TField("migrationSessionId", TType.STRING, (short) 1));
            oprot_.writeString(migrationSessionId);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_verifyAccountMigration() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "verifyAccountMigration failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void recv_verifyAccountMigrationPincode() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "verifyAccountMigrationPincode failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_verifyCredentials(IdentityProvider provider, String identifier, String password) throws TException {
        oprot_.writeMessageBegin(new TMessage("verifyCredentials", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("verifyCredentials_args"));
        if (provider != null) {
            oprot_.writeFieldBegin(new TField("provider", TType.I32, (short) 1));
            oprot_.writeI32(provider.getValue());
            oprot_.writeFieldEnd();
        }
        if (identifier != null) {
            oprot_.writeFieldBegin(new TField("identifier", TType.STRING, (short) 2));
            oprot_.writeString(identifier);
            oprot_.writeFieldEnd();
        }
        if (password != null) {
            oprot_.writeFieldBegin(new TField("password", TType.STRING, (short) 3));
            oprot_.writeString(password);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_verifyCredentials() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "verifyCredentials failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }

    public final void send_verifyIdentityCredential(SnsPlatform provider, String identifier, IdentityCredential credential, String password, String sessionId, DeviceInfo deviceInfo, String udidHash) throws TException {
        oprot_.writeMessageBegin(new TMessage("verifyIdentityCredential", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("verifyIdentityCredential_args"));
        if (provider != null) {
            oprot_.writeFieldBegin(new TField("provider", TType.I32, (short) 1));
            oprot_.writeI32(provider.getValue());
            oprot_.writeFieldEnd();
        }
        if (identifier != null) {
            oprot_.writeFieldBegin(new TField("identifier", TType.STRING, (short) 2));
            oprot_.writeString(identifier);
            oprot_.writeFieldEnd();
        }
        if (credential != null) {
            oprot_.writeFieldBegin(new TField("credential", TType.STRUCT, (short) 3));
            credential.write(oprot_);
            oprot_.writeFieldEnd();
        }
        if (password != null) {
            oprot_.writeFieldBegin(new TField("password", TType.STRING, (short) 4));
            oprot_.writeString(password);
            oprot_.writeFieldEnd();
        }
        if (sessionId != null) {
            oprot_.writeFieldBegin(new TField("sessionId", TType.STRING, (short) 5));
            oprot_.writeString(sessionId);
            oprot_.writeFieldEnd();
        }
        if (deviceInfo != null) {
            oprot_.writeFieldBegin(new TField("deviceInfo", TType.STRUCT, (short) 6));
            deviceInfo.write(oprot_);
            oprot_.writeFieldEnd();
        }
        if (udidHash != null) {
            oprot_.writeFieldBegin(new TField("udidHash", TType.STRING, (short) 7));
            oprot_.writeString(udidHash);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final String recv_verifyIdentityCredential() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "verifyIdentityCredential failed: out of sequence response");
        }
        String success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRING) {
                success = iprot_.readString();
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "verifyIdentityCredential failed: unknown result");
    }

    public final void send_verifyIdentityCredentialWithResult(IdentityCredential credential, String sessionId) throws TException {
        oprot_.writeMessageBegin(new TMessage("verifyIdentityCredentialWithResult", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("verifyIdentityCredentialWithResult_args"));
        if (credential != null) {
            oprot_.writeFieldBegin(new TField("credential", TType.STRUCT, (short) 1));
            credential.write(oprot_);
            oprot_.writeFieldEnd();
        }
        if (sessionId != null) {
            oprot_.writeFieldBegin(new TField("sessionId", TType.STRING, (short) 2));
            oprot_.writeString(sessionId);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final ProviderCheckResult recv_verifyIdentityCredentialWithResult() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "verifyIdentityCredentialWithResult failed: out of sequence response");
        }
        ProviderCheckResult success = null;
        boolean received = false;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new ProviderCheckResult();
                success.read(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (received) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "verifyIdentityCredentialWithResult failed: unknown result");
    }

    /**
     * The input protocol of a reply that is written value by value with no message header, as the
     * compact sendMessage request is written.
     */
    public final TProtocol receiveRawProtocol() throws TException {
        return iprot_;
    }

    /** Registers the device's push token of the given push service. */
    public final void send_updatePushToken(String provider, String token) throws TException {
        oprot_.writeMessageBegin(new TMessage("updatePushToken", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("updatePushToken_args"));
        if (provider != null) {
            oprot_.writeFieldBegin(new TField("provider", TType.STRING, (short) 1));
            oprot_.writeString(provider);
            oprot_.writeFieldEnd();
        }
        if (token != null) {
            oprot_.writeFieldBegin(new TField("token", TType.STRING, (short) 2));
            oprot_.writeString(token);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_updatePushToken() throws ServiceException, TException {
        recvVoid("updatePushToken");
    }

    /** Asks the server to send a push back, so that the app learns whether pushes reach it. */
    public final void send_sendEchoPush(String text) throws TException {
        oprot_.writeMessageBegin(new TMessage("sendEchoPush", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("sendEchoPush_args"));
        if (text != null) {
            oprot_.writeFieldBegin(new TField("text", TType.STRING, (short) 1));
            oprot_.writeString(text);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_sendEchoPush() throws ServiceException, TException {
        recvVoid("sendEchoPush");
    }

    /** The server's revisions of the suggestion dictionaries: the main one and each word's. */
    public final void send_getDictionaryRevisions() throws TException {
        oprot_.writeMessageBegin(new TMessage("getDictionaryRevisions", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getDictionaryRevisions_args"));
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final SyncResponse recv_getDictionaryRevisions() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getDictionaryRevisions failed: out of sequence response");
        }
        SyncResponse success = null;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new SyncResponse();
                success.read(iprot_);
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (success != null) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getDictionaryRevisions failed: unknown result");
    }

    /** Sends the revisions the device holds; the answer says what each dictionary is to do. */
    public final void send_syncDictionaryRevisions(SyncResponse revisions) throws TException {
        oprot_.writeMessageBegin(new TMessage("syncDictionaryRevisions", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("syncDictionaryRevisions_args"));
        if (revisions != null) {
            oprot_.writeFieldBegin(new TField("revisions", TType.STRUCT, (short) 1));
            revisions.write(oprot_);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final RevisionResponse recv_syncDictionaryRevisions() throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "syncDictionaryRevisions failed: out of sequence response");
        }
        RevisionResponse success = null;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new RevisionResponse();
                success.read(iprot_);
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (success != null) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "syncDictionaryRevisions failed: unknown result");
    }

    /** Drops the identity (email or other provider) registered for the account. */
    public final void send_clearIdentityCredential() throws TException {
        sendStrings("clearIdentityCredential");
    }

    public final void recv_clearIdentityCredential() throws ServiceException, TException {
        recvVoid("clearIdentityCredential");
    }

    /** How a call to the user reaches them: host, one-time key, port, version, zones, flag. */
    public final void send_getAccountInfo(String mid) throws TException {
        sendStrings("getAccountInfo", "mid", mid);
    }

    public final List<String> recv_getAccountInfo() throws ServiceException, TException {
        return (List<String>) recvValue("getAccountInfo", TType.LIST, new ValueReader() {
            public Object read(TProtocol iprot) throws TException {
                TList list = iprot.readListBegin();
                List<String> result = new ArrayList<String>(list.size);
                for (int i = 0; i < list.size; i++) {
                    result.add(iprot.readString());
                }
                iprot.readListEnd();
                return result;
            }
        });
    }

    /** The devices linked to the account. */
    public final void send_getDevices() throws TException {
        sendStrings("getDevices");
    }

    public final List<DeviceInfo> recv_getDevices() throws ServiceException, TException {
        return (List<DeviceInfo>) recvValue("getDevices", TType.LIST, new ValueReader() {
            public Object read(TProtocol iprot) throws TException {
                TList list = iprot.readListBegin();
                List<DeviceInfo> result = new ArrayList<DeviceInfo>(list.size);
                for (int i = 0; i < list.size; i++) {
                    DeviceInfo device = new DeviceInfo();
                    device.read(iprot);
                    result.add(device);
                }
                iprot.readListEnd();
                return result;
            }
        });
    }

    /** The invitation ticket of the group. */
    public final void send_getGroupTicket(String groupId) throws TException {
        sendStrings("getGroupTicket", "groupId", groupId);
    }

    public final String recv_getGroupTicket() throws ServiceException, TException {
        return (String) recvValue("getGroupTicket", TType.STRING, new ValueReader() {
            public Object read(TProtocol iprot) throws TException {
                return iprot.readString();
            }
        });
    }

    /** The name and phone number the contact is registered with. */
    public final void send_lookupContact(String mid) throws TException {
        sendStrings("lookupContact", "mid", mid);
    }

    public final ContactLookupResult recv_lookupContact() throws ServiceException, TException {
        return (ContactLookupResult) recvValue("lookupContact", TType.STRUCT, new ValueReader() {
            public Object read(TProtocol iprot) throws TException {
                ContactLookupResult result = new ContactLookupResult();
                result.read(iprot);
                return result;
            }
        });
    }

    /** Registers an identifier (an email address) of the provider for the account. */
    public final void send_registerIdentity(IdentityProvider provider, String identifier, String country) throws TException {
        oprot_.writeMessageBegin(new TMessage("registerIdentity", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("registerIdentity_args"));
        if (provider != null) {
            oprot_.writeFieldBegin(new TField("provider", TType.I32, (short) 1));
            oprot_.writeI32(provider.getValue());
            oprot_.writeFieldEnd();
        }
        if (identifier != null) {
            oprot_.writeFieldBegin(new TField("identifier", TType.STRING, (short) 2));
            oprot_.writeString(identifier);
            oprot_.writeFieldEnd();
        }
        if (country != null) {
            oprot_.writeFieldBegin(new TField("country", TType.STRING, (short) 3));
            oprot_.writeString(country);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recv_registerIdentity() throws ServiceException, TException {
        recvVoid("registerIdentity");
    }

    /** Checks the migration code given for the phone number. */
    public final void send_verifyAccountMigrationCode(String phoneNumber, String migrationCode) throws TException {
        sendStrings("verifyAccountMigrationCode", "phoneNumber", phoneNumber, "migrationCode", migrationCode);
    }

    public final void recv_verifyAccountMigrationCode() throws ServiceException, TException {
        recvVoid("verifyAccountMigrationCode");
    }

    /** Confirms the login of another device with the verifier its QR code carried. */
    public final void send_verifyLogin(String verifier, String pinCode) throws TException {
        sendStrings("verifyLogin", "verifier", verifier, "pinCode", pinCode);
    }

    public final void recv_verifyLogin() throws ServiceException, TException {
        recvVoid("verifyLogin");
    }

    /** Writes a call whose arguments are strings, given as name and value pairs; a null value is left out. */
    private void sendStrings(String name, String... namesAndValues) throws TException {
        oprot_.writeMessageBegin(new TMessage(name, TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct(name + "_args"));
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            if (namesAndValues[i + 1] != null) {
                oprot_.writeFieldBegin(new TField(namesAndValues[i], TType.STRING, (short) (i / 2 + 1)));
                oprot_.writeString(namesAndValues[i + 1]);
                oprot_.writeFieldEnd();
            }
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    /** Reads field 0 of a reply. */
    private interface ValueReader {
        Object read(TProtocol iprot) throws TException;
    }

    /** Reads the reply of a call that returns one value: field 0 of the type, or the ServiceException of field 1. */
    private Object recvValue(String name, byte type, ValueReader reader) throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, name + " failed: out of sequence response");
        }
        Object success = null;
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == type) {
                success = reader.read(iprot_);
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (success != null) {
            return success;
        }
        if (e1 != null) {
            throw e1;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, name + " failed: unknown result");
    }

    /** Reads the reply of a call that returns nothing: only a ServiceException may come back. */
    private void recvVoid(String name) throws ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, name + " failed: out of sequence response");
        }
        ServiceException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ServiceException();
                e1.read(iprot_);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (e1 != null) {
            throw e1;
        }
    }
}
