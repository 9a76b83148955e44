package unnamed;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

/**
 * Client for two calls. Each send method has a receive method, and the two must be called in pairs
 * on the same client.
 */
public final class LocationLookupClient extends ServiceClientBase {
	public LocationLookupClient(TProtocol iprot) {
		// One protocol serves for both reading and writing.
		super(iprot, iprot);
	}

	public final void lookupNearby(
		final String countryAreaCode,
		final GeoLocation location,
		final PlaceCategory category,
		final String query)
	{
		// Each send bumps seqid, and the receive side accepts only a reply carrying the current
		// value. A second send before the first receive makes the first reply fail as out of
		// sequence.
		final int sequenceId = ++seqid;
		oprot.writeMessageBegin(new TMessage("lookupNearby", (byte) 1, sequenceId));
		new TStruct("lookupNearby_args");
		// Thrift type 11 is string, 12 struct and 8 i32. The ids are what the server matches on,
		// not the parameter order.
		final TField countryAreaCode_field = new TField("countryAreaCode", (byte) 11, (short) 5);
		final TField location_field = new TField("location", (byte) 12, (short) 2);
		final TField category_field = new TField("category", (byte) 8, (short) 3);
		final TField query_field = new TField("query", (byte) 11, (short) 4);
		oprot.a();
		// Fields go out in ascending id order, 2 to 5. A null argument is left off the wire
		// entirely.
		if (location != null) {
			oprot.writeFieldBegin(location_field);
			location.write(oprot);
		}
		if (category != null) {
			oprot.writeFieldBegin(category_field);
			oprot.writeI32(category.getValue());
		}
		if (query != null) {
			oprot.writeFieldBegin(query_field);
			oprot.writeString(query);
		}
		// countryAreaCode has id 5 here but id 2 in lookupByPhoneNumber.
		if (countryAreaCode != null) {
			oprot.writeFieldBegin(countryAreaCode_field);
			oprot.writeString(countryAreaCode);
		}
		oprot.c();
		oprot.b();
		oprot.d();
		oprot.t().b();
	}

	/**
	 * Reads one reply. It returns the result, throws the ServiceException, or throws
	 * TApplicationException when neither is present.
	 */
	public final LookupNearbyResult receiveLookupNearby() {
		try {
			LookupNearbyResult result = null;
			ServiceException serviceException = null;
			TMessage msg = iprot.e();
			if (msg.b == 3) {
				TApplicationException exception = TApplicationException.read(iprot);
				throw exception;
			}
			// Compared with seqid as it is now, not as it was when the call was sent.
			if (msg.c != seqid) {
				throw new TApplicationException(
					4,
					"lookupNearby failed: out of sequence response");
			}
			iprot.f();
			while (true) {
				TField field = iprot.h();
				if (field.b == 0) {
					break;
				}
				// Id 0 holds the result and id 1 the service error, both as structs. A known id
				// with another type, or any other id, is skipped.
				switch (field.c) {
					case 0:
						if (field.b == 12) {
							result = new LookupNearbyResult();
							result.read(iprot);
							continue;
						}
						TProtocolUtil.skip(iprot, field.b);
						continue;
					case 1:
						if (field.b == 12) {
							serviceException = new ServiceException();
							serviceException.read(iprot);
							continue;
						}
						TProtocolUtil.skip(iprot, field.b);
						continue;
					default:
						TProtocolUtil.skip(iprot, field.b);
						continue;
				}
			}
			iprot.g();
			// A result wins if the reply carries both.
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
		final String phoneNumber)
	{
		// Same pairing rule as lookupNearby: the reply is accepted only while seqid is unchanged.
		final int sequenceId = ++seqid;
		oprot.writeMessageBegin(new TMessage(
			"lookupByPhoneNumber",
			(byte) 1,
			sequenceId));
		new TStruct("lookupByPhoneNumber_args");
		final TField countryAreaCode_field = new TField(
			"countryAreaCode",
			(byte) 11,
			(short) 2);
		final TField phoneNumber_field = new TField(
			"phoneNumber",
			(byte) 11,
			(short) 3);
		oprot.a();
		if (countryAreaCode != null) {
			oprot.writeFieldBegin(countryAreaCode_field);
			oprot.writeString(countryAreaCode);
		}
		if (phoneNumber != null) {
			oprot.writeFieldBegin(phoneNumber_field);
			oprot.writeString(phoneNumber);
		}
		oprot.c();
		oprot.b();
		oprot.d();
		oprot.t().b();
	}

	public final LoginResult receiveLookupByPhoneNumber() {
		try {
			LoginResult result = null;
			ServiceException serviceException = null;
			TMessage msg = iprot.e();
			if (msg.b == 3) {
				throw TApplicationException.read(iprot);
			}
			if (msg.c != seqid) {
				throw new TApplicationException(
					4,
					"lookupByPhoneNumber failed: out of sequence response");
			}
			iprot.f();
			while (true) {
				TField field = iprot.h();
				if (field.b == 0) {
					break;
				}
				switch (field.c) {
					case 0:
						if (field.b == 12) {
							result = new LoginResult();
							result.read(iprot);
							continue;
						}
						TProtocolUtil.skip(iprot, field.b);
						continue;
					case 1:
						if (field.b == 12) {
							serviceException = new ServiceException();
							serviceException.read(iprot);
							continue;
						}
						TProtocolUtil.skip(iprot, field.b);
						continue;
					default:
						TProtocolUtil.skip(iprot, field.b);
						continue;
				}
			}
			iprot.g();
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
		// The cast is erased at run time, so ex is thrown as it is. The RuntimeException return
		// type only lets callers write throw in front of the call.
		throw (T) ex;
	}
}
