package judy.parser.classes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A parsed method or constructor. The body is the modified body built by MethodBodyModifier, so
 * the offsets of the method's mutations point into it. Type names (parameters, return type) are
 * stored in their binary form ("a.Outer$Inner"); the text pieces used to write the mutant class
 * and the aspect give them in source form ("a.Outer.Inner").
 */
public class Method implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Appended to the name of a generic parameter bound by the advice under its raw type.
	 */
	private static final String GENERIC_PARAMETER_SUFFIX = "_generic";

	private static final String THIS_OBJECT = "thisObject";

	private static final String PARAMETERS_SEPARATOR = ", ";

	private String name;

	/**
	 * Space separated, as JavaTypeParser builds them, e.g. "@Override public static final".
	 */
	private String modifiers;

	private List<Parameter> parametersList = new ArrayList<Parameter>();

	/**
	 * The exceptions of the throws clause, as written in the source.
	 */
	private List<String> throwedExceptions = new ArrayList<String>();

	/**
	 * The modified body, null for a constructor or a method without body.
	 */
	private String body;

	/**
	 * The type name of the returned value, "void" for a void method, null for a constructor.
	 */
	private String returnType;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getModifiers() {
		return modifiers;
	}

	public void setModifiers(String modifiers) {
		this.modifiers = modifiers;
	}

	public List<Parameter> getParametersList() {
		return parametersList;
	}

	public void setParametersList(List<Parameter> parametersList) {
		this.parametersList = parametersList;
	}

	public List<String> getThrowedExceptions() {
		return throwedExceptions;
	}

	public void setThrowedExceptions(List<String> throwedExceptions) {
		this.throwedExceptions = throwedExceptions;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getReturnType() {
		return returnType;
	}

	public void setReturnType(String returnType) {
		this.returnType = returnType;
	}

	public boolean isAbstract() {
		return getKeywordModifiers(modifiers).contains("abstract");
	}

	public boolean isStatic() {
		return getKeywordModifiers(modifiers).contains("static");
	}

	/**
	 * A constructor has the name of its class. JavaTypeParser asks this before it sets the return
	 * type, so the name is all there is to compare.
	 */
	public boolean isConstructorOf(Clazz clazz) {
		return name.equals(clazz.getName());
	}

	public boolean isEmptyParametersList() {
		return parametersList.isEmpty();
	}

	/**
	 * Return the return type in source form, e.g. "a.Outer.Inner" (null for a constructor).
	 */
	public String getSourceReturnType() {
		return returnType == null ? null : getSourceType(returnType);
	}

	/**
	 * Return the declaration of the object bound by the pointcut and the advice, e.g. "Calc
	 * thisObject, " (no separator when there are no parameters). Empty for a static method.
	 */
	public String getThisObjectClause(String className) {
		if (isStatic()) {
			return "";
		}
		return className + " " + getThisObjectClause();
	}

	/**
	 * Return the object bound by the pointcut, e.g. "thisObject, " (no separator when there are no
	 * parameters). Empty for a static method.
	 */
	public String getThisObjectClause() {
		if (isStatic()) {
			return "";
		}
		return isEmptyParametersList() ? THIS_OBJECT : THIS_OBJECT + PARAMETERS_SEPARATOR;
	}

	/**
	 * E.g. "a, b".
	 */
	public String getParameterNamesString() {
		StringBuilder names = new StringBuilder();
		for (Parameter parameter : parametersList) {
			appendSeparator(names);
			names.append(parameter.getName());
		}
		return names.toString();
	}

	/**
	 * E.g. "int, java.lang.String". A varargs parameter is written "int...": the pointcut pattern
	 * "int[]" does not match a method declared with "int... a".
	 */
	public String getParameterTypesString() {
		StringBuilder types = new StringBuilder();
		for (Parameter parameter : parametersList) {
			appendSeparator(types);
			String type = getSourceType(parameter.getType());
			types.append(parameter.isVarargs() ? type.substring(0, type.length() - 2) + "..." : type);
		}
		return types.toString();
	}

	/**
	 * E.g. "int a, java.util.List<java.lang.String> l".
	 */
	public String getParameterNamesAndTypesString() {
		StringBuilder parameters = new StringBuilder();
		for (Parameter parameter : parametersList) {
			appendSeparator(parameters);
			parameters.append(getSourceType(parameter.getType()) + " " + parameter.getName());
		}
		return parameters.toString();
	}

	/**
	 * As getParameterNamesString, with each generic parameter under the name the advice binds it
	 * to, e.g. "a, l_generic".
	 */
	public String getParameterNamesStringForGenerics() {
		StringBuilder names = new StringBuilder();
		for (Parameter parameter : parametersList) {
			appendSeparator(names);
			names.append(getAdviceParameterName(parameter));
		}
		return names.toString();
	}

	/**
	 * As getParameterNamesAndTypesString, with each generic parameter bound under its raw type
	 * and another name, e.g. "int a, java.util.List l_generic".
	 */
	public String getParameterNamesAndTypesStringForGenerics() {
		StringBuilder parameters = new StringBuilder();
		for (Parameter parameter : parametersList) {
			appendSeparator(parameters);
			String type = getSourceType(parameter.getType());
			parameters.append((parameter.isGeneric() ? getRawType(type) : type) + " " + getAdviceParameterName(parameter));
		}
		return parameters.toString();
	}

	/**
	 * Declares each generic parameter under its own name and type, cast from the raw parameter of
	 * the advice, e.g. "java.util.List<java.lang.String> l = (java.util.List<java.lang.String>)
	 * l_generic;\n", so that the switch cases use the original names. Empty without generic
	 * parameters.
	 */
	public String getParameterExplicitCastingForGenerics() {
		StringBuilder castings = new StringBuilder();
		for (Parameter parameter : parametersList) {
			if (parameter.isGeneric()) {
				String type = getSourceType(parameter.getType());
				castings.append(type + " " + parameter.getName() + " = (" + type + ") "
						+ getAdviceParameterName(parameter) + ";\n");
			}
		}
		return castings.toString();
	}

	/**
	 * The modifiers without the access modifiers and the annotations, e.g. "static final" for
	 * "@Override public static final".
	 */
	public String getRawNonAccessModifiers() {
		StringBuilder rawModifiers = new StringBuilder();
		for (String modifier : getKeywordModifiers(modifiers)) {
			if (!modifier.equals("public") && !modifier.equals("protected") && !modifier.equals("private")) {
				if (rawModifiers.length() > 0) {
					rawModifiers.append(" ");
				}
				rawModifiers.append(modifier);
			}
		}
		return rawModifiers.toString();
	}

	/**
	 * E.g. " throws A, B", or an empty string when the method declares no exception.
	 */
	public String getThrowsClause() {
		if (throwedExceptions.isEmpty()) {
			return "";
		}
		StringBuilder throwsClause = new StringBuilder();
		for (String exception : throwedExceptions) {
			appendSeparator(throwsClause);
			throwsClause.append(exception);
		}
		return " throws " + throwsClause;
	}

	private static void appendSeparator(StringBuilder builder) {
		if (builder.length() > 0) {
			builder.append(PARAMETERS_SEPARATOR);
		}
	}

	private static String getAdviceParameterName(Parameter parameter) {
		return parameter.isGeneric() ? parameter.getName() + GENERIC_PARAMETER_SUFFIX : parameter.getName();
	}

	/**
	 * The binary type name in source form: "a.Outer$Inner" gives "a.Outer.Inner".
	 */
	private static String getSourceType(String typeName) {
		return typeName.replace('$', '.');
	}

	/**
	 * The type without its type arguments: "java.util.List<java.lang.String>[]" gives
	 * "java.util.List[]".
	 */
	private static String getRawType(String typeName) {
		StringBuilder rawType = new StringBuilder();
		int depth = 0;
		for (char c : typeName.toCharArray()) {
			if (c == '<') {
				depth++;
			} else if (c == '>') {
				depth--;
			} else if (depth == 0) {
				rawType.append(c);
			}
		}
		return rawType.toString().trim();
	}

	/**
	 * The keyword modifiers ("public", "static", ...) of a modifiers string, annotations (with
	 * their arguments) left out.
	 */
	static List<String> getKeywordModifiers(String modifiers) {
		List<String> keywords = new ArrayList<String>();
		if (modifiers == null) {
			return keywords;
		}
		int length = modifiers.length();
		int i = 0;
		while (i < length) {
			char c = modifiers.charAt(i);
			if (Character.isWhitespace(c)) {
				i++;
			} else if (c == '@') {
				// The annotation name, then its arguments if any.
				i++;
				while (i < length && (Character.isJavaIdentifierPart(modifiers.charAt(i)) || modifiers.charAt(i) == '.')) {
					i++;
				}
				while (i < length && Character.isWhitespace(modifiers.charAt(i))) {
					i++;
				}
				if (i < length && modifiers.charAt(i) == '(') {
					i = skipArguments(modifiers, i);
				}
			} else {
				int start = i;
				while (i < length && !Character.isWhitespace(modifiers.charAt(i))) {
					i++;
				}
				keywords.add(modifiers.substring(start, i));
			}
		}
		return keywords;
	}

	/**
	 * Return the index after the parenthesis closing the one at start, skipping string and
	 * character literals.
	 */
	private static int skipArguments(String modifiers, int start) {
		int depth = 0;
		int i = start;
		while (i < modifiers.length()) {
			char c = modifiers.charAt(i);
			if (c == '"' || c == '\'') {
				i++;
				while (i < modifiers.length() && modifiers.charAt(i) != c) {
					if (modifiers.charAt(i) == '\\') {
						i++;
					}
					i++;
				}
			} else if (c == '(') {
				depth++;
			} else if (c == ')') {
				depth--;
				if (depth == 0) {
					return i + 1;
				}
			}
			i++;
		}
		return i;
	}
}
