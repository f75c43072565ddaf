package judy.parser.modifier;

import java.util.List;

import judy.configuration.core.JudyConfiguration;
import judy.parser.generators.JesterMutationGenerator;

import org.eclipse.jdt.core.dom.BooleanLiteral;

/**
 * Modifies a boolean literal (i.e. true, false in Java).
 */
public class BooleanLiteralModifier extends Modifier
{
    /**
     * Given a boolean literal.
     *
     * @param  booleanLiteral  Boolean literal.
     */
    public static void modify(BooleanLiteral booleanLiteral)
    {
        int booleanLiteralStart = modifiedBody.length();
        modifiedBody.append(booleanLiteral);
        // The end offset is read after appending, so the range covers exactly the literal text.
        generateJesterMutations(booleanLiteral, booleanLiteralStart, modifiedBody.length());
    }

    /**
     * Generate Jester mutations for a boolean expression.
     *
     * @param  booleanLiteral                  Boolean literal that is processed.
     * @param  occurrenceStart                 Index of the start of occurrence in the test case method.
     * @param  occurrenceEndWithoutExpression  Index of the end of occurrence, excluding expression, in the test case method.
     */
    private static void generateJesterMutations(BooleanLiteral booleanLiteral, int occurrenceStart, int occurrenceEndWithoutExpression)
    {
        // No Jester mutation inside loop conditions: flipping a literal there, e.g. while(false)
        // to while(true), could give a loop that never ends.
        if(JudyConfiguration.MUTATIONS_JESTER && !insideLoopConditionExpression)
        {
            List mutationList = JesterMutationGenerator.generate(
                testedObject,
                occurrenceStart,
                occurrenceStart,
                occurrenceEndWithoutExpression,
                booleanLiteral.toString(),
                JesterMutationGenerator.JesterMutationType.BOOLEAN_EXPRESSION
            );

            testedObject.addMutations(mutationList, method);
        }
    }
}
