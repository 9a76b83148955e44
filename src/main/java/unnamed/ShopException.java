/*
 * Carries an error code, a reason string and a string-to-string parameter map as an exception that
 * serializes itself in the Thrift compact protocol instead of Java's default field format.
 * writeObject writes each non-null field under a fixed field id, and readObject hands the stream
 * to read, which dispatches on those same ids and skips any it does not know. compareTo and equals
 * treat a null field as unset. The static blocks build an immutable field-metadata map and
 * register it with Thrift's metadata registry.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.transport.TIOStreamTransport;

public class ShopException extends Exception implements SortableSerializable, Serializable {
	private static final TStruct STRUCT_DESC = new TStruct("ShopException");
	/**
	 * Field ids 1, 2 and 3 must match the case labels in read, or written fields would be skipped
	 * as unknown on the way back in.
	 */
	private static final TField CODE_FIELD_DESC = new TField("code",
			(byte) 8, (short) 1);
	private static final TField REASON_FIELD_DESC = new TField(
			"reason", (byte) 11, (short) 2);
	private static final TField PARAMETER_MAP_FIELD_DESC = new TField(
			"parameterMap", (byte) 13, (short) 3);

	public static final Map metaDataMap;
	static {
		// Keyed by the field enum so each descriptor sits under one constant; requirement type 3
		// is Thrift's default, neither required nor optional.
		Map tmpMetaDataMap = new EnumMap(ShopExceptionField.class);
		tmpMetaDataMap.put(ShopExceptionField.CODE,
				new FieldMetaData("code", (byte) 3, new EnumMetaData((byte) 16, (Class) ErrorCode.class)));
		tmpMetaDataMap.put(ShopExceptionField.REASON,
				new FieldMetaData("reason", (byte) 3, new FieldValueMetaData((byte) 11)));
		tmpMetaDataMap.put(ShopExceptionField.PARAMETER_MAP,
				new FieldMetaData("parameterMap", (byte) 3, new MapMetaData((byte) 13, new FieldValueMetaData((byte) 11),
						new FieldValueMetaData((byte) 11))));
		metaDataMap = Collections.unmodifiableMap(tmpMetaDataMap);
	}
	static {
		// Must stay below the block above: static blocks run in textual order, and running this
		// one first would register a null map.
		FieldMetaData.addStructMetaDataMap((Class) ShopException.class, metaDataMap);
	}
	
	public ErrorCode code;
	public String reason;
	public Map parameterMap;

	@Override
	public int compareTo(Object other) {
		ShopException typedOther = (ShopException) other;

		int lastComparison = 0;

		if (!getClass().equals(typedOther.getClass())) {
			return getClass().getName().compareTo(
					typedOther.getClass().getName());
		}
		lastComparison = Boolean.valueOf(isSetCode()).compareTo(
				Boolean.valueOf(typedOther.isSetCode()));
		if (lastComparison == 0) {
			if (isSetCode()) {
				lastComparison = ComparisonUtils.compareComparables(code,
						typedOther.code);
				if (lastComparison != 0) {
					return lastComparison;
				}
			}
		} else {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetReason()).compareTo(
				Boolean.valueOf(typedOther.isSetReason()));
		if (lastComparison == 0) {
			if (isSetReason()) {
				lastComparison = ComparisonUtils.compareStrings(reason,
						typedOther.reason);
				if (lastComparison != 0) {
					return lastComparison;
				}
			}
		} else {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetParameterMap()).compareTo(
				Boolean.valueOf(typedOther.isSetParameterMap()));
		if (lastComparison == 0) {
			if (isSetParameterMap()) {
				lastComparison = ComparisonUtils.compareMaps(
						parameterMap, typedOther.parameterMap);
				if (lastComparison != 0) {
					return lastComparison;
				}
			}
		} else {
			return lastComparison;
		}
		return 0;
	}

	private boolean isSetCode() {
		return this.code != null;
	}

	private boolean isSetReason() {
		return this.reason != null;
	}

	public final boolean isSetParameterMap() {
		return this.parameterMap != null;
	}

	public boolean equals(Object that) {
		if (that == null)
			return false;
		if (that instanceof ShopException) {
			ShopException other = (ShopException) that;
			// Nulls count as unset: two unset fields match, one set and one unset never do, and
			// two set fields fall back to their own equals.
			boolean this_present_code = isSetCode();
			boolean that_present_code = other.isSetCode();
			if ((this_present_code || that_present_code)
					&& (!this_present_code || !that_present_code || !this.code
							.equals(other.code))) {
				return false;
			}
			boolean this_present_reason = isSetReason();
			boolean that_present_reason = other.isSetReason();
			if ((this_present_reason || that_present_reason)
					&& (!this_present_reason || !that_present_reason || !this.reason
							.equals(other.reason))) {
				return false;
			}
			boolean this_present_parameterMap = isSetParameterMap();
			boolean that_present_parameterMap = other.isSetParameterMap();
			if ((this_present_parameterMap || that_present_parameterMap)
					&& (!this_present_parameterMap
							|| !that_present_parameterMap || !this.parameterMap
								.equals(other.parameterMap))) {
				return false;
			}
			return true;
		}
		return false;
	}

	public int hashCode() {
		// A constant hash agrees with equals whatever the fields hold; every instance lands in the
		// same hash bucket.
		return 0;
	}

	/**
	 * Reads fields until the STOP marker (type 0), assigning a known id only when its wire type
	 * matches (8 is i32, 11 string, 13 map) and skipping the value otherwise, so unknown or
	 * mistyped fields are consumed without desynchronizing the stream. Fields absent from the
	 * stream keep their previous values.
	 */
	public final void read(TProtocol iprot) throws TException {
		iprot.readStructBegin();
		while (true) {
			TField field = iprot.readFieldBegin();
			if (field.type == 0) {
				break;
			}
			switch (field.id) {
			case 1:
				if (field.type == 8) {
					this.code = ErrorCode.findByValue(iprot.readI32());
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 2:
				if (field.type == 11) {
					this.reason = iprot.readString();
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 3:
				if (field.type == 13) {
					TMap map = iprot.readMapBegin();
					// Sized at twice the entry count so the map does not resize while filling: 3
					// entries ask for capacity 6, which HashMap rounds to 8 with a threshold of 6.
					this.parameterMap = new HashMap(2 * map.size);
					for (int i = 0; i < map.size; i++) {
						String key = iprot.readString();
						String value = iprot.readString();
						this.parameterMap.put(key, value);
					}
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			default:
				TProtocolUtil.skip(iprot, field.type);
			}
		}
		iprot.readStructEnd();
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("ShopException(");
		sb.append("code:");
		if (this.code == null) {
			sb.append("null");
		} else {
			sb.append(this.code);
		}
		sb.append(", ");
		sb.append("reason:");
		if (this.reason == null) {
			sb.append("null");
		} else {
			sb.append(this.reason);
		}
		sb.append(", ");
		sb.append("parameterMap:");
		if (this.parameterMap == null) {
			sb.append("null");
		} else {
			sb.append(this.parameterMap);
		}
		sb.append(")");
		return sb.toString();
	}

	private void writeObject(ObjectOutputStream oos) throws IOException {
		// Covers only the fields this class declares; Throwable's state still goes through its own
		// serialization. Null fields are left out entirely, which read later sees as absent.
		try {
			TProtocol oprot = new TCompactProtocol(
					new TIOStreamTransport(oos));
			oprot.writeStructBegin(STRUCT_DESC);
			if ((this.code != null) && (isSetCode())) {
				oprot.writeFieldBegin(CODE_FIELD_DESC);
				oprot.writeI32(this.code.getValue());
			}
			if ((this.reason != null) && (isSetReason())) {
				oprot.writeFieldBegin(REASON_FIELD_DESC);
				oprot.writeString(this.reason);
			}
			if ((this.parameterMap != null) && (isSetParameterMap())) {
				oprot.writeFieldBegin(PARAMETER_MAP_FIELD_DESC);
				// Key and value types are both 11 (string); each entry is cast to String, so a
				// non-String key or value throws ClassCastException mid-write.
				oprot.writeMapBegin(new TMap((byte) 11,
						(byte) 11, this.parameterMap.size()));
				for (Iterator iterator = this.parameterMap
						.entrySet().iterator(); iterator.hasNext();) {
					Map.Entry entry = (Map.Entry) iterator.next();
					oprot.writeString((String) entry.getKey());
					oprot.writeString((String) entry.getValue());
				}
			}
			// The stop marker is what ends read's loop; without it the reader would run past this
			// struct.
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		} catch (TException e) {
			throw new IOException(e);
		}
	}

	private void readObject(ObjectInputStream oos) throws IOException {
		try {
			// No field initializers or constructor of this class run during deserialization, so
			// fields start null and read fills only those present in the stream.
			read(new TCompactProtocol(new TIOStreamTransport(oos)));
		} catch (TException e) {
			throw new IOException(e);
		}
	}
}
