package unnamed;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Writes each present field under NeloEvent's descriptors, and reads fields by id until one whose
 * b is 0.
 */
final class NeloEventStandardScheme extends StandardScheme implements Serializable
{
	@Override
	public final void write(final TProtocol protocol, final TBase struct) throws TProtocolException
	{
		final NeloEvent event = (NeloEvent) struct;
		event.validate();
		final TStruct structDesc = NeloEvent.STRUCT_DESC;

		// A null string field is omitted entirely, not written as empty.
		if (event.projectName != null)
		{
			protocol.writeFieldBegin(NeloEvent.PROJECT_NAME_FIELD_DESC);
			protocol.writeString(event.projectName);
		}

		if (event.projectVersion != null)
		{
			protocol.writeFieldBegin(NeloEvent.PROJECT_VERSION_FIELD_DESC);
			protocol.writeString(event.projectVersion);
		}

		if (event.logType != null)
		{
			protocol.writeFieldBegin(NeloEvent.LOG_TYPE_FIELD_DESC);
			protocol.writeString(event.logType);
		}

		if (event.logSource != null && event.hasLogSource())
		{
			protocol.writeFieldBegin(NeloEvent.LOG_SOURCE_FIELD_DESC);
			protocol.writeString(event.logSource);
		}

		if (event.body != null)
		{
			protocol.writeFieldBegin(NeloEvent.BODY_FIELD_DESC);
			protocol.writeBinary(event.body);
		}

		// sendTime is always written, even when its bit is clear, so an unset value goes out as 0.
		protocol.writeFieldBegin(NeloEvent.SEND_TIME_FIELD_DESC);
		protocol.writeI64(event.sendTime);

		if (event.host != null)
		{
			protocol.writeFieldBegin(NeloEvent.HOST_FIELD_DESC);
			protocol.writeString(event.host);
		}

		if (event.fields != null)
		{
			protocol.writeFieldBegin(NeloEvent.FIELDS_FIELD_DESC);
			// The count is taken from size() before iterating, so the map must not change while it
			// is written.
			protocol.writeMapBegin(new MapHeader((byte) 11, (byte) 11, event.fields.size()));
			final Iterator iterator = event.fields.entrySet().iterator();

			while (iterator.hasNext())
			{
				final Map.Entry entry = (Map.Entry) iterator.next();
				protocol.writeString((String) entry.getKey());
				// A value that is not a ByteBuffer throws ClassCastException partway through the
				// map.
				protocol.writeBinary((ByteBuffer) entry.getValue());
			}
		}

		protocol.a();
	}

	@Override
	public final void read(final TProtocol protocol, final TBase struct) throws TProtocolException
	{
		final NeloEvent event = (NeloEvent) struct;

		while (true)
		{
			final TField field = protocol.c();

			if (field.b == 0)
			{
				event.validate();
				return;
			}

			MapHeader mapHeader;
			ByteBuffer value;

			switch (field.c)
			{
				case 1:
					if (field.b == 11)
					{
						event.projectName = protocol.m();
					}
					else
					{
						ProtocolUtil.skip(protocol, field.b);
					}

					break;

				case 2:
					if (field.b == 11)
					{
						event.projectVersion = protocol.m();
					}
					else
					{
						ProtocolUtil.skip(protocol, field.b);
					}

					break;

				case 3:
					if (field.b == 11)
					{
						event.logType = protocol.m();
					}
					else
					{
						ProtocolUtil.skip(protocol, field.b);
					}

					break;

				case 4:
					if (field.b == 11)
					{
						event.logSource = protocol.m();
					}
					else
					{
						ProtocolUtil.skip(protocol, field.b);
					}

					break;

				case 5:
					if (field.b == 11)
					{
						event.body = protocol.n();
					}
					else
					{
						ProtocolUtil.skip(protocol, field.b);
					}

					break;

				case 6:
					if (field.b == 10)
					{
						event.sendTime = protocol.k();
						// The bit is set only here, so events built in code never carry it.
						event.setSendTimeSet();
					}
					else
					{
						ProtocolUtil.skip(protocol, field.b);
					}

					break;

				case 7:
					if (field.b == 11)
					{
						event.host = protocol.m();
					}
					else
					{
						ProtocolUtil.skip(protocol, field.b);
					}

					break;

				case 8:
					if (field.b == 13)
					{
						mapHeader = protocol.d();
						// Capacity is twice the announced count, for example 6 entries give 12.
						// This keeps filling below the default 0.75 load factor. A repeated key
						// keeps its last value.
						event.fields = new HashMap(2 * mapHeader.size);

						for (int i = 0; i < mapHeader.size; ++i)
						{
							final String key = protocol.m();
							value = protocol.n();
							event.fields.put(key, value);
						}
					}
					else
					{
						ProtocolUtil.skip(protocol, field.b);
					}

					break;

				default:
					// Unknown ids are skipped, so the read stays aligned with the stream.
					ProtocolUtil.skip(protocol, field.b);
					break;
			}
		}
	}

	private NeloEventStandardScheme()
	{
	}

	NeloEventStandardScheme(final byte ignored)
	{
		this();
	}

}
