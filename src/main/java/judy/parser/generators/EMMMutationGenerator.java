/*
 * Produces a setter-swap mutant for a call to a one-argument method. Reflection on the object's
 * class picks another "set" method taking the same parameter type and returning the same type, and
 * its name replaces the span of the called name. The static generate builds and runs a generator,
 * and the count is added to the EMM tally.
 */
package judy.parser.generators;

import java.lang.reflect.Method;
import java.util.List;

import judy.configuration.core.MutationOperator;
import judy.core.objects.TestedObject;
import judy.java.types.JavaType;
import judy.parser.mutations.Mutation;

public class EMMMutationGenerator extends MutationGenerator {
	private int methodNameStart;
	private int methodNameEnd;
	private String methodName;
	/**
	 * The argument's class, used to look up the exact original setter.
	 */
	private Class parameterType;
	private JavaType objectType;

	public static List<Mutation> generate(TestedObject testedObject, int methodNameStart, int methodNameEnd, String methodName, Class parameterType, JavaType objectType) {
		EMMMutationGenerator emmMutationGenerator = new EMMMutationGenerator(testedObject, methodNameStart, methodNameEnd, methodName, parameterType, objectType);
		return emmMutationGenerator.generateMutations();
	}

	public EMMMutationGenerator(TestedObject testedObject, int methodNameStart, int methodNameEnd, String methodName, Class parameterType, JavaType objectType) {
		super(testedObject);
		this.methodNameStart = methodNameStart;
		this.methodNameEnd = methodNameEnd;
		this.methodName = methodName;
		this.parameterType = parameterType;
		this.objectType = objectType;
	}

	/**
	 * Generate all mutants for the EMM operator.
	 */
	@Override
	protected List<Mutation> generateMutations() {
		// When no candidate is found the mutation list stays empty, but the count is still
		// reported.
		String otherSetterName = this.getAnotherSetterName(this.objectType.getJavaTypeClass());
		if(otherSetterName != null ){
			this.addReplacementMutation(this.methodNameStart, this.methodNameEnd, otherSetterName);
		}

		this.testedObject.getEvaluationResult().addMutationsForOperator(MutationOperator.EMM, this.numberOfMutations);
		return this.mutationsList;
	}

	/**
	 * The original setter is looked up with exactly this.parameterType. Candidates must take one
	 * parameter of the same type, type arguments included, and have the same return type. Any
	 * lookup failure gives null and therefore no mutant.
	 */
	private String getAnotherSetterName(Class objectClass){
		try {
			Method originalSetter = objectClass.getMethod(this.methodName, this.parameterType);
			// The first qualifying method in getMethods order wins; reflection fixes no order, so
			// with several candidates the chosen name may vary.
			for(Method method : objectClass.getMethods()) {
				if(!method.getName().equals(this.methodName)) {
					if(method.getName().startsWith("set")){
						if(method.getParameterTypes() != null && method.getParameterTypes().length == 1){
							// Generic types are compared by equality, so a List<String> parameter
							// does not match a List<Integer> one.
							if(method.getGenericParameterTypes()[0].equals(originalSetter.getGenericParameterTypes()[0])){
								if(method.getReturnType().getName().equals(originalSetter.getReturnType().getName())){
									return method.getName();
								}
							}
						}
					}
				}
			}
			return null;

		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public String getMutationName() {
		return "EMM";
	}

}
