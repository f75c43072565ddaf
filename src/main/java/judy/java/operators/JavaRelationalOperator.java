/*
 * Maps the six Java comparison symbols to enum constants and derives mutation candidates from each
 * one. The candidates are either the five other operators or the single operator that negates the
 * comparison. Symbol lookup returns null for anything not listed, and isRelationalOperator turns
 * that into false.
 */
package judy.java.operators;

import java.util.ArrayList;
import java.util.List;

public enum JavaRelationalOperator {

    EQUAL("=="),
    NOT_EQUAL("!="),
    LOWER("<"),
    HIGHER(">"),
    LOWER_OR_EQUAL("<="),
    HIGHER_OR_EQUAL(">=");

    private String operatorName;

    JavaRelationalOperator(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getOperatorName() {
        return operatorName;
    }

    /**
     * @return the other relational operators
     *
     * The returned operators are such as:
     * <ul>
     *     <li>op.getOperatorName() != this.getOperatorName()</li>
     * </ul>
     */
    public List<JavaRelationalOperator> getRemainingOperators() {
        // Each constant excludes only itself, so every call returns five operators in declaration
        // order. For LOWER that is EQUAL, NOT_EQUAL, HIGHER, LOWER_OR_EQUAL, HIGHER_OR_EQUAL.
        List<JavaRelationalOperator> remainingOperators = new ArrayList<JavaRelationalOperator>();
        if (!operatorName.equals(EQUAL.getOperatorName()))
            remainingOperators.add(EQUAL);
        if (!operatorName.equals(NOT_EQUAL.getOperatorName()))
            remainingOperators.add(NOT_EQUAL);
        if (!operatorName.equals(LOWER.getOperatorName()))
            remainingOperators.add(LOWER);
        if (!operatorName.equals(HIGHER.getOperatorName()))
            remainingOperators.add(HIGHER);
        if (!operatorName.equals(LOWER_OR_EQUAL.getOperatorName()))
            remainingOperators.add(LOWER_OR_EQUAL);
        if (!operatorName.equals(HIGHER_OR_EQUAL.getOperatorName()))
            remainingOperators.add(HIGHER_OR_EQUAL);
        return remainingOperators;
    }

    public static boolean isRelationalOperator(String symbol) {
        return (getRelationalOperator(symbol) != null);
    }

    /**
     * Symbols are matched whole, so "<" and "<=" are distinct entries, and "<<" or "=" returns
     * null. A null symbol throws NullPointerException.
     */
    public static JavaRelationalOperator getRelationalOperator(String symbol) {
        if (symbol.equals("==")) {
            return(EQUAL);
        } else if (symbol.equals("!=")) {
            return(NOT_EQUAL);
        } else if (symbol.equals("<")) {
            return(LOWER);
        } else if (symbol.equals(">")) {
            return(HIGHER);
        } else if (symbol.equals("<=")) {
            return(LOWER_OR_EQUAL);
        } else if (symbol.equals(">=")) {
            return(HIGHER_OR_EQUAL);
        } else {
            return(null);
        }
    }

    /**
     * Returns the complement rather than the mirrored comparison. With a=2 and b=3, a < b is true
     * and the result a >= b is false. Applying this twice gives back the starting operator, since
     * < and >= swap, and so do > and <=.
     */
    public JavaRelationalOperator getOppositeOperator(){
        if (operatorName.equals(EQUAL.getOperatorName()))
            return (NOT_EQUAL);
        if (operatorName.equals(NOT_EQUAL.getOperatorName()))
            return (EQUAL);
        if (operatorName.equals(LOWER.getOperatorName()))
            return (HIGHER_OR_EQUAL);
        if (operatorName.equals(HIGHER.getOperatorName()))
            return (LOWER_OR_EQUAL);
        if (operatorName.equals(LOWER_OR_EQUAL.getOperatorName()))
            return (HIGHER);
        if (operatorName.equals(HIGHER_OR_EQUAL.getOperatorName()))
            return (LOWER);
        // None of the six constants reaches this.
        System.err.println("[ERROR] Unknown relational operator: " + operatorName);
        return(null);
    }

}
