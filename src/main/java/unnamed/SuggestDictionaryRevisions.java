/*
 * Holds an optional ItemRevision and an optional list of DictionaryUpdateInfo tag revisions, and
 * moves them to and from Thrift protocols. read and write walk the struct field by field using the
 * two static field descriptors. The static block registers metadata keyed by
 * SuggestDictionaryRevisionsField. Java serialization goes through the same read and write over a
 * compact protocol stream. A null field counts as unset: it is left out when written, sorts before
 * set values, and equals only another null.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.TException;

public class SuggestDictionaryRevisions implements SortableSerializable, Serializable
{
    private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("SuggestDictionaryRevisions");
    /**
     * Field ids 1 and 2 and wire types 12 (struct) and 15 (list) must match the cases in read, or
     * written fields would be skipped when read back.
     */
    private static final org.apache.thrift.protocol.TField ITEM_REVISION_FIELD_DESC
            = new org.apache.thrift.protocol.TField("itemRevision", (byte) 12, (short) 1);
    private static final org.apache.thrift.protocol.TField TAG_REVISIONS_FIELD_DESC =
            new org.apache.thrift.protocol.TField("tagRevisions", (byte) 15, (short) 2);

    /**
     * Unmodifiable map from each SuggestDictionaryRevisionsField constant to its field metadata,
     * filled once in the static block below.
     */
    public static final Map metaDataMap;
    public ItemRevision itemRevision;
    /**
     * Elements must be DictionaryUpdateInfo, because write casts each one and any other element
     * type fails with ClassCastException.
     */
    public List tagRevisions;

    /**
     * Orders by class name when the classes differ, then field by field in id order, checking
     * whether each field is set before comparing its values; the argument must be a non-null
     * SuggestDictionaryRevisions or the cast fails.
     */
    public int compareTo(Object obj)
    {
        SuggestDictionaryRevisions suggestdictionaryrevisions = (SuggestDictionaryRevisions) obj;
        if (!getClass().equals(suggestdictionaryrevisions.getClass()))
            return getClass().getName().compareTo(suggestdictionaryrevisions.getClass().getName());
        // Boolean ordering puts unset first: if this itemRevision is null and the other's is set,
        // false.compareTo(true) gives -1.
        int i = Boolean.valueOf(isSetItemRevision()).compareTo(Boolean.valueOf(suggestdictionaryrevisions.isSetItemRevision()));
        if (i != 0)
            return i;
        if (isSetItemRevision())
        {
            i = ComparisonUtils.compareComparables(itemRevision, suggestdictionaryrevisions.itemRevision);
            if (i != 0)
                return i;
        }
        i = Boolean.valueOf(isSetTagRevisions()).compareTo(Boolean.valueOf(suggestdictionaryrevisions.isSetTagRevisions()));
        if (i != 0)
            return i;
        if (isSetTagRevisions())
        {
            i = ComparisonUtils.compareLists(tagRevisions, suggestdictionaryrevisions.tagRevisions);
            if (i != 0)
                return i;
        }
        return 0;
    }

    private boolean isSetItemRevision()
    {
        return itemRevision != null;
    }

    private boolean isSetTagRevisions()
    {
        return tagRevisions != null;
    }

    public SuggestDictionaryRevisions()
    {
    }

    public boolean equals(Object obj)
    {
        // An unset field equals only an unset field; set fields are compared with their own
        // equals, so the lists must hold equal elements in the same order.
        if (obj != null && (obj instanceof SuggestDictionaryRevisions) && obj != null)
        {
            SuggestDictionaryRevisions suggestdictionaryrevisions = (SuggestDictionaryRevisions) obj;
            boolean flag = isSetItemRevision();
            boolean flag2 = suggestdictionaryrevisions.isSetItemRevision();
            if ((flag || flag2) && (!flag || !flag2 || !itemRevision.equals(suggestdictionaryrevisions.itemRevision)))
                return false;
            boolean flag1 = isSetTagRevisions();
            boolean flag3 = suggestdictionaryrevisions.isSetTagRevisions();
            return !flag1 && !flag3 || flag1 && flag3 && tagRevisions.equals(suggestdictionaryrevisions.tagRevisions);
        } else

        {
            return false;
        }
    }

    public int hashCode()
    {
        return 0;
    }

    /**
     * Reads fields until the stop marker and fills only fields whose id and wire type are
     * recognized; fields absent from the input keep their current values.
     */
    public final void read(org.apache.thrift.protocol.TProtocol fprot)
            throws TException
    {
        fprot.readStructBegin();
        do
        {
            org.apache.thrift.protocol.TField tfield = fprot.readFieldBegin();
            // Type 0 is the stop field that ends the struct.
            if (tfield.type == 0)
                break;
            switch (tfield.id)
            {
                case 1: // '\001'
                    // A known id with an unexpected wire type is skipped rather than read, so
                    // itemRevision stays unchanged.
                    if (tfield.type == 12)
                    {
                        itemRevision = new ItemRevision();
                        itemRevision.read(fprot);
                    } else
                    {
                        org.apache.thrift.protocol.TProtocolUtil.skip(fprot, tfield.type);
                    }
                    break;

                case 2: // '\002'
                    if (tfield.type == 15)
                    {
                        org.apache.thrift.protocol.TList _list = fprot.readListBegin();
                        // A new list replaces any earlier one and is sized from the declared
                        // element count.
                        tagRevisions = new ArrayList(_list.size);
                        for (int _i = 0; _i < _list.size; _i++)
                        {
                            DictionaryUpdateInfo _elem = null;
                            _elem = new DictionaryUpdateInfo();
                            _elem.read(fprot);
                            tagRevisions.add(_elem);
                        }

                    } else
                    {
                        org.apache.thrift.protocol.TProtocolUtil.skip(fprot, tfield.type);
                    }
                    break;

                // Unknown field ids are skipped, so input that carries extra fields can still be
                // read.
                default:
                    org.apache.thrift.protocol.TProtocolUtil.skip(fprot, tfield.type);
                    break;
            }
        } while (true);
        fprot.readStructEnd();
    }

    /**
     * Writes only the set fields, in id order, then the stop field that read waits for.
     */
    public final void write(org.apache.thrift.protocol.TProtocol oprot) throws TException
    {
        oprot.writeStructBegin(STRUCT_DESC);
        if (itemRevision != null)
        {
            oprot.writeFieldBegin(ITEM_REVISION_FIELD_DESC);
            itemRevision.write(oprot);
        }
        if (tagRevisions != null)
        {
            oprot.writeFieldBegin(TAG_REVISIONS_FIELD_DESC);
            // Element type 12 declares struct elements, matching the DictionaryUpdateInfo entries
            // written next.
            oprot.writeListBegin(new org.apache.thrift.protocol.TList((byte) 12, tagRevisions.size()));
            // Each element writes itself in the loop's update clause, so the loop body is empty.
            for (Iterator iterator = tagRevisions.iterator(); iterator.hasNext(); ((DictionaryUpdateInfo) iterator.next()).write(oprot)) ;
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    public String toString()
    {
        // With nothing set, this yields SuggestDictionaryRevisions(itemRevision:null,
        // tagRevisions:null).
        StringBuilder s = new StringBuilder("SuggestDictionaryRevisions(");
        s.append("itemRevision:");
        if (itemRevision == null)
        {
            s.append("null");
        } else
        {
            s.append(itemRevision);
        }
        s.append(", ");
        s.append("tagRevisions:");
        if (tagRevisions == null)
        {
            s.append("null");
        } else
        {
            s.append(tagRevisions);
        }
        s.append(")");
        return s.toString();
    }

    static
    {
        // EnumMap keeps its entries in the enum's declaration order, which is field id order.
        Map tmpMap = new EnumMap(SuggestDictionaryRevisionsField.class);
        tmpMap.put(SuggestDictionaryRevisionsField.ITEM_REVISION, new FieldMetaData("itemRevision", (byte) 3, new StructMetaData((byte) 12, (Class) ItemRevision.class)));
        tmpMap.put(SuggestDictionaryRevisionsField.TAG_REVISIONS, new FieldMetaData("tagRevisions", (byte) 3, new ListMetaData((byte) 15, new StructMetaData((byte) 12, (Class) DictionaryUpdateInfo.class))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map globally, so Thrift metadata lookups by this class find it.
        FieldMetaData.addStructMetaDataMap((Class) SuggestDictionaryRevisions.class, metaDataMap);
    }

    /**
     * Java serialization stores the object as compact-protocol Thrift bytes instead of using
     * default field serialization, so readObject must use the same protocol.
     */
    private void writeObject(ObjectOutputStream ostream)
            throws IOException
    {
        try
        {
            write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(ostream)));
        } catch (TException tioe)
        {
            // TException is rethrown as IOException, which is the only checked exception this
            // hook may throw.
            throw new IOException();
        }
    }

    /**
     * Rebuilds the fields from the compact-protocol bytes that writeObject produced; a Thrift read
     * failure surfaces as an IOException.
     */
    private void readObject(ObjectInputStream istream)
            throws IOException
    {
        try
        {
            read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(istream)));
        } catch (TException tioe)
        {
            throw new IOException();
        }
    }
}
