/*
 * A node of the report tree: its inherited counters hold the sum of everything below it. It keeps
 * lists of child package nodes and of class results filed directly in it, which EvaluationResults
 * fills through the add methods.
 */
package judy.testing.results;

import java.util.ArrayList;
import java.util.List;

/**
 * The compute of data result from mutation operators analysis for package
 * level.
 * 
 * 
 */
public class PackageEvaluationResult extends EvaluationResult {

	private static final long serialVersionUID = 1L;

	/**
	 * Separate from the inherited className, which EvaluationResults uses to hold the package
	 * name.
	 */
	private String packageName;

	private List<PackageEvaluationResult> subpackagesResults;

	private List<ClassEvaluationResult> classesResults;

	public PackageEvaluationResult() {
		super();
		setEvaluationType(EvaluationResultType.PACKAGE);
		// Both lists start empty, so the add methods work on a new node.
		subpackagesResults = new ArrayList<PackageEvaluationResult>();
		classesResults = new ArrayList<ClassEvaluationResult>();
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setSubpackagesResults(
			List<PackageEvaluationResult> subpackagesResults) {
		this.subpackagesResults = subpackagesResults;
	}

	public void addSubpackageResult(PackageEvaluationResult packageResult) {
		subpackagesResults.add(packageResult);
	}

	public List<PackageEvaluationResult> getSubpackagesResults() {
		return subpackagesResults;
	}

	public void setClassesResults(List<ClassEvaluationResult> classesResults) {
		this.classesResults = classesResults;
	}

	public void addClassResult(ClassEvaluationResult classResult) {
		classesResults.add(classResult);
	}

	public List<ClassEvaluationResult> getClassesResults() {
		return classesResults;
	}

}
