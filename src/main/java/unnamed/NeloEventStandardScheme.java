/*
 * Converts NeloEvent to and from a protocol stream in field-id order 1 through 8. write emits
 * string and binary fields only when non-null, and logSource only when set. It always writes
 * sendTime as an i64 and writes fields as a map of string keys to binary values. read fills each
 * field from a header whose id and type match, marks sendTime set when field 6 arrives, skips
 * anything else, and calls validate once the stop marker is reached.
 */
package unnamed;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.TException;

/**
 * Writes each present field under NeloEvent's descriptors, and reads fields by id until one whose
 * type is 0.
 */
final class NeloEventStandardScheme extends StandardScheme implements Serializable
{
	@Override
	public final void write(final TProtocol protocol, final TBase struct) throws TProtocolException, TException
	{
		final NeloEvent event = (NeloEvent) struct;
		event.validate();
		final TStruct structDesc = NeloEvent.STRUCT_DESC;
		protocol.writeStructBegin(structDesc);

		// Null fields are omitted rather than written empty, so a reader leaves them null.
		if (event.projectName != null)
		{
			protocol.writeFieldBegin(NeloEvent.PROJECT_NAME_FIELD_DESC);
			protocol.writeString(event.projectName);
			protocol.writeFieldEnd();
		}

		if (event.projectVersion != null)
		{
			protocol.writeFieldBegin(NeloEvent.PROJECT_VERSION_FIELD_DESC);
			protocol.writeString(event.projectVersion);
			protocol.writeFieldEnd();
		}

		if (event.logType != null)
		{
			protocol.writeFieldBegin(NeloEvent.LOG_TYPE_FIELD_DESC);
			protocol.writeString(event.logType);
			protocol.writeFieldEnd();
		}

		// Both conditions test the same thing, since hasLogSource is itself a null check.
		if (event.logSource != null && event.hasLogSource())
		{
			protocol.writeFieldBegin(NeloEvent.LOG_SOURCE_FIELD_DESC);
			protocol.writeString(event.logSource);
			protocol.writeFieldEnd();
		}

		if (event.body != null)
		{
			protocol.writeFieldBegin(NeloEvent.BODY_FIELD_DESC);
			protocol.writeBinary(event.body);
			protocol.writeFieldEnd();
		}

		// sendTime has no presence check on write. An event whose send time was never set still
		// sends 0 as field 6, and a reader then marks it set.
		protocol.writeFieldBegin(NeloEvent.SEND_TIME_FIELD_DESC);
		protocol.writeI64(event.sendTime);
		protocol.writeFieldEnd();

		if (event.host != null)
		{
			protocol.writeFieldBegin(NeloEvent.HOST_FIELD_DESC);
			protocol.writeString(event.host);
			protocol.writeFieldEnd();
		}

		if (event.fields != null)
		{
			protocol.writeFieldBegin(NeloEvent.FIELDS_FIELD_DESC);
			// The header promises fields.size() entries with key type 11 and value type 11. Each
			// value is cast to ByteBuffer, so any other value type throws ClassCastException
			// partway through the map.
			protocol.writeMapBegin(new TMap((byte) 11, (byte) 11, event.fields.size()));
			final Iterator iterator = event.fields.entrySet().iterator();

			while (iterator.hasNext())
			{
				final Map.Entry entry = (Map.Entry) iterator.next();
				protocol.writeString((String) entry.getKey());
				protocol.writeBinary((ByteBuffer) entry.getValue());
			}
			protocol.writeFieldEnd();
		}

		protocol.writeFieldStop();
		protocol.writeStructEnd();
	}

	@Override
	public final void read(final TProtocol protocol, final TBase struct) throws TProtocolException, TException
	{
		final NeloEvent event = (NeloEvent) struct;
		protocol.readStructBegin();

		while (true)
		{
			final TField field = protocol.readFieldBegin();

			// Type 0 ends the struct, and validate runs only after every field is in place.
			if (field.type == 0)
			{
				protocol.readStructEnd();
				event.validate();
				return;
			}

			TMap mapHeader;
			ByteBuffer value;

			switch (field.id)
			{
				case 1:
					if (field.type == 11)
					{
						event.projectName = protocol.readString();
					}
					else
					{
						// A known id with the wrong type is skipped, which leaves that field at
						// its previous value.
						TProtocolUtil.skip(protocol, field.type);
					}

					break;

				case 2:
					if (field.type == 11)
					{
						event.projectVersion = protocol.readString();
					}
					else
					{
						TProtocolUtil.skip(protocol, field.type);
					}

					break;

				case 3:
					if (field.type == 11)
					{
						event.logType = protocol.readString();
					}
					else
					{
						TProtocolUtil.skip(protocol, field.type);
					}

					break;

				case 4:
					if (field.type == 11)
					{
						event.logSource = protocol.readString();
					}
					else
					{
						TProtocolUtil.skip(protocol, field.type);
					}

					break;

				case 5:
					if (field.type == 11)
					{
						event.body = protocol.readBinary();
					}
					else
					{
						TProtocolUtil.skip(protocol, field.type);
					}

					break;

				case 6:
					if (field.type == 10)
					{
						event.sendTime = protocol.readI64();
						// Marks sendTime set so that compareTo takes its value into account.
						event.setSendTimeSet();
					}
					else
					{
						TProtocolUtil.skip(protocol, field.type);
					}

					break;

				case 7:
					if (field.type == 11)
					{
						event.host = protocol.readString();
					}
					else
					{
						TProtocolUtil.skip(protocol, field.type);
					}

					break;

				case 8:
					if (field.type == 13)
					{
						mapHeader = protocol.readMapBegin();
						// Capacity is twice the announced count so the map need not resize while
						// filling. For example, 6 entries start with room for 12, and 6 stays
						// below the 0.75 load threshold.
						event.fields = new HashMap(2 * mapHeader.size);

						for (int i = 0; i < mapHeader.size; ++i)
						{
							final String key = protocol.readString();
							value = protocol.readBinary();
							// A repeated key keeps the last value read.
							event.fields.put(key, value);
						}
					}
					else
					{
						TProtocolUtil.skip(protocol, field.type);
					}

					break;

				default:
					// Unknown ids are skipped by their declared type, so extra fields do not stop
					// the read.
					TProtocolUtil.skip(protocol, field.type);
					break;
			}

			protocol.readFieldEnd();
		}
	}

	private NeloEventStandardScheme()
	{
	}

	/**
	 * The ignored byte only separates this constructor from the private no-argument one, so the
	 * factory can reach it.
	 */
	NeloEventStandardScheme(final byte ignored)
	{
		this();
	}

}
