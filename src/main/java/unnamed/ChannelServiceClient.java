package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * Client of the channel service. Each send call writes one request and the matching recv call
 * reads its reply; a ChannelException in field 1 is thrown unchecked.
 */
public final class ChannelServiceClient extends TServiceClient {
    public ChannelServiceClient(TProtocol prot) {
        super(prot, prot);
    }

    public ChannelServiceClient(TProtocol iprot, TProtocol oprot) {
        super(iprot, oprot);
    }

    public final void sendApproveChannelAndIssueChannelToken(String channelId) throws TException {
        oprot_.writeMessageBegin(new TMessage("approveChannelAndIssueChannelToken", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("approveChannelAndIssueChannelToken_args"));
        if (channelId != null) {
            oprot_.writeFieldBegin(new TField("channelId", TType.STRING, (short) 1));
            oprot_.writeString(channelId);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final ChannelTokenResult recvApproveChannelAndIssueChannelToken() {
        try {
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "approveChannelAndIssueChannelToken failed: out of sequence response");
            }
            ChannelTokenResult success = null;
            boolean received = false;
            ChannelException e1 = null;
            iprot_.readStructBegin();
            while (true) {
                TField field = iprot_.readFieldBegin();
                if (field.type == TType.STOP) {
                    break;
                }
                if (field.id == 0 && field.type == TType.STRUCT) {
                    success = new ChannelTokenResult();
                    success.read(iprot_);
                    received = true;
                } else if (field.id == 1 && field.type == TType.STRUCT) {
                    e1 = new ChannelException();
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
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "approveChannelAndIssueChannelToken failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void sendGetApprovedChannels(String locale) throws TException {
        oprot_.writeMessageBegin(new TMessage("getApprovedChannels", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getApprovedChannels_args"));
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

    public final List<ApprovedChannelInfo> recvGetApprovedChannels() {
        try {
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getApprovedChannels failed: out of sequence response");
            }
            List<ApprovedChannelInfo> success = null;
            boolean received = false;
            ChannelException e1 = null;
            iprot_.readStructBegin();
            while (true) {
                TField field = iprot_.readFieldBegin();
                if (field.type == TType.STOP) {
                    break;
                }
                if (field.id == 0 && field.type == TType.LIST) {
                    TList h35 = iprot_.readListBegin();
                    success = new ArrayList<ApprovedChannelInfo>(h35.size);
                    for (int i35 = 0; i35 < h35.size; i35++) {
                        ApprovedChannelInfo e35;
                        e35 = new ApprovedChannelInfo();
                        e35.read(iprot_);
                        success.add(e35);
                    }
                    iprot_.readListEnd();
                    received = true;
                } else if (field.id == 1 && field.type == TType.STRUCT) {
                    e1 = new ChannelException();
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
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getApprovedChannels failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void sendGetChannelInfo(String channelId, String locale) throws TException {
        oprot_.writeMessageBegin(new TMessage("getChannelInfo", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getChannelInfo_args"));
        if (channelId != null) {
            oprot_.writeFieldBegin(new TField("channelId", TType.STRING, (short) 1));
            oprot_.writeString(channelId);
            oprot_.writeFieldEnd();
        }
        if (locale != null) {
            oprot_.writeFieldBegin(new TField("locale", TType.STRING, (short) 2));
            oprot_.writeString(locale);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final ChannelInfoResult recvGetChannelInfo() {
        try {
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getChannelInfo failed: out of sequence response");
            }
            ChannelInfoResult success = null;
            boolean received = false;
            ChannelException e1 = null;
            iprot_.readStructBegin();
            while (true) {
                TField field = iprot_.readFieldBegin();
                if (field.type == TType.STOP) {
                    break;
                }
                if (field.id == 0 && field.type == TType.STRUCT) {
                    success = new ChannelInfoResult();
                    success.read(iprot_);
                    received = true;
                } else if (field.id == 1 && field.type == TType.STRUCT) {
                    e1 = new ChannelException();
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
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getChannelInfo failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void sendGetChannelSettings() throws TException {
        oprot_.writeMessageBegin(new TMessage("getChannelSettings", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getChannelSettings_args"));
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final UnauthorizedApp recvGetChannelSettings() {
        try {
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getChannelSettings failed: out of sequence response");
            }
            UnauthorizedApp success = null;
            boolean received = false;
            ChannelException e1 = null;
            iprot_.readStructBegin();
            while (true) {
                TField field = iprot_.readFieldBegin();
                if (field.type == TType.STOP) {
                    break;
                }
                if (field.id == 0 && field.type == TType.STRUCT) {
                    success = new UnauthorizedApp();
                    success.read(iprot_);
                    received = true;
                } else if (field.id == 1 && field.type == TType.STRUCT) {
                    e1 = new ChannelException();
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
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getChannelSettings failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void sendGetChannelNotificationSettings(String locale) throws TException {
        oprot_.writeMessageBegin(new TMessage("getChannelNotificationSettings", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getChannelNotificationSettings_args"));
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

    public final List<ChannelSetting> recvGetChannelNotificationSettings() {
        try {
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getChannelNotificationSettings failed: out of sequence response");
            }
            List<ChannelSetting> success = null;
            boolean received = false;
            ChannelException e1 = null;
            iprot_.readStructBegin();
            while (true) {
                TField field = iprot_.readFieldBegin();
                if (field.type == TType.STOP) {
                    break;
                }
                if (field.id == 0 && field.type == TType.LIST) {
                    TList h36 = iprot_.readListBegin();
                    success = new ArrayList<ChannelSetting>(h36.size);
                    for (int i36 = 0; i36 < h36.size; i36++) {
                        ChannelSetting e36;
                        e36 = new ChannelSetting();
                        e36.read(iprot_);
                        success.add(e36);
                    }
                    iprot_.readListEnd();
                    received = true;
                } else if (field.id == 1 && field.type == TType.STRUCT) {
                    e1 = new ChannelException();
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
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getChannelNotificationSettings failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void sendGetChannelNotificationSetting(String channelId, String locale) throws TException {
        oprot_.writeMessageBegin(new TMessage("getChannelNotificationSetting", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getChannelNotificationSetting_args"));
        if (channelId != null) {
            oprot_.writeFieldBegin(new TField("channelId", TType.STRING, (short) 1));
            oprot_.writeString(channelId);
            oprot_.writeFieldEnd();
        }
        if (locale != null) {
            oprot_.writeFieldBegin(new TField("locale", TType.STRING, (short) 2));
            oprot_.writeString(locale);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final List<ChannelSetting> recvGetChannelNotificationSetting() {
        try {
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getChannelNotificationSetting failed: out of sequence response");
            }
            List<ChannelSetting> success = null;
            boolean received = false;
            ChannelException e1 = null;
            iprot_.readStructBegin();
            while (true) {
                TField field = iprot_.readFieldBegin();
                if (field.type == TType.STOP) {
                    break;
                }
                if (field.id == 0 && field.type == TType.LIST) {
                    TList h37 = iprot_.readListBegin();
                    success = new ArrayList<ChannelSetting>(h37.size);
                    for (int i37 = 0; i37 < h37.size; i37++) {
                        ChannelSetting e37;
                        e37 = new ChannelSetting();
                        e37.read(iprot_);
                        success.add(e37);
                    }
                    iprot_.readListEnd();
                    received = true;
                } else if (field.id == 1 && field.type == TType.STRUCT) {
                    e1 = new ChannelException();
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
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getChannelNotificationSetting failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void sendIssueChannelToken(String channelId) throws TException {
        oprot_.writeMessageBegin(new TMessage("issueChannelToken", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("issueChannelToken_args"));
        if (channelId != null) {
            oprot_.writeFieldBegin(new TField("channelId", TType.STRING, (short) 1));
            oprot_.writeString(channelId);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final ChannelTokenResult recvIssueChannelToken() {
        try {
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "issueChannelToken failed: out of sequence response");
            }
            ChannelTokenResult success = null;
            boolean received = false;
            ChannelException e1 = null;
            iprot_.readStructBegin();
            while (true) {
                TField field = iprot_.readFieldBegin();
                if (field.type == TType.STOP) {
                    break;
                }
                if (field.id == 0 && field.type == TType.STRUCT) {
                    success = new ChannelTokenResult();
                    success.read(iprot_);
                    received = true;
                } else if (field.id == 1 && field.type == TType.STRUCT) {
                    e1 = new ChannelException();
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
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "issueChannelToken failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void sendRevokeChannel(String channelId) throws TException {
        oprot_.writeMessageBegin(new TMessage("revokeChannel", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("revokeChannel_args"));
        if (channelId != null) {
            oprot_.writeFieldBegin(new TField("channelId", TType.STRING, (short) 1));
            oprot_.writeString(channelId);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recvRevokeChannel() {
        try {
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "revokeChannel failed: out of sequence response");
            }
            ChannelException e1 = null;
            iprot_.readStructBegin();
            while (true) {
                TField field = iprot_.readFieldBegin();
                if (field.type == TType.STOP) {
                    break;
                }
                if (field.id == 1 && field.type == TType.STRUCT) {
                    e1 = new ChannelException();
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
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void sendUpdateChannelSettings(UnauthorizedApp channelSettings) throws TException {
        oprot_.writeMessageBegin(new TMessage("updateChannelSettings", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("updateChannelSettings_args"));
        if (channelSettings != null) {
            oprot_.writeFieldBegin(new TField("channelSettings", TType.STRUCT, (short) 1));
            channelSettings.write(oprot_);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recvUpdateChannelSettings() {
        try {
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "updateChannelSettings failed: out of sequence response");
            }
            ChannelException e1 = null;
            iprot_.readStructBegin();
            while (true) {
                TField field = iprot_.readFieldBegin();
                if (field.type == TType.STOP) {
                    break;
                }
                if (field.id == 1 && field.type == TType.STRUCT) {
                    e1 = new ChannelException();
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
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void sendUpdateChannelNotificationSetting(List<ChannelSetting> settings) throws TException {
        oprot_.writeMessageBegin(new TMessage("updateChannelNotificationSetting", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("updateChannelNotificationSetting_args"));
        if (settings != null) {
            oprot_.writeFieldBegin(new TField("settings", TType.LIST, (short) 1));
            oprot_.writeListBegin(new TList(TType.STRUCT, settings.size()));
            for (ChannelSetting e38 : settings) {
                e38.write(oprot_);
            }
            oprot_.writeListEnd();
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void recvUpdateChannelNotificationSetting() {
        try {
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "updateChannelNotificationSetting failed: out of sequence response");
            }
            ChannelException e1 = null;
            iprot_.readStructBegin();
            while (true) {
                TField field = iprot_.readFieldBegin();
                if (field.type == TType.STOP) {
                    break;
                }
                if (field.id == 1 && field.type == TType.STRUCT) {
                    e1 = new ChannelException();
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
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void sendGetFriendChannelMatrices(List<String> channelIds) throws TException {
        oprot_.writeMessageBegin(new TMessage("getFriendChannelMatrices", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getFriendChannelMatrices_args"));
        if (channelIds != null) {
            oprot_.writeFieldBegin(new TField("channelIds", TType.LIST, (short) 1));
            oprot_.writeListBegin(new TList(TType.STRING, channelIds.size()));
            for (String e39 : channelIds) {
                oprot_.writeString(e39);
            }
            oprot_.writeListEnd();
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final Map<String, List<String>> recvGetFriendChannelMatrices() {
        try {
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getFriendChannelMatrices failed: out of sequence response");
            }
            Map<String, List<String>> success = null;
            boolean received = false;
            ChannelException e1 = null;
            iprot_.readStructBegin();
            while (true) {
                TField field = iprot_.readFieldBegin();
                if (field.type == TType.STOP) {
                    break;
                }
                if (field.id == 0 && field.type == TType.MAP) {
                    TMap h40 = iprot_.readMapBegin();
                    success = new HashMap<String, List<String>>(2 * h40.size);
                    for (int i40 = 0; i40 < h40.size; i40++) {
                        String k40;
                        k40 = iprot_.readString();
                        List<String> v40;
                        TList h41 = iprot_.readListBegin();
                        v40 = new ArrayList<String>(h41.size);
                        for (int i41 = 0; i41 < h41.size; i41++) {
                            String e41;
                            e41 = iprot_.readString();
                            v40.add(e41);
                        }
                        iprot_.readListEnd();
                        success.put(k40, v40);
                    }
                    iprot_.readMapEnd();
                    received = true;
                } else if (field.id == 1 && field.type == TType.STRUCT) {
                    e1 = new ChannelException();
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
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getFriendChannelMatrices failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void sendReserveCoinUse(CoinUseRequest request, String locale) throws TException {
        oprot_.writeMessageBegin(new TMessage("reserveCoinUse", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("reserveCoinUse_args"));
        if (request != null) {
            oprot_.writeFieldBegin(new TField("request", TType.STRUCT, (short) 1));
            request.write(oprot_);
            oprot_.writeFieldEnd();
        }
        if (locale != null) {
            oprot_.writeFieldBegin(new TField("locale", TType.STRING, (short) 2));
            oprot_.writeString(locale);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final String recvReserveCoinUse() {
        try {
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "reserveCoinUse failed: out of sequence response");
            }
            String success = null;
            boolean received = false;
            ChannelException e1 = null;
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
                    e1 = new ChannelException();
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
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "reserveCoinUse failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void sendSyncChannelData(long lastSynced, String locale) throws TException {
        oprot_.writeMessageBegin(new TMessage("syncChannelData", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("syncChannelData_args"));
        oprot_.writeFieldBegin(new TField("lastSynced", TType.I64, (short) 1));
        oprot_.writeI64(lastSynced);
        oprot_.writeFieldEnd();
        if (locale != null) {
            oprot_.writeFieldBegin(new TField("locale", TType.STRING, (short) 2));
            oprot_.writeString(locale);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final RecordInfo recvSyncChannelData() {
        try {
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "syncChannelData failed: out of sequence response");
            }
            RecordInfo success = null;
            boolean received = false;
            ChannelException e1 = null;
            iprot_.readStructBegin();
            while (true) {
                TField field = iprot_.readFieldBegin();
                if (field.type == TType.STOP) {
                    break;
                }
                if (field.id == 0 && field.type == TType.STRUCT) {
                    success = new RecordInfo();
                    success.read(iprot_);
                    received = true;
                } else if (field.id == 1 && field.type == TType.STRUCT) {
                    e1 = new ChannelException();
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
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "syncChannelData failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void sendIssueRequestTokenWithAuthScheme(String channelId, String otpId, List<String> authScheme, String returnUrl) throws TException {
        oprot_.writeMessageBegin(new TMessage("issueRequestTokenWithAuthScheme", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("issueRequestTokenWithAuthScheme_args"));
        if (channelId != null) {
            oprot_.writeFieldBegin(new TField("channelId", TType.STRING, (short) 1));
            oprot_.writeString(channelId);
            oprot_.writeFieldEnd();
        }
        if (otpId != null) {
            oprot_.writeFieldBegin(new TField("otpId", TType.STRING, (short) 2));
            oprot_.writeString(otpId);
            oprot_.writeFieldEnd();
        }
        if (authScheme != null) {
            oprot_.writeFieldBegin(new TField("authScheme", TType.LIST, (short) 3));
            oprot_.writeListBegin(new TList(TType.STRING, authScheme.size()));
            for (String e42 : authScheme) {
                oprot_.writeString(e42);
            }
            oprot_.writeListEnd();
            oprot_.writeFieldEnd();
        }
        if (returnUrl != null) {
            oprot_.writeFieldBegin(new TField("returnUrl", TType.STRING, (short) 4));
            oprot_.writeString(returnUrl);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final RequestTokenResponse recvIssueRequestTokenWithAuthScheme() {
        try {
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "issueRequestTokenWithAuthScheme failed: out of sequence response");
            }
            RequestTokenResponse success = null;
            boolean received = false;
            ChannelException e1 = null;
            iprot_.readStructBegin();
            while (true) {
                TField field = iprot_.readFieldBegin();
                if (field.type == TType.STOP) {
                    break;
                }
                if (field.id == 0 && field.type == TType.STRUCT) {
                    success = new RequestTokenResponse();
                    success.read(iprot_);
                    received = true;
                } else if (field.id == 1 && field.type == TType.STRUCT) {
                    e1 = new ChannelException();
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
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "issueRequestTokenWithAuthScheme failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Throws t as it is; the receive methods declare no exceptions, so a ServiceException or
     * TException from the reply reaches the caller unwrapped.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
