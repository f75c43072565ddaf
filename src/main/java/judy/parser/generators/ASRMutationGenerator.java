/*
 * Produces assignment-operator replacement mutants for one operator occurrence. The static
 * generate builds a generator and runs it once: the constructor fixes the operator's span, and
 * generateMutations puts each alternative operator over that span, then adds the count to the
 * tested object's ASR tally.
 */
package judy.parser.generators;

import java.util.List;

import judy.configuration.core.MutationOperator;
import judy.core.objects.TestedObject;
import judy.java.operators.JavaAssignmentOperator;
import judy.parser.mutations.Mutation;

public class ASRMutationGenerator extends MutationGenerator {

    private int operatorStart;
    private int operatorEnd;
    private String operatorName;
    private boolean isFloatingPoint;

    public static List<Mutation> generate(TestedObject testedObject, int operatorStart, String operatorName, boolean isFloatingPoint) {
        ASRMutationGenerator asrMutationGenerator = new ASRMutationGenerator(testedObject, operatorStart, operatorName, isFloatingPoint);
        return asrMutationGenerator.generateMutations();
    }

    public ASRMutationGenerator(TestedObject testedObject, int operatorStart, String operatorName, boolean isFloatingPoint) {
        super(testedObject);
        this.operatorStart = operatorStart;
        // The span ends just past the operator text, so "+=" at offset 10 gives the range 10 to
        // 12.
        this.operatorEnd = operatorStart + operatorName.length();
        this.operatorName = operatorName;
        this.isFloatingPoint = isFloatingPoint;
    }

    /**
     * Generate all mutants for the ASR operator.
     */
    @Override
    protected List<Mutation> generateMutations() {
        JavaAssignmentOperator operator = JavaAssignmentOperator.getAssignmentOperator(this.operatorName);
        // An operator name that is not recognised yields no mutants, yet the count is still
        // reported below.
        if (operator != null) {
            // The floating-point flag decides which alternative operators are offered.
            for (JavaAssignmentOperator op : operator.getRemainingOperators(this.isFloatingPoint)) {
                this.addReplacementMutation(this.operatorStart, this.operatorEnd, op.getOperatorName());
            }

        }
        this.testedObject.getEvaluationResult().addMutationsForOperator(MutationOperator.ASR, this.numberOfMutations);
        return mutationsList;
    }

    @Override
    public String getMutationName() {
        return "ASR";
    }
}
