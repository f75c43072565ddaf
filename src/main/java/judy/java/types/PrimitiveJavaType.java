package judy.java.types;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A primitive type (boolean, byte, short, char, int, long, float, double).
 */
public class PrimitiveJavaType extends JavaType {

    private static final long serialVersionUID = 1L;

    /**
     * The primitive types each one widens to.
     */
    private static final Map<String, List<String>> WIDENINGS = new HashMap<String, List<String>>();

    static {
        WIDENINGS.put("byte", Arrays.asList("short", "int", "long", "float", "double"));
        WIDENINGS.put("short", Arrays.asList("int", "long", "float", "double"));
        WIDENINGS.put("char", Arrays.asList("int", "long", "float", "double"));
        WIDENINGS.put("int", Arrays.asList("long", "float", "double"));
        WIDENINGS.put("long", Arrays.asList("float", "double"));
        WIDENINGS.put("float", Arrays.asList("double"));
    }

    private String wrapperName;
    private String defaultValue;

    /**
     * @param javaTypeClass the primitive class, e.g. int.class
     * @param wrapperName   name of the wrapper class, e.g. java.lang.Integer
     * @param defaultValue  a literal of exactly this type, e.g. (byte)0
     */
    PrimitiveJavaType(Class<?> javaTypeClass, String wrapperName, String defaultValue) {
        this.javaTypeClass = javaTypeClass;
        this.typeName = javaTypeClass.getName();
        this.sourceTypeName = typeName;
        this.wrapperName = wrapperName;
        this.defaultValue = defaultValue;
    }

    @Override
    protected Class<?> loadJavaTypeClass() {
        return JavaTypeFactory.getJavaType(typeName).getJavaTypeClass();
    }

    @Override
    public boolean isPrimitive() {
        return true;
    }

    @Override
    public String getDefaultValue() {
        return defaultValue;
    }

    /**
     * Same type, or a primitive (possibly unboxed) that widens to this one.
     */
    @Override
    public boolean isReplaceableWith(JavaType other) {
        if (other == null) {
            return false;
        }
        JavaType source = other.unwrapObjectJavaType();
        if (!source.isPrimitive()) {
            return false;
        }
        return equals(source) || (WIDENINGS.containsKey(source.getTypeName())
                && WIDENINGS.get(source.getTypeName()).contains(typeName));
    }

    @Override
    public JavaType wrapPrimitiveJavaType() {
        return JavaTypeFactory.getJavaType(wrapperName);
    }

    @Override
    public JavaType unwrapObjectJavaType() {
        return this;
    }
}
