package judy.testing.reporting;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import judy.configuration.core.JudyConfiguration;
import judy.configuration.core.MutationOperator;
import judy.testing.results.ClassEvaluationResult;
import judy.testing.results.EvaluationResult;
import judy.testing.results.EvaluationResults;
import judy.testing.results.PackageEvaluationResult;

import org.apache.commons.lang.StringUtils;

/**
 * Writes the plain text report of the mutants generation: the whole project, then each package
 * with its classes and its sub-packages, each with the mutants generated per operator, their total
 * and the generation time.
 */
public class Reporter {

	public static final String REPORT_FILENAME = "report.txt";

	private static final String INDENT = "    ";

	private static Reporter instance = null;

	private Reporter() {
	}

	public static Reporter getInstance() {
		if (instance == null)
			instance = new Reporter();
		return instance;
	}

	/**
	 * Overwrites the report left by an earlier run.
	 */
	public void makeReport() throws IOException {
		JudyConfiguration.OUTPUT_REPORTS_DIR_FILE.mkdirs();
		PrintWriter report = new PrintWriter(new FileWriter(
				new File(JudyConfiguration.OUTPUT_REPORTS_DIR_FILE, REPORT_FILENAME)));
		try {
			report.println("Mutants generation report");
			report.println();
			reportPackage(report, EvaluationResults.generateReport(), "");
		} finally {
			report.close();
		}
	}

	/**
	 * The package's own classes come before its sub-packages, one indentation level deeper.
	 */
	private void reportPackage(PrintWriter report, PackageEvaluationResult packageResult, String indent) {
		String name = packageResult.getClassName();
		reportResult(report, "All project".equals(name) ? name : "Package: " + name, packageResult, indent);
		for (ClassEvaluationResult classResult : packageResult.getClassesResults()) {
			reportResult(report, "Class: " + classResult.getClassName(), classResult, indent + INDENT);
		}
		for (PackageEvaluationResult subpackageResult : packageResult.getSubpackagesResults()) {
			reportPackage(report, subpackageResult, indent + INDENT);
		}
	}

	/**
	 * Operators without mutants are left out; the total is the sum of the listed counts.
	 */
	private void reportResult(PrintWriter report, String title, EvaluationResult result, String indent) {
		report.println(indent + title);
		int total = 0;
		for (MutationOperator operator : MutationOperator.values()) {
			int mutations = result.getMutationsForOperator(operator);
			if (mutations > 0) {
				report.println(indent + INDENT + StringUtils.rightPad(operator.name(), 20) + mutations);
				total += mutations;
			}
		}
		report.println(indent + INDENT + StringUtils.rightPad("Total", 20) + total);
		report.println(indent + INDENT + StringUtils.rightPad("Generation time", 20) + result.getGenerationTime() + " ms");
		report.println();
	}

}
