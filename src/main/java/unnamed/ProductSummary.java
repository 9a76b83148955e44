/*
 * Holds a string id, a 64-bit latestVersion, a nested ApplicationVersionRange and a
 * string-to-string attributes map, and converts them to and from Thrift's wire format. Reference
 * fields use null for absent. latestVersion is primitive, so its presence is recorded in bit 0 of
 * __isset_bit_vector, which read sets and compareTo consults. write and read form the codec, and
 * Java serialization runs through them over TCompactProtocol. ProductSummaryList reads and writes
 * each of its elements through the same two methods.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.transport.TIOStreamTransport;

public class ProductSummary
	implements SortableSerializable, Serializable
{
	private static final TStruct STRUCT_DESC = new TStruct("ProductSummary");
	/**
	 * Field ids are sparse (1, 21, 25 and 92) and must match the cases in read. The type codes are
	 * string 11, i64 10, struct 12 and map 13.
	 */
	private static final TField ID_FIELD_DESC = new TField("id", (byte)11, (short)1);
	private static final TField LATEST_VERSION_FIELD_DESC = new TField("latestVersion", (byte)10, (short)21);
	private static final TField APPLICATION_VERSION_RANGE_FIELD_DESC = new TField("applicationVersionRange", (byte)12, (short)25);
	private static final TField ATTRIBUTES_FIELD_DESC = new TField("attributes", (byte)13, (short)92);
	public static final Map metaDataMap;
	public String id;
	/**
	 * Holds 0 both when unset and when set to 0; only bit 0 of the bit vector tells the two apart.
	 */
	public long latestVersion;
	public ApplicationVersionRange applicationVersionRange;
	public Map attributes;
	/**
	 * A single bit, for latestVersion. The reference fields need none because null marks their
	 * absence.
	 */
	private BitSet __isset_bit_vector = new BitSet(1);

	/**
	 * An absent field sorts before a present one, fields are taken in id order, and the first
	 * non-zero result wins. For latestVersion, presence comes from bit 0, so a summary whose field
	 * 21 was never read sorts before one that read the value 0.
	 */
	@Override
	public int compareTo(Object other)
	{
		ProductSummary otherTypedOther = (ProductSummary)other;
		if(!getClass().equals(otherTypedOther.getClass()))
			return getClass().getName().compareTo(otherTypedOther.getClass().getName());
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetId()).compareTo(Boolean.valueOf(otherTypedOther.isSetId()));
		if(lastComparison != 0)
			return lastComparison;
		if(isSetId())
		{
			lastComparison = ComparisonUtils.compareStrings(id, otherTypedOther.id);
			if(lastComparison != 0)
				return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetLatestVersion()).compareTo(Boolean.valueOf(otherTypedOther.isSetLatestVersion()));
		if(lastComparison != 0)
			return lastComparison;
		if(isSetLatestVersion())
		{
			lastComparison = ComparisonUtils.compareLongs(latestVersion, otherTypedOther.latestVersion);
			if(lastComparison != 0)
				return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetApplicationVersionRange()).compareTo(Boolean.valueOf(otherTypedOther.isSetApplicationVersionRange()));
		if(lastComparison != 0)
			return lastComparison;
		if(isSetApplicationVersionRange())
		{
			lastComparison = ComparisonUtils.compareComparables(applicationVersionRange, otherTypedOther.applicationVersionRange);
			if(lastComparison != 0)
				return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetAttributes()).compareTo(Boolean.valueOf(otherTypedOther.isSetAttributes()));
		if(lastComparison != 0)
			return lastComparison;
		if(isSetAttributes())
		{
			lastComparison = ComparisonUtils.compareMaps(attributes, otherTypedOther.attributes);
			if(lastComparison != 0)
				return lastComparison;
		}
		return 0;
	}

	public ProductSummary()
	{
	}

	private boolean isSetId()
	{
		return id != null;
	}

	private boolean isSetLatestVersion()
	{
		return __isset_bit_vector.get(0);
	}

	private boolean isSetApplicationVersionRange()
	{
		return applicationVersionRange != null;
	}

	private boolean isSetAttributes()
	{
		return attributes != null;
	}

	/**
	 * Accepts subclasses through instanceof. On a reference field, null against a set value is a
	 * mismatch.
	 */
	@Override
	public boolean equals(Object _that)
	{
		if(_that == null)
			return false;
		if(_that instanceof ProductSummary)
		{
			ProductSummary that = (ProductSummary)_that;
			if(that == null)
				return false;
			boolean this_present_id = isSetId();
			boolean that_present_id = that.isSetId();
			if(this_present_id || that_present_id)
			{
				if(!this_present_id || !that_present_id)
					return false;
				if(!id.equals(that.id))
					return false;
			}
			// Compares the raw value only, and bit 0 of the bit vector plays no part, so an unset
			// field equals one set to 0.
			if(latestVersion != that.latestVersion)
				return false;
			boolean this_present_applicationVersionRange = isSetApplicationVersionRange();
			boolean that_present_applicationVersionRange = that.isSetApplicationVersionRange();
			if(this_present_applicationVersionRange || that_present_applicationVersionRange)
			{
				if(!this_present_applicationVersionRange || !that_present_applicationVersionRange)
					return false;
				// The nested range is compared with its own equals, and attributes with
				// Map.equals, so entry order does not matter.
				if(!applicationVersionRange.equals(that.applicationVersionRange))
					return false;
			}
			boolean this_present_attributes = isSetAttributes();
			boolean that_present_attributes = that.isSetAttributes();
			if(this_present_attributes || that_present_attributes)
			{
				if(!this_present_attributes || !that_present_attributes)
					return false;
				if(!attributes.equals(that.attributes))
					return false;
			}
			return true;
		} else
		{
			return false;
		}
	}

	/**
	 * A constant hash stays consistent with equals for any field values.
	 */
	@Override
	public int hashCode()
	{
		return 0;
	}

	/**
	 * Reads fields in any order until the stop field. Unknown or mistyped ids are skipped, and a
	 * repeated id overwrites the earlier value. A field absent from the input keeps its prior
	 * value.
	 */
	public final void read(TProtocol iprot)
		throws TException
	{
		iprot.readStructBegin();
		do
		{
			TField field = iprot.readFieldBegin();
			if(field.type == 0)
				break;
			switch(field.id)
			{
			case 1:
				if(field.type == 11)
				{
					id = iprot.readString();
				} else
				{
					TProtocolUtil.skip(iprot, field.type);
				}
				break;

			case 21:
				if(field.type == 10)
				{
					latestVersion = iprot.readI64();
					// Marks latestVersion present; without this, compareTo would treat the value
					// just read as absent.
					__isset_bit_vector.set(0, true);
				} else
				{
					TProtocolUtil.skip(iprot, field.type);
				}
				break;

			case 25:
				if(field.type == 12)
				{
					// A fresh range is created for each occurrence. Its own read consumes the
					// nested struct through that struct's stop field before this loop continues.
					applicationVersionRange = new ApplicationVersionRange();
					applicationVersionRange.read(iprot);
				} else
				{
					TProtocolUtil.skip(iprot, field.type);
				}
				break;

			case 92:
				if(field.type == 13)
				{
					TMap mapHeader = iprot.readMapBegin();
					// The initial capacity is twice the entry count, so filling the map never
					// crosses HashMap's 0.75 load factor. For example, 5 entries give capacity 10,
					// which becomes a 16-slot table with a resize threshold of 12.
					attributes = new HashMap(2 * mapHeader.size);
					for(int i = 0; i < mapHeader.size; i++)
					{
						String key = iprot.readString();
						String value = iprot.readString();
						// A duplicated key keeps its last value, and a repeated field 92 replaces
						// the whole map rather than merging into it.
						attributes.put(key, value);
					}

				} else
				{
					TProtocolUtil.skip(iprot, field.type);
				}
				break;

			default:
				TProtocolUtil.skip(iprot, field.type);
				break;
			}
		} while(true);
		iprot.readStructEnd();
	}

	public final void write(TProtocol oprot) throws TException
	{
		oprot.writeStructBegin(STRUCT_DESC);
		if(id != null)
		{
			oprot.writeFieldBegin(ID_FIELD_DESC);
			oprot.writeString(id);
		}
		// latestVersion is written even when bit 0 is clear. A fresh summary sent through a round
		// trip therefore comes back holding 0 with the bit set.
		oprot.writeFieldBegin(LATEST_VERSION_FIELD_DESC);
		oprot.writeI64(latestVersion);
		if(applicationVersionRange != null)
		{
			oprot.writeFieldBegin(APPLICATION_VERSION_RANGE_FIELD_DESC);
			applicationVersionRange.write(oprot);
		}
		if(attributes != null)
		{
			oprot.writeFieldBegin(ATTRIBUTES_FIELD_DESC);
			// The header declares string keys and values. The casts below throw ClassCastException
			// if any key or value is not a String.
			oprot.writeMapBegin(new TMap((byte)11, (byte)11, attributes.size()));
			for(Map.Entry entry : (Set<Map.Entry>)attributes.entrySet())
			{
				oprot.writeString((String)entry.getKey());
				oprot.writeString((String)entry.getValue());
			}
		}
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("ProductSummary(");
		sb.append("id:");
		if(id == null)
			sb.append("null");
		else
			sb.append(id);
		sb.append(", ");
		sb.append("latestVersion:");
		// Printed even when unset, as 0.
		sb.append(latestVersion);
		sb.append(", ");
		sb.append("applicationVersionRange:");
		if(applicationVersionRange == null)
			sb.append("null");
		else
			sb.append(applicationVersionRange);
		sb.append(", ");
		sb.append("attributes:");
		if(attributes == null)
			sb.append("null");
		else
			sb.append(attributes);
		sb.append(")");
		return sb.toString();
	}
	
	private void writeObject(ObjectOutputStream oos) throws IOException
	{
		try
		{
			write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(oos)));
		}
		catch(TException te)
		{
			throw new IOException(te);
		}
	}

	private void readObject(ObjectInputStream ois) throws IOException
	{
		try
		{
			// Field initializers do not run during deserialization, so without this the bit vector
			// would be null and isSetLatestVersion would throw. The fresh vector leaves the bit
			// clear unless field 21 is read.
			__isset_bit_vector = new BitSet(1);
			read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(ois)));
		}
		catch(TException te)
		{
			throw new IOException(te);
		}
	}

	/**
	 * Registers the field metadata at class load. StructMetaData is nested for the range, and
	 * MapMetaData with string key and value types for attributes.
	 */
	static
	{
		Map tmpMetaDataMap = new EnumMap(ProductSummaryField.class);
		tmpMetaDataMap.put(ProductSummaryField.ID, new FieldMetaData("id", (byte) 3, new FieldValueMetaData((byte)11)));
		tmpMetaDataMap.put(ProductSummaryField.LATEST_VERSION, new FieldMetaData("latestVersion", (byte) 3, new FieldValueMetaData((byte)10)));
		tmpMetaDataMap.put(ProductSummaryField.APPLICATION_VERSION_RANGE, new FieldMetaData("applicationVersionRange", (byte) 3, new StructMetaData((byte) 12, (Class) ApplicationVersionRange.class)));
		tmpMetaDataMap.put(ProductSummaryField.ATTRIBUTES, new FieldMetaData("attributes", (byte) 3, new MapMetaData((byte) 13, new FieldValueMetaData((byte)11), new FieldValueMetaData((byte)11))));
		metaDataMap = Collections.unmodifiableMap(tmpMetaDataMap);
		FieldMetaData.addStructMetaDataMap((Class) ProductSummary.class, metaDataMap);
	}
}
