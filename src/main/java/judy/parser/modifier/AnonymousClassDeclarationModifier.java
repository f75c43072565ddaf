package judy.parser.modifier;

import org.eclipse.jdt.core.dom.AnonymousClassDeclaration;

/**
 * Try to modify an anonymous class declaration.
 *
 * Currently it returns the code as is, without any modifications in it.
 */
public class AnonymousClassDeclarationModifier extends Modifier
{
    /**
     * Append the provided anonymous class declaration to the modified body of the method.
     *
     * @param  anonymousClassDeclaration  Anonymous class declaration.
     */
    public static void modify(AnonymousClassDeclaration anonymousClassDeclaration)
    {
        // The body is written out verbatim via toString, so nothing inside the anonymous class is
        // visited, typed or mutated.
        modifiedBody.append(anonymousClassDeclaration.toString());
    }
}
