package stubs.server;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TSet;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TMemoryBuffer;
import org.apache.thrift.transport.TMemoryInputTransport;

/**
 * Stand-in server part (not the app): Thrift calls as the app's service clients write them. A call
 * is read from a request body in the protocol its first byte names (compact or binary); its
 * arguments are read by field id when a service asks for them, a struct argument into the app's
 * own struct class. A reply carries the result as field 0, or a service's exception as field 1, or
 * a TApplicationException for a call that no service knows. Structs are written and read by their
 * own methods (write/writeTo, read/readFrom), or else field by field from their TField constants.
 */
final class Thrift {

    private Thrift() {
    }

    /** An exception a service answers with: its struct goes back as field 1 of the result. */
    static final class Fault extends RuntimeException {
        final Object struct;

        Fault(Object struct) {
            super(String.valueOf(struct));
            this.struct = struct;
        }
    }

    /**
     * A struct held by field id, as read from the wire or built by a service, for the structs whose
     * app classes cannot be used here (a field's enum needs the Android runtime) or have no wire
     * code. Field ids come from the app class's TField constants, looked up by name.
     */
    static final class Struct {
        final Map<Short, Object> values = new java.util.TreeMap<Short, Object>();
        final Map<Short, Byte> types = new HashMap<Short, Byte>();
        private Class<?> app;

        Struct(Class<?> app) {
            this.app = app;
        }

        /** The struct read as the app class names its fields. */
        Struct as(Class<?> app) {
            this.app = app;
            return this;
        }

        private TField field(String name) {
            for (TField field : constants(app)) {
                if (field.name.equals(name)) {
                    return field;
                }
            }
            throw new IllegalArgumentException(app.getSimpleName() + " has no field " + name);
        }

        Struct set(String name, Object value) {
            TField field = field(name);
            return set(field.id, field.type, value);
        }

        Struct set(short id, byte type, Object value) {
            if (value == null) {
                values.remove(id);
            } else {
                values.put(id, value instanceof Enum ? (Object) enumValue((Enum<?>) value) : value);
                types.put(id, type);
            }
            return this;
        }

        Object get(String name) {
            return values.get(field(name).id);
        }

        String str(String name) {
            Object value = get(name);
            return value == null ? null : value.toString();
        }

        long i64(String name) {
            Object value = get(name);
            return value == null ? 0L : ((Number) value).longValue();
        }

        void write(TProtocol out) throws TException {
            out.writeStructBegin(new TStruct(app.getSimpleName()));
            for (Map.Entry<Short, Object> entry : values.entrySet()) {
                byte type = types.get(entry.getKey());
                out.writeFieldBegin(new TField("", type, entry.getKey()));
                writeValue(out, entry.getValue(), type);
                out.writeFieldEnd();
            }
            out.writeFieldStop();
            out.writeStructEnd();
        }
    }

    /** A list, set or map read from the wire keeps its element types, to be written back alike. */
    static final class TypedList extends ArrayList<Object> {
        final byte elemType;

        TypedList(byte elemType) {
            this.elemType = elemType;
        }
    }

    static final class TypedSet extends java.util.LinkedHashSet<Object> {
        final byte elemType;

        TypedSet(byte elemType) {
            this.elemType = elemType;
        }
    }

    static final class TypedMap extends LinkedHashMap<Object, Object> {
        final byte keyType;
        final byte valueType;

        TypedMap(byte keyType, byte valueType) {
            this.keyType = keyType;
            this.valueType = valueType;
        }
    }

    /** One call: its service path, method, sequence id and arguments, and the caller's headers. */
    static final class Call {
        final String path;
        final String method;
        final int seqid;
        final Map<String, String> headers;
        private final byte[] body;
        private final TProtocolFactory factory;

        Call(String path, byte[] body, Map<String, String> headers) throws TException {
            this.path = path;
            this.body = body;
            this.headers = headers;
            this.factory = body.length > 0 && body[0] == (byte) 0x82 ? new TCompactProtocol.Factory()
                    : new TBinaryProtocol.Factory();
            TMessage message = factory.getProtocol(new TMemoryInputTransport(body)).readMessageBegin();
            this.method = message.name;
            this.seqid = message.seqid;
        }

        String header(String name) {
            return headers.get(name.toLowerCase());
        }

        /** The protocol placed at the value of argument id, or null when the call did not send it. */
        private TProtocol at(int id) throws TException {
            TProtocol in = factory.getProtocol(new TMemoryInputTransport(body));
            in.readMessageBegin();
            in.readStructBegin();
            while (true) {
                TField field = in.readFieldBegin();
                if (field.type == TType.STOP) {
                    return null;
                }
                if (field.id == id) {
                    lastType = field.type;
                    return in;
                }
                TProtocolUtil.skip(in, field.type);
                in.readFieldEnd();
            }
        }

        private byte lastType;

        boolean has(int id) throws TException {
            return at(id) != null;
        }

        Object value(int id) throws TException {
            TProtocol in = at(id);
            return in == null ? null : readValue(in, lastType);
        }

        String str(int id) throws TException {
            Object value = value(id);
            return value instanceof byte[] ? new String((byte[]) value, java.nio.charset.StandardCharsets.UTF_8) : (String) value;
        }

        int i32(int id) throws TException {
            Object value = value(id);
            return value == null ? 0 : ((Number) value).intValue();
        }

        long i64(int id) throws TException {
            Object value = value(id);
            return value == null ? 0L : ((Number) value).longValue();
        }

        boolean bool(int id) throws TException {
            return Boolean.TRUE.equals(value(id));
        }

        @SuppressWarnings("unchecked")
        <T> List<T> list(int id) throws TException {
            Object value = value(id);
            return value == null ? new ArrayList<T>() : new ArrayList<T>((Collection<T>) value);
        }

        @SuppressWarnings("unchecked")
        <K, V> Map<K, V> map(int id) throws TException {
            Object value = value(id);
            return value == null ? new HashMap<K, V>() : (Map<K, V>) value;
        }

        /** A struct argument, read into a new instance of the app's class; null when not sent. */
        <T> T object(int id, Class<T> type) throws TException {
            TProtocol in = at(id);
            return in == null ? null : read(type, in);
        }

        /** A struct argument held by field id and named as the app class names its fields; null when not sent. */
        Struct struct(int id, Class<?> app) throws TException {
            Object value = value(id);
            return value instanceof Struct ? ((Struct) value).as(app) : null;
        }

        /** A list or set of structs, each read into the app's class. */
        <T> List<T> structs(int id, Class<T> type) throws TException {
            List<T> result = new ArrayList<T>();
            TProtocol in = at(id);
            if (in == null) {
                return result;
            }
            int size = lastType == TType.SET ? in.readSetBegin().size : in.readListBegin().size;
            for (int i = 0; i < size; i++) {
                result.add(read(type, in));
            }
            return result;
        }

        byte[] reply(Object result) throws TException {
            TMemoryBuffer buffer = new TMemoryBuffer(256);
            TProtocol out = factory.getProtocol(buffer);
            out.writeMessageBegin(new TMessage(method, TMessageType.REPLY, seqid));
            out.writeStructBegin(new TStruct(method + "_result"));
            if (result instanceof Fault) {
                out.writeFieldBegin(new TField("e", TType.STRUCT, (short) 1));
                write(((Fault) result).struct, out);
                out.writeFieldEnd();
            } else if (result != null) {
                out.writeFieldBegin(new TField("success", typeOf(result), (short) 0));
                writeValue(out, result);
                out.writeFieldEnd();
            }
            out.writeFieldStop();
            out.writeStructEnd();
            out.writeMessageEnd();
            return buffer.getArray().length == buffer.length() ? buffer.getArray()
                    : java.util.Arrays.copyOf(buffer.getArray(), buffer.length());
        }

        /** The reply of a call that fails as a whole, such as one that no service knows. */
        byte[] failure(int type, String message) throws TException {
            TMemoryBuffer buffer = new TMemoryBuffer(128);
            TProtocol out = factory.getProtocol(buffer);
            out.writeMessageBegin(new TMessage(method, TMessageType.EXCEPTION, seqid));
            new TApplicationException(type, message).write(out);
            out.writeMessageEnd();
            return java.util.Arrays.copyOf(buffer.getArray(), buffer.length());
        }
    }

    // ---- values

    static Object readValue(TProtocol in, byte type) throws TException {
        switch (type) {
        case TType.BOOL:
            return in.readBool();
        case TType.BYTE:
            return in.readByte();
        case TType.I16:
            return in.readI16();
        case TType.I32:
            return in.readI32();
        case TType.I64:
            return in.readI64();
        case TType.DOUBLE:
            return in.readDouble();
        case TType.STRING: {
            // text, or the bytes themselves when they are no UTF-8 (a binary field such as a preview)
            java.nio.ByteBuffer binary = in.readBinary();
            byte[] bytes = new byte[binary.remaining()];
            binary.get(bytes);
            try {
                return java.nio.charset.StandardCharsets.UTF_8.newDecoder().decode(java.nio.ByteBuffer.wrap(bytes)).toString();
            } catch (java.nio.charset.CharacterCodingException e) {
                return bytes;
            }
        }
        case TType.LIST: {
            TList list = in.readListBegin();
            TypedList values = new TypedList(list.elemType);
            for (int i = 0; i < list.size; i++) {
                values.add(readValue(in, list.elemType));
            }
            in.readListEnd();
            return values;
        }
        case TType.SET: {
            TSet set = in.readSetBegin();
            TypedSet values = new TypedSet(set.elemType);
            for (int i = 0; i < set.size; i++) {
                values.add(readValue(in, set.elemType));
            }
            in.readSetEnd();
            return values;
        }
        case TType.MAP: {
            TMap map = in.readMapBegin();
            TypedMap values = new TypedMap(map.keyType, map.valueType);
            for (int i = 0; i < map.size; i++) {
                Object key = readValue(in, map.keyType);
                values.put(key, readValue(in, map.valueType));
            }
            in.readMapEnd();
            return values;
        }
        case TType.STRUCT: {
            // A struct read without its class: its values by field id.
            Struct struct = new Struct(Object.class);
            in.readStructBegin();
            while (true) {
                TField field = in.readFieldBegin();
                if (field.type == TType.STOP) {
                    break;
                }
                struct.set(field.id, field.type, readValue(in, field.type));
                in.readFieldEnd();
            }
            in.readStructEnd();
            return struct;
        }
        default:
            TProtocolUtil.skip(in, type);
            return null;
        }
    }

    /** The wire type of a value: numbers by their box, an app enum as i32, any other object as a struct. */
    static byte typeOf(Object value) {
        if (value instanceof Boolean) {
            return TType.BOOL;
        } else if (value instanceof Byte) {
            return TType.BYTE;
        } else if (value instanceof Short) {
            return TType.I16;
        } else if (value instanceof Integer || value instanceof Enum) {
            return TType.I32;
        } else if (value instanceof Long) {
            return TType.I64;
        } else if (value instanceof Double) {
            return TType.DOUBLE;
        } else if (value instanceof String || value instanceof byte[] || value instanceof java.nio.ByteBuffer) {
            return TType.STRING;
        } else if (value instanceof List) {
            return TType.LIST;
        } else if (value instanceof Set) {
            return TType.SET;
        } else if (value instanceof Map) {
            return TType.MAP;
        }
        return TType.STRUCT;
    }

    private static byte elementType(Collection<?> values) {
        for (Object value : values) {
            if (value != null) {
                return typeOf(value);
            }
        }
        return TType.STRING;
    }

    static void writeValue(TProtocol out, Object value) throws TException {
        writeValue(out, value, typeOf(value));
    }

    /** Writes a value as the wire type: a number of another box is converted, an enum is its number. */
    @SuppressWarnings("unchecked")
    static void writeValue(TProtocol out, Object value, byte type) throws TException {
        switch (type) {
        case TType.BOOL:
            out.writeBool((Boolean) value);
            break;
        case TType.BYTE:
            out.writeByte(((Number) value).byteValue());
            break;
        case TType.I16:
            out.writeI16(((Number) value).shortValue());
            break;
        case TType.I32:
            out.writeI32(value instanceof Enum ? enumValue((Enum<?>) value) : ((Number) value).intValue());
            break;
        case TType.I64:
            out.writeI64(((Number) value).longValue());
            break;
        case TType.DOUBLE:
            out.writeDouble(((Number) value).doubleValue());
            break;
        case TType.STRING:
            if (value instanceof byte[]) {
                out.writeBinary(java.nio.ByteBuffer.wrap((byte[]) value));
            } else if (value instanceof java.nio.ByteBuffer) {
                out.writeBinary((java.nio.ByteBuffer) value);
            } else {
                out.writeString(value.toString());
            }
            break;
        case TType.LIST: {
            List<Object> values = (List<Object>) value;
            byte element = value instanceof TypedList ? ((TypedList) value).elemType : elementType(values);
            out.writeListBegin(new TList(element, values.size()));
            for (Object item : values) {
                writeValue(out, item, element);
            }
            out.writeListEnd();
            break;
        }
        case TType.SET: {
            Set<Object> values = (Set<Object>) value;
            byte element = value instanceof TypedSet ? ((TypedSet) value).elemType : elementType(values);
            out.writeSetBegin(new TSet(element, values.size()));
            for (Object item : values) {
                writeValue(out, item, element);
            }
            out.writeSetEnd();
            break;
        }
        case TType.MAP: {
            Map<Object, Object> values = (Map<Object, Object>) value;
            byte keyType = value instanceof TypedMap ? ((TypedMap) value).keyType : elementType(values.keySet());
            byte valueType = value instanceof TypedMap ? ((TypedMap) value).valueType : elementType(values.values());
            out.writeMapBegin(new TMap(keyType, valueType, values.size()));
            for (Map.Entry<Object, Object> entry : values.entrySet()) {
                writeValue(out, entry.getKey(), keyType);
                writeValue(out, entry.getValue(), valueType);
            }
            out.writeMapEnd();
            break;
        }
        default:
            if (value instanceof Struct) {
                ((Struct) value).write(out);
            } else {
                write(value, out);
            }
        }
    }

    /** The wire number of an app enum: its getValue() or getCode(), else its position. */
    static int enumValue(Enum<?> value) {
        for (String name : new String[] { "getValue", "getCode" }) {
            try {
                return ((Number) value.getClass().getMethod(name).invoke(value)).intValue();
            } catch (ReflectiveOperationException | ClassCastException e) {
                // try the next form
            }
        }
        return value.ordinal();
    }

    /** The constant of an app enum with the wire number, or null. */
    static <E extends Enum<E>> E enumOf(Class<E> type, int number) {
        for (E constant : type.getEnumConstants()) {
            if (enumValue(constant) == number) {
                return constant;
            }
        }
        return null;
    }

    // ---- structs

    private static Method method(Class<?> type, String... names) {
        for (String name : names) {
            try {
                return type.getMethod(name, TProtocol.class);
            } catch (NoSuchMethodException e) {
                // try the next name
            }
        }
        return null;
    }

    static void write(Object struct, TProtocol out) throws TException {
        Method own = method(struct.getClass(), "write", "writeTo");
        if (own != null) {
            invoke(own, struct, out);
            return;
        }
        Map<TField, Field> fields = fields(struct.getClass());
        if (fields.isEmpty()) {
            fields = declaredFields(struct.getClass());
        }
        out.writeStructBegin(new TStruct(struct.getClass().getSimpleName()));
        for (Map.Entry<TField, Field> entry : fields.entrySet()) {
            Object value;
            try {
                value = entry.getValue().get(struct);
            } catch (IllegalAccessException e) {
                throw new TException(e);
            }
            if (value == null) {
                continue;
            }
            out.writeFieldBegin(entry.getKey());
            writeValue(out, value);
            out.writeFieldEnd();
        }
        out.writeFieldStop();
        out.writeStructEnd();
    }

    static <T> T read(Class<T> type, TProtocol in) throws TException {
        T struct;
        try {
            struct = type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new TException(e);
        }
        Method own = method(type, "read", "readFrom");
        if (own != null) {
            invoke(own, struct, in);
            return struct;
        }
        Map<Short, Field> byId = new HashMap<Short, Field>();
        for (Map.Entry<TField, Field> entry : fields(type).entrySet()) {
            byId.put(entry.getKey().id, entry.getValue());
        }
        in.readStructBegin();
        while (true) {
            TField field = in.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            Field target = byId.get(field.id);
            if (target == null) {
                TProtocolUtil.skip(in, field.type);
            } else {
                assign(struct, target, field.type == TType.STRUCT ? read(target.getType(), in) : readValue(in, field.type), in);
            }
            in.readFieldEnd();
        }
        in.readStructEnd();
        return struct;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static void assign(Object struct, Field target, Object value, TProtocol in) throws TException {
        Class<?> type = target.getType();
        if (type.isEnum() && value instanceof Integer) {
            value = enumOf((Class<Enum>) type, (Integer) value);
        } else if (value instanceof List && target.getGenericType() instanceof ParameterizedType) {
            Type element = ((ParameterizedType) target.getGenericType()).getActualTypeArguments()[0];
            if (element instanceof Class && ((Class<?>) element).isEnum()) {
                List converted = new ArrayList();
                for (Object number : (List) value) {
                    converted.add(enumOf((Class<Enum>) element, (Integer) number));
                }
                value = converted;
            }
        }
        try {
            target.set(struct, value);
        } catch (IllegalAccessException | IllegalArgumentException e) {
            // a value of another form than the field stays unset
        }
    }

    private static final Map<Class<?>, List<TField>> CONSTANTS = new HashMap<Class<?>, List<TField>>();

    /** The TField constants of an app struct class: its fields' names, types and ids. */
    static synchronized List<TField> constants(Class<?> type) {
        List<TField> result = CONSTANTS.get(type);
        if (result == null) {
            result = new ArrayList<TField>();
            for (Field constant : type.getDeclaredFields()) {
                if (Modifier.isStatic(constant.getModifiers()) && constant.getType() == TField.class) {
                    try {
                        constant.setAccessible(true);
                        result.add((TField) constant.get(null));
                    } catch (IllegalAccessException e) {
                        // not readable: not a field of the wire
                    }
                }
            }
            CONSTANTS.put(type, result);
        }
        return result;
    }

    /** A struct class's fields by their TField constants, in declaration order. */
    private static Map<TField, Field> fields(Class<?> type) {
        Map<TField, Field> result = new LinkedHashMap<TField, Field>();
        for (TField field : constants(type)) {
            try {
                Field value = type.getDeclaredField(field.name);
                value.setAccessible(true);
                result.put(field, value);
            } catch (ReflectiveOperationException e) {
                // a constant without a field of its name is not written
            }
        }
        return result;
    }

    /**
     * The fields of a struct that has no TField constants, numbered from 1 in declaration order:
     * an enum as i32, a string, a map; so the hand-written reads take them (ServiceException: code,
     * reason, parameterMap; ChannelException: errorCode, detail; PaymentException: errorCode, two
     * strings, a map; SignatureResponse: keyName, modulus, exponent, sessionKey).
     */
    private static Map<TField, Field> declaredFields(Class<?> type) {
        Map<TField, Field> result = new LinkedHashMap<TField, Field>();
        short id = 1;
        for (Field value : type.getDeclaredFields()) {
            if (Modifier.isStatic(value.getModifiers())) {
                continue;
            }
            Class<?> kind = value.getType();
            byte wire = kind.isEnum() ? TType.I32 : kind == String.class ? TType.STRING : Map.class.isAssignableFrom(kind) ? TType.MAP : TType.STOP;
            if (wire != TType.STOP) {
                value.setAccessible(true);
                result.put(new TField(value.getName(), wire, id++), value);
            }
        }
        return result;
    }

    private static void invoke(Method method, Object target, TProtocol protocol) throws TException {
        try {
            method.invoke(target, protocol);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw e.getCause() instanceof TException ? (TException) e.getCause() : new TException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new TException(e);
        }
    }
}
