/*
 * Models only the two short-circuit connectives && and ||, with a lookup by symbol and a flip to
 * the other one.
 */
package judy.java.operators;

public enum JavaLogicalConnector {

    AND("&&"),
    OR("||");

    String connectorName;

    JavaLogicalConnector(String connectorName) {
        this.connectorName = connectorName;
    }

    public String getConnectorName() {
        return(connectorName);
    }

    public static boolean isLogicalConnector(String symbol) {
        return(getLogicalConnector(symbol) != null);
    }

    /**
     * Any other symbol gives null, including the single-character & and |.
     */
    public static JavaLogicalConnector getLogicalConnector(String symbol) {
        if (symbol.equals("&&"))
            return(AND);
        if (symbol.equals("||"))
            return(OR);
        return(null);
    }

    /**
     * Anything other than AND, which here can only be OR, gives AND.
     */
    public JavaLogicalConnector getOppositeConnector() {
        if (this.equals(AND))
            return(OR);
        else
            return(AND);
    }

}
