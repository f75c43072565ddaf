/*
 * Loads execute.properties once, when the class is first initialized, and exposes its settings as
 * public static fields. These cover paths of the system under test and of the output tree, tuning
 * numbers, mode strings and one flag per mutation operator. Path values pass through
 * alignSeparators, and many are wrapped again as File objects. Static fields are initialized top
 * to bottom, so each derived field must stay below the field it reads.
 */
package judy.configuration.core;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;

public class JudyConfiguration {

	/**
	 * TestableFile cuts these off or appends them by exact text and length, so each keeps its
	 * leading dot.
	 */
	public static final String JAVA_EXTENSION = ".java";
	public static final String CLASS_EXTENSION = ".class";
	public static final String ASPECTJ_EXTENSION = ".aj";
	
	public static final String MUTATION_END = "JudyMutation";
	/**
	 * TestableFile appends this to aspect names; B.java in package a becomes aXBJudyAspect.
	 */
	public static final String ASPECT_END = "JudyAspect";
	
	public static final String JUDY_LIB_DIR = "lib/";
	public static final String JUDY_BIN_DIR = "bin/classes/";
	
	/**
	 * Must stay above every field that reads it, or that field would see null and throw
	 * NullPointerException. A load failure aborts class initialization.
	 */
	private static final PropertiesConfiguration properties = loadConfiguration();
	
	/**
	 * The sut keys have no defaults. A missing directory key leaves its string null, and new File
	 * then throws during class initialization.
	 */
	public static String SUT_NAME = properties.getString("sut.name");
	public static String SUT_ROOT_DIR = alignSeparators(properties.getString("sut.root.dir"));
	public static String SUT_BIN_DIR= alignSeparators(properties.getString("sut.bin.dir"));
	public static String SUT_JAVA_DIR = alignSeparators(properties.getString("sut.java.dir"));
	public static String SUT_TEST_DIR = alignSeparators(properties.getString("sut.test.dir"));
	
	public static String SUT_TESTED_DIR = alignSeparators(properties.getString("sut.tested.dir"));
	public static String SUT_LIB_DIR = alignSeparators(properties.getString("sut.lib.dir"));
	public static String SUT_JAVA_VERSION = properties.getString("sut.java.version");
	
	public static File SUT_JAVA_DIR_FILE = new File(SUT_JAVA_DIR);
	public static File SUT_TEST_DIR_FILE = new File(SUT_TEST_DIR);
	public static File SUT_TESTED_DIR_FILE = new File(SUT_TESTED_DIR);
	public static File SUT_BIN_DIR_FILE = new File(SUT_BIN_DIR);
	public static File SUT_LIB_DIR_FILE = new File(SUT_LIB_DIR);
	
	/**
	 * An absent key gives an empty list. The properties library splits the value on commas and
	 * trims the entries, so "a, b" yields "a" and "b"; getString would give "a" alone.
	 */
	public static List<String> APPLICATION_IGNORED_CLASSES = 
		properties.getString("application.ignored.classes") != null ? 
		Arrays.asList(properties.getStringArray("application.ignored.classes")) :
		new ArrayList<String>();
	
	/**
	 * Absent keys take the second argument, so with no judy.mutations.max entry the limit is 100.
	 */
	public static int JUDY_WEAVING_MAXASPECTS = properties.getInt("judy.mutations.max", 100);
	public static int JUDY_TESTING_TIME_FACTOR = properties.getInt("judy.testingtime.factor", 2);
	public static int JUDY_TESTING_TIME_MINIMAL = properties.getInt("judy.testingtime.minimal", 300);
	public static boolean JUDY_PROJECT_DEBUG = properties.getBoolean("judy.project.debug", false);
	/**
	 * Upper-casing lets the file say project or Class and still match the capitalized TestingLevel
	 * and MappingType constants.
	 */
	public static String JUDY_TESTING_LEVEL = properties.getString("judy.testing.level", TestingLevel.CLASS).toUpperCase();
	public static String JUDY_MAPPING_TYPE = properties.getString("judy.mapping.type", MappingType.SIMPLE).toUpperCase();
	
	/**
	 * Unlike the paths below, this has no default and is not aligned.
	 */
	public static String OUTPUT_DIR = properties.getString("output.dir");
	/**
	 * Configured values should end in a separator like the defaults, because names such as
	 * TESTING_TIMES_FILENAME are built by concatenation; output/status would give
	 * output/statustimes.bin.
	 */
	public static String OUTPUT_JAVA_DIR = alignSeparators(properties.getString("output.java.dir", "output" + 
		File.separator + "java" + File.separator));
	public static String OUTPUT_TEST_DIR = alignSeparators(properties.getString("output.test.dir", "output" + 
		File.separator + "test" + File.separator));
	public static String OUTPUT_BIN_DIR = alignSeparators(properties.getString("output.bin.dir", "output" + 
		File.separator + "bin" + File.separator));
	public static String OUTPUT_LOG_DIR = alignSeparators(properties.getString("output.log.dir", "output" + 
		File.separator + "log" + File.separator));
	public static String OUTPUT_STATUS_DIR = alignSeparators(properties.getString("output.status.dir", "output" + 
		File.separator + "status" + File.separator));
	public static String OUTPUT_GENERATED_DIR = alignSeparators(properties.getString("output.generated.dir", "output" + 
		File.separator + "generated" + File.separator));
	public static String OUTPUT_TEMP_DIR = alignSeparators(properties.getString("output.temp.dir", "output" + 
		File.separator + "temp" + File.separator));
	public static String OUTPUT_REPORTS_DIR = alignSeparators(properties.getString("output.reports.dir", "output" + 
		File.separator + "reports" + File.separator));
	
	public static File OUTPUT_JAVA_DIR_FILE = new File(OUTPUT_JAVA_DIR);
	public static File OUTPUT_TEST_DIR_FILE = new File(OUTPUT_TEST_DIR);
	public static File OUTPUT_BIN_DIR_FILE = new File(OUTPUT_BIN_DIR);
	public static File OUTPUT_LOG_DIR_FILE = new File(OUTPUT_LOG_DIR);
	public static File OUTPUT_STATUS_DIR_FILE = new File(OUTPUT_STATUS_DIR);
	public static File OUTPUT_GENERATED_DIR_FILE = new File(OUTPUT_GENERATED_DIR);
	public static File OUTPUT_TEMP_DIR_FILE = new File(OUTPUT_TEMP_DIR);
	public static File OUTPUT_REPORTS_DIR_FILE = new File(OUTPUT_REPORTS_DIR);

	/**
	 * One switch per MutationOperator constant, in the same order, each off unless set to true.
	 */
	public static boolean MUTATIONS_JESTER = properties.getBoolean("mutations.jester", false);
	public static boolean MUTATIONS_JUMBLE = properties.getBoolean("mutations.jumble", false);
	public static boolean MUTATIONS_ABS = properties.getBoolean("mutations.abs", false);
	public static boolean MUTATIONS_AOR = properties.getBoolean("mutations.aor", false);
	public static boolean MUTATIONS_LCR = properties.getBoolean("mutations.lcr", false);
	public static boolean MUTATIONS_ROR = properties.getBoolean("mutations.ror", false);
	public static boolean MUTATIONS_UOI = properties.getBoolean("mutations.uoi", false);
	public static boolean MUTATIONS_EOA = properties.getBoolean("mutations.eoa", false);
	public static boolean MUTATIONS_EOC = properties.getBoolean("mutations.eoc", false);
	public static boolean MUTATIONS_EAM = properties.getBoolean("mutations.eam", false);
	public static boolean MUTATIONS_EMM = properties.getBoolean("mutations.emm", false);
	public static boolean MUTATIONS_UOD = properties.getBoolean("mutations.uod", false);
	public static boolean MUTATIONS_SOR = properties.getBoolean("mutations.sor", false);
	public static boolean MUTATIONS_LOR = properties.getBoolean("mutations.lor", false);
	public static boolean MUTATIONS_COR = properties.getBoolean("mutations.cor", false);
	public static boolean MUTATIONS_ASR = properties.getBoolean("mutations.asr", false);
	public static boolean MUTATIONS_JTD = properties.getBoolean("mutations.jtd", false);
	public static boolean MUTATIONS_JTI = properties.getBoolean("mutations.jti", false);	
	
	public static final String TESTING_TIMES_FILENAME = OUTPUT_STATUS_DIR + "times.bin";
	
	public static String SIMPLE_MAPPING_CONFIGURATION_FILENAME = "conf/mapping/simple-mapping.xml";
	public static String COMPLEX_MAPPING_CONFIGURATION_FILENAME = "conf/mapping/complex-mapping.xml";

	public class TestingLevel {
		public static final String CLASS = "CLASS";
		public static final String PROJECT = "PROJECT";
	}

	public class MappingType {
		public static final String SIMPLE = "SIMPLE";
		public static final String COMPLEX = "COMPLEX";
	}
	
	/**
	 * A static initializer cannot throw checked exceptions, so ConfigurationException is wrapped
	 * in a RuntimeException.
	 */
	public static PropertiesConfiguration loadConfiguration() {
		try {
			return new PropertiesConfiguration("execute.properties");
		} catch (ConfigurationException e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Null passes through so absent keys stay null. Otherwise it trims and turns both '/' and '\'
	 * into the platform separator: on Windows " src/main/" becomes "src\main\".
	 */
	public static String alignSeparators(String path) {
		if (path == null)
			return null;
		return path.trim().replace('/', File.separatorChar).replace('\\', File.separatorChar);
	}
	

}
