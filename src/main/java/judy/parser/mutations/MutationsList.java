package judy.parser.mutations;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import judy.configuration.core.JudyConfiguration;
import judy.parser.classes.Method;

/**
 * All the mutations of a tested class, split into bunches of at most
 * JudyConfiguration.JUDY_WEAVING_MAXASPECTS mutations; one bunch is one cycle. The mutations are
 * numbered from 0 across all bunches, in the order that the bunches list them.
 */
public class MutationsList implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<MutationsBunch> mutationsList = new ArrayList<MutationsBunch>();

	/**
	 * Add the mutations of the method, filling the last bunch first and opening a new bunch
	 * whenever it is full, so a method's mutations may continue in the next bunch. An empty list
	 * adds nothing.
	 */
	public void addMutations(List<Mutation> mutations, Method method) {
		for (Mutation mutation : mutations) {
			MutationsBunch bunch = mutationsList.isEmpty() ? null : mutationsList.get(mutationsList.size() - 1);
			if (bunch == null || bunch.size() >= JudyConfiguration.JUDY_WEAVING_MAXASPECTS) {
				bunch = new MutationsBunch();
				mutationsList.add(bunch);
			}
			bunch.addMutation(mutation, method);
		}
	}

	/**
	 * The bunches, one per cycle.
	 */
	public List<MutationsBunch> getMutationsList() {
		return mutationsList;
	}

	public int getNumberOfCycles() {
		return mutationsList.size();
	}

	/**
	 * The number of the first mutation of the cycle's bunch.
	 */
	public int getMinimalMutationsNumber(int cycle) {
		int number = 0;
		for (int i = 0; i < cycle; i++) {
			number += mutationsList.get(i).size();
		}
		return number;
	}

	/**
	 * The number of the last mutation of the cycle's bunch.
	 */
	public int getMaximalMutationsNumber(int cycle) {
		return getMinimalMutationsNumber(cycle) + mutationsList.get(cycle).size() - 1;
	}
}
