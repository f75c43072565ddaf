package judy;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import judy.configuration.core.JudyConfiguration;
import judy.core.objects.TestedObject;
import judy.generation.core.MutantsGenerator;
import judy.parser.core.JavaSourceParser;
import judy.parser.mutations.MethodMutations;
import judy.parser.mutations.Mutation;
import judy.parser.mutations.MutationsBunch;

import org.apache.commons.io.FileUtils;

/**
 * The tests' shared state: the sample tested project of src/test/resources/execute.properties
 * (src/test/java/project/), generated once per JVM, and the mutants of its class sample.Rules.
 */
public class Fixture {

	private static boolean generated = false;

	/**
	 * The mutants of sample.Rules by operators and method name.
	 */
	private static Map<String, Map<String, List<String>>> rulesMutants = new HashMap<String, Map<String, List<String>>>();

	/**
	 * Runs the generation of MutantsGenerator.main over TestedObjectsList once, on a clean output.
	 */
	public static void generate() throws Exception {
		if (!generated) {
			FileUtils.deleteDirectory(JudyConfiguration.OUTPUT_GENERATED_DIR_FILE);
			new MutantsGenerator().generateMutants();
			generated = true;
		}
	}

	/**
	 * Each mutant body of a method of sample.Rules, with only the given operators on (e.g. "ABS" for
	 * JudyConfiguration.MUTATIONS_ABS), or with every operator on when none is given. Parsed anew
	 * for each set of operators: parsing adds the mutations to its tested object.
	 */
	public static List<String> mutants(String methodName, String... operators) throws Exception {
		String key = Arrays.toString(operators);
		if (!rulesMutants.containsKey(key)) {
			Map<Field, Boolean> flags = new HashMap<Field, Boolean>();
			for (Field flag : JudyConfiguration.class.getFields()) {
				if (flag.getName().startsWith("MUTATIONS_") && operators.length > 0) {
					flags.put(flag, flag.getBoolean(null));
					flag.setBoolean(null, Arrays.asList(operators).contains(flag.getName().substring(10)));
				}
			}
			Map<String, List<String>> mutants = new HashMap<String, List<String>>();
			try {
				TestedObject rules = new TestedObject(JudyConfiguration.SUT_TESTED_DIR + "Rules.java");
				new JavaSourceParser().parse(rules, rules.getTestableFile().getSourceFileName());
				for (MutationsBunch bunch : rules.getMutations().getMutationsList()) {
					for (MethodMutations methodMutations : bunch.getMethodMutationsList()) {
						String name = methodMutations.getMethod().getName();
						if (!mutants.containsKey(name))
							mutants.put(name, new ArrayList<String>());
						for (Mutation mutation : methodMutations.getMutationsList())
							mutants.get(name).add(mutation.doOverride(methodMutations.getMethod().getBody()));
					}
				}
			} finally {
				for (Map.Entry<Field, Boolean> flag : flags.entrySet())
					flag.getKey().setBoolean(null, flag.getValue());
			}
			rulesMutants.put(key, mutants);
		}
		List<String> mutants = rulesMutants.get(key).get(methodName);
		return mutants != null ? mutants : new ArrayList<String>();
	}

	/**
	 * Tells whether one of the mutants holds the text.
	 */
	public static boolean contains(List<String> mutants, String text) {
		for (String mutant : mutants)
			if (mutant.contains(text))
				return true;
		return false;
	}

	public static String read(String fileName) throws IOException {
		return FileUtils.readFileToString(new File(fileName), "UTF-8");
	}
}
