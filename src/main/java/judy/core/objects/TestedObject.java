/*
 * Holds everything known about one class under test: the testable file built from its source path,
 * its parsed source, its evaluation result and its bunches of mutations. The constructor sets up
 * the file, a result keyed by its class name and an empty mutation list. The source stays null
 * until setSource is called, and the mutant generators read it, so parsing has to happen first.
 * The class is Serializable so that TestedObjectsList can write the objects to its status file and
 * read them back.
 */
package judy.core.objects;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import judy.configuration.files.JUnitTestableFile;
import judy.configuration.files.TestableFile;
import judy.parser.classes.Method;
import judy.parser.classes.Source;
import judy.parser.mutations.MethodMutations;
import judy.parser.mutations.Mutation;
import judy.parser.mutations.MutationsBunch;
import judy.parser.mutations.MutationsList;
import judy.testing.results.ClassEvaluationResult;

public class TestedObject implements Serializable {

	private static final long serialVersionUID = 1L;

	private TestableFile testableFile;
	
	/**
	 * Null until the parser sets it; BunchMutantsGenerator calls getSource().getPublicClass()
	 * without a null check on the source.
	 */
	private Source source = null;
	
	private ClassEvaluationResult evaluationResult = null;
	
	private MutationsList mutations = null;
	
	public TestedObject(String sourceFilePath) {
		testableFile = new JUnitTestableFile(sourceFilePath);
		// The result takes its class name once, here, so a later setTestableFile does not rename
		// it.
		evaluationResult = new ClassEvaluationResult(testableFile.getClassName());
		
		mutations = new MutationsList();
	}

	public void setTestableFile(TestableFile testableFile) {
		this.testableFile = testableFile;
	}

	public TestableFile getTestableFile() {
		return testableFile;
	}

	public void setSource(Source source) {
		this.source = source;
	}

	public Source getSource() {
		return source;
	}

	public void setEvaluationResult(ClassEvaluationResult evaluationResult) {
		this.evaluationResult = evaluationResult;
	}

	public ClassEvaluationResult getEvaluationResult() {
		return evaluationResult;
	}

	public void setMutations(MutationsList mutations) {
		this.mutations = mutations;
	}

	public MutationsList getMutations() {
		return mutations;
	}
	
	public void addMutations(List<Mutation> mutations, Method method) {
		// Delegates to the current list, so a setMutations(null) before this call makes it throw
		// NullPointerException.
		this.mutations.addMutations(mutations, method);
	}

	/**
	 * Walks every bunch, printing a "name->length" line per method with the method
	 * body's length.
	 */
	public void printMethodBodySizes() {
		Iterator<MutationsBunch> bunchIterator = getMutations().getMutationsList().iterator();
		while (bunchIterator.hasNext()) {
			for (MethodMutations methodMutations : bunchIterator.next().getMethodMutationsList()) {
				// The printed number is the body's length in characters, not in lines or
				// statements.
				System.out.println(methodMutations.getMethod().getName() + "->" + methodMutations.getMethod().getBody().length());
			}
		}
	}
}
