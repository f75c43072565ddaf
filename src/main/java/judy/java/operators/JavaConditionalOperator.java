/*
 * Maps the symbols &&, ||, &, | and ^ to enum constants for use as mutation targets. A symbol such
 * as & is recognised both by this enum and by JavaLogicalOperator. Which enum a caller asks
 * therefore decides how the token is classified.
 */
package judy.java.operators;

import java.util.ArrayList;
import java.util.List;

public enum JavaConditionalOperator {

    CONDITIONAL_AND("&&"),
    CONDITIONAL_OR("||"),
    AND("&"),
    OR("|"),
    XOR("^");

    String operatorName;

    JavaConditionalOperator(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public static boolean isConditionalOperator(String symbol) {
        return (getConditionalOperator(symbol) != null);
    }

    /**
     * Only an exact match counts. A null symbol throws NullPointerException.
     */
    public static JavaConditionalOperator getConditionalOperator(String symbol) {
        if (symbol.equals(CONDITIONAL_AND.getOperatorName())) {
            return(CONDITIONAL_AND);
        } else if (symbol.equals(CONDITIONAL_OR.getOperatorName())) {
            return(CONDITIONAL_OR);
        } else if (symbol.equals(AND.getOperatorName())) {
            return(AND);
        } else if (symbol.equals(OR.getOperatorName())) {
            return(OR);
        } else if (symbol.equals(XOR.getOperatorName())) {
            return(XOR);
        } else {
            return(null);
        }
    }

    /**
     * @return the conditional operators of a different kind than this one;
     * && and & count as the same kind, as do || and |
     *
     * The returned operators are such as:
     * <ul>
     *     <li>op.getOperatorName() != this.getOperatorName()</li>
     * </ul>
     */
    public List<JavaConditionalOperator> getRemainingOperators() {
        // Short-circuit and plain forms of the same connective are grouped together, so swapping
        // && for & or || for | is never proposed. For && or & the result is CONDITIONAL_OR, OR,
        // XOR. For || or | it is CONDITIONAL_AND, AND, XOR. For ^ it is CONDITIONAL_AND, AND,
        // CONDITIONAL_OR, OR.
        List<JavaConditionalOperator> remainingOperators = new ArrayList<JavaConditionalOperator>();
        if (!operatorName.equals(CONDITIONAL_AND.getOperatorName()) && !operatorName.equals(AND.getOperatorName())) {
            remainingOperators.add(CONDITIONAL_AND);
            remainingOperators.add(AND);
        }
        if (!operatorName.equals(CONDITIONAL_OR.getOperatorName()) && !operatorName.equals(OR.getOperatorName())) {
            remainingOperators.add(CONDITIONAL_OR);
            remainingOperators.add(OR);
        }
        if (!operatorName.equals(XOR.getOperatorName()))
            remainingOperators.add(XOR);
        return remainingOperators;
    }

    /**
     * Each operator keeps its evaluation style: && and || swap, and & and | swap. ^ maps to &, the
     * same target as |, so applying this twice to ^ gives | rather than ^.
     */
    public JavaConditionalOperator getOppositeOperator() {
        if (operatorName.equals(CONDITIONAL_AND.getOperatorName()))
            return(CONDITIONAL_OR);
        if (operatorName.equals(CONDITIONAL_OR.getOperatorName()))
            return(CONDITIONAL_AND);
        if (operatorName.equals(AND.getOperatorName()))
            return(OR);
        if (operatorName.equals(OR.getOperatorName()))
            return(AND);
        if (operatorName.equals(XOR.getOperatorName()))
            return(AND);

        // None of the five constants reaches this.
        System.err.println("[ERROR] Unknown conditional operator: " + operatorName);
        return(null);
    }

}
