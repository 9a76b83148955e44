package unnamed;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * Thrift client of the unified shop service (products, showcases, purchase and present history,
 * orders and presents); ServiceClientPool builds it for service type 7 and UnifiedConnection drives it.
 */
public class ProductStub extends TServiceClient {

    public ProductStub(TProtocol prot) {
        super(prot, prot);
    }

    public ProductStub(TProtocol iprot, TProtocol oprot) {
        super(iprot, oprot);
    }

    public final void sendGetShowcase(String shopId, String scope, int offset, int limit, Locale2 locale) throws TException {
        oprot_.writeMessageBegin(new TMessage("getShowcase", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getShowcase_args"));
        if (shopId != null) {
            oprot_.writeFieldBegin(new TField("shopId", TType.STRING, (short) 1));
            oprot_.writeString(shopId);
            oprot_.writeFieldEnd();
        }
        if (scope != null) {
            oprot_.writeFieldBegin(new TField("scope", TType.STRING, (short) 2));
            oprot_.writeString(scope);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldBegin(new TField("offset", TType.I32, (short) 3));
        oprot_.writeI32(offset);
        oprot_.writeFieldEnd();
        oprot_.writeFieldBegin(new TField("limit", TType.I32, (short) 4));
        oprot_.writeI32(limit);
        oprot_.writeFieldEnd();
        if (locale != null) {
            oprot_.writeFieldBegin(new TField("locale", TType.STRUCT, (short) 5));
            locale.write(oprot_);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final Showcase receiveGetShowcase() throws ShopException, ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getShowcase failed: out of sequence response");
        }
        Showcase success = null;
        boolean received = false;
        ShopException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new Showcase();
                success.read(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ShopException();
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
        if (received) {
            return success;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getShowcase failed: unknown result");
    }

    public final void sendGetProduct(String shopId, String productId, Locale2 locale) throws TException {
        oprot_.writeMessageBegin(new TMessage("getProduct", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getProduct_args"));
        if (shopId != null) {
            oprot_.writeFieldBegin(new TField("shopId", TType.STRING, (short) 1));
            oprot_.writeString(shopId);
            oprot_.writeFieldEnd();
        }
        if (productId != null) {
            oprot_.writeFieldBegin(new TField("productId", TType.STRING, (short) 2));
            oprot_.writeString(productId);
            oprot_.writeFieldEnd();
        }
        if (locale != null) {
            oprot_.writeFieldBegin(new TField("locale", TType.STRUCT, (short) 3));
            locale.write(oprot_);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final ProductDetail receiveGetProduct() throws ShopException, ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getProduct failed: out of sequence response");
        }
        ProductDetail success = null;
        boolean received = false;
        ShopException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new ProductDetail();
                success.read(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ShopException();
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
        if (received) {
            return success;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getProduct failed: unknown result");
    }

    public final void sendGetProductByVersion(String shopId, String productId, long productVersion, Locale2 locale) throws TException {
        oprot_.writeMessageBegin(new TMessage("getProductByVersion", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getProductByVersion_args"));
        if (shopId != null) {
            oprot_.writeFieldBegin(new TField("shopId", TType.STRING, (short) 1));
            oprot_.writeString(shopId);
            oprot_.writeFieldEnd();
        }
        if (productId != null) {
            oprot_.writeFieldBegin(new TField("productId", TType.STRING, (short) 2));
            oprot_.writeString(productId);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldBegin(new TField("productVersion", TType.I64, (short) 3));
        oprot_.writeI64(productVersion);
        oprot_.writeFieldEnd();
        if (locale != null) {
            oprot_.writeFieldBegin(new TField("locale", TType.STRUCT, (short) 4));
            locale.write(oprot_);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final ProductDetail receiveGetProductByVersion() throws ShopException, ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getProductByVersion failed: out of sequence response");
        }
        ProductDetail success = null;
        boolean received = false;
        ShopException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new ProductDetail();
                success.read(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ShopException();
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
        if (received) {
            return success;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getProductByVersion failed: unknown result");
    }

    public final void sendGetOwnedProducts(String shopId, int offset, Locale2 locale) throws TException {
        oprot_.writeMessageBegin(new TMessage("getOwnedProducts", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getOwnedProducts_args"));
        if (shopId != null) {
            oprot_.writeFieldBegin(new TField("shopId", TType.STRING, (short) 1));
            oprot_.writeString(shopId);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldBegin(new TField("offset", TType.I32, (short) 2));
        oprot_.writeI32(offset);
        oprot_.writeFieldEnd();
        if (locale != null) {
            oprot_.writeFieldBegin(new TField("locale", TType.STRUCT, (short) 3));
            locale.write(oprot_);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final ProductList receiveGetOwnedProducts() throws ShopException, ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getOwnedProducts failed: out of sequence response");
        }
        ProductList success = null;
        boolean received = false;
        ShopException e1 = null;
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
                e1 = new ShopException();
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
        if (received) {
            return success;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getOwnedProducts failed: unknown result");
    }

    public final void sendGetOwnedProductSummaries(String shopId, int offset, int limit, Locale2 locale) throws TException {
        oprot_.writeMessageBegin(new TMessage("getOwnedProductSummaries", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getOwnedProductSummaries_args"));
        if (shopId != null) {
            oprot_.writeFieldBegin(new TField("shopId", TType.STRING, (short) 1));
            oprot_.writeString(shopId);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldBegin(new TField("offset", TType.I32, (short) 2));
        oprot_.writeI32(offset);
        oprot_.writeFieldEnd();
        oprot_.writeFieldBegin(new TField("limit", TType.I32, (short) 3));
        oprot_.writeI32(limit);
        oprot_.writeFieldEnd();
        if (locale != null) {
            oprot_.writeFieldBegin(new TField("locale", TType.STRUCT, (short) 4));
            locale.write(oprot_);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final ProductSummaryList receiveGetOwnedProductSummaries() throws ShopException, ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getOwnedProductSummaries failed: out of sequence response");
        }
        ProductSummaryList success = null;
        boolean received = false;
        ShopException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new ProductSummaryList();
                success.read(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ShopException();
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
        if (received) {
            return success;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getOwnedProductSummaries failed: unknown result");
    }

    public final void sendGetPurchasedProducts(String shopId, int start, int limit, Locale2 locale) throws TException {
        oprot_.writeMessageBegin(new TMessage("getPurchasedProducts", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getPurchasedProducts_args"));
        if (shopId != null) {
            oprot_.writeFieldBegin(new TField("shopId", TType.STRING, (short) 1));
            oprot_.writeString(shopId);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldBegin(new TField("start", TType.I32, (short) 2));
        oprot_.writeI32(start);
        oprot_.writeFieldEnd();
        oprot_.writeFieldBegin(new TField("limit", TType.I32, (short) 3));
        oprot_.writeI32(limit);
        oprot_.writeFieldEnd();
        if (locale != null) {
            oprot_.writeFieldBegin(new TField("locale", TType.STRUCT, (short) 4));
            locale.write(oprot_);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final PurchaseRecordList receiveGetPurchasedProducts() throws ShopException, ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getPurchasedProducts failed: out of sequence response");
        }
        PurchaseRecordList success = null;
        boolean received = false;
        ShopException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new PurchaseRecordList();
                success.read(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ShopException();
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
        if (received) {
            return success;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getPurchasedProducts failed: unknown result");
    }

    public final void sendGetReceivedPresents(String shopId, int start, int limit, Locale2 locale) throws TException {
        oprot_.writeMessageBegin(new TMessage("getReceivedPresents", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getReceivedPresents_args"));
        if (shopId != null) {
            oprot_.writeFieldBegin(new TField("shopId", TType.STRING, (short) 1));
            oprot_.writeString(shopId);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldBegin(new TField("start", TType.I32, (short) 2));
        oprot_.writeI32(start);
        oprot_.writeFieldEnd();
        oprot_.writeFieldBegin(new TField("limit", TType.I32, (short) 3));
        oprot_.writeI32(limit);
        oprot_.writeFieldEnd();
        if (locale != null) {
            oprot_.writeFieldBegin(new TField("locale", TType.STRUCT, (short) 4));
            locale.write(oprot_);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final PurchaseRecordList receiveGetReceivedPresents() throws ShopException, ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getReceivedPresents failed: out of sequence response");
        }
        PurchaseRecordList success = null;
        boolean received = false;
        ShopException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new PurchaseRecordList();
                success.read(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ShopException();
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
        if (received) {
            return success;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getReceivedPresents failed: unknown result");
    }

    public final void sendGetSentPresents(String shopId, int start, int limit, Locale2 locale) throws TException {
        oprot_.writeMessageBegin(new TMessage("getSentPresents", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getSentPresents_args"));
        if (shopId != null) {
            oprot_.writeFieldBegin(new TField("shopId", TType.STRING, (short) 1));
            oprot_.writeString(shopId);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldBegin(new TField("start", TType.I32, (short) 2));
        oprot_.writeI32(start);
        oprot_.writeFieldEnd();
        oprot_.writeFieldBegin(new TField("limit", TType.I32, (short) 3));
        oprot_.writeI32(limit);
        oprot_.writeFieldEnd();
        if (locale != null) {
            oprot_.writeFieldBegin(new TField("locale", TType.STRUCT, (short) 4));
            locale.write(oprot_);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final PurchaseRecordList receiveGetSentPresents() throws ShopException, ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getSentPresents failed: out of sequence response");
        }
        PurchaseRecordList success = null;
        boolean received = false;
        ShopException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new PurchaseRecordList();
                success.read(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ShopException();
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
        if (received) {
            return success;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getSentPresents failed: unknown result");
    }

    public final void sendPlacePurchaseOrderForFreeProduct(PurchaseOrder purchaseOrder) throws TException {
        oprot_.writeMessageBegin(new TMessage("placePurchaseOrderForFreeProduct", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("placePurchaseOrderForFreeProduct_args"));
        if (purchaseOrder != null) {
            oprot_.writeFieldBegin(new TField("purchaseOrder", TType.STRUCT, (short) 1));
            purchaseOrder.write(oprot_);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final PurchaseOrderResponse receivePlacePurchaseOrderForFreeProduct() throws ShopException, ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "placePurchaseOrderForFreeProduct failed: out of sequence response");
        }
        PurchaseOrderResponse success = null;
        boolean received = false;
        ShopException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new PurchaseOrderResponse();
                success.read(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ShopException();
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
        if (received) {
            return success;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "placePurchaseOrderForFreeProduct failed: unknown result");
    }

    public final void sendPlacePurchaseOrderWithLineCoin(PurchaseOrder purchaseOrder) throws TException {
        oprot_.writeMessageBegin(new TMessage("placePurchaseOrderWithLineCoin", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("placePurchaseOrderWithLineCoin_args"));
        if (purchaseOrder != null) {
            oprot_.writeFieldBegin(new TField("purchaseOrder", TType.STRUCT, (short) 1));
            purchaseOrder.write(oprot_);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final PurchaseOrderResponse receivePlacePurchaseOrderWithLineCoin() throws ShopException, ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "placePurchaseOrderWithLineCoin failed: out of sequence response");
        }
        PurchaseOrderResponse success = null;
        boolean received = false;
        ShopException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new PurchaseOrderResponse();
                success.read(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ShopException();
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
        if (received) {
            return success;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "placePurchaseOrderWithLineCoin failed: unknown result");
    }

    public final void sendCanReceivePresent(String shopId, String productId, Locale2 locale, String recipientMid) throws TException {
        oprot_.writeMessageBegin(new TMessage("canReceivePresent", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("canReceivePresent_args"));
        if (shopId != null) {
            oprot_.writeFieldBegin(new TField("shopId", TType.STRING, (short) 1));
            oprot_.writeString(shopId);
            oprot_.writeFieldEnd();
        }
        if (productId != null) {
            oprot_.writeFieldBegin(new TField("productId", TType.STRING, (short) 2));
            oprot_.writeString(productId);
            oprot_.writeFieldEnd();
        }
        if (locale != null) {
            oprot_.writeFieldBegin(new TField("locale", TType.STRUCT, (short) 3));
            locale.write(oprot_);
            oprot_.writeFieldEnd();
        }
        if (recipientMid != null) {
            oprot_.writeFieldBegin(new TField("recipientMid", TType.STRING, (short) 4));
            oprot_.writeString(recipientMid);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final boolean receiveCanReceivePresent() throws ShopException, ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "canReceivePresent failed: out of sequence response");
        }
        boolean success = false;
        boolean received = false;
        ShopException e1 = null;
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
                e1 = new ShopException();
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
        if (received) {
            return success;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "canReceivePresent failed: unknown result");
    }

    public final void sendGetUpdates(String shopId, Locale2 locale) throws TException {
        oprot_.writeMessageBegin(new TMessage("getUpdates", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getUpdates_args"));
        if (shopId != null) {
            oprot_.writeFieldBegin(new TField("shopId", TType.STRING, (short) 1));
            oprot_.writeString(shopId);
            oprot_.writeFieldEnd();
        }
        if (locale != null) {
            oprot_.writeFieldBegin(new TField("locale", TType.STRUCT, (short) 2));
            locale.write(oprot_);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final ShopUpdates receiveGetUpdates() throws ShopException, ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getUpdates failed: out of sequence response");
        }
        ShopUpdates success = null;
        boolean received = false;
        ShopException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new ShopUpdates();
                success.read(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ShopException();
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
        if (received) {
            return success;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getUpdates failed: unknown result");
    }

    public final void sendGetProductValidationScheme(String shopId, String productId, long productVersion) throws TException {
        oprot_.writeMessageBegin(new TMessage("getProductValidationScheme", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("getProductValidationScheme_args"));
        if (shopId != null) {
            oprot_.writeFieldBegin(new TField("shopId", TType.STRING, (short) 1));
            oprot_.writeString(shopId);
            oprot_.writeFieldEnd();
        }
        if (productId != null) {
            oprot_.writeFieldBegin(new TField("productId", TType.STRING, (short) 2));
            oprot_.writeString(productId);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldBegin(new TField("productVersion", TType.I64, (short) 3));
        oprot_.writeI64(productVersion);
        oprot_.writeFieldEnd();
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final ProductValidationScheme receiveGetProductValidationScheme() throws ShopException, ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getProductValidationScheme failed: out of sequence response");
        }
        ProductValidationScheme success = null;
        boolean received = false;
        ShopException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new ProductValidationScheme();
                success.read(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ShopException();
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
        if (received) {
            return success;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getProductValidationScheme failed: unknown result");
    }

    public final void sendValidateProduct(String shopId, String productId, long productVersion, ProductValidationRequest validationRequest) throws TException {
        oprot_.writeMessageBegin(new TMessage("validateProduct", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("validateProduct_args"));
        if (shopId != null) {
            oprot_.writeFieldBegin(new TField("shopId", TType.STRING, (short) 1));
            oprot_.writeString(shopId);
            oprot_.writeFieldEnd();
        }
        if (productId != null) {
            oprot_.writeFieldBegin(new TField("productId", TType.STRING, (short) 2));
            oprot_.writeString(productId);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldBegin(new TField("productVersion", TType.I64, (short) 3));
        oprot_.writeI64(productVersion);
        oprot_.writeFieldEnd();
        if (validationRequest != null) {
            oprot_.writeFieldBegin(new TField("validationRequest", TType.STRUCT, (short) 4));
            validationRequest.write(oprot_);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final ProductValidationResult receiveValidateProduct() throws ShopException, ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "validateProduct failed: out of sequence response");
        }
        ProductValidationResult success = null;
        boolean received = false;
        ShopException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.STRUCT) {
                success = new ProductValidationResult();
                success.read(iprot_);
                received = true;
            } else if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ShopException();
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
        if (received) {
            return success;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "validateProduct failed: unknown result");
    }

    public final void sendNotifyProductEvent(String shopId, String productId, long productVersion, long productEvent) throws TException {
        oprot_.writeMessageBegin(new TMessage("notifyProductEvent", TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct("notifyProductEvent_args"));
        if (shopId != null) {
            oprot_.writeFieldBegin(new TField("shopId", TType.STRING, (short) 1));
            oprot_.writeString(shopId);
            oprot_.writeFieldEnd();
        }
        if (productId != null) {
            oprot_.writeFieldBegin(new TField("productId", TType.STRING, (short) 2));
            oprot_.writeString(productId);
            oprot_.writeFieldEnd();
        }
        oprot_.writeFieldBegin(new TField("productVersion", TType.I64, (short) 3));
        oprot_.writeI64(productVersion);
        oprot_.writeFieldEnd();
        oprot_.writeFieldBegin(new TField("productEvent", TType.I64, (short) 4));
        oprot_.writeI64(productEvent);
        oprot_.writeFieldEnd();
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    public final void receiveNotifyProductEvent() throws ShopException, ServiceException, TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "notifyProductEvent failed: out of sequence response");
        }
        ShopException e1 = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                e1 = new ShopException();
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
