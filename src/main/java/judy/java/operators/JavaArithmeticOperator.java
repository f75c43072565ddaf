/*
 * Maps the five binary arithmetic symbols to enum constants and derives mutation candidates from
 * each one. The candidates are either the other operators, optionally without remainder, or one
 * fixed opposite. Lookup by symbol returns null for any other string, and isArithmeticOperator
 * turns that into false.
 */
package judy.java.operators;

import java.util.ArrayList;
import java.util.List;

public enum JavaArithmeticOperator {

    PLUS("+"),
    MINUS("-"),
    TIMES("*"),
    DIVIDE("/"),
    REMAINDER("%");

    private String operatorName;

    JavaArithmeticOperator(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public static boolean isArithmeticOperator(String symbol) {
        return (getArithmeticOperator(symbol) != null);
    }

    /**
     * Only an exact match counts, so "+=" or " + " returns null. A null symbol throws
     * NullPointerException at the first equals call.
     */
    public static JavaArithmeticOperator getArithmeticOperator(String symbol) {
        if (symbol.equals("+")) {
            return(PLUS);
        } else if (symbol.equals("-")) {
            return(MINUS);
        } else if (symbol.equals("*")) {
            return(TIMES);
        } else if (symbol.equals("/")) {
            return(DIVIDE);
        } else if (symbol.equals("%")) {
            return(REMAINDER);
        } else {
            return(null);
        }
    }

    /**
     * @return the other arithmetic operators; the remainder operator is left out when
     * {@code remainderNotImplemented} is set
     *
     * The returned operators are such as:
     * <ul>
     *     <li>op.getOperatorName() != this.getOperatorName()</li>
     * </ul>
     */
    public List<JavaArithmeticOperator> getRemainingOperators(boolean remainderNotImplemented) {
        // Candidates keep declaration order. For TIMES with the flag set, the result is PLUS,
        // MINUS, DIVIDE; with the flag clear, REMAINDER is added at the end. For REMAINDER the
        // flag changes nothing, and the result is PLUS, MINUS, TIMES, DIVIDE.
        List<JavaArithmeticOperator> remainingOperators = new ArrayList<JavaArithmeticOperator>();
        if (!operatorName.equals(PLUS.getOperatorName()))
            remainingOperators.add(PLUS);
        if (!operatorName.equals(MINUS.getOperatorName()))
            remainingOperators.add(MINUS);
        if (!operatorName.equals(TIMES.getOperatorName()))
            remainingOperators.add(TIMES);
        if (!operatorName.equals(DIVIDE.getOperatorName()))
            remainingOperators.add(DIVIDE);
        if (!operatorName.equals(REMAINDER.getOperatorName())
                && (!remainderNotImplemented))
            remainingOperators.add(REMAINDER);
        return remainingOperators;
    }

    /**
     * Plus pairs with minus and times pairs with divide. Remainder maps to itself, so a caller
     * that swaps in the opposite leaves % unchanged.
     */
    public JavaArithmeticOperator getOppositeOperator() {

        if (operatorName.equals(PLUS.getOperatorName()))
            return(MINUS);
        if (operatorName.equals(MINUS.getOperatorName()))
            return(PLUS);
        if (operatorName.equals(TIMES.getOperatorName()))
            return(DIVIDE);
        if (operatorName.equals(DIVIDE.getOperatorName()))
            return(TIMES);
        if (operatorName.equals(REMAINDER.getOperatorName()))
            return(REMAINDER);

        // Each of the five constants matches a branch above, so this message and the null are
        // reached only by a constant that has no branch.
        System.err.println("[ERROR] Unknown arithmetic operator: " + operatorName);
        return(null);
    }

}
