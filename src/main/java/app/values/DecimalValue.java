/*
 * Value that also exposes its content as a BigDecimal and redeclares toString as part of its
 * contract.
 */
package app.values;

import java.math.BigDecimal;

public interface DecimalValue extends Value {

    BigDecimal decimal();

    @Override
    String toString();
}
