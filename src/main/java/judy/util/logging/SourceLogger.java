package judy.util.logging;

import java.io.BufferedWriter;
import java.io.FileWriter;

/**
 * This class implements a static logger writing text to a single log file.
 *
 */

public abstract class SourceLogger {

    /** writer used to write log details */
    private static BufferedWriter writer;

    /**
     * Opens the log of given fileName for logging.
     *
     * @param fileName
     *            with path to log file
     */
    public static void openLogger(String fileName) {

        try {
            // FileWriter without the append flag overwrites an existing log file.
            writer = new BufferedWriter(new FileWriter(fileName));
        }
        catch (Exception e) {
            System.err.println("An error occured during opening the log for file: " + fileName
                    + "\nCause: \n");
            e.printStackTrace();
        }
    }

    /**
     * Closes the current log.
     *
     */
    public static void closeLogger() {

        try {
            // openLogger must have been called first; otherwise the failure is only reported on
            // System.err.
            writer.close();
        }
        catch (Exception e) {
            System.err.println("An error occured during closing the current logger");
        }
    }

    /**
     * Logs given text.
     *
     * @param text
     *            to log
     */
    public static void log(String text) {

        try {
            // No line break is added; callers must include their own.
            writer.append(text);
            // Flushed after every entry so text reaches the file even if closeLogger is never
            // called.
            writer.flush();
        }
        catch (Exception e) {
            System.err.println("An error occured during logging the text");
        }
    }
}
