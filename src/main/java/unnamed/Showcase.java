/*
 * Groups an id, a name, a list of ProductDetail structs, two int fields and a Banner struct, and
 * serializes them in the Thrift compact protocol in place of Java's default format. writeObject
 * emits each field under a fixed id, delegating list elements and the banner to their own write
 * methods; readObject hands the stream to read, which dispatches on the same ids and delegates
 * nested structs to their read methods. Presence is tracked by null for reference fields and by a
 * two-bit BitSet for the ints. compareTo and equals walk the fields in declaration order.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.transport.TIOStreamTransport;

public class Showcase
		implements SortableSerializable, Serializable {
	private static final TStruct STRUCT_DESC = new TStruct("Showcase");
	/**
	 * Field ids 1, 11, 21, 22, 23 and 31 must stay in step with the case labels in read, or the
	 * field is skipped on the way back in.
	 */
	private static final TField ID_FIELD_DESC = new TField("id",
			(byte) 11, (short) 1);
	private static final TField NAME_FIELD_DESC = new TField(
			"name", (byte) 11, (short) 11);
	private static final TField PRODUCT_LIST_FIELD_DESC = new TField(
			"productList", (byte) 15, (short) 21);
	private static final TField OFFSET_FIELD_DESC = new TField(
			"offset", (byte) 8, (short) 22);
	private static final TField TOTAL_SIZE_FIELD_DESC = new TField(
			"totalSize", (byte) 8, (short) 23);
	private static final TField BANNER_FIELD_DESC = new TField(
			"banner", (byte) 12, (short) 31);

	public static final Map metaDataMap;
	static {
		Map tmpMetaDataMap = new EnumMap(ShowcaseField.class);
		tmpMetaDataMap.put(ShowcaseField.ID,
				new FieldMetaData("id", (byte) 3, new FieldValueMetaData((byte) 11)));
		tmpMetaDataMap.put(ShowcaseField.NAME, new FieldMetaData("name", (byte) 3, new FieldValueMetaData((byte) 11)));
		// The list holds ProductDetail structs (12 is Thrift's struct type, 15 its list type);
		// requirement type 3 is Thrift's default.
		tmpMetaDataMap.put(ShowcaseField.PRODUCT_LIST,
				new FieldMetaData("productList", (byte) 3, new ListMetaData((byte) 15, new StructMetaData((byte) 12, (Class) ProductDetail.class))));
		tmpMetaDataMap.put(ShowcaseField.OFFSET, new FieldMetaData("offset", (byte) 3, new FieldValueMetaData((byte) 8)));
		tmpMetaDataMap.put(ShowcaseField.TOTAL_SIZE,
				new FieldMetaData("totalSize", (byte) 3, new FieldValueMetaData((byte) 8)));
		tmpMetaDataMap.put(ShowcaseField.BANNER, new FieldMetaData("banner", (byte) 3, new StructMetaData((byte) 12, (Class) Banner.class)));
		metaDataMap = Collections.unmodifiableMap(tmpMetaDataMap);
	}
	static {
		// Placed after the block above because static blocks run in order and metaDataMap is
		// assigned only there.
		FieldMetaData.addStructMetaDataMap((Class) Showcase.class, metaDataMap);
	}

	public String id;
	public String name;
	public List productList;
	public int offset;
	public int totalSize;
	public Banner banner;
	/**
	 * Bit 0 marks offset and bit 1 totalSize as set; only read turns them on, so plain assignment
	 * to the public ints leaves them clear.
	 */
	private BitSet issetBitfield = new BitSet(2);

	@Override
	public int compareTo(Object other) {
		// A non-Showcase argument fails this cast with ClassCastException.
		Showcase typedOther = (Showcase) other;

		int lastComparison = 0;

		if (!getClass().equals(typedOther.getClass())) {
			return getClass().getName().compareTo(
					typedOther.getClass().getName());
		}
		lastComparison = Boolean.valueOf(isSetId()).compareTo(
				Boolean.valueOf(typedOther.isSetId()));
		if (lastComparison == 0) {
			if (isSetId()) {
				lastComparison = ComparisonUtils.compareStrings(id,
						typedOther.id);
				if (lastComparison != 0) {
					return lastComparison;
				}
			}
		} else {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetName()).compareTo(
				Boolean.valueOf(typedOther.isSetName()));
		if (lastComparison == 0) {
			if (isSetName()) {
				lastComparison = ComparisonUtils.compareStrings(name,
						typedOther.name);
				if (lastComparison != 0) {
					return lastComparison;
				}
			}
		} else {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetProductList())
				.compareTo(
						Boolean.valueOf(typedOther.isSetProductList()));
		if (lastComparison == 0) {
			if (isSetProductList()) {
				lastComparison = ComparisonUtils.compareLists(
						productList, typedOther.productList);
				if (lastComparison != 0) {
					return lastComparison;
				}
			}
		} else {
			return lastComparison;
		}
		// The ints use the presence bits, so one Showcase built in code and one read from a
		// stream, with equal int values, still compare unequal here.
		lastComparison = Boolean.valueOf(isSetOffset()).compareTo(
				Boolean.valueOf(typedOther.isSetOffset()));
		if (lastComparison == 0) {
			if (isSetOffset()) {
				lastComparison = ComparisonUtils.compareInts(offset,
						typedOther.offset);
				if (lastComparison != 0) {
					return lastComparison;
				}
			}
		} else {
			return lastComparison;
		}
		lastComparison = Boolean
				.valueOf(isSetTotalSize())
				.compareTo(Boolean.valueOf(typedOther.isSetTotalSize()));
		if (lastComparison == 0) {
			if (isSetTotalSize()) {
				lastComparison = ComparisonUtils.compareInts(
						totalSize, typedOther.totalSize);
				if (lastComparison != 0) {
					return lastComparison;
				}
			}
		} else {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetBanner()).compareTo(
				Boolean.valueOf(typedOther.isSetBanner()));
		if (lastComparison == 0) {
			if (isSetBanner()) {
				lastComparison = ComparisonUtils.compareComparables(
						banner, typedOther.banner);
				if (lastComparison != 0) {
					return lastComparison;
				}
			}
		} else {
			return lastComparison;
		}
		return 0;
	}

	private boolean isSetId() {
		return this.id != null;
	}

	private boolean isSetName() {
		return this.name != null;
	}

	private boolean isSetProductList() {
		return this.productList != null;
	}

	private boolean isSetOffset() {
		return this.issetBitfield.get(0);
	}

	private boolean isSetTotalSize() {
		return this.issetBitfield.get(1);
	}

	private boolean isSetBanner() {
		return this.banner != null;
	}

	@Override
	public boolean equals(Object that) {
		if (that == null) {
			return false;
		}
		if ((that instanceof Showcase)) {
			Showcase other = (Showcase) that;
			// Reference fields match when both are null or both are set and equal; one null and
			// one set never match.
			boolean this_present_id = isSetId();
			boolean that_present_id = other.isSetId();
			if ((this_present_id) || (that_present_id)) {
				if ((!this_present_id) || (!that_present_id)
						|| (!this.id.equals(other.id))) {
					return false;
				}
			}
			boolean this_present_name = isSetName();
			boolean that_present_name = other.isSetName();
			if ((this_present_name) || (that_present_name)) {
				if ((!this_present_name) || (!that_present_name)
						|| (!this.name.equals(other.name))) {
					return false;
				}
			}
			boolean this_present_productList = isSetProductList();
			boolean that_present_productList = other.isSetProductList();
			if ((this_present_productList) || (that_present_productList)) {
				if ((!this_present_productList)
						|| (!that_present_productList)
						|| (!this.productList.equals(other.productList))) {
					return false;
				}
			}
			// The two ints are compared by value with no presence check, so an unset int and an
			// explicit 0 are equal here.
			if (this.offset != other.offset) {
				return false;
			}
			if (this.totalSize != other.totalSize) {
				return false;
			}
			boolean this_present_banner = isSetBanner();
			boolean that_present_banner = other.isSetBanner();
			if ((this_present_banner) || (that_present_banner)) {
				if ((!this_present_banner) || (!that_present_banner)
						|| (!this.banner.equals(other.banner))) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// A constant hash agrees with equals trivially; every Showcase shares one hash bucket.
		return 0;
	}

	/**
	 * Loops until the STOP marker (type 0), taking a field only when its wire type matches (11
	 * string, 15 list, 8 i32, 12 struct) and skipping it otherwise, so unknown or mistyped fields
	 * are consumed without desynchronizing the stream. Fields missing from the stream keep their
	 * previous values.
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
				if (field.type == 11) {
					this.id = iprot.readString();
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 11:
				if (field.type == 11) {
					this.name = iprot.readString();
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 21:
				if (field.type == 15) {
					// The list header gives the element count; each element is a nested struct
					// read in place from the same protocol, so the loop must consume exactly that
					// many, in order, before the next field header.
					TList list = iprot.readListBegin();
					// Presized to the announced count so adding elements does not regrow the list.
					this.productList = new ArrayList(list.size);
					for (int i = 0; i < list.size; i++) {
						ProductDetail element = new ProductDetail();
						element.read(iprot);
						this.productList.add(element);
					}
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 22:
				if (field.type == 8) {
					this.offset = iprot.readI32();
					// The bit is set only after the value is read; a mistyped field 22 is skipped
					// and leaves the bit unchanged.
					this.issetBitfield.set(0, true);
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 23:
				if (field.type == 8) {
					this.totalSize = iprot.readI32();
					this.issetBitfield.set(1, true);
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 31:
				if (field.type == 12) {
					// A fresh Banner replaces any previous one and then reads its nested struct
					// from the same stream.
					this.banner = new Banner();
					this.banner.read(iprot);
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

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("Showcase(");
		sb.append("id:");
		if (this.id == null) {
			sb.append("null");
		} else {
			sb.append(this.id);
		}
		sb.append(", ");
		sb.append("name:");
		if (this.name == null) {
			sb.append("null");
		} else {
			sb.append(this.name);
		}
		sb.append(", ");
		sb.append("productList:");
		if (this.productList == null) {
			sb.append("null");
		} else {
			sb.append(this.productList);
		}
		sb.append(", ");
		sb.append("offset:");
		// The ints print as raw numbers, showing 0 when unset.
		sb.append(this.offset);
		sb.append(", ");
		sb.append("totalSize:");
		sb.append(this.totalSize);
		sb.append(", ");
		sb.append("banner:");
		if (this.banner == null) {
			sb.append("null");
		} else {
			sb.append(this.banner);
		}
		sb.append(")");
		return sb.toString();
	}

	private void writeObject(ObjectOutputStream oos)
			throws IOException {
		try {
			// Null reference fields are left out of the stream entirely, which read sees as
			// absent; the two ints are always written.
			TProtocol oprot = new TCompactProtocol(
					new TIOStreamTransport(oos));
			oprot.writeStructBegin(STRUCT_DESC);
			if ((this.id != null) && (isSetId())) {
				oprot.writeFieldBegin(ID_FIELD_DESC);
				oprot.writeString(this.id);
			}
			if ((this.name != null) && (isSetName())) {
				oprot.writeFieldBegin(NAME_FIELD_DESC);
				oprot.writeString(this.name);
			}
			if ((this.productList != null) && (isSetProductList())) {
				oprot.writeFieldBegin(PRODUCT_LIST_FIELD_DESC);
				// The header announces struct elements (type 12) and the current size; every
				// element is cast to ProductDetail, so any other element type throws
				// ClassCastException partway through the write.
				oprot.writeListBegin(new TList((byte) 12,
						this.productList.size()));
				for (Iterator iterator = this.productList
						.iterator(); iterator.hasNext();) {
					ProductDetail product = (ProductDetail) iterator
							.next();
					product.write(oprot);
				}
			}
			// Written unconditionally, so after a round trip both presence bits come back set even
			// if they were clear, and an unset int arrives as 0.
			oprot.writeFieldBegin(OFFSET_FIELD_DESC);
			oprot.writeI32(this.offset);
			oprot.writeFieldBegin(TOTAL_SIZE_FIELD_DESC);
			oprot.writeI32(this.totalSize);
			if ((this.banner != null) && (isSetBanner())) {
				oprot.writeFieldBegin(BANNER_FIELD_DESC);
				// The banner writes its own struct body nested inside this field, which read's
				// case 31 hands back to Banner.read.
				this.banner.write(oprot);
			}
			// The stop marker ends read's loop; without it read would keep consuming bytes past
			// this struct.
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		} catch (TException e) {
			throw new IOException(e);
		}
	}

	private void readObject(ObjectInputStream oos)
			throws IOException {
		try {
			// Java deserialization does not run field initializers
			this.issetBitfield = new BitSet(2);
			// read sets bits 0 and 1 only for fields 22 and 23 that arrive, so it relies on the
			// BitSet above starting clear.
			read(new TCompactProtocol(new TIOStreamTransport(oos)));
		} catch (TException e) {
			throw new IOException(e);
		}
	}
}
