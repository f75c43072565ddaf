package judy.parser.modifier;

import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.Statement;

/**
 * Modifies a block of the test case (note, that the method modified in the test case may also have other nested objects
 * in different block levels).
 */
public class BlockModifier extends Modifier
{
    /**
     * Given a block.
     *
     * @param  block  Block that is modified.
     */
    public static void modify(Block block)
    {
        // A new block level scopes locals declared in these statements; it is dropped again once
        // the closing brace is written.
        addNewBlockLevel();

        // Modify the test method body in a recursive loop.
        modifiedBody.append("{\n");
        for(Object statementObject : block.statements())
        {
            Statement statement = (Statement)statementObject;
            StatementModifier.modify(statement);
        }
        modifiedBody.append("}\n");

        removeBlockLevel();
    }
}
