/*
 * Walks a filter expression tree and appends OData filter text to a single builder; toString
 * returns everything appended so far. Binary operators are written infix as "left op right", NOT
 * is written as a prefix, GROUPING wraps its operand in parentheses, functions are written as
 * name(args), literal text comes from an ODataLiteralEmitter, and property names are appended as
 * they are. The builder is never cleared, so visiting a second tree appends to the first.
 */
package com.lorvotor.controls;

/**
 * Specialized Visitor of an OData filter tree to convert to OData filter text.
 */
public class ODataDataSourceFilterExpressionVisitor extends FilterExpressionVisitor {
	/**
	 * Starts as a DefaultODataLiteralEmitter; the one-argument constructor replaces it.
	 */
	private ODataLiteralEmitter _literalEmitter = new DefaultODataLiteralEmitter();

	private IGStringBuilder _sb = new IGStringBuilder();


	public ODataDataSourceFilterExpressionVisitor() {

	}

public ODataDataSourceFilterExpressionVisitor(ODataLiteralEmitter literalEmitter) {
this();
_literalEmitter = literalEmitter;
}

@Override
public String toString() {
	return _sb.toString();
}

@Override
public void visitOperationExpression(OperationFilterExpression expression) {

		// NONE and any unlisted operator both fall back to "eq" as binary operators.
		boolean isBinary = true;
		String operatorString = "";
		switch (expression.getOperator()) {

			case NONE:
				operatorString = "eq";
				break;
			case AND:
				operatorString = "and";
				break;
			case OR:
				operatorString = "or";
				break;
			case EQUAL:
				operatorString = "eq";
				break;
			case NOT_EQUAL:
				operatorString = "ne";
				break;
			case LESS_THAN:
				operatorString = "lt";
				break;
			case LESS_THAN_OR_EQUAL:
				operatorString = "le";
				break;
			case GREATER_THAN:
				operatorString = "gt";
				break;
			case GREATER_THAN_OR_EQUAL:
				operatorString = "ge";
				break;
			case ADD:
				operatorString = "add";
				break;
			case SUBTRACT:
				operatorString = "sub";
				break;
			case MULTIPLY:
				operatorString = "mul";
				break;
			case DIVIDE:
				operatorString = "div";
				break;
			case MODULO:
				operatorString = "mod";
				break;
			case NOT:
				operatorString = "not";
				isBinary = false;
				break;
			case GROUPING:
				// GROUPING has no operator text; it is written only as parentheses.
				isBinary = false;
				break;
			default:
				operatorString = "eq";
				break;
		}

		if (isBinary) {
			// For example, EQUAL with a property Name on the left produces "Name eq " followed by
			// the emitted right operand.
			this.visit(expression.getLeft());
			_sb.append(" ");
			_sb.append(operatorString);
			_sb.append(" ");
			this.visit(expression.getRight());
		} else {
			if (expression.getOperator() == FilterExpressionOperatorType.GROUPING) {
				_sb.append("(");
			} else {

				// NOT writes "not " directly before its single operand.
				_sb.append(StringHelper.add(operatorString, " "));
			}

			// A unary expression uses its left operand when present and otherwise its right one.
			if (expression.getLeft() != null) {
					this.visit(expression.getLeft());
			} else {
				this.visit(expression.getRight());
			}

			if (expression.getOperator() == FilterExpressionOperatorType.GROUPING) {
				_sb.append(")");
			}
		}
	}

	@Override
	public void visitFunctionExpression(FunctionFilterExpression expression) {
		String functionName = "";

		// An unlisted function type leaves the name empty, so only the parenthesised argument list
		// is written.
		switch (expression.getFunctionType()) {
			case STARTS_WITH:
				functionName = "startswith";
				break;
			case ENDS_WITH:
				functionName = "endswith";
				break;
			case CONTAINS:
				functionName = "contains";
				break;
			case SUBSTRING:
				functionName = "substring";
				break;
			case YEAR:
				functionName = "year";
				break;
			case MONTH:
				functionName = "month";
				break;
			case DAY:
				functionName = "day";
				break;
			case FLOOR:
				functionName = "floor";
				break;
			case CEILING:
				functionName = "ceiling";
				break;
			case ROUND:
				functionName = "round";
				break;
			case TO_LOWER:
				functionName = "tolower";
				break;
			case TO_UPPER:
				functionName = "toupper";
				break;
			case SECOND:
				functionName = "second";
				break;
			case HOUR:
				functionName = "hour";
				break;
			case MINUTE:
				functionName = "minute";
				break;
			case LENGTH:
				functionName = "length";
				break;
			case INDEX_OF:
				functionName = "indexof";
				break;
			case REPLACE:
				functionName = "replace";
				break;
			case TRIM:
				functionName = "trim";
				break;
			case CONCAT:
				functionName = "concat";
				break;
			default:
				break;
		}

		_sb.append(functionName);

		_sb.append("(");
		// Separators go only between arguments; for example, three arguments produce "a, b, c".
		boolean first = true;
		for (int i = 0; i < expression.getFunctionArguments().getAll().getCount(); i++) {
			if (first) {
				first = false;
			} else {
				_sb.append(", ");
			}
			this.visit((FilterExpression) expression.getFunctionArguments().getAll().getItem(i));
		}
		_sb.append(")");
	}

	@Override
	public void visitLiteralExpression(LiteralFilterExpression expression) {
		renderLiteral(expression, expression.getLiteralValue());
	}

	private void renderLiteral(LiteralFilterExpression expression, Object literalValue) {
		// The expression's leave-unquoted flag is passed through, so the emitter decides the
		// quoting.
		String value = _literalEmitter.emitLiteral(literalValue, expression.getLeaveUnquoted());
		_sb.append(value);
	}

	@Override
	public void visitPropertyReferenceExpression(PropertyReferenceFilterExpression expression) {
		renderPropertyReference(expression.getPropertyReference());
	}

	private void renderPropertyReference(String propertyReference) {
		// The property reference is appended with no quoting or escaping.
		_sb.append(propertyReference);
	}
}
