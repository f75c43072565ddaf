/*
 * Maps the eleven compound assignment symbols to enum constants and derives mutation candidates
 * from each one. getAssignmentOperator compares the symbol against each constant's own name, so
 * the lookup follows the constant list, and isAssignmentOperator is its null check.
 * getRemainingOperators returns a list of other operators, narrowed by a flag. getOppositeOperator
 * returns a single fixed replacement.
 */
package judy.java.operators;

import java.util.ArrayList;
import java.util.List;

public enum JavaAssignmentOperator {

    PLUS_ASSIGN("+="),
    MINUS_ASSIGN("-="),
    TIMES_ASSIGN("*="),
    DIVIDE_ASSIGN("/="),
    REMAINDER_ASSIGN("%="),
    BIT_AND_ASSIGN("&="),
    BIT_OR_ASSIGN("|="),
    BIT_XOR_ASSIGN("^="),
    LEFT_SHIFT_ASSIGN("<<="),
    RIGHT_SHIFT_SIGNED_ASSIGN(">>="),
    RIGHT_SHIFT_UNSIGNED_ASSIGN(">>>=");

    private String operatorName;

    JavaAssignmentOperator(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public static boolean isAssignmentOperator(String symbol) {
        return(getAssignmentOperator(symbol) != null);
    }

    /**
     * Only an exact match counts, so plain "=" and "+" return null. A null symbol throws
     * NullPointerException.
     */
    public static JavaAssignmentOperator getAssignmentOperator(String symbol) {
        if (symbol.equals(PLUS_ASSIGN.getOperatorName())) {
            return(PLUS_ASSIGN);
        } else if (symbol.equals(MINUS_ASSIGN.getOperatorName())) {
            return(MINUS_ASSIGN);
        } else if (symbol.equals(TIMES_ASSIGN.getOperatorName())) {
            return(TIMES_ASSIGN);
        } else if (symbol.equals(DIVIDE_ASSIGN.getOperatorName())) {
            return(DIVIDE_ASSIGN);
        } else if (symbol.equals(REMAINDER_ASSIGN.getOperatorName())) {
            return(REMAINDER_ASSIGN);
        } else if (symbol.equals(BIT_AND_ASSIGN.getOperatorName())) {
            return(BIT_AND_ASSIGN);
        } else if (symbol.equals(BIT_OR_ASSIGN.getOperatorName())) {
            return(BIT_OR_ASSIGN);
        } else if (symbol.equals(BIT_XOR_ASSIGN.getOperatorName())) {
            return(BIT_XOR_ASSIGN);
        } else if (symbol.equals(LEFT_SHIFT_ASSIGN.getOperatorName())) {
            return(LEFT_SHIFT_ASSIGN);
        } else if (symbol.equals(RIGHT_SHIFT_SIGNED_ASSIGN.getOperatorName())) {
            return(RIGHT_SHIFT_SIGNED_ASSIGN);
        } else if (symbol.equals(RIGHT_SHIFT_UNSIGNED_ASSIGN.getOperatorName())) {
            return(RIGHT_SHIFT_UNSIGNED_ASSIGN);
        } else {
            return(null);
        }
    }

    /**
     * @return the other assignment operators; when {@code remainderNotImplemented} is set,
     * only the +=, -=, *= and /= operators are returned
     *
     * The returned operators are such as:
     * <ul>
     *     <li>op.getOperatorName() != this.getOperatorName()</li>
     * </ul>
     */
    public List<JavaAssignmentOperator> getRemainingOperators(boolean remainderNotImplemented) {
        // The first four checks ignore the flag, and the other seven all require it to be clear.
        // With the flag set, PLUS_ASSIGN yields MINUS_ASSIGN, TIMES_ASSIGN, DIVIDE_ASSIGN.
        // BIT_AND_ASSIGN yields all four arithmetic forms, because its own exclusion never comes
        // into play. With the flag clear, any operator yields the other ten in declaration order.
        List<JavaAssignmentOperator> remainingOperators = new ArrayList<JavaAssignmentOperator>();
        if (!operatorName.equals(PLUS_ASSIGN.getOperatorName()))
            remainingOperators.add(PLUS_ASSIGN);
        if (!operatorName.equals(MINUS_ASSIGN.getOperatorName()))
            remainingOperators.add(MINUS_ASSIGN);
        if (!operatorName.equals(TIMES_ASSIGN.getOperatorName()))
            remainingOperators.add(TIMES_ASSIGN);
        if (!operatorName.equals(DIVIDE_ASSIGN.getOperatorName()))
            remainingOperators.add(DIVIDE_ASSIGN);
        if (!operatorName.equals(REMAINDER_ASSIGN.getOperatorName())
                && (!remainderNotImplemented))
            remainingOperators.add(REMAINDER_ASSIGN);
        if (!operatorName.equals(BIT_AND_ASSIGN.getOperatorName())
                && (!remainderNotImplemented))
            remainingOperators.add(BIT_AND_ASSIGN);
        if (!operatorName.equals(BIT_OR_ASSIGN.getOperatorName())
                && (!remainderNotImplemented))
            remainingOperators.add(BIT_OR_ASSIGN);
        if (!operatorName.equals(BIT_XOR_ASSIGN.getOperatorName())
                && (!remainderNotImplemented))
            remainingOperators.add(BIT_XOR_ASSIGN);
        if (!operatorName.equals(LEFT_SHIFT_ASSIGN.getOperatorName())
                && (!remainderNotImplemented))
            remainingOperators.add(LEFT_SHIFT_ASSIGN);
        if (!operatorName.equals(RIGHT_SHIFT_SIGNED_ASSIGN.getOperatorName())
                && (!remainderNotImplemented))
            remainingOperators.add(RIGHT_SHIFT_SIGNED_ASSIGN);
        if (!operatorName.equals(RIGHT_SHIFT_UNSIGNED_ASSIGN.getOperatorName())
                && (!remainderNotImplemented))
            remainingOperators.add(RIGHT_SHIFT_UNSIGNED_ASSIGN);
        return remainingOperators;
    }

    public JavaAssignmentOperator getOppositeOperator() {
        // Several operators share a target: both %= and /= give *=, both ^= and |= give &=, and
        // both >>= and >>>= give <<=. Only the pairs += and -=, *= and /=, &= and |=, and <<= and
        // >>= map back to each other, so applying this twice to %= gives /= rather than %=.
        if (operatorName.equals(PLUS_ASSIGN.getOperatorName()))
            return(MINUS_ASSIGN);
        if (operatorName.equals(MINUS_ASSIGN.getOperatorName()))
            return(PLUS_ASSIGN);
        if (operatorName.equals(TIMES_ASSIGN.getOperatorName()))
            return(DIVIDE_ASSIGN);
        if (operatorName.equals(DIVIDE_ASSIGN.getOperatorName()))
            return(TIMES_ASSIGN);
        if (operatorName.equals(REMAINDER_ASSIGN.getOperatorName()))
            return(TIMES_ASSIGN);
        if (operatorName.equals(BIT_AND_ASSIGN.getOperatorName()))
            return(BIT_OR_ASSIGN);
        if (operatorName.equals(BIT_OR_ASSIGN.getOperatorName()))
            return(BIT_AND_ASSIGN);
        if (operatorName.equals(BIT_XOR_ASSIGN.getOperatorName()))
            return(BIT_AND_ASSIGN);
        if (operatorName.equals(LEFT_SHIFT_ASSIGN.getOperatorName()))
            return(RIGHT_SHIFT_SIGNED_ASSIGN);
        if (operatorName.equals(RIGHT_SHIFT_SIGNED_ASSIGN.getOperatorName()))
            return(LEFT_SHIFT_ASSIGN);
        if (operatorName.equals(RIGHT_SHIFT_UNSIGNED_ASSIGN.getOperatorName()))
            return(LEFT_SHIFT_ASSIGN);

        // Each of the eleven constants has a branch above, so this is reached only by a constant
        // that has none.
        System.err.println("[ERROR] Unknown assignment operator: " + operatorName);
        return(null);
    }

}
