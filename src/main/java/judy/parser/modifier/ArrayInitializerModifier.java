package judy.parser.modifier;

import java.util.List;

import judy.java.types.JavaType;
import judy.java.types.JavaTypeFactory;

import org.eclipse.jdt.core.dom.ArrayInitializer;
import org.eclipse.jdt.core.dom.Expression;

/**
 * Modifies an array initializer (e.g., {1, 2, 3}).
 */
public class ArrayInitializerModifier extends Modifier
{
    /**
     * Given an array initializer.
     *
     * @param  arrayInitializer  Array initializer.
     */
    public static void modify(ArrayInitializer arrayInitializer)
    {
        modifiedBody.append("{");

        List list = arrayInitializer.expressions();
        if(list != null && list.size() > 0)
        {
            // Every element but the last is followed by ", ", so no trailing separator is written;
            // an empty initializer yields "{}".
            for(int i = 0; i < list.size() - 1; i++)
            {
                Expression expression = (Expression)list.get(i);
                ExpressionModifier.modify(expression);
                modifiedBody.append(", ");
            }

            Expression expression = (Expression)list.get(list.size() - 1); // last expression
            ExpressionModifier.modify(expression);
        }

        modifiedBody.append("}");
    }

    /**
     * Get type of the array initializer.
     *
     * NOTES:
     *  - The element type is the common type of all expressions in the initializer. If the initializer has no
     *    expressions, then the type of the object will be Object[].
     *
     * @param  arrayInitializer  Array initializer.
     *
     * @return Type of the array initializer.
     */
    public static JavaType getType(ArrayInitializer arrayInitializer)
    {
        JavaType type = null;

        List list = arrayInitializer.expressions();
        if(list != null && list.size() > 0)
        {
            for(Object obj : list)
            {
                Expression expression = (Expression)obj;
                // The first element seeds the type; every later element is merged into it with
                // getCommonType.
                type = type == null ? getExpressionType(expression) : JavaType.getCommonType(type, getExpressionType(expression));
            }

            // The array type is resolved from its name, e.g. element type "int" becomes "int[]".
            return TypeModifier.getType(type.getTypeName() + "[]");
        }
        else
        {
            // With no elements there is nothing to infer from, so Object[] is used.
            return TypeModifier.getType(JavaTypeFactory.OBJECT_TYPE.getTypeName() + "[]");
        }
    }
}
