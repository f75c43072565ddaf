/*
 * Writes an explicit this(...) constructor call into the shared modified body, passing each
 * argument through ExpressionModifier so arguments are rewritten and can yield mutations.
 */
package judy.parser.modifier;

import java.util.List;

import org.eclipse.jdt.core.dom.ConstructorInvocation;
import org.eclipse.jdt.core.dom.Expression;

/**
 * Modifies a constructor invocation (e.g., this("test");).
 */
public class ConstructorInvocationModifier extends Modifier
{
    /**
     * Given a constructor invocation.
     *
     * @param  constructorInvocation  Constructor invocation.
     */
    public static void modify(ConstructorInvocation constructorInvocation)
    {
        modifiedBody.append("this");
        modifiedBody.append("(");

        List arguments = constructorInvocation.arguments();
        // A null or empty argument list leaves just "this()".
        if(arguments != null && arguments.size() > 0)
        {
            // Stopping before the last argument puts ", " only between arguments: three arguments
            // give "a, b, c" with no trailing separator.
            for(int i = 0; i < arguments.size() - 1; i++)
            {
                Expression expression = (Expression)arguments.get(i);
                ExpressionModifier.modify(expression);
                modifiedBody.append(", ");
            }

            Expression expression = (Expression)arguments.get(arguments.size() - 1); // last expression
            ExpressionModifier.modify(expression);
        }

        modifiedBody.append(")");
    }
}
