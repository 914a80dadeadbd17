/*
 * Computes tickmark values for a logarithmic axis. initialize fixes the interval at 1, takes the
 * minor count from a LogarithmicNumericSnapper, and sets the first and last exponent indices that
 * cover the visible range. Major ticks are base raised to each index; minor ticks are spaced
 * evenly between majors; values above the visible maximum are dropped. Each result array is kept
 * and reused while its length stays the same.
 */
package com.lorvotor.controls;

class LogarithmicTickmarkValues extends TickmarkValues
{
	private static final String LogarithmBasePropertyName = "LogarithmBase";

    /**
     * The smallest positive double; clamping to it keeps the logarithm defined for zero or
     * negative visible bounds.
     */
    private static final double MINIMUM_VALUE_GREATER_THAN_ZERO = Double.MIN_VALUE;

    /**
     * Registered with a default base of 10 and a change callback that does nothing.
     */
    public static DependencyProperty logarithmBaseProperty = DependencyProperty.register(LogarithmBasePropertyName, Integer.class, LogarithmicTickmarkValues.class, 
    	new PropertyMetadata
    	(	10, 
    			new PropertyChangedCallback()
    	    	{
    	            @Override
    	            public void invoke( DependencyObject sender, DependencyPropertyChangedEventArgs e )
    	        	{
    	        	}
    		    }
    	));

    @Override
    public void initialize( TickmarkValuesInitializationParameters initializationParameters )
    {
        super.initialize( initializationParameters );

        LogarithmicNumericSnapper snapper = new LogarithmicNumericSnapper( 
            initializationParameters.getVisibleMinimum(), 
            initializationParameters.getVisibleMaximum(), 
            getLogarithmBase(), 
            initializationParameters.getResolution() );

        this.setInterval( 1 );
        this.setMinorCount( (int)snapper.getMinorCount() );

        // Example with base 10 and visible range 5 to 2000: log 5 is about 0.70, floored to 0, and
        // log 2000 is about 3.30, ceiled to 4. The indices run 0 to 4, giving majors 1, 10, 100
        // and 1000, with 10000 dropped as above the maximum.
        this.setFirstIndex( (int) Math.floor( MathHelpers.logBase( Math.max( MINIMUM_VALUE_GREATER_THAN_ZERO, initializationParameters.getVisibleMinimum() ), getLogarithmBase() ) ) );
        this.setLastIndex( (int) Math.ceil( MathHelpers.logBase( Math.max( MINIMUM_VALUE_GREATER_THAN_ZERO, initializationParameters.getVisibleMaximum() ), getLogarithmBase() ) ) );
    }

    public int setLogarithmBase( int value )
    {
    	setValue(logarithmBaseProperty, value);
        return value;
    }

    public int getLogarithmBase( )
    {
        return (Integer)getValue(logarithmBaseProperty);
    }

    /**
     * Index times interval is the exponent; with interval 1, index i gives base to the power i.
     */
    private double majorValueAt( int tickIndex )
    {
        double majorLog = tickIndex * getInterval();
        return Math.pow( getLogarithmBase(), majorLog );
    }

    private double[] _majorValues = null;
    /**
     * One pass counts the majors within the visible maximum and a second pass fills them, so the
     * array has exactly that length. Values below the visible minimum are kept.
     */
    @Override
    public double[] majorValuesArray( )
    {
        int firstIndex = this.getFirstIndex();
        int lastIndex = this.getLastIndex();
        double visibleMaximum = this.getVisibleMaximum();
        int count = 0;

        for ( int i = firstIndex; i <= lastIndex; i++ )
        {
            double major = this.majorValueAt( i );

            if ( major <= visibleMaximum )
                count++;
        }

        // The same array is returned again when the count matches, so a later call overwrites
        // values a caller still holds.
        if ( _majorValues == null || _majorValues.length != count )
        {
            _majorValues = new double[count];
        }

        double[] array = _majorValues;

        int pos = 0;
        for ( int i = firstIndex; i <= lastIndex; i++ )
        {
            double major = this.majorValueAt( i );

            if ( major <= visibleMaximum )
            {
                array[pos] = major;
                pos++;
            }
        }

        return array;
    }

    private double[] _minorValues = null;
    @Override
    public double[] minorValuesArray( )
    {
        int firstIndex = this.getFirstIndex();
        int lastIndex = this.getLastIndex();
        int logarithmBase = this.getLogarithmBase();
        this.getMinorCount();
        double visibleMaximum = this.getVisibleMaximum();
        int count = 0;

        for ( int i = firstIndex; i <= lastIndex; i++ )
        {
        	double majorValue = this.majorValueAt(i);

            // With interval 1, this spacing equals the major value itself. Example: base 10, index
            // 1, minor count 10 gives j from 1 to 8, so minors 20 through 90.
            double minorInterval = Math.pow( logarithmBase, i );

            for ( int j = 1; j < getMinorCount() - 1; j++ )
            {
                double minor = majorValue + j * minorInterval;
                if ( minor <= visibleMaximum )
                    count++;
            }
        }

        // Counted first and then filled, like the majors, and reused on equal length in the same
        // way.
        if ( _minorValues == null || _minorValues.length != count )
        {
            _minorValues = new double[count];
        }

        double[] array = _minorValues;

        int pos = 0;
        for ( int i = firstIndex; i <= lastIndex; i++ )
        {
        	double majorValue = this.majorValueAt(i);

            double minorInterval = Math.pow( logarithmBase, i );

            for ( int j = 1; j < getMinorCount() - 1; j++ )
            {
                double minor = majorValue + j * minorInterval;

                if ( minor <= visibleMaximum )
                {
                    array[pos] = minor;
                    pos++;
                }
            }
        }

        return array;
    }
}
