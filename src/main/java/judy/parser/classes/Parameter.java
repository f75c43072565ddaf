package judy.parser.classes;

import java.io.Serializable;

/**
 * A parameter of a parsed method. The type is the resolved type name as JavaTypeParser stores it
 * (binary form, e.g. "a.Outer$Inner"; for a parameterized type the type arguments are kept, e.g.
 * "java.util.List<java.lang.String>", and generic is true). A varargs parameter "int... a" has the
 * array type "int[]", and varargs is true.
 */
public class Parameter implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;

	private String type;

	private boolean generic;

	private boolean varargs;

	private String modifiers;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isGeneric() {
		return generic;
	}

	public void setGeneric(boolean generic) {
		this.generic = generic;
	}

	public boolean isVarargs() {
		return varargs;
	}

	public void setVarargs(boolean varargs) {
		this.varargs = varargs;
	}

	public String getModifiers() {
		return modifiers;
	}

	public void setModifiers(String modifiers) {
		this.modifiers = modifiers;
	}
}
