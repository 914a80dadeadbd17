/*
 * Represents a filter node made of a left operand, an operator and a right operand, where each
 * operand is itself a FilterExpression. evaluate dispatches on the operator to comparison,
 * logical, arithmetic or grouping logic. Each of these first evaluates both operands recursively
 * against the same item, data provider and schema. Convenience accessors support the common
 * "property op value" shape: a property name is wrapped in a property reference on the left and a
 * value in a literal on the right. Each setter calls updateBooleanReturn after storing its new
 * value, and resolveHasBooleanReturn answers true for comparison and logical operators.
 */
package com.lorvotor.controls;

public class OperationFilterExpression extends FilterExpression
{

    public OperationFilterExpression()
    {
    }

    /**
     * Stores the operands directly instead of using setLeft and setRight, so getHasLeft and
     * getHasRight stay false and updateBooleanReturn is not called.
     */
    public OperationFilterExpression(FilterExpression left, FilterExpressionOperatorType op, FilterExpression right)
    {
        _left = left;
        _operator = op;
        _right = right;
    }
    
    /**
     * Goes through setPropertyName, so the left side becomes a property reference and getHasLeft
     * is true, while the right side is stored directly.
     */
    public OperationFilterExpression(String propertyName, FilterExpressionOperatorType op, FilterExpression right)
    {
        this.setPropertyName(propertyName);
        _operator = op;
        _right = right;
    }
    
    /**
     * The value is wrapped by setValue, which substitutes a null literal for a null value.
     */
    public OperationFilterExpression(FilterExpression left, FilterExpressionOperatorType op, Object value)
    {
        _left = left;
        _operator = op;
        this.setValue(value);
    }
    
    public OperationFilterExpression(String propertyName, FilterExpressionOperatorType op, Object value)
    {
        this.setPropertyName(propertyName);
        _operator = op;
        this.setValue(value);
    }

    
    public boolean getIsOperation()
    {
        return true;
    }
    
    protected boolean resolveHasBooleanReturn()
    {
        return this.getIsBooleanOperation();
    }
    
    /**
     * Unlike getIsBooleanOperation, this counts NONE as a comparison, which matches evaluate: with
     * no operator set, it compares the operands for equality.
     */
    public boolean getIsComparisonOperation()
    {
        FilterExpressionOperatorType op = this.getOperator();
        
        switch (op)
        {
            case NONE:
            case EQUAL:
            case NOT_EQUAL:
            case GREATER_THAN:
            case LESS_THAN:
            case LESS_THAN_OR_EQUAL:
            case GREATER_THAN_OR_EQUAL:
                return true;
            default:
                return false;
        }
    }

    /**
     * Replaces the whole left operand with a property reference built from the name, and returns
     * the name unchanged.
     */
    public String setPropertyName(String value)
    {
        this.setLeft(FilterExpression.property(value));
		return value;
    }
    
    public String getPropertyName()
    {
        // Returns null unless the left operand is a property reference, for example when it is a
        // literal or a nested operation.
        if (_left == null || !_left.getIsPropertyReference())
        {
            return null;
        }
        return ((PropertyReferenceFilterExpression)_left).getPropertyReference();
    }
    
    public boolean getHasPropertyName()
    {
        return _left != null && _left.getIsPropertyReference();
    }

    /**
     * A null value becomes an explicit null literal rather than a null right operand, so
     * getHasValue stays true.
     */
    public Object setValue(Object value)
    {
        if (value == null)
        {
            this.setRight(FilterExpression.nullLiteral());
        }
        else
        {
            this.setRight(FilterExpression.literal(value));
        }
		return value;
    }
    
    public Object getValue()
    {
        // Returns null for a missing right side, for a null literal and for any non-literal such
        // as a nested expression, so a null result does not tell these cases apart.
        if (_right == null || _right.getIsNull() || !_right.getIsLiteral())
        {
            return null;
        }
        return ((LiteralFilterExpression)_right).getLiteralValue();
    }
    
    public boolean getHasValue()
    {
        // Checks the field itself, whereas getHasRight reports whether setRight has ever run.
        return _right != null;
    }
    
    public FilterExpression setLeft(FilterExpression value)
    {
        // _hasLeft stays true once set, even when the new value is null.
        _left = value;
        _hasLeft = true;
        updateBooleanReturn();
		return value;
    }
    
    public FilterExpression getLeft()
    {
        return _left;
    }
    
    public boolean getHasLeft()
    {
        return _hasLeft;
    }
    
    public FilterExpression setRight(FilterExpression value)
    {
        _right = value;
        _hasRight = true;
        updateBooleanReturn();
		return value;
    }
    
    public FilterExpression getRight()
    {
        return _right;
    }

    public boolean getHasRight()
    {
        return _hasRight;
    }

    public FilterExpressionOperatorType setOperator(FilterExpressionOperatorType value)
    {
        _operator = value;
        updateBooleanReturn();
		return value;
    }
    
    public FilterExpressionOperatorType getOperator()
    {
        return _operator;
    }
    
    public boolean getHasOperator()
    {
        // NONE is the default, so a freshly built expression reports no operator.
        return _operator != FilterExpressionOperatorType.NONE;
    }
    
    /**
     * Comparison and logical operators produce Boolean results. NONE, arithmetic and GROUPING are
     * reported as non-Boolean, even though evaluate compares the operands under NONE.
     */
    protected boolean getIsBooleanOperation()
    {
        switch(this.getOperator())
        {
            case EQUAL:
            case NOT_EQUAL:
            case GREATER_THAN:
            case LESS_THAN:
            case LESS_THAN_OR_EQUAL:
            case GREATER_THAN_OR_EQUAL:
                return true;
            case AND:
            case NOT:
            case OR:
                return true;
            default:
                return false;
        }
    }

    public Object evaluate(Object item, DataSourceDataProvider dataProvider, DataSourceSchema schema)
    {
        // Each branch evaluates the operands itself; any operator outside the listed cases throws
        // UnsupportedOperationException.
        switch(this.getOperator())
        {
            case NONE:
                return evaluateComparison(item, dataProvider, schema);
            case EQUAL:
            case NOT_EQUAL:
            case GREATER_THAN:
            case LESS_THAN:
            case LESS_THAN_OR_EQUAL:
            case GREATER_THAN_OR_EQUAL:
                return evaluateComparison(item, dataProvider, schema);
            case AND:
            case NOT:
            case OR:
                return evaluateLogical(item, dataProvider, schema);
            case ADD:
            case  DIVIDE:
            case  MODULO:
            case  MULTIPLY:
            case  SUBTRACT: 
                return evaluateArithmetic(item, dataProvider, schema);
            case GROUPING:
                // GROUPING passes through the left operand's value when there is a left operand,
                // otherwise the right operand's value, and otherwise null.
                return getLeft() != null ? getLeft().evaluate(item, dataProvider, schema) : 
                            (getRight() == null ? null : getRight().evaluate(item, dataProvider, schema));
            default:
                throw new UnsupportedOperationException();
        }
    }

    private Object evaluateComparison(Object item, DataSourceDataProvider dataProvider, DataSourceSchema schema)
    {
        Object leftValue = null;
        Object rightValue = null;

        if (getLeft() != null)
        {
            leftValue = getLeft().evaluate(item, dataProvider, schema);
        }

        if (getRight() != null)
        {
            rightValue = getRight().evaluate(item, dataProvider, schema);
        }

        // An operand counts as Comparable only when Caster.dynamicCast returns non-null for it.
        Comparable leftComparable = null;
        Comparable rightComparable = null;
        if (Caster.dynamicCast(leftValue, Comparable.class) != null)
        {
            leftComparable =  (Comparable)leftValue;
        }
        if (Caster.dynamicCast(rightValue, Comparable.class) != null)
        {
            rightComparable = (Comparable)rightValue;
        }

        Boolean b;
        // Any NaN operand, whether Float or Double, makes the result false for every operator,
        // NOT_EQUAL included.
        if  (((leftValue instanceof Float) && (Float.isNaN((float)(Float)leftValue)))
                || ((rightValue instanceof Float) && (Float.isNaN((float)(Float)rightValue)))
                || ((leftValue instanceof Double) && (Double.isNaN((double)(Double)leftValue))) 
                || ((rightValue instanceof Double) && (Double.isNaN((double)(Double)rightValue))))
        {

            b = false;
        }
        else
        {
            int result = 0;
            // A comparable left against a null right: numbers are compared with zero and
            // non-numbers count as greater. A zero left is forced to -1, so 5 > null is true while
            // 0 == null is false.
            if (leftComparable != null)
            {
                if (rightValue == null)
                {
                    result = compareToZero(leftComparable);
                    if (result == 0)
                    {
                        result = -1;
                    }
                }
                else
                {
                    // compareTo receives the raw right value, so mixing types depends on the left
                    // value's compareTo; an Integer compared with a Double throws
                    // ClassCastException.
                    result = leftComparable.compareTo(rightValue);
                }
            }
            else if (rightComparable != null)
            {
                // With a null left and a comparable right, a positive right gives -1 and a zero or
                // negative right gives 1. For example, null < 5 is true and null > 0 is true.
                if (leftValue == null)
                {
                    int sb = compareToZero(rightComparable);
                    result = sb > 0 ? -1 : 1;
                }
                else
                {
                    // The comparison runs from the right value's side, so its sign is flipped back
                    // into a left-versus-right result.
                    int sb = rightComparable.compareTo(leftValue);
                    result = sb != 0 ?  (sb > 0 ? -1 : 1) : 0;
                }
            }
            else
            {
                // When neither side is Comparable, both are compared by their toString text, and a
                // non-null string ranks above a null one.
                String leftString = null;
                String rightString = null;
                leftString =  (leftValue != null) ? leftValue.toString() : null;
                rightString = (rightValue != null) ? rightValue.toString() : null;

                if (leftString != null)
                {
                    if (rightString == null)
                    {
                        result = 1;
                    }
                    else
                    {
                        result = leftString.compareTo(rightString);
                    }
                }
                else if (rightString != null)
                {
                    if (leftString == null)
                    {
                        result = -1;
                    }
                    else
                    {
                        int sb = rightString.compareTo(leftString);
                        result = sb != 0 ?  (sb > 0 ? -1 : 1) : 0;
                    }
                }
                else
                {
                    // both values are null
                    result = 0;
                }
            }

            // result follows the compareTo convention: negative when left ranks below right, zero
            // when they are equal, positive when left ranks above.
            switch (getOperator())
            {
                case NONE:
                    b = result == 0;
                    break;
                case EQUAL:
                    b = result == 0;
                    break;
                case NOT_EQUAL:
                    b = result != 0;
                    break;
                case GREATER_THAN:
                    b = result > 0;
                    break;
                case LESS_THAN:
                    b = result < 0;
                    break;
                case LESS_THAN_OR_EQUAL:
                    b = result <= 0;
                    break;
                case GREATER_THAN_OR_EQUAL:
                    b = result >= 0;
                    break;
                default:
                    throw new UnsupportedOperationException();
            }
        }
        return b;
    }

    private Object evaluateLogical(Object item, DataSourceDataProvider dataProvider, DataSourceSchema schema)
    {
        Object leftValue = null;
        Object rightValue = null;

        /**
         * If both sides evaluate to null, assume default logical operation result of false
         */

        if (getLeft() != null)
        {
            leftValue = getLeft().evaluate(item, dataProvider, schema);
        }

        if (getRight() != null)
        {
            rightValue = getRight().evaluate(item, dataProvider, schema);
        }

        Boolean b;
        if (rightValue == null && leftValue == null)
        {
            b = false;
        }
        else
        {
            // When only one side is null, that side counts as false, so true OR null is true and
            // true AND null is false.
            if (rightValue == null)
            {
                rightValue =  false;
            }
            if (leftValue == null)
            {
                leftValue =  false;
            }

            switch (getOperator())
            {
                case AND:
                    // Operand values that are not Boolean fail this cast with ClassCastException.
                    b = ((Boolean)leftValue && (Boolean)rightValue);
                    break;
                case NOT:
                    // NOT is unary: it negates the left operand when one exists, and otherwise the
                    // right operand.
                    b = (getLeft() == null
                            ? !(Boolean)rightValue
                            : !(Boolean)leftValue);

                    break;
                case OR:
                    b = ((Boolean)leftValue || (Boolean)rightValue);
                    break;
                default:
                    b = false;
                    break;
            }
        }


        return b;
    }

    private Object evaluateArithmetic(Object item, DataSourceDataProvider dataProvider, DataSourceSchema schema)
    {
        Object leftValue = null;
        Object rightValue = null;

        if (getLeft() != null)
        {
            leftValue = getLeft().evaluate(item, dataProvider, schema);
        }

        if (getRight() != null)
        {
            rightValue = getRight().evaluate(item, dataProvider, schema);
        }

        // A missing side yields the other side's value unchanged, whatever the operator: null - 3
        // returns 3 and 10 / null returns 10.
        if (leftValue == null)
        {
            return rightValue;
        }

        if (rightValue == null)
        {
            return leftValue;
        }

        if (leftValue == null && rightValue == null)
        {
            rightValue =  0.0;
            return rightValue;
        }


        // Branches are tried from widest to narrowest type: Double, Float, Long, Integer, Short,
        // Byte. Each branch widens any numeric operand to its type.
        if (leftValue instanceof Double || rightValue instanceof Double)
        {
            switch (this.getOperator())
            {
                case ADD:
                    // Example: Integer 7 DIVIDE Double 2.0 takes this branch and yields 3.5, while
                    // 7 DIVIDE 2 as two Integers falls to the Integer branch and yields 3.
                    return ((Number)leftValue).doubleValue() + ((Number)rightValue).doubleValue();
                case DIVIDE:
                    return ((Number)leftValue).doubleValue() / ((Number)rightValue).doubleValue();
                case MODULO:
                    return ((Number)leftValue).doubleValue() % ((Number)rightValue).doubleValue();
                case MULTIPLY:
                    return ((Number)leftValue).doubleValue() * ((Number)rightValue).doubleValue();
                case SUBTRACT:
                    return ((Number)leftValue).doubleValue() - ((Number)rightValue).doubleValue();
            }
        }
        
        if (leftValue instanceof Float || rightValue instanceof Float)
        {
            switch (this.getOperator())
            {
                case ADD:
                    return ((Number)leftValue).floatValue() + ((Number)rightValue).floatValue();
                case DIVIDE:
                    return ((Number)leftValue).floatValue() / ((Number)rightValue).floatValue();
                case MODULO:
                    return ((Number)leftValue).floatValue() % ((Number)rightValue).floatValue();
                case MULTIPLY:
                    return ((Number)leftValue).floatValue() * ((Number)rightValue).floatValue();
                case SUBTRACT:
                    return ((Number)leftValue).floatValue() - ((Number)rightValue).floatValue();
            }
        }
        
        if (leftValue instanceof Long || rightValue instanceof Long)
        {
            switch (this.getOperator())
            {
                case ADD:
                    return ((Number)leftValue).longValue() + ((Number)rightValue).longValue();
                case DIVIDE:
                    // Division or modulo by zero throws ArithmeticException in the Long and
                    // Integer branches, whereas the Double and Float branches give Infinity or
                    // NaN.
                    return ((Number)leftValue).longValue() / ((Number)rightValue).longValue();
                case MODULO:
                    return ((Number)leftValue).longValue() % ((Number)rightValue).longValue();
                case MULTIPLY:
                    return ((Number)leftValue).longValue() * ((Number)rightValue).longValue();
                case SUBTRACT:
                    return ((Number)leftValue).longValue() - ((Number)rightValue).longValue();
            }
        }
        
        if (leftValue instanceof Integer || rightValue instanceof Integer)
        {
            switch (this.getOperator())
            {
                case ADD:
                    return ((Number)leftValue).intValue() + ((Number)rightValue).intValue();
                case DIVIDE:
                    return ((Number)leftValue).intValue() / ((Number)rightValue).intValue();
                case MODULO:
                    return ((Number)leftValue).intValue() % ((Number)rightValue).intValue();
                case MULTIPLY:
                    return ((Number)leftValue).intValue() * ((Number)rightValue).intValue();
                case SUBTRACT:
                    return ((Number)leftValue).intValue() - ((Number)rightValue).intValue();
            }
        }
        
        // Java arithmetic promotes Short and Byte values to int, so these branches return Integer
        // results.
        if (leftValue instanceof Short || rightValue instanceof Short)
        {
            switch (this.getOperator())
            {
                case ADD:
                    return ((Number)leftValue).shortValue() + ((Number)rightValue).shortValue();
                case DIVIDE:
                    return ((Number)leftValue).shortValue() / ((Number)rightValue).shortValue();
                case MODULO:
                    return ((Number)leftValue).shortValue() % ((Number)rightValue).shortValue();
                case MULTIPLY:
                    return ((Number)leftValue).shortValue() * ((Number)rightValue).shortValue();
                case SUBTRACT:
                    return ((Number)leftValue).shortValue() - ((Number)rightValue).shortValue();
            }
        }
        
        if (leftValue instanceof Byte || rightValue instanceof Byte)
        {
            switch (this.getOperator())
            {
                case ADD:
                    return ((Number)leftValue).byteValue() + ((Number)rightValue).byteValue();
                case DIVIDE:
                    return ((Number)leftValue).byteValue() / ((Number)rightValue).byteValue();
                case MODULO:
                    return ((Number)leftValue).byteValue() % ((Number)rightValue).byteValue();
                case MULTIPLY:
                    return ((Number)leftValue).byteValue() * ((Number)rightValue).byteValue();
                case SUBTRACT:
                    return ((Number)leftValue).byteValue() - ((Number)rightValue).byteValue();
            }
        }
        
        // Reached when neither operand is a Double, Float, Long, Integer, Short or Byte, for
        // example a pair of BigDecimal values.
        throw new UnsupportedOperationException();
    }

    
    /**
     * A Number returns the sign of its comparison with 0.0, so -2 gives -1; any other Comparable
     * gives 1.
     */
    private static int compareToZero(Comparable value)
    {
        if (value instanceof Number)
        {
            return Double.compare(((Number)value).doubleValue(), 0.0);
        }
        return 1;
    }

    private FilterExpression _left = null;
    /**
     * _hasLeft and _hasRight record whether the matching setter has run, independent of whether
     * the operand fields are null.
     */
    private boolean _hasLeft = false;
    private FilterExpression _right = null;
    private boolean _hasRight = false;
    /**
     * Stays NONE until set; evaluate then compares the operands for equality.
     */
    private FilterExpressionOperatorType _operator = FilterExpressionOperatorType.NONE;
}
