package judy.parser.modifier;

import java.util.List;

import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.jdt.core.dom.VariableDeclarationStatement;

/**
 * Modifies a declaration of local variables (e.g., final int a = 1, b[] = {x};).
 */
public class VariableDeclarationStatementModifier extends Modifier
{
    /**
     * Given a variable declaration statement.
     *
     * @param  variableDeclarationStatement  Variable declaration statement.
     */
    public static void modify(VariableDeclarationStatement variableDeclarationStatement)
    {
        modifyDeclaration(variableDeclarationStatement.modifiers(), variableDeclarationStatement.getType(), variableDeclarationStatement.fragments());
        modifiedBody.append(";\n");
    }

    /**
     * Append modifiers, type and fragments of a declaration, and register each declared variable in the current
     * block level.
     *
     * @param  modifiers  Modifiers and annotations of the declaration.
     * @param  type       Declared type.
     * @param  fragments  Declared variables (VariableDeclarationFragment).
     */
    static void modifyDeclaration(List modifiers, Type type, List fragments)
    {
        for(Object modifier : modifiers)
        {
            modifiedBody.append(modifier.toString());
            modifiedBody.append(" ");
        }
        TypeModifier.modify(type);
        modifiedBody.append(" ");

        for(int i = 0; i < fragments.size(); i++)
        {
            VariableDeclarationFragment fragment = (VariableDeclarationFragment)fragments.get(i);
            if(i > 0)
            {
                modifiedBody.append(", ");
            }

            // The declared name is not a use of a variable, so no JTI mutation is offered for it.
            NameModifier.modify(fragment.getName().getIdentifier());
            // Extra dimensions, e.g. int a[], make the variable an array.
            String typeName = type.toString();
            for(int j = 0; j < fragment.getExtraDimensions(); j++)
            {
                modifiedBody.append("[]");
                typeName += "[]";
            }

            if(fragment.getInitializer() != null)
            {
                modifiedBody.append(" = ");
                ExpressionModifier.modify(fragment.getInitializer());
            }

            // Registered after the initializer: javac accepts no read of the variable inside it, so e.g.
            // "int count = this.count;" must not get a JTD mutant "int count = count;".
            addLocalVariable(fragment.getName().getIdentifier(), TypeModifier.getType(typeName));
        }
    }
}
