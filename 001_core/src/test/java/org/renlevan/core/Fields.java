package org.renlevan.core;

import java.lang.reflect.Field;

/** Sets a private field, declared in the class of the target or a superclass, by plain reflection. */
public final class Fields {
	private Fields() {
	}

	public static <T> T set(final T target, final String name, final Object value) {
		// The walk starts at the runtime class, so a field of that class shadows a superclass
		// field with the same name.
		for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				field.set(target, value);
				return target;
			} catch (NoSuchFieldException e) {
				// This class doesn't declare the field, so the loop tries the superclass.
				continue;
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		// No class in the chain, up to Object, declares the field.
		throw new IllegalArgumentException("no field " + name);
	}
}
