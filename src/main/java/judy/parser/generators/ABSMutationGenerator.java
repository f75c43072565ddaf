package judy.parser.generators;

import java.util.List;

import judy.configuration.core.MutationOperator;
import judy.core.objects.TestedObject;
import judy.parser.mutations.Mutation;

/**
 * Builds the ABS mutants for one numeric expression. All three replace the same source range.
 */
public class ABSMutationGenerator extends MutationGenerator {
    private int expressionStart;
    private int expressionEnd;
    private String expression;
    private String typeName;

    public static List<Mutation> generateMutations(TestedObject testedObject, int expressionStart, int expressionEnd, String expression, String typeName) {
        ABSMutationGenerator absGenerator = new ABSMutationGenerator(testedObject, expressionStart, expressionEnd, expression, typeName);
        return absGenerator.generateMutations();
    }

    /**
     * Constructor
     *
     * @param testedObject    The current tested object
     * @param expressionStart The position of the value expression in the body/file
     * @param expressionEnd   The position where the expression ends in the body/file
     * @param expression      The expression to modify
     * @param typeName        The type the mutated expression is cast to
     */
    ABSMutationGenerator(TestedObject testedObject, int expressionStart, int expressionEnd, String expression, String typeName) {
        super(testedObject);
        this.expressionStart = expressionStart;
        this.expressionEnd = expressionEnd;
        this.expression = expression;
        this.typeName = typeName;
    }

    /**
     * Generate all mutants for the ABS operator.
     */
    @Override
    protected List<Mutation> generateMutations() {
        // Each mutant is cast back to typeName, so the replacement keeps the original type. For
        // expression "x" and type "int" this gives "((int)java.lang.Math.abs(x))".
        String absolute = "((" + this.typeName + ")java.lang.Math.abs(" + this.expression + "))";
        String absoluteNegative = "((" + this.typeName + ")(-java.lang.Math.abs(" + this.expression + ")))";
        // For integer types this is integer division. It yields 0 unless the value is 1 or -1, and
        // a zero value throws ArithmeticException when the mutant runs.
        String expressionInverted = "((" + this.typeName + ")(1/(" + this.expression + ")))";

        this.addReplacementMutation(this.expressionStart, this.expressionEnd, absolute);
        this.addReplacementMutation(this.expressionStart, this.expressionEnd, absoluteNegative);
        this.addReplacementMutation(this.expressionStart, this.expressionEnd, expressionInverted);
        // This is recorded after all replacements are added, so the count includes them.
        this.testedObject.getEvaluationResult().addMutationsForOperator(MutationOperator.ABS, this.numberOfMutations);

        return this.mutationsList;
    }

    @Override
    public String getMutationName() {
        return "ABS";
    }

    /** tests */
    public void processByteValue(byte b){

    }

    public void main(){
        processByteValue((byte) 3);
    }
}
