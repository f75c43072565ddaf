/*
 * Round-trips the tested objects list through objects.bin after generation. Loading must replace
 * the list with a new one holding the same classes, in the same order, with the same number of
 * cycles.
 */
package judy.core.objects;

import java.io.File;
import java.util.List;

import judy.Fixture;
import judy.configuration.core.JudyConfiguration;

import junit.framework.TestCase;

public class TestedObjectsListTest extends TestCase {

	public void testSaveAndLoadTestedObjectsList() throws Exception {
		Fixture.generate();
		File objects = new File(JudyConfiguration.OUTPUT_STATUS_DIR + "objects.bin");
		// Deleted first, so the isFile check proves this save wrote the file.
		objects.delete();
		List<TestedObject> saved = TestedObjectsList.getTestedObjectsList();
		TestedObjectsList.saveTestedObjectsList();
		assertTrue(objects.isFile());

		TestedObjectsList.loadTestedObjectsList();
		List<TestedObject> loaded = TestedObjectsList.getTestedObjectsList();
		assertNotSame(saved, loaded);
		assertEquals(saved.size(), loaded.size());
		for (int i = 0; i < saved.size(); i++) {
			assertEquals(saved.get(i).getTestableFile().getClassName(), loaded.get(i).getTestableFile().getClassName());
			assertEquals(saved.get(i).getMutations().getNumberOfCycles(), loaded.get(i).getMutations().getNumberOfCycles());
		}
	}
}
