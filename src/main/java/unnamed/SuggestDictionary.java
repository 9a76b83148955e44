/*
 * Holds a dictionary's language and name, both optional strings, and moves them over Thrift as a
 * struct with string fields 1 and 2. A field counts as present only when it is non-null. write
 * leaves out null members, read sets only the fields that arrive, and compareTo and equals treat
 * null as distinct from any string. Java serialization reuses the same read and write with the
 * compact protocol.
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

public class SuggestDictionary implements SortableSerializable,
Serializable {
    private static final TStruct STRUCT_DESC =
            new TStruct("SuggestDictionary");
    private static final TField LANGUAGE_FIELD_DESC =
            new TField("language", (byte) 11, (short) 1);
    private static final TField NAME_FIELD_DESC =
            new TField("name", (byte) 11, (short) 2);

    /**
     * Null means absent: isLanguageSet and isNameSet test for null, and write leaves a null field
     * out entirely.
     */
    public String language;

    public String name;

    /**
     * Orders by class name, then language, then name. For each field a null sorts before a
     * non-null, and two nulls fall through to the next field. Example: language null against
     * language "en" returns -1 at the language step, and name is never looked at.
     */
    @Override
    public int compareTo(Object other) {
        SuggestDictionary anotherInstance = (SuggestDictionary) other;
        int lastComparison;
        if (!getClass().equals(anotherInstance.getClass())) {
            return getClass().getName().compareTo(
                    anotherInstance.getClass().getName());
        }
        lastComparison = Boolean.valueOf(isLanguageSet()).compareTo(
                Boolean.valueOf(anotherInstance.isLanguageSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isLanguageSet()) {
            lastComparison = ComparisonUtils.compareStrings(
                    this.language, anotherInstance.language);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Compare 'name'
        lastComparison = Boolean.valueOf(isNameSet()).compareTo(
                Boolean.valueOf(anotherInstance.isNameSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isNameSet()) {
            lastComparison = ComparisonUtils.compareStrings(
                    this.name, anotherInstance.name);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    private boolean isLanguageSet() {
        return this.language != null;
    }

    private boolean isNameSet() {
        return this.name != null;
    }

    public static final Map metaDataMap;

    static {
        // Registers read-only metadata for both fields with FieldMetaData when the class loads,
        // each as requirement type 3 (default) with value type 11 (string).
        Map<SuggestDictionaryField, FieldMetaData> tmpMap =
                new EnumMap<SuggestDictionaryField, FieldMetaData>(SuggestDictionaryField.class);
        tmpMap.put(SuggestDictionaryField.LANGUAGE,
                new FieldMetaData("language", (byte) 3, new FieldValueMetaData((byte) 11)));
        tmpMap.put(SuggestDictionaryField.NAME,
                new FieldMetaData("name", (byte) 3, new FieldValueMetaData((byte) 11)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap((Class) SuggestDictionary.class, metaDataMap);
    }

    /**
     * A field present on one side only makes the objects unequal. Contents are compared with
     * String.equals only when both sides are non-null, so two nulls count as equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (!(other instanceof SuggestDictionary)) {
            return false;
        }
        SuggestDictionary that = (SuggestDictionary) other;
        if (that == null) {
            return false;
        }
        boolean this_present_language = true && this.isLanguageSet();
        boolean that_present_language = true && that.isLanguageSet();
        if (this_present_language || that_present_language) {
            if (!(this_present_language && that_present_language)) {
                return false;
            }
            if (!this.language.equals(that.language)) {
                return false;
            }
        }
        boolean this_present_name = true && this.isNameSet();
        boolean that_present_name = true && that.isNameSet();
        if (this_present_name || that_present_name) {
            if (!(this_present_name && that_present_name)) {
                return false;
            }
            if (!this.name.equals(that.name)) {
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
     * A member is overwritten only when its field arrives with wire type 11 (string). A field that
     * is missing or has another type leaves the member's existing value, so reading into a reused
     * instance can keep an old string.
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
                    if (field.type == 11) {
                        this.language = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot,
                                field.type);
                    }
                    break;
                case 2:
                    if (field.type == 11) {
                        this.name = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot,
                                field.type);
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
     * Null strings are omitted, so reading the output into a fresh object leaves those members
     * null again.
     */
    public final void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        if (this.language != null) {
            oprot.writeFieldBegin(LANGUAGE_FIELD_DESC);
            oprot.writeString(this.language);
        }
        if (this.name != null) {
            oprot.writeFieldBegin(NAME_FIELD_DESC);
            oprot.writeString(this.name);
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * Null members print as the word null, giving for example SuggestDictionary(language:en,
     * name:null).
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SuggestDictionary("
        );
        sb.append("language:"
        );
        if (this.language == null) {
            sb.append("null"
            );
        } else {
            sb.append(this.language);
        }
        sb.append(", "
        );
        sb.append("name:"
        );
        if (this.name == null) {
            sb.append("null"
            );
        } else {
            sb.append(this.name);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * A TException from the Thrift encoding is turned into an IOException without its cause.
     */
    private void writeObject(ObjectOutputStream out)
            throws IOException {
        try {
            this.write(new org.apache.thrift.protocol.TCompactProtocol(
                    new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException();
        }
    }

    /**
     * No presence bitset needs rebuilding before the read, since presence here is just non-null.
     */
    private void readObject(ObjectInputStream in)
            throws IOException {
        try {
            this.read(new org.apache.thrift.protocol.TCompactProtocol(
                    new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException();
        }
    }

}
