package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Text forms of model objects for logs: the class name, and the class name with every field.
 */
public final class ClassNamer {

    private ClassNamer() {
    }

    public static String getClassName(Object object) {
        return object.getClass().getSimpleName();
    }

    /** E.g. "Album{id=3, title=trip}". */
    public static String describe(Object object) {
        StringBuilder sb = new StringBuilder(getClassName(object)).append('{');
        boolean first = true;
        for (Class<?> type = object.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    sb.append(first ? "" : ", ").append(field.getName()).append('=').append(field.get(object));
                } catch (IllegalAccessException e) {
                    sb.append(first ? "" : ", ").append(field.getName()).append("=?");
                }
                first = false;
            }
        }
        return sb.append('}').toString();
    }
}
