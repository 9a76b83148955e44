/*
 * Holds three optional values, two strings and an SnsPlatform, and moves them to and from a Thrift
 * struct. write emits each non-null value under its field descriptor, and read decodes fields by
 * id until the stop marker, so null means absent throughout; compareTo and deepEquals treat null
 * fields the same way. Java serialization goes through the same read and write pair with the
 * compact protocol. A static block registers field metadata keyed by SnsFriendField with Thrift's
 * FieldMetaData.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.transport.TIOStreamTransport;

public class SnsFriend implements SortableSerializable, Serializable {
	/**
	 * Descriptors emitted by write: each field id matches a case in read, and each type code (11,
	 * decoded with readString, or 8, decoded with readI32) matches the check read applies before
	 * decoding that id.
	 */
	private static final TStruct STRUCT_DESC = new TStruct("SnsFriend");
	private static final TField SNS_USER_ID_FIELD_DESC = new TField("snsUserId",
			(byte) 11, (short) 1);
	private static final TField SNS_USER_NAME_FIELD_DESC = new TField("snsUserName",
			(byte) 11, (short) 2);
	private static final TField SNS_ID_TYPE_FIELD_DESC = new TField("snsIdType",
			(byte) 8, (short) 3);

	public String snsUserId;
	public String snsUserName;
	public SnsPlatform snsIdType;
	/**
	 * Unmodifiable field metadata keyed by SnsFriendField, built once in the static block and
	 * registered with FieldMetaData under SnsFriend.class.
	 */
	public static final Map metaDataMap;

	static {
		Map tmpMap = new EnumMap(SnsFriendField.class);

		tmpMap.put(SnsFriendField.SNS_USER_ID, new FieldMetaData("snsUserId", (byte) 3, new FieldValueMetaData((byte) 11)));
		tmpMap.put(SnsFriendField.SNS_USER_NAME,
				new FieldMetaData("snsUserName", (byte) 3, new FieldValueMetaData(
						(byte) 11)));
		tmpMap.put(SnsFriendField.SNS_ID_TYPE, new FieldMetaData("snsIdType", (byte) 3, new EnumMetaData((byte) 16, (Class) SnsPlatform.class)));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap((Class) SnsFriend.class, metaDataMap);
	}

	/**
	 * Compares field by field in id order, and for each field an unset (null) value sorts before a
	 * set one. For example, with snsUserId null here and "x" in other, false.compareTo(true) gives
	 * -1 and no later field is looked at. A non-SnsFriend argument fails the cast with
	 * ClassCastException, so the class-name step only separates subclasses.
	 */
	public int compareTo(Object otherObj) {
		SnsFriend other = (SnsFriend) otherObj;
		if (!getClass().equals(other.getClass())) {
			return getClass().getName()
					.compareTo(other.getClass().getName());
		}

		int lastComparison = Boolean.valueOf(hasSnsUserId()).compareTo(
				Boolean.valueOf(other.hasSnsUserId()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (hasSnsUserId()) {
			lastComparison = ComparisonUtils.compareStrings(this.snsUserId,
					other.snsUserId);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}

		lastComparison = Boolean.valueOf(hasSnsUserName()).compareTo(
				Boolean.valueOf(other.hasSnsUserName()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (hasSnsUserName()) {
			lastComparison = ComparisonUtils.compareStrings(this.snsUserName,
					other.snsUserName);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}

		lastComparison = Boolean.valueOf(hasSnsIdType()).compareTo(
				Boolean.valueOf(other.hasSnsIdType()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (hasSnsIdType()) {
			lastComparison = ComparisonUtils.compareComparables(this.snsIdType,
					other.snsIdType);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}

		return 0;
	}

	public SnsFriend() {
	}

	public SnsFriend(String snsUserId, String snsUserName,
			SnsPlatform snsIdType) {
		this();
		this.snsUserId = snsUserId;
		this.snsUserName = snsUserName;
		this.snsIdType = snsIdType;
	}

	/**
	 * Presence test shared by compareTo and deepEquals: a null field counts as unset.
	 */
	private boolean hasSnsUserId() {
		return this.snsUserId != null;
	}

	private boolean hasSnsUserName() {
		return this.snsUserName != null;
	}

	private boolean hasSnsIdType() {
		return this.snsIdType != null;
	}

	public boolean equals(Object that) {
		if ((that == null) || (!(that instanceof SnsFriend)))
			return false;
		return deepEquals((SnsFriend) that);
	}

	/**
	 * Two instances match when, for each field, both values are unset, or both are set and equal;
	 * one set and one null makes them unequal.
	 */
	public final boolean deepEquals(SnsFriend that) {
		if (that == null) {
			return false;
		}
		boolean this_present_snsUserId = hasSnsUserId();
		boolean that_present_snsUserId = that.hasSnsUserId();
		if (((this_present_snsUserId) || (that_present_snsUserId))
				&& ((!this_present_snsUserId) || (!that_present_snsUserId) || (!this.snsUserId
						.equals(that.snsUserId)))) {
			return false;
		}
		boolean this_present_snsUserName = hasSnsUserName();
		boolean that_present_snsUserName = that.hasSnsUserName();
		if (((this_present_snsUserName) || (that_present_snsUserName))
				&& ((!this_present_snsUserName)
						|| (!that_present_snsUserName) || (!this.snsUserName
						.equals(that.snsUserName)))) {
			return false;
		}
		boolean this_present_snsIdType = hasSnsIdType();
		boolean that_present_snsIdType = that.hasSnsIdType();
		if (((this_present_snsIdType) || (that_present_snsIdType))
				&& ((!this_present_snsIdType) || (!that_present_snsIdType) || (!this.snsIdType
						.equals(that.snsIdType)))) {
			return false;
		}
		return true;
	}

	public int hashCode() {
		// Same constant for every instance, so it never conflicts with deepEquals.
		return 0;
	}

	/**
	 * Decodes fields in whatever order they arrive until the type-0 stop field that write ends
	 * with. Fields absent from the stream keep whatever value the object already held.
	 */
	public final void read(TProtocol iprot) throws TException {
		iprot.readStructBegin();
		while (true) {
			TField field = iprot.readFieldBegin();
			if (field.type == 0) {
				break;
			}
			// unknown field ids and mismatched types are skipped
			switch (field.id) {
			case 1:
				if (field.type == 11) {
					this.snsUserId = iprot.readString();
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 2:
				if (field.type == 11) {
					this.snsUserName = iprot.readString();
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 3:
				if (field.type == 8) {
					// An int with no matching SnsPlatform yields null, leaving the field unset;
					// for example, 9 gives null.
					this.snsIdType = SnsPlatform.findByValue(iprot.readI32());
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

	/**
	 * Null fields are left out entirely, so reading the output into a fresh object restores them
	 * as null.
	 */
	public final void write(TProtocol oprot) throws TException {
		oprot.writeStructBegin(STRUCT_DESC);
		if (this.snsUserId != null) {
			oprot.writeFieldBegin(SNS_USER_ID_FIELD_DESC);
			oprot.writeString(this.snsUserId);
		}
		if (this.snsUserName != null) {
			oprot.writeFieldBegin(SNS_USER_NAME_FIELD_DESC);
			oprot.writeString(this.snsUserName);
		}
		if (this.snsIdType != null) {
			oprot.writeFieldBegin(SNS_ID_TYPE_FIELD_DESC);
			oprot.writeI32(this.snsIdType.getValue());
		}
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}

	public String toString() {
		// Prints every field, with null ones shown as "null", e.g. SnsFriend(snsUserId:42,
		// snsUserName:null, snsIdType:SINA).
		StringBuilder sb = new StringBuilder("SnsFriend(");
		sb.append("snsUserId:");
		if (this.snsUserId == null)
			sb.append("null");
		else {
			sb.append(this.snsUserId);
		}
		sb.append(", ");
		sb.append("snsUserName:");
		if (this.snsUserName == null)
			sb.append("null");
		else {
			sb.append(this.snsUserName);
		}
		sb.append(", ");
		sb.append("snsIdType:");
		if (this.snsIdType == null)
			sb.append("null");
		else {
			sb.append(this.snsIdType);
		}
		sb.append(")");
		return sb.toString();
	}

	/**
	 * Java serialization writes the Thrift compact encoding of this object in place of default
	 * field serialization; readObject decodes the same protocol.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException, TException {
		write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
	}

	private void readObject(ObjectInputStream in) throws IOException {
		try {
			read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
		} catch (TException te) {
			// A decode failure surfaces as a plain IOException so readObject fits
			// ObjectInputStream's checked exceptions.
			throw new IOException();
		}
	}
}
