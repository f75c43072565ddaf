package judy.parser.modifier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import judy.core.objects.TestedObject;
import judy.java.types.JavaType;
import judy.parser.classes.Method;

import org.eclipse.jdt.core.dom.Block;

/**
 * Modifies the body of a method: rewrites it into the modified body and records the mutations of the method in the
 * tested object.
 */
public class MethodBodyModifier extends Modifier
{
    /**
     * Given the body of a method.
     *
     * @param  testedObject  Tested object that collects the mutations.
     * @param  body          Body of the method (null for an abstract or native method).
     * @param  className     Binary name of the tested class.
     * @param  parameters    Parameters of the method (name to type).
     * @param  method        The method.
     *
     * @return The modified body, or null if the method has no body.
     */
    public static String modify(TestedObject testedObject, Block body, String className, Map<String, JavaType> parameters, Method method)
    {
        if(body == null)
        {
            return null;
        }

        // Nothing may carry over from the previous method.
        Modifier.modifiedBody = new StringBuilder();
        Modifier.testedObject = testedObject;
        Modifier.method = method;
        Modifier.className = className;
        expressionDepthLevel = 0;
        isExpressionStatement = false;
        isLeftPartOfAssignment = false;
        insideForIterationPartExpression = false;
        insideCaseExpression = false;
        insideIncrementationDecrementationExpression = false;
        insideLoopConditionExpression = false;
        insideFieldAccess = false;
        blockLevels = new ArrayList<Map<String, JavaType>>();

        // The parameters have their own block level, around the one of the body.
        addNewBlockLevel();
        for(Map.Entry<String, JavaType> parameter : parameters.entrySet())
        {
            addLocalVariable(parameter.getKey(), parameter.getValue());
        }

        BlockModifier.modify(body);
        removeBlockLevel();

        return modifiedBody.toString();
    }
}
