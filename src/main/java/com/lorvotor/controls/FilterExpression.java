package com.lorvotor.controls;

/**
 * Represents a filter expression for later comparison
 */
public abstract class FilterExpression
{
    /**
     * Create an operation expression to compare the given left property and
     * right literal values.
     * 
     * @param leftPropertyName
     *            left property name reference
     * @param op
     *            operator
     * @param rightLiteral
     *            right literal using java's types for values. string,
     *            datetime. calendar, date, booleans, ints, etc will all be
     *            converted to expected and necessary DataSourceSchemaPropertyTypes
     *            for filter expressions.
     * @return operation filter expression
     */
    public static OperationFilterExpression operation( final String leftPropertyName, final FilterExpressionOperatorType op, final Object rightLiteral )
    {
        // No checks happen here; the property name and the raw literal go to the constructor
        // unchanged, so a null name or null literal reaches it as is.
        return new OperationFilterExpression( leftPropertyName, op, rightLiteral );
    }

    /**
     * Create an operation expression to compare the given left and right value
     * expressions passed in
     * 
     * @param leftExpr
     *            filter expression for the left expression of the operation
     * @param op
     *            operator
     * @param rightExpr
     *            filter expression for the right expression of the operation
     * @return operation filter expression
     */
    public static OperationFilterExpression operation( final FilterExpression leftExpr, final FilterExpressionOperatorType op, final FilterExpression rightExpr )
    {
        // Both operands are passed through unchanged. A null right operand is how the unary
        // helpers below (not, group) build their nodes.
        return new OperationFilterExpression( leftExpr, op, rightExpr );
    }

    /**
     * Create an operation expression to compare the given left property and
     * right value to another property name reference
     * 
     * @param leftPropertyName
     *            left property name reference
     * @param op
     *            operator
     * @param rightPropertyName
     *            right property filter expression
     * @return operation filter expression
     */
    public static OperationFilterExpression operation( final String leftPropertyName, final FilterExpressionOperatorType op, final FilterExpression rightPropertyName )
    {
        // Compares two expressions by property name on the left; the right side is already an
        // expression, so it is not wrapped with literal().
        return new OperationFilterExpression( leftPropertyName, op, rightPropertyName );
    }

    /**
     * Create an operation expression to compare the given left value
     * expressions passed in with the given right literal
     * 
     * @param leftExpr
     *            filter expression for the left expression of the operation
     * @param op
     *            operator
     * @param rightLiteral
     *            right literal using java's types for values. string,
     *            datetime. calendar, date, booleans, ints, etc will all be
     *            converted to expected and necessary DataSourceSchemaPropertyTypes
     *            for filter expressions.
     * @return operation filter expression
     */
    public static OperationFilterExpression operation( final FilterExpression leftExpr, final FilterExpressionOperatorType op, final Object rightLiteral )
    {
        // The right side stays a raw Object here. The instance helpers below instead wrap their
        // literals with literal() first and so reach the all-expression overload.
        return new OperationFilterExpression( leftExpr, op, rightLiteral );
    }

    /**
     * Create a function filter expression for evaluation and comparison.
     * 
     * @param func
     *            function type name to invoke
     * @param args
     *            arguments to pass to the function expressions.
     * @return function filter expression
     */
    public static FunctionFilterExpression function( final FilterExpressionFunctionType func, final FilterExpression ...args )
    {
        // The varargs array is passed as is. A call with no arguments gives an empty array, which
        // is how now() builds a function with no inputs.
        return new FunctionFilterExpression( func, args );
    }

    /**
     * calculate whether the subclass instance should expect to return a boolean
     * result or not.
     */
    protected void updateBooleanReturn()
    {
        // The flag stays false until a subclass calls this. While it is false, toBoolean routes
        // every result through Convert.toBoolean. Call it again after any change that could alter
        // what resolveHasBooleanReturn reports.
        this._hasBooleanReturn = this.resolveHasBooleanReturn();
    }

    /**
     * Create a property reference expression to use in other expressions
     * 
     * @param propertyName
     *            property name to reference
     * @return property reference filter expression, or null if no name is given
     */
    public static PropertyReferenceFilterExpression property( final String propertyName )
    {
        PropertyReferenceFilterExpression expr = null;

        // A null name gives back null rather than an expression, so a chained call such as
        // property(name).isEqualTo(x) throws NullPointerException when name is null.
        if ( propertyName == null )
        {
            expr = null;
        }
        else
        {
            expr = new PropertyReferenceFilterExpression();
            expr.setPropertyReference( propertyName );
        }

        return expr;
    }

    /**
     * Create a literal filter expression which is null
     * 
     * @return literal filter expression with a null literal
     */
    public static LiteralFilterExpression nullLiteral()
    {
        // Uses the no-argument constructor, while literal(null) passes an explicit null through
        // the one-argument constructor; the two go through different constructors.
        LiteralFilterExpression expr = new LiteralFilterExpression();
        return expr;
    }

    /**
     * Create a literal filter expression using the literal given as the value
     * of the expression.
     * 
     * @param literal
     *            value for the expression. The class type will be coerced to required
     *            `DataSourceSchemaPropertyType` types for use with filter expressions
     *            (string, datetime, number) during expresssion compile.
     * @return literal filter expression
     */
    public static LiteralFilterExpression literal( final Object literal )
    {
        LiteralFilterExpression expr = new LiteralFilterExpression( literal );
        return expr;
    }

    /**
     * Create a literal filter expression which is something that needs to be compiled
     *
     * @param literal
     *            special string value to be compiled appropriately
     * @return literal filter expression
     */
    public static LiteralFilterExpression unquotedLiteral( final String literal )
    {
        // The extra true argument is all that separates this from literal(literal); the string
        // itself is passed unchanged.
        LiteralFilterExpression expr = new LiteralFilterExpression( literal, true );
        return expr;
    }

    /**
     * Check to see if the item provided matches this filtering expression.
     * 
     * @param item
     *            item to check for filter match in this expression
     * @param data
     *            data provider for data bound items
     * @param schema
     *            schema for data provider if it exists
     * @return true if the item is a match for this expression
     */
    public boolean match( final Object item, final DataSourceDataProvider data, final DataSourceSchema schema )
    {
        // The expression is evaluated once per call, and the result is reduced to true or false
        // according to the flag set by updateBooleanReturn.
        Object val = this.evaluate( item, data, schema );
        return this.toBoolean( val, data, schema );
    }

    public boolean toBoolean( final Object value, final DataSourceDataProvider data, final DataSourceSchema schema )
    {
        // When the flag is set, the value must be a non-null Boolean: the cast throws
        // ClassCastException for any other type, and unboxing throws NullPointerException for
        // null. When the flag is clear, any value, null included, goes through Convert.toBoolean.
        return !this._hasBooleanReturn ? this.coerceBoolean( value, data, schema ) : (Boolean)value;
    }

    /**
     * coerce the result that isn't (or shouldn't be) a Boolean to a boolean
     * result
     * 
     * @param result
     *            value to convert
     * @param data
     *            data provider for data bound items
     * @param schema
     *            schema for data provider if it exists
     * @return the converted boolean value
     */
    private boolean coerceBoolean( final Object result, final DataSourceDataProvider data, final DataSourceSchema schema )
    {
        return Convert.toBoolean( result );
    }

    /**
     * These type tests all return false here, and each subclass overrides the one that fits it.
     * FilterExpressionVisitor dispatches on them, so a subclass that overrides none of them is
     * skipped without error.
     */
    public boolean getIsPropertyReference()
    {
        return false;
    }

    public boolean getIsOperation()
    {
        return false;
    }

    public boolean getIsFunction()
    {
        return false;
    }

    public boolean getIsLiteral()
    {
        return false;
    }

    /**
     * FilterExpressionVisitor never consults this test; only the four tests above drive its
     * dispatch.
     */
    public boolean getIsNull()
    {
        return false;
    }

    /**
     * Group expression evaluation with parentheses.
     * 
     * @return This expression but wrapped in () and treated as its own expression.
     *         Enforces evaluation on this expression prior to any other expression it may
     *         be or operated with.
     */
    public FilterExpression group()
    {
        // A bare null matches both the FilterExpression and the Object overloads of operation.
        // Java picks the more specific FilterExpression overload, so GROUPING is built through the
        // three-expression constructor with no right operand.
        return FilterExpression.operation( this, FilterExpressionOperatorType.GROUPING, null );
    }

    /**
     * Apply an AND operator with another filter expression
     * 
     * @param right
     *            right filter expression to operate the AND with
     * @return the compiled filter operation
     */
    public FilterExpression and( final FilterExpression right )
    {
        // Creates a new node with this expression as its left operand. Calls therefore combine
        // strictly left to right with no operator precedence: a.and(b).or(c) nests as OR(AND(a,
        // b), c).
        return FilterExpression.operation( this, FilterExpressionOperatorType.AND, right );
    }

    /**
     * Apply an OR operator with another filter expression
     * 
     * @param right
     *            right filter expression to operate the OR with
     * @return the compiled filter operation
     */
    public FilterExpression or( final FilterExpression right )
    {
        // A right side that is itself an AND or OR chain stays its own subtree, so a.or(b.and(c))
        // keeps b AND c together without calling group().
        return FilterExpression.operation( this, FilterExpressionOperatorType.OR, right );
    }

    /**
     * Apply a NOT operator with this filter expression
     * 
     * @return the compiled filter operation
     */
    public FilterExpression not()
    {
        // Unary operator: the operand goes on the left and the right is null, the same shape as
        // group(). The visitor skips the null side.
        return FilterExpression.operation( this, FilterExpressionOperatorType.NOT, null );
    }

    /**
     * Apply a + operator with another filter expression
     * 
     * @param right
     *            right filter expression to operate the + with
     * @return the compiled filter operation
     */
    public FilterExpression add( final FilterExpression right )
    {
        // Builds the same ADD node as plus(FilterExpression); the two names are aliases and must
        // stay in step.
        return FilterExpression.operation( this, FilterExpressionOperatorType.ADD, right );
    }

    /**
     * Apply a + operator with another filter expression literal value
     * 
     * @param literalValue
     *            right filter expression to operate the + with
     * @return the compiled filter operation
     */
    public FilterExpression add( final Object literalValue )
    {
        // The overload is chosen by the argument's declared type. A FilterExpression held in an
        // Object variable lands here and is wrapped as a literal instead of being used as an
        // expression.
        return FilterExpression.operation( this, FilterExpressionOperatorType.ADD, FilterExpression.literal( literalValue ) );
    }

    /**
     * Apply a + operator with another filter expression
     * 
     * @param right
     *            right filter expression to operate the + with
     * @return the compiled filter operation
     */
    public FilterExpression plus( final FilterExpression right )
    {
        // Alias of add(FilterExpression); builds an identical ADD node.
        return FilterExpression.operation( this, FilterExpressionOperatorType.ADD, right );
    }

    /**
     * Apply a + operator with another filter expression literal value
     * 
     * @param literalValue
     *            right filter expression to operate the + with
     * @return the compiled filter operation
     */
    public FilterExpression plus( final Object literalValue )
    {
        // Alias of add(Object); the value is wrapped with literal() in the same way.
        return FilterExpression.operation( this, FilterExpressionOperatorType.ADD, FilterExpression.literal( literalValue ) );
    }

    /**
     * Apply a / operator with another filter expression
     * 
     * @param right
     *            right filter expression to operate the / with
     * @return the compiled filter operation
     */
    public FilterExpression divide( final FilterExpression right )
    {
        return FilterExpression.operation( this, FilterExpressionOperatorType.DIVIDE, right );
    }

    /**
     * Apply a / operator with another filter expression literal
     * 
     * @param literalValue
     *            right filter expression to operate the / with
     * @return the compiled filter operation
     */
    public FilterExpression divide( final Object literalValue )
    {
        return FilterExpression.operation( this, FilterExpressionOperatorType.DIVIDE, FilterExpression.literal( literalValue ) );
    }

    /**
     * Apply a / operator with another filter expression
     * 
     * @param right
     *            right filter expression to operate the / with
     * @return the compiled filter operation
     */
    public FilterExpression dividedBy( final FilterExpression right )
    {
        // Alias of divide(FilterExpression); builds the same DIVIDE node.
        return FilterExpression.operation( this, FilterExpressionOperatorType.DIVIDE, right );
    }

    /**
     * Apply a / operator with another filter expression literal
     * 
     * @param literalValue
     *            right filter expression to operate the / with
     * @return the compiled filter operation
     */
    public FilterExpression dividedBy( final Object literalValue )
    {
        return FilterExpression.operation( this, FilterExpressionOperatorType.DIVIDE, FilterExpression.literal( literalValue ) );
    }

    /**
     * Apply an == operator with another filter expression
     * 
     * @param right
     *            right filter expression to operate the == with
     * @return the compiled filter operation
     */
    public FilterExpression isEqualTo( final FilterExpression right )
    {
        // A bare null argument resolves to this overload, not the Object one, so isEqualTo(null)
        // gives a null right operand. Pass nullLiteral() for a literal null.
        return FilterExpression.operation( this, FilterExpressionOperatorType.EQUAL, right );
    }

    /**
     * Compare this to a literal value
     * 
     * @param right
     *            right side of the comparison
     * @return Expression for the equality comparison
     */
    public FilterExpression isEqualTo( final Object right )
    {
        // isEqualTo(5) becomes EQUAL(this, literal(5)); the int is boxed to Integer before
        // literal() receives it.
        return FilterExpression.operation( this, FilterExpressionOperatorType.EQUAL, FilterExpression.literal( right ) );
    }

    /**
     * Apply a > operator with another filter expression
     * 
     * @param right
     *            right filter expression to operate the > with
     * @return the compiled filter operation
     */
    public FilterExpression isGreaterThan( final FilterExpression right )
    {
        return FilterExpression.operation( this, FilterExpressionOperatorType.GREATER_THAN, right );
    }

    /**
     * Apply a > operator with another filter expression a literal expression
     * with the given value of right
     * 
     * @param right
     *            right side of comparison to use as literal
     * @return the compiled filter operation
     */
    public FilterExpression isGreaterThan( final Object right )
    {
        return FilterExpression.operation( this, FilterExpressionOperatorType.GREATER_THAN, FilterExpression.literal( right ) );
    }

    /**
     * Apply a >= operator with another filter expression
     * 
     * @param right
     *            right filter expression to operate the >= with
     * @return the compiled filter operation
     */
    public FilterExpression isGreaterThanOrEqualTo( final FilterExpression right )
    {
        return FilterExpression.operation( this, FilterExpressionOperatorType.GREATER_THAN_OR_EQUAL, right );
    }

    /**
     * Compare this filter expression to a literal value
     * 
     * @param right
     *            right side of comparison
     * @return Expression to compare this value to.
     */
    public FilterExpression isGreaterThanOrEqualTo( final Object right )
    {
        return FilterExpression.operation( this, FilterExpressionOperatorType.GREATER_THAN_OR_EQUAL, FilterExpression.literal( right ) );
    }

    /**
     * Apply a < operator with another filter expression
     * 
     * @param right
     *            right filter expression to operate the < with
     * @return the compiled filter operation
     */
    public FilterExpression isLessThan( final FilterExpression right )
    {
        return FilterExpression.operation( this, FilterExpressionOperatorType.LESS_THAN, right );
    }

    /**
     * Compare this filter expression to a literal value
     * 
     * @param right
     *            right side of comparison
     * @return Expression to compare this value to.
     */
    public FilterExpression isLessThan( final Object right )
    {
        return FilterExpression.operation( this, FilterExpressionOperatorType.LESS_THAN, FilterExpression.literal( right ) );
    }

    /**
     * Apply a <= operator with another filter expression
     * 
     * @param right
     *            right filter expression to operate the <= with
     * @return the compiled filter operation
     */
    public FilterExpression isLessThanOrEqualTo( final FilterExpression right )
    {
        return FilterExpression.operation( this, FilterExpressionOperatorType.LESS_THAN_OR_EQUAL, right );
    }

    /**
     * Compare this filter expression to a literal value
     * 
     * @param right
     *            right side of comparison
     * @return Expression to compare this value to.
     */
    public FilterExpression isLessThanOrEqualTo( final Object right )
    {
        return FilterExpression.operation( this, FilterExpressionOperatorType.LESS_THAN_OR_EQUAL, FilterExpression.literal( right ) );
    }

    /**
     * Apply a % operator with another filter expression
     * 
     * @param right
     *            right filter expression to operate the % with
     * @return the compiled filter operation
     */
    public FilterExpression modulo( final FilterExpression right )
    {
        return FilterExpression.operation( this, FilterExpressionOperatorType.MODULO, right );
    }

    /**
     * Apply a % operator with a literal value
     * 
     * @param right
     *            right literal to compute % modulo operation on
     * @return the compiled filter operation
     */
    public FilterExpression modulo( final Object right )
    {
        return FilterExpression.operation( this, FilterExpressionOperatorType.MODULO, FilterExpression.literal( right ) );
    }

    /**
     * Apply a * operator with another filter expression
     * 
     * @param right
     *            right filter expression to operate the * with
     * @return the compiled filter operation
     */
    public FilterExpression multiply( final FilterExpression right )
    {
        return FilterExpression.operation( this, FilterExpressionOperatorType.MULTIPLY, right );
    }

    /**
     * Apply a * operator with another filter expression literal
     * 
     * @param literalValue
     *            right filter expression to operate the * with
     * @return the compiled filter operation
     */
    public FilterExpression multiply( final Object literalValue )
    {
        return FilterExpression.operation( this, FilterExpressionOperatorType.MULTIPLY, FilterExpression.literal( literalValue ) );
    }

    /**
     * Apply a * operator with another filter expression
     * 
     * @param right
     *            right filter expression to operate the * with
     * @return the compiled filter operation
     */
    public FilterExpression times( final FilterExpression right )
    {
        // Alias of multiply(FilterExpression); builds the same MULTIPLY node.
        return FilterExpression.operation( this, FilterExpressionOperatorType.MULTIPLY, right );
    }

    /**
     * Apply a * operator with another filter expression literal
     * 
     * @param literalValue
     *            right filter expression to operate the * with
     * @return the compiled filter operation
     */
    public FilterExpression times( final Object literalValue )
    {
        return FilterExpression.operation( this, FilterExpressionOperatorType.MULTIPLY, FilterExpression.literal( literalValue ) );
    }

    /**
     * Apply a != operator with another filter expression
     * 
     * @param right
     *            right filter expression to operate the != with
     * @return the compiled filter operation
     */
    public FilterExpression isNotEqualTo( final FilterExpression right )
    {
        return FilterExpression.operation( this, FilterExpressionOperatorType.NOT_EQUAL, right );
    }

    /**
     * Compare this object to a literal
     * 
     * @param literalValue
     *            expression for the comparison.
     * @return Comparison for the given expression.
     */
    public FilterExpression isNotEqualTo( final Object literalValue )
    {
        // As with isEqualTo, a bare null selects the FilterExpression overload, not this one, so
        // null is never wrapped as a literal here.
        return FilterExpression.operation( this, FilterExpressionOperatorType.NOT_EQUAL, FilterExpression.literal( literalValue ) );
    }

    /**
     * Apply a - operator with another filter expression
     * 
     * @param right
     *            right filter expression to operate the - with
     * @return the compiled filter operation
     */
    public FilterExpression subtract( final FilterExpression right )
    {
        return FilterExpression.operation( this, FilterExpressionOperatorType.SUBTRACT, right );
    }

    /**
     * Apply a - operator with another filter expression literal
     * 
     * @param literalValue
     *            right filter expression to operate the - with
     * @return the compiled filter operation
     */
    public FilterExpression subtract( final Object literalValue )
    {
        return FilterExpression.operation( this, FilterExpressionOperatorType.SUBTRACT, FilterExpression.literal( literalValue ) );
    }

    /**
     * Apply a - operator with another filter expression
     * 
     * @param right
     *            right filter expression to operate the - with
     * @return the compiled filter operation
     */
    public FilterExpression minus( final FilterExpression right )
    {
        // Alias of subtract(FilterExpression); builds the same SUBTRACT node.
        return FilterExpression.operation( this, FilterExpressionOperatorType.SUBTRACT, right );
    }

    /**
     * Apply a - operator with another filter expression literal
     * 
     * @param literalValue
     *            right filter expression to operate the - with
     * @return the compiled filter operation
     */
    public FilterExpression minus( final Object literalValue )
    {
        return FilterExpression.operation( this, FilterExpressionOperatorType.SUBTRACT, FilterExpression.literal( literalValue ) );
    }

    /**
     * Apply the `ceiling` function to this expression
     * 
     * @return expression for filtering the ceiling'd result
     */
    public FilterExpression ceiling()
    {
        // This expression is the only argument; every single-argument function helper here uses
        // the same one-element shape.
        return FilterExpression.function( FilterExpressionFunctionType.CEILING, this );
    }

    /**
     * Apply the `concat` function to this expression
     * 
     * @param toAppend
     *            expression to append to this expression and apply
     *            the function to
     * @return expression for filtering the new joined result of the two parts
     */
    public FilterExpression concat( final FilterExpression toAppend )
    {
        // This expression comes first in the argument list, so a.concat(b) joins a, then b.
        return FilterExpression.function( FilterExpressionFunctionType.CONCAT, this, toAppend );
    }

    /**
     * Apply the `concat` function to this expression with the literal
     * to append.
     * 
     * @param toAppend
     *            value expression to append to this expression and apply
     *            the function to
     * @return expression for filtering the new joined result of the two parts
     */
    public FilterExpression concat( final String toAppend )
    {
        // Only a String overload exists for the literal form. Other value types need literal() and
        // the expression overload.
        return FilterExpression.function( FilterExpressionFunctionType.CONCAT, this, FilterExpression.literal( toAppend ) );
    }

    /**
     * Apply the `contains` function to this expression.
     * 
     * @param subString
     *            expression for the value to be searched for.
     *            Can be string values or property reference expressions
     *            which will be converted into strings.
     * @return filter expression to compare original expression result to
     */
    public FilterExpression contains( final FilterExpression subString )
    {
        // Argument order is fixed: this expression is the one searched, and subString is the value
        // sought.
        return FilterExpression.function( FilterExpressionFunctionType.CONTAINS, this, subString );
    }

    /**
     * Apply the `contains` function to this expression a given substring
     * 
     * @param subString
     *            value to search for and consider in the filter expression.
     * @return filter expression to compare original expression result to
     */
    public FilterExpression contains( final String subString )
    {
        return FilterExpression.function( FilterExpressionFunctionType.CONTAINS, this, FilterExpression.literal( subString ) );
    }

    /**
     * Apply the `day` function to this expression
     * 
     * @return expression for filtering the day result
     */
    public FilterExpression day()
    {
        return FilterExpression.function( FilterExpressionFunctionType.DAY, this );
    }

    /**
     * Apply the `endsWith` function to this expression.
     * 
     * @param subString
     *            expression for the value to be searched for.
     *            Can be string values or property reference expressions
     *            which will be converted into strings.
     * @return filter expression to compare original expression result to
     */
    public FilterExpression endsWith( final FilterExpression subString )
    {
        return FilterExpression.function( FilterExpressionFunctionType.ENDS_WITH, this, subString );
    }

    /**
     * Apply the `endsWith` function to this expression a given substring
     * 
     * @param subString
     *            value to search for and consider in the filter expression.
     * @return filter expression to compare original expression result to
     */
    public FilterExpression endsWith( final String subString )
    {
        return FilterExpression.function( FilterExpressionFunctionType.ENDS_WITH, this, FilterExpression.literal( subString ) );
    }

    /**
     * Apply the `floor` function to this expression
     * 
     * @return expression for filtering the floor'd result
     */
    public FilterExpression floor()
    {
        return FilterExpression.function( FilterExpressionFunctionType.FLOOR, this );
    }

    /**
     * Apply the `hour` function to this expression
     * 
     * @return expression for filtering the hour result
     */
    public FilterExpression hour()
    {
        return FilterExpression.function( FilterExpressionFunctionType.HOUR, this );
    }

    /**
     * Apply the `indexOf` function to this expression.
     * 
     * @param toFind
     *            the value to find in the string the left expression resolves to.
     *            The value needs to be something that compiles to a string. The
     *            literal filter expression object can be used to provide string
     *            literals using raw text easily.
     * @return Expression for use in a filter condition which can be compared in an operation
     *         to a numeric index or literal
     */
    public FilterExpression indexOf( final FilterExpression toFind )
    {
        // Same order as contains: this expression is searched, and toFind is sought.
        return FilterExpression.function( FilterExpressionFunctionType.INDEX_OF, this, toFind );
    }

    /**
     * Apply the `indexOf` function with a raw string value to this expression.
     * 
     * @param toFind
     *            value to find in the string this expression resolves to.
     * @return Expression for use in a filter condition which can be compared in an operation
     *         to a numeric index or literal
     */
    public FilterExpression indexOf( final String toFind )
    {
        return FilterExpression.function( FilterExpressionFunctionType.INDEX_OF, this, FilterExpression.literal( toFind ) );
    }

    /**
     * Apply the `length` function to this expression
     * 
     * @return expression for filtering the length result
     */
    public FilterExpression length()
    {
        return FilterExpression.function( FilterExpressionFunctionType.LENGTH, this );
    }

    /**
     * Apply the `minute` function to this expression
     * 
     * @return expression for filtering the minute result
     */
    public FilterExpression minute()
    {
        return FilterExpression.function( FilterExpressionFunctionType.MINUTE, this );
    }

    /**
     * Apply the `month` function to this expression
     * 
     * @return expression for filtering the month result
     */
    public FilterExpression month()
    {
        return FilterExpression.function( FilterExpressionFunctionType.MONTH, this );
    }

    /**
     * Apply the `replace` function to this expression inline with the given values
     * to find and replace.
     * 
     * @param toFind
     *            the value to find in the string the left expression resolves to.
     *            The value needs to be something that compiles to a string.
     * @param replacement
     *            the value to replace with the found value.
     */
    public FilterExpression replace( final FilterExpression toFind, final FilterExpression replacement )
    {
        // Three arguments in fixed order: the source (this), the value to find, then the
        // replacement. The string overloads below keep that order and only wrap their raw values.
        return FilterExpression.function( FilterExpressionFunctionType.REPLACE, this, toFind, replacement );
    }

    /**
     * Apply the `replace` function to this expression inline with the given
     * values to find and replace.
     * 
     * @param toFind
     *            raw value to find in the string
     * @param replacement
     *            the value to replace with the found value.
     */
    public FilterExpression replace( final String toFind, final FilterExpression replacement )
    {
        return FilterExpression.function( FilterExpressionFunctionType.REPLACE, this, FilterExpression.literal( toFind ), replacement );
    }

    /**
     * Apply the `replace` function to this expression inline
     * 
     * @param toFind
     *            the value to find in the string the left expression resolves to.
     *            The value needs to be something that compiles to a string.
     * @param replacement
     *            raw value to replace inline
     */
    public FilterExpression replace( final FilterExpression toFind, final String replacement )
    {
        return FilterExpression.function( FilterExpressionFunctionType.REPLACE, this, toFind, FilterExpression.literal( replacement ) );
    }

    /**
     * Apply the `replace` function to this expression inline
     * 
     * @param toFind
     *            raw value to find in the string
     * @param replacement
     *            raw value to replace inline
     */
    public FilterExpression replace( final String toFind, final String replacement )
    {
        return FilterExpression.function( FilterExpressionFunctionType.REPLACE, this, FilterExpression.literal( toFind ), FilterExpression.literal( replacement ) );
    }

    /**
     * Apply the `round` function to this expression
     * 
     * @return expression for filtering the rounded result
     */
    public FilterExpression round()
    {
        return FilterExpression.function( FilterExpressionFunctionType.ROUND, this );
    }

    /**
     * Apply the `second` function to this expression
     * 
     * @return expression for filtering the second result
     */
    public FilterExpression second()
    {
        return FilterExpression.function( FilterExpressionFunctionType.SECOND, this );
    }

    /**
     * Apply the `startsWith` function to this expression.
     * 
     * @param subString
     *            expression for the value to be searched for.
     *            Can be string values or property reference expressions
     *            which will be converted into strings.
     * @return filter expression to compare original expression result to
     */
    public FilterExpression startsWith( final FilterExpression subString )
    {
        return FilterExpression.function( FilterExpressionFunctionType.STARTS_WITH, this, subString );
    }

    /**
     * Apply the `startsWith` function to this expression a given substring
     * 
     * @param subString
     *            value to search for and consider in the filter expression.
     * @return filter expression to compare original expression result to
     */
    public FilterExpression startsWith( final String subString )
    {
        return FilterExpression.function( FilterExpressionFunctionType.STARTS_WITH, this, FilterExpression.literal( subString ) );
    }

    /**
     * Apply the `substring` function to this expression with the given starting index
     * 
     * @param startIndex
     *            Expression to resolve to an index value for where to start looking in the string.
     *            Compiles to a number type.
     * @return the resulting string
     */
    public FilterExpression substring( final FilterExpression startIndex )
    {
        return FilterExpression.function( FilterExpressionFunctionType.SUBSTRING, this, startIndex );
    }

    /**
     * Apply the `substring` function to this expression with the given starting index
     * 
     * @param startIndex
     *            literal index value for where to start looking in the string
     * @return the resulting string
     */
    public FilterExpression substring( final int startIndex )
    {
        // The int is boxed and wrapped as a literal, giving the two-element argument list (source,
        // start) with no length.
        return FilterExpression.function( FilterExpressionFunctionType.SUBSTRING, this, FilterExpression.literal( startIndex ) );
    }

    /**
     * Apply the `substring` function to this expression with the given starting index and length
     * 
     * @param startIndex
     *            Expression to resolve to an index value for where to start looking in the string.
     *            Compiles to a number type.
     * @param length
     *            Expression to resolve to a length value for the resulting substring to take from
     *            the starting index.
     *            Compiles to a number type.
     * @return the resulting string
     */
    public FilterExpression substring( final FilterExpression startIndex, final FilterExpression length )
    {
        // The argument list is (source, start, length). The mixed int overloads below wrap only
        // their int parts and produce the same three-element shape.
        return FilterExpression.function( FilterExpressionFunctionType.SUBSTRING, this, startIndex, length );
    }

    /**
     * Apply the `substring` function to this expression with the given starting index and length
     * 
     * @param startIndex
     *            literal index value for where to start looking in the string
     * @param length
     *            Expression to resolve to a length value for the resulting substring to take from
     *            the starting index.
     *            Compiles to a number type.
     * @return the resulting string
     */
    public FilterExpression substring( final int startIndex, final FilterExpression length )
    {
        return FilterExpression.function( FilterExpressionFunctionType.SUBSTRING, this, FilterExpression.literal( startIndex ), length );
    }

    /**
     * Apply the `substring` function to this expression with the given starting index and length
     * 
     * @param startIndex
     *            Expression to resolve to an index value for where to start looking in the string.
     *            Compiles to a number type.
     * @param length
     *            literal length value for the resulting substring to take from
     *            the starting index.
     * @return the resulting string
     */
    public FilterExpression substring( final FilterExpression startIndex, final int length )
    {
        return FilterExpression.function( FilterExpressionFunctionType.SUBSTRING, this, startIndex, FilterExpression.literal( length ) );
    }

    /**
     * Apply the `substring` function to this expression with the given starting index and length
     * 
     * @param startIndex
     *            literal index value for where to start looking in the string
     * @param length
     *            literal length value for the resulting substring to take from
     *            the starting index.
     * @return the resulting string
     */
    public FilterExpression substring( final int startIndex, final int length )
    {
        return FilterExpression.function( FilterExpressionFunctionType.SUBSTRING, this, FilterExpression.literal( startIndex ), FilterExpression.literal( length ) );
    }

    /**
     * Apply the `toLower` function to this expression
     * 
     * @return The lowercased result expression to filter
     */
    public FilterExpression toLower()
    {
        return FilterExpression.function( FilterExpressionFunctionType.TO_LOWER, this );
    }

    /**
     * Apply the `toUpper` function to this expression
     * 
     * @return The uppercased result expression to filter
     */
    public FilterExpression toUpper()
    {
        return FilterExpression.function( FilterExpressionFunctionType.TO_UPPER, this );
    }

    /**
     * Apply the `trim` function to this expression
     * 
     * @return the trimmed expression
     */
    public FilterExpression trim()
    {
        return FilterExpression.function( FilterExpressionFunctionType.TRIM, this );
    }

    /**
     * Apply the `year` function to this expression
     * 
     * @return expression for filtering the year result
     */
    public FilterExpression year()
    {
        return FilterExpression.function( FilterExpressionFunctionType.YEAR, this );
    }

    /**
     * Apply the `date` function to this expression.
     * Used to get only the year, month, and day for a date
     * before comparing.
     * 
     * @return expression for filtering the date part
     */
    public FilterExpression date()
    {
        return FilterExpression.function( FilterExpressionFunctionType.DATE, this );
    }

    /**
     * Apply the `time` function to this expression.
     * Used to get only the hour, minute, and second for a date
     * before comparing.
     * 
     * @return expression for filtering the time part
     */
    public FilterExpression time()
    {
        return FilterExpression.function( FilterExpressionFunctionType.TIME, this );
    }

    /**
     * Apply the `now` function, which takes no arguments.
     * 
     * @return a filter expression for the current time
     */
    public FilterExpression now()
    {
        // Passes no arguments, not even this expression, so the result does not depend on the
        // instance it is called on.
        return FilterExpression.function( FilterExpressionFunctionType.NOW );
    }

    /**
     * Apply the `isOf` function with the given property type.
     * 
     * @param propertyType type to consider this value as
     * @return a filter to compare for an instance of this value
     */
    public FilterExpression isOf( final DataSourceSchemaPropertyType propertyType )
    {
        return FilterExpression.function( FilterExpressionFunctionType.IS_OF, this, FilterExpression.literal( propertyType ) );
    }

    /**
     * Apply the `cast` function with the given property type.
     * 
     * @param propertyType type to consider this value as
     * @return a filter expression for the cast
     */
    public FilterExpression cast( final DataSourceSchemaPropertyType propertyType )
    {
        return FilterExpression.function( FilterExpressionFunctionType.CAST, this, FilterExpression.literal( propertyType ) );
    }

    /**
     * Apply the `isOf` function with the given type name.
     * 
     * @param objectType string name of the type to consider this value as
     * @return a filter to compare for an instance of this value
     */
    public FilterExpression isOf( final String objectType )
    {
        return FilterExpression.function( FilterExpressionFunctionType.IS_OF, this, FilterExpression.literal( objectType ) );
    }

    /**
     * Apply the `cast` function with the given type name.
     * 
     * @param objectType string name of the type to consider this value as
     * @return a filter expression for the cast
     */
    public FilterExpression cast( final String objectType )
    {
        return FilterExpression.function( FilterExpressionFunctionType.CAST, this, FilterExpression.literal( objectType ) );
    }

    // The abstract function used to evaluate the expression of the filter.
    public abstract Object evaluate( Object item, DataSourceDataProvider data, DataSourceSchema schema );

    /**
     * Flag indicating whether the underlying expressions result will be a boolean
     * value.
     */
    private boolean _hasBooleanReturn = false;

    /**
     * Answer the question of whether or not this expression is returning a
     * boolean explicitly or not.
     * 
     * @return {@code true} if the result from evaluate is strictly
     * a boolean value.
     */
    protected abstract boolean resolveHasBooleanReturn();
}
