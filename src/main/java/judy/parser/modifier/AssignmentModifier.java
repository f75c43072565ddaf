package judy.parser.modifier;

import java.lang.reflect.Method;
import java.util.List;

import judy.configuration.core.JudyConfiguration;
import judy.java.operators.JavaAssignmentOperator;
import judy.java.types.JavaType;
import judy.java.types.JavaTypeFactory;
import judy.parser.generators.ASRMutationGenerator;
import judy.parser.generators.EOAMutationGenerator;

import org.eclipse.jdt.core.dom.Assignment;

/**
 * Modifies assignment statements (e.g., x = 10).
 */
public class AssignmentModifier extends Modifier
{
    /**
     * Given an assignment statement.
     *
     * @param  assignment  Assignment statement.
     */
    public static void modify(Assignment assignment)
    {
        // Offsets into modifiedBody are taken before and after each part so the mutation
        // generators can replace exact character ranges.
        int assignmentStart = modifiedBody.length();
        // While the target is emitted, ABS and UOI mutations are suppressed, since the left side
        // must stay an assignable variable.
        isLeftPartOfAssignment = true;
        ExpressionModifier.modify(assignment.getLeftHandSide());
        isLeftPartOfAssignment = false;

        int assignmentOperatorStart = modifiedBody.length();
        modifiedBody.append(assignment.getOperator().toString());

        int rightPartStart = modifiedBody.length();
        ExpressionModifier.modify(assignment.getRightHandSide());
        int rightPartEnd = modifiedBody.length();

        // Both generators must run after the right side is written, as they read offsets and text
        // appended above.
        generateEOAMutations(assignment, assignmentStart, assignmentOperatorStart, rightPartStart, rightPartEnd);
        generateASRMutations(assignment, assignmentOperatorStart);
    }

    /**
     * Get type of the assignment expression.
     *
     * @param  assignment  Assignment statement.
     *
     * @return Type of the assignment statement.
     */
    public static JavaType getType(Assignment assignment) throws NoSuchFieldException, NoSuchMethodException, ClassNotFoundException
    {
        // The value of an assignment has the type of its target.
        return ExpressionModifier.getType(assignment.getLeftHandSide());
    }

    /**
     * Generate Assignment Operator Replacement mutations (ASR operator).
     *
     * @param  assignment               Assignment statement.
     * @param  assignmentOperatorStart  Index at which assignment operator starts.
     */
    private static void generateASRMutations(Assignment assignment, int assignmentOperatorStart)
    {
        if(JudyConfiguration.MUTATIONS_ASR && JavaAssignmentOperator.isAssignmentOperator(assignment.getOperator().toString()))
        {
            JavaType leftSideExpressionType = getExpressionType(assignment.getLeftHandSide());
            JavaType rightSideExpressionType = getExpressionType(assignment.getRightHandSide());
            // A String target is skipped: besides "=", only "+=" compiles for String, so swapping
            // operators would give invalid code.
            if(leftSideExpressionType.equals(JavaTypeFactory.STRING_TYPE))
            {
                return;
            }

            // The last argument tells the generator whether either side is a floating point
            // number.
            if(leftSideExpressionType.isFloatNumber() || rightSideExpressionType.isFloatNumber())
            {
                List mutationList = ASRMutationGenerator.generate(
                        testedObject,
                        assignmentOperatorStart,
                        assignment.getOperator().toString(),
                        true
                );

                testedObject.addMutations(mutationList, method);
            }
            else // int numbers
            {
                List mutationList = ASRMutationGenerator.generate(
                        testedObject,
                        assignmentOperatorStart,
                        assignment.getOperator().toString(),
                        false
                );

                testedObject.addMutations(mutationList, method);
            }
        }
    }

    /**
     * Generate EOA mutations, which concern assigning a clone of the right part instead of its reference.
     *
     * @param  assignment          Assignment statement that is analysed.
     * @param  assignmentStart     Index at which assignment start in the method body.
     * @param  assignmentOperatorStart  Index at which assignment operator start in the method body.
     * @param  rightSideStart      Index at which right part of assignment expression start in the method body.
     * @param  rightSideEnd        Index at which right part of assignment expression end in the method body.
     */
    private static void generateEOAMutations(Assignment assignment, int assignmentStart, int assignmentOperatorStart, int rightSideStart, int rightSideEnd)
    {
        if(JudyConfiguration.MUTATIONS_EOA)
        {
            JavaType rightSideExpressionType = getExpressionType(assignment.getRightHandSide());
            if(isEOAMutationApplyable(assignment, rightSideExpressionType))
            {
                // leftPart is the target as written, up to the operator; rightPart is the written
                // right-hand side, used to build the clone variant.
                String leftPart    = modifiedBody.substring(assignmentStart, assignmentOperatorStart);
                String rightPart   = modifiedBody.substring(rightSideStart, rightSideEnd);
                String expressionType = rightSideExpressionType.getTypeName();

                List mutationList = EOAMutationGenerator.generate(
                        testedObject,
                        assignmentStart,
                        rightSideEnd,
                        leftPart,
                        rightPart,
                        expressionType
                );
                testedObject.addMutations(mutationList, method);
            }
        }
    }

    /**
     * Check if the right part of an assignment expression supports cloning, so that mutations related to that
     * (EOA mutations) can be created.
     *
     * @param  assignment  Assignment expression in test case.
     * @param  type        Type of the right part of the assignment.
     *
     * @return `True` if mutation is applyable, `false` otherwise.
     */
    private static boolean isEOAMutationApplyable(Assignment assignment, JavaType type)
    {
        try
        {
            // Primitives cannot be cloned, and a literal null has no object to clone.
            if(type.isPrimitive() || assignment.getRightHandSide().toString().equals("null"))
            {
                return false;
            }

            if(!type.implementsInterface("java.lang.Cloneable"))
            {
                return false;
            }

            // check if cloning method is public
            Method cloneMethod = type.getJavaTypeClass().getMethod("clone", (Class<?>[]) null);
            return cloneMethod != null && java.lang.reflect.Modifier.isPublic(cloneMethod.getModifiers());
        }
        catch(Exception e)
        {
            // Any reflection failure, such as an unloadable class or no public clone, means no EOA
            // mutation.
            return false;
        }
    }
}
