package judy.java.types;

/**
 * The type of the null literal; it can be assigned to any reference type.
 */
public class NullJavaType extends JavaType {

    private static final long serialVersionUID = 1L;

    NullJavaType() {
        this.typeName = "null";
        this.sourceTypeName = typeName;
    }

    @Override
    public String getDefaultValue() {
        return "null";
    }
}
