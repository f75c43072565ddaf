package judy.parser.mutations;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import judy.parser.classes.Method;

/**
 * A method and those of its mutations that belong to one bunch.
 */
public class MethodMutations implements Serializable {

	private static final long serialVersionUID = 1L;

	private Method method;

	private List<Mutation> mutationsList = new ArrayList<Mutation>();

	public MethodMutations(Method method) {
		this.method = method;
	}

	public Method getMethod() {
		return method;
	}

	public List<Mutation> getMutationsList() {
		return mutationsList;
	}

	public void addMutation(Mutation mutation) {
		mutationsList.add(mutation);
	}

	public boolean hasMutations() {
		return !mutationsList.isEmpty();
	}

	/**
	 * The number of mutations.
	 */
	public int size() {
		return mutationsList.size();
	}
}
