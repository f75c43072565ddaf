/*
 * Maps the three non-short-circuit symbols &, | and ^ to enum constants. For each one it lists the
 * other two or picks a single replacement. Lookup returns null for unknown symbols, and
 * isLogicalOperator wraps that as a boolean.
 */
package judy.java.operators;

import java.util.ArrayList;
import java.util.List;

public enum JavaLogicalOperator {

    BITWISE_AND("&"),
    BITWISE_OR("|"),
    EXCLUSIVE_OR("^");

    private String operatorName;

    JavaLogicalOperator(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public static boolean isLogicalOperator(String symbol) {
        return (getLogicalOperator(symbol) != null);
    }

    /**
     * Only an exact match counts, so && and || return null here. A null symbol throws
     * NullPointerException.
     */
    public static JavaLogicalOperator getLogicalOperator(String symbol) {
        if (symbol.equals(BITWISE_AND.getOperatorName())) {
            return(BITWISE_AND);
        } else if (symbol.equals(BITWISE_OR.getOperatorName())) {
            return(BITWISE_OR);
        } else if (symbol.equals(EXCLUSIVE_OR.getOperatorName())) {
            return(EXCLUSIVE_OR);
        } else {
            return(null);
        }
    }

    /**
     * @return the other logical operators
     *
     * The returned operators are such as:
     * <ul>
     *     <li>op.getOperatorName() != this.getOperatorName()</li>
     * </ul>
     */
    public List<JavaLogicalOperator> getRemainingOperators() {
        // Each constant excludes only itself, so the result always has two entries in declaration
        // order. For EXCLUSIVE_OR they are BITWISE_AND, then BITWISE_OR.
        List<JavaLogicalOperator> remainingOperators = new ArrayList<JavaLogicalOperator>();
        if (!operatorName.equals(BITWISE_AND.getOperatorName()))
            remainingOperators.add(BITWISE_AND);
        if (!operatorName.equals(BITWISE_OR.getOperatorName()))
            remainingOperators.add(BITWISE_OR);
        if (!operatorName.equals(EXCLUSIVE_OR.getOperatorName()))
            remainingOperators.add(EXCLUSIVE_OR);
        return remainingOperators;
    }

    /**
     * & and | swap, and ^ maps to &, so & is the target of both | and ^.
     */
    public JavaLogicalOperator getOppositeOperator(){
        if (operatorName.equals(BITWISE_AND.getOperatorName()))
            return (BITWISE_OR);
        if (operatorName.equals(BITWISE_OR.getOperatorName()))
            return (BITWISE_AND);
        if (operatorName.equals(EXCLUSIVE_OR.getOperatorName()))
            return (BITWISE_AND);

        // None of the three constants reaches this.
        System.err.println("[ERROR] Unknown logical operator: " + operatorName);
        return(null);
    }

}
