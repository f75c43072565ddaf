package judy.parser.modifier;

import judy.java.types.ArrayJavaType;
import judy.java.types.JavaType;

import org.eclipse.jdt.core.dom.ArrayAccess;

/**
 * Modifies an array access expression (e.g., t[i]).
 */
public class ArrayAccessModifier extends Modifier
{
    /**
     * Given an array access.
     *
     * @param  arrayAccess  Array access.
     */
    public static void modify(ArrayAccess arrayAccess)
    {
        // The array part, then the bracketed index, are emitted in source order, so offsets
        // recorded by nested modifiers match the written text.
        ExpressionModifier.modify(arrayAccess.getArray());

        modifiedBody.append("[");
        ExpressionModifier.modify(arrayAccess.getIndex());
        modifiedBody.append("]");
    }

    /**
     * Get type of the array access.
     *
     * @param  arrayAccess  Array access.
     *
     * @return Type of the array access.
     */
    public static JavaType getType(ArrayAccess arrayAccess) throws NoSuchFieldException, NoSuchMethodException, ClassNotFoundException
    {
        // For an array type the access yields its element type, looked up by name; any other type
        // is returned unchanged.
        JavaType accessType = ExpressionModifier.getType(arrayAccess.getArray());
        if(accessType instanceof ArrayJavaType)
        {
            return TypeModifier.getType(((ArrayJavaType)accessType).getElementTypeName());
        }

        return accessType;
    }
}
