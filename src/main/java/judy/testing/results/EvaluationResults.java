/*
 * Builds the report tree from the class results held by TestedObjectsList. A root named "All
 * project" sums every class, and below it each class is filed under a chain of package nodes, one
 * per dotted prefix of its name. getPackageName walks the class name with the shared cursor
 * indexOfLastPackage, which generateReportStructure resets to 0 before each class.
 * generateStructureForClass and addClassEvaluationResultForPackage then recurse into the matching
 * or new package node until no dot remains, and attach the class result there. Every node a class
 * passes through gets that class's counters.
 */
package judy.testing.results;

import java.util.Collections;
import java.util.List;

import judy.core.objects.TestedObjectsList;

/**
 * The compute of data result from mutation operators analysis.
 * 
 * 
 */
public class EvaluationResults {
	
	/**
	 * Position just after the last dot consumed from the current class name. It is set to 1 after
	 * "default package" is returned, so the next call for that class yields null.
	 */
	private int indexOfLastPackage;
	
	/**
	 * Generate hierarchy of package evaluation results.
	 * 
	 * @return hierarchy of package evaluation results
	 */
	public static PackageEvaluationResult generateReport() {
		EvaluationResults evaluationResults = new EvaluationResults();
		return evaluationResults.generateReportStructure();
	}

	public List<ClassEvaluationResult> getSortedEvaluationResultsList() {
		List<ClassEvaluationResult> evaluationResultsList;
		evaluationResultsList = TestedObjectsList.getEvaluationResultsList();
		// Sorts in place by class name through ClassEvaluationResult.compareTo, so each node's
		// class list ends up in name order.
		Collections.sort(evaluationResultsList);
		return evaluationResultsList;
	}

	public PackageEvaluationResult generateReportStructure() {
		List<ClassEvaluationResult> evaluationResultList = getSortedEvaluationResultsList();
		PackageEvaluationResult packageEvaluationResult;
		packageEvaluationResult = new PackageEvaluationResult();
		packageEvaluationResult.setClassName("All project");
		if (evaluationResultList != null) {
			for (ClassEvaluationResult result : evaluationResultList) {
				indexOfLastPackage = 0;
				packageEvaluationResult.addEvaluationResultData(result);
				generateStructureForClass(result, packageEvaluationResult);
			}
		}
		return packageEvaluationResult;
	}

	protected void generateStructureForClass(ClassEvaluationResult result,
			PackageEvaluationResult packageEvaluationResult) {
		String packageName = getPackageName(result.getClassName());
		if (packageName == null) {
			addClassEvaluationResult(result, packageEvaluationResult);
		} else {
			addClassEvaluationResultForPackage(result, packageEvaluationResult,
					packageName);
		}
	}

	protected String getPackageName(String className) {
		// For "a.b.C", successive calls return "a" (cursor 2), then "a.b" (cursor 4), then null.
		// For "C", the first call returns "default package" and the next returns null.
		int indexOfPackage = className.indexOf(".", indexOfLastPackage);
		if (indexOfPackage == -1 && indexOfLastPackage == 0) {
			indexOfLastPackage = 1;
			return "default package";
		}
		if (indexOfPackage == -1) {
			return null;
		} else {
			indexOfLastPackage = indexOfPackage + 1;
			return className.substring(0, indexOfPackage);
		}
	}

	protected void addClassEvaluationResult(ClassEvaluationResult result,
			PackageEvaluationResult packageResult) {
		packageResult.addClassResult(result);
	}

	protected void addClassEvaluationResultForPackage(
			ClassEvaluationResult result,
			PackageEvaluationResult packageResult, String packageName) {
		boolean exists = false;
		for (PackageEvaluationResult subpackageResult : packageResult
				.getSubpackagesResults()) {
			if (subpackageResult.getClassName().equals(packageName)) {
				exists = true;
				subpackageResult.addEvaluationResultData(result);
				generateStructureForClass(result, subpackageResult);
				break;
			}
		}

		if (!exists) {
			PackageEvaluationResult subpackageResult;
			subpackageResult = new PackageEvaluationResult();
			subpackageResult.setClassName(packageName);
			// A new node starts as a copy of the first class's counters; later classes under the
			// same name are added in the loop above.
			subpackageResult.setEvaluationResultData(result);
			packageResult.addSubpackageResult(subpackageResult);
			generateStructureForClass(result, subpackageResult);
		}
	}
}
