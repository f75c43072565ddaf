package judy.parser.modifier;

import judy.java.types.JavaType;

import org.eclipse.jdt.core.dom.ClassInstanceCreation;

/**
 * Modifies class instance creation (e.g., new ArrayList();).
 */
public class ClassInstanceCreationModifier extends Modifier
{
    /**
     * Given a class instance creation.
     *
     * @param  classInstanceCreation  Class instance creation.
     */
    public static void modify(ClassInstanceCreation classInstanceCreation)
    {
        // A qualified creation such as outer.new Inner() emits the outer expression and a dot
        // before "new".
        if(classInstanceCreation.getExpression() != null)
        {
            ExpressionModifier.modify(classInstanceCreation.getExpression());
            modifiedBody.append(".");
        }

        modifiedBody.append("new ");
        TypeModifier.modify(classInstanceCreation.getType());

        modifiedBody.append("(");
        modifyArgumentsList(classInstanceCreation.arguments());
        modifiedBody.append(")");

        // An anonymous body is appended verbatim right after the argument list.
        if(classInstanceCreation.getAnonymousClassDeclaration() != null)
        {
            AnonymousClassDeclarationModifier.modify(classInstanceCreation.getAnonymousClassDeclaration());
        }
    }

    /**
     * Get type of the class instance creation.
     *
     * @param  classInstanceCreation  Class instance creation.
     *
     * @return Type of the class instance creation.
     */
    public static JavaType getType(ClassInstanceCreation classInstanceCreation)
    {
        // The type is the named type after "new", also when an anonymous body follows.
        return TypeModifier.getType(classInstanceCreation.getType());
    }
}
