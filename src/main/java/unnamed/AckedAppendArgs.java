/*
 * Holds the single argument of an ackedAppend request: an optional NeloEvent struct in field 1.
 * read and write both fetch the factory registered in the static block and hand this object to a
 * new AckedAppendArgsStandardScheme, which calls validate around the transfer. compareTo and
 * equals treat a null evt as unset, and order unset before set.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.TException;

public class AckedAppendArgs implements TBase, Serializable, Cloneable
{
	static final TStruct STRUCT_DESC = new TStruct("ackedAppend_args");
	static final TField EVT_FIELD_DESC = new TField("evt", (byte) 12, (short) 1);
	/**
	 * Keyed by scheme class. Only StandardScheme is registered here, so read and write rely on the
	 * static block having run.
	 */
	private static final Map SCHEME_FACTORIES = new HashMap();
	public NeloEvent evt;
	public static final Map METADATA_MAP;

	static
	{
		AckedAppendArgs.SCHEME_FACTORIES.put(StandardScheme.class, new AckedAppendArgsSchemeFactory());
		final Map metaData = new EnumMap(AckedAppendArgsField.class);
		metaData.put(AckedAppendArgsField.EVT, new FieldMetaData("evt", (byte) 3, new StructMetaData((byte) 12, (Class) NeloEvent.class)));
		METADATA_MAP = Collections.unmodifiableMap(metaData);
		// Registers evt's metadata under this class, so FieldMetaData lookups for AckedAppendArgs
		// find the struct type NeloEvent.
		FieldMetaData.addStructMetaDataMap((Class) AckedAppendArgs.class, AckedAppendArgs.METADATA_MAP);
	}

	@Override
	public int compareTo(final Object object)
	{
		// The cast comes first, so an argument of an unrelated type throws ClassCastException, and
		// the class-name ordering below only separates subclasses.
		final AckedAppendArgs other = (AckedAppendArgs) object;

		if (!this.getClass().equals(other.getClass()))
		{
			return this.getClass().getName().compareTo(other.getClass().getName());
		}
		else
		{
			// Unset sorts before set, because false compared with true gives -1. When both are
			// set, the events themselves decide.
			int result = Boolean.valueOf(this.hasEvt()).compareTo(other.hasEvt());

			if (result == 0)
			{
				if (this.hasEvt())
				{
					result = TBaseHelper.compareTo(this.evt, other.evt);

					if (result != 0)
					{
						return result;
					}
				}

				result = 0;
			}

			return result;
		}
	}

	private boolean hasEvt()
	{
		return this.evt != null;
	}

	public AckedAppendArgs()
	{
	}

	@Override
	public boolean equals(final Object object)
	{
		if (object != null && object instanceof AckedAppendArgs)
		{
			final AckedAppendArgs other = (AckedAppendArgs) object;
			boolean thisSet = this.hasEvt();
			boolean otherSet = other.hasEvt();

			// Two unset evts count as equal. One set and one unset do not, and two set events are
			// compared with isEqualTo.
			if (thisSet || otherSet)
			{
				if (!thisSet || !otherSet || !this.evt.isEqualTo(other.evt))
				{
					return false;
				}
			}

			return true;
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
		((SchemeFactory) AckedAppendArgs.SCHEME_FACTORIES.get(StandardScheme.class)).getScheme().read(protocol, this);
	}

	@Override
	public final void write(final TProtocol protocol) throws TProtocolException, TException
	{
		((SchemeFactory) AckedAppendArgs.SCHEME_FACTORIES.get(StandardScheme.class)).getScheme().write(protocol, this);
	}

	@Override
	public String toString()
	{
		final StringBuffer buffer = new StringBuffer("ackedAppend_args(");
		buffer.append("evt:");

		if (this.evt == null)
		{
			buffer.append("null");
		}
		else
		{
			buffer.append(this.evt);
		}

		buffer.append(")");
		return buffer.toString();
	}

	public final void validate()
	{
		if (this.evt != null)
		{
			NeloEvent.validate();
		}
	}

}
