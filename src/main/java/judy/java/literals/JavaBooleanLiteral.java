/*
 * Pairs each Java boolean literal constant with its source spelling, which getBooleanLiteralName
 * returns.
 */
package judy.java.literals;

public enum JavaBooleanLiteral {

    TRUE("true"), FALSE("false");

    String booleanLiteralName;

    JavaBooleanLiteral(String booleanLiteralName) {
        this.booleanLiteralName = booleanLiteralName;
    }

    public String getBooleanLiteralName() {
        return booleanLiteralName;
    }

}
