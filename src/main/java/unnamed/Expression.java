package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An expression node made of an operator name and its argument expressions.
 */
public class Expression {

  public final String operator;
  public final Expression[] arguments;

  /**
   * Creates an expression without operator and arguments.
   */
  public Expression() {
    // With both fields null, toObjectArray returns a one-element array holding null, and toString
    // prints ["null"].
    this.operator = null;
    this.arguments = null;
  }

  /**
   * @param operator  - the operator name
   * @param arguments - the argument expressions
   */
  public Expression(String operator, Expression... arguments) {
    this.operator = operator;
    // The varargs array is stored as given, so later writes to an array the caller passed in show
    // up here.
    this.arguments = arguments;
  }

  /**
   * Creates a "get" expression for the given property name.
   *
   * @param property the key of the property
   * @return the Expression
   */
  public static Expression propertyGet(String property) {
    // Produces a "get" expression with one literal argument holding the property key.
    return new Expression("get", new LiteralValue(property));
  }

  /**
   * Convert a complex Expression statement to Object array.
   *
   * @return Object array based on current Expression statement.
   */
  public Object[] toObjectArray() {
    List<Object> objects = new ArrayList<>();
    objects.add(operator);
    if (arguments != null) {
      // Literals flatten to their raw value, while other arguments nest as their own Object
      // arrays, so the result follows the tree's depth. A null element throws NullPointerException
      // here.
      for (Expression argument : arguments) {
        if (argument instanceof LiteralValue) {
          objects.add(((LiteralValue) argument).toValue());
        } else {
          objects.add(argument.toObjectArray());
        }
      }
    }

    return objects.toArray();
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if ((obj == null) || !(obj instanceof Expression)) {
      return false;
    }

    Expression expression = (Expression) obj;
    if (!(operator == null ? expression.operator == null : operator.equals(expression.operator))) {
      return false;
    }
    // Arguments are compared element by element through equals, so two separately built trees with
    // the same structure are equal.
    return Arrays.deepEquals(arguments, expression.arguments);
  }

  @Override
  public int hashCode() {
    int result = (operator != null ? operator.hashCode() : 0);
    // Uses each argument's hashCode, which keeps it consistent with the deepEquals check in
    // equals.
    result = 31 * result + Arrays.hashCode(arguments);
    return result;
  }

  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("[\"").append(operator).append("\"");
    if (arguments != null) {
      for (Expression expression : arguments) {
        stringBuilder.append(", ").append(expression.toString());
      }
    }
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

}
