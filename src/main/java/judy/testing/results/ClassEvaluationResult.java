package judy.testing.results;

import java.io.Serializable;

/**
 * The compute of data result from mutation operators analysis for class
 * level.
 * 
 * 
 */
public class ClassEvaluationResult extends EvaluationResult implements Comparable<ClassEvaluationResult>, Serializable {
	
	/**
	 * Class results carry no extra fields, so a fixed version number keeps saved instances
	 * readable.
	 */
	private static final long serialVersionUID = 1L;

	public ClassEvaluationResult() {
		super();
		setEvaluationType(EvaluationResultType.CLASS);
	}
	
	public ClassEvaluationResult(String className) {
		this();
		this.className = className;
	}

	/**
	 * Orders by class name only, and both names must be non-null.
	 */
	@Override
	public int compareTo(ClassEvaluationResult result) {
		return className.compareTo(result.className);
	}

}
