/*
 * Specializes TestableFile for JUnit tests. It takes the MappingConfiguration once in the
 * constructor. The lazy getters of TestableFile call the hooks here, which hand the package and
 * short class name to that mapping to get test source, class and package names.
 */
package judy.configuration.files;

import judy.configuration.core.JudyConfiguration;
import judy.configuration.mapping.MappingConfiguration;

public class JUnitTestableFile extends TestableFile {
	private static final long serialVersionUID = 1L;
	private MappingConfiguration mappingConfiguration;
	
	public JUnitTestableFile(String sourceFileName) {
		super(sourceFileName);
		this.mappingConfiguration = MappingConfiguration.getMappingConfiguration();
	}
	
	@Override
	protected void initializeTestClassFileName() {
	}

	@Override
	protected void initializeTestSourceFileName() {
		testSourceFileName = mappingConfiguration.getTestSourceFileName(
				getPackageName(), getShortClassName());
	}
	
	@Override
	protected void initializeTestClassName() {
		testClassName = mappingConfiguration.getTestClassName(
				getPackageName(), getShortClassName());
	}

	/**
	 * Two files are equal exactly when their fully qualified class names match, and then hash alike.
	 */
	@Override
	public boolean equals(Object o) {
		if ((o == null) || !(o instanceof JUnitTestableFile))
			return false;
		JUnitTestableFile file = (JUnitTestableFile)o;
		return this.getClassName().equals(file.getClassName());
	}

	@Override
	public int hashCode() {
		return getClassName().hashCode();
	}

	@Override
	public String getShortTestClassName() {
		return mappingConfiguration.getTestShortClassName(getShortClassName());
	}

	/**
	 * Joins SUT_TEST_DIR with the mapped package turned into a '/' path, so "test/" and a.b give
	 * "test/a/b", with no trailing separator.
	 */
	@Override
	public String getTestPackageDirectoryFileName() {
		return JudyConfiguration.SUT_TEST_DIR + 
			getTestPackageName().replace(".", "/");
	}

	@Override
	public String getTestPackageName() {
		return mappingConfiguration.getTestPackageName(getPackageName());
	}

}
