/*
 * Holds the counters of one mutation-testing result: total and revealed mutations, a per-operator
 * mutation count, generation, compilation and evaluation times, and test and assertion counts. The
 * add methods accumulate and the set methods overwrite. addEvaluationResultData and
 * setEvaluationResultData apply all of them at once from another result, which is how package
 * results sum up their classes. The revealed percentage is derived from the two mutation counters.
 * The operator map starts with a zero entry for every MutationOperator value, and the per-operator
 * add relies on that entry being present.
 */
package judy.testing.results;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import judy.configuration.core.MutationOperator;

/**
 * The compute of data result from mutation operators analysis.
 * 
 * 
 */
public abstract class EvaluationResult implements Serializable {

	private static final long serialVersionUID = -4989066057148434939L;

	/**
	 * Package-private, like revealedMutationsNumber and className, so code in this package, such
	 * as ClassEvaluationResult.compareTo, reads these fields directly.
	 */
	int mutationsNumber = 0;

	private Map<MutationOperator, Integer> operators;

	private int generationTime;
	
	private int compilationTime;

	private int evaluationTime;

	private int testsNumber;

	private int assertionsNumber;

	int revealedMutationsNumber = 0;

	/**
	 * Used as the sort key for class results, and as the package name in package results built by
	 * EvaluationResults.
	 */
	String className;

	private EvaluationResultType evaluationType;

	/**
	 * Fills the operator map before any counter call, so per-operator reads return 0 rather than
	 * null.
	 */
	public EvaluationResult() {
		initializeOperators();
	}

	protected void setEvaluationType(EvaluationResultType type) {
		this.evaluationType = type;
	}
	
	public EvaluationResultType getEvaluationType() {
		return evaluationType;
	}
	
	public void setMutationsNumber(int mutationsNumber) {
		this.mutationsNumber = mutationsNumber;
	}

	public void addMutationsNumber(int mutationsNumber) {
		this.mutationsNumber += mutationsNumber;
	}

	public int getMutationsNumber() {
		return mutationsNumber;
	}

	public void setRevealedMutationsNumber(int revealedMutationsNumber) {
		this.revealedMutationsNumber = revealedMutationsNumber;
	}

	public void addRevealedMutationsNumber(int revealedMutationsNumber) {
		this.revealedMutationsNumber += revealedMutationsNumber;
	}

	public int getRevealedMutationsNumber() {
		return revealedMutationsNumber;
	}

	/**
	 * Derived from the two counters and not stored; 9 mutations with 7 revealed gives 2.
	 */
	public int getNotRevealedMutationsNumber() {
		return mutationsNumber - revealedMutationsNumber;
	}

	/**
	 * Counts one mutation the tests revealed by raising both counters, so through these two
	 * methods the revealed count never passes the total.
	 */
	public void addRevealedMutation() {
		mutationsNumber++;
		revealedMutationsNumber++;
	}

	public void addNotRevealedMutation() {
		mutationsNumber++;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getClassName() {
		return className;
	}

	/**
	 * A result with no mutations reports 100. Otherwise integer division truncates: 7 revealed of
	 * 9 gives 700 / 9 = 77.
	 */
	public int getRevealedMutationsPercent() {
		if (mutationsNumber == 0) {
			return 100;
		} else {
			return (100 * revealedMutationsNumber) / mutationsNumber;
		}
	}

	/**
	 * Sums another result into this one, operator by operator over every MutationOperator value.
	 * className and evaluation type are left unchanged.
	 */
	public void addEvaluationResultData(EvaluationResult evaluationResult) {
		addMutationsNumber(evaluationResult.getMutationsNumber());
		addRevealedMutationsNumber(evaluationResult
				.getRevealedMutationsNumber());

		// add data for mutation operators
		for (MutationOperator operator : MutationOperator.values()) {
			addMutationsForOperator(operator, evaluationResult
					.getMutationsForOperator(operator));
		}

		addCompilationTime(evaluationResult.getCompilationTime());
		addGenerationTime(evaluationResult.getGenerationTime());
		addEvaluationTime(evaluationResult.getEvaluationTime());
		addTestsNumber(evaluationResult.getTestsNumber());
		addAssertionsNumber(evaluationResult.getAssertionsNumber());
	}

	/**
	 * Overwrites this result's counters with another's. Operator counts are copied entry by entry
	 * into this object's map rather than by sharing the source's map.
	 */
	public void setEvaluationResultData(EvaluationResult evaluationResult) {
		setMutationsNumber(evaluationResult.getMutationsNumber());
		setRevealedMutationsNumber(evaluationResult
				.getRevealedMutationsNumber());

		// set data for mutation operators
		for (MutationOperator operator : MutationOperator.values()) {
			setMutationsForOperator(operator, evaluationResult
					.getMutationsForOperator(operator));
		}

		setCompilationTime(evaluationResult.getCompilationTime());
		setGenerationTime(evaluationResult.getGenerationTime());
		setEvaluationTime(evaluationResult.getEvaluationTime());
		setTestsNumber(evaluationResult.getTestsNumber());
		setAssertionsNumber(evaluationResult.getAssertionsNumber());
	}

	public void setGenerationTime(int generationTime) {
		this.generationTime = generationTime;
	}

	public void addGenerationTime(int generationTime) {
		this.generationTime += generationTime;
	}

	public int getGenerationTime() {
		return generationTime;
	}
	
	public void setCompilationTime(int compilationTime) {
		this.compilationTime = compilationTime;
	}
	
	public void addCompilationTime(int compilationTime) {
		this.compilationTime += compilationTime;
	}

	public int getCompilationTime() {
		return compilationTime;
	}

	public void setEvaluationTime(int evaluationTime) {
		this.evaluationTime = evaluationTime;
	}

	public void addEvaluationTime(int evaluationTime) {
		this.evaluationTime += evaluationTime;
	}

	public int getEvaluationTime() {
		return evaluationTime;
	}

	public void setTestsNumber(int testsNumber) {
		this.testsNumber = testsNumber;
	}

	public void addTestsNumber(int testsNumber) {
		this.testsNumber += testsNumber;
	}

	public int getTestsNumber() {
		return testsNumber;
	}

	public void setAssertionsNumber(int assertionsNumber) {
		this.assertionsNumber = assertionsNumber;
	}

	public void addAssertionsNumber(int assertionsNumber) {
		this.assertionsNumber += assertionsNumber;
	}

	public int getAssertionsNumber() {
		return assertionsNumber;
	}

	// mutation operators

	public void initializeOperators() {
		// Replaces any existing map, resetting every operator count to 0.
		operators = new HashMap<MutationOperator, Integer>();
		for (MutationOperator operator : MutationOperator.values()) {
			operators.put(operator, 0);
		}
	}

	public Integer getMutationsForOperator(MutationOperator operator) {
		return operators.get(operator);
	}

	public void setMutationsForOperator(MutationOperator operator,
			Integer mutationsNumber) {
		operators.put(operator, mutationsNumber);
	}

	public void addMutationsForOperator(MutationOperator operator,
			Integer mutationsNumber) {
		// Unboxes the current entry, so the operator must already have a value in the map, as
		// initializeOperators ensures.
		operators.put(operator,
				operators.get(operator) + mutationsNumber);
	}

	/**
	 * Stores the given map itself; later per-operator adds need each key they touch to be present
	 * in it.
	 */
	public void setOperators(Map<MutationOperator, Integer> operators) {
		this.operators = operators;
	}

	public Map<MutationOperator, Integer> getOperators() {
		return operators;
	}

}
