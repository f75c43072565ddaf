/*
 * Checks how MutationsList splits mutations into bunches, one per cycle, of at most
 * JUDY_WEAVING_MAXASPECTS. setUp lowers the limit to 3 and tearDown restores it, so a list of six
 * mutations already spans two bunches.
 */
package judy.parser.mutations;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import judy.configuration.core.JudyConfiguration;
import judy.parser.classes.Method;

import junit.framework.TestCase;

public class MutationsListTest extends TestCase {

	private int max;

	protected void setUp() {
		max = JudyConfiguration.JUDY_WEAVING_MAXASPECTS;
		JudyConfiguration.JUDY_WEAVING_MAXASPECTS = 3;
	}

	protected void tearDown() {
		JudyConfiguration.JUDY_WEAVING_MAXASPECTS = max;
	}

	/**
	 * At most 3 mutations to a bunch, a method's mutations continuing in the next bunch, numbered
	 * from 0 across the bunches.
	 */
	public void testNumberingAcrossBunches() {
		Method first = new Method();
		Method second = new Method();
		// A single Mutation is reused, since only the counts and which method owns them are
		// checked.
		Mutation mutation = new Mutation(0, 1, "x");
		MutationsList list = new MutationsList();
		list.addMutations(Arrays.asList(mutation, mutation), first);
		// The empty list adds no entry. Of second's next four mutations, one fills the last slot
		// of bunch 0 and three go to bunch 1.
		list.addMutations(new ArrayList<Mutation>(), second);
		list.addMutations(Arrays.asList(mutation, mutation, mutation, mutation), second);

		assertEquals(2, list.getNumberOfCycles());
		List<MethodMutations> bunch = list.getMutationsList().get(0).getMethodMutationsList();
		assertEquals(2, bunch.size());
		assertSame(first, bunch.get(0).getMethod());
		assertEquals(2, bunch.get(0).size());
		assertSame(second, bunch.get(1).getMethod());
		assertEquals(1, bunch.get(1).size());
		assertEquals(3, list.getMutationsList().get(1).getMethodMutationsList().get(0).size());
		// Numbers run on across bunches: bunch 0 holds 0 to 2 (2 + 1 mutations), bunch 1 holds 3
		// to 5.
		assertEquals(0, list.getMinimalMutationsNumber(0));
		assertEquals(2, list.getMaximalMutationsNumber(0));
		assertEquals(3, list.getMinimalMutationsNumber(1));
		assertEquals(5, list.getMaximalMutationsNumber(1));
	}
}
