/*
 * Writes, for one method, the around-advice body into the aspect text and one mutant method per
 * mutation into the class text; both builders are shared with BunchMutantsGenerator and only
 * appended to. generate stores its arguments in fields, and generateSwitch then opens a switch on
 * the aspect's counter. Each mutation gets a case, labelled with the running mutation number, that
 * calls a mutant method named from the method name, MUTATION_END and that number. The same mutant
 * method is emitted into the class with a body rewritten by the mutation. A closing default case
 * runs the original method through proceed.
 */
package judy.generation.core;

import judy.configuration.core.JudyConfiguration;
import judy.core.objects.TestedObject;
import judy.parser.classes.Method;
import judy.parser.mutations.MethodMutations;
import judy.parser.mutations.Mutation;

public class MethodMutantsGenerator {

	protected static final String SWITCH_KEYWORD = "switch";
	protected static final String CASE_KEYWORD = "case";
	protected static final String DEFAULT_KEYWORD = "default";
	protected static final String DEFAULT_PHRASE = DEFAULT_KEYWORD + ":\n";
	protected static final String BREAK_KEYWORD = "break";
	protected static final String BREAK_PHRASE = "\n" + BREAK_KEYWORD + ";\n";
	/**
	 * Compared with the return type to choose between a call followed by break and a plain return
	 * of the call.
	 */
	protected static final String VOID_KEYWORD = "void";

	private StringBuilder mutantClassContent;
	private StringBuilder mutantAspectContent;
	private TestedObject testedObject;
	private Method method;
	private MethodMutations methodMutations;
	/**
	 * Shared by the case label and the mutant method name, so each case calls exactly the mutant
	 * written with it.
	 */
	private int mutationNumber;
	
	public void generate(TestedObject testedObject,
						 Method method,
						 MethodMutations methodMutations,
						 int mutationNumber,
						 StringBuilder mutantClassContent,
						 StringBuilder mutantAspectContent) {
		this.mutantClassContent = mutantClassContent;
		this.mutantAspectContent = mutantAspectContent;
		this.testedObject = testedObject;
		this.methodMutations = methodMutations;
		this.mutationNumber = mutationNumber;
		this.method = method;
		
		generateSwitch();
	}

	protected void generateSwitch() {
		mutantAspectContent.append("{\n");
		
		// Any casts for generic parameters are emitted before the switch so every case can use
		// them.
		mutantAspectContent.append(method.getParameterExplicitCastingForGenerics());
		mutantAspectContent.append(SWITCH_KEYWORD + "("+ testedObject.getTestableFile().getShortAspectName() +".counter){\n");
	
		generateCases();
	
		mutantAspectContent.append("}\n");
		mutantAspectContent.append("}\n\n");
	}
	
	protected void generateCases() {
		for (Mutation mutation : methodMutations.getMutationsList()) {
			generateCase(false);
			generateMethodMutation(mutation);
			// Incremented only after both the case and the mutant are written; e.g. starting at 10
			// with three mutations, the cases are 10, 11 and 12 and the mutants end in 10, 11 and
			// 12.
			mutationNumber++;
		}
		generateDefault();
	}
	
	protected void generateCase(boolean isDefault) {
		mutantAspectContent.append("\n" + CASE_KEYWORD + " "+mutationNumber+": \n");
		
		// Non-void methods return the mutant's result, so no break is needed; void ones call the
		// mutant and then break.
		if (VOID_KEYWORD.equals(methodMutations.getMethod().getReturnType())) {
			mutantAspectContent.append(getMutationInvocation());
			mutantAspectContent.append("\n");

			mutantAspectContent.append(BREAK_PHRASE);
		}
		else {
			mutantAspectContent.append("return ");
			mutantAspectContent.append(getMutationInvocation());
		}
	}
	
	protected void generateDefault() {
		mutantAspectContent.append(DEFAULT_PHRASE);
		
		if (VOID_KEYWORD.equals(methodMutations.getMethod().getReturnType())) {
			// proceed runs the original method with the same receiver and arguments the pointcut
			// bound.
			mutantAspectContent.append(getMethodInvocation());
			mutantAspectContent.append("\n");
			
			mutantAspectContent.append(BREAK_PHRASE);
		}
		else {
			mutantAspectContent.append("return ");
			mutantAspectContent.append(getMethodInvocation());
		}
	}

	protected void generateMethodMutation(Mutation mutation) {
		generateMethodHeader();
		generateMethodBody(mutation);
	}
	
	protected String getAspectName() {
		return testedObject.getTestableFile().getShortAspectName() + "_" + getMutationName();
	}

	protected String getMutationName() {
		return methodMutations.getMethod().getName() + "_" + JudyConfiguration.MUTATION_END + mutationNumber;
	}
	
	protected String getMutationInvocation() {
		StringBuffer invocationBuffer = null; 
		if (methodMutations.getMethod().isStatic()) {
			// Static mutants are called through the public class name; instance mutants are called
			// through the thisObject bound by the pointcut.
			invocationBuffer = new StringBuffer(testedObject.getSource().getPublicClass().getName() + "." );
		}
		else {
			invocationBuffer = new StringBuffer("thisObject.");
		}
		
		invocationBuffer.append(getMutationName());
		invocationBuffer.append("(");
		invocationBuffer.append(methodMutations.getMethod().getParameterNamesString());
		invocationBuffer.append(");\n");
		return invocationBuffer.toString();
	}
	
	protected StringBuffer getMethodInvocation() {
		StringBuffer invocationBuffer = new StringBuffer("proceed");

		invocationBuffer.append("(");
		invocationBuffer.append(methodMutations.getMethod().getThisObjectClause());
		invocationBuffer.append(methodMutations.getMethod().getParameterNamesString());
		invocationBuffer.append(");\n");
		return invocationBuffer;
	}
	
	protected void generateMethodHeader() {
		// Only non-access modifiers are copied, so this header never writes an access modifier.
		mutantClassContent.append(methodMutations.getMethod().getRawNonAccessModifiers()+" ");

		// A null return type is written as void.
		if (methodMutations.getMethod().getReturnType() != null) {
			mutantClassContent.append(methodMutations.getMethod().getSourceReturnType());
		} else {
			mutantClassContent.append("void ");
		}
		mutantClassContent.append(" ");

		mutantClassContent.append(getMutationName());

		mutantClassContent.append("(");
		mutantClassContent.append(methodMutations.getMethod().getParameterNamesAndTypesString());
		mutantClassContent.append(")");

		mutantClassContent.append(methodMutations.getMethod().getThrowsClause());
		mutantClassContent.append("\n");
	}
	
	protected void generateMethodBody(Mutation mutation) {
		// The mutation rewrites a copy of the original body's text; the original method is not
		// written into the class text here.
		String newBody = mutation.doOverride(methodMutations.getMethod().getBody());
		mutantClassContent.append(newBody);
	}
}
