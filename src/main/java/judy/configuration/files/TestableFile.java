/*
 * Describes one source file of the system under test. It derives class, package, directory, aspect
 * and generated file names from the file's path by cutting off SUT_JAVA_DIR and the .java
 * extension. Each name is computed on first request and cached in its field. Test-side names come
 * from abstract hooks, and each subclass hook must assign its field.
 */
package judy.configuration.files;

import java.io.File;
import java.io.Serializable;

import judy.configuration.core.JudyConfiguration;

public abstract class TestableFile implements Serializable {

	private static final long serialVersionUID = 8665896178498633235L;

	/**
	 * Expected to start with SUT_JAVA_DIR and end in .java, since the last five characters are cut
	 * off blindly. Other fields are caches where null means not yet computed.
	 */
	protected String sourceFileName;
	protected String classFileName;
	protected String className;
	protected String shortClassName;
	protected String testSourceFileName;
	protected String testClassFileName;
	protected String testClassName;
	protected String shortAspectName;
	protected String longAspectName;
	protected String packageName;
	protected String directoryName;
	
	protected String aspectFileNameForProjectWeaving;
	protected String aspectFileNameForClassWeaving;
	protected String aspectDirectoryForClassWeaving;
	
	protected abstract void initializeTestClassFileName();
	protected abstract void initializeTestSourceFileName();
	protected abstract void initializeTestClassName();
	
	public TestableFile(String fileName) {
		this.sourceFileName = fileName.trim();
	}

	public String getSourceFileName() {
		return sourceFileName;
	}

	/**
	 * Every occurrence of SUT_JAVA_DIR is replaced, not just the prefix. With "src/" and
	 * "output/bin/", "src/a/B.java" gives "output/bin/a/B.class".
	 */
	public String getClassFileName() {
		if (classFileName == null)
			classFileName = sourceFileName.substring(0, sourceFileName.length() - 
				JudyConfiguration.JAVA_EXTENSION.length())
				.replace(JudyConfiguration.SUT_JAVA_DIR, 
					JudyConfiguration.OUTPUT_BIN_DIR) + 
				JudyConfiguration.CLASS_EXTENSION;
		return classFileName;
	}

	/**
	 * "src/a/B.java" gives "a/B" and then "a.B". This needs the path to use File.separator, as
	 * alignSeparators gives the configured directory.
	 */
	public String getClassName() {
		if (className == null)
			className = sourceFileName.substring(0, sourceFileName.length() - 
				JudyConfiguration.JAVA_EXTENSION.length()).replace(
					JudyConfiguration.SUT_JAVA_DIR, "").replace(
							File.separator, ".");
		return className;
	}

	/**
	 * For a class with no package, lastIndexOf gives -1, so the whole name is kept.
	 */
	public String getShortClassName() {
		if (shortClassName == null) {
			shortClassName = getClassName();
			int lastIndexOf = shortClassName.lastIndexOf('.');
			shortClassName = shortClassName.substring(lastIndexOf + 1).trim();
		}
		return shortClassName;
	}

	/**
	 * A hook that leaves the field null is run again on every call.
	 */
	public String getTestSourceFileName() {
		if (testSourceFileName == null) {
			initializeTestSourceFileName();
		}
		return testSourceFileName;
	}

	public String getTestClassFileName() {
		if (testClassFileName == null) {
			initializeTestClassFileName();
		}
		return testClassFileName;
	}

	public String getTestClassName() {
		if (testClassName == null) {
			initializeTestClassName();
		}
		return testClassName;
	}

	/**
	 * Separators become "X" so the result is one identifier: "src/a/B.java" gives "aXBJudyAspect".
	 */
	public String getShortAspectName() {
		if (shortAspectName == null) {
			shortAspectName = sourceFileName.substring(0, sourceFileName.length() - 
				JudyConfiguration.JAVA_EXTENSION.length()).replace(
					JudyConfiguration.SUT_JAVA_DIR, "").replace(
						File.separator, "X") +
				JudyConfiguration.ASPECT_END;
			shortAspectName = shortAspectName.trim();
		}
		return shortAspectName;
	}

	public String getLongAspectName() {
		if (longAspectName == null) {
			if (getPackageName() != null)
				longAspectName = getPackageName() + "." + getShortAspectName();
			else
				longAspectName = getShortAspectName();
		}
		return longAspectName;
	}

	/**
	 * For the default package the result is null, so this is recomputed on each call.
	 */
	public String getPackageName() {
		if (packageName == null) {
			packageName = getClassName();
			int lastIndexOf = packageName.lastIndexOf(".");
			if (lastIndexOf != -1)
				packageName = packageName.substring(0, lastIndexOf);
			else 
				packageName = null;
		}
		return packageName;
	}

	/**
	 * Keeps the trailing separator, so "src/a/B.java" gives "a/"; a file directly under
	 * SUT_JAVA_DIR gives "".
	 */
	public String getDirectoryName() {
		if (directoryName == null) {
			directoryName = getSourceFileName().replace(
				JudyConfiguration.SUT_JAVA_DIR, "");
			int lastIndexOf = directoryName.lastIndexOf(File.separator);
			directoryName = directoryName.substring(0, lastIndexOf + 1);
		}
		return directoryName;
	}

	public String getGeneratedAspectFileName(int index) {
		return JudyConfiguration.OUTPUT_GENERATED_DIR + File.separator + 
			index + File.separator + getDirectoryName() + File.separator + 
			getShortAspectName() + JudyConfiguration.ASPECTJ_EXTENSION;
	}

	/**
	 * Unlike the aspect variant, the index is appended directly, so OUTPUT_GENERATED_DIR must end
	 * with a separator.
	 */
	public String getGeneratedClassFileName(int index) {
		return JudyConfiguration.OUTPUT_GENERATED_DIR + index + 
			File.separator + getDirectoryName() + File.separator + 
			getShortClassName() + JudyConfiguration.JAVA_EXTENSION;
	}
	
	public abstract String getShortTestClassName();

	public abstract String getTestPackageName();
	
	public abstract String getTestPackageDirectoryFileName();
	
}
