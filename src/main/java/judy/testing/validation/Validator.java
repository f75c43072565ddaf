package judy.testing.validation;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Enumeration;

import judy.configuration.core.JudyConfiguration;
import judy.configuration.files.TestableFile;
import judy.configuration.level.LevelTestingConfiguration;
import judy.configuration.times.TestingTimes;
import judy.core.objects.TestedObject;
import judy.core.objects.TestedObjectsList;
import judy.util.logging.LoggingApplication;

import junit.framework.TestResult;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.commons.lang.StringUtils;

/**
 * This application is a software validator, which runs the configured tests and fails if any of
 * them reports errors or failures. <br />
 * <br />
 * It works in two modes:
 * <ul>
 * <li> it validates whole project (a single TestSuite is prepared for the whole project) </li>
 * <li> it validates tested classes independently (one TestSuite is run for each class) </li>
 * </ul>
 *
 */

public class Validator extends LoggingApplication {

    private TestingTimes testingTimes;

    /**
     * Console application main method
     *
     * @param args
     */
    public static void main(String[] args) {

        // Exit status is 0 when validate returns and -1 on ValidationException; any other
        // exception propagates.
        Validator validator = new Validator();
        try {
            validator.validate();
            System.exit(0);
        }
        catch (ValidationException e) {
            System.exit(-1);
        }
    }

    /**
     * Runs the validation procedure
     *
     * @throws ValidationException
     *             if any failure occurs
     */
    public void validate() throws ValidationException {

        // Must be set before validateClassLevel, since testTestableFile records timings into this
        // field.
        testingTimes = TestingTimes.getInstance();

        try {
            // initialization block
            try {
                JudyConfiguration.OUTPUT_LOG_DIR_FILE.mkdirs();
                // If a log file cannot be opened, the log streams stay on the console.
                redirectLogging(new File(JudyConfiguration.OUTPUT_LOG_DIR + "/validator_out.log"),
                        new File(JudyConfiguration.OUTPUT_LOG_DIR + "/validator_err.log"));
            }
            catch (FileNotFoundException e) {
                getConsoleErrorStream().println(
                        "Unable to create Judy validator log files. Console screen will be used.");
                e.printStackTrace(getConsoleErrorStream());
            }

            // validation process
            if (JudyConfiguration.JUDY_TESTING_LEVEL.equals("CLASS")) {
                validateClassLevel();

            }
            else if (JudyConfiguration.JUDY_TESTING_LEVEL.equals("PROJECT")) {
                validateProjectLevel();

            }
            else {
                throw new ValidationException("Unsupported validation/testing level: "
                        + JudyConfiguration.JUDY_TESTING_LEVEL);
            }
        }
        finally {
            // Runs on success and on failure, so buffered log output is flushed and the console
            // streams are restored.
            stopRedirection();
        }
    }

    /**
     * Implementation of the validation for the testing level: single classes
     *
     * @throws ValidationException
     */
    public void validateClassLevel() throws ValidationException {

        // Stops at the first failing class because testTestableFile throws; classes without a test
        // case are skipped.
        for (TestedObject testedClass : TestedObjectsList.getTestedObjectsList()) {
            testTestableFile(testedClass.getTestableFile());
        }

        // Reached only when no class failed, so times are saved only for a fully passing run.
        TestingTimes.save(this.testingTimes);
    }

    /**
     * Implementation of the validation for the testing level: whole project
     *
     * @throws ValidationException
     */
    public void validateProjectLevel() throws ValidationException {

        TestSuite testSuite = LevelTestingConfiguration.getInstance().getTestSuite(null);
        TestResult result = runTestSuite(testSuite);

        // Errors and failures both fail validation; each is listed in the error log before
        // throwing.
        if (result.failureCount() != 0 || result.errorCount() != 0) {
            logTestProblems(result);
            throw new ValidationException();
        }

    }

    /**
     * Lists the errors and failures of a test run in the error log.
     *
     * @param result
     *            test results
     */
    protected void logTestProblems(TestResult result) {
        getLogErrorStream().println(
                "The validation corrupted. During test some errors or failures occured!");

        for (Enumeration testErrors = result.errors(); testErrors.hasMoreElements();) {
            getLogErrorStream().println("Error:" + testErrors.nextElement().toString());
        }
        for (Enumeration testFailures = result.failures(); testFailures.hasMoreElements();) {
            getLogErrorStream().println("Failure:" + testFailures.nextElement().toString());
        }
    }

    protected void testTestableFile(TestableFile testableFile) throws ValidationException {

        // Pads the name to 40 characters so the SUCCESS/FAILURE verdict lines up; longer names are
        // not cut.
        getConsoleOutputStream().print(
                StringUtils.rightPad(testableFile.getClassName() + ": ", 40));

        TestResult result = null;
        Class<?> testCase = null;
        try {
            getLogOutputStream().println("Validating class: " + testableFile.getClassName());
            // A missing test class is reported and skipped rather than failing validation, and no
            // time is recorded for it.
            testCase = Class.forName(testableFile.getTestClassName());

            TestSuite suite = new TestSuite();
            suite.addTestSuite(testCase);
            // Wall-clock milliseconds around the test run only, stored as int and recorded only on
            // success.
            long startTime = System.currentTimeMillis();
            result = runTestSuite(suite);
            long endTime = System.currentTimeMillis();

            if (result.failureCount() != 0 || result.errorCount() != 0) {
                getConsoleOutputStream().println("FAILURE!");
                logTestProblems(result);
                throw new ValidationException(
                        "The validation corrupted. During test some errors or failures occured!");
            }
            else {
                getConsoleOutputStream().println("SUCCESS!");
                testingTimes.addTestableFileTestingTime(testableFile, (int) (endTime - startTime));
            }

        }
        catch (ClassNotFoundException e) {
            getConsoleOutputStream().println(
                    "TEST CASE [" + testableFile.getTestClassName() + "] NOT FOUND!");
        }
    }

    /**
     * On given test suite runs JUnit test engine and returns test results
     *
     * @param suite
     *            to run
     * @return test results
     */
    protected TestResult runTestSuite(TestSuite suite) {

        // JUnit's text runner prints to System.out, which is the log file while redirected.
        return TestRunner.run(suite);
    }

}
