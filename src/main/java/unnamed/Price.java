/*
 * Holds a price as three optional strings, currency, amount and priceString, and converts it to
 * and from the Thrift wire format. write emits each non-null string under field ids 1 to 3 and
 * then a stop marker, and read takes fields in any order until that marker. Java serialization
 * goes through the same pair over TCompactProtocol, so the object stream carries only the Thrift
 * bytes. A null field counts as absent in compareTo, deepEquals and write.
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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.transport.TIOStreamTransport;

public class Price
	implements SortableSerializable, Serializable
{
	/**
	 * Each descriptor pairs a field name with Thrift type code 11 (string) and an id. The ids 1, 2
	 * and 3 must match the cases in read, or fields that were written would fall to the default
	 * case and be skipped.
	 */
	private static final TStruct STRUCT_DESC = new TStruct("Price");
	private static final TField CURRENCY_FIELD_DESC = new TField("currency", (byte)11, (short)1);
	private static final TField AMOUNT_FIELD_DESC = new TField("amount", (byte)11, (short)2);
	private static final TField PRICE_STRING_FIELD_DESC = new TField("priceString", (byte)11, (short)3);
	/**
	 * Unmodifiable map from each PriceField constant to that field's name, default requirement and
	 * string type, filled once in the static block.
	 */
	public static final Map metaDataMap;
	/**
	 * Public and mutable. Null marks the field as absent, so write leaves it out and compareTo
	 * sorts it first.
	 */
	public String currency;
	public String amount;
	public String priceString;
	
	/**
	 * Compares field by field in declaration order. An absent field sorts before a present one
	 * because false orders before true, so a Price with no currency precedes one with currency
	 * "EUR" whatever its other fields hold. Values are compared only when both sides are present,
	 * and the first non-zero result wins. A non-Price argument makes the cast throw
	 * ClassCastException.
	 */
	@Override
	public int compareTo(Object other)
	{
		Price otherTypedOther = (Price)other;
		if(!getClass().equals(otherTypedOther.getClass()))
		{
			// When the runtime classes differ, such as a subclass against Price, the order comes
			// from the class names and no field is examined.
			return getClass().getName().compareTo(otherTypedOther.getClass().getName());
		} else
		{
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetCurrency()).compareTo(Boolean.valueOf(otherTypedOther.isSetCurrency()));
			if(lastComparison != 0)
				return lastComparison;
			if(isSetCurrency())
			{
				lastComparison = ComparisonUtils.compareStrings(currency, otherTypedOther.currency);
				if(lastComparison != 0)
					return lastComparison;
			}
			lastComparison = Boolean.valueOf(isSetAmount()).compareTo(Boolean.valueOf(otherTypedOther.isSetAmount()));
			if(lastComparison != 0)
				return lastComparison;
			if(isSetAmount())
			{
				lastComparison = ComparisonUtils.compareStrings(amount, otherTypedOther.amount);
				if(lastComparison != 0)
					return lastComparison;
			}
			lastComparison = Boolean.valueOf(isSetPriceString()).compareTo(Boolean.valueOf(otherTypedOther.isSetPriceString()));
			if(lastComparison != 0)
				return lastComparison;
			if(isSetPriceString())
			{
				lastComparison = ComparisonUtils.compareStrings(priceString, otherTypedOther.priceString);
				if(lastComparison != 0)
					return lastComparison;
			}
			return 0;
		}
	}

	public Price()
	{
	}

	private boolean isSetCurrency()
	{
		return currency != null;
	}

	private boolean isSetAmount()
	{
		return amount != null;
	}

	private boolean isSetPriceString()
	{
		return priceString != null;
	}

	@Override
	public boolean equals(Object _that)
	{
		if(_that == null)
			return false;
		if(_that instanceof Price)
			return deepEquals((Price)_that);
		else
			return false;
	}

	/**
	 * Two fields match when both are null or both hold equal strings; one null and one set is a
	 * mismatch. Checking stops at the first mismatch.
	 */
	public final boolean deepEquals(Price _that)
	{
		if(_that == null)
			return false;
		boolean this_present_currency = isSetCurrency();
		boolean that_present_currency = _that.isSetCurrency();
		if(this_present_currency || that_present_currency)
		{
			if(!this_present_currency || !that_present_currency)
				return false;
			if(!currency.equals(_that.currency))
				return false;
		}
		boolean this_present_amount = isSetAmount();
		boolean that_present_amount = _that.isSetAmount();
		if(this_present_amount || that_present_amount)
		{
			if(!this_present_amount || !that_present_amount)
				return false;
			if(!amount.equals(_that.amount))
				return false;
		}
		boolean this_present_priceString = isSetPriceString();
		boolean that_present_priceString = _that.isSetPriceString();
		if(this_present_priceString || that_present_priceString)
		{
			if(!this_present_priceString || !that_present_priceString)
				return false;
			if(!this.priceString.equals(_that.priceString))
				return false;
		}
		return true;
	}

	/**
	 * Every instance hashes to 0, which stays consistent with equals whatever the fields hold.
	 */
	@Override
	public int hashCode()
	{
		return 0;
	}

	/**
	 * Loops until a field whose type is 0 arrives, accepting fields in any order. Unknown ids, and
	 * known ids whose type code differs from the descriptor, are skipped, so that field keeps its
	 * prior value. A repeated id overwrites the earlier value.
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
					currency = iprot.readString();
				} else
				{
					TProtocolUtil.skip(iprot, field.type);
				}
				break;

			case 2:
				if(field.type == 11)
				{
					amount = iprot.readString();
				} else
				{
					TProtocolUtil.skip(iprot, field.type);
				}
				break;

			case 3:
				if(field.type == 11)
				{
					priceString = iprot.readString();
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

	/**
	 * Writes only the non-null fields, in id order, and then the stop marker that ends read's
	 * loop. A null field therefore stays null in a freshly deserialized copy.
	 */
	public final void write(TProtocol oprot) throws TException
	{
		oprot.writeStructBegin(STRUCT_DESC);
		if(currency != null)
		{
			oprot.writeFieldBegin(CURRENCY_FIELD_DESC);
			oprot.writeString(currency);
		}
		if(amount != null)
		{
			oprot.writeFieldBegin(AMOUNT_FIELD_DESC);
			oprot.writeString(amount);
		}
		if(priceString != null)
		{
			oprot.writeFieldBegin(PRICE_STRING_FIELD_DESC);
			oprot.writeString(priceString);
		}
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}

	@Override
	public String toString()
	{
		// Absent fields are rendered as the text null, so an absent field and one holding the
		// string "null" print the same.
		StringBuilder sb = new StringBuilder("Price(");
		sb.append("currency:");
		if(currency == null)
			sb.append("null");
		else
			sb.append(currency);
		sb.append(", ");
		sb.append("amount:");
		if(amount == null)
			sb.append("null");
		else
			sb.append(amount);
		sb.append(", ");
		sb.append("priceString:");
		if(priceString == null)
			sb.append("null");
		else
			sb.append(priceString);
		sb.append(")");
		return sb.toString();
	}
	
	/**
	 * Replaces default field serialization, so the object stream receives only this struct's
	 * TCompactProtocol encoding. A TException is wrapped in IOException to fit the serialization
	 * signature.
	 */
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

	/**
	 * Must use the same protocol as writeObject. No Price constructor runs during deserialization,
	 * so every field starts null and read sets only the fields present in the stream.
	 */
	private void readObject(ObjectInputStream ois) throws IOException
	{
		try
		{
			read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(ois)));
		}
		catch(TException te)
		{
			throw new IOException(te);
		}
	}

	/**
	 * Runs at class load, so the metadata is registered with FieldMetaData before any Price
	 * exists. Byte 3 is Thrift's default requirement and byte 11 is the string type.
	 */
	static
	{
		Map tmpMetaDataMap = new EnumMap(PriceField.class);
		tmpMetaDataMap.put(PriceField.CURRENCY, new FieldMetaData("currency", (byte) 3, new FieldValueMetaData((byte)11)));
		tmpMetaDataMap.put(PriceField.AMOUNT, new FieldMetaData("amount", (byte) 3, new FieldValueMetaData((byte)11)));
		tmpMetaDataMap.put(PriceField.PRICE_STRING, new FieldMetaData("priceString", (byte) 3, new FieldValueMetaData((byte)11)));
		metaDataMap = Collections.unmodifiableMap(tmpMetaDataMap);
		FieldMetaData.addStructMetaDataMap((Class) Price.class, metaDataMap);
	}

	/** The same amount in the same currency; the display text may differ. */
	public final boolean isSame(Price other)
	{
		// Objects.equals counts two nulls as equal. Two Prices with null currency and amount "5"
		// are the same, while a null currency against "USD" is not.
		return other != null && java.util.Objects.equals(currency, other.currency)
				&& java.util.Objects.equals(amount, other.amount);
	}
}
