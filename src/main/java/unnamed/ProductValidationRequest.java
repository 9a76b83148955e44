/*
 * Carries a nested ProductValidationScheme and an authCode string for Thrift encoding and Java
 * serialization. write emits whichever of the two is non-null, under field ids 1 and 10, and
 * writeObject uses it over TCompactProtocol. There is no public read method, so readObject holds
 * the decoding loop itself. Both fields use null for absence, which compareTo, equals and write
 * all check.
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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.transport.TIOStreamTransport;

public class ProductValidationRequest
	implements SortableSerializable, Serializable
{
	private static final TStruct STRUCT_DESC = new TStruct("ProductValidationRequest");
	/**
	 * The ids are 1 and 10, not consecutive, and the cases in readObject must use the same values.
	 */
	private static final TField VALIDATION_SCHEME_FIELD_DESC = new TField("validationScheme", (byte)12, (short)1);
	private static final TField AUTH_CODE_FIELD_DESC = new TField("authCode", (byte)11, (short)10);
	public static final Map metaDataMap;
	public ProductValidationScheme validationScheme;
	public String authCode;
	
	/**
	 * An absent field sorts first. Schemes are then ordered by ComparisonUtils.compareComparables,
	 * and authCode by compareStrings.
	 */
	@Override
	public int compareTo(Object other)
	{
		ProductValidationRequest otherTypedOther = (ProductValidationRequest)other;
		if(!getClass().equals(otherTypedOther.getClass()))
		{
			return getClass().getName().compareTo(otherTypedOther.getClass().getName());
		} else
		{
			int lastComparison = 0;
			lastComparison = Boolean.valueOf(isSetValidationScheme()).compareTo(Boolean.valueOf(otherTypedOther.isSetValidationScheme()));
			if(lastComparison != 0)
				return lastComparison;
			if(isSetValidationScheme())
			{
				lastComparison = ComparisonUtils.compareComparables(validationScheme, otherTypedOther.validationScheme);
				if(lastComparison != 0)
					return lastComparison;
			}
			lastComparison = Boolean.valueOf(isSetAuthCode()).compareTo(Boolean.valueOf(otherTypedOther.isSetAuthCode()));
			if(lastComparison != 0)
				return lastComparison;
			if(isSetAuthCode())
			{
				lastComparison = ComparisonUtils.compareStrings(authCode, otherTypedOther.authCode);
				if(lastComparison != 0)
					return lastComparison;
			}
			return 0;
		}
	}

	public ProductValidationRequest()
	{
	}

	/**
	 * Stores both arguments as given. Either may be null, and write leaves a null one out.
	 */
	public ProductValidationRequest(ProductValidationScheme validationScheme, String authCode)
	{
		this();
		this.validationScheme = validationScheme;
		this.authCode = authCode;
	}

	private boolean isSetValidationScheme()
	{
		return validationScheme != null;
	}

	private boolean isSetAuthCode()
	{
		return authCode != null;
	}

	@Override
	public boolean equals(Object _that)
	{
		if(_that == null)
			return false;
		if(_that instanceof ProductValidationRequest)
		{
			ProductValidationRequest that = (ProductValidationRequest)_that;
			if(that == null)
				return false;
			boolean this_present_validationScheme = isSetValidationScheme();
			boolean that_present_validationScheme = that.isSetValidationScheme();
			if(this_present_validationScheme || that_present_validationScheme)
			{
				if(!this_present_validationScheme || !that_present_validationScheme)
					return false;
				// Nested schemes are compared through ProductValidationScheme.deepEquals rather
				// than equals.
				if(!validationScheme.deepEquals(that.validationScheme))
					return false;
			}
			boolean this_present_authCode = isSetAuthCode();
			boolean that_present_authCode = that.isSetAuthCode();
			if(this_present_authCode || that_present_authCode)
			{
				if(!this_present_authCode || !that_present_authCode)
					return false;
				if(!authCode.equals(that.authCode))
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

	public final void write(TProtocol oprot) throws TException
	{
		oprot.writeStructBegin(STRUCT_DESC);
		if(validationScheme != null)
		{
			oprot.writeFieldBegin(VALIDATION_SCHEME_FIELD_DESC);
			// The nested scheme writes its own struct, including its own stop field, inside this
			// field.
			validationScheme.write(oprot);
		}
		if(authCode != null)
		{
			oprot.writeFieldBegin(AUTH_CODE_FIELD_DESC);
			oprot.writeString(authCode);
		}
		// The stop marker is what ends the loop in readObject.
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("ProductValidationRequest(");
		sb.append("validationScheme:");
		if(validationScheme == null)
			sb.append("null");
		else
			sb.append(validationScheme);
		sb.append(", ");
		sb.append("authCode:");
		if(authCode == null)
			sb.append("null");
		else
			sb.append(authCode);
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
			// Decodes fields in any order until a stop field, skipping mistyped or unknown ids. No
			// constructor runs on deserialization, so a field missing from the stream stays null.
			TProtocol iprot = new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(ois));
			iprot.readStructBegin();
			do
			{
				TField field = iprot.readFieldBegin();
				if(field.type == 0)
					break;
				switch(field.id)
				{
				case 1:
					if(field.type == 12)
					{
						// A fresh scheme is created for each occurrence, so a repeated field 1
						// replaces the earlier one.
						validationScheme = new ProductValidationScheme();
						validationScheme.read(iprot);
					} else
					{
						TProtocolUtil.skip(iprot, field.type);
					}
					break;

				case 10:
					// The case value 10 matches the id in AUTH_CODE_FIELD_DESC; a string under any
					// other id falls to the default case and is skipped.
					if(field.type == 11)
					{
						authCode = iprot.readString();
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
		catch(TException te)
		{
			throw new IOException(te);
		}
	}

	/**
	 * Registers the metadata at class load, with the scheme described through StructMetaData for
	 * its class.
	 */
	static
	{
		Map tmpMetaDataMap = new EnumMap(ProductValidationRequestField.class);
		tmpMetaDataMap.put(ProductValidationRequestField.VALIDATION_SCHEME, new FieldMetaData("validationScheme", (byte) 3, new StructMetaData((byte) 12, (Class) ProductValidationScheme.class)));
		tmpMetaDataMap.put(ProductValidationRequestField.AUTH_CODE, new FieldMetaData("authCode", (byte) 3, new FieldValueMetaData((byte)11)));
		metaDataMap = Collections.unmodifiableMap(tmpMetaDataMap);
		FieldMetaData.addStructMetaDataMap((Class) ProductValidationRequest.class, metaDataMap);
	}
}
