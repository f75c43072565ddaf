/*
 * Maps the three shift symbols <<, >> and >>> to enum constants. For each one it offers a lookup
 * by symbol, a list of the other two shifts and a single replacement.
 */
package judy.java.operators;

import java.util.ArrayList;
import java.util.List;

public enum JavaShiftOperator {

    SHIFT_LEFT("<<"),
    SHIFT_RIGHT(">>"),
    UNSIGNED_SHIFT_RIGHT(">>>");

    private String operatorName;

    JavaShiftOperator(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public static boolean isShiftOperator(String symbol) {
        return (getShiftOperator(symbol) != null);
    }

    /**
     * Only an exact match counts, so the compound forms <<= and >>= return null. A null symbol
     * throws NullPointerException.
     */
    public static JavaShiftOperator getShiftOperator(String symbol) {
        if (symbol.equals(SHIFT_LEFT.getOperatorName())) {
            return(SHIFT_LEFT);
        } else if (symbol.equals(SHIFT_RIGHT.getOperatorName())) {
            return(SHIFT_RIGHT);
        } else if (symbol.equals(UNSIGNED_SHIFT_RIGHT.getOperatorName())) {
            return(UNSIGNED_SHIFT_RIGHT);
        } else {
            return(null);
        }
    }

    /**
     * @return the other shift operators
     *
     * The returned operators are such as:
     * <ul>
     *     <li>op.getOperatorName() != this.getOperatorName()</li>
     * </ul>
     */
    public List<JavaShiftOperator> getRemainingOperators() {
        // Each constant excludes only itself, so the result always has two entries in declaration
        // order. For SHIFT_RIGHT they are SHIFT_LEFT, then UNSIGNED_SHIFT_RIGHT.
        List<JavaShiftOperator> remainingOperators = new ArrayList<JavaShiftOperator>();
        if (!operatorName.equals(SHIFT_LEFT.getOperatorName()))
            remainingOperators.add(SHIFT_LEFT);
        if (!operatorName.equals(SHIFT_RIGHT.getOperatorName()))
            remainingOperators.add(SHIFT_RIGHT);
        if (!operatorName.equals(UNSIGNED_SHIFT_RIGHT.getOperatorName()))
            remainingOperators.add(UNSIGNED_SHIFT_RIGHT);
        return remainingOperators;
    }

    /**
     * << and >> swap, and >>> also maps to <<, so applying this twice to >>> gives >>. No constant
     * reaches the final null, and no message is printed before it.
     */
    public JavaShiftOperator getOppositeOperator(){
        if (operatorName.equals(SHIFT_LEFT.getOperatorName()))
            return (SHIFT_RIGHT);
        if (operatorName.equals(SHIFT_RIGHT.getOperatorName()))
            return (SHIFT_LEFT);
        if (operatorName.equals(UNSIGNED_SHIFT_RIGHT.getOperatorName()))
            return (SHIFT_LEFT);
        return(null);
    }

}
