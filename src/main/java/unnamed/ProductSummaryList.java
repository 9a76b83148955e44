/*
 * Holds a list of ProductSummary structs together with two ints, offset and totalSize, and
 * supports Java serialization through the Thrift compact encoding. There is no public write
 * method: writeObject encodes the struct itself and hands each element to ProductSummary.write.
 * readObject resets the bit vector and calls read, which decodes each element with
 * ProductSummary.read. offset and totalSize are primitives whose presence is recorded in two bits
 * of __isset_bit_vector.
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
import java.util.List;
import java.util.Map;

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

public class ProductSummaryList
	implements SortableSerializable, Serializable
{
	private static final TStruct STRUCT_DESC = new TStruct("ProductSummaryList");
	/**
	 * Ids are 1 to 3, and read's cases must use the same ids. The type codes are list 15 and i32
	 * 8.
	 */
	private static final TField PRODUCT_LIST_FIELD_DESC = new TField("productList", (byte)15, (short)1);
	private static final TField OFFSET_FIELD_DESC = new TField("offset", (byte)8, (short)2);
	private static final TField TOTAL_SIZE_FIELD_DESC = new TField("totalSize", (byte)8, (short)3);
	public static final Map metaDataMap;
	public List productList;
	public int offset;
	public int totalSize;
	/**
	 * Bit 0 tracks offset and bit 1 tracks totalSize.
	 */
	private BitSet __isset_bit_vector = new BitSet(2);

	/**
	 * An absent field sorts before a present one, field by field. The two ints take their presence
	 * from their bits, so an offset never read sorts ahead of one read as 0.
	 */
	@Override
	public int compareTo(Object other)
	{
		ProductSummaryList otherTypedOther = (ProductSummaryList)other;
		if(!getClass().equals(otherTypedOther.getClass()))
			return getClass().getName().compareTo(otherTypedOther.getClass().getName());
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetProductList()).compareTo(Boolean.valueOf(otherTypedOther.isSetProductList()));
		if(lastComparison != 0)
			return lastComparison;
		if(isSetProductList())
		{
			lastComparison = ComparisonUtils.compareLists(productList, otherTypedOther.productList);
			if(lastComparison != 0)
				return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetOffset()).compareTo(Boolean.valueOf(otherTypedOther.isSetOffset()));
		if(lastComparison != 0)
			return lastComparison;
		if(isSetOffset())
		{
			lastComparison = ComparisonUtils.compareInts(offset, otherTypedOther.offset);
			if(lastComparison != 0)
				return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetTotalSize()).compareTo(Boolean.valueOf(otherTypedOther.isSetTotalSize()));
		if(lastComparison != 0)
			return lastComparison;
		if(isSetTotalSize())
		{
			lastComparison = ComparisonUtils.compareInts(totalSize, otherTypedOther.totalSize);
			if(lastComparison != 0)
				return lastComparison;
		}
		return 0;
	}

	public ProductSummaryList()
	{
	}

	private boolean isSetProductList()
	{
		return productList != null;
	}

	private boolean isSetOffset()
	{
		return __isset_bit_vector.get(0);
	}

	private boolean isSetTotalSize()
	{
		return __isset_bit_vector.get(1);
	}

	@Override
	public boolean equals(Object _that)
	{
		if(_that == null)
			return false;
		if(_that instanceof ProductSummaryList)
		{
			ProductSummaryList that = (ProductSummaryList)_that;
			if(that == null)
				return false;
			boolean this_present_productList = isSetProductList();
			boolean that_present_productList = that.isSetProductList();
			if(this_present_productList || that_present_productList)
			{
				if(!this_present_productList || !that_present_productList)
					return false;
				// Uses List.equals, so element order matters and each pair of elements is compared
				// with ProductSummary.equals.
				if(!productList.equals(that.productList))
					return false;
			}
			// offset and totalSize are compared by value alone, and the presence bits play no
			// part.
			if(offset != that.offset)
				return false;
			if(totalSize != that.totalSize)
				return false;
			return true;
		} else
		{
			return false;
		}
	}

	@Override
	public int hashCode()
	{
		return 0;
	}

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
				if(field.type == 15)
				{
					TList listHeader = iprot.readListBegin();
					// The list is presized to the declared count. Each element is a full nested
					// struct decoded in stream order, and a repeated field 1 replaces the list.
					productList = new ArrayList(listHeader.size);
					for(int i = 0; i < listHeader.size; i++)
					{
						ProductSummary product = new ProductSummary();
						product.read(iprot);
						productList.add(product);
					}

				} else
				{
					TProtocolUtil.skip(iprot, field.type);
				}
				break;

			case 2:
				if(field.type == 8)
				{
					offset = iprot.readI32();
					// Records presence; without it, compareTo would treat the offset just read as
					// absent.
					__isset_bit_vector.set(0, true);
				} else
				{
					TProtocolUtil.skip(iprot, field.type);
				}
				break;

			case 3:
				if(field.type == 8)
				{
					totalSize = iprot.readI32();
					// Bit 1 does the same for totalSize.
					__isset_bit_vector.set(1, true);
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

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("ProductSummaryList(");
		sb.append("productList:");
		if(productList == null)
			sb.append("null");
		else
			sb.append(productList);
		sb.append(", ");
		sb.append("offset:");
		sb.append(offset);
		sb.append(", ");
		sb.append("totalSize:");
		sb.append(totalSize);
		sb.append(")");
		return sb.toString();
	}
	
	private void writeObject(ObjectOutputStream oos) throws IOException
	{
		try
		{
			// The encoding is built here, field for field, in the layout that read expects.
			TProtocol oprot = new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(oos));
			oprot.writeStructBegin(STRUCT_DESC);
			if(productList != null)
			{
				oprot.writeFieldBegin(PRODUCT_LIST_FIELD_DESC);
				// The header declares struct elements (type 12). Any element that is not a
				// ProductSummary makes the cast in the loop throw ClassCastException.
				oprot.writeListBegin(new TList((byte)12, productList.size()));
				for(ProductSummary product : (List<ProductSummary>)productList)
				{
					product.write(oprot);
				}
			}
			// offset and totalSize are always written, so after a round trip both presence bits
			// are set even if the sender never set them.
			oprot.writeFieldBegin(OFFSET_FIELD_DESC);
			oprot.writeI32(offset);
			oprot.writeFieldBegin(TOTAL_SIZE_FIELD_DESC);
			oprot.writeI32(totalSize);
			oprot.writeFieldStop();
			oprot.writeStructEnd();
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
			// Deserialization skips field initializers, so the vector is recreated with both bits
			// clear before read sets them.
			__isset_bit_vector = new BitSet(2);
			read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(ois)));
		}
		catch(TException te)
		{
			throw new IOException(te);
		}
	}

	/**
	 * ListMetaData nests the ProductSummary struct metadata as the element type.
	 */
	static
	{
		Map tmpMetaDataMap = new EnumMap(ProductSummaryListField.class);
		tmpMetaDataMap.put(ProductSummaryListField.PRODUCT_LIST, new FieldMetaData("productList", (byte) 3, new ListMetaData((byte) 15, new StructMetaData((byte) 12, (Class) ProductSummary.class))));
		tmpMetaDataMap.put(ProductSummaryListField.OFFSET, new FieldMetaData("offset", (byte) 3, new FieldValueMetaData((byte)8)));
		tmpMetaDataMap.put(ProductSummaryListField.TOTAL_SIZE, new FieldMetaData("totalSize", (byte) 3, new FieldValueMetaData((byte)8)));
		metaDataMap = Collections.unmodifiableMap(tmpMetaDataMap);
		FieldMetaData.addStructMetaDataMap((Class) ProductSummaryList.class, metaDataMap);
	}
}
