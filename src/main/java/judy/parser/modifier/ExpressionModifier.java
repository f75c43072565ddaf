package judy.parser.modifier;

import java.util.List;

import judy.configuration.core.JudyConfiguration;
import judy.java.types.JavaType;
import judy.java.types.JavaTypeException;
import judy.java.types.JavaTypeFactory;
import judy.parser.generators.ABSMutationGenerator;
import judy.parser.generators.UOIMutationGenerator;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ArrayAccess;
import org.eclipse.jdt.core.dom.ArrayCreation;
import org.eclipse.jdt.core.dom.ArrayInitializer;
import org.eclipse.jdt.core.dom.Assignment;
import org.eclipse.jdt.core.dom.BooleanLiteral;
import org.eclipse.jdt.core.dom.CastExpression;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.jdt.core.dom.ConditionalExpression;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.FieldAccess;
import org.eclipse.jdt.core.dom.InfixExpression;
import org.eclipse.jdt.core.dom.InstanceofExpression;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.NullLiteral;
import org.eclipse.jdt.core.dom.NumberLiteral;
import org.eclipse.jdt.core.dom.ParenthesizedExpression;
import org.eclipse.jdt.core.dom.PostfixExpression;
import org.eclipse.jdt.core.dom.PrefixExpression;
import org.eclipse.jdt.core.dom.QualifiedName;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.SuperFieldAccess;
import org.eclipse.jdt.core.dom.SuperMethodInvocation;
import org.eclipse.jdt.core.dom.ThisExpression;
import org.eclipse.jdt.core.dom.TypeLiteral;
import org.eclipse.jdt.core.dom.VariableDeclarationExpression;

/**
 * Modifies expressions in the test case method.
 */
public class ExpressionModifier extends Modifier
{
    /**
     * Given an expression.
     *
     * @param  expression  Expression in Java.
     */
    public static void modify(Expression expression)
    {
        // store expression status - it can change in the code for nested expression
        boolean prevIsExpressionStatement = isExpressionStatement;

        // important flags - they protect against generating the same mutations
        boolean isAssignmentExpression = false;
        boolean isPrefixExpression = false;
        boolean isPostfixExpression = false;

        // Assignments are also statements, but there is no need to record it as a statement
        // at the same time, therefore we should set this to false, except when it is handled by
        // ExpressionStatementModifier.
        isExpressionStatement = false;
        // Depth counts enclosing expressions. E.g. for "x = a + b;", starting from 0, after the
        // decrement below the assignment sits at 0, "a + b" at 1 and "a" at 2.
        expressionDepthLevel++;

        // start of the modified expression in the method body
        int modificationStart = modifiedBody.length();

        // Each case appends the expression's text to modifiedBody; the mutation ranges computed
        // below rely on this.
        switch(expression.getNodeType())
        {
            case ASTNode.ARRAY_ACCESS:
                ArrayAccessModifier.modify((ArrayAccess) expression);
                break;

            case ASTNode.ARRAY_CREATION:
                ArrayCreationModifier.modify((ArrayCreation) expression);
                break;

            case ASTNode.ARRAY_INITIALIZER:
                ArrayInitializerModifier.modify((ArrayInitializer) expression);
                break;

            case ASTNode.ASSIGNMENT:
                isAssignmentExpression = true;
                AssignmentModifier.modify((Assignment) expression);
                break;

            case ASTNode.BOOLEAN_LITERAL:
                BooleanLiteralModifier.modify((BooleanLiteral) expression);
                break;

            case ASTNode.CAST_EXPRESSION:
                CastExpressionModifier.modify((CastExpression) expression);
                break;

            case ASTNode.CHARACTER_LITERAL:
            case ASTNode.NULL_LITERAL:
            case ASTNode.STRING_LITERAL:
                // Character, null and string literals have no modifier of their own and are copied
                // as written.
                modifiedBody.append(expression.toString());
                break;

            case ASTNode.CLASS_INSTANCE_CREATION:
                ClassInstanceCreationModifier.modify((ClassInstanceCreation) expression);
                break;

            case ASTNode.CONDITIONAL_EXPRESSION:
                ConditionalExpressionModifier.modify((ConditionalExpression) expression);
                break;

            case ASTNode.FIELD_ACCESS:
                FieldAccessModifier.modify((FieldAccess) expression);
                break;

            case ASTNode.INFIX_EXPRESSION:
                InfixExpressionModifier.modify((InfixExpression) expression);
                break;

            case ASTNode.METHOD_INVOCATION:
                MethodInvocationModifier.modify((MethodInvocation) expression);
                break;

            case ASTNode.NUMBER_LITERAL:
                NumberLiteralModifier.modify((NumberLiteral) expression);
                break;

            case ASTNode.PARENTHESIZED_EXPRESSION:
                // Parentheses do not add a nesting level: the depth is lowered while their content
                // is handled and restored afterwards.
                expressionDepthLevel--;
                ParenthesizedExpressionModifier.modify((ParenthesizedExpression) expression);
                expressionDepthLevel++;
                break;

            case ASTNode.POSTFIX_EXPRESSION:
                isPostfixExpression = true;
                PostfixExpressionModifier.modify((PostfixExpression) expression);
                break;

            case ASTNode.PREFIX_EXPRESSION:
                isPrefixExpression = true;
                PrefixExpressionModifier.modify((PrefixExpression) expression);
                break;

            case ASTNode.QUALIFIED_NAME:
                QualifiedNameModifier.modify((QualifiedName) expression);
                break;

            case ASTNode.SIMPLE_NAME:
                SimpleNameModifier.modify((SimpleName) expression);
                break;

            case ASTNode.SUPER_FIELD_ACCESS:
                SuperFieldAccessModifier.modify((SuperFieldAccess) expression);
                break;

            case ASTNode.SUPER_METHOD_INVOCATION:
                SuperMethodInvocationModifier.modify((SuperMethodInvocation) expression);
                break;

            case ASTNode.THIS_EXPRESSION:
                ThisExpressionModifier.modify((ThisExpression) expression);
                break;

            case ASTNode.TYPE_LITERAL:
                TypeLiteralModifier.modify((TypeLiteral)expression);
                break;

            case ASTNode.VARIABLE_DECLARATION_EXPRESSION:
                VariableDeclarationExpressionModifier.modify((VariableDeclarationExpression)expression);
                break;

            case ASTNode.INSTANCEOF_EXPRESSION:
                InstanceOfExpressionModifier.modify((InstanceofExpression)expression);
                break;

            default:
                // Any other node type stops processing with an exception; nothing is copied
                // verbatim as a fallback.
                throw new JavaTypeException(
                    "An exception occurred during modifying and expression - such expression isn't handled.\n" +
                    "Expression: " + expression.toString() + "\n" +
                    "Expression type: " + ASTNode.nodeClassForType(expression.getNodeType()).toString()
                );
        }

        // Lowered before the mutation checks, so the depth seen there is the number of enclosing
        // expressions and a statement's top-level expression sees 0.
        expressionDepthLevel--;
        int modificationEnd = modifiedBody.length();
        JavaType expressionJavaType = getJavaType(expression);
        // A name that stands for a type, e.g. Integer in Integer.MAX_VALUE, is no value: it gets
        // no ABS or UOI mutation either. Nor does an operand compared with null: ajc does not
        // compile a boxed unary expression there, e.g. ((java.lang.Integer)(int)(-(x))) == null.
        if((expression instanceof Name && getInClassVariableType(expression.toString()) == null && TypeModifier.getType(expression.toString()).getTypeName() != null)
            || (expression.getParent() instanceof InfixExpression && (((InfixExpression) expression.getParent()).getLeftOperand() instanceof NullLiteral || ((InfixExpression) expression.getParent()).getRightOperand() instanceof NullLiteral)))
        {
            expressionJavaType = null;
        }

        // Assignments, prefix and postfix expressions get no ABS or UOI as a whole; their operands
        // still can, through their own nested calls.
        if(!isAssignmentExpression && !isPrefixExpression && !isPostfixExpression)
        {
            generateABSMutations(modificationStart, modificationEnd, expressionJavaType);
        }

        // UOI is also skipped for a statement's own expression, since e.g. "-foo();" is not a
        // valid statement, for assignment targets and ++/-- operands, which must stay
        // variables, and for case labels, which must stay distinct constants.
        if(!isAssignmentExpression && !isPrefixExpression && !isPostfixExpression && !prevIsExpressionStatement && !insideIncrementationDecrementationExpression && !isLeftPartOfAssignment && !insideCaseExpression)
        {
            generateUOIMutations(modificationStart, modificationEnd, expressionJavaType);
        }
    }

    /**
     * Get type for the provided expression.
     *
     * @param  expression  Expression for which java type is provided.
     *
     * @return Java type of expression.
     */
    public static JavaType getType(Expression expression)throws NoSuchFieldException, NoSuchMethodException, ClassNotFoundException
    {
        // The cases mirror those in modify; literal kinds map directly to fixed types.
        JavaType type = null;
        switch(expression.getNodeType())
        {
            case ASTNode.ARRAY_ACCESS:
                type = ArrayAccessModifier.getType((ArrayAccess) expression);
                break;

            case ASTNode.ARRAY_CREATION:
                type = ArrayCreationModifier.getType((ArrayCreation)expression);
                break;

            case ASTNode.ARRAY_INITIALIZER:
                type = ArrayInitializerModifier.getType((ArrayInitializer)expression);
                break;

            case ASTNode.ASSIGNMENT:
                type = AssignmentModifier.getType((Assignment)expression);
                break;

            case ASTNode.BOOLEAN_LITERAL:
                type = JavaTypeFactory.BOOLEAN_PRIMITIVE_TYPE;
                break;

            case ASTNode.CAST_EXPRESSION:
                type = CastExpressionModifier.getType((CastExpression)expression);
                break;

            case ASTNode.CHARACTER_LITERAL:
                type = JavaTypeFactory.CHAR_PRIMITIVE_TYPE;
                break;

            case ASTNode.CLASS_INSTANCE_CREATION:
                type = ClassInstanceCreationModifier.getType((ClassInstanceCreation)expression);
                break;

            case ASTNode.CONDITIONAL_EXPRESSION:
                type = ConditionalExpressionModifier.getType((ConditionalExpression) expression);
                break;

            case ASTNode.FIELD_ACCESS:
                type = FieldAccessModifier.getType((FieldAccess)expression);
                break;

            case ASTNode.INFIX_EXPRESSION:
                type = InfixExpressionModifier.getType((InfixExpression)expression);
                break;

            case ASTNode.METHOD_INVOCATION:
                type = MethodInvocationModifier.getType((MethodInvocation)expression);
                break;

            case ASTNode.NULL_LITERAL:
                type = JavaTypeFactory.NULL_TYPE;
                break;

            case ASTNode.NUMBER_LITERAL:
                type = NumberLiteralModifier.getType((NumberLiteral)expression);
                break;

            case ASTNode.PARENTHESIZED_EXPRESSION:
                type = ParenthesizedExpressionModifier.getType((ParenthesizedExpression)expression);
                break;

            case ASTNode.POSTFIX_EXPRESSION:
                type = PostfixExpressionModifier.getType((PostfixExpression)expression);
                break;

            case ASTNode.PREFIX_EXPRESSION:
                type = PrefixExpressionModifier.getType((PrefixExpression)expression);
                break;

            case ASTNode.QUALIFIED_NAME:
                type = QualifiedNameModifier.getType((QualifiedName)expression);
                break;

            case ASTNode.SIMPLE_NAME:
                type = SimpleNameModifier.getType((SimpleName)expression);
                break;

            case ASTNode.STRING_LITERAL:
                type = JavaTypeFactory.STRING_TYPE;
                break;

            case ASTNode.SUPER_FIELD_ACCESS:
                type = SuperFieldAccessModifier.getType((SuperFieldAccess)expression);
                break;

            case ASTNode.SUPER_METHOD_INVOCATION:
                type = SuperMethodInvocationModifier.getType((SuperMethodInvocation)expression);
                break;

            case ASTNode.THIS_EXPRESSION:
                type = ThisExpressionModifier.getType((ThisExpression)expression);
                break;

            case ASTNode.TYPE_LITERAL:
                type = TypeLiteralModifier.getType((TypeLiteral)expression);
                break;

            case ASTNode.VARIABLE_DECLARATION_EXPRESSION:
                // A variable declaration used as an expression, e.g. in a for initializer, is
                // typed void.
                type = JavaTypeFactory.VOID_TYPE;
                break;

            case ASTNode.INSTANCEOF_EXPRESSION:
                type = JavaTypeFactory.BOOLEAN_PRIMITIVE_TYPE;
                break;

            default:
                throw new JavaTypeException(
                    "An exception occurred during getting type for the expression - such expression isn't handled.\n" +
                    "Expression: " + expression.toString() + "\n" +
                    "Expression type: " + ASTNode.nodeClassForType(expression.getNodeType()).toString()
                );
        }

        return type;
    }

    /**
     * Get a java type for the detected expression that is modified.
     *
     * @param  expression  Expression in Java test case that is analysed.
     *
     * @return JavaType of the given expression, or null if ABS and UOI mutations are disabled.
     */
    public static JavaType getJavaType(Expression expression)
    {
        // Type resolution is skipped when neither ABS nor UOI is on, so callers must handle null.
        return JudyConfiguration.MUTATIONS_ABS || JudyConfiguration.MUTATIONS_UOI ? getExpressionType(expression) : null;
    }

    /**
     * Generate Absolute Value Insertion mutations (ABS operator) for a given expression.
     *
     * @param  modificationStart  Index at which expression modification starts.
     * @param  modificationEnd    Index at which expression modification ends.
     * @param  javaType           Java type of modified expression.
     */
    public static void generateABSMutations(int modificationStart, int modificationEnd, JavaType javaType)
    {
        // ABS is inserted only around nested, numeric, non-array expressions that are not
        // assignment targets, for update parts, case labels (which must stay constant) or ++/--
        // operands.
        if(JudyConfiguration.MUTATIONS_ABS && javaType != null && javaType.isNumber() && !isLeftPartOfAssignment && !insideForIterationPartExpression && !insideCaseExpression && !insideIncrementationDecrementationExpression && expressionDepthLevel > 0 && !javaType.isArray())
        {
            // The text includes everything nested modifiers appended, so it is the expression as
            // emitted, not as in the source.
            String expressionString = modifiedBody.substring(modificationStart, modificationEnd);
            // An int cannot be cast to Byte, Short or Character, so a wrapper is cast to through
            // its primitive type, e.g. ((java.lang.Character)(char)java.lang.Math.abs(c)).
            String typeName = javaType.isPrimitiveWrapper() ? javaType.getTypeName() + ")(" + javaType.unwrapObjectJavaType().getTypeName() : javaType.getTypeName();

            List mutationList = ABSMutationGenerator.generateMutations(
                testedObject,
                modificationStart,
                modificationEnd,
                expressionString,
                typeName
            );
            testedObject.addMutations(mutationList, method);
        }
    }

    /**
     * Generate unary operator inclusion mutations (UOI operator) for a given expression.
     *
     * @param  modificationStart  Index at which expression modification starts.
     * @param  modificationEnd    Index at which expression modification ends.
     * @param  javaType           Java type of modified expression.
     */
    public static void generateUOIMutations(int modificationStart, int modificationEnd, JavaType javaType)
    {
        String expressionString = modifiedBody.substring(modificationStart, modificationEnd);
        // A null type means no UOI mutation.
        if(JudyConfiguration.MUTATIONS_UOI && javaType != null)
        {
            List mutationList = UOIMutationGenerator.generateMutations(
                testedObject,
                javaType,
                modificationStart,
                modificationEnd,
                expressionString
            );
            testedObject.addMutations(mutationList, method);
        }
    }
}
