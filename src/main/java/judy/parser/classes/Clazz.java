package judy.parser.classes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A top-level type of a source file. Only the tested class (or its test class) is parsed; any
 * other type keeps only its whole declaration, and its name stays null.
 */
public class Clazz implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Space separated, as JavaTypeParser builds them, e.g. "public final".
	 */
	private String modifiers;

	private String name;

	private String parentClass;

	private List<String> implementedInterfaces;

	private List<Method> methods;

	private List<Attribute> attributes;

	/**
	 * The text of the whole type declaration, as printed by JDT.
	 */
	private String wholeDeclaration;

	public String getModifiers() {
		return modifiers;
	}

	public void setModifiers(String modifiers) {
		this.modifiers = modifiers;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getParentClass() {
		return parentClass;
	}

	public void setParentClass(String parentClass) {
		this.parentClass = parentClass;
	}

	public List<String> getImplementedInterfaces() {
		return implementedInterfaces;
	}

	public void setImplementedInterfaces(List<String> implementedInterfaces) {
		this.implementedInterfaces = implementedInterfaces;
	}

	public List<Method> getMethods() {
		return methods;
	}

	public void setMethods(List<Method> methods) {
		this.methods = methods;
	}

	public List<Attribute> getAttributes() {
		return attributes;
	}

	public void setAttributes(List<Attribute> attributes) {
		this.attributes = attributes;
	}

	public String getWholeDeclaration() {
		return wholeDeclaration;
	}

	public void setWholeDeclaration(String wholeDeclaration) {
		this.wholeDeclaration = wholeDeclaration;
	}

	/**
	 * True when the modifiers hold the keyword "public" (annotations are not looked at).
	 */
	boolean isPublic() {
		return Method.getKeywordModifiers(modifiers).contains("public");
	}

	/**
	 * Return every exception declared by the methods of the class, once each, in the order of
	 * their first appearance. The names are as written in the throws clauses.
	 */
	public List<String> getAllThrowedExceptions() {
		List<String> exceptions = new ArrayList<String>();
		for (Method method : methods) {
			for (String exception : method.getThrowedExceptions()) {
				if (!exceptions.contains(exception)) {
					exceptions.add(exception);
				}
			}
		}
		return exceptions;
	}
}
