/*
 * Carries one log event as a Thrift struct: project name, version, log type, an optional log
 * source, a binary body, a send time, a host and a map of extra fields with binary values.
 * Reference fields count as set when non-null. sendTime is a primitive, so its presence is tracked
 * by bit 0 of setFieldsBitfield, which setSendTimeSet turns on when the field is decoded. read and
 * write delegate to NeloEventStandardScheme through the factory registered in the static block,
 * while compareTo, isEqualTo and toString walk the fields in id order 1 to 8.
 */
package unnamed;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.TException;

public class NeloEvent implements TBase, Serializable, Cloneable
{
	static final TStruct STRUCT_DESC = new TStruct("ThriftNeloEvent");
	static final TField PROJECT_NAME_FIELD_DESC = new TField("projectName", (byte) 11, (short) 1);
	static final TField PROJECT_VERSION_FIELD_DESC = new TField("projectVersion", (byte) 11, (short) 2);
	static final TField LOG_TYPE_FIELD_DESC = new TField("logType", (byte) 11, (short) 3);
	static final TField LOG_SOURCE_FIELD_DESC = new TField("logSource", (byte) 11, (short) 4);
	static final TField BODY_FIELD_DESC = new TField("body", (byte) 11, (short) 5);
	static final TField SEND_TIME_FIELD_DESC = new TField("sendTime", (byte) 10, (short) 6);
	static final TField HOST_FIELD_DESC = new TField("host", (byte) 11, (short) 7);
	static final TField FIELDS_FIELD_DESC = new TField("fields", (byte) 13, (short) 8);
	/**
	 * Maps scheme class to factory. read and write look up StandardScheme here on every call.
	 */
	private static final Map SCHEME_FACTORIES = new HashMap();
	public String projectName;
	public String projectVersion;
	public String logType;
	public String logSource;
	/**
	 * Equality uses ByteBuffer.equals, which compares only the bytes between position and limit.
	 */
	public ByteBuffer body;
	/**
	 * Zero by default. Whether a value was actually received is recorded separately in
	 * setFieldsBitfield.
	 */
	public long sendTime;
	public String host;
	/**
	 * Keys are Strings and values are ByteBuffers, as both the scheme and toString cast them.
	 */
	public Map fields;
	public static final Map METADATA_MAP;
	/**
	 * Bit 0 records whether sendTime was set.
	 */
	private byte setFieldsBitfield;
	/**
	 * Names the fields treated as optional; the constructor lists only LOG_SOURCE.
	 */
	private NeloEventField[] optionalFields;

	static
	{
		NeloEvent.SCHEME_FACTORIES.put(StandardScheme.class, new NeloEventSchemeFactory());
		final Map metaData = new EnumMap(NeloEventField.class);
		metaData.put(NeloEventField.PROJECT_NAME, new FieldMetaData("projectName", (byte) 3, new FieldValueMetaData((byte) 11)));
		metaData.put(NeloEventField.PROJECT_VERSION, new FieldMetaData("projectVersion", (byte) 3, new FieldValueMetaData((byte) 11)));
		metaData.put(NeloEventField.LOG_TYPE, new FieldMetaData("logType", (byte) 3, new FieldValueMetaData((byte) 11)));
		// logSource is the only field registered with requirement 2; every other field uses 3,
		// which matches its single entry in optionalFields.
		metaData.put(NeloEventField.LOG_SOURCE, new FieldMetaData("logSource", (byte) 2, new FieldValueMetaData((byte) 11)));
		// The true flag marks body's string type as binary, which matches the readBinary and
		// writeBinary calls in the scheme.
		metaData.put(NeloEventField.BODY, new FieldMetaData("body", (byte) 3, new FieldValueMetaData((byte) 11, true)));
		metaData.put(NeloEventField.SEND_TIME, new FieldMetaData("sendTime", (byte) 3, new FieldValueMetaData((byte) 10)));
		metaData.put(NeloEventField.HOST, new FieldMetaData("host", (byte) 3, new FieldValueMetaData((byte) 11)));
		// fields is described as a map type with string keys and binary values.
		metaData.put(NeloEventField.FIELDS, new FieldMetaData("fields", (byte) 3, new MapMetaData((byte) 13, new FieldValueMetaData((byte) 11), new FieldValueMetaData((byte) 11, true))));
		METADATA_MAP = Collections.unmodifiableMap(metaData);
		FieldMetaData.addStructMetaDataMap((Class) NeloEvent.class, NeloEvent.METADATA_MAP);
	}

	@Override
	public int compareTo(final Object object)
	{
		final NeloEvent other = (NeloEvent) object;

		if (!this.getClass().equals(other.getClass()))
		{
			return this.getClass().getName().compareTo(other.getClass().getName());
		}
		else
		{
			// For each field, the set flags are compared first, unset before set, and the values
			// only when both are set; the first nonzero result ends the walk. For example, two
			// events with equal names but versions "a" and "b" return the string comparison of "a"
			// and "b".
			int result = Boolean.valueOf(this.hasProjectName()).compareTo(other.hasProjectName());

			if (result == 0)
			{
				if (this.hasProjectName())
				{
					result = TBaseHelper.compareTo(this.projectName, other.projectName);

					if (result != 0)
					{
						return result;
					}
				}

				result = Boolean.valueOf(this.hasProjectVersion()).compareTo(other.hasProjectVersion());

				if (result == 0)
				{
					if (this.hasProjectVersion())
					{
						result = TBaseHelper.compareTo(this.projectVersion, other.projectVersion);

						if (result != 0)
						{
							return result;
						}
					}

					result = Boolean.valueOf(this.hasLogType()).compareTo(other.hasLogType());

					if (result == 0)
					{
						if (this.hasLogType())
						{
							result = TBaseHelper.compareTo(this.logType, other.logType);

							if (result != 0)
							{
								return result;
							}
						}

						result = Boolean.valueOf(this.hasLogSource()).compareTo(other.hasLogSource());

						if (result == 0)
						{
							if (this.hasLogSource())
							{
								result = TBaseHelper.compareTo(this.logSource, other.logSource);

								if (result != 0)
								{
									return result;
								}
							}

							result = Boolean.valueOf(this.hasBody()).compareTo(other.hasBody());

							if (result == 0)
							{
								if (this.hasBody())
								{
									result = TBaseHelper.compareTo(this.body, other.body);

									if (result != 0)
									{
										return result;
									}
								}

								// sendTime is ordered by its set bit. Unless both events have the
								// bit on, the values themselves are not compared, so two events
								// whose send time was never decoded tie here even if the numbers
								// differ.
								result = Boolean.valueOf(this.isSendTimeSet()).compareTo(other.isSendTimeSet());

								if (result == 0)
								{
									if (this.isSendTimeSet())
									{
										result = TBaseHelper.compareTo(this.sendTime, other.sendTime);

										if (result != 0)
										{
											return result;
										}
									}

									result = Boolean.valueOf(this.hasHost()).compareTo(other.hasHost());

									if (result == 0)
									{
										if (this.hasHost())
										{
											result = TBaseHelper.compareTo(this.host, other.host);

											if (result != 0)
											{
												return result;
											}
										}

										result = Boolean.valueOf(this.hasFields()).compareTo(other.hasFields());

										if (result == 0)
										{
											if (this.hasFields())
											{
												result = TBaseHelper.compareTo(this.fields, other.fields);

												if (result != 0)
												{
													return result;
												}
											}

											result = 0;
										}
									}
								}
							}
						}
					}
				}
			}

			return result;
		}
	}

	private boolean hasProjectName()
	{
		return this.projectName != null;
	}

	private boolean hasProjectVersion()
	{
		return this.projectVersion != null;
	}

	private boolean hasLogType()
	{
		return this.logType != null;
	}

	public final boolean hasLogSource()
	{
		return this.logSource != null;
	}

	private boolean hasBody()
	{
		return this.body != null;
	}

	private boolean isSendTimeSet()
	{
		// True once setSendTimeSet has ORed in bit 0.
		return (this.setFieldsBitfield & 1) != 0;
	}

	public final void setSendTimeSet()
	{
		// ORs in bit 0 and leaves the other bits alone. Assigning sendTime directly does not set
		// this bit.
		this.setFieldsBitfield |= 1;
	}

	private boolean hasHost()
	{
		return this.host != null;
	}

	private boolean hasFields()
	{
		return this.fields != null;
	}

	public NeloEvent()
	{
		this.setFieldsBitfield = 0;
		// Starts with sendTime unset and names LOG_SOURCE as the only optional field.
		this.optionalFields = new NeloEventField[]{NeloEventField.LOG_SOURCE};
	}

	@Override
	public boolean equals(final Object object)
	{
		// Any object that is not a NeloEvent, including null, is unequal; everything else goes to
		// isEqualTo.
		return object != null && object instanceof NeloEvent ? this.isEqualTo((NeloEvent) object) : false;
	}

	public final boolean isEqualTo(final NeloEvent other)
	{
		if (other != null)
		{
			// For each nullable field, both unset is a match, one unset is a mismatch, and when
			// both are set the values are compared with equals.
			boolean thisSet = this.hasProjectName();
			boolean otherSet = other.hasProjectName();

			if (thisSet || otherSet)
			{
				if (!thisSet || !otherSet || !this.projectName.equals(other.projectName))
				{
					return false;
				}
			}

			thisSet = this.hasProjectVersion();
			otherSet = other.hasProjectVersion();

			if (thisSet || otherSet)
			{
				if (!thisSet || !otherSet || !this.projectVersion.equals(other.projectVersion))
				{
					return false;
				}
			}

			thisSet = this.hasLogType();
			otherSet = other.hasLogType();

			if (thisSet || otherSet)
			{
				if (!thisSet || !otherSet || !this.logType.equals(other.logType))
				{
					return false;
				}
			}

			thisSet = this.hasLogSource();
			otherSet = other.hasLogSource();

			if (thisSet || otherSet)
			{
				if (!thisSet || !otherSet || !this.logSource.equals(other.logSource))
				{
					return false;
				}
			}

			thisSet = this.hasBody();
			otherSet = other.hasBody();

			if (thisSet || otherSet)
			{
				if (!thisSet || !otherSet || !this.body.equals(other.body))
				{
					return false;
				}
			}

			// sendTime is compared by value alone, without its set bit, so an undecoded zero
			// equals a decoded zero.
			boolean sendTimeEqual = this.sendTime == other.sendTime;

			if (!sendTimeEqual)
			{
				return false;
			}
			else
			{
				thisSet = this.hasHost();
				otherSet = other.hasHost();

				if (thisSet || otherSet)
				{
					if (!thisSet || !otherSet || !this.host.equals(other.host))
					{
						return false;
					}
				}

				thisSet = this.hasFields();
				otherSet = other.hasFields();

				if (thisSet || otherSet)
				{
					if (!thisSet || !otherSet || !this.fields.equals(other.fields))
					{
						return false;
					}
				}

				return true;
			}
		}
		else
		{
			return false;
		}
	}

	@Override
	public int hashCode()
	{
		return 0;
	}

	@Override
	public final void read(final TProtocol protocol) throws TProtocolException, TException
	{
		((SchemeFactory) NeloEvent.SCHEME_FACTORIES.get(StandardScheme.class)).getScheme().read(protocol, this);
	}

	@Override
	public final void write(final TProtocol protocol) throws TProtocolException, TException
	{
		((SchemeFactory) NeloEvent.SCHEME_FACTORIES.get(StandardScheme.class)).getScheme().write(protocol, this);
	}

	@Override
	public String toString()
	{
		final StringBuffer buffer = new StringBuffer("ThriftNeloEvent(\n  ");
		buffer.append("projectName:");

		if (this.projectName == null)
		{
			buffer.append("null");
		}
		else
		{
			buffer.append(this.projectName);
		}

		buffer.append(",\n  ");
		buffer.append("projectVersion:");

		if (this.projectVersion == null)
		{
			buffer.append("null");
		}
		else
		{
			buffer.append(this.projectVersion);
		}

		buffer.append(",\n  ");
		buffer.append("logType:");

		if (this.logType == null)
		{
			buffer.append("null");
		}
		else
		{
			buffer.append(this.logType);
		}

		// logSource is printed only when set. The other fields always appear, shown as null when
		// absent.
		if (this.hasLogSource())
		{
			buffer.append(",\n  ");
			buffer.append("logSource:");

			if (this.logSource == null)
			{
				buffer.append("null");
			}
			else
			{
				buffer.append(this.logSource);
			}
		}

		buffer.append(",\n  ");
		buffer.append("body:");

		if (this.body == null)
		{
			buffer.append("null");
		}
		else
		{
			// TBaseHelper.toString formats the body buffer instead of appending the buffer's
			// object form.
			TBaseHelper.toString(this.body, buffer);
		}

		buffer.append(",\n  ");
		buffer.append("sendTime:");
		buffer.append(this.sendTime);
		buffer.append(",\n  ");
		buffer.append("host:");

		if (this.host == null)
		{
			buffer.append("null");
		}
		else
		{
			buffer.append(this.host);
		}

		buffer.append(",\n  ");
		buffer.append("fields:");

		if (this.fields == null)
		{
			buffer.append("null");
		}
		else
		{
			buffer.append("\n");
			// Each entry prints its key and a value decoded from the buffer's backing array with
			// the platform default charset.
			final Iterator iterator = this.fields.keySet().iterator();

			while (iterator.hasNext())
			{
				final String key = (String) iterator.next();
				buffer.append("Key : " + key);
				// A null value prints as an empty string.
				String value = "";

				if (this.fields.get(key) != null)
				{
					final ByteBuffer valueBuffer = (ByteBuffer) this.fields.get(key);
					final byte[] bytes;

					if ((bytes = valueBuffer.array()) != null)
					{
						// Only the first 100 bytes of a long value are shown.
						if (bytes.length > 100)
						{
							// For example, a 250-byte value shows its first 100 bytes, while a
							// 40-byte value shows all 40.
							value = new String(Arrays.copyOfRange(bytes, 0, 100));
						}
						else
						{
							value = new String(valueBuffer.array());
						}
					}
				}

				buffer.append(" / Value : " + value).append("\n");
			}
		}

		buffer.append("\n)");
		return buffer.toString();
	}

	public static void validate()
	{
	}

}
