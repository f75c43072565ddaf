/*
 * Checks that a JUnitTestableFile gets its test class name and test source path from the static
 * mapping type in JudyConfiguration. For the same Counter.java, SIMPLE gives sample.CounterTest
 * and COMPLEX gives sample.test.TestCounter. setUp and tearDown keep the configured type and clear
 * the cached mapping, so each test builds it from the type it sets.
 */
package judy.configuration.mapping;

import java.lang.reflect.Field;

import judy.configuration.core.JudyConfiguration;
import judy.configuration.files.JUnitTestableFile;
import judy.configuration.files.TestableFile;

import junit.framework.TestCase;

/**
 * The mapping is read once per process: each test forgets it before and after.
 */
public class MappingConfigurationTest extends TestCase {

	/**
	 * Mapping type in force before the test; tearDown puts it back so later tests see the
	 * configured value.
	 */
	private String type;

	protected void setUp() throws Exception {
		type = JudyConfiguration.JUDY_MAPPING_TYPE;
		forgetMapping();
	}

	protected void tearDown() throws Exception {
		JudyConfiguration.JUDY_MAPPING_TYPE = type;
		forgetMapping();
	}

	public void testSimpleMapping() {
		JudyConfiguration.JUDY_MAPPING_TYPE = JudyConfiguration.MappingType.SIMPLE;
		TestableFile file = new JUnitTestableFile(JudyConfiguration.SUT_TESTED_DIR + "Counter.java");
		assertEquals("sample.CounterTest", file.getTestClassName());
		assertEquals(JudyConfiguration.SUT_TEST_DIR + "sample/CounterTest.java", file.getTestSourceFileName());
	}

	public void testComplexMapping() {
		JudyConfiguration.JUDY_MAPPING_TYPE = JudyConfiguration.MappingType.COMPLEX;
		TestableFile file = new JUnitTestableFile(JudyConfiguration.SUT_TESTED_DIR + "Counter.java");
		assertEquals("sample.test.TestCounter", file.getTestClassName());
		assertEquals(JudyConfiguration.SUT_TEST_DIR + "sample/test/TestCounter.java", file.getTestSourceFileName());
	}

	/**
	 * Nulls the private static mappingConfiguration by reflection; without this, the mapping built
	 * under one type would be reused under the other.
	 */
	private void forgetMapping() throws Exception {
		Field mapping = MappingConfiguration.class.getDeclaredField("mappingConfiguration");
		mapping.setAccessible(true);
		mapping.set(null, null);
	}
}
