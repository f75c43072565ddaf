package judy.parser.classes;

import java.io.Serializable;

/**
 * A field of a parsed class: one Attribute per declared variable, with the type and the modifiers
 * as written in the source.
 */
public class Attribute implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;

	private String type;

	private String modifiers;

	public Attribute(String name, String type, String modifiers) {
		this.name = name;
		this.type = type;
		this.modifiers = modifiers;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getModifiers() {
		return modifiers;
	}
}
