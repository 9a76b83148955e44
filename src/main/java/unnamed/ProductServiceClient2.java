package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * Client of the sticker shop service: coin balance and purchases, presents, package lists and
 * updates. Each send call writes one request and the matching receive call reads its reply; a
 * ServiceException in field 1 is thrown, and like TException it is not declared.
 */
public final class ProductServiceClient2 extends TServiceClient {
    public ProductServiceClient2(TProtocol prot) {
        super(prot, prot);
    }

    public final void sendGetTotalBalance(AppStoreCode appStoreCode) throws TException {
        oprot_.writeMessageBegin(new TMessage("getTotalBalance", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getTotalBalance_args"));
        if (appStoreCode != null) {
            oprot_.writeFieldBegin(new TField("appStoreCode", TType.I32, (short) 1));
            oprot_.writeI32(appStoreCode.getValue());
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final Balance receiveGetTotalBalance() {
        try {
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getTotalBalance failed: out of sequence response");
            }
            Balance success = null;
            boolean received = false;
            ServiceException e1 = null;
            iprot_.readStructBegin();
            while (true) {
                TField field = iprot_.readFieldBegin();
                if (field.type == TType.STOP) {
                    break;
                }
                if (field.id == 0 && field.type == TType.STRUCT) {
                    success = new Balance();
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
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getTotalBalance failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void sendReserveCoinPurchase(ChargeRequest request) throws TException {
        oprot_.writeMessageBegin(new TMessage("reserveCoinPurchase", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("reserveCoinPurchase_args"));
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

    public final ChargeResponse receiveReserveCoinPurchase() {
        try {
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "reserveCoinPurchase failed: out of sequence response");
            }
            ChargeResponse success = null;
            boolean received = false;
            ServiceException e1 = null;
            iprot_.readStructBegin();
            while (true) {
                TField field = iprot_.readFieldBegin();
                if (field.type == TType.STOP) {
                    break;
                }
                if (field.id == 0 && field.type == TType.STRUCT) {
                    success = new ChargeResponse();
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
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "reserveCoinPurchase failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void sendBuyCoinProduct(PaymentReservation paymentReservation) throws TException {
        oprot_.writeMessageBegin(new TMessage("buyCoinProduct", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("buyCoinProduct_args"));
        if (paymentReservation != null) {
            oprot_.writeFieldBegin(new TField("paymentReservation", TType.STRUCT, (short) 1));
            paymentReservation.write(oprot_);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void receiveBuyCoinProduct() {
        try {
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "buyCoinProduct failed: out of sequence response");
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
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void sendGetCoinProductsByPgCode(AppStoreCode appStoreCode, PgCode pgCode, String country, String language) throws TException {
        oprot_.writeMessageBegin(new TMessage("getCoinProductsByPgCode", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getCoinProductsByPgCode_args"));
        if (appStoreCode != null) {
            oprot_.writeFieldBegin(new TField("appStoreCode", TType.I32, (short) 1));
            oprot_.writeI32(appStoreCode.getValue());
            oprot_.writeFieldEnd();
        }
        if (pgCode != null) {
            oprot_.writeFieldBegin(new TField("pgCode", TType.I32, (short) 2));
            oprot_.writeI32(pgCode.getValue());
            oprot_.writeFieldEnd();
        }
        if (country != null) {
            oprot_.writeFieldBegin(new TField("country", TType.STRING, (short) 3));
            oprot_.writeString(country);
            oprot_.writeFieldEnd();
        }
        if (language != null) {
            oprot_.writeFieldBegin(new TField("language", TType.STRING, (short) 4));
            oprot_.writeString(language);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final List<ChargeItem> receiveGetCoinProductsByPgCode() {
        try {
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getCoinProductsByPgCode failed: out of sequence response");
            }
            List<ChargeItem> success = null;
            boolean received = false;
            ServiceException e1 = null;
            iprot_.readStructBegin();
            while (true) {
                TField field = iprot_.readFieldBegin();
                if (field.type == TType.STOP) {
                    break;
                }
                if (field.id == 0 && field.type == TType.LIST) {
                    TList h1 = iprot_.readListBegin();
                    success = new ArrayList<ChargeItem>(h1.size);
                    for (int i1 = 0; i1 < h1.size; i1++) {
                        ChargeItem elem1 = new ChargeItem();
                        elem1.read(iprot_);
                        success.add(elem1);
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
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getCoinProductsByPgCode failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void sendBuyFreeProduct(String receiverMid, String productId, int messageTemplate, String language, String country, long packageId) throws TException {
        oprot_.writeMessageBegin(new TMessage("buyFreeProduct", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("buyFreeProduct_args"));
        if (receiverMid != null) {
            oprot_.writeFieldBegin(new TField("receiverMid", TType.STRING, (short) 1));
            oprot_.writeString(receiverMid);
            oprot_.writeFieldEnd();
        }
        if (productId != null) {
            oprot_.writeFieldBegin(new TField("productId", TType.STRING, (short) 2));
            oprot_.writeString(productId);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldBegin(new TField("messageTemplate", TType.I32, (short) 3));
        oprot_.writeI32(messageTemplate);
        oprot_.writeFieldEnd();
        if (language != null) {
            oprot_.writeFieldBegin(new TField("language", TType.STRING, (short) 4));
            oprot_.writeString(language);
            oprot_.writeFieldEnd();
        }
        if (country != null) {
            oprot_.writeFieldBegin(new TField("country", TType.STRING, (short) 5));
            oprot_.writeString(country);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldBegin(new TField("packageId", TType.I64, (short) 6));
        oprot_.writeI64(packageId);
        oprot_.writeFieldEnd();
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void receiveBuyFreeProduct() {
        try {
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "buyFreeProduct failed: out of sequence response");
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
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void sendBuyMustbuyProduct(String receiverMid, String productId, String language, String country, long packageId, String serialNumber) throws TException {
        oprot_.writeMessageBegin(new TMessage("buyMustbuyProduct", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("buyMustbuyProduct_args"));
        if (receiverMid != null) {
            oprot_.writeFieldBegin(new TField("receiverMid", TType.STRING, (short) 1));
            oprot_.writeString(receiverMid);
            oprot_.writeFieldEnd();
        }
        if (productId != null) {
            oprot_.writeFieldBegin(new TField("productId", TType.STRING, (short) 2));
            oprot_.writeString(productId);
            oprot_.writeFieldEnd();
        }
        if (language != null) {
            oprot_.writeFieldBegin(new TField("language", TType.STRING, (short) 3));
            oprot_.writeString(language);
            oprot_.writeFieldEnd();
        }
        if (country != null) {
            oprot_.writeFieldBegin(new TField("country", TType.STRING, (short) 4));
            oprot_.writeString(country);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldBegin(new TField("packageId", TType.I64, (short) 5));
        oprot_.writeI64(packageId);
        oprot_.writeFieldEnd();
        if (serialNumber != null) {
            oprot_.writeFieldBegin(new TField("serialNumber", TType.STRING, (short) 6));
            oprot_.writeString(serialNumber);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void receiveBuyMustbuyProduct() {
        try {
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "buyMustbuyProduct failed: out of sequence response");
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
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void sendGetCoinUseAndRefundHistory(CoinHistoryCondition request) throws TException {
        oprot_.writeMessageBegin(new TMessage("getCoinUseAndRefundHistory", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getCoinUseAndRefundHistory_args"));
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

    public final CoinHistoryResult receiveGetCoinUseAndRefundHistory() {
        try {
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getCoinUseAndRefundHistory failed: out of sequence response");
            }
            CoinHistoryResult success = null;
            boolean received = false;
            ServiceException e1 = null;
            iprot_.readStructBegin();
            while (true) {
                TField field = iprot_.readFieldBegin();
                if (field.type == TType.STOP) {
                    break;
                }
                if (field.id == 0 && field.type == TType.STRUCT) {
                    success = new CoinHistoryResult();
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
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getCoinUseAndRefundHistory failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void sendGetCoinPurchaseHistory(CoinHistoryCondition request) throws TException {
        oprot_.writeMessageBegin(new TMessage("getCoinPurchaseHistory", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getCoinPurchaseHistory_args"));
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

    public final CoinHistoryResult receiveGetCoinPurchaseHistory() {
        try {
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getCoinPurchaseHistory failed: out of sequence response");
            }
            CoinHistoryResult success = null;
            boolean received = false;
            ServiceException e1 = null;
            iprot_.readStructBegin();
            while (true) {
                TField field = iprot_.readFieldBegin();
                if (field.type == TType.STOP) {
                    break;
                }
                if (field.id == 0 && field.type == TType.STRUCT) {
                    success = new CoinHistoryResult();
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
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getCoinPurchaseHistory failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void sendCheckCanReceivePresent(String recipientMid, long packageId, String language, String country) throws TException {
        oprot_.writeMessageBegin(new TMessage("checkCanReceivePresent", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("checkCanReceivePresent_args"));
        if (recipientMid != null) {
            oprot_.writeFieldBegin(new TField("recipientMid", TType.STRING, (short) 1));
            oprot_.writeString(recipientMid);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldBegin(new TField("packageId", TType.I64, (short) 2));
        oprot_.writeI64(packageId);
        oprot_.writeFieldEnd();
        if (language != null) {
            oprot_.writeFieldBegin(new TField("language", TType.STRING, (short) 3));
            oprot_.writeString(language);
            oprot_.writeFieldEnd();
        }
        if (country != null) {
            oprot_.writeFieldBegin(new TField("country", TType.STRING, (short) 4));
            oprot_.writeString(country);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void receiveCheckCanReceivePresent() {
        try {
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "checkCanReceivePresent failed: out of sequence response");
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
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void sendGetActivePurchases(long start, String language, String country) throws TException {
        oprot_.writeMessageBegin(new TMessage("getActivePurchases", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getActivePurchases_args"));
        oprot_.writeFieldBegin(new TField("start", TType.I64, (short) 1));
        oprot_.writeI64(start);
        oprot_.writeFieldEnd();
        if (language != null) {
            oprot_.writeFieldBegin(new TField("language", TType.STRING, (short) 2));
            oprot_.writeString(language);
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

    public final ProductList receiveGetActivePurchases() {
        try {
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getActivePurchases failed: out of sequence response");
            }
            ProductList success = null;
            boolean received = false;
            ServiceException e1 = null;
            iprot_.readStructBegin();
            while (true) {
                TField field = iprot_.readFieldBegin();
                if (field.type == TType.STOP) {
                    break;
                }
                if (field.id == 0 && field.type == TType.STRUCT) {
                    success = new ProductList();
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
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getActivePurchases failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void sendGetActivePurchaseVersions(long start, String language, String country) throws TException {
        oprot_.writeMessageBegin(new TMessage("getActivePurchaseVersions", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getActivePurchaseVersions_args"));
        oprot_.writeFieldBegin(new TField("start", TType.I64, (short) 1));
        oprot_.writeI64(start);
        oprot_.writeFieldEnd();
        if (language != null) {
            oprot_.writeFieldBegin(new TField("language", TType.STRING, (short) 2));
            oprot_.writeString(language);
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

    public final VersionListResult receiveGetActivePurchaseVersions() {
        try {
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getActivePurchaseVersions failed: out of sequence response");
            }
            VersionListResult success = null;
            boolean received = false;
            ServiceException e1 = null;
            iprot_.readStructBegin();
            while (true) {
                TField field = iprot_.readFieldBegin();
                if (field.type == TType.STOP) {
                    break;
                }
                if (field.id == 0 && field.type == TType.STRUCT) {
                    success = new VersionListResult();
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
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getActivePurchaseVersions failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void sendGetNewlyReleasedPackages(long start, String language, String country) throws TException {
        oprot_.writeMessageBegin(new TMessage("getNewlyReleasedPackages", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getNewlyReleasedPackages_args"));
        oprot_.writeFieldBegin(new TField("start", TType.I64, (short) 1));
        oprot_.writeI64(start);
        oprot_.writeFieldEnd();
        if (language != null) {
            oprot_.writeFieldBegin(new TField("language", TType.STRING, (short) 2));
            oprot_.writeString(language);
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

    public final ProductList receiveGetNewlyReleasedPackages() {
        try {
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getNewlyReleasedPackages failed: out of sequence response");
            }
            ProductList success = null;
            boolean received = false;
            ServiceException e1 = null;
            iprot_.readStructBegin();
            while (true) {
                TField field = iprot_.readFieldBegin();
                if (field.type == TType.STOP) {
                    break;
                }
                if (field.id == 0 && field.type == TType.STRUCT) {
                    success = new ProductList();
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
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getNewlyReleasedPackages failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void sendGetEventPackages(long start, String language, String country) throws TException {
        oprot_.writeMessageBegin(new TMessage("getEventPackages", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getEventPackages_args"));
        oprot_.writeFieldBegin(new TField("start", TType.I64, (short) 1));
        oprot_.writeI64(start);
        oprot_.writeFieldEnd();
        if (language != null) {
            oprot_.writeFieldBegin(new TField("language", TType.STRING, (short) 2));
            oprot_.writeString(language);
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

    public final ProductList receiveGetEventPackages() {
        try {
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getEventPackages failed: out of sequence response");
            }
            ProductList success = null;
            boolean received = false;
            ServiceException e1 = null;
            iprot_.readStructBegin();
            while (true) {
                TField field = iprot_.readFieldBegin();
                if (field.type == TType.STOP) {
                    break;
                }
                if (field.id == 0 && field.type == TType.STRUCT) {
                    success = new ProductList();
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
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getEventPackages failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void sendGetPopularPackages(long start, String language, String country) throws TException {
        oprot_.writeMessageBegin(new TMessage("getPopularPackages", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getPopularPackages_args"));
        oprot_.writeFieldBegin(new TField("start", TType.I64, (short) 1));
        oprot_.writeI64(start);
        oprot_.writeFieldEnd();
        if (language != null) {
            oprot_.writeFieldBegin(new TField("language", TType.STRING, (short) 2));
            oprot_.writeString(language);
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

    public final ProductList receiveGetPopularPackages() {
        try {
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getPopularPackages failed: out of sequence response");
            }
            ProductList success = null;
            boolean received = false;
            ServiceException e1 = null;
            iprot_.readStructBegin();
            while (true) {
                TField field = iprot_.readFieldBegin();
                if (field.type == TType.STOP) {
                    break;
                }
                if (field.id == 0 && field.type == TType.STRUCT) {
                    success = new ProductList();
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
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getPopularPackages failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void sendGetProductWithCarrier(long packageId, String language, String country, String carrierCode) throws TException {
        oprot_.writeMessageBegin(new TMessage("getProductWithCarrier", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getProductWithCarrier_args"));
        oprot_.writeFieldBegin(new TField("packageId", TType.I64, (short) 1));
        oprot_.writeI64(packageId);
        oprot_.writeFieldEnd();
        if (language != null) {
            oprot_.writeFieldBegin(new TField("language", TType.STRING, (short) 2));
            oprot_.writeString(language);
            oprot_.writeFieldEnd();
        }
        if (country != null) {
            oprot_.writeFieldBegin(new TField("country", TType.STRING, (short) 3));
            oprot_.writeString(country);
            oprot_.writeFieldEnd();
        }
        if (carrierCode != null) {
            oprot_.writeFieldBegin(new TField("carrierCode", TType.STRING, (short) 4));
            oprot_.writeString(carrierCode);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final Product receiveGetProductWithCarrier() {
        try {
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getProductWithCarrier failed: out of sequence response");
            }
            Product success = null;
            boolean received = false;
            ServiceException e1 = null;
            iprot_.readStructBegin();
            while (true) {
                TField field = iprot_.readFieldBegin();
                if (field.type == TType.STOP) {
                    break;
                }
                if (field.id == 0 && field.type == TType.STRUCT) {
                    success = new Product();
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
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getProductWithCarrier failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void sendGetPresentsReceived(long start, String language, String country) throws TException {
        oprot_.writeMessageBegin(new TMessage("getPresentsReceived", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getPresentsReceived_args"));
        oprot_.writeFieldBegin(new TField("start", TType.I64, (short) 1));
        oprot_.writeI64(start);
        oprot_.writeFieldEnd();
        if (language != null) {
            oprot_.writeFieldBegin(new TField("language", TType.STRING, (short) 2));
            oprot_.writeString(language);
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

    public final ProductList receiveGetPresentsReceived() {
        try {
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getPresentsReceived failed: out of sequence response");
            }
            ProductList success = null;
            boolean received = false;
            ServiceException e1 = null;
            iprot_.readStructBegin();
            while (true) {
                TField field = iprot_.readFieldBegin();
                if (field.type == TType.STOP) {
                    break;
                }
                if (field.id == 0 && field.type == TType.STRUCT) {
                    success = new ProductList();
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
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getPresentsReceived failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void sendGetPresentsSent(long start, String language, String country) throws TException {
        oprot_.writeMessageBegin(new TMessage("getPresentsSent", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getPresentsSent_args"));
        oprot_.writeFieldBegin(new TField("start", TType.I64, (short) 1));
        oprot_.writeI64(start);
        oprot_.writeFieldEnd();
        if (language != null) {
            oprot_.writeFieldBegin(new TField("language", TType.STRING, (short) 2));
            oprot_.writeString(language);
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

    public final ProductList receiveGetPresentsSent() {
        try {
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getPresentsSent failed: out of sequence response");
            }
            ProductList success = null;
            boolean received = false;
            ServiceException e1 = null;
            iprot_.readStructBegin();
            while (true) {
                TField field = iprot_.readFieldBegin();
                if (field.type == TType.STOP) {
                    break;
                }
                if (field.id == 0 && field.type == TType.STRUCT) {
                    success = new ProductList();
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
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getPresentsSent failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void sendGetPurchaseHistory(long start, String language, String country) throws TException {
        oprot_.writeMessageBegin(new TMessage("getPurchaseHistory", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getPurchaseHistory_args"));
        oprot_.writeFieldBegin(new TField("start", TType.I64, (short) 1));
        oprot_.writeI64(start);
        oprot_.writeFieldEnd();
        if (language != null) {
            oprot_.writeFieldBegin(new TField("language", TType.STRING, (short) 2));
            oprot_.writeString(language);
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

    public final ProductList receivePurchaseHistory() {
        try {
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getPurchaseHistory failed: out of sequence response");
            }
            ProductList success = null;
            boolean received = false;
            ServiceException e1 = null;
            iprot_.readStructBegin();
            while (true) {
                TField field = iprot_.readFieldBegin();
                if (field.type == TType.STOP) {
                    break;
                }
                if (field.id == 0 && field.type == TType.STRUCT) {
                    success = new ProductList();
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
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getPurchaseHistory failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void sendNotifyDownloaded(long packageId, String language) throws TException {
        oprot_.writeMessageBegin(new TMessage("notifyDownloaded", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("notifyDownloaded_args"));
        oprot_.writeFieldBegin(new TField("packageId", TType.I64, (short) 1));
        oprot_.writeI64(packageId);
        oprot_.writeFieldEnd();
        if (language != null) {
            oprot_.writeFieldBegin(new TField("language", TType.STRING, (short) 2));
            oprot_.writeString(language);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final long receiveNotifyDownloaded() {
        try {
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "notifyDownloaded failed: out of sequence response");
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
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "notifyDownloaded failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void sendGetProductCategories(String language, String country) throws TException {
        oprot_.writeMessageBegin(new TMessage("getProductCategories", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getProductCategories_args"));
        if (language != null) {
            oprot_.writeFieldBegin(new TField("language", TType.STRING, (short) 1));
            oprot_.writeString(language);
            oprot_.writeFieldEnd();
        }
        if (country != null) {
            oprot_.writeFieldBegin(new TField("country", TType.STRING, (short) 2));
            oprot_.writeString(country);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final List<Category> receiveGetProductCategories() {
        try {
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getProductCategories failed: out of sequence response");
            }
            List<Category> success = null;
            boolean received = false;
            ServiceException e1 = null;
            iprot_.readStructBegin();
            while (true) {
                TField field = iprot_.readFieldBegin();
                if (field.type == TType.STOP) {
                    break;
                }
                if (field.id == 0 && field.type == TType.LIST) {
                    TList h2 = iprot_.readListBegin();
                    success = new ArrayList<Category>(h2.size);
                    for (int i2 = 0; i2 < h2.size; i2++) {
                        Category elem2 = new Category();
                        elem2.read(iprot_);
                        success.add(elem2);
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
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getProductCategories failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void sendGetProductsForCategory(long start, String language, String country, long categoryId) throws TException {
        oprot_.writeMessageBegin(new TMessage("getProductsForCategory", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getProductsForCategory_args"));
        oprot_.writeFieldBegin(new TField("start", TType.I64, (short) 1));
        oprot_.writeI64(start);
        oprot_.writeFieldEnd();
        if (language != null) {
            oprot_.writeFieldBegin(new TField("language", TType.STRING, (short) 2));
            oprot_.writeString(language);
            oprot_.writeFieldEnd();
        }
        if (country != null) {
            oprot_.writeFieldBegin(new TField("country", TType.STRING, (short) 3));
            oprot_.writeString(country);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldBegin(new TField("categoryId", TType.I64, (short) 4));
        oprot_.writeI64(categoryId);
        oprot_.writeFieldEnd();
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final ProductList receiveGetProductsForCategory() {
        try {
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getProductsForCategory failed: out of sequence response");
            }
            ProductList success = null;
            boolean received = false;
            ServiceException e1 = null;
            iprot_.readStructBegin();
            while (true) {
                TField field = iprot_.readFieldBegin();
                if (field.type == TType.STOP) {
                    break;
                }
                if (field.id == 0 && field.type == TType.STRUCT) {
                    success = new ProductList();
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
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getProductsForCategory failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void sendSearchProducts(long start, String query, String language, String country) throws TException {
        oprot_.writeMessageBegin(new TMessage("searchProducts", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("searchProducts_args"));
        oprot_.writeFieldBegin(new TField("start", TType.I64, (short) 1));
        oprot_.writeI64(start);
        oprot_.writeFieldEnd();
        if (query != null) {
            oprot_.writeFieldBegin(new TField("query", TType.STRING, (short) 2));
            oprot_.writeString(query);
            oprot_.writeFieldEnd();
        }
        if (language != null) {
            oprot_.writeFieldBegin(new TField("language", TType.STRING, (short) 3));
            oprot_.writeString(language);
            oprot_.writeFieldEnd();
        }
        if (country != null) {
            oprot_.writeFieldBegin(new TField("country", TType.STRING, (short) 4));
            oprot_.writeString(country);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final ProductList receiveSearchProducts() {
        try {
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "searchProducts failed: out of sequence response");
            }
            ProductList success = null;
            boolean received = false;
            ServiceException e1 = null;
            iprot_.readStructBegin();
            while (true) {
                TField field = iprot_.readFieldBegin();
                if (field.type == TType.STOP) {
                    break;
                }
                if (field.id == 0 && field.type == TType.STRUCT) {
                    success = new ProductList();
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
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "searchProducts failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void sendGetUpdates(String language, String country, long lastVersion) throws TException {
        oprot_.writeMessageBegin(new TMessage("getUpdates", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getUpdates_args"));
        if (language != null) {
            oprot_.writeFieldBegin(new TField("language", TType.STRING, (short) 1));
            oprot_.writeString(language);
            oprot_.writeFieldEnd();
        }
        if (country != null) {
            oprot_.writeFieldBegin(new TField("country", TType.STRING, (short) 2));
            oprot_.writeString(country);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldBegin(new TField("lastVersion", TType.I64, (short) 3));
        oprot_.writeI64(lastVersion);
        oprot_.writeFieldEnd();
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final ShopUpdates2 receiveGetUpdates() {
        try {
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getUpdates failed: out of sequence response");
            }
            ShopUpdates2 success = null;
            boolean received = false;
            ServiceException e1 = null;
            iprot_.readStructBegin();
            while (true) {
                TField field = iprot_.readFieldBegin();
                if (field.type == TType.STOP) {
                    break;
                }
                if (field.id == 0 && field.type == TType.STRUCT) {
                    success = new ShopUpdates2();
                    success.readFromProtocol(iprot_);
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
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getUpdates failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void sendGetDefaultProducts(String language, String country) throws TException {
        oprot_.writeMessageBegin(new TMessage("getDefaultProducts", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getDefaultProducts_args"));
        if (language != null) {
            oprot_.writeFieldBegin(new TField("language", TType.STRING, (short) 1));
            oprot_.writeString(language);
            oprot_.writeFieldEnd();
        }
        if (country != null) {
            oprot_.writeFieldBegin(new TField("country", TType.STRING, (short) 2));
            oprot_.writeString(country);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final ProductList receiveGetDefaultProducts() {
        try {
            TMessage msg = iprot_.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getDefaultProducts failed: out of sequence response");
            }
            ProductList success = null;
            boolean received = false;
            ServiceException e1 = null;
            iprot_.readStructBegin();
            while (true) {
                TField field = iprot_.readFieldBegin();
                if (field.type == TType.STOP) {
                    break;
                }
                if (field.id == 0 && field.type == TType.STRUCT) {
                    success = new ProductList();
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
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getDefaultProducts failed: unknown result");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /** Lets a receive call pass TException on undeclared, as the other service clients' recv calls do. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
