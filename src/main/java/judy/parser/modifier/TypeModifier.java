package judy.parser.modifier;

import judy.java.types.JavaType;
import judy.java.types.JavaTypeFactory;

import org.eclipse.jdt.core.dom.Type;

/**
 * Modifies a type (e.g., in a declaration, a cast or a class instance creation) and resolves types.
 */
public class TypeModifier extends Modifier
{
    /**
     * Append the type as it is written.
     *
     * @param  type  Type.
     */
    public static void modify(Type type)
    {
        modifiedBody.append(type.toString());
    }

    /**
     * Get java type of a type node.
     *
     * @param  type  Type.
     *
     * @return Java type.
     */
    public static JavaType getType(Type type)
    {
        return getType(type.toString());
    }

    /**
     * Get java type of a type name (simple names are resolved against the imports of the parsed source).
     *
     * @param  typeName  Name of the type.
     *
     * @return Java type (its type name is null when the name could not be resolved).
     */
    public static JavaType getType(String typeName)
    {
        return JavaTypeFactory.getJavaType(typeName);
    }

    /**
     * Get java type of a type name, or null when the name makes the resolution fail.
     *
     * @param  typeName  Name of the type.
     *
     * @return Java type, or null.
     */
    public static JavaType getSafeType(String typeName)
    {
        try
        {
            return getType(typeName);
        }
        catch(RuntimeException e)
        {
            return null;
        }
    }
}
