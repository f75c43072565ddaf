/*
 * Produces a getter-swap mutant for a call to a no-argument method. Reflection on the object's
 * class looks for another public "get" method with the same generic return type, and that name
 * replaces the span of the called name. The static generate builds a generator and runs it once;
 * at most one replacement is requested per call, and the count goes to the EAM tally.
 */
package judy.parser.generators;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.List;

import judy.configuration.core.MutationOperator;
import judy.core.objects.TestedObject;
import judy.java.types.JavaType;
import judy.parser.mutations.Mutation;

public class EAMMutationGenerator extends MutationGenerator {
	private int methodNameStart;
	private int methodNameEnd;
	private String methodName;
	private JavaType objectType;

	public static List<Mutation> generate(TestedObject testedObject, int methodNameStart, int methodNameEnd, String methodName, JavaType objectType) {
		EAMMutationGenerator eamMutationGenerator = new EAMMutationGenerator(testedObject, methodNameStart, methodNameEnd, methodName, objectType);
		return eamMutationGenerator.generateMutations();
	}

	public EAMMutationGenerator(TestedObject testedObject, int methodNameStart, int methodNameEnd, String methodName, JavaType objectType) {
		super(testedObject);
		this.methodNameStart = methodNameStart;
		this.methodNameEnd = methodNameEnd;
		this.methodName = methodName;
		this.objectType = objectType;
	}

	/**
	 * Generate all mutants for the EAM operator.
	 */
	@Override
	protected List<Mutation> generateMutations() {
		// A null result, from no match or from any reflection failure, leaves the list empty.
		String otherGetterName = this.getAnotherGetterName(this.objectType.getJavaTypeClass());
		if (otherGetterName != null) {
			this.addReplacementMutation(this.methodNameStart, this.methodNameEnd, otherGetterName);
		}

		this.testedObject.getEvaluationResult().addMutationsForOperator(MutationOperator.EAM, this.numberOfMutations);
		return this.mutationsList;
	}

	protected String getAnotherGetterName(Class objectClass) {
		try {
			// A null parameter array counts as empty, so this finds the public no-argument method
			// of that name; if there is none, getMethod throws and the catch returns null.
			Method originalGetter = objectClass.getMethod(this.methodName, null);
			// getMethods gives public methods, inherited ones included, in no fixed order, so the
			// first candidate passing every check wins. Example: original getName returning
			// String, candidate getTitle returning String with no declared exceptions gives
			// "getTitle".
			for (Method method : objectClass.getMethods()) {
				if (!method.getName().equals(this.methodName) && method.getName().startsWith("get")) {
					if (Modifier.isPublic(method.getModifiers())){
						if(method.getParameterTypes() == null || method.getParameterTypes().length == 0) {
							if(originalGetter.getGenericReturnType().toString().equals(method.getGenericReturnType().toString())) {
								if(this.hasCompatibleThrowedExceptions(originalGetter, method)){
									if(this.hasCompatibleModifiers(originalGetter, method)) {
										return method.getName();
									}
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

	private boolean hasCompatibleThrowedExceptions(Method originalGetter, Method getter ){
		Type[] originalExceptions = originalGetter.getGenericExceptionTypes();
		Type[] exceptions = getter.getGenericExceptionTypes();
		// Each exception the candidate declares must also be declared by the original, matched by
		// string form; a candidate declaring none passes.
		if( exceptions != null && exceptions.length > 0) {
			for(Type exception : exceptions){
				boolean ok = false;
				if(originalExceptions != null && originalExceptions.length > 0) {
					for (Type originalException : originalExceptions) {
						if(originalException.toString().equals(exception.toString())){
							ok=true;
						}
					}
				}
				if(!ok) {
					return false;
				}
			}
		}
		return true;
	}

	private boolean hasCompatibleModifiers(Method originalGetter, Method getter) {
		// A static original needs a static candidate; an instance original accepts either.
		if(Modifier.isStatic(originalGetter.getModifiers())
				&& !Modifier.isStatic(getter.getModifiers())) {
			return false;
		}
		return true;
	}

	@Override
	public String getMutationName() {
		return "EAM";
	}
}
