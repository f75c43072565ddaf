/*
 * Runs the Validator over the tested project's tests at class level and at project level. It also
 * calls testTestableFile on a class whose test fails and on a class that has no test. setUp saves
 * the static testing level and System.out and System.err, and tearDown restores them. The tests
 * that swap the streams read what the Validator printed from byte buffers.
 */
package judy.testing.validation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import judy.Fixture;
import judy.configuration.core.JudyConfiguration;
import judy.configuration.files.JUnitTestableFile;
import judy.configuration.times.TestingTimes;
import judy.util.io.ObjectFileHandler;

import junit.framework.TestCase;

/**
 * The tested project's tests pass: sample.CounterTest; sample.Rules has none. broken.BrokenTest
 * fails.
 */
public class ValidatorTest extends TestCase {

	private String level;
	private PrintStream out;
	private PrintStream err;
	/**
	 * Autoflushing streams over these buffers replace System.out and System.err, so the assertions
	 * see everything printed.
	 */
	private ByteArrayOutputStream console = new ByteArrayOutputStream();
	private ByteArrayOutputStream errors = new ByteArrayOutputStream();

	protected void setUp() {
		level = JudyConfiguration.JUDY_TESTING_LEVEL;
		out = System.out;
		err = System.err;
	}

	protected void tearDown() {
		JudyConfiguration.JUDY_TESTING_LEVEL = level;
		System.setOut(out);
		System.setErr(err);
	}

	public void testValidateClassLevel() throws Exception {
		JudyConfiguration.JUDY_TESTING_LEVEL = JudyConfiguration.TestingLevel.CLASS;
		// Deleted first, so the times read back must come from this validation.
		new File(JudyConfiguration.TESTING_TIMES_FILENAME).delete();
		new Validator().validate();
		TestingTimes times = (TestingTimes) ObjectFileHandler.readObject(JudyConfiguration.TESTING_TIMES_FILENAME);
		assertNotNull(times.getTestingTime("sample.Counter"));
	}

	public void testValidateProjectLevel() throws Exception {
		JudyConfiguration.JUDY_TESTING_LEVEL = JudyConfiguration.TestingLevel.PROJECT;
		new Validator().validate();
		assertTrue(Fixture.read(JudyConfiguration.OUTPUT_LOG_DIR + "validator_out.log").contains("OK (1 test)"));
	}

	public void testFailingTest() throws Exception {
		System.setOut(new PrintStream(console, true));
		System.setErr(new PrintStream(errors, true));
		try {
			new Validator().testTestableFile(new JUnitTestableFile(JudyConfiguration.SUT_JAVA_DIR + "broken/Broken.java"));
			// Reached only if no ValidationException is thrown.
			fail();
		} catch (ValidationException e) {
			assertTrue(console.toString().contains("FAILURE!"));
			assertTrue(errors.toString().contains("Failure:testOne(broken.BrokenTest)"));
		}
	}

	public void testTestClassNotFound() throws Exception {
		System.setOut(new PrintStream(console, true));
		// No sample.RulesTest exists, so the test passes only if this call returns and prints the
		// not-found message.
		new Validator().testTestableFile(new JUnitTestableFile(JudyConfiguration.SUT_TESTED_DIR + "Rules.java"));
		assertTrue(console.toString().contains("TEST CASE [sample.RulesTest] NOT FOUND!"));
	}
}
