/*
 * Holds an optional contact and an optional buddy detail, and moves them to and from Thrift
 * protocols. read fills the fields from a stream of tagged fields, and write emits only the
 * non-null ones. Java serialization goes through both, using a compact protocol over the object
 * stream. compareTo and equals treat a null field as absent.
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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.transport.TIOStreamTransport;

public class ProximityMatchCandidateEntry implements SortableSerializable, Serializable {
    private static final TStruct STRUCT_DESC = new TStruct("ProximityMatchCandidateEntry");
    /**
     * Ids 1 and 11 must match the case labels in read, and type 12 is Thrift's struct type; a
     * mismatch makes read skip the value.
     */
    private static final TField CONTACT_FIELD_DESC = new TField("contact", (byte) 12, (short) 1);
    private static final TField BUDDY_DETAIL_FIELD_DESC = new TField("buddyDetail", (byte) 12, (short) 11);
    public static final Map FIELD_META_DATA;
    public Contact2 contact;
    public BuddyDetail buddyDetail;

    static {
        // The EnumMap keeps metadata in the enum's declaration order, and the map is frozen before
        // it is published.
        Map map = new EnumMap(ProximityMatchCandidateField.class);
        map.put(ProximityMatchCandidateField.CONTACT, new FieldMetaData("contact", (byte) 3, new StructMetaData((byte) 12, (Class) Contact2.class)));
        map.put(ProximityMatchCandidateField.BUDDY_DETAIL, new FieldMetaData("buddyDetail", (byte) 3, new StructMetaData((byte) 12, (Class) BuddyDetail.class)));
        FIELD_META_DATA = Collections.unmodifiableMap(map);
        // Registers the metadata with Thrift's shared registry once, when the class is loaded.
        FieldMetaData.addStructMetaDataMap((Class) ProximityMatchCandidateEntry.class, FIELD_META_DATA);
    }

    @Override
    public int compareTo(Object obj) {
        // Any other type fails this cast with ClassCastException, and a null argument fails at
        // getClass.
        ProximityMatchCandidateEntry other = (ProximityMatchCandidateEntry) obj;
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        // Boolean orders false before true, so an entry without a contact sorts first: this null
        // and other set gives false versus true, which is -1.
        int i = Boolean.valueOf(hasContact()).compareTo(Boolean.valueOf(other.hasContact()));
        if (i != 0) {
            return i;
        }
        if (hasContact()) {
            // Reached only when both contacts are present, because the presence check above has
            // already returned on a mismatch.
            i = ComparisonUtils.compareComparables(contact, other.contact);
            if (i != 0) {
                return i;
            }
        }
        // Buddy detail breaks ties only after the contacts compare equal.
        i = Boolean.valueOf(hasBuddyDetail()).compareTo(Boolean.valueOf(other.hasBuddyDetail()));
        if (i != 0) {
            return i;
        }
        if (hasBuddyDetail()) {
            i = ComparisonUtils.compareComparables(buddyDetail, other.buddyDetail);
            if (i != 0) {
                return i;
            }
        }
        return 0;
    }

    private boolean hasContact() {
        return contact != null;
    }

    private boolean hasBuddyDetail() {
        return buddyDetail != null;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = false;
        if (obj != null && obj instanceof ProximityMatchCandidateEntry) {
            ProximityMatchCandidateEntry other = (ProximityMatchCandidateEntry) obj;
            if (other != null) {
                boolean thisHasContact = hasContact();
                boolean otherHasContact = other.hasContact();
                // Two null contacts count as equal, while a null contact and a set one never do.
                if (!thisHasContact && !otherHasContact
                        || thisHasContact && otherHasContact && contact.equals(other.contact)) {
                    boolean thisHasBuddyDetail = hasBuddyDetail();
                    boolean otherHasBuddyDetail = other.hasBuddyDetail();
                    if (!thisHasBuddyDetail && !otherHasBuddyDetail
                            || thisHasBuddyDetail && otherHasBuddyDetail && buddyDetail.equals(other.buddyDetail)) {
                        equal = true;
                    }
                }
            }
        }
        return equal;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public final void read(TProtocol protocol)
            throws TException {
        protocol.readStructBegin();
        do {
            TField field = protocol.readFieldBegin();
            // Type 0 is the stop marker that write appends, and it ends the field loop.
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
                default:
                    // Unknown field ids are skipped, so input carrying extra fields can still be
                    // read.
                    TProtocolUtil.skip(protocol, field.type);
                    break;

                case 1:
                    // A known id with an unexpected wire type is skipped, and the field keeps its
                    // current value.
                    if (field.type == 12) {
                        // A fresh object is built for each occurrence, so if an id repeats, the
                        // last value read wins.
                        contact = new Contact2();
                        contact.read(protocol);
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;

                case 11:
                    if (field.type == 12) {
                        buddyDetail = new BuddyDetail();
                        buddyDetail.read(protocol);
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
            }
        } while (true);
        protocol.readStructEnd();
    }

    public final void write(TProtocol protocol) throws TException {
        protocol.writeStructBegin(STRUCT_DESC);
        // A null field is left out of the output entirely, and a read into a new object then
        // leaves it null.
        if (contact != null) {
            protocol.writeFieldBegin(CONTACT_FIELD_DESC);
            contact.write(protocol);
        }
        if (buddyDetail != null) {
            protocol.writeFieldBegin(BUDDY_DETAIL_FIELD_DESC);
            buddyDetail.write(protocol);
        }
        // The stop marker is required, because read loops until it sees it.
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ProximityMatchCandidateEntry(");
        builder.append("contact:");
        if (contact == null) {
            builder.append("null");
        } else {
            builder.append(contact);
        }
        builder.append(", ");
        builder.append("buddyDetail:");
        if (buddyDetail == null) {
            builder.append("null");
        } else {
            builder.append(buddyDetail);
        }
        builder.append(")");
        return builder.toString();
    }

    private void writeObject(ObjectOutputStream out)
            throws IOException {
        try {
            // Thrift bytes are written straight into the object stream, so readObject must use the
            // same compact protocol to stay in step.
            write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
            return;
        } catch (TException ex) {
            throw new IOException();
        }
    }

    private void readObject(ObjectInputStream in)
            throws IOException {
        try {
            // During deserialization the fields start null, and only the fields present in the
            // stream are set.
            read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
            return;
        } catch (TException ex) {
            // The IOException carries no message or cause from the original TException.
            throw new IOException();
        }
    }
}
