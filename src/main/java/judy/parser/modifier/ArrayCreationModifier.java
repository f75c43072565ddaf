package judy.parser.modifier;

import judy.java.types.JavaType;

import org.eclipse.jdt.core.dom.ArrayCreation;
import org.eclipse.jdt.core.dom.Expression;

/**
 * Modifies an array creation (e.g., new int[var]).
 */
public class ArrayCreationModifier extends Modifier
{
    /**
     * Given an array creation.
     *
     * @param  arrayCreation  Array creation.
     */
    public static void modify(ArrayCreation arrayCreation)
    {
        modifiedBody.append("new ");

        // Type and array initializer (e.g., {1, 2, 3}).
        if(arrayCreation.getInitializer() != null)
        {
            // With an initializer there are no dimension expressions, so the whole type, brackets
            // included, is written, e.g. "new int[] {1, 2}".
            TypeModifier.modify(arrayCreation.getType());
            modifiedBody.append(" ");
            ArrayInitializerModifier.modify(arrayCreation.getInitializer());
        }
        else // type and dimensions
        {
            String arrayDeclarationType = arrayCreation.getType().toString();
            // The type of an array creation always prints with brackets, so bracketPosition is not
            // -1 here and the base name is the text before it.
            int bracketPosition = arrayDeclarationType.indexOf("[");

            int dimensionsCount = countDimensions(arrayDeclarationType);

            int definedDimensionsCount = 0;

            modifiedBody.append(arrayDeclarationType.substring(0, bracketPosition).trim());
            for(Object expressionObject : arrayCreation.dimensions())
            {
                modifiedBody.append("[");

                Expression expression = (Expression) expressionObject;
                ExpressionModifier.modify(expression);

                modifiedBody.append("]");
                definedDimensionsCount++;
            }

            // dimensions without a given size
            for(int i = 0; i < dimensionsCount - definedDimensionsCount; i++)
            {
                modifiedBody.append("[]");
            }
        }
    }

    /**
     * Get type of the array creation.
     *
     * @param  arrayCreation  Array creation.
     *
     * @return Type of the array creation.
     */
    public static JavaType getType(ArrayCreation arrayCreation)
    {
        return TypeModifier.getType(arrayCreation.getType());
    }
}
