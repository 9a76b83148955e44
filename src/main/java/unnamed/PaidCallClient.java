/*
 * Sends and receives paid-call service requests over one Thrift protocol, with one send/recv pair
 * per remote operation. Each send method increments the inherited sequence id and writes a CALL
 * message. Its argument struct holds every non-null object parameter and every primitive. It then
 * flushes the transport. The matching recv method must be the next call on the same client: it
 * reads one message, rejects an exception message or a mismatched sequence id, then decodes field
 * 0 as the result or field 1 as a ServiceException. Because every pair shares seqid_ and the same
 * protocol object, interleaving two calls or using one client from several threads breaks that
 * sequence check.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;

/**
 * 有料通話サービスのクライアントです。
 */
public final class PaidCallClient extends TServiceClient {
  /**
   * The one protocol is passed as both input and output, so iprot_ and oprot_ are the same object
   * and requests and replies share one transport.
   */
  public PaidCallClient(org.apache.thrift.protocol.TProtocol prot) {
    super(prot, prot);
  }

  
  /**
   * 種類、国別のレートを取得します。<br>
   * 
   * @param countryCode                国識別コード
   * @param language                   言語コード
   */
  public final void sendSearchPaidCallUserRate(String countryCode, String language) throws TException
  {
    // Message type 1 is a Thrift CALL. The pre-increment stores the new id in seqid_, and
    // recvSearchPaidCallUserRate later compares the reply against it, so this must run before that
    // recv. If the int overflows it wraps on both sides alike, so the comparison still matches.
    oprot_.writeMessageBegin(new org.apache.thrift.protocol.TMessage("searchPaidCallUserRate", (byte)1, ++seqid_));
    org.apache.thrift.protocol.TStruct argsDesc = new org.apache.thrift.protocol.TStruct("searchPaidCallUserRate_args");
    // Type 11 is a Thrift string. Fields are matched on the wire by id, so ids 2 and 3 must stay
    // in step with the server's argument struct even if the names change.
    org.apache.thrift.protocol.TField countryCodeField = new org.apache.thrift.protocol.TField("countryCode", (byte)11, (short)2);
    org.apache.thrift.protocol.TField languageField = new org.apache.thrift.protocol.TField("language", (byte)11, (short)3);
    oprot_.writeStructBegin(argsDesc);
    // A null argument is left out of the struct entirely rather than written as an empty string,
    // so the receiver sees that field as unset.
    if (countryCode != null) {
      oprot_.writeFieldBegin(countryCodeField);
      oprot_.writeString(countryCode);
    }
    if (language != null) {
      oprot_.writeFieldBegin(languageField);
      oprot_.writeString(language);
    }
    // The stop marker ends the field list. Without it the reader would go on parsing the message
    // end as more fields.
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.writeMessageEnd();
    // With a buffering transport the request may sit in memory until this flush, and the following
    // recv would then block waiting for a reply to a request never sent.
    oprot_.getTransport().flush();
  }

  /** searchPaidCallUserRate の応答を読み取ります。 */
  public final List recvSearchPaidCallUserRate()
  {
    // Reads the reply to the most recent send. It is valid only directly after
    // sendSearchPaidCallUserRate, with no other send between, because seqid_ then still holds that
    // request's id.
    try {
      ServiceException e = null;
      org.apache.thrift.protocol.TMessage msg = iprot_.readMessageBegin();
      // A reply whose type is 3 is read whole as a TApplicationException and never reaches the field
      // loop.
      if (msg.type == 3) {
        throw TApplicationException.read(iprot_);
      }
      // A different id means the reply belongs to another request. It is rejected as application
      // error 4 (bad sequence id) before any of its body is read, so the body stays unread on the
      // stream.
      if (msg.seqid != seqid_) {
        throw new TApplicationException(4, "searchPaidCallUserRate failed: out of sequence response");
      }
      iprot_.readStructBegin();
      // Stays null until field 0 arrives. An empty list on the wire still yields a non-null empty
      // ArrayList, so a zero-length result is returned normally and not reported as an unknown
      // result.
      List success = null;
      while (true) {
        org.apache.thrift.protocol.TField field = iprot_.readFieldBegin();
        // Type 0 is the stop marker, so the loop ends once every field of the reply struct has
        // been consumed.
        if (field.type == 0) {
          break;
        }
        // フィールド0は戻り値、フィールド1は例外
        switch (field.id) {
          case 0:
            // Field 0 is decoded only when it is typed as a list (15). Any other type is skipped
            // whole so the reader stays aligned on field boundaries.
            if (field.type == 15) {
              org.apache.thrift.protocol.TList list = iprot_.readListBegin();
              // The list is sized from the wire count. For example, a count of 3 reads exactly
              // three PaidCallUserRate structs in wire order, each consuming its own bytes before
              // the next begins.
              success = new ArrayList<>(list.size);
              for (int i = 0; i < list.size; i++) {
                PaidCallUserRate rate = new PaidCallUserRate();
                rate.read(iprot_);
                success.add(rate);
              }
              continue;
            }
            // Skipping consumes the entire value of the given type, leaving the reader at the next
            // field header.
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, field.type);
            continue;
          case 1:
            // Type 12 is a struct. A ServiceException is built only from a struct-typed field 1,
            // and its contents are read by its own read method.
            if (field.type == 12) {
              e = new ServiceException();
              e.read(iprot_);
              continue;
            }
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, field.type);
            continue;
          // Unknown field ids are skipped rather than rejected, so a reply carrying extra fields
          // still decodes.
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, field.type);
            continue;
        }
      }
      iprot_.readStructEnd();
      // A result wins over an exception. If a reply held both field 0 and field 1, the list is
      // returned and the ServiceException is dropped.
      if (success != null)
      {
        return success;
      }
      if (e != null)
      {
        throw e;
      }
      // A reply with neither field, only a stop marker, is reported as application error 5
      // (missing result).
      throw new TApplicationException(5, "searchPaidCallUserRate failed: unknown result");
    } catch (Throwable thrown) {
      // Every failure leaves through here unwrapped, including the ServiceException and
      // TApplicationException thrown above, even though the method declares no checked exceptions.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * 発信先番号から有料通話の情報を検索します。<br>
   * 
   * @param dialedNumber               発信先番号
   * @param language                   言語コード
   * @param referer                    リファラ
   */
  public final void sendLookupPaidCall(String dialedNumber, String language, String referer) throws TException
  {
    // Uses the same framing as the rate request. recvLookupPaidCall must see the id written here
    // echoed back.
    oprot_.writeMessageBegin(new org.apache.thrift.protocol.TMessage("lookupPaidCall", (byte)1, ++seqid_));
    org.apache.thrift.protocol.TStruct argsDesc = new org.apache.thrift.protocol.TStruct("lookupPaidCall_args");
    org.apache.thrift.protocol.TField dialedNumberField = new org.apache.thrift.protocol.TField("dialedNumber", (byte)11, (short)2);
    org.apache.thrift.protocol.TField languageField = new org.apache.thrift.protocol.TField("language", (byte)11, (short)3);
    // The three optional strings use ids 2 to 4. For example, a null referer sends only ids 2 and
    // 3 before the stop marker.
    org.apache.thrift.protocol.TField refererField = new org.apache.thrift.protocol.TField("referer", (byte)11, (short)4);
    oprot_.writeStructBegin(argsDesc);
    if (dialedNumber != null) {
      oprot_.writeFieldBegin(dialedNumberField);
      oprot_.writeString(dialedNumber);
    }
    if (language != null) {
      oprot_.writeFieldBegin(languageField);
      oprot_.writeString(language);
    }
    if (referer != null) {
      oprot_.writeFieldBegin(refererField);
      oprot_.writeString(referer);
    }
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.writeMessageEnd();
    oprot_.getTransport().flush();
  }

  /** lookupPaidCall の応答を読み取ります。 */
  public final PaidCallResponse recvLookupPaidCall()
  {
    // Decodes the lookup reply. Unlike the rate and balance replies, field 0 here is a single
    // PaidCallResponse struct (type 12), not a list.
    try {
      ServiceException e = null;
      org.apache.thrift.protocol.TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw TApplicationException.read(iprot_);
      }
      if (msg.seqid != seqid_) {
        throw new TApplicationException(4, "lookupPaidCall failed: out of sequence response");
      }
      iprot_.readStructBegin();
      PaidCallResponse success = null;
      while (true) {
        org.apache.thrift.protocol.TField field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
          case 0:
            // A second field 0 in the same reply would replace the first result with a freshly
            // read object, so the last one wins.
            if (field.type == 12) {
              success = new PaidCallResponse();
              success.read(iprot_);
              continue;
            }
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, field.type);
            continue;
          case 1:
            if (field.type == 12) {
              e = new ServiceException();
              e.read(iprot_);
              continue;
            }
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, field.type);
            continue;
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, field.type);
            continue;
        }
      }
      iprot_.readStructEnd();
      if (success != null)
      {
        return success;
      }
      if (e != null)
      {
        throw e;
      }
      // Only reached when the stop marker came before any usable field 0 or field 1.
      throw new TApplicationException(5, "lookupPaidCall failed: unknown result");
    } catch (Throwable thrown) {
      // Callers must catch ServiceException or TApplicationException by type themselves, because
      // the compiler does not force them to handle either here.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * 有料通話の経路を取得します。<br>
   * 
   * @param paidCallType               通話種別
   * @param dialedNumber               発信先番号
   * @param language                   言語コード
   * @param networkCode                ネットワークコード
   * @param disableCallerId            発信者番号を通知しない場合はtrue
   * @param referer                    リファラ
   */
  public final void sendAcquirePaidCallRoute(CallType2 paidCallType, String dialedNumber, String language, String networkCode, boolean disableCallerId, String referer) throws TException
  {
    // Builds the route request. Every send method creates a new message and argument struct per
    // call, so nothing from a previous request carries over.
    oprot_.writeMessageBegin(new org.apache.thrift.protocol.TMessage("acquirePaidCallRoute", (byte)1, ++seqid_));
    org.apache.thrift.protocol.TStruct argsDesc = new org.apache.thrift.protocol.TStruct("acquirePaidCallRoute_args");
    // Type 8 is a 32-bit integer. The enum is sent as its getValue() number, so the receiver
    // depends on those numbers, not on the constant names.
    org.apache.thrift.protocol.TField paidCallTypeField = new org.apache.thrift.protocol.TField("paidCallType", (byte)8, (short)2);
    org.apache.thrift.protocol.TField dialedNumberField = new org.apache.thrift.protocol.TField("dialedNumber", (byte)11, (short)3);
    org.apache.thrift.protocol.TField languageField = new org.apache.thrift.protocol.TField("language", (byte)11, (short)4);
    org.apache.thrift.protocol.TField networkCodeField = new org.apache.thrift.protocol.TField("networkCode", (byte)11, (short)5);
    // Type 2 is a boolean.
    org.apache.thrift.protocol.TField disableCallerIdField = new org.apache.thrift.protocol.TField("disableCallerId", (byte)2, (short)6);
    org.apache.thrift.protocol.TField refererField = new org.apache.thrift.protocol.TField("referer", (byte)11, (short)7);
    oprot_.writeStructBegin(argsDesc);
    // A null call type omits field 2, so the request then begins at the dialed-number field.
    if (paidCallType != null) {
      oprot_.writeFieldBegin(paidCallTypeField);
      oprot_.writeI32(paidCallType.getValue());
    }
    if (dialedNumber != null) {
      oprot_.writeFieldBegin(dialedNumberField);
      oprot_.writeString(dialedNumber);
    }
    if (language != null) {
      oprot_.writeFieldBegin(languageField);
      oprot_.writeString(language);
    }
    if (networkCode != null) {
      oprot_.writeFieldBegin(networkCodeField);
      oprot_.writeString(networkCode);
    }
    // disableCallerId is a primitive, so unlike the other arguments it is always written. A value
    // of false is sent explicitly and is never left unset.
    oprot_.writeFieldBegin(disableCallerIdField);
    oprot_.writeBool(disableCallerId);
    if (referer != null) {
      oprot_.writeFieldBegin(refererField);
      oprot_.writeString(referer);
    }
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.writeMessageEnd();
    oprot_.getTransport().flush();
  }

  /** acquirePaidCallRoute の応答を読み取ります。 */
  public final PaidCallResponse recvAcquirePaidCallRoute()
  {
    // This reply has the same shape as lookupPaidCall: one PaidCallResponse in field 0, or a
    // ServiceException in field 1.
    try {
      ServiceException e = null;
      org.apache.thrift.protocol.TMessage msg = iprot_.readMessageBegin();
      // As in every recv here, an exception-typed message is read as a TApplicationException
      // before the sequence check, so a server-side failure is reported even when its id does not
      // match.
      if (msg.type == 3) {
        throw TApplicationException.read(iprot_);
      }
      if (msg.seqid != seqid_) {
        throw new TApplicationException(4, "acquirePaidCallRoute failed: out of sequence response");
      }
      iprot_.readStructBegin();
      PaidCallResponse success = null;
      while (true) {
        org.apache.thrift.protocol.TField field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
          case 0:
            if (field.type == 12) {
              success = new PaidCallResponse();
              success.read(iprot_);
              continue;
            }
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, field.type);
            continue;
          case 1:
            if (field.type == 12) {
              e = new ServiceException();
              e.read(iprot_);
              continue;
            }
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, field.type);
            continue;
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, field.type);
            continue;
        }
      }
      iprot_.readStructEnd();
      if (success != null)
      {
        return success;
      }
      if (e != null)
      {
        // The server's ServiceException surfaces only when no route result arrived in the same
        // reply.
        throw e;
      }
      throw new TApplicationException(5, "acquirePaidCallRoute failed: unknown result");
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * 残高一覧の取得を行います。<br>
   * 
   * @param language                   言語コード
   */
  public final void sendGetPaidCallBalanceList(String language) throws TException
  {
    // The only argument is language at id 2. With language null the argument struct holds just the
    // stop marker.
    oprot_.writeMessageBegin(new org.apache.thrift.protocol.TMessage("getPaidCallBalanceList", (byte)1, ++seqid_));
    org.apache.thrift.protocol.TStruct argsDesc = new org.apache.thrift.protocol.TStruct("getPaidCallBalanceList_args");
    org.apache.thrift.protocol.TField languageField = new org.apache.thrift.protocol.TField("language", (byte)11, (short)2);
    oprot_.writeStructBegin(argsDesc);
    if (language != null) {
      oprot_.writeFieldBegin(languageField);
      oprot_.writeString(language);
    }
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.writeMessageEnd();
    oprot_.getTransport().flush();
  }

  /** getPaidCallBalanceList の応答を読み取ります。 */
  public final List recvGetPaidCallBalanceList()
  {
    // Must directly follow sendGetPaidCallBalanceList, for the same sequence-id reason as the
    // other recv methods.
    try {
      ServiceException e = null;
      org.apache.thrift.protocol.TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw TApplicationException.read(iprot_);
      }
      if (msg.seqid != seqid_) {
        throw new TApplicationException(4, "getPaidCallBalanceList failed: out of sequence response");
      }
      iprot_.readStructBegin();
      List success = null;
      while (true) {
        org.apache.thrift.protocol.TField field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
          case 0:
            if (field.type == 15) {
              org.apache.thrift.protocol.TList list = iprot_.readListBegin();
              // Each element is decoded as a PaidCallBalance. The List is returned as a raw type,
              // so callers must cast each element themselves.
              success = new ArrayList<>(list.size);
              for (int i = 0; i < list.size; i++) {
                PaidCallBalance balance = new PaidCallBalance();
                balance.read(iprot_);
                success.add(balance);
              }
              continue;
            }
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, field.type);
            continue;
          case 1:
            if (field.type == 12) {
              e = new ServiceException();
              e.read(iprot_);
              continue;
            }
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, field.type);
            continue;
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, field.type);
            continue;
        }
      }
      iprot_.readStructEnd();
      if (success != null)
      {
        return success;
      }
      if (e != null)
      {
        throw e;
      }
      // An empty balance list is not this case: it arrives as field 0 with a count of 0 and is
      // returned as an empty list.
      throw new TApplicationException(5, "getPaidCallBalanceList failed: unknown result");
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * 履歴一覧の取得を行います。取得数は20件です。<br>
   * 
   * @param start                      開始位置
   * @param language                   言語コード
   */
  public final void sendGetPaidCallHistory(long start, String language) throws TException
  {
    // Requests one slice of call history, starting at the caller's position.
    oprot_.writeMessageBegin(new org.apache.thrift.protocol.TMessage("getPaidCallHistory", (byte)1, ++seqid_));
    org.apache.thrift.protocol.TStruct argsDesc = new org.apache.thrift.protocol.TStruct("getPaidCallHistory_args");
    // Type 10 is a 64-bit integer, matching the long start.
    org.apache.thrift.protocol.TField startField = new org.apache.thrift.protocol.TField("start", (byte)10, (short)2);
    // The size field has no matching parameter. It is always filled from the constant below.
    org.apache.thrift.protocol.TField sizeField = new org.apache.thrift.protocol.TField("size", (byte)8, (short)3);
    org.apache.thrift.protocol.TField languageField = new org.apache.thrift.protocol.TField("language", (byte)11, (short)4);
    oprot_.writeStructBegin(argsDesc);
    // start is a primitive long and is always written, including a value of 0.
    oprot_.writeFieldBegin(startField);
    oprot_.writeI64(start);
    oprot_.writeFieldBegin(sizeField);
    // Every call asks for 20 entries. For example, with start 0 the server is told start 0 and
    // size 20. Callers cannot change the count through this method.
    oprot_.writeI32(20);
    if (language != null) {
      oprot_.writeFieldBegin(languageField);
      oprot_.writeString(language);
    }
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.writeMessageEnd();
    oprot_.getTransport().flush();
  }

  /** getPaidCallHistory の応答を読み取ります。 */
  public final ChatRoomInfo2 recvGetPaidCallHistory()
  {
    // The history arrives as a single ChatRoomInfo2 struct in field 0, not as a list of entries.
    try {
      ServiceException e = null;
      org.apache.thrift.protocol.TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw TApplicationException.read(iprot_);
      }
      if (msg.seqid != seqid_) {
        throw new TApplicationException(4, "getPaidCallHistory failed: out of sequence response");
      }
      iprot_.readStructBegin();
      ChatRoomInfo2 success = null;
      while (true) {
        org.apache.thrift.protocol.TField field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
          case 0:
            // Only a struct-typed field 0 becomes the result. A field 0 of any other type is
            // skipped, which leads to the missing-result error if nothing else arrives.
            if (field.type == 12) {
              success = new ChatRoomInfo2();
              success.read(iprot_);
              continue;
            }
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, field.type);
            continue;
          case 1:
            if (field.type == 12) {
              e = new ServiceException();
              e.read(iprot_);
              continue;
            }
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, field.type);
            continue;
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, field.type);
            continue;
        }
      }
      iprot_.readStructEnd();
      if (success != null)
      {
        return success;
      }
      if (e != null)
      {
        throw e;
      }
      // With no history struct and no ServiceException in the reply, the call fails as application
      // error 5.
      throw new TApplicationException(5, "getPaidCallHistory failed: unknown result");
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * 通話クレジットの商品一覧を取得します。<br>
   * 
   * @param appStoreCode               app store code
   * @param pgCode                     PGコード
   * @param country                    国コード
   * @param language                   言語コード
   */
  public final void sendGetCallCreditProducts(AppStoreCode appStoreCode, PgCode pgCode, String country, String language) throws TException
  {
    // Product listing request. Its two enum arguments and two string arguments are each optional
    // on the wire.
    oprot_.writeMessageBegin(new org.apache.thrift.protocol.TMessage("getCallCreditProducts", (byte)1, ++seqid_));
    org.apache.thrift.protocol.TStruct argsDesc = new org.apache.thrift.protocol.TStruct("getCallCreditProducts_args");
    // Both enums go out as their int values at ids 2 and 3, and a null enum omits its field. For
    // example, passing only pgCode sends field 3 without field 2.
    org.apache.thrift.protocol.TField appStoreCodeField = new org.apache.thrift.protocol.TField("appStoreCode", (byte)8, (short)2);
    org.apache.thrift.protocol.TField pgCodeField = new org.apache.thrift.protocol.TField("pgCode", (byte)8, (short)3);
    org.apache.thrift.protocol.TField countryField = new org.apache.thrift.protocol.TField("country", (byte)11, (short)4);
    org.apache.thrift.protocol.TField languageField = new org.apache.thrift.protocol.TField("language", (byte)11, (short)5);
    oprot_.writeStructBegin(argsDesc);
    if (appStoreCode != null) {
      oprot_.writeFieldBegin(appStoreCodeField);
      oprot_.writeI32(appStoreCode.getValue());
    }
    if (pgCode != null) {
      oprot_.writeFieldBegin(pgCodeField);
      oprot_.writeI32(pgCode.getValue());
    }
    if (country != null) {
      oprot_.writeFieldBegin(countryField);
      oprot_.writeString(country);
    }
    if (language != null) {
      oprot_.writeFieldBegin(languageField);
      oprot_.writeString(language);
    }
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.writeMessageEnd();
    oprot_.getTransport().flush();
  }

  /** getCallCreditProducts の応答を読み取ります。 */
  public final List recvGetCallCreditProducts()
  {
    // Must directly follow sendGetCallCreditProducts. The reply holds a list of products in field
    // 0.
    try {
      ServiceException e = null;
      org.apache.thrift.protocol.TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw TApplicationException.read(iprot_);
      }
      if (msg.seqid != seqid_) {
        throw new TApplicationException(4, "getCallCreditProducts failed: out of sequence response");
      }
      iprot_.readStructBegin();
      List success = null;
      while (true) {
        org.apache.thrift.protocol.TField field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
          case 0:
            if (field.type == 15) {
              org.apache.thrift.protocol.TList list = iprot_.readListBegin();
              // The wire count drives the loop, and each element is decoded as a CallCreditProduct
              // into the presized list.
              success = new ArrayList<>(list.size);
              for (int i = 0; i < list.size; i++) {
                CallCreditProduct product = new CallCreditProduct();
                product.read(iprot_);
                success.add(product);
              }
              continue;
            }
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, field.type);
            continue;
          case 1:
            if (field.type == 12) {
              e = new ServiceException();
              e.read(iprot_);
              continue;
            }
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, field.type);
            continue;
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, field.type);
            continue;
        }
      }
      iprot_.readStructEnd();
      // A non-null list is returned even if a ServiceException was also decoded.
      if (success != null)
      {
        return success;
      }
      if (e != null)
      {
        throw e;
      }
      throw new TApplicationException(5, "getCallCreditProducts failed: unknown result");
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * 通話クレジットの購入を予約します。<br>
   * 
   * @param request                    購入リクエスト
   */
  public final void sendReserveCallCreditPurchase(ChargeRequest request) throws TException
  {
    // Purchase reservation. Its single argument is a whole request struct, not separate scalar
    // fields.
    oprot_.writeMessageBegin(new org.apache.thrift.protocol.TMessage("reserveCallCreditPurchase", (byte)1, ++seqid_));
    org.apache.thrift.protocol.TStruct argsDesc = new org.apache.thrift.protocol.TStruct("reserveCallCreditPurchase_args");
    // Type 12 marks a nested struct.
    org.apache.thrift.protocol.TField requestField = new org.apache.thrift.protocol.TField("request", (byte)12, (short)2);
    oprot_.writeStructBegin(argsDesc);
    // A null request omits field 2, leaving an argument struct that holds only the stop marker.
    if (request != null) {
      oprot_.writeFieldBegin(requestField);
      // The nested request serializes itself onto the same output protocol, between its field
      // header and the outer stop marker.
      request.write(oprot_);
    }
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.writeMessageEnd();
    oprot_.getTransport().flush();
  }

  /** reserveCallCreditPurchase の応答を読み取ります。 */
  public final ChargeResponse recvReserveCallCreditPurchase()
  {
    // Reads the reservation reply. Field 0 is a ChargeResponse struct.
    try {
      ServiceException e = null;
      org.apache.thrift.protocol.TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw TApplicationException.read(iprot_);
      }
      if (msg.seqid != seqid_) {
        throw new TApplicationException(4, "reserveCallCreditPurchase failed: out of sequence response");
      }
      iprot_.readStructBegin();
      ChargeResponse success = null;
      while (true) {
        org.apache.thrift.protocol.TField field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
          case 0:
            if (field.type == 12) {
              // The ChargeResponse reads its own fields from the shared input protocol and leaves
              // the reader at the next outer field header.
              success = new ChargeResponse();
              success.read(iprot_);
              continue;
            }
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, field.type);
            continue;
          case 1:
            if (field.type == 12) {
              e = new ServiceException();
              e.read(iprot_);
              continue;
            }
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, field.type);
            continue;
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, field.type);
            continue;
        }
      }
      iprot_.readStructEnd();
      if (success != null)
      {
        return success;
      }
      if (e != null)
      {
        throw e;
      }
      // Only reached when neither a ChargeResponse nor a ServiceException was present.
      throw new TApplicationException(5, "reserveCallCreditPurchase failed: unknown result");
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * 通話クレジットの購入履歴を取得します。<br>
   * 
   * @param request                    購入履歴の取得条件
   */
  public final void sendGetCallCreditPurchaseHistory(CoinHistoryCondition request) throws TException
  {
    // Purchase-history request. As with the reservation, the whole condition object is passed as
    // one nested struct.
    oprot_.writeMessageBegin(new org.apache.thrift.protocol.TMessage("getCallCreditPurchaseHistory", (byte)1, ++seqid_));
    org.apache.thrift.protocol.TStruct argsDesc = new org.apache.thrift.protocol.TStruct("getCallCreditPurchaseHistory_args");
    org.apache.thrift.protocol.TField requestField = new org.apache.thrift.protocol.TField("request", (byte)12, (short)2);
    oprot_.writeStructBegin(argsDesc);
    // A null condition omits field 2 entirely rather than sending an empty struct.
    if (request != null) {
      oprot_.writeFieldBegin(requestField);
      request.write(oprot_);
    }
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.writeMessageEnd();
    oprot_.getTransport().flush();
  }

  /** getCallCreditPurchaseHistory の応答を読み取ります。 */
  public final CoinHistoryResult recvGetCallCreditPurchaseHistory()
  {
    // Must directly follow sendGetCallCreditPurchaseHistory. The result is a single
    // CoinHistoryResult struct.
    try {
      ServiceException e = null;
      org.apache.thrift.protocol.TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw TApplicationException.read(iprot_);
      }
      if (msg.seqid != seqid_) {
        throw new TApplicationException(4, "getCallCreditPurchaseHistory failed: out of sequence response");
      }
      iprot_.readStructBegin();
      CoinHistoryResult success = null;
      while (true) {
        org.apache.thrift.protocol.TField field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
          case 0:
            if (field.type == 12) {
              // A struct-typed field 0 is read into a new CoinHistoryResult. A later field 0 would
              // replace it.
              success = new CoinHistoryResult();
              success.read(iprot_);
              continue;
            }
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, field.type);
            continue;
          case 1:
            if (field.type == 12) {
              e = new ServiceException();
              e.read(iprot_);
              continue;
            }
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, field.type);
            continue;
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, field.type);
            continue;
        }
      }
      iprot_.readStructEnd();
      if (success != null)
      {
        return success;
      }
      if (e != null)
      {
        throw e;
      }
      // A reply without either field is reported as application error 5.
      throw new TApplicationException(5, "getCallCreditPurchaseHistory failed: unknown result");
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * シリアル番号でバウチャーを引き換えます。<br>
   * 
   * @param serial                     シリアル
   * @param language                   言語コード
   */
  public final void sendRedeemPaidCallVoucher(String serial, String language) throws TException
  {
    // Voucher redemption request, carrying the serial and language as optional strings.
    oprot_.writeMessageBegin(new org.apache.thrift.protocol.TMessage("redeemPaidCallVoucher", (byte)1, ++seqid_));
    org.apache.thrift.protocol.TStruct argsDesc = new org.apache.thrift.protocol.TStruct("redeemPaidCallVoucher_args");
    org.apache.thrift.protocol.TField serialField = new org.apache.thrift.protocol.TField("serial", (byte)11, (short)2);
    org.apache.thrift.protocol.TField languageField = new org.apache.thrift.protocol.TField("language", (byte)11, (short)3);
    oprot_.writeStructBegin(argsDesc);
    // A null serial is simply left out of the struct. This method does not check for its absence.
    if (serial != null) {
      oprot_.writeFieldBegin(serialField);
      oprot_.writeString(serial);
    }
    if (language != null) {
      oprot_.writeFieldBegin(languageField);
      oprot_.writeString(language);
    }
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.writeMessageEnd();
    oprot_.getTransport().flush();
  }

  /** redeemPaidCallVoucher の応答を読み取ります。 */
  public final VoucherRedemption recvRedeemPaidCallVoucher()
  {
    // Reads the redemption outcome as a VoucherRedemption struct in field 0.
    try {
      ServiceException e = null;
      org.apache.thrift.protocol.TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw TApplicationException.read(iprot_);
      }
      if (msg.seqid != seqid_) {
        throw new TApplicationException(4, "redeemPaidCallVoucher failed: out of sequence response");
      }
      iprot_.readStructBegin();
      VoucherRedemption success = null;
      while (true) {
        org.apache.thrift.protocol.TField field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
          case 0:
            if (field.type == 12) {
              // The VoucherRedemption reads its own fields from the shared input protocol.
              success = new VoucherRedemption();
              success.read(iprot_);
              continue;
            }
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, field.type);
            continue;
          case 1:
            if (field.type == 12) {
              e = new ServiceException();
              e.read(iprot_);
              continue;
            }
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, field.type);
            continue;
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, field.type);
            continue;
        }
      }
      iprot_.readStructEnd();
      if (success != null)
      {
        return success;
      }
      if (e != null)
      {
        // A server-reported ServiceException is rethrown as received, only when no redemption
        // result came back.
        throw e;
      }
      throw new TApplicationException(5, "redeemPaidCallVoucher failed: unknown result");
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * 有料通話のメタデータを取得します。<br>
   * 
   * @param language                   言語コード
   */
  public final void sendGetPaidCallMetadata(String language) throws TException
  {
    // Metadata request, whose only argument is the optional language.
    oprot_.writeMessageBegin(new org.apache.thrift.protocol.TMessage("getPaidCallMetadata", (byte)1, ++seqid_));
    org.apache.thrift.protocol.TStruct argsDesc = new org.apache.thrift.protocol.TStruct("getPaidCallMetadata_args");
    // The language is at id 2 here, as in the balance-list request.
    org.apache.thrift.protocol.TField languageField = new org.apache.thrift.protocol.TField("language", (byte)11, (short)2);
    oprot_.writeStructBegin(argsDesc);
    if (language != null) {
      oprot_.writeFieldBegin(languageField);
      oprot_.writeString(language);
    }
    oprot_.writeFieldStop();
    oprot_.writeStructEnd();
    oprot_.writeMessageEnd();
    oprot_.getTransport().flush();
  }

  /** getPaidCallMetadata の応答を読み取ります。 */
  public final PaidCallMetadata recvGetPaidCallMetadata()
  {
    // Must directly follow sendGetPaidCallMetadata. Field 0 holds a PaidCallMetadata struct.
    try {
      ServiceException e = null;
      org.apache.thrift.protocol.TMessage msg = iprot_.readMessageBegin();
      if (msg.type == 3) {
        throw TApplicationException.read(iprot_);
      }
      if (msg.seqid != seqid_) {
        throw new TApplicationException(4, "getPaidCallMetadata failed: out of sequence response");
      }
      iprot_.readStructBegin();
      PaidCallMetadata success = null;
      while (true) {
        org.apache.thrift.protocol.TField field = iprot_.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
          case 0:
            if (field.type == 12) {
              // Only a struct-typed field 0 is decoded as metadata. Other types are skipped.
              success = new PaidCallMetadata();
              success.read(iprot_);
              continue;
            }
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, field.type);
            continue;
          case 1:
            if (field.type == 12) {
              e = new ServiceException();
              e.read(iprot_);
              continue;
            }
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, field.type);
            continue;
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot_, field.type);
            continue;
        }
      }
      iprot_.readStructEnd();
      if (success != null)
      {
        return success;
      }
      if (e != null)
      {
        throw e;
      }
      // As in every other recv here, an empty reply struct becomes application error 5.
      throw new TApplicationException(5, "getPaidCallMetadata failed: unknown result");
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /** 検査例外を宣言せずにそのまま送出します。 */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased and unchecked, so it never fails at run time. At each call site T is
    // inferred as RuntimeException, which lets checked exceptions pass without a throws clause.
    // The declared RuntimeException return is never produced. It only lets callers write throw
    // sneakyThrow(...), so the compiler sees the catch block as always ending in a throw.
    throw (T) thrown;
  }

}
