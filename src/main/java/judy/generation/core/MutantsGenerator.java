/*
 * Drives mutant generation for each object in the tested-objects list. An object whose class is
 * not on the ignored-classes list has its source parsed once, then the bunch generator runs once
 * per mutation cycle, and the elapsed time is stored on its evaluation result. The entry point
 * then builds the report and saves the list. It exits with status 0 on success, or -1 if any step
 * throws.
 */
package judy.generation.core;

import java.io.IOException;

import judy.configuration.core.JudyConfiguration;
import judy.core.objects.TestedObject;
import judy.core.objects.TestedObjectsList;
import judy.parser.core.JavaSourceParser;
import judy.testing.reporting.Reporter;

import org.apache.commons.lang.StringUtils;

public class MutantsGenerator {

    /**
     * One parser and one bunch generator are shared by all tested objects that this instance
     * handles.
     */
    private final JavaSourceParser javaSourceParser = new JavaSourceParser();
    private final BunchMutantsGenerator bunchMutantsGenerator = new BunchMutantsGenerator();

    /**
     * The report and the saved list are produced only after generation has finished for every
     * object. An exception in any of the three steps skips the rest and gives exit code -1.
     */
    public static void main(String[] args) {
        try {
            new MutantsGenerator().generateMutants();
            Reporter.getInstance().makeReport();
            TestedObjectsList.saveTestedObjectsList();
            System.exit(0);
        } catch (Exception e) {
            System.exit(-1);
        }
    }

    public void generateMutants()
            throws IOException, ClassNotFoundException {
        try {
            for (TestedObject testedObject : TestedObjectsList.getTestedObjectsList()) {
                // The progress line shows the class name padded to 40 characters, followed by
                // COMPLETED! once its cycles finish. An exception leaves the line unfinished.
                System.out.print(StringUtils.rightPad(testedObject.getTestableFile().getClassName(), 40));
                // The timing covers parsing and all cycles, and the millisecond difference is cast
                // to int. An ignored class still gets a time, which is close to zero.
                long timeBefore = System.currentTimeMillis();
                generateMutantsForTestedObject(testedObject);
                long timeAfter = System.currentTimeMillis();
                testedObject.getEvaluationResult().setGenerationTime((int) (timeAfter - timeBefore));
                System.out.println(" COMPLETED!");
            }
        } catch (Exception e) {
            // Any failure stops the loop for the remaining objects. The message and stack trace
            // are printed here, and the new RuntimeException carries neither; main turns it into
            // exit code -1.
            System.err.println("An exception occured during mutants generation. Cause: " + e.getMessage());
            e.printStackTrace();
            throw new RuntimeException();
        }
    }

    public void generateMutantsForTestedObject(TestedObject testedObject)
            throws IOException, ClassNotFoundException {
            // An ignored class is skipped completely: its source is not parsed and no cycle runs.
            if (!JudyConfiguration.APPLICATION_IGNORED_CLASSES.contains(testedObject.getTestableFile().getClassName())) {
                // The parsed source has to be stored before any cycle is generated.
                testedObject.setSource(javaSourceParser.parse(testedObject, testedObject.getTestableFile().getSourceFileName()));
                // Cycle numbers run from 0 to the mutations-list size minus one. An object with
                // three mutation entries gets cycles 0, 1 and 2, and an empty list runs no cycle.
                for (int cycleNumber = 0; cycleNumber < testedObject.getMutations().getMutationsList().size(); cycleNumber++) {
                    bunchMutantsGenerator.generateMutants(testedObject, cycleNumber);
                }
            }
    }

}
