/*
 * Decides whether a value of a source class can be passed where a target class is expected,
 * extending Class.isAssignableFrom with boxing, unboxing and primitive widening. isCompatibleType
 * picks one of three cases. The two string-based helpers work on Class.getName values such as
 * "int" or "java.lang.Integer", recursing along the widening chain byte, short, int, long, float,
 * double, with char joining at int and boolean standing alone.
 */
package judy.testing.util;

/**
 * Compare two types taking into account not only typical types assign but
 * primitive types wrapping/unwrapping and primitive types casting as well. The
 * second case is useful for example when a code can be correct, but after removing
 * casting, the compilation can fail. 
 * 
 * 
 */
public class JavaTypeComparator {

	private static JavaTypeComparator comparator = null;

	public static JavaTypeComparator getInstance() {
		if (comparator == null) {
			comparator = new JavaTypeComparator();
		}
		return comparator;
	}

	private JavaTypeComparator() {
	}

	public boolean isCompatibleType(Class<?> targetType, Class<?> sourceType) {
		// Two reference types use plain assignability. A primitive target goes to
		// isComparableToPrimitiveType, and a reference target with a primitive source goes to
		// isComparableWithPrimitiveType.
		if (!sourceType.isPrimitive() && !targetType.isPrimitive()) {
			return targetType.isAssignableFrom(sourceType);
		} else if (targetType.isPrimitive()) {
			return isComparableToPrimitiveType(targetType.getName(),
					sourceType.getName());
		} else {
			return isComparableWithPrimitiveType(targetType.getName(),
					sourceType.getName());
		}
	}

	/**
	 * Checks possibility of casting type to primitive.
	 */
	protected boolean isComparableToPrimitiveType(String primitive, String type) {
		// Accepts the same primitive, its wrapper, or anything accepted for a narrower primitive.
		// Target long with source java.lang.Short fails at long, recurses to int, then to short,
		// and matches there.
		if (primitive.equals("boolean")) {
			return (type.equals("boolean") || type.equals("java.lang.Boolean"));
		} else if (primitive.equals("byte")) {
			return (type.equals("byte") || type.equals("java.lang.Byte"));

		} else if (primitive.equals("short")) {
			return (type.equals("short") || type.equals("java.lang.Short"))
					|| isComparableToPrimitiveType("byte", type);

		} else if (primitive.equals("char")) {
			return (type.equals("char") || type.equals("java.lang.Character"));

		} else if (primitive.equals("int")) {
			return (type.equals("int") || type.equals("java.lang.Integer"))
					|| isComparableToPrimitiveType("short", type)
					|| isComparableToPrimitiveType("char", type);

		} else if (primitive.equals("long")) {
			return (type.equals("long") || type.equals("java.lang.Long"))
					|| isComparableToPrimitiveType("int", type);

		} else if (primitive.equals("float")) {
			return (type.equals("float") || type.equals("java.lang.Float"))
					|| isComparableToPrimitiveType("long", type);

		} else if (primitive.equals("double")) {
			return (type.equals("double") || type.equals("java.lang.Double"))
					|| isComparableToPrimitiveType("float", type);

		} else {
			return false;
		}
	}

	/**
	 * Checks possibility of casting primitive to type.
	 */
	protected boolean isComparableWithPrimitiveType(String type,
			String primitive) {
		// Accepts only wrapper class names: the wrapper of the primitive or of any wider one.
		// Source int therefore matches java.lang.Integer, java.lang.Long, java.lang.Float and
		// java.lang.Double, while java.lang.Object or java.lang.Number give false.
		if (primitive.equals("boolean")) {
			return (type.equals("java.lang.Boolean"));

		} else if (primitive.equals("byte")) {
			return (type.equals("java.lang.Byte"))
					|| isComparableWithPrimitiveType(type, "short");

		} else if (primitive.equals("short")) {
			return (type.equals("java.lang.Short"))
					|| isComparableWithPrimitiveType(type, "int");

		} else if (primitive.equals("char")) {
			return (type.equals("java.lang.Character"))
					|| isComparableWithPrimitiveType(type, "int");

		} else if (primitive.equals("int")) {
			return (type.equals("java.lang.Integer"))
					|| isComparableWithPrimitiveType(type, "long");

		} else if (primitive.equals("long")) {
			return (type.equals("java.lang.Long"))
					|| isComparableWithPrimitiveType(type, "float");

		} else if (primitive.equals("float")) {
			return (type.equals("java.lang.Float"))
					|| isComparableWithPrimitiveType(type, "double");

		} else if (primitive.equals("double")) {
			return type.equals("java.lang.Double");

		} else {
			return false;
		}
	}

}
