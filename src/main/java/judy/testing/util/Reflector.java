/*
 * Finds fields, methods and a usable constructor of a class through reflection. Field and method
 * lookups start at the given class, where private members are accepted, then search its interfaces
 * and then its superclass chain with private members excluded; method lookup ends with
 * java.lang.Object. Each declared-method check tries an exact signature first, then a looser match
 * by name, parameter count and JavaTypeComparator compatibility. Constructor choice looks only at
 * public constructors, and the interface check only at directly declared interfaces.
 */
package judy.testing.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Service class used to reflect class elements: fields, constructors and
 * methods. The way of finding is according to Java rules.
 * 
 * 
 */
public class Reflector {

	private static Reflector reflector = null;

	public static Reflector getInstance() {
		if (reflector == null) {
			reflector = new Reflector();
		}
		return reflector;
	}

	private Reflector() {
	}

	public Field getFieldForClass(Class<?> classToCheck, String fieldName) {
		// Public entry point: a private field is accepted only when declared on classToCheck
		// itself.
		return getFieldForClass(classToCheck, fieldName, true);
	}

	public Method getMethodForClass(Class<?> classToCheck, String methodName,
			Class<?>[] parameterTypes) {
		return getMethodForClass(classToCheck, methodName, parameterTypes, true);
	}

	protected Field getFieldForClass(Class<?> classToCheck, String fieldName,
			boolean checkPrivate) {
		// Search order is the declared field, then each interface depth first, then the
		// superclass, and the first hit wins. A field in an interface therefore shadows one of the
		// same name in a superclass.
		Field field = getDeclaredField(classToCheck, fieldName, checkPrivate);
		if (field != null) {
			return field;
		} else {
			for (int i = 0; i < classToCheck.getInterfaces().length; i++) {
				Field result = getFieldForClass(classToCheck.getInterfaces()[i],
						fieldName, false);
				if (result != null) {
					return result;
				}
			}
			Class<?> superclass = classToCheck.getSuperclass();
			if (superclass != null) {
				Field result = getFieldForClass(superclass, fieldName, false);
				if (result != null) {
					return result;
				} else {
					return null;
				}
			}
		}
		return null;
	}

	public Constructor<?> getConstructorForClass(Class<?> classToCheck) {
		// getConstructors returns only public constructors, in no guaranteed order, so the final
		// fallback to the first one can vary.
		Constructor<?>[] constructors = classToCheck.getConstructors();
		if (constructors == null || constructors.length == 0) {
			return null;
		} else if (constructors.length == 0) {
			return constructors[0];
		}

		// Preference order is no-argument, then one whose parameter count no other constructor
		// shares, then a single String parameter, then the first. With (String), (int) and (int,
		// int), the count 1 is shared, so (int, int) is chosen.
		Constructor<?> constructor = findNotParametrizedConstructor(constructors);
		if (constructor == null) {
			constructor = findUniqueAttributeNumberConstructor(constructors);
		}
		if (constructor == null) {
			constructor = findStringParametrizedConstructor(constructors);
		}
		if (constructor == null) {
			constructor = constructors[0];
		}
		return constructor;
	}

	public Constructor<?> findStringParametrizedConstructor(
			Constructor<?>[] constructors) {
		Constructor<?> returnedConstructor = null;
		for (Constructor<?> currentConstructor : constructors) {
			if (currentConstructor.getParameterTypes().length == 1
					&& currentConstructor.getParameterTypes()[0]
							.equals(String.class)) {
				returnedConstructor = currentConstructor;
				break;
			}
		}
		return returnedConstructor;
	}

	public Constructor<?> findNotParametrizedConstructor(
			Constructor<?>[] constructors) {
		Constructor<?> returnedConstructor = null;
		for (Constructor<?> currentConstructor : constructors) {
			if (currentConstructor.getGenericParameterTypes() == null
					|| currentConstructor.getGenericParameterTypes().length == 0) {
				returnedConstructor = currentConstructor;
				break;
			}
		}
		return returnedConstructor;
	}

	public Constructor<?> findUniqueAttributeNumberConstructor(
			Constructor<?>[] constructors) {
		Constructor<?> returnedConstructor = null;
		// Compares every pair, so the cost grows with the square of the constructor count;
		// identity comparison skips the constructor itself.
		for (Constructor<?> currentConstructor : constructors) {
			boolean unique = true;
			for (Constructor<?> otherConstructor : constructors) {
				if (currentConstructor != otherConstructor) {
					if (currentConstructor.getGenericParameterTypes().length == otherConstructor
							.getGenericParameterTypes().length) {
						unique = false;
						break;
					}
				}
			}
			if (unique) {
				returnedConstructor = currentConstructor;
				break;
			}
		}
		return returnedConstructor;
	}

	protected Method getMethodForClass(Class<?> classToCheck,
			String methodName, Class<?>[] parameterTypes, boolean checkPrivate) {

		Method method = getAccurateMethodForClass(classToCheck, methodName,
				parameterTypes, checkPrivate);

		if (method == null) {
			// Interfaces have no superclass, so without this fallback a method such as toString,
			// looked up on an interface type, would not be found.
			Class<?> objectClass = null;
			try {
				objectClass = Class.forName("java.lang.Object");
			} catch (Exception e) {
				System.err.println("java.lang.Object class hasn't been found");
			}
			return getDeclaredMethod(objectClass, methodName, parameterTypes,
					checkPrivate);
		} else {
			return method;
		}
	}

	protected Method getAccurateMethodForClass(Class<?> classToCheck,
			String methodName, Class<?>[] parameterTypes, boolean checkPrivate) {
		Method method = getDeclaredMethod(classToCheck, methodName,
				parameterTypes, checkPrivate);
		if (method != null) {
			return method;
		} else {
			for (int i = 0; i < classToCheck.getInterfaces().length; i++) {
				Method result = getAccurateMethodForClass(
						classToCheck.getInterfaces()[i], methodName,
						parameterTypes, false);
				if (result != null) {
					return result;
				}
			}
			Class<?> superclass = classToCheck.getSuperclass();
			if (superclass != null) {
				Method result = getAccurateMethodForClass(superclass,
						methodName, parameterTypes, false);
				if (result != null) {
					return result;
				} else {
					return null;
				}
			}
		}
		return null;
	}

	protected Field getDeclaredField(Class<?> classToCheck, String fieldName,
			boolean checkPrivate) {
		Field field;
		try {
			field = classToCheck.getDeclaredField(fieldName);
			if (checkPrivate || !Modifier.isPrivate(field.getModifiers())) {
				return field;
			}
		} catch (NoSuchFieldException e) {
		}

		return null;
	}

	protected Method getDeclaredMethod(Class<?> classToCheck,
			String methodName, Class<?>[] parameterTypes, boolean checkPrivate) {

		// first, fast try for standard method
		try {
			// Exact match on the given parameter classes. A private method found here when
			// checkPrivate is false falls through to the scan below, which also rejects it.
			Method method = classToCheck.getDeclaredMethod(methodName,
					parameterTypes);
			if (checkPrivate || !Modifier.isPrivate(method.getModifiers())) {
				return method;
			}
		} catch (NoSuchMethodException e) {
		}

		// according to synthetic and parameterized methods
		// in class declaration

		// parameterized methods
		Method[] declaredMethods = classToCheck.getDeclaredMethods();
		// Looser match for arguments whose classes differ from the declared ones, such as an
		// Integer argument for an int parameter or a subclass argument. The first declared method
		// that passes isCorrectMethod is returned, and getDeclaredMethods order is unspecified.
		if (declaredMethods != null) {
			for (int i = 0; i < declaredMethods.length; i++) {
				// compare name
				if (declaredMethods[i].getName().equals(methodName)) {
					// compare parameters count and access level
					if (isCorrectMethod(declaredMethods[i], parameterTypes,
							checkPrivate)) {
						return declaredMethods[i];
					}
				}
			}
		}

		return null;
	}

	private boolean isCorrectMethod(Method method, Class<?>[] parameterTypes,
			boolean checkPrivate) {
		// A null parameterTypes array never matches here, while a null entry inside it matches any
		// parameter type at that position.
		if (checkPrivate || !Modifier.isPrivate(method.getModifiers())) {
			if (parameterTypes != null
					&& method.getParameterTypes().length == parameterTypes.length) {
				// compare parameter types
				for (int j = 0; j < parameterTypes.length; j++) {
					if (parameterTypes[j] != null
							&& !isAssignableFrom(method.getParameterTypes()[j],
									parameterTypes[j])) {
						return false;
					}
				}
				return true;
			}
		}
		return false;
	}

	private boolean isAssignableFrom(Class<?> superType, Class<?> subType) {
		return JavaTypeComparator.getInstance().isCompatibleType(superType,
				subType);
	}

	/**
	 * Checks only interfaces named directly on the class and its superclasses, compared by fully
	 * qualified name, so an interface inherited through another interface is not found.
	 */
	public boolean implementsInterface(Class<?> classToCheck, String interfaceName) {
		if (classToCheck == null) {
			return false;
		} else if (classToCheck.getName().equals("java.lang.Object")) {
			return false;
		}
		Class<?>[] interfaces = classToCheck.getInterfaces();
		for (Class<?> currentInterface : interfaces) {
			if (currentInterface.getName().equals(interfaceName)) {
				return true;
			}
		}
		return implementsInterface(classToCheck.getSuperclass(), interfaceName);
	}

}
