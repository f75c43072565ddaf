/*
 * Rebuilds a try statement into modifiedBody. The try braces open with one never-taken throw per
 * catch clause, followed by the rebuilt body, then each catch clause and the finally block. The
 * dead throws let every caught exception type be thrown from the try block, so no catch clause is
 * reported unreachable whatever the body contains.
 */
package judy.parser.modifier;

import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.util.List;

import judy.java.types.JavaType;
import judy.java.types.JavaTypeFactory;
import judy.testing.util.Reflector;

import org.eclipse.jdt.core.dom.CatchClause;
import org.eclipse.jdt.core.dom.TryStatement;

/**
 * Try Statement modifier
 */
public class TryStatementModifier extends Modifier {
  /**
   * Modifies try statement
   * @param statement Statement to be modified
   */
  public static void modify(final TryStatement statement) {
    modifiedBody.append("try");
    modifiedBody.append("{");
    
    // The dead throws are written before the body so they sit inside the try braces opened above.
    List <CatchClause> catchClauses = statement.catchClauses();
    for (CatchClause catchClause : catchClauses) {
      generateDefaultThrows(catchClause);
    }
    StatementModifier.modify(statement.getBody());
    
    modifiedBody.append("}");
    for (CatchClause catchClause : catchClauses) {
      // Each catch clause gets its own block level; its parameter is registered as a local
      // variable by the declaration modifier, and the level is removed after the clause body.
      addNewBlockLevel();
      modifiedBody.append("catch(");
      SingleVariableDeclarationModifier.modify(catchClause.getException());
      modifiedBody.append(")");
      StatementModifier.modify(catchClause.getBody());
      removeBlockLevel();
    }
    if (statement.getFinally() != null) {
      modifiedBody.append("finally");
      StatementModifier.modify(statement.getFinally());
    }
  }
  
  /**
   * Generates a never executed throw of the caught exception type, one for
   * each catch clause, so that no catch block becomes unreachable
   * @param catchClause Catch clause to get default trhow
   */
  public static void generateDefaultThrows(final CatchClause catchClause) {
    JavaType exceptionType = JavaTypeFactory.getJavaType(catchClause
                                                           .getException()
                                                           .getType()
                                                           .toString());
    // If no constructor is found, or it takes no parameters, the throw uses empty parentheses, as
    // in throw new X();.
    Constructor constructor = Reflector.getInstance()
                                       .getConstructorForClass(exceptionType
                                                                 .getJavaTypeClass());
    modifiedBody.append("if(false){ throw new ");
    modifiedBody.append(exceptionType.getSourceTypeName());
    modifiedBody.append("(");
    if (constructor != null && constructor.getGenericParameterTypes() != null && 
        constructor.getGenericParameterTypes().length != 0) {
      Type[] parameterTypes = constructor.getGenericParameterTypes();
      // Each constructor parameter gets its type's default value, separated by commas, so a
      // two-parameter constructor produces two default values.
      JavaType parameterType = JavaTypeFactory.getJavaType(parameterTypes[0].toString());
      modifiedBody.append(parameterType.getDefaultValue());
      for (int i = 1; i < parameterTypes.length; i++) {
        modifiedBody.append(", ");
        parameterType = JavaTypeFactory.getJavaType(parameterTypes[i].toString());
        modifiedBody.append(parameterType.getDefaultValue());
      }
    }
    modifiedBody.append(");");
    modifiedBody.append("}");
    
  }
}
