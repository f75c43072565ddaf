package judy.parser.generators;

import java.util.List;

import judy.configuration.core.MutationOperator;
import judy.core.objects.TestedObject;
import judy.java.operators.JavaArithmeticOperator;
import judy.parser.mutations.Mutation;

/**
 * AORMutationGenerator
 *
 * An object of this class is created by the {@link judy.parser.modifier.InfixExpressionModifier} class when an arithmetic expression has been detected.
 */
public class AORMutationGenerator extends InfixMutationGenerator {
    /**
     * Resolved from operatorName in generateMutations, not in the constructor.
     */
    private JavaArithmeticOperator operator;
    private boolean isFloatingPoint;
    private String leftOperand;
    private String rightOperand;

    /**
     * Builds a generator and returns its mutants in a single call.
     */
    public static List<Mutation> generate(TestedObject testedObject, int expressionStart, int expressionEnd, int operatorStart, String operatorName, String leftOperand, String rightOperand, boolean isFloatingPoint) {
        AORMutationGenerator aorGenerator = new AORMutationGenerator(testedObject, expressionStart, expressionEnd, operatorStart, operatorName, leftOperand, rightOperand, isFloatingPoint);
        return aorGenerator.generateMutations();
    }

    /**
     * Constructor
     *
     * @param testedObject    The {@link TestedObject}.
     * @param expressionStart The position where the expression starts in the body.
     * @param expressionEnd   The position where the expression ends in the body.
     * @param operatorStart   The position where the operator starts in the body.
     * @param operatorName    The arithmetic operator of that expression.
     * @param leftOperand     The left part of the expression.
     * @param rightOperand    The right part of the expression.
     * @param isFloatingPoint The arithmetic operands are Floats or Doubles ?
     */
    public AORMutationGenerator(TestedObject testedObject, int expressionStart, int expressionEnd, int operatorStart, String operatorName, String leftOperand, String rightOperand, boolean isFloatingPoint) {
        super(testedObject, expressionStart, expressionEnd, operatorStart, operatorName);
        this.leftOperand = leftOperand;
        this.rightOperand = rightOperand;
        this.isFloatingPoint = isFloatingPoint;
    }

    /**
     * Generate all mutants for the AOR operator.
     */
    @Override
    protected List<Mutation> generateMutations() {
        this.operator = JavaArithmeticOperator.getArithmeticOperator(this.operatorName);
        // Operator text with no arithmetic match yields no mutants, but the count is still
        // recorded.
        if (this.operator != null) {
            // Add the arithmetic operator replacements
            this.addArithmeticMutations();
            // Add the left operand mutants
            this.addLeftOperandReplacement();
            // Add the right operand mutants
            this.addRightOperandReplacement();
        }
        this.testedObject.getEvaluationResult().addMutationsForOperator(MutationOperator.AOR, this.numberOfMutations);
        return this.mutationsList;
    }

    /**
     * Add right operand mutants.
     */
    private void addRightOperandReplacement() {
        // Replaces the whole expression with the right operand alone, e.g. "a * b" becomes "b".
        this.addExpressionReplacementMutation(this.rightOperand);
    }

    /**
     * Add left operand mutants.
     */
    private void addLeftOperandReplacement() {
        // Replaces the whole expression with the left operand alone, e.g. "a * b" becomes "a".
        this.addExpressionReplacementMutation(this.leftOperand);
    }

    /**
     * Add all the arithmetic operators replacement.
     */
    private void addArithmeticMutations() {
        // The floating-point flag selects which of the other operators are offered as
        // replacements.
        for (JavaArithmeticOperator op : this.operator.getRemainingOperators(this.isFloatingPoint)) {
            this.addOperatorReplacementMutation(op.getOperatorName());
        }
    }

    @Override
    public String getMutationName() {
        return "AOR";
    }
}
