package judy.environment.core;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * Runs the environment setter in its own JVM, in the scratch working folder target/judy-env/work/
 * (its tear-down deletes every file that appears in its working folder).
 */
public class ProjectFilesEnvironmentSetterTest extends TestCase {

	private File root = new File("target/judy-env");
	private File work = new File(root, "work");
	private File project = new File(root, "project");

	protected void setUp() throws Exception {
		FileUtils.deleteDirectory(root);
		write(work, "execute.properties", "sut.root.dir=../project/\nsut.java.dir=../project/\nsut.tested.dir=../project/\n"
				+ "sut.test.dir=../project/\nsut.bin.dir=bin/\nsut.lib.dir=lib/\noutput.dir=output/\n");
	}

	public void testSetUpAndTearDownEnvironment() throws Exception {
		write(work, "keep.txt", "work");
		write(work, "a/old.txt", "old");
		write(work, "output/log.txt", "log");
		write(project, "keep.txt", "project");
		write(project, "a/A.txt", "A");
		write(project, "b/B.txt", "B");
		write(project, "e/f/F.txt", "F");
		write(project, "output/x.txt", "x");
		assertTrue(new File(work, "a").setLastModified(1000L));

		Process setter = start();
		String output = IOUtils.toString(setter.getInputStream());
		assertEquals(output, 0, setter.waitFor());

		assertEquals(Arrays.asList("a/old.txt", "execute.properties", "keep.txt", "output/log.txt"), files(work));
		assertFalse(new File(work, "b").exists() || new File(work, "e").exists());
		assertEquals(Arrays.asList("a/A.txt", "b/B.txt", "e/f/F.txt", "keep.txt", "output/x.txt"), files(project));
		assertEquals("work", FileUtils.readFileToString(new File(work, "keep.txt")));
		assertTrue(output.contains("keep.txt"));
		// a/A.txt was copied into a/ (and deleted again)
		assertTrue(new File(work, "a").lastModified() > 1000L);
	}

	/**
	 * A project file that cannot be copied, since its folder is a file in the working folder, fails
	 * the run; the tear-down still leaves the working folder as it was.
	 */
	public void testCopyFailure() throws Exception {
		write(work, "c", "work");
		write(project, "c/C.txt", "C");
		write(project, "d.txt", "D");

		Process setter = start();
		assertTrue(IOUtils.toString(setter.getInputStream()).contains("c/C.txt"));
		assertFalse(setter.waitFor() == 0);
		assertEquals(Arrays.asList("c", "execute.properties"), files(work));
	}

	private Process start() throws Exception {
		return new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), ProjectFilesEnvironmentSetter.class.getName())
				.directory(work).redirectErrorStream(true).start();
	}

	private void write(File folder, String name, String content) throws Exception {
		FileUtils.writeStringToFile(new File(folder, name), content);
	}

	private List<String> files(File folder) {
		List<String> names = new ArrayList<String>();
		for (File file : FileUtils.listFiles(folder, null, true))
			names.add(file.getPath().substring(folder.getPath().length() + 1));
		java.util.Collections.sort(names);
		return names;
	}
}
