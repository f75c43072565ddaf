/*
 * Checks how JavaTypeFactory resolves type names against the package, imports and class set on
 * JavaType, and how JavaType handles arrays, generics and numeric promotion. These settings are
 * static on JavaType and shared by every lookup, so setUp sets them again before each test.
 */
package judy.java.types;

import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;

import static judy.java.types.JavaTypeFactory.*;

/**
 * Types as the source of sample.Rules names them, with the imports java.util.* and java.awt.List.
 */
public class JavaTypeFactoryTest extends TestCase {

	protected void setUp() {
		JavaType.setPackageString("sample");
		JavaType.setImportDeclarations(Arrays.asList("java.util.*", "java.awt.List"));
		JavaType.setClazzName("Rules");
	}

	public void testNamesResolveAgainstImportsAndPackage() {
		// The single-type import java.awt.List wins over the on-demand java.util.*, while Map
		// comes from the wildcard; a nested type gets its binary name with $.
		assertEquals("java.awt.List", getJavaType("List").getTypeName());
		assertEquals("java.util.Map", getJavaType("Map").getTypeName());
		assertEquals("java.util.Map$Entry", getJavaType("Map.Entry").getTypeName());
		assertEquals("sample.Item", getJavaType("Item").getTypeName());
		assertEquals(STRING_TYPE, getJavaType("String"));
		// T resolves to no class, so its type name is null.
		assertNull(getJavaType("T").getTypeName());
	}

	public void testArraysAndParameterizedTypes() throws Exception {
		JavaType array = getJavaType("Map[][]");
		assertTrue(array.isArray());
		assertEquals(java.util.Map[][].class, array.getJavaTypeClass());
		assertEquals("java.util.Map[]", ((ArrayJavaType) array).getElementTypeName());

		// Each type argument is resolved on its own, so get on this map returns the second
		// argument, Integer[], rather than Object.
		JavaType map = getMethodParameterJavaType("Map<String, Integer[]>");
		assertEquals("java.util.Map<java.lang.String, java.lang.Integer[]>", map.getTypeName());
		assertEquals(java.util.Map.class, map.getJavaTypeClass());
		assertEquals(Arrays.asList("java.lang.String", "java.lang.Integer[]"), ((GenericJavaType) map).getParameterTypesNames());
		List<JavaType> key = Arrays.asList(OBJECT_TYPE);
		assertEquals("java.lang.Integer[]", map.getMethodReturnType("get", key).getTypeName());
	}

	public void testNumericPromotion() {
		// int with double gives double; Integer unboxes and widens to long; char with byte
		// promotes to int; null with int boxes to Integer; String with Integer share only Object.
		assertEquals(DOUBLE_PRIMITIVE_TYPE, JavaType.getCommonType(INT_PRIMITIVE_TYPE, DOUBLE_PRIMITIVE_TYPE));
		assertEquals(LONG_PRIMITIVE_TYPE, JavaType.getCommonType(getJavaType("Integer"), LONG_PRIMITIVE_TYPE));
		assertEquals(INT_PRIMITIVE_TYPE, JavaType.getCommonType(CHAR_PRIMITIVE_TYPE, BYTE_PRIMITIVE_TYPE));
		assertEquals(getJavaType("Integer"), JavaType.getCommonType(NULL_TYPE, INT_PRIMITIVE_TYPE));
		assertEquals(OBJECT_TYPE, JavaType.getCommonType(STRING_TYPE, getJavaType("Integer")));
	}
}
