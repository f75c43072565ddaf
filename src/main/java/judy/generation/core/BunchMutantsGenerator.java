/*
 * Writes two source files for one tested class and one cycle: a mutant class and a privileged
 * AspectJ aspect. generateMutants stores the per-call state in fields and copies the package and
 * imports into both texts. setType then opens the class from the public class declaration and
 * opens the aspect with its counter. For each mutated method that is neither abstract nor a
 * constructor, it adds a named execution pointcut and an around-advice header. It then hands off
 * to MethodMutantsGenerator, which writes the switch body into the aspect and the mutant methods
 * into the class. Because all of this is shared state in fields, one instance serves one call at a
 * time.
 */
package judy.generation.core;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import judy.configuration.core.JudyConfiguration;
import judy.core.objects.TestedObject;
import judy.java.types.JavaType;
import judy.java.types.JavaTypeFactory;
import judy.parser.classes.Clazz;
import judy.parser.classes.Method;
import judy.parser.mutations.MethodMutations;
import judy.parser.mutations.MutationsBunch;

public class BunchMutantsGenerator {

	private final MethodMutantsGenerator generator = new MethodMutantsGenerator();
	
	TestedObject testedObject;
	MutationsBunch mutationsBunch;
	StringBuilder mutantClassContent;
	StringBuilder mutantAspectContent;
	Clazz clazz;
	int cycleNumber;
	/**
	 * First mutant number of the method being written. It starts at the cycle's minimal number and
	 * grows by each method's mutation count; e.g. with a minimum of 10, a method with 3 mutations
	 * gets 10 to 12 and the next method starts at 13.
	 */
	int methodNumber;
	
	public void generateMutants(TestedObject testedObject, int cycleNumber) throws IOException {
		// Uses the bunch at index cycleNumber, so cycle numbers are zero-based positions in the
		// mutation list.
		generateMutants(testedObject, 	testedObject.
										getMutations().
										getMutationsList().get(cycleNumber),
										cycleNumber);
	}	
										
	public void generateMutants(TestedObject testedObject, MutationsBunch mutationsBunch, int cycleNumber) throws IOException {
		this.cycleNumber = cycleNumber;
		this.testedObject = testedObject;
		methodNumber = testedObject.getMutations().getMinimalMutationsNumber(cycleNumber);
		this.mutationsBunch = mutationsBunch;
		
		mutantClassContent = new StringBuilder();
		mutantAspectContent = new StringBuilder();

		clazz = testedObject.getSource().getPublicClass();
		
		// With no public class or no methods, the method returns before writing anything, so no
		// files exist for this cycle.
		if (clazz == null || 
			clazz.getMethods() == null || 
			clazz.getMethods().size() <= 0) {
			return;
		}
		
		setPackage(mutantClassContent);
		setPackage(mutantAspectContent);
		
		setImports(mutantClassContent);
		setImports(mutantAspectContent);
		
		setType();
		
		saveContent(mutantClassContent, testedObject.getTestableFile().getGeneratedClassFileName(cycleNumber));
		saveContent(mutantAspectContent, testedObject.getTestableFile().getGeneratedAspectFileName(cycleNumber));
	}

	protected void setPackage(StringBuilder content) {
		if (testedObject.getSource().getPackageString() == null) return;
		content.append("package "+testedObject.getSource().getPackageString()+";\n\n");
	}
	
	protected void setImports(StringBuilder content) {
		for (String importLine : testedObject.getSource().getImportsList()) {
			content.append("import "+importLine+";\n");
		}
	}
	
	protected void setType() {
		setClassTypeBegin();
		
		setAspectTypeBegin();

		for (MethodMutations methodMutations : mutationsBunch.getMethodMutationsList()) {
			Method method = methodMutations.getMethod();

			// Skipped methods do not advance methodNumber, so the numbers stay consecutive over
			// the methods that do get mutants.
			if (method.isAbstract() || method.isConstructorOf(clazz)) continue;
			if (!methodMutations.hasMutations()) continue;

			// The pointcut and the advice header must be written before methodNumber is advanced,
			// because both names embed the current value.
			generatePointcut(clazz, method);

			generateAdviceHeader(clazz, method);

			generator.generate(
							testedObject,
							method,
							methodMutations,
							methodNumber,
							mutantClassContent,
							mutantAspectContent);

			mutantAspectContent.append("\n\n");

			// Advancing after the generator keeps the next method's cases from reusing these
			// numbers.
			methodNumber += methodMutations.size();
		}
		
		setSoftenedExceptions(clazz);

		setAspectTypeEnd();
		
		setClassTypeEnd();
		
		// Non-public classes of the source are appended after the closing brace of the public
		// class, so the mutant file still compiles against them.
		for (String classType : testedObject.getSource().getNonPublicClasses()) {
			mutantClassContent.append(classType);
		}
	}
	
	protected void setClassTypeBegin() {
		String typeDeclaration = testedObject.getSource().getPublicClass().getWholeDeclaration().trim();
		// Drops the last character of the trimmed declaration so the mutant methods land inside
		// the class body; setClassTypeEnd adds the closing brace again.
		mutantClassContent.append(typeDeclaration.substring(0, typeDeclaration.length()-1));
	}

	protected void setAspectTypeBegin() {
		mutantAspectContent.append("public privileged aspect " + testedObject.getTestableFile().getShortAspectName());
		
		mutantAspectContent.append(" {\n");
		
		// Each advice switches on counter; a value that matches no case label falls through to
		// default, which runs the original method.
		mutantAspectContent.append("\tpublic static int counter = -1;\n");
		mutantAspectContent.append("\tpublic static final int MIN_COUNTER = " + testedObject.getMutations().getMinimalMutationsNumber(cycleNumber) + ";\n\n");
	}
	
	protected void setClassTypeEnd() {
		mutantClassContent.append("\n}");
	}
	
	protected void setAspectTypeEnd() {
		// Written last, after every method has been handled.
		mutantAspectContent.append("\tpublic static final int MAX_COUNTER = " + testedObject.getMutations().getMaximalMutationsNumber(cycleNumber) + ";\n");
		mutantAspectContent.append("}");
	}

	protected void setSoftenedExceptions(Clazz clazz) {
		// For each exception the class declares, softens that checked exception on calls made
		// inside the aspect to aspect or class methods. Advice bodies can then call mutants that
		// throw it without catch blocks.
		for (String throwedException : clazz.getAllThrowedExceptions()) {
			JavaType throwedExceptionType = JavaTypeFactory.getJavaType(throwedException);
			
			mutantAspectContent.append("\ndeclare soft: ");
			mutantAspectContent.append(throwedExceptionType.getSourceTypeName());
			mutantAspectContent.append(" : ");
			mutantAspectContent.append("within(");
			mutantAspectContent.append(testedObject.getTestableFile().getLongAspectName());
			mutantAspectContent.append(") && (");
			mutantAspectContent.append("call(* ");
			mutantAspectContent.append(testedObject.getTestableFile().getLongAspectName());
			mutantAspectContent.append("*.*(..) throws ");
			mutantAspectContent.append(throwedExceptionType.getSourceTypeName());
			mutantAspectContent.append(") || ");
			mutantAspectContent.append("call(* ");
			mutantAspectContent.append(testedObject.getTestableFile().getClassName());
			mutantAspectContent.append("*.*(..) throws ");
			mutantAspectContent.append(throwedExceptionType.getSourceTypeName());
			mutantAspectContent.append(") );\n");
		}
		// With MUTATIONS_EOA on, CloneNotSupportedException is also softened for any call made
		// from within the aspect.
		if (JudyConfiguration.MUTATIONS_EOA) {
			mutantAspectContent.append("\ndeclare soft: ");
			mutantAspectContent.append("CloneNotSupportedException : ");
			mutantAspectContent.append("within(");
			mutantAspectContent.append(testedObject.getTestableFile().getLongAspectName());
			mutantAspectContent.append("*) && ");
			mutantAspectContent.append("call(* *.*(..) throws CloneNotSupportedException);\n");
		}
	}
	
	protected void generatePointcut(Clazz clazz, Method method) {
		mutantAspectContent.append("pointcut ");
		
		// The name is the method name plus its first mutant number, e.g. "add7Pointcut", which
		// keeps overloaded methods apart; the advice header refers to the same name.
		mutantAspectContent.append(method.getName() + methodNumber);
		mutantAspectContent.append("Pointcut(");
		mutantAspectContent.append(method.getThisObjectClause(clazz.getName()));
		mutantAspectContent.append(method.getParameterNamesAndTypesString());
		mutantAspectContent.append(") : ");
		
		mutantAspectContent.append("execution(");
		generatePointcutMethodPattern(clazz, method);
		mutantAspectContent.append(")");

		// Static methods have no receiver to bind, so thisObject is captured only for instance
		// methods.
		if (!method.isStatic()) {
			mutantAspectContent.append(" && this(thisObject)");
		}
		
		// args(...) is added only when the method has parameters, so each parameter is bound by
		// name for the advice.
		generatePointcutArgumentsCapture(method);
		
		generateNotWithinClause();
		mutantAspectContent.append(";\n\n");
	}

	protected void generatePointcutMethodPattern(Clazz clazz, Method method) {
		mutantAspectContent.append(method.getSourceReturnType());
		mutantAspectContent.append(" ");
		if (testedObject.getSource().getPackageString() != null) {
			mutantAspectContent.append(testedObject.getSource().getPackageString());
			mutantAspectContent.append(".");
		}
		mutantAspectContent.append(clazz.getName());
		mutantAspectContent.append(".");
		mutantAspectContent.append(method.getName());
		mutantAspectContent.append("(");
		mutantAspectContent.append(method.getParameterTypesString());
		mutantAspectContent.append(")");
	}
	
	protected void generatePointcutArgumentsCapture(Method method) {
		if (!method.isEmptyParametersList()) {
			mutantAspectContent.append(" && args(");
			mutantAspectContent.append(method.getParameterNamesString());
			mutantAspectContent.append(")");
		}
	}

	protected void generateNotWithinClause() {
		// Excludes join points inside the aspect itself from matching.
		mutantAspectContent.append(" && !within(");
		mutantAspectContent.append(testedObject.getTestableFile().getLongAspectName());
		mutantAspectContent.append(")");
	}
	
	protected void generateAdviceHeader(Clazz clazz, Method method) {
		if (method.getReturnType() != null) {
			mutantAspectContent.append(method.getSourceReturnType());
		}
		mutantAspectContent.append(" ");
		
		mutantAspectContent.append("around(");
		mutantAspectContent.append(method.getThisObjectClause(clazz.getName()));
		mutantAspectContent.append(method.getParameterNamesAndTypesStringForGenerics());
		mutantAspectContent.append(")  : ");
		
		mutantAspectContent.append(method.getName() + methodNumber);
		mutantAspectContent.append("Pointcut(");
		mutantAspectContent.append(method.getThisObjectClause());
		mutantAspectContent.append(method.getParameterNamesStringForGenerics());
		mutantAspectContent.append(")");
	}
	
	protected void saveContent(StringBuilder content, String generatedFileName) throws IOException {
		(new File(generatedFileName)).getParentFile().mkdirs();
		BufferedWriter output = new BufferedWriter(new FileWriter(generatedFileName));
		output.write(content.toString());
		output.flush();
		output.close();
	}
}
