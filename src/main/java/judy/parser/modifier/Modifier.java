package judy.parser.modifier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import judy.core.objects.TestedObject;
import judy.java.types.JavaType;
import judy.java.types.JavaTypeFactory;
import judy.parser.classes.Method;

import org.eclipse.jdt.core.dom.Expression;

/**
 * Base class of every modifier. It holds the state shared by all modifiers while the body of one
 * method is rewritten: the modified body that is being built, the method and class that own it,
 * the flags that tell nested modifiers in which context they are called and the local variables
 * of every block level. MethodBodyModifier resets it for each method.
 */
public class Modifier
{
    /** The modified body of the method; mutation offsets point into it. */
    protected static StringBuilder modifiedBody = new StringBuilder();

    /** The tested object that collects the generated mutations. */
    protected static TestedObject testedObject;

    /** The method whose body is modified. */
    protected static Method method;

    /** Binary name of the tested class, used to load it for reflection. */
    protected static String className;

    /** Number of expressions enclosing the current one (0 for the expression of an expression statement). */
    protected static int expressionDepthLevel;

    /** Set while the whole expression of an expression statement (or a for initializer or updater) is modified. */
    protected static boolean isExpressionStatement;

    /** Set while the left side of an assignment is modified. */
    protected static boolean isLeftPartOfAssignment;

    /** Set while the updaters of a for loop are modified. */
    protected static boolean insideForIterationPartExpression;

    /** Set while the expression of a case label is modified. */
    protected static boolean insideCaseExpression;

    /** Set while the operand of ++ or -- is modified. */
    protected static boolean insideIncrementationDecrementationExpression;

    /** Set while the condition of a loop (while, do-while, for) is modified. */
    protected static boolean insideLoopConditionExpression;

    /** Set while the name of a field access (e.g., this.name) is modified. */
    protected static boolean insideFieldAccess;

    /** Local variables and parameters, one map (name to type) per block level; the innermost level is last. */
    protected static List<Map<String, JavaType>> blockLevels = new ArrayList<Map<String, JavaType>>();

    /**
     * Open a new block level for local variables.
     */
    protected static void addNewBlockLevel()
    {
        blockLevels.add(new HashMap<String, JavaType>());
    }

    /**
     * Close the innermost block level; its local variables go out of scope.
     */
    protected static void removeBlockLevel()
    {
        blockLevels.remove(blockLevels.size() - 1);
    }

    /**
     * Register a local variable (or parameter) in the innermost block level.
     *
     * @param  name  Name of the variable.
     * @param  type  Type of the variable.
     */
    protected static void addLocalVariable(String name, JavaType type)
    {
        blockLevels.get(blockLevels.size() - 1).put(name, type);
    }

    /**
     * Get type of a variable visible in the method: a local variable or parameter (innermost block first), else a
     * field of the tested class.
     *
     * @param  name  Name of the variable.
     *
     * @return Type of the variable, or null if there is no such variable.
     */
    protected static JavaType getInClassVariableType(String name)
    {
        JavaType type = getNonClassVariableType(name);
        return type != null ? type : getClassVariableType(name);
    }

    /**
     * Get type of a field of the tested class (its superclasses and interfaces included).
     *
     * @param  name  Name of the field.
     *
     * @return Type of the field, or null if the tested class has no such field.
     */
    protected static JavaType getClassVariableType(String name)
    {
        // Resolved by reflection on the compiled tested class (through Reflector, so private fields of
        // superclasses are left out); null when the class cannot be loaded or has no such field.
        return JavaTypeFactory.getJavaType(className).getFieldType(name);
    }

    /**
     * Get type of a local variable or parameter (innermost block first).
     *
     * @param  name  Name of the variable.
     *
     * @return Type of the variable, or null if there is no such local variable or parameter.
     */
    protected static JavaType getNonClassVariableType(String name)
    {
        for(int i = blockLevels.size() - 1; i >= 0; i--)
        {
            if(blockLevels.get(i).containsKey(name))
            {
                return blockLevels.get(i).get(name);
            }
        }

        return null;
    }

    /**
     * Get type of an expression; when it cannot be found, the type of Object is returned, so the result is never
     * null.
     *
     * @param  expression  Expression.
     *
     * @return Type of the expression.
     */
    protected static JavaType getExpressionType(Expression expression)
    {
        JavaType type = null;
        try
        {
            type = ExpressionModifier.getType(expression);
        }
        catch(Exception e)
        {
            // An unknown field, method or class leaves the type unknown.
        }

        return type != null ? type : JavaTypeFactory.OBJECT_TYPE;
    }

    /**
     * Count the dimensions of an array type as written (e.g., 2 for int[][]).
     *
     * @param  typeName  Name of the type.
     *
     * @return Number of dimensions (0 for a type that is not an array).
     */
    protected static int countDimensions(String typeName)
    {
        int dimensions = 0;
        for(int i = typeName.indexOf('['); i >= 0; i = typeName.indexOf('[', i + 1))
        {
            dimensions++;
        }

        return dimensions;
    }

    /**
     * Append a list of arguments separated by ", ".
     *
     * @param  arguments  Arguments (expressions).
     */
    protected static void modifyArgumentsList(List arguments)
    {
        for(int i = 0; i < arguments.size(); i++)
        {
            if(i > 0)
            {
                modifiedBody.append(", ");
            }
            ExpressionModifier.modify((Expression)arguments.get(i));
        }
    }
}
