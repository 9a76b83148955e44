package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;

/**
 * A hash code made from the values of an object's fields, its own and its superclasses', so that
 * objects with equal fields hash alike.
 */
public final class ObjectHasher {

    private ObjectHasher() {
    }

    public static int hash(Object object) {
        int result = 17;
        for (Class<?> type = object.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    Object value = field.get(object);
                    result = 31 * result + (value instanceof Object[] ? Arrays.deepHashCode((Object[]) value)
                            : value != null && value.getClass().isArray() ? Arrays.deepHashCode(new Object[] {value})
                            : value == null ? 0 : value.hashCode());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return result;
    }
}
