/*
 * Sends two remote calls, lookupNearby and lookupByPhoneNumber, over Thrift and decodes their
 * replies, each call split into a send method and a matching receive method. A send numbers the
 * request with the inherited seqid_, writes the non-null arguments as a struct and flushes. The
 * receive checks that the reply carries the same number, then collects either a result struct or a
 * ServiceException, and throws if the server sent an application error or nothing usable. Because
 * both receives compare against the latest seqid_, each send must be followed by its own receive
 * before another call is sent.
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

public final class LocationLookupClient extends TServiceClient {
	/**
	 * The same protocol serves as input and output, so requests and replies share one transport.
	 */
	public LocationLookupClient(TProtocol iprot) {
		super(iprot, iprot);
	}

	public final void lookupNearby(
		final String countryAreaCode,
		final GeoLocation location,
		final PlaceCategory category,
		final String query) throws TException
	{
		// Pre-incrementing the shared seqid_ gives each request a fresh id, and the matching
		// receive compares the reply against this value.
		final int sequenceId = ++seqid_;
		oprot_.writeMessageBegin(new TMessage("lookupNearby", (byte) 1, sequenceId));
		TStruct argsDesc = new TStruct("lookupNearby_args");
		final TField countryAreaCode_field = new TField("countryAreaCode", (byte) 11, (short) 5);
		final TField location_field = new TField("location", (byte) 12, (short) 2);
		final TField category_field = new TField("category", (byte) 8, (short) 3);
		final TField query_field = new TField("query", (byte) 11, (short) 4);
		oprot_.writeStructBegin(argsDesc);
		// Each argument is written only when non-null, so a null argument is simply absent from
		// the struct. Field order on the wire need not follow id order: countryAreaCode has id 5
		// but goes last.
		if (location != null) {
			oprot_.writeFieldBegin(location_field);
			location.write(oprot_);
		}
		if (category != null) {
			oprot_.writeFieldBegin(category_field);
			oprot_.writeI32(category.getValue());
		}
		if (query != null) {
			oprot_.writeFieldBegin(query_field);
			oprot_.writeString(query);
		}
		if (countryAreaCode != null) {
			oprot_.writeFieldBegin(countryAreaCode_field);
			oprot_.writeString(countryAreaCode);
		}
		// The stop marker ends the argument struct, and the flush pushes the buffered request to
		// the server before any receive reads the reply.
		oprot_.writeFieldStop();
		oprot_.writeStructEnd();
		oprot_.writeMessageEnd();
		oprot_.getTransport().flush();
	}

	public final LookupNearbyResult receiveLookupNearby() {
		try {
			LookupNearbyResult result = null;
			ServiceException serviceException = null;
			TMessage msg = iprot_.readMessageBegin();
			// Message type 3 is a Thrift exception reply, so the server's application error is
			// read from the stream and thrown in place of a result.
			if (msg.type == 3) {
				TApplicationException exception = TApplicationException.read(iprot_);
				throw exception;
			}
			// A reply whose seqid differs from the last sent id means request and reply are out of
			// step, and this is reported with error code 4.
			if (msg.seqid != seqid_) {
				throw new TApplicationException(
					4,
					"lookupNearby failed: out of sequence response");
			}
			iprot_.readStructBegin();
			while (true) {
				TField field = iprot_.readFieldBegin();
				if (field.type == 0) {
					break;
				}
				// Field 0 holds the success struct and field 1 a ServiceException. A known id with
				// a wire type other than 12 (struct), or any other id, is skipped so the rest of
				// the reply still parses.
				switch (field.id) {
					case 0:
						if (field.type == 12) {
							result = new LookupNearbyResult();
							result.read(iprot_);
							continue;
						}
						TProtocolUtil.skip(iprot_, field.type);
						continue;
					case 1:
						if (field.type == 12) {
							serviceException = new ServiceException();
							serviceException.read(iprot_);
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
			// A success value wins over an exception. If neither field arrived, the reply counts
			// as empty and code 5 is raised.
			if (result != null) {
				return result;
			}
			if (serviceException != null) {
				throw serviceException;
			}
			throw new TApplicationException(5, "lookupNearby failed: unknown result");
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	public final void lookupByPhoneNumber(
		final String countryAreaCode,
		final String phoneNumber) throws TException
	{
		// This call is framed the same way as lookupNearby, with string field ids 2 and 3 and null
		// strings left out.
		final int sequenceId = ++seqid_;
		oprot_.writeMessageBegin(new TMessage(
			"lookupByPhoneNumber",
			(byte) 1,
			sequenceId));
		TStruct argsDesc = new TStruct("lookupByPhoneNumber_args");
		final TField countryAreaCode_field = new TField(
			"countryAreaCode",
			(byte) 11,
			(short) 2);
		final TField phoneNumber_field = new TField(
			"phoneNumber",
			(byte) 11,
			(short) 3);
		oprot_.writeStructBegin(argsDesc);
		if (countryAreaCode != null) {
			oprot_.writeFieldBegin(countryAreaCode_field);
			oprot_.writeString(countryAreaCode);
		}
		if (phoneNumber != null) {
			oprot_.writeFieldBegin(phoneNumber_field);
			oprot_.writeString(phoneNumber);
		}
		oprot_.writeFieldStop();
		oprot_.writeStructEnd();
		oprot_.writeMessageEnd();
		oprot_.getTransport().flush();
	}

	/**
	 * Parses the reply like receiveLookupNearby, except that field 0 is decoded into a
	 * LoginResult.
	 */
	public final LoginResult receiveLookupByPhoneNumber() {
		try {
			LoginResult result = null;
			ServiceException serviceException = null;
			TMessage msg = iprot_.readMessageBegin();
			if (msg.type == 3) {
				throw TApplicationException.read(iprot_);
			}
			if (msg.seqid != seqid_) {
				throw new TApplicationException(
					4,
					"lookupByPhoneNumber failed: out of sequence response");
			}
			iprot_.readStructBegin();
			while (true) {
				TField field = iprot_.readFieldBegin();
				if (field.type == 0) {
					break;
				}
				switch (field.id) {
					case 0:
						if (field.type == 12) {
							result = new LoginResult();
							result.read(iprot_);
							continue;
						}
						TProtocolUtil.skip(iprot_, field.type);
						continue;
					case 1:
						if (field.type == 12) {
							serviceException = new ServiceException();
							serviceException.read(iprot_);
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
			if (result != null) {
				return result;
			}
			if (serviceException != null) {
				throw serviceException;
			}
			throw new TApplicationException(
				5,
				"lookupByPhoneNumber failed: unknown result");
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	// Rethrows any throwable, checked or not, without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable ex)
		throws T {
		// The cast to the type parameter lets a checked throwable pass without the compiler
		// demanding a throws clause. The method never returns normally, and callers write throw
		// rethrow(...) only to satisfy flow analysis.
		throw (T) ex;
	}
}
