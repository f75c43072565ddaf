package judy.java.types;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gives the JavaType of a type name, resolved as the compiler of the tested class would: primitives
 * and void, arrays, parameterized types, nested types of the tested class, single imports, the
 * source's package, on-demand imports, java.lang and fully qualified names (binary or dotted). It
 * also reads the forms that reflection prints ("class java.lang.String", "[I").
 */
public class JavaTypeFactory {

    public static final JavaType BOOLEAN_PRIMITIVE_TYPE = new PrimitiveJavaType(boolean.class, "java.lang.Boolean", "false");
    public static final JavaType BYTE_PRIMITIVE_TYPE = new PrimitiveJavaType(byte.class, "java.lang.Byte", "(byte)0");
    public static final JavaType SHORT_PRIMITIVE_TYPE = new PrimitiveJavaType(short.class, "java.lang.Short", "(short)0");
    public static final JavaType CHAR_PRIMITIVE_TYPE = new PrimitiveJavaType(char.class, "java.lang.Character", "'\\0'");
    public static final JavaType INT_PRIMITIVE_TYPE = new PrimitiveJavaType(int.class, "java.lang.Integer", "0");
    public static final JavaType LONG_PRIMITIVE_TYPE = new PrimitiveJavaType(long.class, "java.lang.Long", "0L");
    public static final JavaType FLOAT_PRIMITIVE_TYPE = new PrimitiveJavaType(float.class, "java.lang.Float", "0.0f");
    public static final JavaType DOUBLE_PRIMITIVE_TYPE = new PrimitiveJavaType(double.class, "java.lang.Double", "0.0");
    public static final JavaType VOID_TYPE = new VoidJavaType();
    public static final JavaType NULL_TYPE = new NullJavaType();
    public static final JavaType STRING_TYPE = new ObjectJavaType(String.class);
    public static final JavaType OBJECT_TYPE = new ObjectJavaType(Object.class);

    /**
     * Resolved names; cleared whenever the source context of JavaType changes.
     */
    private static final Map<String, JavaType> cache = new HashMap<String, JavaType>();
    private static final Map<String, JavaType> parameterCache = new HashMap<String, JavaType>();

    /**
     * Primitive, void and null types by name.
     */
    private static final Map<String, JavaType> BASIC_TYPES = new HashMap<String, JavaType>();
    /**
     * Primitive types by the name of their wrapper.
     */
    private static final Map<String, JavaType> WRAPPED_TYPES = new HashMap<String, JavaType>();

    static {
        JavaType[] primitives = { BOOLEAN_PRIMITIVE_TYPE, BYTE_PRIMITIVE_TYPE, SHORT_PRIMITIVE_TYPE,
                CHAR_PRIMITIVE_TYPE, INT_PRIMITIVE_TYPE, LONG_PRIMITIVE_TYPE, FLOAT_PRIMITIVE_TYPE,
                DOUBLE_PRIMITIVE_TYPE };
        for (JavaType primitive : primitives) {
            BASIC_TYPES.put(primitive.getTypeName(), primitive);
            WRAPPED_TYPES.put(primitive.wrapPrimitiveJavaType().getTypeName(), primitive);
        }
        BASIC_TYPES.put(VOID_TYPE.getTypeName(), VOID_TYPE);
        BASIC_TYPES.put(NULL_TYPE.getTypeName(), NULL_TYPE);
    }

    private JavaTypeFactory() {
    }

    /**
     * @return the type of the name; never null: a name that resolves to no class gives an
     *         ObjectJavaType whose type name is null
     */
    public static JavaType getJavaType(String name) {
        return getJavaType(name, false);
    }

    /**
     * The type of a method parameter or return type as JDT prints it. A parameterized type gives a
     * GenericJavaType; a name that resolves to no class (a type variable) keeps the name as written.
     */
    public static JavaType getMethodParameterJavaType(String name) {
        return getJavaType(name, true);
    }

    static void clearCache() {
        cache.clear();
        parameterCache.clear();
    }

    static boolean isWrapperName(String name) {
        return WRAPPED_TYPES.containsKey(name);
    }

    static JavaType getPrimitiveForWrapper(String name) {
        return WRAPPED_TYPES.get(name);
    }

    /**
     * Loads a class by binary name without initializing it; null when there is none.
     */
    static Class<?> loadClass(String name) {
        try {
            return Class.forName(name, false, JavaTypeFactory.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        } catch (LinkageError e) {
            return null;
        }
    }

    private static JavaType getJavaType(String name, boolean keepUnresolvedName) {
        if (name == null) {
            return new ObjectJavaType((String) null);
        }
        Map<String, JavaType> typesCache = keepUnresolvedName ? parameterCache : cache;
        JavaType type = typesCache.get(name);
        if (type == null) {
            type = parse(name.trim(), keepUnresolvedName);
            typesCache.put(name, type);
        }
        return type;
    }

    private static JavaType parse(String name, boolean keepUnresolvedName) {
        if (name.startsWith("class ")) {
            name = name.substring("class ".length()).trim();
        } else if (name.startsWith("interface ")) {
            name = name.substring("interface ".length()).trim();
        }
        if (BASIC_TYPES.containsKey(name)) {
            return BASIC_TYPES.get(name);
        }
        if (name.startsWith("[")) {
            Class<?> arrayClass = loadClass(name);
            return arrayClass != null ? fromClass(arrayClass) : unresolved(name, keepUnresolvedName);
        }
        if (name.endsWith("[]")) {
            String element = name.substring(0, name.length() - 2).trim();
            return new ArrayJavaType(getJavaType(element, keepUnresolvedName), element);
        }
        if (name.indexOf('<') > 0) {
            return parseGeneric(name, keepUnresolvedName);
        }
        Class<?> clazz = name.startsWith("?") ? null : resolveClass(name);
        return clazz != null ? fromClass(clazz) : unresolved(name, keepUnresolvedName);
    }

    private static JavaType unresolved(String name, boolean keepUnresolvedName) {
        return new ObjectJavaType(keepUnresolvedName ? name : null);
    }

    private static JavaType fromClass(Class<?> clazz) {
        if (clazz.isPrimitive()) {
            return BASIC_TYPES.get(clazz.getName());
        } else if (clazz.isArray()) {
            JavaType elementType = fromClass(clazz.getComponentType());
            return new ArrayJavaType(elementType, elementType.getTypeName());
        }
        return new ObjectJavaType(clazz);
    }

    /**
     * Raw&lt;A, B&gt;: the raw name is resolved as a class, each argument as a type. A type written
     * after the arguments (Outer&lt;A&gt;.Inner) gives its raw type.
     */
    private static JavaType parseGeneric(String name, boolean keepUnresolvedName) {
        int open = name.indexOf('<');
        int close = open;
        for (int depth = 0; close < name.length(); close++) {
            char c = name.charAt(close);
            depth += c == '<' ? 1 : (c == '>' ? -1 : 0);
            if (depth == 0) {
                break;
            }
        }
        if (close != name.length() - 1) {
            StringBuilder erasure = new StringBuilder();
            int depth = 0;
            for (char c : name.toCharArray()) {
                depth += c == '<' ? 1 : 0;
                if (depth == 0 && c != ' ') {
                    erasure.append(c);
                }
                depth -= c == '>' ? 1 : 0;
            }
            Class<?> clazz = resolveClass(erasure.toString());
            return clazz != null ? fromClass(clazz) : unresolved(name, keepUnresolvedName);
        }
        Class<?> rawClass = resolveClass(name.substring(0, open).trim());
        if (rawClass == null) {
            return unresolved(name, keepUnresolvedName);
        }
        List<JavaType> types = new ArrayList<JavaType>();
        List<String> names = new ArrayList<String>();
        for (String argument : splitArguments(name.substring(open + 1, close))) {
            JavaType type = getJavaType(argument, false);
            types.add(type);
            names.add(type.getTypeName() != null ? type.getSourceTypeName() : argument);
        }
        return types.isEmpty() ? fromClass(rawClass) : new GenericJavaType(rawClass, types, names);
    }

    /**
     * Splits type arguments at the commas outside nested angle brackets.
     */
    private static List<String> splitArguments(String arguments) {
        List<String> result = new ArrayList<String>();
        int depth = 0;
        int start = 0;
        for (int i = 0; i < arguments.length(); i++) {
            char c = arguments.charAt(i);
            if (c == '<') {
                depth++;
            } else if (c == '>') {
                depth--;
            } else if (c == ',' && depth == 0) {
                result.add(arguments.substring(start, i).trim());
                start = i + 1;
            }
        }
        if (arguments.trim().length() > 0) {
            result.add(arguments.substring(start).trim());
        }
        return result;
    }

    /**
     * A class name, simple or qualified; a qualified name whose first part is a type in scope is a
     * nested type of it (Map.Entry, Inner.Deep).
     */
    private static Class<?> resolveClass(String name) {
        if (name.indexOf('.') < 0) {
            return resolveSimpleName(name);
        }
        int dot = name.indexOf('.');
        Class<?> first = resolveSimpleName(name.substring(0, dot));
        if (first != null) {
            Class<?> nested = loadClass(first.getName() + "$" + name.substring(dot + 1).replace('.', '$'));
            if (nested != null) {
                return nested;
            }
        }
        return loadQualifiedName(name);
    }

    /**
     * A fully qualified name, binary (a.Outer$Inner) or dotted (a.Outer.Inner).
     */
    private static Class<?> loadQualifiedName(String name) {
        Class<?> clazz = loadClass(name);
        String[] parts = name.split("\\.");
        for (int i = parts.length - 1; clazz == null && i > 0; i--) {
            StringBuilder binaryName = new StringBuilder(parts[0]);
            for (int j = 1; j < parts.length; j++) {
                binaryName.append(j < i ? "." : "$").append(parts[j]);
            }
            clazz = loadClass(binaryName.toString());
        }
        return clazz;
    }

    /**
     * In the order of javac: nested types of the tested class (and of its superclasses), single
     * imports, the source's package, on-demand imports, java.lang.
     */
    private static Class<?> resolveSimpleName(String name) {
        String packageString = JavaType.getPackageString();
        String packagePrefix = packageString == null || packageString.length() == 0 ? "" : packageString + ".";
        Class<?> clazz = null;
        if (JavaType.getClazzName() != null) {
            for (Class<?> outer = loadClass(packagePrefix + JavaType.getClazzName()); clazz == null
                    && outer != null; outer = outer.getSuperclass()) {
                clazz = loadClass(outer.getName() + "$" + name);
            }
        }
        for (String importDeclaration : JavaType.getImportDeclarations()) {
            if (clazz == null && !importDeclaration.startsWith("static ") && !importDeclaration.endsWith(".*")
                    && (importDeclaration.equals(name) || importDeclaration.endsWith("." + name))) {
                clazz = loadQualifiedName(importDeclaration);
            }
        }
        if (clazz == null) {
            clazz = loadClass(packagePrefix + name);
        }
        for (String importDeclaration : JavaType.getImportDeclarations()) {
            if (clazz == null && !importDeclaration.startsWith("static ") && importDeclaration.endsWith(".*")) {
                clazz = loadQualifiedName(importDeclaration.substring(0, importDeclaration.length() - 1) + name);
            }
        }
        if (clazz == null) {
            clazz = loadClass("java.lang." + name);
        }
        return clazz;
    }
}
