package judy.parser.modifier;

import java.util.List;

import judy.configuration.core.JudyConfiguration;
import judy.java.types.JavaType;
import judy.parser.generators.JesterMutationGenerator;
import judy.parser.generators.UODMutationGenerator;

import org.eclipse.jdt.core.dom.PrefixExpression;

/**
 * Modifier for the prefix expression
 */
public class PrefixExpressionModifier extends Modifier {
  /**
   * Modifies prefix expression
   * @param expression Expression to modify
   */
  public static void modify(final PrefixExpression expression) {
    // A leading space stops the operator joining a preceding one, e.g. a - -b would otherwise
    // become a--b.
    modifiedBody.append(" ");
    // start and end cover only the operator text and are shared by the UOD and Jester mutations.
    int start = modifiedBody.length();
    modifiedBody.append(expression.getOperator().toString());
    int end = modifiedBody.length();
    // Only ++ and -- mark the operand; with +, -, ! and ~ it is read, not assigned.
    if (expression.getOperator().equals(PrefixExpression.Operator.INCREMENT) ||
        expression.getOperator().equals(PrefixExpression.Operator.DECREMENT)) {
      insideIncrementationDecrementationExpression = true;
    }
    ExpressionModifier.modify(expression.getOperand());
    // Reset unconditionally, so the flag never carries past this operand.
    insideIncrementationDecrementationExpression = false;
    generateUODMutations(start, end, expression);
    generateJesterMutations(expression, start, end);
  }

  /**
   * Generates UOD mutations for the this expression
   * @param start Prefix expression begin body position
   * @param end Prefix expression end body position
   * @param expression Prefix expresion
   */
  private static void generateUODMutations(final int start, final int end,
                                    final PrefixExpression expression) {
    // UOD mutations apply only to +, -, ! and ~, never to ++ or --, and only when enabled.
    if (JudyConfiguration.MUTATIONS_UOD &&
        (expression.getOperator().equals(PrefixExpression.Operator.PLUS) ||
         expression.getOperator().equals(PrefixExpression.Operator.MINUS) ||
         expression.getOperator().equals(PrefixExpression.Operator.NOT)   ||
         expression.getOperator().equals(PrefixExpression.Operator.COMPLEMENT)
                                      )) {
      List mutations =
        UODMutationGenerator.generate(testedObject,
                                      start, end);
      testedObject.addMutations(mutations, method);
    }
  }
  
  /**
   * Generates Jester mutations for the prefix expression
   * @param expression Prefix expression
   * @param begin Prefix operator begin position
   * @param end Prefix operator end position
   */
  private static void generateJesterMutations(final PrefixExpression expression,
      final int begin, final int end) {
    if (!JudyConfiguration.MUTATIONS_JESTER  ) {
      return;
    }
    List mutations = JesterMutationGenerator.generate(
                                                                    testedObject,
                                                                    begin, begin,
                                                                    end,
                                                                    expression.getOperator().toString(),
                                                                    JesterMutationGenerator.JesterMutationType.PREFIX_EXPRESSION);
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
  public static JavaType getType(final PrefixExpression expression)
                                                throws NoSuchFieldException,
                                                       NoSuchMethodException,
                                                       ClassNotFoundException {
    // Returns the operand's type, e.g. -x has the type of x.
    return ExpressionModifier.getType(expression.getOperand());
  }
}
