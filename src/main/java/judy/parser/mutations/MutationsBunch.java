package judy.parser.mutations;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import judy.parser.classes.Method;

/**
 * The mutations of one cycle: they all go into one generated class and one aspect.
 */
public class MutationsBunch implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<MethodMutations> methodMutationsList = new ArrayList<MethodMutations>();

	/**
	 * The number of mutations over all the methods of the bunch.
	 */
	private int size = 0;

	public List<MethodMutations> getMethodMutationsList() {
		return methodMutationsList;
	}

	/**
	 * Add the mutation to the last MethodMutations of the bunch when it is the one of that method,
	 * otherwise to a new MethodMutations.
	 */
	public void addMutation(Mutation mutation, Method method) {
		MethodMutations methodMutations = methodMutationsList.isEmpty() ? null
				: methodMutationsList.get(methodMutationsList.size() - 1);
		if (methodMutations == null || methodMutations.getMethod() != method) {
			methodMutations = new MethodMutations(method);
			methodMutationsList.add(methodMutations);
		}
		methodMutations.addMutation(mutation);
		size++;
	}

	/**
	 * The number of mutations over all the methods of the bunch.
	 */
	public int size() {
		return size;
	}
}
