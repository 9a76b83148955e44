/*
 * Holds one product record in public fields and converts it to and from a Thrift field-tagged
 * encoding, with ordering, equality and a text form built on the same fields. read consumes field
 * headers until a STOP marker, dispatching on field id and skipping fields with an unknown id or a
 * wrong type. write emits each non-null reference field and every primitive field under the
 * descriptors declared at the top. A reference field counts as present when it is non-null; the
 * ten primitive fields cannot be null, so read records their presence in the setFlags bits, which
 * compareTo consults. Java serialization goes through writeObject and readObject, which encode the
 * record with Thrift's compact protocol, and a static block builds a read-only metadata map and
 * registers it for the class.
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.meta_data.SetMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.TException;

/**
 * Instances are mutable and share no per-record state; only the field descriptors and METADATA_MAP
 * are static, and all of them are assigned once when the class loads. Callers fill the public
 * fields directly or through read, and presence for primitives comes only from read.
 */
public class ProductDetail implements SortableSerializable, Serializable {
    /**
     * Struct descriptor passed to writeStructBegin at the start of every encoded record.
     */
    private final static org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("ProductDetail");
    /**
     * Each descriptor pairs a field name with its wire type and numeric field id. write emits
     * these headers, and the case labels in read must use the same ids and types, or a value
     * written here is skipped on reading. For example, id is field 1 as a string, so only a STRING
     * header with id 1 fills it back in.
     */
    private final static org.apache.thrift.protocol.TField ID_FIELD_DESC = new org.apache.thrift.protocol.TField("id", org.apache.thrift.protocol.TType.STRING, (short) 1);
    private final static org.apache.thrift.protocol.TField BILLING_ITEM_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("billingItemId", org.apache.thrift.protocol.TType.STRING, (short) 2);
    private final static org.apache.thrift.protocol.TField TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("type", org.apache.thrift.protocol.TType.STRING, (short) 3);
    private final static org.apache.thrift.protocol.TField NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("name", org.apache.thrift.protocol.TType.STRING, (short) 11);
    private final static org.apache.thrift.protocol.TField AUTHOR_FIELD_DESC = new org.apache.thrift.protocol.TField("author", org.apache.thrift.protocol.TType.STRING, (short) 12);
    private final static org.apache.thrift.protocol.TField DETAILS_FIELD_DESC = new org.apache.thrift.protocol.TField("details", org.apache.thrift.protocol.TType.STRING, (short) 13);
    private final static org.apache.thrift.protocol.TField COPYRIGHT_FIELD_DESC = new org.apache.thrift.protocol.TField("copyright", org.apache.thrift.protocol.TType.STRING, (short) 14);
    private final static org.apache.thrift.protocol.TField NOTICE_FIELD_DESC = new org.apache.thrift.protocol.TField("notice", org.apache.thrift.protocol.TType.STRING, (short) 15);
    /**
     * latestVersion travels as a 64-bit integer under id 21; because it is primitive, whether it
     * was received is tracked by bit 0 of setFlags rather than by null.
     */
    private final static org.apache.thrift.protocol.TField LATEST_VERSION_FIELD_DESC = new org.apache.thrift.protocol.TField("latestVersion", org.apache.thrift.protocol.TType.I64, (short) 21);
    private final static org.apache.thrift.protocol.TField LATEST_VERSION_STRING_FIELD_DESC = new org.apache.thrift.protocol.TField("latestVersionString", org.apache.thrift.protocol.TType.STRING, (short) 22);
    private final static org.apache.thrift.protocol.TField VERSION_FIELD_DESC = new org.apache.thrift.protocol.TField("version", org.apache.thrift.protocol.TType.I64, (short) 23);
    private final static org.apache.thrift.protocol.TField VERSION_STRING_FIELD_DESC = new org.apache.thrift.protocol.TField("versionString", org.apache.thrift.protocol.TType.STRING, (short) 24);
    /**
     * Nested struct fields such as applicationVersionRange are encoded by calling the nested
     * type's own write and read on the same protocol.
     */
    private final static org.apache.thrift.protocol.TField APPLICATION_VERSION_RANGE_FIELD_DESC = new org.apache.thrift.protocol.TField("applicationVersionRange", org.apache.thrift.protocol.TType.STRUCT, (short) 25);
    /**
     * owned and grantedByDefault are booleans under ids 31 and 32, with presence bits 2 and 3.
     */
    private final static org.apache.thrift.protocol.TField OWNED_FIELD_DESC = new org.apache.thrift.protocol.TField("owned", org.apache.thrift.protocol.TType.BOOL, (short) 31);
    private final static org.apache.thrift.protocol.TField GRANTED_BY_DEFAULT_FIELD_DESC = new org.apache.thrift.protocol.TField("grantedByDefault", org.apache.thrift.protocol.TType.BOOL, (short) 32);
    /**
     * validFor is a 32-bit integer under id 41 and validUntil a 64-bit integer under id 42; their
     * presence bits are 4 and 5.
     */
    private final static org.apache.thrift.protocol.TField VALID_FOR_FIELD_DESC = new org.apache.thrift.protocol.TField("validFor", org.apache.thrift.protocol.TType.I32, (short) 41);
    private final static org.apache.thrift.protocol.TField VALID_UNTIL_FIELD_DESC = new org.apache.thrift.protocol.TField("validUntil", org.apache.thrift.protocol.TType.I64, (short) 42);
    private final static org.apache.thrift.protocol.TField ON_SALE_FIELD_DESC = new org.apache.thrift.protocol.TField("onSale", org.apache.thrift.protocol.TType.BOOL, (short) 51);
    /**
     * salesFlags is a set of strings under id 52; write sends a set header with the element count
     * and then each string in turn.
     */
    private final static org.apache.thrift.protocol.TField SALES_FLAGS_FIELD_DESC = new org.apache.thrift.protocol.TField("salesFlags", org.apache.thrift.protocol.TType.SET, (short) 52);
    private final static org.apache.thrift.protocol.TField AVAILABLE_FOR_PRESENT_FIELD_DESC = new org.apache.thrift.protocol.TField("availableForPresent", org.apache.thrift.protocol.TType.BOOL, (short) 53);
    private final static org.apache.thrift.protocol.TField AVAILABLE_FOR_MYSELF_FIELD_DESC = new org.apache.thrift.protocol.TField("availableForMyself", org.apache.thrift.protocol.TType.BOOL, (short) 54);
    /**
     * priceTier is a 32-bit integer under id 61 with presence bit 9, while price under id 62 is a
     * nested struct and priceInLineCoin under id 63 is a string.
     */
    private final static org.apache.thrift.protocol.TField PRICE_TIER_FIELD_DESC = new org.apache.thrift.protocol.TField("priceTier", org.apache.thrift.protocol.TType.I32, (short) 61);
    private final static org.apache.thrift.protocol.TField PRICE_FIELD_DESC = new org.apache.thrift.protocol.TField("price", org.apache.thrift.protocol.TType.STRUCT, (short) 62);
    private final static org.apache.thrift.protocol.TField PRICE_IN_LINE_COIN_FIELD_DESC = new org.apache.thrift.protocol.TField("priceInLineCoin", org.apache.thrift.protocol.TType.STRING, (short) 63);
    /**
     * images is a map from string keys to lists of strings, so its encoding nests a list header
     * inside every map entry.
     */
    private final static org.apache.thrift.protocol.TField IMAGES_FIELD_DESC = new org.apache.thrift.protocol.TField("images", org.apache.thrift.protocol.TType.MAP, (short) 91);
    /**
     * attributes maps string keys to string values under id 92.
     */
    private final static org.apache.thrift.protocol.TField ATTRIBUTES_FIELD_DESC = new org.apache.thrift.protocol.TField("attributes", org.apache.thrift.protocol.TType.MAP, (short) 92);
    /**
     * Per-field metadata keyed by ProductDetailField, filled once in the static block and exposed
     * as an unmodifiable map.
     */
    public static final Map METADATA_MAP;
    /**
     * Reference-typed fields are absent when null: write leaves them out, compareTo ranks them as
     * unset, and toString prints null for them.
     */
    public String id;
    public String billingItemId;
    public String type;
    public String name;
    public String author;
    public String details;
    public String copyright;
    public String notice;
    /**
     * Primitive fields cannot be null, so their presence lives in setFlags. A value assigned
     * directly to one of them leaves its bit clear, so compareTo treats the field as unset even
     * though write still emits the value.
     */
    public long latestVersion;
    public String latestVersionString;
    public long version;
    public String versionString;
    public ApplicationVersionRange applicationVersionRange;
    public boolean owned;
    public boolean grantedByDefault;
    public int validFor;
    public long validUntil;
    public boolean onSale;
    /**
     * Raw Set that read fills with String elements; write casts it to Set<String>, so any other
     * element type throws ClassCastException when the record is written.
     */
    public Set salesFlags;
    public boolean availableForPresent;
    public boolean availableForMyself;
    public int priceTier;
    public Price price;
    public String priceInLineCoin;
    /**
     * Raw map from String keys to List<String> values; write casts its entries to that shape, so
     * keys or values of other types fail when written.
     */
    public Map images;
    /**
     * Raw map from String keys to String values, read and written as a string-to-string map.
     */
    public Map attributes;
    /**
     * Presence bits for the ten primitive fields: 0 latestVersion, 1 version, 2 owned, 3
     * grantedByDefault, 4 validFor, 5 validUntil, 6 onSale, 7 availableForPresent, 8
     * availableForMyself, 9 priceTier. Only read sets them, and readObject replaces this BitSet
     * because field initializers do not run during Java deserialization.
     */
    private BitSet setFlags = new BitSet(10);


    /**
     * Orders records field by field in ascending field-id order. For each field, presence is
     * compared first and the values only when both sides have the field; the first nonzero result
     * is returned and later fields are never examined.
     */
    @Override
    public int compareTo(Object other) {
        int lastComparison;
        // The cast comes before the class check, so an argument that is not a ProductDetail throws
        // ClassCastException instead of reaching the class-name comparison.
        ProductDetail typedOther = (ProductDetail) other;
        // Records of distinct runtime classes, such as a subclass against this class, are ordered
        // by class name alone and no field is compared.
        if (!getClass().equals(typedOther.getClass()))
            return getClass().getName().compareTo(typedOther.getClass().getName());
        // Presence is decided with Boolean ordering, where false sorts below true. With id null
        // here and "a" on the other side, false.compareTo(true) gives -1, so this record sorts
        // first whatever their later fields hold.
        lastComparison = Boolean.valueOf(this.isSetId()).compareTo(typedOther.isSetId());
        if (lastComparison != 0)
            return lastComparison;
        // Presence already compared equal above, so entering this branch means both sides hold an
        // id and the value comparison cannot see a null.
        if (this.isSetId()) {
            // The value comparison is handed to ComparisonUtils; a nonzero result ends compareTo,
            // and zero falls through to the next field.
            lastComparison = ComparisonUtils.compareStrings(this.id, typedOther.id);
            if (lastComparison != 0)
                return lastComparison;
        }


        lastComparison = Boolean.valueOf(this.isSetBillingItemId()).compareTo(typedOther.isSetBillingItemId());
        if (lastComparison != 0)
            return lastComparison;
        if (this.isSetBillingItemId()) {
            lastComparison = ComparisonUtils.compareStrings(this.billingItemId, typedOther.billingItemId);
            if (lastComparison != 0)
                return lastComparison;
        }


        lastComparison = Boolean.valueOf(this.isSetType()).compareTo(typedOther.isSetType());
        if (lastComparison != 0)
            return lastComparison;
        if (this.isSetType()) {
            lastComparison = ComparisonUtils.compareStrings(this.type, typedOther.type);
            if (lastComparison != 0)
                return lastComparison;
        }


        lastComparison = Boolean.valueOf(this.isSetName()).compareTo(typedOther.isSetName());
        if (lastComparison != 0)
            return lastComparison;
        if (this.isSetName()) {
            lastComparison = ComparisonUtils.compareStrings(this.name, typedOther.name);
            if (lastComparison != 0)
                return lastComparison;
        }


        lastComparison = Boolean.valueOf(this.isSetAuthor()).compareTo(typedOther.isSetAuthor());
        if (lastComparison != 0)
            return lastComparison;
        if (this.isSetAuthor()) {
            lastComparison = ComparisonUtils.compareStrings(this.author, typedOther.author);
            if (lastComparison != 0)
                return lastComparison;
        }


        lastComparison = Boolean.valueOf(this.isSetDetails()).compareTo(typedOther.isSetDetails());
        if (lastComparison != 0)
            return lastComparison;
        if (this.isSetDetails()) {
            lastComparison = ComparisonUtils.compareStrings(this.details, typedOther.details);
            if (lastComparison != 0)
                return lastComparison;
        }


        lastComparison = Boolean.valueOf(this.isSetCopyright()).compareTo(typedOther.isSetCopyright());
        if (lastComparison != 0)
            return lastComparison;
        if (this.isSetCopyright()) {
            lastComparison = ComparisonUtils.compareStrings(this.copyright, typedOther.copyright);
            if (lastComparison != 0)
                return lastComparison;
        }


        lastComparison = Boolean.valueOf(this.isSetNotice()).compareTo(typedOther.isSetNotice());
        if (lastComparison != 0)
            return lastComparison;
        if (this.isSetNotice()) {
            lastComparison = ComparisonUtils.compareStrings(this.notice, typedOther.notice);
            if (lastComparison != 0)
                return lastComparison;
        }


        // For primitive fields, presence comes from setFlags. Two records that were both read
        // without latestVersion tie on this field even if their latestVersion values differ,
        // because the value comparison is skipped.
        lastComparison = Boolean.valueOf(this.isSetLatestVersion()).compareTo(typedOther.isSetLatestVersion());
        if (lastComparison != 0)
            return lastComparison;
        if (this.isSetLatestVersion()) {
            lastComparison = ComparisonUtils.compareLongs(this.latestVersion, typedOther.latestVersion);
            if (lastComparison != 0)
                return lastComparison;
        }


        lastComparison = Boolean.valueOf(this.isSetLatestVersionString()).compareTo(typedOther.isSetLatestVersionString());
        if (lastComparison != 0)
            return lastComparison;
        if (this.isSetLatestVersionString()) {
            lastComparison = ComparisonUtils.compareStrings(this.latestVersionString, typedOther.latestVersionString);
            if (lastComparison != 0)
                return lastComparison;
        }


        // version follows the same rule using bit 1, so its value is compared only when both
        // records received it from read.
        lastComparison = Boolean.valueOf(this.isSetVersion()).compareTo(typedOther.isSetVersion());
        if (lastComparison != 0)
            return lastComparison;
        if (this.isSetVersion()) {
            lastComparison = ComparisonUtils.compareLongs(this.version, typedOther.version);
            if (lastComparison != 0)
                return lastComparison;
        }


        lastComparison = Boolean.valueOf(this.isSetVersionString()).compareTo(typedOther.isSetVersionString());
        if (lastComparison != 0)
            return lastComparison;
        if (this.isSetVersionString()) {
            lastComparison = ComparisonUtils.compareStrings(this.versionString, typedOther.versionString);
            if (lastComparison != 0)
                return lastComparison;
        }


        // Nested structs are only compared by value when both sides hold one; a record without
        // applicationVersionRange sorts before one that has it.
        lastComparison = Boolean.valueOf(this.isSetApplicationVersionRange()).compareTo(typedOther.isSetApplicationVersionRange());
        if (lastComparison != 0)
            return lastComparison;
        if (this.isSetApplicationVersionRange()) {
            lastComparison = ComparisonUtils.compareComparables(this.applicationVersionRange, typedOther.applicationVersionRange);
            if (lastComparison != 0)
                return lastComparison;
        }


        lastComparison = Boolean.valueOf(this.isSetOwned()).compareTo(typedOther.isSetOwned());
        if (lastComparison != 0)
            return lastComparison;
        if (this.isSetOwned()) {
            lastComparison = ComparisonUtils.compareBooleans(this.owned, typedOther.owned);
            if (lastComparison != 0)
                return lastComparison;
        }


        lastComparison = Boolean.valueOf(this.isSetGrantedByDefault()).compareTo(typedOther.isSetGrantedByDefault());
        if (lastComparison != 0)
            return lastComparison;
        if (this.isSetGrantedByDefault()) {
            lastComparison = ComparisonUtils.compareBooleans(this.grantedByDefault, typedOther.grantedByDefault);
            if (lastComparison != 0)
                return lastComparison;
        }


        // validFor and validUntil count as set only after read has stored them, so a record whose
        // validUntil was assigned directly ranks as though it had none.
        lastComparison = Boolean.valueOf(this.isSetValidFor()).compareTo(typedOther.isSetValidFor());
        if (lastComparison != 0)
            return lastComparison;
        if (this.isSetValidFor()) {
            lastComparison = ComparisonUtils.compareInts(this.validFor, typedOther.validFor);
            if (lastComparison != 0)
                return lastComparison;
        }


        lastComparison = Boolean.valueOf(this.isSetValidUntil()).compareTo(typedOther.isSetValidUntil());
        if (lastComparison != 0)
            return lastComparison;
        if (this.isSetValidUntil()) {
            lastComparison = ComparisonUtils.compareLongs(this.validUntil, typedOther.validUntil);
            if (lastComparison != 0)
                return lastComparison;
        }


        lastComparison = Boolean.valueOf(this.isSetOnSale()).compareTo(typedOther.isSetOnSale());
        if (lastComparison != 0)
            return lastComparison;
        if (this.isSetOnSale()) {
            lastComparison = ComparisonUtils.compareBooleans(this.onSale, typedOther.onSale);
            if (lastComparison != 0)
                return lastComparison;
        }


        lastComparison = Boolean.valueOf(this.isSetSalesFlags()).compareTo(typedOther.isSetSalesFlags());
        if (lastComparison != 0)
            return lastComparison;
        if (this.isSetSalesFlags()) {
            // Sets and maps go to dedicated ComparisonUtils helpers; how their elements are
            // ordered is decided there, not in this method.
            lastComparison = ComparisonUtils.compareSets(this.salesFlags, typedOther.salesFlags);
            if (lastComparison != 0)
                return lastComparison;
        }


        lastComparison = Boolean.valueOf(this.isSetAvailableForPresent()).compareTo(typedOther.isSetAvailableForPresent());
        if (lastComparison != 0)
            return lastComparison;
        if (this.isSetAvailableForPresent()) {
            lastComparison = ComparisonUtils.compareBooleans(this.availableForPresent, typedOther.availableForPresent);
            if (lastComparison != 0)
                return lastComparison;
        }


        lastComparison = Boolean.valueOf(this.isSetAvailableForMyself()).compareTo(typedOther.isSetAvailableForMyself());
        if (lastComparison != 0)
            return lastComparison;
        if (this.isSetAvailableForMyself()) {
            lastComparison = ComparisonUtils.compareBooleans(this.availableForMyself, typedOther.availableForMyself);
            if (lastComparison != 0)
                return lastComparison;
        }


        lastComparison = Boolean.valueOf(this.isSetPriceTier()).compareTo(typedOther.isSetPriceTier());
        if (lastComparison != 0)
            return lastComparison;
        if (this.isSetPriceTier()) {
            lastComparison = ComparisonUtils.compareInts(this.priceTier, typedOther.priceTier);
            if (lastComparison != 0)
                return lastComparison;
        }


        lastComparison = Boolean.valueOf(this.isSetPrice()).compareTo(typedOther.isSetPrice());
        if (lastComparison != 0)
            return lastComparison;
        if (this.isSetPrice()) {
            lastComparison = ComparisonUtils.compareComparables(this.price, typedOther.price);
            if (lastComparison != 0)
                return lastComparison;
        }


        lastComparison = Boolean.valueOf(this.isSetPriceInLineCoin()).compareTo(typedOther.isSetPriceInLineCoin());
        if (lastComparison != 0)
            return lastComparison;
        if (this.isSetPriceInLineCoin()) {
            lastComparison = ComparisonUtils.compareStrings(this.priceInLineCoin, typedOther.priceInLineCoin);
            if (lastComparison != 0)
                return lastComparison;
        }


        // images and attributes are compared last, so their map helper runs only when every
        // earlier field tied.
        lastComparison = Boolean.valueOf(this.isSetImages()).compareTo(typedOther.isSetImages());
        if (lastComparison != 0)
            return lastComparison;
        if (this.isSetImages()) {
            lastComparison = ComparisonUtils.compareMaps(this.images, typedOther.images);
            if (lastComparison != 0)
                return lastComparison;
        }


        lastComparison = Boolean.valueOf(this.isSetAttributes()).compareTo(typedOther.isSetAttributes());
        if (lastComparison != 0)
            return lastComparison;
        if (this.isSetAttributes()) {
            lastComparison = ComparisonUtils.compareMaps(this.attributes, typedOther.attributes);
            if (lastComparison != 0)
                return lastComparison;
        }

        // Zero is returned only when every field matches in presence and, where both are present,
        // in value.
        return 0;
    }


    /**
     * Presence tests for reference fields reduce to a null check, and those for primitives read
     * their setFlags bit. compareTo uses all of them, while deepEquals uses only the
     * reference-field ones.
     */
    private boolean isSetId() {
        return this.id != null;
    }


    private boolean isSetBillingItemId() {
        return this.billingItemId != null;
    }


    private boolean isSetType() {
        return this.type != null;
    }


    private boolean isSetName() {
        return this.name != null;
    }


    private boolean isSetAuthor() {
        return this.author != null;
    }


    private boolean isSetDetails() {
        return this.details != null;
    }


    private boolean isSetCopyright() {
        return this.copyright != null;
    }


    private boolean isSetNotice() {
        return this.notice != null;
    }


    /**
     * Bit 0 is set only by read, when field 21 arrives with I64 type.
     */
    private boolean isSetLatestVersion() {
        return this.setFlags.get(0);
    }


    private boolean isSetLatestVersionString() {
        return this.latestVersionString != null;
    }


    /**
     * Bit 1 is set only by read, when field 23 arrives with I64 type.
     */
    private boolean isSetVersion() {
        return this.setFlags.get(1);
    }


    private boolean isSetVersionString() {
        return this.versionString != null;
    }


    private boolean isSetApplicationVersionRange() {
        return this.applicationVersionRange != null;
    }


    /**
     * Bits 2 through 9 follow the same pattern for the remaining booleans and integers, each set
     * only in its own read case.
     */
    private boolean isSetOwned() {
        return this.setFlags.get(2);
    }


    private boolean isSetGrantedByDefault() {
        return this.setFlags.get(3);
    }


    private boolean isSetValidFor() {
        return this.setFlags.get(4);
    }


    private boolean isSetValidUntil() {
        return this.setFlags.get(5);
    }


    private boolean isSetOnSale() {
        return this.setFlags.get(6);
    }


    private boolean isSetSalesFlags() {
        return this.salesFlags != null;
    }


    private boolean isSetAvailableForPresent() {
        return this.setFlags.get(7);
    }


    private boolean isSetAvailableForMyself() {
        return this.setFlags.get(8);
    }


    private boolean isSetPriceTier() {
        return this.setFlags.get(9);
    }


    private boolean isSetPrice() {
        return this.price != null;
    }


    private boolean isSetPriceInLineCoin() {
        return this.priceInLineCoin != null;
    }


    private boolean isSetImages() {
        return this.images != null;
    }


    private boolean isSetAttributes() {
        return this.attributes != null;
    }


    @Override
    public boolean equals(Object that) {
        // A null argument or any non-ProductDetail yields false; otherwise the field-by-field
        // check in deepEquals decides.
        return ((that != null) && (that instanceof ProductDetail)) ? deepEquals((ProductDetail) that) : false;
    }


    /**
     * Compares all 26 fields in field-id order. Reference fields must be both null or both present
     * and equal, while primitive fields are compared by value alone, without consulting setFlags.
     */
    public final boolean deepEquals(ProductDetail that) {
        // result stays false until every check has passed, so each early return reports the
        // records as unequal.
        boolean result = false;
        if (that != null) {
            boolean thisPresentId = this.isSetId();
            boolean thatPresentId = that.isSetId();
            // The test fails when exactly one side has the field, or both have it with unequal
            // values; when both are null the field passes. With id "a" here and null there,
            // thisPresentId is true and thatPresentId false, so the method returns false at this
            // point.
            if ((thisPresentId || thatPresentId) && ((!thisPresentId) || (!thatPresentId) || !this.id.equals(that.id)))
                return result;

            boolean thisPresentBillingItemId = this.isSetBillingItemId();
            boolean thatPresentBillingItemId = that.isSetBillingItemId();
            if ((thisPresentBillingItemId || thatPresentBillingItemId) && ((!thisPresentBillingItemId) || (!thatPresentBillingItemId) || !this.billingItemId.equals(that.billingItemId)))
                return result;

            boolean thisPresentType = this.isSetType();
            boolean thatPresentType = that.isSetType();
            if ((thisPresentType || thatPresentType) && ((!thisPresentType) || (!thatPresentType) || !this.type.equals(that.type)))
                return result;

            boolean thisPresentName = this.isSetName();
            boolean thatPresentName = that.isSetName();
            if ((thisPresentName || thatPresentName) && ((!thisPresentName) || (!thatPresentName) || !this.name.equals(that.name)))
                return result;

            boolean thisPresentAuthor = this.isSetAuthor();
            boolean thatPresentAuthor = that.isSetAuthor();
            if ((thisPresentAuthor || thatPresentAuthor) && ((!thisPresentAuthor) || (!thatPresentAuthor) || !this.author.equals(that.author)))
                return result;

            boolean thisPresentDetails = this.isSetDetails();
            boolean thatPresentDetails = that.isSetDetails();
            if ((thisPresentDetails || thatPresentDetails) && ((!thisPresentDetails) || (!thatPresentDetails) || !this.details.equals(that.details)))
                return result;

            boolean thisPresentCopyright = this.isSetCopyright();
            boolean thatPresentCopyright = that.isSetCopyright();
            if ((thisPresentCopyright || thatPresentCopyright) && ((!thisPresentCopyright) || (!thatPresentCopyright) || !this.copyright.equals(that.copyright)))
                return result;

            boolean thisPresentNotice = this.isSetNotice();
            boolean thatPresentNotice = that.isSetNotice();
            if ((thisPresentNotice || thatPresentNotice) && ((!thisPresentNotice) || (!thatPresentNotice) || !this.notice.equals(that.notice)))
                return result;

            // Primitive values are compared directly; a primitive that was never set holds its
            // Java default of 0 or false and is compared like any other value.
            if (this.latestVersion != that.latestVersion)
                return result;

            boolean thisPresentLatestVersionString = this.isSetLatestVersionString();
            boolean thatPresentLatestVersionString = that.isSetLatestVersionString();
            if ((thisPresentLatestVersionString || thatPresentLatestVersionString) && ((!thisPresentLatestVersionString) || (!thatPresentLatestVersionString) || !this.latestVersionString.equals(that.latestVersionString)))
                return result;

            if (this.version != that.version)
                return result;

            boolean thisPresentVersionString = this.isSetVersionString();
            boolean thatPresentVersionString = that.isSetVersionString();
            if ((thisPresentVersionString || thatPresentVersionString) && ((!thisPresentVersionString) || (!thatPresentVersionString) || !this.versionString.equals(that.versionString)))
                return result;

            boolean thisPresentApplicationVersionRange = this.isSetApplicationVersionRange();
            boolean thatPresentApplicationVersionRange = that.isSetApplicationVersionRange();
            if ((thisPresentApplicationVersionRange || thatPresentApplicationVersionRange) && ((!thisPresentApplicationVersionRange) || (!thatPresentApplicationVersionRange) || !this.applicationVersionRange.equals(that.applicationVersionRange)))
                return result;

            // Booleans compare by identity of value, so true on one side and false on the other
            // ends the check here.
            if (this.owned != that.owned)
                return result;

            if (this.grantedByDefault != that.grantedByDefault)
                return result;

            if (this.validFor != that.validFor)
                return result;

            if (this.validUntil != that.validUntil)
                return result;

            if (this.onSale != that.onSale)
                return result;

            boolean thisPresentSalesFlags = this.isSetSalesFlags();
            boolean thatPresentSalesFlags = that.isSetSalesFlags();
            // salesFlags uses the set's own equals, so element order does not matter, only
            // membership.
            if ((thisPresentSalesFlags || thatPresentSalesFlags) && ((!thisPresentSalesFlags) || (!thatPresentSalesFlags) || !this.salesFlags.equals(that.salesFlags)))
                return result;

            if (this.availableForPresent != that.availableForPresent)
                return result;

            if (this.availableForMyself != that.availableForMyself)
                return result;

            if (this.priceTier != that.priceTier)
                return result;

            boolean thisPresentPrice = this.isSetPrice();
            boolean thatPresentPrice = that.isSetPrice();
            // price is compared with its own deepEquals, whereas applicationVersionRange above
            // goes through equals.
            if ((thisPresentPrice || thatPresentPrice) && ((!thisPresentPrice) || (!thatPresentPrice) || !this.price.deepEquals(that.price)))
                return result;

            boolean thisPresentPriceInLineCoin = this.isSetPriceInLineCoin();
            boolean thatPresentPriceInLineCoin = that.isSetPriceInLineCoin();
            if ((thisPresentPriceInLineCoin || thatPresentPriceInLineCoin) && ((!thisPresentPriceInLineCoin) || (!thatPresentPriceInLineCoin) || !this.priceInLineCoin.equals(that.priceInLineCoin)))
                return result;

            boolean thisPresentImages = this.isSetImages();
            boolean thatPresentImages = that.isSetImages();
            // images and attributes compare through Map equals, so two maps with the same entries
            // match whatever their insertion order.
            if ((thisPresentImages || thatPresentImages) && ((!thisPresentImages) || (!thatPresentImages) || !this.images.equals(that.images)))
                return result;

            boolean thisPresentAttributes = this.isSetAttributes();
            boolean thatPresentAttributes = that.isSetAttributes();
            if ((thisPresentAttributes || thatPresentAttributes) && ((!thisPresentAttributes) || (!thatPresentAttributes) || !this.attributes.equals(that.attributes)))
                return result;

            // Reached only after all 26 fields matched.
            result = true;
        }

        return result;
    }


    /**
     * Every instance returns 0, which keeps equal records with equal hashes; hash-based sets and
     * maps then place all records in one bucket and rely on equals to tell them apart.
     */
    @Override
    public int hashCode() {
        return 0;
    }


    /**
     * Fills this object from iprot by reading field headers until a STOP marker. Each known id is
     * accepted only with its expected type, and anything else is consumed with TProtocolUtil.skip
     * so the stream stays aligned on the next header. Fields missing from the input keep whatever
     * value the object already held, since nothing is cleared first.
     */
    public final void read(org.apache.thrift.protocol.TProtocol iprot) throws TException {
        // readStructBegin and readStructEnd bracket the field loop; the struct name they may carry
        // is not used.
        iprot.readStructBegin();
        // The loop has no field count of its own and ends only on the STOP header.
        while (true) {
            org.apache.thrift.protocol.TField field = iprot.readFieldBegin();
            // The STOP header ends the struct; it carries no field id or value to consume.
            if (field.type == org.apache.thrift.protocol.TType.STOP)
                break;
            // Dispatch uses the numeric field id, not the name, so these ids must match the
            // descriptors that write uses.
            switch (field.id) {
                case 1:
                    if (field.type == org.apache.thrift.protocol.TType.STRING) {
                        id = iprot.readString();
                    } else {
                        // A known id arriving with a different wire type is consumed and
                        // discarded, leaving the current value of id untouched.
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == org.apache.thrift.protocol.TType.STRING) {
                        billingItemId = iprot.readString();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == org.apache.thrift.protocol.TType.STRING) {
                        type = iprot.readString();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 11:
                    if (field.type == org.apache.thrift.protocol.TType.STRING) {
                        name = iprot.readString();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 12:
                    if (field.type == org.apache.thrift.protocol.TType.STRING) {
                        author = iprot.readString();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 13:
                    if (field.type == org.apache.thrift.protocol.TType.STRING) {
                        details = iprot.readString();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 14:
                    if (field.type == org.apache.thrift.protocol.TType.STRING) {
                        copyright = iprot.readString();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 15:
                    if (field.type == org.apache.thrift.protocol.TType.STRING) {
                        notice = iprot.readString();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 21:
                    if (field.type == org.apache.thrift.protocol.TType.I64) {
                        // The value is stored before its bit is set, and both happen only on the
                        // matching-type path, so a skipped field never marks itself present.
                        latestVersion = iprot.readI64();
                        // Marks latestVersion present; every primitive case sets its own bit right
                        // after reading, matching the index listed on setFlags.
                        this.setFlags.set(0, true);
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 22:
                    if (field.type == org.apache.thrift.protocol.TType.STRING) {
                        latestVersionString = iprot.readString();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 23:
                    if (field.type == org.apache.thrift.protocol.TType.I64) {
                        version = iprot.readI64();
                        this.setFlags.set(1, true);
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 24:
                    if (field.type == org.apache.thrift.protocol.TType.STRING) {
                        versionString = iprot.readString();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 25:
                    if (field.type == org.apache.thrift.protocol.TType.STRUCT) {
                        // A fresh ApplicationVersionRange is created for each occurrence and reads
                        // itself from the same protocol, replacing any earlier value.
                        applicationVersionRange = new ApplicationVersionRange();
                        applicationVersionRange.read(iprot);
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 31:
                    if (field.type == org.apache.thrift.protocol.TType.BOOL) {
                        owned = iprot.readBool();
                        this.setFlags.set(2, true);
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 32:
                    if (field.type == org.apache.thrift.protocol.TType.BOOL) {
                        grantedByDefault = iprot.readBool();
                        this.setFlags.set(3, true);
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 41:
                    if (field.type == org.apache.thrift.protocol.TType.I32) {
                        validFor = iprot.readI32();
                        this.setFlags.set(4, true);
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 42:
                    if (field.type == org.apache.thrift.protocol.TType.I64) {
                        validUntil = iprot.readI64();
                        this.setFlags.set(5, true);
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 51:
                    if (field.type == org.apache.thrift.protocol.TType.BOOL) {
                        onSale = iprot.readBool();
                        this.setFlags.set(6, true);
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 52:
                    // Only the count from the set header is used; every element is then read with
                    // readString.
                    if (field.type == org.apache.thrift.protocol.TType.SET) {
                        {
                            org.apache.thrift.protocol.TSet setBegin = iprot.readSetBegin();
                            // Capacity is twice the announced size, so a header of 3 elements
                            // gives an initial capacity of 6, and a header of 0 yields an empty
                            // set rather than null.
                            salesFlags = new HashSet(2 * setBegin.size);
                            for (int i = 0; i < setBegin.size; ++i) {
                                String flag;
                                flag = iprot.readString();
                                // Duplicate strings on the wire collapse into one entry, leaving
                                // the set smaller than setBegin.size.
                                salesFlags.add(flag);
                            }
                        }
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 53:
                    if (field.type == org.apache.thrift.protocol.TType.BOOL) {
                        availableForPresent = iprot.readBool();
                        this.setFlags.set(7, true);
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 54:
                    if (field.type == org.apache.thrift.protocol.TType.BOOL) {
                        availableForMyself = iprot.readBool();
                        this.setFlags.set(8, true);
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 61:
                    if (field.type == org.apache.thrift.protocol.TType.I32) {
                        priceTier = iprot.readI32();
                        this.setFlags.set(9, true);
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 62:
                    if (field.type == org.apache.thrift.protocol.TType.STRUCT) {
                        price = new Price();
                        price.read(iprot);
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 63:
                    if (field.type == org.apache.thrift.protocol.TType.STRING) {
                        priceInLineCoin = iprot.readString();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 91:
                    if (field.type == org.apache.thrift.protocol.TType.MAP) {
                        {
                            // Each map entry is a string key followed by a nested list header and
                            // that many strings.
                            org.apache.thrift.protocol.TMap mapBegin = iprot.readMapBegin();
                            images = new HashMap(2 * mapBegin.size);
                            for (int i = 0; i < mapBegin.size; ++i) {
                                String key;
                                List<String> value;
                                key = iprot.readString();
                                {
                                    org.apache.thrift.protocol.TList listBegin = iprot.readListBegin();
                                    // Each list is sized exactly to its announced element count
                                    // and keeps the wire order of its strings.
                                    value = new ArrayList<String>(listBegin.size);
                                    for (int j = 0; j < listBegin.size; ++j) {
                                        String element;
                                        element = iprot.readString();
                                        value.add(element);
                                    }
                                }
                                // A key repeated on the wire keeps only its last list, since put
                                // replaces the earlier value.
                                images.put(key, value);
                            }
                        }
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 92:
                    if (field.type == org.apache.thrift.protocol.TType.MAP) {
                        {
                            org.apache.thrift.protocol.TMap mapBegin = iprot.readMapBegin();
                            // Same sizing as images: a header of 4 entries gives an initial
                            // capacity of 8.
                            attributes = new HashMap(2 * mapBegin.size);
                            for (int i = 0; i < mapBegin.size; ++i) {
                                String key;
                                String value;
                                key = iprot.readString();
                                value = iprot.readString();
                                // As with images, a repeated key keeps only the value read last.
                                attributes.put(key, value);
                            }
                        }
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                // Unknown field ids are skipped whole, so input carrying extra fields still reads.
                default:
                    org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
            }
        }
        iprot.readStructEnd();
    }


    /**
     * Writes a struct header, then each field under its descriptor in ascending id order, then a
     * STOP marker and the struct end. Null reference fields are left out entirely, while all ten
     * primitive fields are written on every call whatever their setFlags bits say.
     */
    public final void write(org.apache.thrift.protocol.TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        // Each reference field is guarded by a null check, so an absent value never reaches
        // writeString and never appears in the output.
        if (this.id != null) {
            oprot.writeFieldBegin(ID_FIELD_DESC);
            oprot.writeString(this.id);
        }
        if (this.billingItemId != null) {
            oprot.writeFieldBegin(BILLING_ITEM_ID_FIELD_DESC);
            oprot.writeString(this.billingItemId);
        }
        if (this.type != null) {
            oprot.writeFieldBegin(TYPE_FIELD_DESC);
            oprot.writeString(this.type);
        }
        if (this.name != null) {
            oprot.writeFieldBegin(NAME_FIELD_DESC);
            oprot.writeString(this.name);
        }
        if (this.author != null) {
            oprot.writeFieldBegin(AUTHOR_FIELD_DESC);
            oprot.writeString(this.author);
        }
        if (this.details != null) {
            oprot.writeFieldBegin(DETAILS_FIELD_DESC);
            oprot.writeString(this.details);
        }
        if (this.copyright != null) {
            oprot.writeFieldBegin(COPYRIGHT_FIELD_DESC);
            oprot.writeString(this.copyright);
        }
        if (this.notice != null) {
            oprot.writeFieldBegin(NOTICE_FIELD_DESC);
            oprot.writeString(this.notice);
        }
        // latestVersion is written even when its bit is clear, so after a round trip through write
        // and read the bit becomes set and compareTo treats the field as present.
        oprot.writeFieldBegin(LATEST_VERSION_FIELD_DESC);
        oprot.writeI64(this.latestVersion);
        if (this.latestVersionString != null) {
            oprot.writeFieldBegin(LATEST_VERSION_STRING_FIELD_DESC);
            oprot.writeString(this.latestVersionString);
        }
        oprot.writeFieldBegin(VERSION_FIELD_DESC);
        oprot.writeI64(this.version);
        if (this.versionString != null) {
            oprot.writeFieldBegin(VERSION_STRING_FIELD_DESC);
            oprot.writeString(this.versionString);
        }
        // The nested struct writes its own header, fields and end through the same protocol.
        if (this.applicationVersionRange != null) {
            oprot.writeFieldBegin(APPLICATION_VERSION_RANGE_FIELD_DESC);
            this.applicationVersionRange.write(oprot);
        }
        // From here the booleans and integers are written without any guard, in the order of their
        // ids.
        oprot.writeFieldBegin(OWNED_FIELD_DESC);
        oprot.writeBool(this.owned);
        oprot.writeFieldBegin(GRANTED_BY_DEFAULT_FIELD_DESC);
        oprot.writeBool(this.grantedByDefault);
        oprot.writeFieldBegin(VALID_FOR_FIELD_DESC);
        oprot.writeI32(this.validFor);
        oprot.writeFieldBegin(VALID_UNTIL_FIELD_DESC);
        oprot.writeI64(this.validUntil);
        oprot.writeFieldBegin(ON_SALE_FIELD_DESC);
        oprot.writeBool(this.onSale);
        if (this.salesFlags != null) {
            oprot.writeFieldBegin(SALES_FLAGS_FIELD_DESC);
            // The set header announces STRING elements and the current size, which read then uses
            // as its loop count.
            oprot.writeSetBegin(new org.apache.thrift.protocol.TSet(org.apache.thrift.protocol.TType.STRING, this.salesFlags.size()));
            // The raw Set is cast to Set<String>; a non-string element throws ClassCastException
            // partway through the output.
            for (String flag : (Set<String>) this.salesFlags) {
                oprot.writeString(flag);
            }
        }
        oprot.writeFieldBegin(AVAILABLE_FOR_PRESENT_FIELD_DESC);
        oprot.writeBool(this.availableForPresent);
        oprot.writeFieldBegin(AVAILABLE_FOR_MYSELF_FIELD_DESC);
        oprot.writeBool(this.availableForMyself);
        oprot.writeFieldBegin(PRICE_TIER_FIELD_DESC);
        oprot.writeI32(this.priceTier);
        if (this.price != null) {
            oprot.writeFieldBegin(PRICE_FIELD_DESC);
            this.price.write(oprot);
        }
        if (this.priceInLineCoin != null) {
            oprot.writeFieldBegin(PRICE_IN_LINE_COIN_FIELD_DESC);
            oprot.writeString(this.priceInLineCoin);
        }
        if (this.images != null) {
            oprot.writeFieldBegin(IMAGES_FIELD_DESC);
            // The map header declares STRING keys and LIST values; each value then gets its own
            // list header carrying its length.
            oprot.writeMapBegin(new org.apache.thrift.protocol.TMap(org.apache.thrift.protocol.TType.STRING, org.apache.thrift.protocol.TType.LIST, this.images.size()));
            for (Map.Entry<String, List<String>> entry : (Set<Map.Entry<String, List<String>>>) this.images.entrySet()) {
                oprot.writeString(entry.getKey());
                // Each list value must be non-null, since its size goes into the list header.
                oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRING, entry.getValue().size()));
                for (String image : entry.getValue()) {
                    oprot.writeString(image);
                }
            }
        }
        if (this.attributes != null) {
            oprot.writeFieldBegin(ATTRIBUTES_FIELD_DESC);
            oprot.writeMapBegin(new org.apache.thrift.protocol.TMap(org.apache.thrift.protocol.TType.STRING, org.apache.thrift.protocol.TType.STRING, this.attributes.size()));
            // Keys and values are both written with writeString, so both must be Strings.
            for (Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>) this.attributes.entrySet()) {
                oprot.writeString(entry.getKey());
                oprot.writeString(entry.getValue());
            }
        }
        // The STOP marker written here is what ends the header loop in read.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }


    /**
     * Builds a one-line rendering in field-id order as name:value pairs separated by commas. Null
     * references print as null, nested structs, sets and maps use their own toString, and
     * primitives print their value whether or not they were set, so an empty record begins
     * ProductDetail(id:null, billingItemId:null.
     */
    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder("ProductDetail(");
        ret.append("id:");
        // Null prints as the word null, so a field holding the string "null" looks the same here.
        if (this.id == null) {
            ret.append("null");
        } else {
            ret.append(this.id);
        }
        ret.append(", ");
        ret.append("billingItemId:");
        if (this.billingItemId == null) {
            ret.append("null");
        } else {
            ret.append(this.billingItemId);
        }
        ret.append(", ");
        ret.append("type:");
        if (this.type == null) {
            ret.append("null");
        } else {
            ret.append(this.type);
        }
        ret.append(", ");
        ret.append("name:");
        if (this.name == null) {
            ret.append("null");
        } else {
            ret.append(this.name);
        }
        ret.append(", ");
        ret.append("author:");
        if (this.author == null) {
            ret.append("null");
        } else {
            ret.append(this.author);
        }
        ret.append(", ");
        ret.append("details:");
        if (this.details == null) {
            ret.append("null");
        } else {
            ret.append(this.details);
        }
        ret.append(", ");
        ret.append("copyright:");
        if (this.copyright == null) {
            ret.append("null");
        } else {
            ret.append(this.copyright);
        }
        ret.append(", ");
        ret.append("notice:");
        if (this.notice == null) {
            ret.append("null");
        } else {
            ret.append(this.notice);
        }
        ret.append(", ");
        ret.append("latestVersion:");
        // Primitive fields print unconditionally, so a latestVersion that was never read shows as
        // 0.
        ret.append(this.latestVersion);
        ret.append(", ");
        ret.append("latestVersionString:");
        if (this.latestVersionString == null) {
            ret.append("null");
        } else {
            ret.append(this.latestVersionString);
        }
        ret.append(", ");
        ret.append("version:");
        ret.append(this.version);
        ret.append(", ");
        ret.append("versionString:");
        if (this.versionString == null) {
            ret.append("null");
        } else {
            ret.append(this.versionString);
        }
        ret.append(", ");
        ret.append("applicationVersionRange:");
        if (this.applicationVersionRange == null) {
            ret.append("null");
        } else {
            // Nested structs contribute their own toString text between the surrounding field
            // labels.
            ret.append(this.applicationVersionRange);
        }
        ret.append(", ");
        ret.append("owned:");
        ret.append(this.owned);
        ret.append(", ");
        ret.append("grantedByDefault:");
        ret.append(this.grantedByDefault);
        ret.append(", ");
        ret.append("validFor:");
        ret.append(this.validFor);
        ret.append(", ");
        ret.append("validUntil:");
        ret.append(this.validUntil);
        ret.append(", ");
        ret.append("onSale:");
        ret.append(this.onSale);
        ret.append(", ");
        ret.append("salesFlags:");
        if (this.salesFlags == null) {
            ret.append("null");
        } else {
            // Sets and maps print in their iteration order, which for the HashSet and HashMap
            // built by read need not match the wire order.
            ret.append(this.salesFlags);
        }
        ret.append(", ");
        ret.append("availableForPresent:");
        ret.append(this.availableForPresent);
        ret.append(", ");
        ret.append("availableForMyself:");
        ret.append(this.availableForMyself);
        ret.append(", ");
        ret.append("priceTier:");
        ret.append(this.priceTier);
        ret.append(", ");
        ret.append("price:");
        if (this.price == null) {
            ret.append("null");
        } else {
            ret.append(this.price);
        }
        ret.append(", ");
        ret.append("priceInLineCoin:");
        if (this.priceInLineCoin == null) {
            ret.append("null");
        } else {
            ret.append(this.priceInLineCoin);
        }
        ret.append(", ");
        ret.append("images:");
        if (this.images == null) {
            ret.append("null");
        } else {
            ret.append(this.images);
        }
        ret.append(", ");
        ret.append("attributes:");
        if (this.attributes == null) {
            ret.append("null");
        } else {
            ret.append(this.attributes);
        }
        ret.append(")");
        return ret.toString();
    }


    /**
     * Replaces default Java serialization: the record is encoded with Thrift's compact protocol
     * straight onto the object stream, so the stream carries the encoded fields instead of each
     * Java field.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            // TIOStreamTransport wraps the ObjectOutputStream so the protocol writes its bytes
            // directly into the serialization stream.
            write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            // A Thrift failure surfaces as an IOException with the TException as its cause,
            // the only checked type this hook may throw.
            throw new IOException(te);
        }
    }


    /**
     * Reverses writeObject by reading the compact encoding back from the object stream; both
     * methods must use the same protocol or the field headers will not parse.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        try {
            // Field initializers do not run during Java deserialization, so without this line
            // setFlags would be null and the first primitive field read would throw
            // NullPointerException.
            setFlags = new BitSet(10);
            // Fields absent from the stream keep the defaults left by deserialization: null, 0 or
            // false.
            read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    static {
        // Metadata is collected in an EnumMap keyed by ProductDetailField, with one entry for each
        // of the 26 fields. Each entry gives the field name, a requirement byte that is the same
        // for every field, and a value descriptor.
        Map tmpMap = new EnumMap(ProductDetailField.class);
        tmpMap.put(ProductDetailField.ID, new FieldMetaData("id", (byte) 3, new FieldValueMetaData((byte) 11)));
        tmpMap.put(ProductDetailField.BILLING_ITEM_ID, new FieldMetaData("billingItemId", (byte) 3, new FieldValueMetaData((byte) 11)));
        tmpMap.put(ProductDetailField.TYPE, new FieldMetaData("type", (byte) 3, new FieldValueMetaData((byte) 11)));
        tmpMap.put(ProductDetailField.NAME, new FieldMetaData("name", (byte) 3, new FieldValueMetaData((byte) 11)));
        tmpMap.put(ProductDetailField.AUTHOR, new FieldMetaData("author", (byte) 3, new FieldValueMetaData((byte) 11)));
        tmpMap.put(ProductDetailField.DETAILS, new FieldMetaData("details", (byte) 3, new FieldValueMetaData((byte) 11)));
        tmpMap.put(ProductDetailField.COPYRIGHT, new FieldMetaData("copyright", (byte) 3, new FieldValueMetaData((byte) 11)));
        tmpMap.put(ProductDetailField.NOTICE, new FieldMetaData("notice", (byte) 3, new FieldValueMetaData((byte) 11)));
        tmpMap.put(ProductDetailField.LATEST_VERSION, new FieldMetaData("latestVersion", (byte) 3, new FieldValueMetaData((byte) 10)));
        tmpMap.put(ProductDetailField.LATEST_VERSION_STRING, new FieldMetaData("latestVersionString", (byte) 3, new FieldValueMetaData((byte) 11)));
        tmpMap.put(ProductDetailField.VERSION, new FieldMetaData("version", (byte) 3, new FieldValueMetaData((byte) 10)));
        tmpMap.put(ProductDetailField.VERSION_STRING, new FieldMetaData("versionString", (byte) 3, new FieldValueMetaData((byte) 11)));
        // Struct-valued fields record the nested type's class, so metadata readers can follow into
        // it.
        tmpMap.put(ProductDetailField.APPLICATION_VERSION_RANGE, new FieldMetaData("applicationVersionRange", (byte) 3, new StructMetaData((byte) 12, (Class) ApplicationVersionRange.class)));
        tmpMap.put(ProductDetailField.OWNED, new FieldMetaData("owned", (byte) 3, new FieldValueMetaData((byte) 2)));
        tmpMap.put(ProductDetailField.GRANTED_BY_DEFAULT, new FieldMetaData("grantedByDefault", (byte) 3, new FieldValueMetaData((byte) 2)));
        tmpMap.put(ProductDetailField.VALID_FOR, new FieldMetaData("validFor", (byte) 3, new FieldValueMetaData((byte) 8)));
        // validUntil is the only field whose value descriptor also carries a type name, Timestamp.
        tmpMap.put(ProductDetailField.VALID_UNTIL, new FieldMetaData("validUntil", (byte) 3, new FieldValueMetaData((byte) 10, "Timestamp")));
        tmpMap.put(ProductDetailField.ON_SALE, new FieldMetaData("onSale", (byte) 3, new FieldValueMetaData((byte) 2)));
        tmpMap.put(ProductDetailField.SALES_FLAGS, new FieldMetaData("salesFlags", (byte) 3, new SetMetaData((byte) 14, new FieldValueMetaData((byte) 11))));
        tmpMap.put(ProductDetailField.AVAILABLE_FOR_PRESENT, new FieldMetaData("availableForPresent", (byte) 3, new FieldValueMetaData((byte) 2)));
        tmpMap.put(ProductDetailField.AVAILABLE_FOR_MYSELF, new FieldMetaData("availableForMyself", (byte) 3, new FieldValueMetaData((byte) 2)));
        tmpMap.put(ProductDetailField.PRICE_TIER, new FieldMetaData("priceTier", (byte) 3, new FieldValueMetaData((byte) 8)));
        tmpMap.put(ProductDetailField.PRICE, new FieldMetaData("price", (byte) 3, new StructMetaData((byte) 12, (Class) Price.class)));
        tmpMap.put(ProductDetailField.PRICE_IN_LINE_COIN, new FieldMetaData("priceInLineCoin", (byte) 3, new FieldValueMetaData((byte) 11)));
        // images nests descriptors: a map descriptor whose value descriptor is itself a list of
        // strings, mirroring the layout used in read and write.
        tmpMap.put(ProductDetailField.IMAGES, new FieldMetaData("images", (byte) 3, new MapMetaData((byte) 13, new FieldValueMetaData((byte) 11), new ListMetaData((byte) 15, new FieldValueMetaData((byte) 11)))));
        tmpMap.put(ProductDetailField.ATTRIBUTES, new FieldMetaData("attributes", (byte) 3, new MapMetaData((byte) 13, new FieldValueMetaData((byte) 11), new FieldValueMetaData((byte) 11))));
        // Wrapped read-only so callers of METADATA_MAP cannot change the shared table.
        METADATA_MAP = Collections.unmodifiableMap(tmpMap);
        // Registers the table with Thrift's FieldMetaData under this class, so lookups of struct
        // metadata by class find it.
        FieldMetaData.addStructMetaDataMap((Class) ProductDetail.class, METADATA_MAP);
    }


}
