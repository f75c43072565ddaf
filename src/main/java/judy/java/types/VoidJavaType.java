package judy.java.types;

/**
 * The void type, the type of a call to a method that returns nothing.
 */
public class VoidJavaType extends JavaType {

    private static final long serialVersionUID = 1L;

    VoidJavaType() {
        this.javaTypeClass = void.class;
        this.typeName = "void";
        this.sourceTypeName = typeName;
    }

    @Override
    protected Class<?> loadJavaTypeClass() {
        return void.class;
    }

    @Override
    public String getDefaultValue() {
        return "";
    }
}
