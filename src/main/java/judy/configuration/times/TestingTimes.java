package judy.configuration.times;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import judy.configuration.core.JudyConfiguration;
import judy.configuration.files.TestableFile;
import judy.util.io.ObjectFileHandler;

/**
 * The testing time of each tested class, in milliseconds, keyed by the tested class name and saved
 * to JudyConfiguration.TESTING_TIMES_FILENAME.
 */
public class TestingTimes implements Serializable {

	private static final long serialVersionUID = 1L;

	private static TestingTimes instance = null;

	private Map<String, Integer> testingTimes = new HashMap<String, Integer>();

	private TestingTimes() {
	}

	public static TestingTimes getInstance() {
		if (instance == null)
			instance = new TestingTimes();
		return instance;
	}

	/**
	 * A later time for the same class replaces the earlier one.
	 */
	public void addTestableFileTestingTime(TestableFile testableFile, int milliseconds) {
		testingTimes.put(testableFile.getClassName(), milliseconds);
	}

	/**
	 * Null when no time was recorded for the class.
	 */
	public Integer getTestingTime(String className) {
		return testingTimes.get(className);
	}

	public static void save(TestingTimes testingTimes) {
		ObjectFileHandler.writeObject(JudyConfiguration.TESTING_TIMES_FILENAME, testingTimes);
	}

}
