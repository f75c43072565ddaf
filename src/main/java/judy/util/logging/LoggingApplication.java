package judy.util.logging;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;

public abstract class LoggingApplication {

    private PrintStream consoleOutputStream;
    private PrintStream consoleErrorStream;

    {
        consoleOutputStream = System.out;
        consoleErrorStream = System.err;
    }

    /**
     * This method invokes redirecting console output and error streams to appropriate files
     *
     * @param out
     *            stream file
     * @param err
     *            stream file
     * @throws FileNotFoundException
     */
    public void redirectLogging(File out, File err) throws FileNotFoundException {

        // Output is buffered and reaches the files only when flushed, which stopRedirection does.
        System.setOut(new PrintStream(new BufferedOutputStream(new FileOutputStream(out))));
        System.setErr(new PrintStream(new BufferedOutputStream(new FileOutputStream(err))));
    }

    /**
     * This method ends stream redirection and restores previous streams.
     *
     */
    public void stopRedirection() {

        // Flushes whichever streams are current and closes those that are not the console's (a
        // redirection may have failed) before putting the saved console streams back.
        System.out.flush();
        if (System.out != consoleOutputStream)
            System.out.close();
        System.setOut(consoleOutputStream);
        System.err.flush();
        if (System.err != consoleErrorStream)
            System.err.close();
        System.setErr(consoleErrorStream);
    }

    /**
     * Returns console output stream
     *
     * @return console output stream
     */
    public PrintStream getConsoleOutputStream() {

        return consoleOutputStream;
    }

    /**
     * Returns console error stream
     *
     * @return  console error stream
     */
    public PrintStream getConsoleErrorStream() {

        return consoleErrorStream;
    }

    /**
     * Returns log output stream
     *
     * @return log output stream
     */
    public PrintStream getLogOutputStream() {

        // Follows System.out, so this points at the log file only while redirection is active.
        return System.out;
    }

    /**
     * Returns log error stream
     *
     * @return log error stream
     */
    public PrintStream getLogErrorStream() {

        return System.err;
    }
}
