/*
 * Holds a revision number and a string-to-string map as a Thrift struct, and routes Java
 * serialization through Thrift's compact protocol. writeObject emits the revision, the map only
 * when it is non-null, and a stop marker. readObject resets the set-flags and hands the stream to
 * read, which walks fields by id until the stop marker and skips unknown or mistyped ones. A
 * one-bit BitSet records whether revision was read, while configMap counts as set when non-null;
 * compareTo and equals build on those states.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.TException;

public class Configurations implements SortableSerializable, Serializable  {
    private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("Configurations");
    /**
     * Field id 1 with Thrift type code 10 (I64); the id and type must match the checks in read.
     */
    private static final org.apache.thrift.protocol.TField REVISION_FIELD_DESC = new org.apache.thrift.protocol.TField("revision", (byte) 10, (short) 1);
    private static final org.apache.thrift.protocol.TField CONFIG_MAP_FIELD_DESC = new org.apache.thrift.protocol.TField("configMap", (byte) 13, (short) 2);
    
    public long revision;
    public Map configMap;
    
    /**
     * Bit 0 is the only bit used and tracks revision; read sets it, but writeObject does not
     * consult it.
     */
    private BitSet issetBitfield = new BitSet(1);

    public static final Map metaDataMap;

    static {
        // The metadata map is keyed by the ConfigField enum and registered globally for this class
        // before being exposed read-only.
        Map tmpMetaDataMap = new EnumMap(ConfigField.class);
        tmpMetaDataMap.put(ConfigField.REVISION, new FieldMetaData("revision", (byte) 3, new FieldValueMetaData((byte) 10)));
        tmpMetaDataMap.put(ConfigField.CONFIG_MAP, new FieldMetaData("configMap", (byte) 3, new MapMetaData((byte) 13, new FieldValueMetaData((byte) 11), new FieldValueMetaData((byte) 11))));
        metaDataMap = Collections.unmodifiableMap(tmpMetaDataMap);
        FieldMetaData.addStructMetaDataMap((Class) Configurations.class, metaDataMap);
    }

    @Override
    public int compareTo(Object other) {
        Configurations typedOther = ((Configurations) other);

        // This is reached only for a Configurations or a subclass, since the cast above throws
        // otherwise; differing classes are then ordered by class name.
        if (!getClass().equals(typedOther.getClass())) {
            return getClass().getName().compareTo(typedOther.getClass().getName());
        }

        // Boolean ordering puts unset before set, so an instance without revision sorts before one
        // with revision 5 regardless of the maps.
        int result = Boolean.valueOf(isSetRevision()).compareTo(Boolean.valueOf(typedOther.isSetRevision()));
        if (result != 0) {
            return result;
        }
        if (isSetRevision()) {
            result = ComparisonUtils.compareLongs(revision, typedOther.revision);
            if (result != 0) {
                return result;
            }
        }

        result = Boolean.valueOf(isSetConfigMap()).compareTo(Boolean.valueOf(typedOther.isSetConfigMap()));
        if (result != 0) {
            return result;
        }

        if (isSetConfigMap()) {
            result = ComparisonUtils.compareMaps(configMap, typedOther.configMap);
            if (result != 0) {
                return result;
            }
        }

        return 0;
    }

    /**
     * Returns true if field revision is set (has been assigned a value) and false otherwise
     */
    private boolean isSetRevision() {
        return issetBitfield.get(0);
    }

    /**
     * Returns true if field configMap is set (has been assigned a value) and false otherwise
     */
    private boolean isSetConfigMap() {
        return this.configMap != null;
    }

    public boolean equals(Object other){

        if (other == null || ! (other instanceof Configurations)){
            return false;
        }
        Configurations _Configurations;
        _Configurations=(Configurations) other;

        if(_Configurations == null){
            return false;
        }
        else{

            // Revision is always treated as present, so equals compares the raw longs even when
            // unset; an unread revision equals one read as 0.
            boolean this_present_revision=true;
            boolean other_present_revision=true;

            if (this_present_revision || other_present_revision){
                if (!(this_present_revision && other_present_revision)) return false;
                if (!(revision==_Configurations.revision)) return false;
            }

            boolean this_present_configMap=true && isSetConfigMap();
            boolean other_present_configMap=true && _Configurations.isSetConfigMap();

            if (this_present_configMap || other_present_configMap){
                if (!(this_present_configMap && other_present_configMap)) return false;
                if(!configMap.equals(_Configurations.configMap)){
                    return false;
                }
            }
        }
        return true;
    }

    public int hashCode(){
        // A constant is consistent with equals for every pair of instances.
        return 0;


    }

    public final void read(org.apache.thrift.protocol.TProtocol iprot) throws TException{
        org.apache.thrift.protocol.TField field;
        iprot.readStructBegin();
        // Ends only when the protocol returns the stop field, type 0, which writeObject always
        // emits last.
        while (true){
            field = iprot.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            switch (field.id){
                case 1:{
                    // A field with a matching id but the wrong type is skipped, so the remaining
                    // fields still parse.
                    if (field.type == 10) {
                        revision = iprot.readI64();
                        issetBitfield.set(0,true);
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                }
                case 2:{
                    if (field.type == 13) {
                        org.apache.thrift.protocol.TMap mapHeader=iprot.readMapBegin();
                        // A fresh map replaces any earlier one, and a key repeated in the stream
                        // keeps its last value.
                        configMap=new HashMap();
                        String key;
                        String value;
                        for (int i = 0; i < mapHeader.size; ++i){
                            key=iprot.readString();
                            value=iprot.readString();
                            configMap.put(key, value);
                        }
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                }
                default:{
                    // Unknown ids are skipped, so streams carrying extra fields still load.
                    org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                }
            }
        }
        iprot.readStructEnd();
    }

    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder("Configurations(");
        ret.append("revision:");
        // Printed whether or not revision was set, so an unset revision shows as 0.
        ret.append(revision);
        ret.append(", ");
        ret.append("configMap:");
        if (this.configMap == null) {
            ret.append("null");
        } else {
            ret.append(this.configMap);
        }
        ret.append(")");
        return ret.toString();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            // Must use the same compact protocol as readObject, or the bytes will not parse back.
            org.apache.thrift.protocol.TProtocol oprot = new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out));
            oprot.writeStructBegin(STRUCT_DESC);
            oprot.writeFieldBegin(REVISION_FIELD_DESC);
            // Written unconditionally, so after a round trip isSetRevision reports true even if it
            // was never set.
            oprot.writeI64(this.revision);
            // Omitting a null map lets the reader leave configMap null, keeping isSetConfigMap
            // false.
            if (this.configMap != null) {
                oprot.writeFieldBegin(CONFIG_MAP_FIELD_DESC);
                {
                    oprot.writeMapBegin(new org.apache.thrift.protocol.TMap((byte) 11, (byte) 11, this.configMap.size()));
                    // Keys and values are cast to String; any other type throws ClassCastException
                    // during serialization.
                    for (Map.Entry entry : (Set<Map.Entry>) this.configMap.entrySet()) {
                        oprot.writeString((String) entry.getKey());
                        oprot.writeString((String) entry.getValue());
                    }
                }
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        } catch (TException e) {
            // Protocol errors surface as IOException because Java serialization hooks can only
            // throw that type.
            throw new IOException();
        }
    }

    private void readObject(ObjectInputStream in) throws IOException {
        try {
            // Deserialization skips field initializers, so the set-flags must be created here
            issetBitfield = new BitSet(1);
            read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException();
        }
    }

}
