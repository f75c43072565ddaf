package judy.configuration.level;

import judy.configuration.files.TestableFile;
import judy.core.objects.TestedObject;
import judy.core.objects.TestedObjectsList;

import junit.framework.TestSuite;

/**
 * Builds the JUnit suites that the testing level runs: the suite of one tested class's test
 * class, or one suite for the whole project.
 */
public class LevelTestingConfiguration {

	private static LevelTestingConfiguration instance = null;

	private LevelTestingConfiguration() {
	}

	public static LevelTestingConfiguration getInstance() {
		if (instance == null)
			instance = new LevelTestingConfiguration();
		return instance;
	}

	/**
	 * With a file, the suite holds that file's test class; with null, it holds the test classes of
	 * every tested class. A test class that does not load is left out, so the suite may be empty.
	 */
	public TestSuite getTestSuite(TestableFile testableFile) {
		TestSuite suite = new TestSuite();
		if (testableFile != null) {
			addTestClass(suite, testableFile);
		} else {
			for (TestedObject testedObject : TestedObjectsList.getTestedObjectsList()) {
				addTestClass(suite, testedObject.getTestableFile());
			}
		}
		return suite;
	}

	private void addTestClass(TestSuite suite, TestableFile testableFile) {
		try {
			suite.addTestSuite(Class.forName(testableFile.getTestClassName()));
		} catch (ClassNotFoundException e) {
			// no test case for this class
		}
	}

}
