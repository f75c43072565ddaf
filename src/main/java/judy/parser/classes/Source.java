package judy.parser.classes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A parsed Java source file: its package, its imports and one Clazz per top-level type, in source
 * order. Types that are not parsed are Clazz objects holding only their whole declaration.
 */
public class Source implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null for a file in the default package.
	 */
	private String packageString;

	/**
	 * Each entry is an import without "import" and ";", e.g. "java.util.*" or "static a.B.c".
	 */
	private List<String> importsList = new ArrayList<String>();

	private List<Clazz> classesList = new ArrayList<Clazz>();

	public String getPackageString() {
		return packageString;
	}

	public void setPackageString(String packageString) {
		this.packageString = packageString;
	}

	public List<String> getImportsList() {
		return importsList;
	}

	public void setImportsList(List<String> importsList) {
		this.importsList = importsList;
	}

	public List<Clazz> getClassesList() {
		return classesList;
	}

	public void setClassesList(List<Clazz> classesList) {
		this.classesList = classesList;
	}

	/**
	 * Return the first parsed class (one with a name) whose modifiers contain "public", or null.
	 */
	public Clazz getPublicClass() {
		for (Clazz clazz : classesList) {
			if (clazz.getName() != null && clazz.isPublic()) {
				return clazz;
			}
		}
		return null;
	}

	/**
	 * Return the whole declarations of every top-level type but the public class, in source
	 * order. They are appended after the mutant class.
	 */
	public List<String> getNonPublicClasses() {
		Clazz publicClass = getPublicClass();
		List<String> nonPublicClasses = new ArrayList<String>();
		for (Clazz clazz : classesList) {
			if (clazz != publicClass) {
				nonPublicClasses.add(clazz.getWholeDeclaration());
			}
		}
		return nonPublicClasses;
	}
}
