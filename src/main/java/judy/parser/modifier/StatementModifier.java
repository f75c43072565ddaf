/*
 * Regenerates one statement into the shared modifiedBody by switching on its JDT node type and
 * handing it to the modifier for that kind, which may call back here for nested statements. Break,
 * continue, empty and type declaration statements are copied as their source text. After dispatch
 * a missing semicolon is added, so the per-kind modifiers need not write one themselves.
 */
package judy.parser.modifier;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.AssertStatement;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.ConstructorInvocation;
import org.eclipse.jdt.core.dom.DoStatement;
import org.eclipse.jdt.core.dom.EnhancedForStatement;
import org.eclipse.jdt.core.dom.ExpressionStatement;
import org.eclipse.jdt.core.dom.ForStatement;
import org.eclipse.jdt.core.dom.IfStatement;
import org.eclipse.jdt.core.dom.LabeledStatement;
import org.eclipse.jdt.core.dom.ReturnStatement;
import org.eclipse.jdt.core.dom.Statement;
import org.eclipse.jdt.core.dom.SuperConstructorInvocation;
import org.eclipse.jdt.core.dom.SwitchCase;
import org.eclipse.jdt.core.dom.SwitchStatement;
import org.eclipse.jdt.core.dom.SynchronizedStatement;
import org.eclipse.jdt.core.dom.ThrowStatement;
import org.eclipse.jdt.core.dom.TryStatement;
import org.eclipse.jdt.core.dom.VariableDeclarationStatement;
import org.eclipse.jdt.core.dom.WhileStatement;

/**
 * Modifier for the statements
 */
public class StatementModifier extends Modifier {

  /**
   * Modifies single statement
   * @param statement Statement to modify
   */
  public static void modify(final Statement statement) {
    // Each statement restarts expression depth at 1 before dispatch; only the expression statement
    // branch lowers it to 0 before its modifier runs.
    expressionDepthLevel = 1;
    switch (statement.getNodeType()) {
    case ASTNode.BREAK_STATEMENT:
    case ASTNode.CONTINUE_STATEMENT:
    case ASTNode.EMPTY_STATEMENT:
    case ASTNode.TYPE_DECLARATION_STATEMENT:
      modifiedBody.append(statement.toString());
      break;
    case ASTNode.CONSTRUCTOR_INVOCATION:
      ConstructorInvocationModifier.modify((ConstructorInvocation) statement);
      break;
    case ASTNode.VARIABLE_DECLARATION_STATEMENT:
      VariableDeclarationStatementModifier.modify((VariableDeclarationStatement) statement);
      break;
    case ASTNode.RETURN_STATEMENT:
      ReturnStatementModifier.modify((ReturnStatement) statement);
      break;
    case ASTNode.BLOCK:
      BlockModifier.modify((Block) statement);
      break;
    case ASTNode.IF_STATEMENT:   
      IfStatementModifier.modify((IfStatement) statement);
      break;
    case ASTNode.WHILE_STATEMENT:   
      WhileStatementModifier.modify((WhileStatement) statement);
      break;
    case ASTNode.FOR_STATEMENT:   
      ForStatementModifier.modify((ForStatement) statement);
      break;
    case ASTNode.ENHANCED_FOR_STATEMENT:
      EnhancedForStatementModifier.modify((EnhancedForStatement) statement);
      break;
    case ASTNode.THROW_STATEMENT:   
      ThrowStatementModifier.modify((ThrowStatement) statement);
      break;
    case ASTNode.DO_STATEMENT:   
      DoStatementModifier.modify((DoStatement) statement);
      break;
    case ASTNode.TRY_STATEMENT:   
      TryStatementModifier.modify((TryStatement) statement);
      break;
    case ASTNode.SUPER_CONSTRUCTOR_INVOCATION:
      SuperConstructorInvocationModifier.modify((SuperConstructorInvocation) statement);
      break;
    case ASTNode.SWITCH_CASE:
      SwitchCaseModifier.modify((SwitchCase) statement);
      break;
    case ASTNode.SWITCH_STATEMENT:
      SwitchStatementModifier.modify((SwitchStatement) statement);
      break;
    case ASTNode.SYNCHRONIZED_STATEMENT:
      SynchronizedStatementModifier.modify((SynchronizedStatement) statement);
      break;
    case ASTNode.ASSERT_STATEMENT:
      AssertStatementModifier.modify((AssertStatement) statement);
      break;
    case ASTNode.LABELED_STATEMENT:
      LabeledStatementModifier.modify((LabeledStatement) statement);
      break;
    case ASTNode.EXPRESSION_STATEMENT:
      expressionDepthLevel = 0;
      ExpressionStatementModifier.modify((ExpressionStatement) statement);
      break;
    // Any other node type appends nothing; its type number, node class and text are only printed
    // to standard output, and processing continues with the next statement.
    default:
      System.out.println("3: " + statement.getNodeType());
      System.out.println("4: " + ASTNode.nodeClassForType(statement.getNodeType()));
      System.out.println("4a:" + statement.toString());
    }
    // Compares the original statement text with the end of the whole rebuilt body, not just this
    // statement's part. For return x; the return modifier writes return x, which does not end in a
    // semicolon, so ;\n is appended here; when the rebuilt body already ends in a semicolon,
    // nothing is added.
    if (statement.toString().trim().endsWith(";") && !modifiedBody.toString().trim().endsWith(";")) {
      modifiedBody.append(";\n");
    }
  }
}
