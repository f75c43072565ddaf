package judy.parser.modifier;

import java.util.List;

import judy.configuration.core.JudyConfiguration;
import judy.java.types.JavaType;
import judy.parser.generators.JesterMutationGenerator;

import org.eclipse.jdt.core.dom.PostfixExpression;

/**
 * Modifier for the postfix expression
 */
public class PostfixExpressionModifier extends Modifier {
  /**
   * Modifies postfix expression
   * @param expression Expression to modify
   */
  public static void modify(final PostfixExpression expression) {
    // Tells the operand's modifiers that it is being incremented or decremented; reset right
    // after, so later expressions are not affected.
    insideIncrementationDecrementationExpression = true;
    ExpressionModifier.modify(expression.getOperand());
    insideIncrementationDecrementationExpression = false;
    // Offsets span only the operator, so Jester mutations replace ++ or -- alone and leave the
    // operand as it is.
    int start = modifiedBody.length();
    modifiedBody.append(expression.getOperator().toString());
    int end = modifiedBody.length();
    // Keeps the operator from merging with following text; appended after end, so it stays outside
    // the mutated span.
    modifiedBody.append(" ");
    generateJesterMutations(expression, start, end);
  }
  
  /**
   * Generates Jester mutations for the Postfix expression
   * @param expression Postfix expression
   * @param begin Postfix operator begin position
   * @param end Postfix operator end position
   */
  private static void generateJesterMutations(final PostfixExpression expression,
      final int begin, final int end) {
    if (!JudyConfiguration.MUTATIONS_JESTER  ) {
      return;
    }
    List mutations = JesterMutationGenerator.generate(
                                                                    testedObject,
                                                                    begin, begin,
                                                                    end,
                                                                    expression.getOperator().toString(),
                                                                    JesterMutationGenerator.JesterMutationType.POSTFIX_EXPRESSION);
    testedObject.addMutations(mutations, method);
  }

  /**
   * Returns java type for the expression
   * @param expression Expression to resolve type
   * @return Expression java type
   * @throws NoSuchMethodException
   * @throws NoSuchFieldException
   * @throws ClassNotFoundException
   */
  public static JavaType getType(final PostfixExpression expression)
                                                throws NoSuchFieldException,
                                                       NoSuchMethodException,
                                                       ClassNotFoundException{
    // The type of x++ is the type of x.
    return ExpressionModifier.getType(expression.getOperand());
  }
}
