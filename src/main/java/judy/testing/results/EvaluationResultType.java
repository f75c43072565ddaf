package judy.testing.results;

/**
 * Defines type for evaluation result.
 * 
 * 
 */
public enum EvaluationResultType {
	/**
	 * PACKAGE marks aggregated tree nodes, CLASS marks the result for one tested class.
	 */
	PACKAGE, CLASS;

}
