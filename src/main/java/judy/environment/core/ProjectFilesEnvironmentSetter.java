/*
 * Copies the tested project's files from SUT_ROOT_DIR into the working directory for a run, then
 * removes them and any leftovers afterwards. Set-up first snapshots Judy's own files in the
 * working directory. It then lists the project files by relative path and splits off those that
 * collide with a Judy file; these are reported and not copied. Tear-down deletes the copied files,
 * then every file absent from the snapshot (outside the top-level output directory), then
 * directory trees that hold no files. Tear-down reads the lists that set-up filled, so both must
 * run on the same instance. Names starting with "." are skipped at every level.
 */
package judy.environment.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import judy.configuration.core.JudyConfiguration;

import org.apache.commons.io.FileUtils;

public class ProjectFilesEnvironmentSetter implements IEnvironmentSetter {

	/**
	 * The working directory, which holds Judy's own files and receives the copies.
	 */
	private static final String USER_DIR = System.getProperty("user.dir");
	
	private List<String> judyFileNames;
	
	private List<String> projectUniqueFileNames;
	
	private List<String> projectDuplicateFileNames;
	
	private List<String> projectGeneratedFileNames;
	
	private List<String> projectEmptyDirectories;
	
	/*
	 * Methods implementing IEnvironmentSetter.
	 */
	
	@Override
	public void setUpEnvironment() {
		initializeJudyFileNames();
		
		initializeProjectFileNames();
	
		if (projectDuplicateFileNames.size() > 0) {
			reportProjectDuplicateFiles();
		}
		
		// A copy failure stops the set-up, unchecked, so that no run starts on part of the files.
		try { 
			copyProjectFiles(); 
		}
		catch (Exception e) { 
			throw new RuntimeException(e); 
		}
	}

	@Override
	public void tearDownEnvironment() {
		deleteProjectFiles();
		                                                         
		initializeProjectGeneratedFileNames();
		deleteProjectGeneratedFiles();

		initializeProjectEmptyDirectories();
		deleteProjectEmptyDirectories();                        
	}

	/*
	 * Initializing the list of files belonging to Judy.
	 */	

	private void initializeJudyFileNames() {
		judyFileNames = new ArrayList<String>();
		
		// Paths are stored relative to the root with "/" separators, e.g. "lib/x.jar", so they
		// compare equal to the project's relative paths.
		initializeJacqelineFileNames(new File(USER_DIR), "");
	}

	private void initializeJacqelineFileNames(File currentDir, String currentDirName) {
		for (File file : currentDir.listFiles()) {
			if (file.getName().startsWith(".")) continue;
			if (file.isDirectory()) {
				initializeJacqelineFileNames(file, currentDirName + file.getName() + "/");
			}
			else {
				judyFileNames.add(currentDirName + file.getName());
			}
		}
	}

	/*
	 * Initializing the list of files belonging to the project.	
	 */
	
	private void initializeProjectFileNames() {
		projectUniqueFileNames = new ArrayList<String>();

		projectDuplicateFileNames = new ArrayList<String>();
		
		initializeProjectFileNames(new File(JudyConfiguration.SUT_ROOT_DIR), "");
	}

	private void initializeProjectFileNames(File currentDir, String currentDirName) {
		for (File file : currentDir.listFiles()) {
			if (file.getName().startsWith(".")) continue;
			if (file.isDirectory()) {
				initializeProjectFileNames(file, currentDirName + file.getName() + "/");
			}
			else {
				String fileName = currentDirName + file.getName();
				// A duplicate is a project file whose relative path already exists among Judy's
				// files; copying it would overwrite Judy's file.
				if (judyFileNames.contains(fileName)) 
					projectDuplicateFileNames.add(fileName);
				else
					projectUniqueFileNames.add(fileName);
			}
		}
	}
	
	/*
	 * Removing files that were generated and copied into the project.
	 */

	private void initializeProjectGeneratedFileNames() {
		projectGeneratedFileNames = new ArrayList<String>();
		
		initializeProjectGeneratedFileNames(new File(USER_DIR), "");
	}

	private void initializeProjectGeneratedFileNames(File currentDir, String currentDirName) {
		for (File file : currentDir.listFiles()) {
			if (file.getName().startsWith(".")) continue;
			if (file.isDirectory()) {
				// Skips only the top-level directory whose name plus "/" equals OUTPUT_DIR, so run
				// output survives; e.g. with "out/" the folder user.dir/out is kept, while a
				// deeper folder named out is still scanned.
				if (!(currentDirName.equals("") && (file.getName() + "/").equals(JudyConfiguration.OUTPUT_DIR))) {
					initializeProjectGeneratedFileNames(file, currentDirName + file.getName() + "/");              
				}
			}
			else {
				String fileName = currentDirName + file.getName();
				// Any file that was not in the set-up snapshot counts as generated, including the
				// files copied from the project.
				if (!judyFileNames.contains(fileName)) {
					projectGeneratedFileNames.add(fileName);
				}
			}
		}
	}

	private void deleteProjectGeneratedFiles() {
		for (String fileName : projectGeneratedFileNames) {
			// A relative File resolves against the working directory, which is where these names
			// were collected.
			File file = new File(fileName);
			file.delete();
		}
	}
	
	/*
	 * Removing directories that are empty.
	 */

	private void initializeProjectEmptyDirectories() {
		projectEmptyDirectories = new ArrayList<String>();
		
		initializeProjectEmptyDirectories(new File(USER_DIR), "");
	}

	private void initializeProjectEmptyDirectories(File currentDir, String currentDirName) {
		for (File file : currentDir.listFiles()) {
			if (file.getName().startsWith(".")) continue;
			if (file.isDirectory()) {
				if (isEmptyDirectoryTree(file)) {
					// Records the topmost fully empty tree and does not descend, so a single
					// recursive delete removes the whole tree.
					projectEmptyDirectories.add(currentDirName + file.getName());
				}
				else {
					initializeProjectEmptyDirectories(file, currentDirName + file.getName() + "/");              
				}
			}
		}
	}

	private void deleteProjectEmptyDirectories() {
		for (String directoryName : projectEmptyDirectories) {
			File directory = new File(directoryName);
			// deleteQuietly removes the directory recursively and swallows failures.
			FileUtils.deleteQuietly(directory);
		}
	}

	private boolean isEmptyDirectoryTree(File directory) {
		if (!directory.isDirectory()) return false;
		// A listing that returns null is treated as empty.
		if (directory.list() == null || directory.list().length == 0) return true;
		
		for (File file : directory.listFiles()) {
			// A single regular file anywhere in the tree makes it non-empty.
			if (!file.isDirectory()) return false;
			if (!isEmptyDirectoryTree(file)) return false;
		}
		return true;
	}
	
	/*
	 * Copying and deleting the project files.
	 */

	private void reportProjectDuplicateFiles() {
		System.err.print("The following duplicate files have been found (between ");
		System.err.print("Judy and tested system) ");
		System.err.println("and WILL NOT BE COPIED INTO USER DIRECTORY:");
		for (String fileName : projectDuplicateFileNames) {
			System.err.println(fileName);
		}
	}

	private void copyProjectFiles() throws Exception {
		for (String fileName : projectUniqueFileNames) {
			File origin = new File(JudyConfiguration.SUT_ROOT_DIR + "/" + fileName);
			File target = new File(USER_DIR + "/" + fileName);
			// Creates any missing parent folders in the working directory before the copy.
			target.getParentFile().mkdirs();
			copyFile(origin, target);
		}
	}
	
	public void copyFile(File from, File to) throws Exception {
		try (FileInputStream fromFileStream = new FileInputStream(from);
				FileOutputStream toFileStream = new FileOutputStream(to)) {
			// Copies in 1024-byte chunks until read returns -1; try-with-resources closes both
			// streams even when a read or write fails.
			byte[] buffer = new byte[1024];
			int byteCount = 0;
			
			while ((byteCount = fromFileStream.read(buffer)) != -1) {
				toFileStream.write(buffer, 0, byteCount);
			}

			toFileStream.flush();
		}
	}
	
	private void deleteProjectFiles() {
		// Only unique files are removed, because duplicates were never copied and the matching
		// paths belong to Judy.
		for (String fileName : projectUniqueFileNames) {
			File file = new File(USER_DIR + "/" + fileName);
			file.delete();
		}
	}

	public static void main(String[] args) {
		ProjectFilesEnvironmentSetter environmentSetter = new ProjectFilesEnvironmentSetter(); 
		// The finally block runs tear-down even when set-up throws, so the files copied so far are
		// removed.
		try {
			environmentSetter.setUpEnvironment();
		} finally {
			environmentSetter.tearDownEnvironment();
		}
	}
}
