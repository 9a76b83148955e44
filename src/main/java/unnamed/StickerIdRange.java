/*
 * Holds a range of sticker ids as a start and a size, and moves it over Thrift as a struct with an
 * i64 field 1 and an i32 field 2. read fills the fields and records in issetBits which ones
 * arrived. compareTo relies on those bits, while equals, write and toString use the raw values
 * regardless. Java serialization goes through the same read and write with the compact protocol,
 * so the stream holds Thrift bytes rather than default object fields.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.transport.TIOStreamTransport;

public class StickerIdRange
	implements SortableSerializable, Serializable {
	private static final TStruct STRUCT_DESC = new TStruct("StickerIdRange");
	private static final TField START_FIELD_DESC = new TField("start", (byte) 10, (short) 1);
	private static final TField SIZE_FIELD_DESC = new TField("size", (byte) 8, (short) 2);
	public long start;
	public int size;
	/**
	 * Bit 0 marks start as received and bit 1 marks size. Only read sets them, so assigning the
	 * public fields directly leaves the bits clear.
	 */
	private BitSet issetBits = new BitSet(2);

	/**
	 * Orders first by class name and then field by field. An unset field sorts before a set one,
	 * and values are compared only when both sides are set. Example: this with start set against
	 * another with start unset returns 1 from the flag check alone, whatever the values.
	 */
	@Override
	public int compareTo(Object other) { StickerIdRange anotherInstance = (StickerIdRange) other; int lastComparison; if (!getClass().equals(anotherInstance.getClass())) {
	return getClass().getName().compareTo(anotherInstance.getClass().getName()); }
	lastComparison = Boolean.valueOf(isStartSet()).compareTo(Boolean.valueOf(anotherInstance.isStartSet())); if (lastComparison != 0) {
	return lastComparison; }
	
		if (isStartSet()) {  lastComparison = ComparisonUtils.compareLongs(start, anotherInstance.start); if (lastComparison != 0) { return lastComparison; }}
		lastComparison = Boolean.valueOf(isSizeSet()).compareTo(Boolean.valueOf(anotherInstance.isSizeSet())); if (lastComparison != 0) {
	return lastComparison; }
	
		if (isSizeSet()) {  lastComparison = ComparisonUtils.compareInts(size, anotherInstance.size); if (lastComparison != 0) { return lastComparison; }} return 0;}
	
	private boolean isStartSet() {
		return issetBits.get(0);
	}

	private boolean isSizeSet() {
		return issetBits.get(1);
	}

	/**
	 * Holds the per-field descriptions registered with FieldMetaData for this class at load time.
	 * Both use requirement type 3 (default) with value types 10 (i64) and 8 (i32), and the
	 * published map is read-only.
	 */
	public static final Map metaDataMap;
	static {
		Map<StickerIdRangeField, FieldMetaData> tmpMap = new EnumMap<StickerIdRangeField, FieldMetaData>(StickerIdRangeField.class);
		tmpMap.put(
			StickerIdRangeField.START,
			new FieldMetaData("start", (byte) 3, new FieldValueMetaData((byte) 10)));
		tmpMap.put(
			StickerIdRangeField.SIZE,
			new FieldMetaData("size", (byte) 3, new FieldValueMetaData((byte) 8)));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap((Class) StickerIdRange.class, metaDataMap);
	}

	/**
	 * Both presence flags are fixed to true, so equality always compares start and size directly
	 * and ignores issetBits.
	 */
	@Override
	public boolean equals(Object other) {
		if (other == null) {
			return false;
		}
		if (!(other instanceof StickerIdRange)) {
			return false;
		}
		StickerIdRange that = (StickerIdRange) other;
		if (that == null) {
			return false;
		}
		boolean this_present_start = true;
		boolean that_present_start = true;
		if (this_present_start || that_present_start) {
			if (!(this_present_start && that_present_start)) {
				return false;
			}
			if (start != that.start) {
				return false;
			}
		}
		boolean this_present_size = true;
		boolean that_present_size = true;
		if (this_present_size || that_present_size) {
			if (!(this_present_size && that_present_size)) {
				return false;
			}
			if (size != that.size) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns the same value for every instance, which still agrees with equals because equal
	 * objects get equal codes.
	 */
	@Override
	public int hashCode() {
		return 0;
	}

	/**
	 * Reads until the stop marker (type 0). Id 1 must arrive as an i64 and id 2 as an i32, and a
	 * match also sets the field's isset bit. Wrong types and unknown ids are skipped, leaving the
	 * earlier value and bit as they were.
	 */
	public final void read(TProtocol iprot) throws TException {
		TField field;
		iprot.readStructBegin();
		while (true) {
			field = iprot.readFieldBegin();
			if (field.type == 0) {
				break;
			}
			switch (field.id) {
				case 1:
					if (field.type == 10) {
						this.start = iprot.readI64();
						issetBits.set(0, true);
					} else {
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 2:
					if (field.type == 8) {
						this.size = iprot.readI32();
						issetBits.set(1, true);
					} else {
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				default:
					TProtocolUtil.skip(iprot, field.type);
					break;
			}
		}
		iprot.readStructEnd();
	}

	/**
	 * Both fields are written unconditionally, so an instance whose fields were never set sends 0
	 * for each.
	 */
	public final void write(TProtocol oprot) throws TException {
		oprot.writeStructBegin(STRUCT_DESC);
		oprot.writeFieldBegin(START_FIELD_DESC);
		oprot.writeI64(this.start);
		oprot.writeFieldBegin(SIZE_FIELD_DESC);
		oprot.writeI32(this.size);
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("StickerIdRange(");
		sb.append("start:");
		sb.append(this.start);
		sb.append(", ");
		sb.append("size:");
		sb.append(this.size);
		sb.append(")");
		return sb.toString();
	}

	/**
	 * A TException from the Thrift encoding is turned into an IOException without its cause.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		try {
			write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
		} catch (TException e) {
			throw new IOException();
		}
	}

	private void readObject(ObjectInputStream in)
		throws IOException {
		try {
			// Custom deserialization runs no field initializers and restores no default fields, so
			// the bitset must be created here before read marks fields in it.
			issetBits = new BitSet(2);
			read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
		} catch (TException e) {
			throw new IOException();
		}
	}
}
