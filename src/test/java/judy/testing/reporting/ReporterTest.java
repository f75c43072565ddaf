/*
 * Generates the mutants, writes the report, then reads report.txt into blocks of operator counts.
 * A line starting with Package: or Class: opens a block, and each following two-word line adds an
 * operator and its number. The package block must equal the sum of the Counter and Rules blocks.
 * Counter's Total must equal its highest mutant number plus one.
 */
package judy.testing.reporting;

import java.util.HashMap;
import java.util.Map;

import judy.Fixture;
import judy.configuration.core.JudyConfiguration;
import judy.core.objects.TestedObject;
import judy.core.objects.TestedObjectsList;
import judy.parser.mutations.MutationsList;

import junit.framework.TestCase;

public class ReporterTest extends TestCase {

	/**
	 * The package's count of each operator (and its total) is the sum of its classes', and a class's
	 * total is the number of its mutants.
	 */
	public void testMakeReport() throws Exception {
		Fixture.generate();
		Reporter.getInstance().makeReport();
		Map<String, Map<String, Integer>> counts = new HashMap<String, Map<String, Integer>>();
		Map<String, Integer> block = null;
		for (String line : Fixture.read(JudyConfiguration.OUTPUT_REPORTS_DIR + "report.txt").split("\n")) {
			// Splitting on runs of spaces turns a padded line into two words; lines with any other
			// word count are skipped.
			String[] words = line.trim().split(" +");
			if (line.trim().startsWith("Package: ") || line.trim().startsWith("Class: "))
				counts.put(line.trim(), block = new HashMap<String, Integer>());
			else if (block != null && words.length == 2)
				block.put(words[0], Integer.valueOf(words[1]));
		}
		Map<String, Integer> counter = counts.get("Class: sample.Counter");
		Map<String, Integer> rules = counts.get("Class: sample.Rules");
		Map<String, Integer> all = new HashMap<String, Integer>(counter);
		for (String operator : rules.keySet())
			all.put(operator, (all.containsKey(operator) ? all.get(operator) : 0) + rules.get(operator));
		assertEquals(all, counts.get("Package: sample"));

		// Mutants are numbered from 0 across cycles, so the last cycle's maximal number plus one
		// counts them all.
		TestedObject testedObject = TestedObjectsList.getTestedObject("sample.Counter");
		MutationsList mutations = testedObject.getMutations();
		assertEquals(mutations.getMaximalMutationsNumber(mutations.getNumberOfCycles() - 1) + 1,
				counter.get("Total").intValue());
	}
}
