package judy.java.types;

/**
 * A class or interface type. A name that resolves to no class gives an object type without a class
 * whose type name is null (or, for method parameters, the name as written).
 */
public class ObjectJavaType extends JavaType {

    private static final long serialVersionUID = 1L;

    /**
     * Binary name of the class, loaded again after deserialization; null when unresolved.
     */
    protected String className;

    ObjectJavaType(Class<?> javaTypeClass) {
        this.javaTypeClass = javaTypeClass;
        this.className = javaTypeClass.getName();
        this.typeName = className;
        this.sourceTypeName = getSourceName(javaTypeClass);
    }

    /**
     * An unresolved type.
     *
     * @param typeName the name to keep, or null
     */
    ObjectJavaType(String typeName) {
        this.typeName = typeName;
        this.sourceTypeName = typeName;
    }

    /**
     * The name of a class as written in source: a.Outer.Inner for a.Outer$Inner.
     */
    static String getSourceName(Class<?> javaTypeClass) {
        String canonicalName = javaTypeClass.getCanonicalName();
        return canonicalName != null ? canonicalName : javaTypeClass.getName().replace('$', '.');
    }

    @Override
    protected Class<?> loadJavaTypeClass() {
        return className == null ? null : JavaTypeFactory.loadClass(className);
    }
}
