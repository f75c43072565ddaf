package judy.parser.core;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import judy.configuration.core.JudyConfiguration;
import judy.core.objects.TestedObject;
import judy.java.types.JavaType;
import judy.parser.classes.Clazz;
import judy.parser.classes.Source;

import org.apache.commons.io.FileUtils;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.AnnotationTypeDeclaration;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.EnumDeclaration;
import org.eclipse.jdt.core.dom.ImportDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclaration;

/**
 * Parses one Java source file into a Source holding the package, the imports and one Clazz per
 * top-level type. Only the tested class or its test class is parsed in depth. Any other type keeps
 * only its declaration text.
 */
public class JavaSourceParser {
	private static final String sourceLevel = JudyConfiguration.SUT_JAVA_VERSION.toString();
	/**
	 * This must stay below sourceLevel. Static fields initialise in textual order, and
	 * getCompilerOptions reads sourceLevel, so moving it up would store a null source level.
	 */
	private static final Map<String, String> compilerOptions = getCompilerOptions();

	private TestedObject testedObject;
	private JavaTypeParser javaTypeParser;

	Source source;
	CompilationUnit compilationUnit;

	/**
	 * Starts from the JavaCore defaults and overrides only the source level, so the other compiler
	 * options keep their default values.
	 */
	public static Map<String, String> getCompilerOptions(){
		Map<String, String> map = new HashMap<String, String>();
		map.putAll(JavaCore.getOptions());
		map.put(JavaCore.COMPILER_SOURCE, sourceLevel);
		return map;
	}
	/**
	 * Parse the Java source file and return a Source object (See {@link Source}).
	 *
	 * @param testedObject A {@link TestedObject}
	 * @param filePath     The file path of the source file to parse.
	 * @return A Source object, parsed from the source file.
	 * @throws IOException            Exception thrown when the file to parse does not exists.
	 */
	public Source parse(TestedObject testedObject, String filePath) throws IOException, ClassNotFoundException {

		// The order matters. parseTypes hands the package and import list to JavaType, so both
		// must be set first.
		initialize(testedObject, filePath);
		parsePackage();
		parseImports();
		parseTypes();
		return source;
	}


	/**
	 * Resets all per-file state, so one parser can be reused for several files. A null encoding
	 * makes commons-io read with the platform default charset, and a missing file raises
	 * IOException.
	 */
	void initialize(TestedObject testedObject, String filePath) throws IOException {
		this.testedObject = testedObject;
		// Initialize attributes
		this.javaTypeParser = new JavaTypeParser();
		this.source = new Source();
		// Initialize the JDT parser
		String sourceToParse = FileUtils.readFileToString(new File(filePath), null);
		ASTParser parser = ASTParser.newParser(AST.JLS3);
		parser.setSource(sourceToParse.toCharArray());

		parser.setCompilerOptions(compilerOptions);
		// The parser kind defaults to a compilation unit, which is why the cast holds.
		compilationUnit = (CompilationUnit) parser.createAST(null);
	}

	/**
	 * Set the package name.
	 */
	protected void parsePackage() {
		// getPackage() is null for a file in the default package, and then no package string is
		// set.
		if (this.compilationUnit.getPackage() != null)
			this.source.setPackageString(this.compilationUnit.getPackage().getName().toString());
	}

	/**
	 * Set the list of all imports.
	 */
	@SuppressWarnings("unchecked")
	protected void parseImports() {
		ArrayList<String> importsList = new ArrayList<String>();
		// JDT leaves ".*" and "static" out of the name, so both are added back. For example,
		// "import static java.lang.Math.*;" becomes "static java.lang.Math.*".
		for (ImportDeclaration importDecl : (List<ImportDeclaration>) this.compilationUnit.imports()) {
			String importStatic = importDecl.isStatic() ? "static " : "";
			if (importDecl.isOnDemand())
				importsList.add(importStatic + importDecl.getName().toString() + ".*");
			else
				importsList.add(importStatic + importDecl.getName().toString());
		}
		this.source.setImportsList(importsList);
	}

	/**
	 * Set the list containing the classes of the source file (Only the first level types, not their subtypes).
	 */
	@SuppressWarnings("unchecked")
	protected void parseTypes() throws ClassNotFoundException {
		ArrayList<Clazz> classesList = new ArrayList<Clazz>();

		// Every top-level type adds exactly one entry, in source order, whether or not it is
		// parsed.
		for (int i = 0; i < this.compilationUnit.types().size(); i++) {
			Object typeDeclaration = this.compilationUnit.types().get(i);
			Clazz clazz = new Clazz();

			// Do not parse the Enum declaration (for the moment) -> Only add them to the classesList variable
			if (!(typeDeclaration instanceof EnumDeclaration)
					&& !(typeDeclaration instanceof AnnotationTypeDeclaration)) {
				// Enums and annotation types are excluded above, so under JLS3 what remains is a
				// TypeDeclaration.
				TypeDeclaration type = (TypeDeclaration) typeDeclaration;
				// Do not parse Interface (for the moment) -> Only add them to the classesList variable
				if (!type.isInterface()) {
					// Types that match neither name, and all interfaces, keep the empty Clazz.
					if (type.getName().toString().equals(testedObject.getTestableFile().getShortClassName())
							|| type.getName().toString().equals(testedObject.getTestableFile().getShortTestClassName())) {
						// JavaType holds this context in static fields. It must be set before
						// parseJavaType and is overwritten for each matching type.
						JavaType.setPackageString(this.source.getPackageString());
						JavaType.setImportDeclarations(this.source.getImportsList());
						JavaType.setClazzName(type.getName().toString());
						clazz = this.javaTypeParser.parseJavaType(testedObject, type);
					}
				}
			}

			// Add the string version of the whole type delaration
			clazz.setWholeDeclaration(typeDeclaration.toString());
			classesList.add(clazz);
		}
		this.source.setClassesList(classesList);

	}

}
