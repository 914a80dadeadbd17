/*
 * Numeric axis scaler for logarithmic scales. It caches the natural log of the actual minimum and
 * maximum whenever those properties change. Its range calculation delegates to AutoRangeCalculator
 * with the target axis's logarithm base and copies the results into the caller's by-ref
 * parameters.
 */
package com.lorvotor.controls;

abstract class LogarithmicScaler extends NumericScaler
{
    private double _logActualMinimumValue;

    public double setLogActualMinimumValue( double value )
    {
        _logActualMinimumValue = value;
        return value;
    }

    public double getLogActualMinimumValue( )
    {
        return _logActualMinimumValue;
    }

    private double _logActualMaximumValue;

    public double setLogActualMaximumValue( double value )
    {
        _logActualMaximumValue = value;
        return value;
    }

    public double getLogActualMaximumValue( )
    {
        return _logActualMaximumValue;
    }

    @Override
    protected void onPropertyChanged( String propertyName, Object oldValue, Object newValue )
    {
        super.onPropertyChanged( propertyName, oldValue, newValue );

        // a null property name matches no case
        switch ( propertyName == null ? "" : propertyName )
        {
            case "ActualMinimumValue":
            {
                // Math.log is the natural log. A minimum of 0 gives negative infinity and a
                // negative minimum gives NaN.
                setLogActualMinimumValue( java.lang.Math.log( getActualMinimumValue() ) );
                break;
            }

            case "ActualMaximumValue":
            {
                setLogActualMaximumValue( java.lang.Math.log( getActualMaximumValue() ) );
                break;
            }
        }
    }

    @Override
    public void calculateRange( NumericAxisBaseImplementation target, double minimumValue, double maximumValue, ByRefParam<Double> actualMinimumValue, ByRefParam<Double> actualMaximumValue )
    {
        double innerMin = 0, innerMax = 0;
        int logarithmBase = target.getLogarithmBase();

        // The calculator writes its results into these wrappers; the values are then unboxed and
        // copied into the caller's out parameters.
        ByRefParam<Double> minimumValueRef = new ByRefParam<>(innerMin);
        ByRefParam<Double> maximumValueRef = new ByRefParam<>(innerMax);

        AutoRangeCalculator.calculateRange( target, minimumValue, maximumValue, true, logarithmBase, minimumValueRef, maximumValueRef );

        innerMin = minimumValueRef.value.doubleValue();
        innerMax = maximumValueRef.value.doubleValue();

        actualMinimumValue.value = innerMin;
        actualMaximumValue.value = innerMax;
    }
}
