package judy.java.types;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import judy.testing.util.Autoboxer;
import judy.testing.util.Reflector;
import judy.testing.util.TemplateType;

/**
 * A Java type as the compiler of the tested class sees it. Simple names are resolved against the
 * static context of the parsed source (package, imports, class name), which JavaSourceParser sets
 * before the class is parsed. Two types are equal when their type names are.
 */
public abstract class JavaType implements Serializable {

    private static final long serialVersionUID = 1L;

    private static String packageString;
    private static List<String> importDeclarations = new ArrayList<String>();
    private static String clazzName;

    /**
     * Binary name (int, java.lang.String, int[], a.Outer$Inner), null when unresolved.
     */
    protected String typeName;
    /**
     * Name as written in source (a.Outer.Inner).
     */
    protected String sourceTypeName;
    /**
     * Not saved with the type; loaded again from the name when needed.
     */
    protected transient Class<?> javaTypeClass;

    public static void setPackageString(String packageString) {
        JavaType.packageString = packageString;
        JavaTypeFactory.clearCache();
    }

    public static void setImportDeclarations(List<String> importDeclarations) {
        JavaType.importDeclarations = importDeclarations == null ? new ArrayList<String>() : importDeclarations;
        JavaTypeFactory.clearCache();
    }

    public static void setClazzName(String clazzName) {
        JavaType.clazzName = clazzName;
        JavaTypeFactory.clearCache();
    }

    static String getPackageString() {
        return packageString;
    }

    static List<String> getImportDeclarations() {
        return importDeclarations;
    }

    static String getClazzName() {
        return clazzName;
    }

    /**
     * The type of "c ? a : b" or of an array initializer holding a and b: the promoted numeric type
     * for numbers, the non-null type against null, otherwise the first type when the second can be
     * assigned to it, else the second when the first can be assigned to it, else Object.
     */
    public static JavaType getCommonType(JavaType first, JavaType second) {
        if (first == null || second == null) {
            return first != null ? first : (second != null ? second : JavaTypeFactory.OBJECT_TYPE);
        }
        if (first.equals(second)) {
            return first;
        }
        if (first instanceof NullJavaType) {
            return second.wrapPrimitiveJavaType();
        }
        if (second instanceof NullJavaType) {
            return first.wrapPrimitiveJavaType();
        }
        JavaType firstUnwrapped = first.unwrapObjectJavaType();
        JavaType secondUnwrapped = second.unwrapObjectJavaType();
        if (firstUnwrapped.isPrimitive() && firstUnwrapped.equals(secondUnwrapped)) {
            return firstUnwrapped;
        }
        if (first.isNumber() && second.isNumber()) {
            return promote(firstUnwrapped, secondUnwrapped);
        }
        if (first.isReplaceableWith(second)) {
            return first;
        }
        if (second.isReplaceableWith(first)) {
            return second;
        }
        return JavaTypeFactory.OBJECT_TYPE;
    }

    /**
     * Binary numeric promotion of two different primitive numeric types; byte and short give
     * short, as in a conditional expression.
     */
    private static JavaType promote(JavaType first, JavaType second) {
        Set<JavaType> types = new HashSet<JavaType>();
        types.add(first);
        types.add(second);
        if (types.contains(JavaTypeFactory.DOUBLE_PRIMITIVE_TYPE)) {
            return JavaTypeFactory.DOUBLE_PRIMITIVE_TYPE;
        } else if (types.contains(JavaTypeFactory.FLOAT_PRIMITIVE_TYPE)) {
            return JavaTypeFactory.FLOAT_PRIMITIVE_TYPE;
        } else if (types.contains(JavaTypeFactory.LONG_PRIMITIVE_TYPE)) {
            return JavaTypeFactory.LONG_PRIMITIVE_TYPE;
        } else if (types.contains(JavaTypeFactory.BYTE_PRIMITIVE_TYPE)
                && types.contains(JavaTypeFactory.SHORT_PRIMITIVE_TYPE)) {
            return JavaTypeFactory.SHORT_PRIMITIVE_TYPE;
        }
        return JavaTypeFactory.INT_PRIMITIVE_TYPE;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getSourceTypeName() {
        return sourceTypeName;
    }

    /**
     * @return the class of this type, null when it is unknown
     */
    public Class<?> getJavaTypeClass() {
        if (javaTypeClass == null) {
            javaTypeClass = loadJavaTypeClass();
        }
        return javaTypeClass;
    }

    /**
     * Loads the class again after deserialization.
     */
    protected Class<?> loadJavaTypeClass() {
        return null;
    }

    public boolean isPrimitive() {
        return false;
    }

    public boolean isPrimitiveWrapper() {
        return JavaTypeFactory.isWrapperName(typeName);
    }

    /**
     * Numeric primitives (char included) and their wrappers.
     */
    public boolean isNumber() {
        JavaType unwrapped = unwrapObjectJavaType();
        return unwrapped.isPrimitive() && !unwrapped.equals(JavaTypeFactory.BOOLEAN_PRIMITIVE_TYPE);
    }

    /**
     * float, double and their wrappers.
     */
    public boolean isFloatNumber() {
        JavaType unwrapped = unwrapObjectJavaType();
        return unwrapped.equals(JavaTypeFactory.FLOAT_PRIMITIVE_TYPE)
                || unwrapped.equals(JavaTypeFactory.DOUBLE_PRIMITIVE_TYPE);
    }

    public boolean isArray() {
        return false;
    }

    /**
     * @param interfaceName fully qualified name of the interface
     */
    public boolean implementsInterface(String interfaceName) {
        return Reflector.getInstance().implementsInterface(getJavaTypeClass(), interfaceName);
    }

    /**
     * Type of a field of this type, inherited fields included, with the type arguments of this
     * type bound.
     *
     * @return the field type, or null when there is no such field
     */
    public JavaType getFieldType(String fieldName) {
        Class<?> clazz = getJavaTypeClass();
        if (clazz == null) {
            return null;
        }
        Field field = Reflector.getInstance().getFieldForClass(clazz, fieldName);
        if (field == null) {
            return null;
        }
        return bindType(field.getGenericType(), field.getType(), getClassBindings(),
                new HashMap<String, JavaType>());
    }

    /**
     * Return type of the method that a call with arguments of the given types invokes on this type.
     * Each boxed/unboxed variant of the arguments is tried; a generic return type is bound to the
     * type arguments of this type and to the argument types.
     *
     * @throws NoSuchMethodException when no method matches
     */
    public JavaType getMethodReturnType(String methodName, List<JavaType> argumentTypes)
            throws NoSuchMethodException {
        Class<?> clazz = getJavaTypeClass();
        if (clazz != null) {
            List<JavaType> arguments = argumentTypes == null ? new ArrayList<JavaType>()
                    : new ArrayList<JavaType>(argumentTypes);
            for (List<JavaType> variant : Autoboxer.getInstance().autoboxMethodParameters(arguments)) {
                Class<?>[] parameterTypes = new Class<?>[variant.size()];
                for (int i = 0; i < variant.size(); i++) {
                    parameterTypes[i] = variant.get(i) == null ? null : variant.get(i).getJavaTypeClass();
                }
                Method method = Reflector.getInstance().getMethodForClass(clazz, methodName, parameterTypes);
                if (method != null) {
                    Map<String, JavaType> methodBindings = new TemplateType().getMethodTemplateMap(method, variant);
                    return bindType(method.getGenericReturnType(), method.getReturnType(),
                            getClassBindings(), methodBindings);
                }
            }
        }
        throw new NoSuchMethodException(typeName + "." + methodName);
    }

    /**
     * A literal that compiles as an argument of this type.
     */
    public String getDefaultValue() {
        return sourceTypeName == null ? "null" : "(" + sourceTypeName + ")null";
    }

    /**
     * Tells whether a value of the other type can be assigned to a variable of this type
     * (widening, boxing and unboxing, subclassing, null to any reference).
     */
    public boolean isReplaceableWith(JavaType other) {
        if (other == null) {
            return false;
        }
        if (other instanceof NullJavaType) {
            return !isPrimitive() && !(this instanceof VoidJavaType) && !(this instanceof NullJavaType);
        }
        if (equals(other) && typeName != null) {
            return true;
        }
        if (other instanceof VoidJavaType || this instanceof VoidJavaType) {
            return false;
        }
        Class<?> thisClass = getJavaTypeClass();
        Class<?> otherClass = other.wrapPrimitiveJavaType().getJavaTypeClass();
        if (thisClass == null || otherClass == null || !thisClass.isAssignableFrom(otherClass)) {
            return false;
        }
        if (this instanceof GenericJavaType && other instanceof GenericJavaType) {
            return ((GenericJavaType) this).getParameterTypesNames().equals(
                    ((GenericJavaType) other).getParameterTypesNames());
        }
        return true;
    }

    /**
     * @return the wrapper type of a primitive type, this type otherwise
     */
    public JavaType wrapPrimitiveJavaType() {
        return this;
    }

    /**
     * @return the primitive type of a wrapper type, this type otherwise
     */
    public JavaType unwrapObjectJavaType() {
        JavaType primitive = JavaTypeFactory.getPrimitiveForWrapper(typeName);
        return primitive == null ? this : primitive;
    }

    /**
     * Type variables of this type's class and of its supertypes, bound to the type arguments.
     */
    protected Map<TypeVariable<?>, JavaType> getClassBindings() {
        Map<TypeVariable<?>, JavaType> bindings = new HashMap<TypeVariable<?>, JavaType>();
        Class<?> clazz = getJavaTypeClass();
        if (clazz != null) {
            bindSuperTypes(clazz, bindings, new HashSet<Class<?>>());
        }
        return bindings;
    }

    static void bindSuperTypes(Class<?> clazz, Map<TypeVariable<?>, JavaType> bindings,
            Set<Class<?>> visited) {
        if (!visited.add(clazz)) {
            return;
        }
        List<Type> superTypes = new ArrayList<Type>();
        if (clazz.getGenericSuperclass() != null) {
            superTypes.add(clazz.getGenericSuperclass());
        }
        for (Type superInterface : clazz.getGenericInterfaces()) {
            superTypes.add(superInterface);
        }
        for (Type superType : superTypes) {
            if (superType instanceof ParameterizedType) {
                Class<?> raw = (Class<?>) ((ParameterizedType) superType).getRawType();
                Type[] arguments = ((ParameterizedType) superType).getActualTypeArguments();
                TypeVariable<?>[] variables = raw.getTypeParameters();
                for (int i = 0; i < variables.length && i < arguments.length; i++) {
                    String argument = typeString(arguments[i], bindings, new HashMap<String, JavaType>());
                    if (argument != null && !bindings.containsKey(variables[i])) {
                        bindings.put(variables[i], JavaTypeFactory.getJavaType(argument));
                    }
                }
                bindSuperTypes(raw, bindings, visited);
            } else if (superType instanceof Class) {
                bindSuperTypes((Class<?>) superType, bindings, visited);
            }
        }
    }

    /**
     * The JavaType of a reflected generic type with its variables bound; the erasure when a
     * variable stays unbound.
     */
    private static JavaType bindType(Type type, Class<?> erasure, Map<TypeVariable<?>, JavaType> classBindings,
            Map<String, JavaType> methodBindings) {
        if (type instanceof TypeVariable) {
            JavaType bound = getBinding((TypeVariable<?>) type, classBindings, methodBindings);
            if (bound != null) {
                return bound;
            }
        } else if (!(type instanceof Class)) {
            String name = typeString(type, classBindings, methodBindings);
            if (name != null) {
                return JavaTypeFactory.getJavaType(name);
            }
        }
        return JavaTypeFactory.getJavaType(erasure.getTypeName());
    }

    private static JavaType getBinding(TypeVariable<?> variable, Map<TypeVariable<?>, JavaType> classBindings,
            Map<String, JavaType> methodBindings) {
        JavaType bound = variable.getGenericDeclaration() instanceof Class ? classBindings.get(variable)
                : methodBindings.get(variable.getName());
        if (bound == null || bound.getTypeName() == null || bound instanceof NullJavaType) {
            return null;
        }
        return bound.wrapPrimitiveJavaType();
    }

    /**
     * Source-like text of a reflected type, null when it holds an unbound type variable.
     */
    private static String typeString(Type type, Map<TypeVariable<?>, JavaType> classBindings,
            Map<String, JavaType> methodBindings) {
        if (type instanceof Class) {
            return ((Class<?>) type).getTypeName();
        } else if (type instanceof TypeVariable) {
            JavaType bound = getBinding((TypeVariable<?>) type, classBindings, methodBindings);
            return bound == null ? null : bound.getTypeName();
        } else if (type instanceof GenericArrayType) {
            String component = typeString(((GenericArrayType) type).getGenericComponentType(), classBindings,
                    methodBindings);
            return component == null ? null : component + "[]";
        } else if (type instanceof WildcardType) {
            WildcardType wildcard = (WildcardType) type;
            if (wildcard.getLowerBounds().length > 0) {
                String lower = typeString(wildcard.getLowerBounds()[0], classBindings, methodBindings);
                return lower == null ? null : "? super " + lower;
            } else if (wildcard.getUpperBounds().length > 0 && wildcard.getUpperBounds()[0] != Object.class) {
                String upper = typeString(wildcard.getUpperBounds()[0], classBindings, methodBindings);
                return upper == null ? null : "? extends " + upper;
            }
            return "?";
        } else if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            StringBuilder name = new StringBuilder(((Class<?>) parameterized.getRawType()).getName());
            name.append("<");
            Type[] arguments = parameterized.getActualTypeArguments();
            for (int i = 0; i < arguments.length; i++) {
                String argument = typeString(arguments[i], classBindings, methodBindings);
                if (argument == null) {
                    return null;
                }
                name.append(i == 0 ? "" : ", ").append(argument);
            }
            return name.append(">").toString();
        }
        return null;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof JavaType)) {
            return false;
        }
        String otherName = ((JavaType) other).getTypeName();
        return typeName == null ? otherName == null : typeName.equals(otherName);
    }

    @Override
    public int hashCode() {
        return typeName == null ? 0 : typeName.hashCode();
    }

    @Override
    public String toString() {
        return typeName;
    }
}
