package judy.java.types;

import java.lang.reflect.Array;
import java.util.List;

/**
 * An array type. Its names are those of the element type followed by [] (int[],
 * java.lang.String[][]); its class is the real array class.
 */
public class ArrayJavaType extends JavaType {

    private static final long serialVersionUID = 1L;

    private JavaType elementType;
    private String elementTypeString;

    /**
     * @param elementType       type of the elements (one dimension less)
     * @param elementTypeString the element type as written, kept when it does not resolve
     */
    ArrayJavaType(JavaType elementType, String elementTypeString) {
        this.elementType = elementType;
        this.elementTypeString = elementType.getTypeName() != null ? elementType.getTypeName() : elementTypeString;
        this.typeName = elementType.getTypeName() == null ? null : elementType.getTypeName() + "[]";
        this.sourceTypeName = elementType.getSourceTypeName() == null ? null : elementType.getSourceTypeName() + "[]";
    }

    public JavaType getElementType() {
        return elementType;
    }

    /**
     * @return the type name of the elements, null when they are unresolved
     */
    public String getElementTypeName() {
        return elementType.getTypeName();
    }

    /**
     * @return the element type's name, or the element type as written when it is unresolved (T for
     *         T[])
     */
    public String getElementTypeString() {
        return elementTypeString;
    }

    @Override
    protected Class<?> loadJavaTypeClass() {
        Class<?> elementClass = elementType.getJavaTypeClass();
        return elementClass == null || elementClass == void.class ? null
                : Array.newInstance(elementClass, 0).getClass();
    }

    @Override
    public boolean isArray() {
        return true;
    }

    /**
     * length is an int.
     */
    @Override
    public JavaType getFieldType(String fieldName) {
        return "length".equals(fieldName) ? JavaTypeFactory.INT_PRIMITIVE_TYPE : super.getFieldType(fieldName);
    }

    /**
     * clone() of an array returns the array type.
     */
    @Override
    public JavaType getMethodReturnType(String methodName, List<JavaType> argumentTypes)
            throws NoSuchMethodException {
        if ("clone".equals(methodName) && (argumentTypes == null || argumentTypes.isEmpty())) {
            return this;
        }
        return super.getMethodReturnType(methodName, argumentTypes);
    }
}
