package judy.parser.modifier;

import java.util.ArrayList;
import java.util.List;

import judy.configuration.core.JudyConfiguration;
import judy.java.operators.JavaArithmeticOperator;
import judy.java.operators.JavaConditionalOperator;
import judy.java.operators.JavaLogicalConnector;
import judy.java.operators.JavaLogicalOperator;
import judy.java.operators.JavaRelationalOperator;
import judy.java.operators.JavaShiftOperator;
import judy.java.types.JavaType;
import judy.java.types.JavaTypeFactory;
import judy.parser.generators.AORMutationGenerator;
import judy.parser.generators.CORMutationGenerator;
import judy.parser.generators.EOCMutationGenerator;
import judy.parser.generators.JumbleMutationGenerator;
import judy.parser.generators.LCRMutationGenerator;
import judy.parser.generators.LORMutationGenerator;
import judy.parser.generators.RORMutationGenerator;
import judy.parser.generators.SORMutationGenerator;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.InfixExpression;

/**
 * Modifies infix expressions (e.g., a + b, i < n, a && b, x << 2, including extended operands as in a + b + c).
 */
public class InfixExpressionModifier extends Modifier
{
    /**
     * Given an infix expression.
     *
     * @param  infixExpression  Infix expression.
     */
    public static void modify(InfixExpression infixExpression)
    {
        String operatorName = infixExpression.getOperator().toString();

        // The left operand of every operator starts where the whole expression starts: for "a + b + c" the second
        // "+" has "a + b" as its left operand, as the operators are left associative.
        int expressionStart = modifiedBody.length();
        modifyOperand(infixExpression.getLeftOperand());
        JavaType leftType = getExpressionType(infixExpression.getLeftOperand());
        boolean isLeftNullLiteral = infixExpression.getLeftOperand().getNodeType() == ASTNode.NULL_LITERAL;

        List<Expression> rightOperands = new ArrayList<Expression>();
        rightOperands.add(infixExpression.getRightOperand());
        for(Object extendedOperand : infixExpression.extendedOperands())
        {
            rightOperands.add((Expression) extendedOperand);
        }

        for(Expression rightExpression : rightOperands)
        {
            // Spaces around the operator keep it apart from the operands, e.g. a - -b.
            modifiedBody.append(" ");
            int operatorStart = modifiedBody.length();
            modifiedBody.append(operatorName);
            modifiedBody.append(" ");

            int rightOperandStart = modifiedBody.length();
            modifyOperand(rightExpression);
            int expressionEnd = modifiedBody.length();

            JavaType rightType = getExpressionType(rightExpression);
            String leftOperand = modifiedBody.substring(expressionStart, operatorStart).trim();
            String rightOperand = modifiedBody.substring(rightOperandStart, expressionEnd).trim();

            // Case labels must stay constant expressions (and distinct), so nothing is mutated inside them.
            if(!insideCaseExpression)
            {
                generateAORMutations(operatorName, expressionStart, expressionEnd, operatorStart, leftOperand, rightOperand, leftType, rightType);
                generateCORMutations(operatorName, expressionStart, expressionEnd, operatorStart, leftOperand, rightOperand, leftType, rightType);
                generateRORMutations(operatorName, expressionStart, expressionEnd, operatorStart, leftType, rightType);
                generateLCRMutations(operatorName, expressionStart, expressionEnd, operatorStart);
                generateSORMutations(operatorName, expressionStart, expressionEnd, operatorStart);
                generateLORMutations(operatorName, expressionStart, expressionEnd, operatorStart, leftType, rightType);
                generateEOCMutations(operatorName, expressionStart, expressionEnd, leftOperand, rightOperand, leftType, rightType, isLeftNullLiteral, rightExpression.getNodeType() == ASTNode.NULL_LITERAL);
                generateJumbleMutations(operatorName, expressionStart, expressionEnd, operatorStart, leftType, rightType);
            }

            // The next operator takes everything written so far as its left operand.
            leftType = getResultType(operatorName, leftType, rightType);
            isLeftNullLiteral = false;
        }
    }

    /**
     * Get type of the infix expression.
     *
     * @param  infixExpression  Infix expression.
     *
     * @return Type of the infix expression.
     */
    public static JavaType getType(InfixExpression infixExpression) throws NoSuchFieldException, NoSuchMethodException, ClassNotFoundException
    {
        String operatorName = infixExpression.getOperator().toString();
        // Comparisons and conditional connectors are boolean whatever their operands.
        if(JavaRelationalOperator.isRelationalOperator(operatorName) || JavaLogicalConnector.isLogicalConnector(operatorName))
        {
            return JavaTypeFactory.BOOLEAN_PRIMITIVE_TYPE;
        }

        JavaType type = ExpressionModifier.getType(infixExpression.getLeftOperand());
        type = getResultType(operatorName, type, ExpressionModifier.getType(infixExpression.getRightOperand()));
        for(Object extendedOperand : infixExpression.extendedOperands())
        {
            type = getResultType(operatorName, type, ExpressionModifier.getType((Expression) extendedOperand));
        }

        return type;
    }

    /**
     * Append an operand. An operand that is itself an infix expression is put into parentheses: they keep the
     * grouping of the original expression when a mutation changes an operator to one of another precedence
     * (e.g., "s + a * b" mutated to "s + (a - b)" instead of "s + a - b", which does not compile).
     *
     * @param  operand  Operand of the infix expression.
     */
    private static void modifyOperand(Expression operand)
    {
        boolean isInfixOperand = operand.getNodeType() == ASTNode.INFIX_EXPRESSION;
        if(isInfixOperand)
        {
            modifiedBody.append("(");
        }

        ExpressionModifier.modify(operand);

        if(isInfixOperand)
        {
            modifiedBody.append(")");
        }
    }

    /**
     * Get type of the result of an operator applied to operands of the given types.
     *
     * @param  operatorName  Infix operator.
     * @param  leftType      Type of the left operand (may be null when unknown).
     * @param  rightType     Type of the right operand (may be null when unknown).
     *
     * @return Type of the result; Object's type when it cannot be found.
     */
    private static JavaType getResultType(String operatorName, JavaType leftType, JavaType rightType)
    {
        if(JavaRelationalOperator.isRelationalOperator(operatorName) || JavaLogicalConnector.isLogicalConnector(operatorName))
        {
            return JavaTypeFactory.BOOLEAN_PRIMITIVE_TYPE;
        }

        if(JavaArithmeticOperator.PLUS.getOperatorName().equals(operatorName) && (isString(leftType) || isString(rightType)))
        {
            return JavaTypeFactory.STRING_TYPE;
        }

        if(JavaLogicalOperator.isLogicalOperator(operatorName) && (isBoolean(leftType) || isBoolean(rightType)))
        {
            return JavaTypeFactory.BOOLEAN_PRIMITIVE_TYPE;
        }

        // The type of a shift is the promoted type of its left operand.
        if(JavaShiftOperator.isShiftOperator(operatorName))
        {
            return getPromotedType(leftType, leftType);
        }

        return getPromotedType(leftType, rightType);
    }

    /**
     * Get type of two numeric operands after the binary numeric promotion (int at least).
     *
     * @param  leftType   Type of the left operand.
     * @param  rightType  Type of the right operand.
     *
     * @return Promoted type, or Object's type when an operand is not known to be a number.
     */
    private static JavaType getPromotedType(JavaType leftType, JavaType rightType)
    {
        if(!isNumber(leftType) || !isNumber(rightType))
        {
            return JavaTypeFactory.OBJECT_TYPE;
        }

        if(isOfType(leftType, JavaTypeFactory.DOUBLE_PRIMITIVE_TYPE) || isOfType(rightType, JavaTypeFactory.DOUBLE_PRIMITIVE_TYPE))
        {
            return JavaTypeFactory.DOUBLE_PRIMITIVE_TYPE;
        }
        if(isOfType(leftType, JavaTypeFactory.FLOAT_PRIMITIVE_TYPE) || isOfType(rightType, JavaTypeFactory.FLOAT_PRIMITIVE_TYPE))
        {
            return JavaTypeFactory.FLOAT_PRIMITIVE_TYPE;
        }
        if(isOfType(leftType, JavaTypeFactory.LONG_PRIMITIVE_TYPE) || isOfType(rightType, JavaTypeFactory.LONG_PRIMITIVE_TYPE))
        {
            return JavaTypeFactory.LONG_PRIMITIVE_TYPE;
        }

        return JavaTypeFactory.INT_PRIMITIVE_TYPE;
    }

    /**
     * Generate Arithmetic Operator Replacement mutations (AOR operator).
     *
     * @param  operatorName     Infix operator.
     * @param  expressionStart  Index at which the expression (its left operand) starts.
     * @param  expressionEnd    Index at which the expression (the operand right of the operator) ends.
     * @param  operatorStart    Index at which the operator starts.
     * @param  leftOperand      Text of the left operand.
     * @param  rightOperand     Text of the right operand.
     * @param  leftType         Type of the left operand.
     * @param  rightType        Type of the right operand.
     */
    private static void generateAORMutations(String operatorName, int expressionStart, int expressionEnd, int operatorStart, String leftOperand, String rightOperand, JavaType leftType, JavaType rightType)
    {
        // Only numbers: "+" on a String is a concatenation, which the other operators do not accept.
        if(JudyConfiguration.MUTATIONS_AOR && JavaArithmeticOperator.isArithmeticOperator(operatorName) && isNumber(leftType) && isNumber(rightType))
        {
            List mutationList = AORMutationGenerator.generate(
                    testedObject,
                    expressionStart,
                    expressionEnd,
                    operatorStart,
                    operatorName,
                    leftOperand,
                    rightOperand,
                    leftType.isFloatNumber() || rightType.isFloatNumber()
            );
            testedObject.addMutations(mutationList, method);
        }
    }

    /**
     * Generate Conditional Operator Replacement mutations (COR operator) for &&, || and for &, |, ^ on booleans.
     *
     * @param  operatorName     Infix operator.
     * @param  expressionStart  Index at which the expression starts.
     * @param  expressionEnd    Index at which the expression ends.
     * @param  operatorStart    Index at which the operator starts.
     * @param  leftOperand      Text of the left operand.
     * @param  rightOperand     Text of the right operand.
     * @param  leftType         Type of the left operand.
     * @param  rightType        Type of the right operand.
     */
    private static void generateCORMutations(String operatorName, int expressionStart, int expressionEnd, int operatorStart, String leftOperand, String rightOperand, JavaType leftType, JavaType rightType)
    {
        if(JudyConfiguration.MUTATIONS_COR && isBooleanOperation(operatorName, leftType, rightType))
        {
            List mutationList = CORMutationGenerator.generateMutations(
                    testedObject,
                    expressionStart,
                    expressionEnd,
                    operatorStart,
                    operatorName,
                    leftOperand,
                    rightOperand,
                    insideLoopConditionExpression
            );
            testedObject.addMutations(mutationList, method);
        }
    }

    /**
     * Generate Relational Operator Replacement mutations (ROR operator).
     *
     * @param  operatorName     Infix operator.
     * @param  expressionStart  Index at which the expression starts.
     * @param  expressionEnd    Index at which the expression ends.
     * @param  operatorStart    Index at which the operator starts.
     * @param  leftType         Type of the left operand.
     * @param  rightType        Type of the right operand.
     */
    private static void generateRORMutations(String operatorName, int expressionStart, int expressionEnd, int operatorStart, JavaType leftType, JavaType rightType)
    {
        if(JudyConfiguration.MUTATIONS_ROR && JavaRelationalOperator.isRelationalOperator(operatorName))
        {
            // Objects and booleans are compared only with == and !=.
            List mutationList = RORMutationGenerator.generateMutations(
                    testedObject,
                    expressionStart,
                    expressionEnd,
                    operatorStart,
                    operatorName,
                    isNumber(leftType) && isNumber(rightType)
            );
            testedObject.addMutations(mutationList, method);
        }
    }

    /**
     * Generate Logical Connector Replacement mutations (LCR operator).
     *
     * @param  operatorName     Infix operator.
     * @param  expressionStart  Index at which the expression starts.
     * @param  expressionEnd    Index at which the expression ends.
     * @param  operatorStart    Index at which the operator starts.
     */
    private static void generateLCRMutations(String operatorName, int expressionStart, int expressionEnd, int operatorStart)
    {
        if(JudyConfiguration.MUTATIONS_LCR && JavaLogicalConnector.isLogicalConnector(operatorName))
        {
            List mutationList = LCRMutationGenerator.generateMutations(testedObject, expressionStart, expressionEnd, operatorStart, operatorName);
            testedObject.addMutations(mutationList, method);
        }
    }

    /**
     * Generate Shift Operator Replacement mutations (SOR operator).
     *
     * @param  operatorName     Infix operator.
     * @param  expressionStart  Index at which the expression starts.
     * @param  expressionEnd    Index at which the expression ends.
     * @param  operatorStart    Index at which the operator starts.
     */
    private static void generateSORMutations(String operatorName, int expressionStart, int expressionEnd, int operatorStart)
    {
        if(JudyConfiguration.MUTATIONS_SOR && JavaShiftOperator.isShiftOperator(operatorName))
        {
            List mutationList = SORMutationGenerator.generateMutations(testedObject, expressionStart, expressionEnd, operatorStart, operatorName);
            testedObject.addMutations(mutationList, method);
        }
    }

    /**
     * Generate Logical Operator Replacement mutations (LOR operator) for &, |, ^ on integral operands.
     *
     * @param  operatorName     Infix operator.
     * @param  expressionStart  Index at which the expression starts.
     * @param  expressionEnd    Index at which the expression ends.
     * @param  operatorStart    Index at which the operator starts.
     * @param  leftType         Type of the left operand.
     * @param  rightType        Type of the right operand.
     */
    private static void generateLORMutations(String operatorName, int expressionStart, int expressionEnd, int operatorStart, JavaType leftType, JavaType rightType)
    {
        // Operands of a bitwise operator are both integral or both boolean, so one known integral operand is enough.
        if(JudyConfiguration.MUTATIONS_LOR && JavaLogicalOperator.isLogicalOperator(operatorName) && (isNumber(leftType) || isNumber(rightType)))
        {
            List mutationList = LORMutationGenerator.generateMutations(testedObject, expressionStart, expressionEnd, operatorStart, operatorName);
            testedObject.addMutations(mutationList, method);
        }
    }

    /**
     * Generate Expression Operator Change mutations (EOC operator): == and != on objects become equals calls.
     *
     * @param  operatorName        Infix operator.
     * @param  expressionStart     Index at which the expression starts.
     * @param  expressionEnd       Index at which the expression ends.
     * @param  leftOperand         Text of the left operand.
     * @param  rightOperand        Text of the right operand.
     * @param  leftType            Type of the left operand.
     * @param  rightType           Type of the right operand.
     * @param  isLeftNullLiteral   `True` if the left operand is the null literal.
     * @param  isRightNullLiteral  `True` if the right operand is the null literal.
     */
    private static void generateEOCMutations(String operatorName, int expressionStart, int expressionEnd, String leftOperand, String rightOperand, JavaType leftType, JavaType rightType, boolean isLeftNullLiteral, boolean isRightNullLiteral)
    {
        if(!JudyConfiguration.MUTATIONS_EOC || !(JavaRelationalOperator.EQUAL.getOperatorName().equals(operatorName) || JavaRelationalOperator.NOT_EQUAL.getOperatorName().equals(operatorName)))
        {
            return;
        }

        // The left operand receives the equals call, so it must be an object. Object's type is also what an
        // unresolved expression gets; it is trusted only against null, which no primitive is compared with.
        if(!isLeftNullLiteral && !leftType.isPrimitive() && (isRightNullLiteral || !rightType.isPrimitive())
                && (isRightNullLiteral || !leftType.equals(JavaTypeFactory.OBJECT_TYPE)))
        {
            List mutationList = EOCMutationGenerator.generateMutations(
                    testedObject,
                    expressionStart,
                    expressionEnd,
                    leftOperand,
                    rightOperand,
                    operatorName
            );
            testedObject.addMutations(mutationList, method);
        }
    }

    /**
     * Generate Jumble mutations: the operator is replaced by its opposite.
     *
     * @param  operatorName     Infix operator.
     * @param  expressionStart  Index at which the expression starts.
     * @param  expressionEnd    Index at which the expression ends.
     * @param  operatorStart    Index at which the operator starts.
     * @param  leftType         Type of the left operand.
     * @param  rightType        Type of the right operand.
     */
    private static void generateJumbleMutations(String operatorName, int expressionStart, int expressionEnd, int operatorStart, JavaType leftType, JavaType rightType)
    {
        // The opposite of "+" is "-", which does not compile for a String concatenation.
        if(JudyConfiguration.MUTATIONS_JUMBLE && (!JavaArithmeticOperator.PLUS.getOperatorName().equals(operatorName) || (isNumber(leftType) && isNumber(rightType))))
        {
            List mutationList = JumbleMutationGenerator.generateMutations(testedObject, expressionStart, expressionEnd, operatorStart, operatorName);
            testedObject.addMutations(mutationList, method);
        }
    }

    /**
     * Check if an operator works on boolean operands: && and ||, or &, | and ^ with a boolean operand.
     *
     * @param  operatorName  Infix operator.
     * @param  leftType      Type of the left operand.
     * @param  rightType     Type of the right operand.
     *
     * @return `True` if the operation is a boolean one, `false` otherwise.
     */
    private static boolean isBooleanOperation(String operatorName, JavaType leftType, JavaType rightType)
    {
        if(!JavaConditionalOperator.isConditionalOperator(operatorName))
        {
            return false;
        }

        return JavaLogicalConnector.isLogicalConnector(operatorName) || isBoolean(leftType) || isBoolean(rightType);
    }

    /**
     * @param  type  Java type (may be null).
     *
     * @return `True` if the type is a numeric primitive type or its wrapper.
     */
    private static boolean isNumber(JavaType type)
    {
        return type != null && type.isNumber();
    }

    /**
     * @param  type  Java type (may be null).
     *
     * @return `True` if the type is boolean or Boolean.
     */
    private static boolean isBoolean(JavaType type)
    {
        return isOfType(type, JavaTypeFactory.BOOLEAN_PRIMITIVE_TYPE);
    }

    /**
     * @param  type  Java type (may be null).
     *
     * @return `True` if the type is String.
     */
    private static boolean isString(JavaType type)
    {
        return JavaTypeFactory.STRING_TYPE.equals(type);
    }

    /**
     * @param  type           Java type (may be null).
     * @param  primitiveType  Primitive type.
     *
     * @return `True` if the type is the primitive type or its wrapper.
     */
    private static boolean isOfType(JavaType type, JavaType primitiveType)
    {
        return type != null && (primitiveType.equals(type) || primitiveType.wrapPrimitiveJavaType().equals(type));
    }
}
