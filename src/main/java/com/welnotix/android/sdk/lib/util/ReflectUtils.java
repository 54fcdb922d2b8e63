package com.welnotix.android.sdk.lib.util;

import java.lang.reflect.Method;

public final class ReflectUtils {

    private ReflectUtils() {
    }

    /**
     * A public method of cls or of its superclasses, matched by name and exact parameter types.
     */
    public static Method getMethod(Class<?> cls, String name, Class<?>... paramTypes) throws NoSuchMethodException {
        return cls.getMethod(name, paramTypes);
    }

    /**
     * value itself, or a new instance made by cls's no-argument constructor when value is null
     * (e.g. "" for String).
     */
    public static <T> T notNullInstance(T value, Class<T> cls) {
        if (value != null) {
            return value;
        }
        try {
            return cls.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException(cls + " has no public no-argument constructor", e);
        }
    }
}
