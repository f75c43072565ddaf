/*
 * Keeps one process-wide, static list of TestedObject entries, one for each source file under
 * test. The list is built lazily by the first getTestedObjectsList call, which walks
 * SUT_TESTED_DIR recursively, or it is replaced wholesale by loadTestedObjectsList from
 * objects.bin in the status directory. The other methods read the static field directly, so one of
 * those two calls must come first. getMaximalNumberOfCycles caches its answer across calls.
 */
package judy.core.objects;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import judy.configuration.core.JudyConfiguration;
import judy.testing.results.ClassEvaluationResult;
import judy.util.io.ObjectFileHandler;

public class TestedObjectsList {

	/**
	 * Cached maximum; null or 0 triggers a rescan, so an all-empty list is recomputed on each call
	 * rather than stuck at 0.
	 */
	private static Integer maximalNumberOfCycles = null;
	
	private static List<TestedObject> testedObjectsList = null;

	public static List<TestedObject> getTestedObjectsList() {
		if (testedObjectsList == null) {
			testedObjectsList = new ArrayList<TestedObject>();
			// Paths are built by plain concatenation, so the configured directory must end with a
			// separator.
			initializeTestedObjectsList(JudyConfiguration.SUT_TESTED_DIR);
		}
		return testedObjectsList;
	}

	public static int getMaximalNumberOfCycles() {
		if (maximalNumberOfCycles == null || maximalNumberOfCycles.intValue() == 0) {
			int maximalNumber = 0;
			Iterator<TestedObject> testedObjectsIterator = testedObjectsList.iterator();
			while(testedObjectsIterator.hasNext()) {
				TestedObject testedObject = testedObjectsIterator.next();
				// Example: objects with 2, 5 and 3 cycles give a maximum of 5.
				int objectNumberOfCycles = testedObject.getMutations().getNumberOfCycles();
			
				if (objectNumberOfCycles > maximalNumber) {
					maximalNumber = objectNumberOfCycles;
				}
			}
			maximalNumberOfCycles = maximalNumber;
		}
		return maximalNumberOfCycles;
	}
	
	public static void saveTestedObjectsList() {
		ObjectFileHandler.writeObject(JudyConfiguration.OUTPUT_STATUS_DIR + "objects.bin", testedObjectsList);
	}
	
	@SuppressWarnings("unchecked")
	public static void loadTestedObjectsList() {
		// Replaces the whole list, discarding any list built from the directory scan.
		testedObjectsList = (List<TestedObject>) ObjectFileHandler.readObject(JudyConfiguration.OUTPUT_STATUS_DIR + "objects.bin");
	}

	public static List<ClassEvaluationResult> getEvaluationResultsList() {
		List<ClassEvaluationResult> evaluationResultsList = new ArrayList<ClassEvaluationResult>();
		Iterator<TestedObject> testedObjectsIterator = testedObjectsList.iterator();
		while(testedObjectsIterator.hasNext()) {
			evaluationResultsList.add(testedObjectsIterator.next().getEvaluationResult());
		}
		return evaluationResultsList;
	}
	
	private static void initializeTestedObjectsList(String testedClassesDir) {
		// list() yields bare names, so each one is prefixed with the current directory below.
		String[] filesAndDirs = new File(testedClassesDir).list();
		for (int i = 0; i < filesAndDirs.length; i++) {
			if (filesAndDirs[i].endsWith(JudyConfiguration.JAVA_EXTENSION)) {
				TestedObject testedObject = new TestedObject(testedClassesDir + filesAndDirs[i]);
				testedObjectsList.add(testedObject);
			} else {
				// Entries that are not Java sources are tried as subdirectories; plain files of
				// other kinds are ignored.
				String subDir = testedClassesDir + filesAndDirs[i] + File.separator;
				File file = new File(subDir);
				if (file.isDirectory()) {
					initializeTestedObjectsList(subDir);
				}
			}
		}
	}

	/**
	 * Linear scan that returns the first object whose class name matches exactly, or null when
	 * none does.
	 */
	public static TestedObject getTestedObject(String testedClassName) {
		Iterator<TestedObject> testedObjectsIterator = testedObjectsList.iterator();
		while(testedObjectsIterator.hasNext()) {
			TestedObject testedObject = testedObjectsIterator.next();
			if (testedObject.getTestableFile().getClassName().equals(testedClassName)) {
				return testedObject;
			}
		}
		return null;
	}
}
