/*
 * Makes Apache Thrift remote calls to a buddy service. Each call is split into a send method and a
 * recv method. The send method writes a CALL message holding an argument struct and flushes it.
 * The recv method reads the reply, where field 0 holds the result, field 1 holds a
 * ServiceException, and any other field is skipped. Both halves share the inherited protocols and
 * the seqid_ counter: each send increments it and the next recv rejects a reply carrying any other
 * seqid, so every send must be followed by its own recv before the next send.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;

/**
 * Declares no fields of its own, so all state lives in the inherited protocols and sequence
 * counter, and the send/recv pairing is the only ordering rule callers must follow.
 */
public final class BuddyServiceClient extends TServiceClient
{
  public BuddyServiceClient( TProtocol protocol )
  {
    // The same protocol serves as input and output, so requests and replies share one transport;
    // this class does nothing to keep calls from several threads on one instance apart.
    super( protocol, protocol );
  }

  public final void sendGetNewlyReleasedBuddyIds( String country ) throws TException
  {
    // Message type 1 is Thrift's CALL. The pre-increment stores the new sequence number in seqid_
    // before writing it, so the recv that follows compares against exactly the value sent here.
    oprot_.writeMessageBegin( new TMessage( "getNewlyReleasedBuddyIds", (byte) 1, ++this.seqid_ ) );
    TStruct __args = new TStruct( "getNewlyReleasedBuddyIds_args" );
    // Type 11 is Thrift's STRING. The server matches arguments by field id, not by name, so id 3
    // must agree with the server's definition of this argument.
    TField __country_field = new TField( "country", (byte) 11, (short) 3 );
    this.oprot_.writeStructBegin(__args);
    // A null country leaves the field out of the struct entirely, so the server sees it as unset
    // instead of receiving an empty string.
    if( country != null )
    {
      this.oprot_.writeFieldBegin( __country_field );
      this.oprot_.writeString( country );
    }
    // The stop marker ends the argument struct; every reader of a Thrift struct loops until it
    // meets this marker.
    this.oprot_.writeFieldStop();
    this.oprot_.writeStructEnd();
    this.oprot_.writeMessageEnd();
    // Without the flush, a buffered or framed transport can hold the request back, and the
    // following recv would then wait for a reply to a request the server never got.
    this.oprot_.getTransport().flush();
  }

  /**
   * Reads the reply to sendGetNewlyReleasedBuddyIds and returns a map from string keys to Long
   * values, built from reply field 0.
   */
  public final Map recvGetNewlyReleasedBuddyIds()
  {
    try
    {
      TMessage msg = this.iprot_.readMessageBegin();
      // Type 3 is Thrift's EXCEPTION: the server reports a call-level failure by sending a
      // TApplicationException in place of a result struct, and it is read from the stream and
      // thrown.
      if( msg.type == 3 )
      {
        TApplicationException exception = TApplicationException.read( this.iprot_ );
        throw exception;
      }
      // A mismatch occurs if, for example, send runs twice before one recv: seqid_ is then 2 while
      // the pending reply carries 1. This raises BAD_SEQUENCE_ID (code 4) and does not return the
      // wrong result.
      if( msg.seqid != this.seqid_ )
      {
        throw new TApplicationException( 4, "getNewlyReleasedBuddyIds failed: out of sequence response" );
      }
      this.iprot_.readStructBegin();
      Map __result = null;
      ServiceException e = null;
      // Reads fields until the STOP marker (type 0). Field order on the wire does not matter, and
      // a repeated field id simply overwrites what an earlier copy set.
      while( true )
      {
        TField __field = this.iprot_.readFieldBegin();
        if( __field.type == 0 )
        {
          break;
        }
        switch( __field.id )
        {
        case 0:
          // Type 13 is Thrift's MAP. A field 0 of any other type is skipped, which leaves __result
          // null and leads to the unknown-result error below.
          if( __field.type == 13 )
          {
            TMap mapHeader = this.iprot_.readMapBegin();
            // Sizing the map at twice the entry count keeps it under the 0.75 load factor while
            // filling, so it never rehashes. For example, 10 entries gives capacity 20, which
            // HashMap rounds to 32 with a threshold of 24.
            __result = new HashMap( 2 * mapHeader.size );
            for( int i = 0; i < mapHeader.size; ++i )
            {
              Object key;
              Object value;
              // The key and value types recorded in mapHeader are not consulted: each entry is
              // read as a string key, then a 64-bit value boxed as Long. A duplicate key replaces
              // the earlier entry, so the map can end up smaller than mapHeader.size.
              key = this.iprot_.readString();
              value = this.iprot_.readI64();
              __result.put( key, value );
            }
            break;
          }
          TProtocolUtil.skip( this.iprot_, __field.type );
          break;
        case 1:
          // Type 12 is Thrift's STRUCT. The ServiceException instance consumes its own fields from
          // the stream, up to and including its stop marker.
          if( __field.type == 12 )
          {
            e = new ServiceException();
            e.read( this.iprot_ );
            break;
          }
          TProtocolUtil.skip( this.iprot_, __field.type );
          break;
        default:
          // Unknown field ids are skipped in full, including any nested content, so a reply
          // carrying extra fields still decodes.
          TProtocolUtil.skip( this.iprot_, __field.type );
        }
      }
      this.iprot_.readStructEnd();
      // The result takes priority: if both field 0 and field 1 arrived, the result is returned and
      // the exception is dropped.
      if( __result != null )
      {
        return __result;
      }
      if( e != null )
      {
        throw e;
      }
      // Reached when neither field was decoded, for example an empty reply struct or a field 0 of
      // the wrong type. It raises MISSING_RESULT (code 5).
      throw new TApplicationException( 5, "getNewlyReleasedBuddyIds failed: unknown result" );
    }
    catch( Throwable thrown )
    {
      // Every throwable, including the TException raised by the protocol reads, passes through
      // rethrow unchanged. This lets a method with no throws clause still surface checked
      // exceptions to its caller.
      throw rethrow( thrown );
    }
  }

  /**
   * The call takes no arguments, so the argument struct is written as nothing but its stop marker.
   */
  public final void sendGetCountriesHavingBuddy() throws TException
  {
    oprot_.writeMessageBegin( new TMessage( "getCountriesHavingBuddy", (byte) 1, ++this.seqid_ ) );
    TStruct __args = new TStruct( "getCountriesHavingBuddy_args" );
    this.oprot_.writeStructBegin(__args);
    this.oprot_.writeFieldStop();
    this.oprot_.writeStructEnd();
    this.oprot_.writeMessageEnd();
    this.oprot_.getTransport().flush();
  }

  /**
   * Returns the list of strings from reply field 0 of getCountriesHavingBuddy. Errors are handled
   * in the same order as in the other recv methods: server exception, then sequence check, then
   * result, then ServiceException.
   */
  public final List recvGetCountriesHavingBuddy()
  {
    try
    {
      TMessage msg = this.iprot_.readMessageBegin();
      if( msg.type == 3 )
      {
        TApplicationException exception = TApplicationException.read( this.iprot_ );
        throw exception;
      }
      if( msg.seqid != this.seqid_ )
      {
        throw new TApplicationException( 4, "getCountriesHavingBuddy failed: out of sequence response" );
      }
      this.iprot_.readStructBegin();
      List __result = null;
      ServiceException e = null;
      while( true )
      {
        TField __field = this.iprot_.readFieldBegin();
        if( __field.type == 0 )
        {
          break;
        }
        switch( __field.id )
        {
        case 0:
          // Type 15 is Thrift's LIST. The ArrayList is presized to the declared element count, so
          // adding the elements never triggers a resize.
          if( __field.type == 15 )
          {
            TList listHeader = this.iprot_.readListBegin();
            __result = new ArrayList( listHeader.size );
            for( int i = 0; i < listHeader.size; ++i )
            {
              Object element;
              // Each element is read as a string; the element type stored in listHeader is not
              // checked.
              element = this.iprot_.readString();
              __result.add( element );
            }
            break;
          }
          TProtocolUtil.skip( this.iprot_, __field.type );
          break;
        case 1:
          if( __field.type == 12 )
          {
            e = new ServiceException();
            e.read( this.iprot_ );
            break;
          }
          TProtocolUtil.skip( this.iprot_, __field.type );
          break;
        default:
          TProtocolUtil.skip( this.iprot_, __field.type );
        }
      }
      this.iprot_.readStructEnd();
      if( __result != null )
      {
        return __result;
      }
      if( e != null )
      {
        throw e;
      }
      throw new TApplicationException( 5, "getCountriesHavingBuddy failed: unknown result" );
    }
    catch( Throwable thrown )
    {
      throw rethrow( thrown );
    }
  }

  /**
   * Sends two optional string arguments, language as field 2 and country as field 3. A null value
   * for either leaves that field out of the struct.
   */
  public final void sendGetPromotedBuddyContacts( String language, String country ) throws TException
  {
    oprot_.writeMessageBegin( new TMessage( "getPromotedBuddyContacts", (byte) 1, ++this.seqid_ ) );
    TStruct __args = new TStruct( "getPromotedBuddyContacts_args" );
    TField __language_field = new TField( "language", (byte) 11, (short) 2 );

    TField __country_field = new TField( "country", (byte) 11, (short) 3 );
    this.oprot_.writeStructBegin(__args);
    // Fields are written in ascending id order, the same order a matching server-side struct would
    // write them.
    if( language != null )
    {
      this.oprot_.writeFieldBegin( __language_field );
      this.oprot_.writeString( language );
    }
    if( country != null )
    {
      this.oprot_.writeFieldBegin( __country_field );
      this.oprot_.writeString( country );
    }
    this.oprot_.writeFieldStop();
    this.oprot_.writeStructEnd();
    this.oprot_.writeMessageEnd();
    this.oprot_.getTransport().flush();
  }

  /**
   * Returns the Contact2 list from reply field 0. An empty list is returned as an empty ArrayList,
   * not null, because __result is created as soon as the list header is read.
   */
  public final List recvGetPromotedBuddyContacts()
  {
    try
    {
      TMessage msg = this.iprot_.readMessageBegin();
      if( msg.type == 3 )
      {
        TApplicationException exception = TApplicationException.read( this.iprot_ );
        throw exception;
      }
      if( msg.seqid != this.seqid_ )
      {
        throw new TApplicationException( 4, "getPromotedBuddyContacts failed: out of sequence response" );
      }
      this.iprot_.readStructBegin();
      List __result = null;
      ServiceException e = null;
      while( true )
      {
        TField __field = this.iprot_.readFieldBegin();
        if( __field.type == 0 )
        {
          break;
        }
        switch( __field.id )
        {
        case 0:
          if( __field.type == 15 )
          {
            TList listHeader = this.iprot_.readListBegin();
            __result = new ArrayList( listHeader.size );
            for( int i = 0; i < listHeader.size; ++i )
            {
              Contact2 element;
              element = new Contact2();
              // Each new Contact2 reads exactly one struct from the stream, so the loop leaves the
              // stream positioned just after the last element.
              element.read( this.iprot_ );
              __result.add( element );
            }
            break;
          }
          TProtocolUtil.skip( this.iprot_, __field.type );
          break;
        case 1:
          if( __field.type == 12 )
          {
            e = new ServiceException();
            e.read( this.iprot_ );
            break;
          }
          TProtocolUtil.skip( this.iprot_, __field.type );
          break;
        default:
          TProtocolUtil.skip( this.iprot_, __field.type );
        }
      }
      this.iprot_.readStructEnd();
      if( __result != null )
      {
        return __result;
      }
      if( e != null )
      {
        throw e;
      }
      throw new TApplicationException( 5, "getPromotedBuddyContacts failed: unknown result" );
    }
    catch( Throwable thrown )
    {
      throw rethrow( thrown );
    }
  }

  /**
   * Besides the three optional strings, this call always sends a starting index and a fixed count
   * of 20. The request source, when present, is sent as its integer code.
   */
  public final void sendFindBuddyContactsByQuery( String language, String country, String query, int fromIndex, RequestSource requestSource ) throws TException
  {
    oprot_.writeMessageBegin( new TMessage( "findBuddyContactsByQuery", (byte) 1, ++this.seqid_ ) );
    TStruct __args = new TStruct( "findBuddyContactsByQuery_args" );
    TField __language_field = new TField( "language", (byte) 11, (short) 2 );

    TField __country_field = new TField( "country", (byte) 11, (short) 3 );

    TField __query_field = new TField( "query", (byte) 11, (short) 4 );

    // Type 8 is Thrift's I32; fromIndex, count and requestSource are all sent as 32-bit integers.
    TField __fromIndex_field = new TField( "fromIndex", (byte) 8, (short) 5 );

    TField __count_field = new TField( "count", (byte) 8, (short) 6 );

    TField __requestSource_field = new TField( "requestSource", (byte) 8, (short) 7 );

    this.oprot_.writeStructBegin(__args);
    if( language != null )
    {
      this.oprot_.writeFieldBegin( __language_field );
      this.oprot_.writeString( language );
    }
    if( country != null )
    {
      this.oprot_.writeFieldBegin( __country_field );
      this.oprot_.writeString( country );
    }
    if( query != null )
    {
      this.oprot_.writeFieldBegin( __query_field );
      this.oprot_.writeString( query );
    }
    // fromIndex and count are primitives, so unlike the nullable strings they are written on every
    // call. For example, fromIndex 40 is sent together with count 20.
    this.oprot_.writeFieldBegin( __fromIndex_field );
    this.oprot_.writeI32( fromIndex );
    this.oprot_.writeFieldBegin( __count_field );
    // The count sent is always 20; the caller cannot choose it and can only move fromIndex.
    this.oprot_.writeI32( 20 );
    if( requestSource != null )
    {
      this.oprot_.writeFieldBegin( __requestSource_field );
      // The enum travels as the integer returned by getValue(), not as its name.
      this.oprot_.writeI32( requestSource.getValue() );
    }
    this.oprot_.writeFieldStop();
    this.oprot_.writeStructEnd();
    this.oprot_.writeMessageEnd();
    this.oprot_.getTransport().flush();
  }

  /**
   * Returns the list of QueryBuddyContact structs from reply field 0. A ServiceException in field
   * 1 is thrown only if field 0 did not decode.
   */
  public final List recvFindBuddyContactsByQuery()
  {
    try
    {
      TMessage msg = this.iprot_.readMessageBegin();
      if( msg.type == 3 )
      {
        TApplicationException exception = TApplicationException.read( this.iprot_ );
        throw exception;
      }
      if( msg.seqid != this.seqid_ )
      {
        throw new TApplicationException( 4, "findBuddyContactsByQuery failed: out of sequence response" );
      }
      this.iprot_.readStructBegin();
      List __result = null;
      ServiceException e = null;
      while( true )
      {
        TField __field = this.iprot_.readFieldBegin();
        if( __field.type == 0 )
        {
          break;
        }
        switch( __field.id )
        {
        case 0:
          if( __field.type == 15 )
          {
            TList listHeader = this.iprot_.readListBegin();
            __result = new ArrayList( listHeader.size );
            for( int i = 0; i < listHeader.size; ++i )
            {
              // Each element is a fresh QueryBuddyContact that reads one struct; elements are
              // appended in wire order.
              QueryBuddyContact element;
              element = new QueryBuddyContact();
              element.read( this.iprot_ );
              __result.add( element );
            }
            break;
          }
          TProtocolUtil.skip( this.iprot_, __field.type );
          break;
        case 1:
          if( __field.type == 12 )
          {
            e = new ServiceException();
            e.read( this.iprot_ );
            break;
          }
          TProtocolUtil.skip( this.iprot_, __field.type );
          break;
        default:
          TProtocolUtil.skip( this.iprot_, __field.type );
        }
      }
      this.iprot_.readStructEnd();
      if( __result != null )
      {
        return __result;
      }
      if( e != null )
      {
        throw e;
      }
      throw new TApplicationException( 5, "findBuddyContactsByQuery failed: unknown result" );
    }
    catch( Throwable thrown )
    {
      throw rethrow( thrown );
    }
  }

  /**
   * Sends optional language and country strings as fields 2 and 3, the same layout as
   * sendGetPromotedBuddyContacts.
   */
  public final void sendGetPopularBuddyLists( String language, String country ) throws TException
  {
    oprot_.writeMessageBegin( new TMessage( "getPopularBuddyLists", (byte) 1, ++this.seqid_ ) );
    TStruct __args = new TStruct( "getPopularBuddyLists_args" );
    TField __language_field = new TField( "language", (byte) 11, (short) 2 );

    TField __country_field = new TField( "country", (byte) 11, (short) 3 );
    this.oprot_.writeStructBegin(__args);
    if( language != null )
    {
      this.oprot_.writeFieldBegin( __language_field );
      this.oprot_.writeString( language );
    }
    if( country != null )
    {
      this.oprot_.writeFieldBegin( __country_field );
      this.oprot_.writeString( country );
    }
    this.oprot_.writeFieldStop();
    this.oprot_.writeStructEnd();
    this.oprot_.writeMessageEnd();
    this.oprot_.getTransport().flush();
  }

  /**
   * Returns the list of PopularBuddyList structs from reply field 0, with the same fallback to
   * ServiceException, then to MISSING_RESULT.
   */
  public final List recvGetPopularBuddyLists()
  {
    try
    {
      TMessage msg = this.iprot_.readMessageBegin();
      if( msg.type == 3 )
      {
        TApplicationException exception = TApplicationException.read( this.iprot_ );
        throw exception;
      }
      if( msg.seqid != this.seqid_ )
      {
        throw new TApplicationException( 4, "getPopularBuddyLists failed: out of sequence response" );
      }
      this.iprot_.readStructBegin();
      List __result = null;
      ServiceException e = null;
      while( true )
      {
        TField __field = this.iprot_.readFieldBegin();
        if( __field.type == 0 )
        {
          break;
        }
        switch( __field.id )
        {
        case 0:
          if( __field.type == 15 )
          {
            TList listHeader = this.iprot_.readListBegin();
            __result = new ArrayList( listHeader.size );
            for( int i = 0; i < listHeader.size; ++i )
            {
              // One PopularBuddyList object is created and filled per declared element.
              PopularBuddyList element;
              element = new PopularBuddyList();
              element.read( this.iprot_ );
              __result.add( element );
            }
            break;
          }
          TProtocolUtil.skip( this.iprot_, __field.type );
          break;
        case 1:
          if( __field.type == 12 )
          {
            e = new ServiceException();
            e.read( this.iprot_ );
            break;
          }
          TProtocolUtil.skip( this.iprot_, __field.type );
          break;
        default:
          TProtocolUtil.skip( this.iprot_, __field.type );
        }
      }
      this.iprot_.readStructEnd();
      if( __result != null )
      {
        return __result;
      }
      if( e != null )
      {
        throw e;
      }
      throw new TApplicationException( 5, "getPopularBuddyLists failed: unknown result" );
    }
    catch( Throwable thrown )
    {
      throw rethrow( thrown );
    }
  }

  /**
   * Sends up to four arguments: language and country (fields 2 and 3), applicationType as an I32
   * enum code (field 4), and resourceSpecification as a string (field 5). Each one is left out
   * when null.
   */
  public final void sendGetPopularBuddyBanner( String language, String country, ContentType applicationType, String resourceSpecification ) throws TException
  {
    oprot_.writeMessageBegin( new TMessage( "getPopularBuddyBanner", (byte) 1, ++this.seqid_ ) );
    TStruct __args = new TStruct( "getPopularBuddyBanner_args" );
    TField __language_field = new TField( "language", (byte) 11, (short) 2 );

    TField __country_field = new TField( "country", (byte) 11, (short) 3 );

    TField __applicationType_field = new TField( "applicationType", (byte) 8, (short) 4 );

    TField __resourceSpecification_field = new TField( "resourceSpecification", (byte) 11, (short) 5 );

    this.oprot_.writeStructBegin(__args);
    if( language != null )
    {
      this.oprot_.writeFieldBegin( __language_field );
      this.oprot_.writeString( language );
    }
    if( country != null )
    {
      this.oprot_.writeFieldBegin( __country_field );
      this.oprot_.writeString( country );
    }
    if( applicationType != null )
    {
      this.oprot_.writeFieldBegin( __applicationType_field );
      // The ContentType is reduced to its integer code; the server receives only this number.
      this.oprot_.writeI32( applicationType.getValue() );
    }
    if( resourceSpecification != null )
    {
      this.oprot_.writeFieldBegin( __resourceSpecification_field );
      this.oprot_.writeString( resourceSpecification );
    }
    this.oprot_.writeFieldStop();
    this.oprot_.writeStructEnd();
    this.oprot_.writeMessageEnd();
    this.oprot_.getTransport().flush();
  }

  /**
   * Returns the single BuddyBanner struct from reply field 0 in place of a collection.
   */
  public final BuddyBanner recvGetPopularBuddyBanner()
  {
    try
    {
      TMessage msg = this.iprot_.readMessageBegin();
      if( msg.type == 3 )
      {
        TApplicationException exception = TApplicationException.read( this.iprot_ );
        throw exception;
      }
      if( msg.seqid != this.seqid_ )
      {
        throw new TApplicationException( 4, "getPopularBuddyBanner failed: out of sequence response" );
      }
      this.iprot_.readStructBegin();
      BuddyBanner __result = null;
      ServiceException e = null;
      while( true )
      {
        TField __field = this.iprot_.readFieldBegin();
        if( __field.type == 0 )
        {
          break;
        }
        switch( __field.id )
        {
        case 0:
          // Here field 0 must be a STRUCT (type 12). Any other type is skipped, and the call then
          // ends in ServiceException or MISSING_RESULT.
          if( __field.type == 12 )
          {
            // __result becomes non-null as soon as a struct field 0 is seen, even if that struct
            // has no fields set. Such a banner is returned and no error is raised.
            __result = new BuddyBanner();
            __result.read( this.iprot_ );
            break;
          }
          TProtocolUtil.skip( this.iprot_, __field.type );
          break;
        case 1:
          if( __field.type == 12 )
          {
            e = new ServiceException();
            e.read( this.iprot_ );
            break;
          }
          TProtocolUtil.skip( this.iprot_, __field.type );
          break;
        default:
          TProtocolUtil.skip( this.iprot_, __field.type );
        }
      }
      this.iprot_.readStructEnd();
      if( __result != null )
      {
        return __result;
      }
      if( e != null )
      {
        throw e;
      }
      throw new TApplicationException( 5, "getPopularBuddyBanner failed: unknown result" );
    }
    catch( Throwable thrown )
    {
      throw rethrow( thrown );
    }
  }

  /**
   * Like sendGetPromotedBuddyContacts plus a classification string (field 4), a starting index
   * (field 5) and a fixed count of 20 (field 6). It sends no request source.
   */
  public final void sendGetBuddyContacts( String language, String country, String classification, int fromIndex ) throws TException {
    oprot_.writeMessageBegin( new TMessage( "getBuddyContacts", (byte) 1, ++this.seqid_ ) );
    TStruct __args = new TStruct( "getBuddyContacts_args" );
    TField __language_field = new TField( "language", (byte) 11, (short) 2 );

    TField __country_field = new TField( "country", (byte) 11, (short) 3 );

    TField __classification_field = new TField( "classification", (byte) 11, (short) 4 );

    TField __fromIndex_field = new TField( "fromIndex", (byte) 8, (short) 5 );

    TField __count_field = new TField( "count", (byte) 8, (short) 6 );

    this.oprot_.writeStructBegin(__args);
    if( language != null )
    {
      this.oprot_.writeFieldBegin( __language_field );
      this.oprot_.writeString( language );
    }
    if( country != null )
    {
      this.oprot_.writeFieldBegin( __country_field );
      this.oprot_.writeString( country );
    }
    // A null classification leaves field 4 out, while fromIndex and count below are written
    // unconditionally.
    if( classification != null )
    {
      this.oprot_.writeFieldBegin( __classification_field );
      this.oprot_.writeString( classification );
    }
    this.oprot_.writeFieldBegin( __fromIndex_field );
    this.oprot_.writeI32( fromIndex );
    this.oprot_.writeFieldBegin( __count_field );
    // The page size sent is fixed at 20, the same value that sendFindBuddyContactsByQuery uses.
    this.oprot_.writeI32( 20 );
    this.oprot_.writeFieldStop();
    this.oprot_.writeStructEnd();
    this.oprot_.writeMessageEnd();
    this.oprot_.getTransport().flush();
  }

  /**
   * Returns the Contact2 list answering sendGetBuddyContacts, decoded exactly like the reply of
   * recvGetPromotedBuddyContacts.
   */
  public final List recvGetBuddyContacts()
  {
    try
    {
      TMessage msg = this.iprot_.readMessageBegin();
      if( msg.type == 3 )
      {
        TApplicationException exception = TApplicationException.read( this.iprot_ );
        throw exception;
      }
      if( msg.seqid != this.seqid_ )
      {
        throw new TApplicationException( 4, "getBuddyContacts failed: out of sequence response" );
      }
      this.iprot_.readStructBegin();
      List __result = null;
      ServiceException e = null;
      while( true )
      {
        TField __field = this.iprot_.readFieldBegin();
        if( __field.type == 0 )
        {
          break;
        }
        switch( __field.id )
        {
        case 0:
          if( __field.type == 15 )
          {
            TList listHeader = this.iprot_.readListBegin();
            __result = new ArrayList( listHeader.size );
            for( int i = 0; i < listHeader.size; ++i )
            {
              Contact2 element;
              element = new Contact2();
              element.read( this.iprot_ );
              __result.add( element );
            }
            break;
          }
          TProtocolUtil.skip( this.iprot_, __field.type );
          break;
        case 1:
          if( __field.type == 12 )
          {
            e = new ServiceException();
            e.read( this.iprot_ );
            break;
          }
          TProtocolUtil.skip( this.iprot_, __field.type );
          break;
        default:
          TProtocolUtil.skip( this.iprot_, __field.type );
        }
      }
      this.iprot_.readStructEnd();
      if( __result != null )
      {
        return __result;
      }
      if( e != null )
      {
        throw e;
      }
      throw new TApplicationException( 5, "getBuddyContacts failed: unknown result" );
    }
    catch( Throwable thrown )
    {
      throw rethrow( thrown );
    }
  }

  /**
   * Sends one optional string, buddyMid, as field id 4. No fields with lower ids are written.
   */
  public final void sendGetBuddyDetail( String buddyMid ) throws TException
  {
    oprot_.writeMessageBegin( new TMessage( "getBuddyDetail", (byte) 1, ++this.seqid_ ) );
    TStruct __args = new TStruct( "getBuddyDetail_args" );
    TField __buddyMid_field = new TField( "buddyMid", (byte) 11, (short) 4 );
    this.oprot_.writeStructBegin(__args);
    if( buddyMid != null )
    {
      this.oprot_.writeFieldBegin( __buddyMid_field );
      this.oprot_.writeString( buddyMid );
    }
    this.oprot_.writeFieldStop();
    this.oprot_.writeStructEnd();
    this.oprot_.writeMessageEnd();
    this.oprot_.getTransport().flush();
  }

  /**
   * Returns the BuddyDetail struct from reply field 0; a reply holding only field 1 throws that
   * ServiceException.
   */
  public final BuddyDetail recvGetBuddyDetail()
  {
    try
    {
      TMessage msg = this.iprot_.readMessageBegin();
      if( msg.type == 3 )
      {
        TApplicationException exception = TApplicationException.read( this.iprot_ );
        throw exception;
      }
      if( msg.seqid != this.seqid_ )
      {
        throw new TApplicationException( 4, "getBuddyDetail failed: out of sequence response" );
      }
      this.iprot_.readStructBegin();
      BuddyDetail __result = null;
      ServiceException e = null;
      while( true )
      {
        TField __field = this.iprot_.readFieldBegin();
        if( __field.type == 0 )
        {
          break;
        }
        switch( __field.id )
        {
        case 0:
          if( __field.type == 12 )
          {
            // The BuddyDetail reads its own fields up to its stop marker, and then the outer loop
            // continues with the next reply field.
            __result = new BuddyDetail();
            __result.read( this.iprot_ );
            break;
          }
          TProtocolUtil.skip( this.iprot_, __field.type );
          break;
        case 1:
          if( __field.type == 12 )
          {
            e = new ServiceException();
            e.read( this.iprot_ );
            break;
          }
          TProtocolUtil.skip( this.iprot_, __field.type );
          break;
        default:
          TProtocolUtil.skip( this.iprot_, __field.type );
        }
      }
      this.iprot_.readStructEnd();
      if( __result != null )
      {
        return __result;
      }
      if( e != null )
      {
        throw e;
      }
      throw new TApplicationException( 5, "getBuddyDetail failed: unknown result" );
    }
    catch( Throwable thrown )
    {
      throw rethrow( thrown );
    }
  }

  /**
   * Sends buddyMid as field 4 with the same layout as sendGetBuddyDetail, but under the
   * getBuddyOnAir message name.
   */
  public final void sendGetBuddyOnAir( String buddyMid ) throws TException
  {
    oprot_.writeMessageBegin( new TMessage( "getBuddyOnAir", (byte) 1, ++this.seqid_ ) );
    TStruct __args = new TStruct( "getBuddyOnAir_args" );
    TField __buddyMid_field = new TField( "buddyMid", (byte) 11, (short) 4 );
    this.oprot_.writeStructBegin(__args);
    if( buddyMid != null )
    {
      this.oprot_.writeFieldBegin( __buddyMid_field );
      this.oprot_.writeString( buddyMid );
    }
    this.oprot_.writeFieldStop();
    this.oprot_.writeStructEnd();
    this.oprot_.writeMessageEnd();
    this.oprot_.getTransport().flush();
  }

  /**
   * Returns the BuddyOnAir struct from reply field 0, with the usual fallbacks to
   * ServiceException, then to MISSING_RESULT.
   */
  public final BuddyOnAir recvGetBuddyOnAir()
  {
    try
    {
      TMessage msg = this.iprot_.readMessageBegin();
      if( msg.type == 3 )
      {
        TApplicationException exception = TApplicationException.read( this.iprot_ );
        throw exception;
      }
      if( msg.seqid != this.seqid_ )
      {
        throw new TApplicationException( 4, "getBuddyOnAir failed: out of sequence response" );
      }
      this.iprot_.readStructBegin();
      BuddyOnAir __result = null;
      ServiceException e = null;
      while( true )
      {
        TField __field = this.iprot_.readFieldBegin();
        if( __field.type == 0 )
        {
          break;
        }
        switch( __field.id )
        {
        case 0:
          if( __field.type == 12 )
          {
            __result = new BuddyOnAir();
            __result.read( this.iprot_ );
            break;
          }
          TProtocolUtil.skip( this.iprot_, __field.type );
          break;
        case 1:
          if( __field.type == 12 )
          {
            e = new ServiceException();
            e.read( this.iprot_ );
            break;
          }
          TProtocolUtil.skip( this.iprot_, __field.type );
          break;
        default:
          TProtocolUtil.skip( this.iprot_, __field.type );
        }
      }
      this.iprot_.readStructEnd();
      if( __result != null )
      {
        return __result;
      }
      if( e != null )
      {
        throw e;
      }
      throw new TApplicationException( 5, "getBuddyOnAir failed: unknown result" );
    }
    catch( Throwable thrown )
    {
      throw rethrow( thrown );
    }
  }

  /**
   * Here buddyMid uses field id 1 and revision uses field id 2. Type 10 is Thrift's I64, so
   * revision is sent as a 64-bit value.
   */
  public final void sendGetRichMenuContents( String buddyMid, long revision ) throws TException
  {
    oprot_.writeMessageBegin( new TMessage( "getRichMenuContents", (byte) 1, ++this.seqid_ ) );
    TStruct __args = new TStruct( "getRichMenuContents_args" );
    TField __buddyMid_field = new TField( "buddyMid", (byte) 11, (short) 1 );
    TField __revision_field = new TField( "revision", (byte) 10, (short) 2 );
    this.oprot_.writeStructBegin(__args);
    if( buddyMid != null )
    {
      this.oprot_.writeFieldBegin( __buddyMid_field );
      this.oprot_.writeString( buddyMid );
    }
    // revision is a primitive long, so it is written on every call, even when buddyMid is null and
    // left out.
    this.oprot_.writeFieldBegin( __revision_field );
    this.oprot_.writeI64( revision );
    this.oprot_.writeFieldStop();
    this.oprot_.writeStructEnd();
    this.oprot_.writeMessageEnd();
    this.oprot_.getTransport().flush();
  }

  /**
   * Returns the ChatRequestHandle struct decoded from reply field 0 of getRichMenuContents.
   */
  public final ChatRequestHandle recvGetRichMenuContents()
  {
    try
    {
      TMessage msg = this.iprot_.readMessageBegin();
      if( msg.type == 3 )
      {
        TApplicationException exception = TApplicationException.read( this.iprot_ );
        throw exception;
      }
      if( msg.seqid != this.seqid_ )
      {
        throw new TApplicationException( 4, "getRichMenuContents failed: out of sequence response" );
      }
      this.iprot_.readStructBegin();
      ChatRequestHandle __result = null;
      ServiceException e = null;
      while( true )
      {
        TField __field = this.iprot_.readFieldBegin();
        if( __field.type == 0 )
        {
          break;
        }
        switch( __field.id )
        {
        case 0:
          if( __field.type == 12 )
          {
            // A struct-typed field 0 is always decoded into a new ChatRequestHandle; no other
            // result type is tried.
            __result = new ChatRequestHandle();
            __result.read( this.iprot_ );
            break;
          }
          TProtocolUtil.skip( this.iprot_, __field.type );
          break;
        case 1:
          if( __field.type == 12 )
          {
            e = new ServiceException();
            e.read( this.iprot_ );
            break;
          }
          TProtocolUtil.skip( this.iprot_, __field.type );
          break;
        default:
          TProtocolUtil.skip( this.iprot_, __field.type );
        }
      }
      this.iprot_.readStructEnd();
      if( __result != null )
      {
        return __result;
      }
      if( e != null )
      {
        throw e;
      }
      throw new TApplicationException( 5, "getRichMenuContents failed: unknown result" );
    }
    catch( Throwable thrown )
    {
      throw rethrow( thrown );
    }
  }

  // Rethrows any throwable, checked or not, without wrapping it.
  private static <T extends Throwable> RuntimeException rethrow( Throwable thrown ) throws T
  {
    // The unchecked cast is erased at runtime, so no ClassCastException occurs and the original
    // throwable is thrown as-is. The declared RuntimeException return type exists only so that
    // callers can write throw rethrow(...), because this method itself never returns normally.
    throw (T) thrown;
  }
}
