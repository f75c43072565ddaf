package judy.configuration.mapping;

import java.io.File;
import java.io.Serializable;

import judy.configuration.core.JudyConfiguration;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.XMLConfiguration;

/**
 * Maps a tested class onto its test class. The mapping is read from the XML file named by
 * judy.mapping.type: the test package is the tested package between package.prefix and
 * package.suffix (joined with dots, empty parts left out), the test class name is class.prefix,
 * the tested class name and class.suffix. Absent keys are empty, so the SIMPLE mapping, which
 * gives only class.suffix, keeps the test class in the tested class's package.
 */
public class MappingConfiguration implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Read once and shared by every testable file of the process.
	 */
	private static MappingConfiguration mappingConfiguration = null;

	private String packagePrefix;
	private String packageSuffix;
	private String classPrefix;
	private String classSuffix;

	/**
	 * A relative file name is looked up in the working folder, then in the user home, then on the
	 * classpath, where the main code ships both files.
	 */
	private MappingConfiguration(String fileName) {
		XMLConfiguration configuration;
		try {
			configuration = new XMLConfiguration(fileName);
		} catch (ConfigurationException e) {
			throw new RuntimeException("Unable to read the mapping configuration " + fileName, e);
		}
		packagePrefix = configuration.getString("package.prefix", "");
		packageSuffix = configuration.getString("package.suffix", "");
		classPrefix = configuration.getString("class.prefix", "");
		classSuffix = configuration.getString("class.suffix", "");
	}

	/**
	 * Any type other than COMPLEX gives the SIMPLE mapping.
	 */
	public static MappingConfiguration getMappingConfiguration() {
		if (mappingConfiguration == null) {
			if (JudyConfiguration.JUDY_MAPPING_TYPE.equals(JudyConfiguration.MappingType.COMPLEX))
				mappingConfiguration = new MappingConfiguration(
						JudyConfiguration.COMPLEX_MAPPING_CONFIGURATION_FILENAME);
			else
				mappingConfiguration = new MappingConfiguration(
						JudyConfiguration.SIMPLE_MAPPING_CONFIGURATION_FILENAME);
		}
		return mappingConfiguration;
	}

	/**
	 * "Calc" gives "CalcTest" with the SIMPLE mapping.
	 */
	public String getTestShortClassName(String shortClassName) {
		return classPrefix + shortClassName + classSuffix;
	}

	/**
	 * The package is null for the default package; the result is null too when no part is left.
	 */
	public String getTestPackageName(String packageName) {
		StringBuilder testPackageName = new StringBuilder();
		for (String part : new String[] { packagePrefix, packageName, packageSuffix }) {
			if (part != null && part.length() > 0) {
				if (testPackageName.length() > 0)
					testPackageName.append('.');
				testPackageName.append(part);
			}
		}
		return testPackageName.length() > 0 ? testPackageName.toString() : null;
	}

	/**
	 * "a.b" and "Calc" give "a.b.CalcTest" with the SIMPLE mapping.
	 */
	public String getTestClassName(String packageName, String shortClassName) {
		String testPackageName = getTestPackageName(packageName);
		String testShortClassName = getTestShortClassName(shortClassName);
		return testPackageName != null ? testPackageName + "." + testShortClassName : testShortClassName;
	}

	/**
	 * With SUT_TEST_DIR "test/", "a.b" and "Calc" give "test/a/b/CalcTest.java" with the SIMPLE
	 * mapping.
	 */
	public String getTestSourceFileName(String packageName, String shortClassName) {
		String testPackageName = getTestPackageName(packageName);
		String testPackageDirectory = testPackageName != null ?
				testPackageName.replace(".", File.separator) + File.separator : "";
		return JudyConfiguration.SUT_TEST_DIR + testPackageDirectory +
				getTestShortClassName(shortClassName) + JudyConfiguration.JAVA_EXTENSION;
	}

}
