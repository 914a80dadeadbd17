package com.lorvotor.controls;

/**
 * Assists in visiting, or walking, the parts of a FilterExpression tree
 */
public class FilterExpressionVisitor
{
    // region Traverse
    /**
     * Once the logic traversal protocol has found an argument expression for
     * some logical operation, traverse it to find all of its content
     * for conversion
     * 
     * @param expression the argument expression to visit.
     */
    public void visit(final FilterExpression expression)
    {
        // Null is rejected here, so the walks below check each child before calling.
        if (expression == null)
        {
            throw new UnsupportedOperationException("Expected an expression but found none");
        }

        // The kinds are tested in this order and the first match wins. An expression reporting
        // none of the four kinds is passed over silently.
        if (expression.getIsOperation())
        {
            this.visitOperationExpression((OperationFilterExpression) expression);
        }
        else if (expression.getIsFunction())
        {
            this.visitFunctionExpression((FunctionFilterExpression) expression);
        }
        else if (expression.getIsLiteral())
        {
            this.visitLiteralExpression((LiteralFilterExpression) expression);
        }
        else if (expression.getIsPropertyReference())
        {
            this.visitPropertyReferenceExpression((PropertyReferenceFilterExpression) expression);
        }
    }

    /**
     * Visiting an operation expression
     * 
     * @param expression the expression to visit
     */
    public void visitOperationExpression(OperationFilterExpression expression)
    {
        // The left side is walked before the right. A null side, as built by not() and group(), is
        // skipped.
        if (expression.getLeft() != null)
        {
            this.visit(expression.getLeft());
        }

        if (expression.getRight() != null)
        {
            this.visit(expression.getRight());
        }
    }

    /**
     * Visiting a function expression
     * 
     * @param expression the expression to visit
     */
    public void visitFunctionExpression(FunctionFilterExpression expression)
    {
        // Arguments are visited in list order. Unlike the operation walk, nothing skips a null
        // argument, so visit throws on it.
        for (int i=0; i < expression.getFunctionArguments().getAll().getCount(); i++)
        {
            this.visit(expression.getFunctionArguments().getAll().getItem(i));
        }
    }

    /**
     * Visiting a literal expression
     * 
     * @param expression the expression to visit
     */
    public void visitLiteralExpression(LiteralFilterExpression expression)
    {
    }

    /**
     * Visiting a property reference expression
     * 
     * @param expression the expression to visit
     */
    public void visitPropertyReferenceExpression(PropertyReferenceFilterExpression expression)
    {
    }

    // endregion
}
