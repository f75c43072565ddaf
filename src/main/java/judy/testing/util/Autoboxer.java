/*
 * Expands a list of parameter types into every variant in which each primitive may also appear as
 * its wrapper and each wrapper as its primitive, so a method can be matched with either form.
 * autobox walks the list from the front, branching at each primitive or wrapper. Finished variants
 * are collected in the shared autoboxedParameters field, which each public call replaces.
 */
package judy.testing.util;

import java.util.ArrayList;
import java.util.List;

import judy.java.types.JavaType;

/**
 * Service class used to automatically wrap/unwrap primitive/wrapped data types
 * of method parameters in tests. It provides possibly usage of both cases for
 * primitive and wrapped parameter types.
 * 
 * 
 */
public class Autoboxer {

	private static Autoboxer autoboxer = null;
	protected List<List<JavaType>> autoboxedParameters;

	public static Autoboxer getInstance() {
		if (autoboxer == null) {
			autoboxer = new Autoboxer();
		}
		return autoboxer;
	}

	private Autoboxer() {
	}

	public List<List<JavaType>> autoboxMethodParameters(
			List<JavaType> parametersToAutobox) {

		autoboxedParameters = new ArrayList<List<JavaType>>();

		// Null or empty input yields one empty variant, so the caller gets at least one list.
		if (parametersToAutobox == null || parametersToAutobox.size() == 0) {
			autoboxedParameters.add(new ArrayList<JavaType>());
		} else {
			// Elements are removed from the list passed in as the walk proceeds. For [int, String,
			// Integer], the walk yields four variants in this order: as given, with the last
			// unwrapped, with the first wrapped, and with both changed. In general, k convertible
			// types give 2^k variants.
			autobox(new ArrayList<JavaType>(), parametersToAutobox);
		}

		return autoboxedParameters;
	}

	private void autobox(List<JavaType> autoboxedParameter,
			List<JavaType> parametersToAutobox) {
		if (parametersToAutobox.size() == 0) {
			autoboxedParameters.add(autoboxedParameter);
		} else if (parametersToAutobox.get(0).isPrimitive()) {
			wrapPrimitiveType(autoboxedParameter, parametersToAutobox);
		} else if (parametersToAutobox.get(0).isPrimitiveWrapper()) {
			unwrapObjectType(autoboxedParameter, parametersToAutobox);
		} else {
			autoboxedParameter.add(parametersToAutobox.remove(0));
			autobox(autoboxedParameter, parametersToAutobox);
		}
	}

	private void wrapPrimitiveType(List<JavaType> autoboxedParameter,
			List<JavaType> parametersToAutobox) {

		// The copies are taken before the non-wrapped branch consumes the lists, so the wrapped
		// branch restarts from the same prefix and the same remaining types.
		List<JavaType> wrappedParameter = new ArrayList<JavaType>(
				autoboxedParameter);
		List<JavaType> otherParameters = new ArrayList<JavaType>(
				parametersToAutobox);

		// non-wrapped case
		autoboxedParameter.add(parametersToAutobox.remove(0));
		autobox(autoboxedParameter, parametersToAutobox);

		// wrapped case
		wrappedParameter.add(otherParameters.remove(0).wrapPrimitiveJavaType());
		autobox(wrappedParameter, otherParameters);
	}

	private void unwrapObjectType(List<JavaType> autoboxedParameter,
			List<JavaType> parametersToAutobox) {

		List<JavaType> unwrappedParameter = new ArrayList<JavaType>(
				autoboxedParameter);
		List<JavaType> otherParameters = new ArrayList<JavaType>(
				parametersToAutobox);

		// non-unwrapped case
		autoboxedParameter.add(parametersToAutobox.remove(0));
		autobox(autoboxedParameter, parametersToAutobox);

		// unwrapped case
		unwrappedParameter.add(otherParameters.remove(0)
				.unwrapObjectJavaType());
		autobox(unwrappedParameter, otherParameters);
	}

}
