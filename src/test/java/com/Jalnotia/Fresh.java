package com.Jalnotia;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Tests share one JVM and one Robolectric sandbox, so the app's static state outlives a test. The
 * first call records every static field of the app's classes as loading left it; later calls put
 * those values back, as a new process would have them.
 */
public final class Fresh {
	private static Map<Field, Object> initial;

	public static void process() {
		// The app keeps its databases open to the end of the process; the reports of every launch's
		// handles would bury the test output.
		dalvik.system.CloseGuard.setEnabled(false);
		try {
			// Class.forName below runs each class's static initialisers, so the snapshot holds the
			// values as loading set them.
			if (initial == null) {
				initial = new HashMap<Field, Object>();
				// The path is relative to the working directory; Maven runs tests from the project
				// root.
				record(new File("target/classes"), "");
			} else {
				for (Map.Entry<Field, Object> entry : initial.entrySet()) {
					// The snapshot is copied again here, so a test cannot change what the next
					// test gets back.
					entry.getKey().set(null, copy(entry.getValue()));
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void record(File dir, String pkg) throws ReflectiveOperationException {
		for (File file : dir.listFiles()) {
			String name = pkg + file.getName();
			if (file.isDirectory()) {
				record(file, name + ".");
			} else if (name.endsWith(".class") && !name.startsWith("com.ninewedo")) {
				for (Field field : Class.forName(name.substring(0, name.length() - 6)).getDeclaredFields()) {
					// Static final fields are skipped, because reflection cannot set them.
					if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
						field.setAccessible(true);
						initial.put(field, copy(field.get(null)));
					}
				}
			}
		}
	}

	private static Object copy(Object value) {
		// Arrays are copied deeply, at every level; other objects are kept by reference.
		if (value == null || !value.getClass().isArray()) return value;
		int length = Array.getLength(value);
		Object copy = Array.newInstance(value.getClass().getComponentType(), length);
		for (int i = 0; i < length; i++) {
			Array.set(copy, i, copy(Array.get(value, i)));
		}
		return copy;
	}
}
