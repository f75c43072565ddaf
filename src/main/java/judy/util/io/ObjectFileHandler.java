package judy.util.io;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * Errors are printed to System.err and never thrown, so callers cannot tell that a write failed.
 */
public class ObjectFileHandler {

    static FileUtils fileUtils;

    /**
     * This method writes object to a file
     *
     * @param filePath
     *            destination path
     * @param objectToWrite
     *            to write
     */
    public static void writeObject(String filePath, Object objectToWrite) {

        ObjectOutputStream objectOutputStream = null;
        try {
            new java.io.File(filePath).getAbsoluteFile().getParentFile().mkdirs();
            // FileOutputStream replaces any existing file at this path.
            objectOutputStream = new ObjectOutputStream(new FileOutputStream(filePath));
            objectOutputStream.writeObject(objectToWrite);
        }
        catch (IOException e) {
            System.err
            .println("An exception occurred during writing object to the output stream. Cause: "
                    + e.getMessage());
        }
        finally {
            // Stays null when opening the stream failed, so there is nothing to close.
            if (objectOutputStream != null) {
                // close the output stream if necessary
                try {
                    objectOutputStream.close();
                }
                catch (IOException e) {
                    System.err
                    .println("An exception occured during closing existing output stream. Cause: "
                            + e.getMessage());
                }
            }
        }
    }

    /**
     * This method reads object from a file given by the path
     *
     * @param filePath
     *            to read from
     * @return read object
     */
    public static Object readObject(String filePath) {

        Object readObject = null;
        FileInputStream fileInputStream = null;
        ObjectInputStream objectInputStream = null;

        try {
            // Any failure, including an unknown class in the stream, is caught below and yields
            // null.
            fileInputStream = new FileInputStream(filePath);
            objectInputStream = new ObjectInputStream(fileInputStream);
            readObject = objectInputStream.readObject();
        }
        catch (Exception e) {
            System.err
            .println("An exception occurred during reading object from the input stream. Cause: "
                    + e.getMessage());
        }
        finally {
            if (objectInputStream != null) {
                // close the input stream if necessary
                try {
                    objectInputStream.close();
                }
                catch (IOException e) {
                    System.err
                    .println("An exception occured during closing existing input stream. Cause: "
                            + e.getMessage());
                }
            }
            // Still open when the stream's header could not be read.
            IOUtils.closeQuietly(fileInputStream);
        }
        // Null both on failure and when a null was stored; callers cannot tell these apart.
        return readObject;
    }
}
