package judy.generation.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import judy.Fixture;
import judy.configuration.core.JudyConfiguration;
import judy.configuration.files.TestableFile;
import judy.core.objects.TestedObject;
import judy.core.objects.TestedObjectsList;
import judy.parser.mutations.MutationsList;

import junit.framework.TestCase;

import org.aspectj.bridge.IMessage;
import org.aspectj.bridge.MessageHandler;
import org.aspectj.tools.ajc.Main;

public class MutantsGeneratorTest extends TestCase {

	/**
	 * A class and an aspect per cycle and tested class, each aspect's case labels running from its
	 * MIN_COUNTER to its MAX_COUNTER, a known mutant, and the last cycle's classes and aspects
	 * (Counter's with a parameterized parameter, a varargs parameter and a throws clause) compiled
	 * together with ajc, with no error and no advice left unapplied.
	 */
	public void testGenerateMutants() throws Exception {
		Fixture.generate();
		List<String> lastCycle = new ArrayList<String>(Arrays.asList("-1.8", "-cp",
				System.getProperty("java.class.path"), "-d", "target/judy-test/ajc"));
		for (TestedObject testedObject : TestedObjectsList.getTestedObjectsList()) {
			TestableFile file = testedObject.getTestableFile();
			MutationsList mutations = testedObject.getMutations();
			int cycles = mutations.getNumberOfCycles();
			assertTrue(file.getClassName(), cycles >= 2);
			for (int cycle = 0; cycle < cycles; cycle++) {
				Fixture.read(file.getGeneratedClassFileName(cycle));
				String aspect = Fixture.read(file.getGeneratedAspectFileName(cycle));
				int min = mutations.getMinimalMutationsNumber(cycle);
				int max = mutations.getMaximalMutationsNumber(cycle);
				assertTrue(aspect.contains("MIN_COUNTER = " + min + ";") && aspect.contains("MAX_COUNTER = " + max + ";"));
				Matcher label = Pattern.compile("case (\\d+):").matcher(aspect);
				for (int number = min; number <= max; number++)
					assertTrue(label.find() && number == Integer.parseInt(label.group(1)));
				assertFalse(label.find());
			}
			lastCycle.add(file.getGeneratedClassFileName(cycles - 1));
			lastCycle.add(file.getGeneratedAspectFileName(cycles - 1));
		}

		TestedObject counter = TestedObjectsList.getTestedObject("sample.Counter");
		String classes = "";
		for (int cycle = 0; cycle < counter.getMutations().getNumberOfCycles(); cycle++)
			classes += Fixture.read(counter.getTestableFile().getGeneratedClassFileName(cycle));
		assertTrue(classes.contains("count-=n"));

		MessageHandler messages = new MessageHandler();
		new Main().run(lastCycle.toArray(new String[lastCycle.size()]), messages);
		assertEquals(Arrays.asList(messages.getMessages(IMessage.WARNING, true)).toString(), 0,
				messages.numMessages(IMessage.WARNING, true));
	}

	/**
	 * The pointcut of a class in the default package names the class without a package.
	 */
	public void testClassInDefaultPackage() throws Exception {
		TestedObject top = new TestedObject(JudyConfiguration.SUT_JAVA_DIR + "Top.java");
		new MutantsGenerator().generateMutantsForTestedObject(top);
		assertTrue(Fixture.read(top.getTestableFile().getGeneratedAspectFileName(0)).contains("execution(int Top.twice(int))"));
	}

	/**
	 * broken.Broken, the second of the classes that application.ignored.classes lists, is neither
	 * parsed nor mutated.
	 */
	public void testIgnoredClassIsLeftAlone() throws Exception {
		TestedObject broken = new TestedObject(JudyConfiguration.SUT_JAVA_DIR + "broken/Broken.java");
		new MutantsGenerator().generateMutantsForTestedObject(broken);
		assertNull(broken.getSource());
		assertEquals(0, broken.getMutations().getNumberOfCycles());
	}
}
