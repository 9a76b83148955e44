package com.linecorp.linepay.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the data a pay screen still has to load. The screen's own fields, declared in its classes
 * below the given base class, that hold pay data (a type of the com.linecorp.linepay packages) and
 * are still null are the pending requests; prepare() collects them, clear() forgets them.
 */
public final class FriendViewGestureListener {
    private static final String PAY_PACKAGE = "com.linecorp.linepay";

    private final Object host;
    private final Class<?> baseClass;
    private final ToastClickListener screen;
    private final List<Field> pending = new ArrayList<Field>();

    public FriendViewGestureListener(Object host, Class<?> baseClass, ToastClickListener screen) {
        this.host = host;
        this.baseClass = baseClass;
        this.screen = screen;
    }

    /** Collects the pay-data fields of the screen that are still empty. */
    public void prepare() {
        pending.clear();
        for (Class<?> type = host.getClass(); type != null && type != baseClass; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.getType().isPrimitive()
                        || !field.getType().getName().startsWith(PAY_PACKAGE)) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    if (field.get(host) == null) {
                        pending.add(field);
                    }
                } catch (IllegalAccessException e) {
                    // A field that cannot be read is not a request.
                }
            }
        }
    }

    public boolean hasPendingRequest() {
        return !pending.isEmpty();
    }

    /** Forgets the collected requests; the next prepare() looks again. */
    public void clear() {
        pending.clear();
    }
}
