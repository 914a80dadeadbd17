/*
 * Evaluates one function node of a filter expression tree. evaluate first evaluates the child
 * argument expressions against the current item and keeps the first three results as operands. It
 * then switches on the function type to run a string, math, date/time, type-test or cast
 * operation. The function type, changed through setFunctionType, also decides whether the node
 * reports a boolean return through resolveHasBooleanReturn and getIsBooleanFunction. IS_OF and
 * CAST turn their second and third operands into a Java class with getTargetType and
 * getLiteralTargetType, and CAST then converts the value with coerceType and convertToBigDecimal.
 */
package com.lorvotor.controls;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 Represents a filter expression that returns the evaluated result of a function
 */
public class FunctionFilterExpression extends FilterExpression
{
    /**
     Initializes a new instance of the <see cref="FunctionFilterExpression"/> class.
     */
    public FunctionFilterExpression()
    {
    }

    public FunctionFilterExpression(FilterExpressionFunctionType function, FilterExpression... args)
    {
			_function = function;  
			// Arguments are stored in the order given, and evaluate reads positions 0, 1 and 2 as
			// its first, second and third operands; passing null as the array itself fails on
			// args.length.
			for (int i = 0; i < args.length; i++) {
				_functionArguments.add(args[i]);
			}      
    }

    /**
     Gets a value indicating whether this expression is a function.
     */
    @Override
    public boolean getIsFunction()        
    {
			return true;    
    }

    @Override
    protected boolean resolveHasBooleanReturn()
    {      
			return getIsBooleanFunction();    
    }

    /**
     * The default is CEILING, so a node built with the no-argument constructor returns the ceiling
     * of its first operand, or 0.0 when it has none.
     */
    private FilterExpressionFunctionType _function = FilterExpressionFunctionType.CEILING;
    /**
     Gets or sets the function type for the filter expression.
     */
		public FilterExpressionFunctionType setFunctionType(FilterExpressionFunctionType value)
    {      
			_function = value;
			// This runs after the field is assigned because getIsBooleanFunction reads the type
			// back through getFunctionType and must see the new value.
			updateBooleanReturn();
			return value;    
    }
		
    public FilterExpressionFunctionType getFunctionType()
    {      
			return _function;    
    }

    /**
     Gets a value indicating whether this instance is a boolean function.

     */
    protected boolean getIsBooleanFunction()        
    {      
   
			// ENDS_WITH, STARTS_WITH and CONTAINS are the only types reported as boolean; every
			// other type returns false here.
			switch (getFunctionType()) 
			{
			case ENDS_WITH:
			case STARTS_WITH:
			case CONTAINS:
			
				return true;
				
			default:
				return false;
			}      
    }

    /**
     * Created with the node and never reassigned, so getFunctionArguments never returns null and
     * callers add arguments to it directly.
     */
    private FilterExpressionCollection _functionArguments = new FilterExpressionCollection();

    public FilterExpressionCollection getFunctionArguments()
    {
			return _functionArguments;    
    }

    public boolean getHasFunctionArguments()
    {      
			return _functionArguments.getAll().getCount() > 0;    
    }

    @Override
    public Object evaluate(Object item, DataSourceDataProvider dataProvider, DataSourceSchema schema)    
    {      
			Object arg1 = null;      
			Object arg2 = null;
			Object arg3 = null;      
			IList__1<FilterExpression> expressions = getFunctionArguments().getAll();      
			
			if (expressions.getCount() > 0) 
			{          
				for (int i = 0; i < expressions.getCount(); i++) 
				{              
					Object value = null;              
					// Each argument is evaluated against the same item, provider and schema; a
					// null entry gives a null operand instead of throwing.
					if (expressions.getItem(i) != null) 
					{                  
						value = expressions.getItem(i).evaluate(item, dataProvider, schema);              
					}
																							
					// Only positions 0 to 2 are kept as operands; results from later positions are
					// computed and then dropped.
					switch (i) 
					{
						case 0:
								arg1 = value;
							break;
						case 1:
								arg2 = value;
							break;
						case 2:
								arg3 = value;
							break;
						default:
							break;
					}
					
					// The test comes after the assignment, so the loop stops after index 4: with
					// six arguments, indexes 0 to 4 are evaluated and the sixth never is.
					if (i > 3) 
					{                  
						break;              
					}          
				}      
			}
			Object result;
			switch (getFunctionType()) 
			{
				// The string functions replace a missing operand with "", so ENDS_WITH on null and
				// "x" compares "" with "x" and gives false; an operand that is not a String fails
				// its cast with ClassCastException.
				case ENDS_WITH:
						if (arg1 == null) 
						{
								String defaultArg1 = "";
								arg1 = defaultArg1;
						}
						if (arg2 == null) 
						{
								String defaultArg2 = "";
								arg2 = defaultArg2;                              
						}
						result = ((String)arg1).endsWith((String)arg2);
					break;
				
				case STARTS_WITH:
						if (arg1 == null) 
						{
								String defaultArg1 = "";
								arg1 = defaultArg1;
						}
						if (arg2 == null) 
						{
								String defaultArg2 = "";
								arg2 = defaultArg2;                              
						}
						result = ((String)arg1).startsWith((String)arg2);
					break;
				
				case CONTAINS:
						if (arg1 == null) 
						{
								String defaultArg1 = "";
								arg1 = defaultArg1;
						}
						if (arg2 == null) 
						{
								String defaultArg2 = "";
								arg2 = defaultArg2;                                  
						}
						result = ((String)arg1).contains((String)arg2);
					break;
				
				// A missing operand becomes 0.0, and the operand must be a Double, since an
				// Integer fails the cast; for example, 2.1 gives 3.0.
				case CEILING:
						if (arg1 == null) 
						{
								Double defaultArg1 = (double)0;
								arg1 = defaultArg1;
						}
						result = Math.ceil((Double)arg1);
					break;
				
				case FLOOR:
						if (arg1 == null) 
						{
								Double defaultArg1 = (double)0;
								arg1 = defaultArg1;
						}
						result = Math.floor((Double)arg1);
					break;
				
				// Math.round on a Double returns a long, which is widened back to double, rounding
				// halves upward: 2.5 gives 3.0 and -2.5 gives -2.0.
				case ROUND:
						if (arg1 == null) 
						{
								Double defaultArg1 = 0.0;
								arg1 = defaultArg1;
						}
						result = (double)Math.round((Double)arg1);
					break;
				
				// Each date part gives Integer 0 for a null operand rather than null, and a
				// non-null operand must be a Calendar.
				case DAY:
						result = arg1 == null ? 0 : DateHelpers.getDay((Calendar)arg1);
					break;

				case HOUR:
						result = arg1 == null ? 0 : DateHelpers.getHour((Calendar)arg1);
					break;

				case MINUTE:
						result = arg1 == null ? 0 : DateHelpers.getMinute((Calendar)arg1);
					break;

				case MONTH:
						result = arg1 == null ? 0 : DateHelpers.getMonth((Calendar)arg1);
					break;

				case YEAR:
						result = arg1 == null ? 0 : DateHelpers.getYear((Calendar)arg1);
					break;

				case SECOND:
						result = arg1 == null ? 0 : DateHelpers.getSecond((Calendar)arg1);
					break;

				case DATE:
						result = arg1 == null ? 0 : DateHelpers.getDate((Calendar)arg1);
					break;

				case TIME:
						// TIME returns the Calendar operand unchanged, or Integer 0 when it is
						// null.
						result = arg1 == null ? 0 : (Calendar)arg1;
					break;

				case NOW:
						// NOW ignores every operand and builds a new Calendar on each call, so two
						// evaluations of the same node can differ.
						result = Calendar.getInstance();
					break;
					
				case IS_OF:
					// A null value counts as matching every type. Otherwise the value passes when
					// its class is the target class or a subclass of it: a GregorianCalendar
					// tested against a DATE_TIME_VALUE target (Calendar) gives true.
					Object val1 = arg1;
					Class<?> targetType = getTargetType(arg2, arg3);
					
					if (val1 == null) {
						result = true;
					}
					else 
					{
						if (targetType == null)
							result = false;
						else if (targetType.isAssignableFrom(val1.getClass()))
							result = true;
						else
							result = false;
					}
					
					break;
				
				// A null value, and a value whose class does not match the target, yield null.
				case CAST:					
					Object val2 = arg1;
					// Coercion happens only when the value is already assignable to the target, so
					// coerceType mostly changes its representation; for example, a String tested
					// against a String target is returned through toString.
					Class<?> targetType2 = getTargetType(arg2, arg3);
					
					if (val2 == null) {
						result = null;
					}
					else 
					{
						if (targetType2 == null)
							result = false;
						else if (targetType2.isAssignableFrom(val2.getClass()))
							
							result = coerceType(val2, targetType2);
						else
							result = null;
					}
					break;

				case CONCAT:                   
						// CONCAT treats null as "", so CONCAT of "ab" and null gives "ab".
						if (arg1 == null) 
						{
								String defaultArg1 = "";
								arg1 = defaultArg1;
						}
						if (arg2 == null) 
						{
								String defaultArg2 = "";
								arg2 = defaultArg2;                           
						}
						result = ((String)arg1).concat((String)arg2);
					break;
				case INDEX_OF:
						// INDEX_OF returns -1 when the text is absent and 0 when the search text
						// is empty or missing.
						if (arg1 == null) 
						{
								String defaultArg1 = "";
								arg1 = defaultArg1;
						}
						if (arg2 == null) 
						{
								String defaultArg2 = "";
								arg2 = defaultArg2;                              
						}
						result = ((String)arg1).indexOf((String)arg2);
					break;

				case LENGTH:
						// A missing string has length 0.
						if (arg1 == null) 
						{
								String defaultArg1 = "";
								arg1 = defaultArg1;
						}
						result = ((String)arg1).length();
					break;

				case REPLACE:
						if (arg1 == null) 
						{
								String defaultArg1 = "";
								arg1 = defaultArg1;
						}
						if (arg2 == null) 
						{
								String defaultArg2 = "";
								arg2 = defaultArg2;                             
						}
						if (arg3 == null) 
						{
								String defaultArg3 = "";
								arg3 = defaultArg3;
						}
						
						// Every literal occurrence is replaced, and a missing third operand
						// deletes the matches: "a-b-c" with "-" and null gives "abc".
						result = ((String)arg1).replace((String)arg2, (String)arg3);
					break;

				case SUBSTRING:
						if (arg1 == null) 
						{
								String defaultArg1 = "";
								arg1 = defaultArg1;
						}
						if (arg2 == null) 
						{
								Integer defaultArg2 = 0;
								arg2 = defaultArg2;                              
						}
						
						// The start index defaults to 0 and both indexes must be Integer. Without
						// a third operand the tail is returned, so "hello" from 2 gives "llo", and
						// a start past the end throws StringIndexOutOfBoundsException.
						result = arg3 != null 
							? StringHelper.substring((String)arg1, (Integer)arg2, (Integer)arg3) 
							: ((String)arg1).substring((Integer)arg2);
					break;

				case TO_LOWER:
						if (arg1 == null) 
						{
								String defaultArg1 = "";
								arg1 = defaultArg1;
						}
						// String.toLowerCase and toUpperCase with no argument use the default
						// locale, so results can vary between machines for some letters.
						result = ((String)arg1).toLowerCase();
					break;

				case TO_UPPER:
						if (arg1 == null) 
						{
								String defaultArg1 = "";
								arg1 = defaultArg1;
						}
						result = ((String)arg1).toUpperCase();
					break;

				case TRIM:
						if (arg1 == null) 
						{
								String defaultArg1 = "";
								arg1 = defaultArg1;
						}
						result = ((String)arg1).trim();
					break;

				default:
					// Any function type without a case above fails here, when the node is
					// evaluated rather than when it is built.
					throw new UnsupportedOperationException();
			}

			return result;    
    }
	
		/**
		 * The branch is chosen by exact class equality. Short shares the Int32 branch with
		 * Integer, and Calendar, GregorianCalendar and Date all use toDateTime. Double, Float and
		 * any other class fall through and return the value unchanged.
		 */
		private Object coerceType(Object val, Class<?> targetType) {
			if (targetType == String.class) {
				return val == null ? "" : val.toString();
			}
			if (targetType == Integer.class || targetType == Short.class || targetType == Integer.class) {
				return Convert.toInt32(val);
			}                
			if (targetType == Boolean.class) {
				return Convert.toBoolean(val);
			}
			if (targetType == Byte.class) {
				return Convert.toByte(val);
			}
			if (targetType == Calendar.class || targetType == GregorianCalendar.class || targetType == Date.class) {
				return Convert.toDateTime(val);
			}
			if (targetType == Long.class || targetType == Long.class) {
				return Convert.toInt64(val);
			}
			if (targetType == BigDecimal.class) {
				// A BigDecimal target is handled by convertToBigDecimal rather than by a Convert
				// method.
				return (BigDecimal)convertToBigDecimal(val);
			}
			return val;
		}			
		
		 /**
		  * null becomes 0 and Boolean becomes 1 or 0. Text is parsed by BigDecimal(String), which
		  * throws NumberFormatException on malformed input, a BigDecimal is kept, and other numbers
		  * go through their double value.
		  */
		 private Object convertToBigDecimal(Object val) {
             
                     if (val == null) {
             
                         return new BigDecimal(0);             
                     }
             
                     
                                     if (val instanceof String) {
                                         return new BigDecimal((String)val);
                                     }
                                     if (Caster.dynamicCast(val, Boolean.class) != null) {
                                         return (Boolean)val ? new BigDecimal(1) : new BigDecimal(0);                     
                                     }
                                     // Other numbers pass through doubleValue, which keeps binary
                                     // rounding error: a Double 0.1 becomes
                                     // 0.1000000000000000055511151231257827…, not 0.1. A value
                                     // that is not a Number, String or Boolean fails the cast with
                                     // ClassCastException.
                                     return val instanceof BigDecimal ? val : new BigDecimal(((Number)val).doubleValue());
                                 }
           
		
		/**
		 * propertyType may be a DataSourceSchemaPropertyType or an Integer turned into one through
		 * valueOf. DECIMAL_VALUE maps to Double here, while the literal name "Decimal" maps to
		 * BigDecimal. OBJECT_VALUE defers to the type name in literalValue. An enum value with no
		 * case breaks out of the switch and reaches the final return, which gives Object.
		 */
		private Class<?> getTargetType(Object propertyType, Object literalValue) {
		
                                 if (Caster.dynamicCast(propertyType, DataSourceSchemaPropertyType.class) != null 
								|| propertyType instanceof Integer) {
									DataSourceSchemaPropertyType prop = propertyType instanceof Integer ? DataSourceSchemaPropertyType.valueOf((Integer)propertyType) : (DataSourceSchemaPropertyType)propertyType;
									switch (prop) {
										case BOOLEAN_VALUE:
											return Boolean.class;
										case BYTE_VALUE:
											return Byte.class;
										case DATE_TIME_OFFSET_VALUE:
											return Calendar.class;
										case DATE_TIME_VALUE:
											return Calendar.class;
										case DECIMAL_VALUE:
											return Double.class;
										case DOUBLE_VALUE:
											return Double.class;
										case INT_VALUE:
											return Integer.class;
										case LONG_VALUE:
											return Long.class;
										case OBJECT_VALUE:
											return literalValue != null && literalValue instanceof String 
												? getLiteralTargetType((String)literalValue) : (Class<?>)Object.class;
										case SHORT_VALUE:
											return Short.class;
										case SINGLE_VALUE:
											return Float.class;
										case STRING_VALUE:   
											return String.class;
										default:
											break;
								}
							}         
								// A String propertyType is itself the type name. Otherwise the
								// result is Object, which matches every non-null value.
								return propertyType instanceof String ? getLiteralTargetType((String)propertyType) : (Class<?>)Object.class;    
                                 }
		
		/**
		 * Names must match one of the listed spellings exactly, including case: "Edm.Int32" and
		 * "int" both give Integer, but "INT" gives Object. Any unlisted name gives Object, which
		 * makes IS_OF true for every non-null value. SByte names map to Byte, and the time and
		 * offset names map to Calendar.
		 */
		private Class<?> getLiteralTargetType(String literalValue) {
                                     if (literalValue == null) {
                                         return Object.class;
                                     }
                                     switch (literalValue) {
                                         case "Edm.Byte":
                                         case "Byte":
                                         case "byte":
                                         case "Edm.SByte":
                                         case "SByte":
                                             return Byte.class; 
                                         case "Edm.Int32":
                                         case "Int32":
                                         case "int":
                                         case "Integer":
                                             return Integer.class;  
                                         case "Edm.Int16":
                                         case "Int16":
                                         case "Short":
                                         case "short":
                                             return Short.class; 
                                         case "Edm.Int64":
                                         case "Int64":
                                         case "long":
                                         case "Long":
                                             return Long.class;
                                         case "Edm.Double":
                                         case "Double":
                                         case "double":
                                             return Double.class;
                                         case "Edm.Float":
                                         case "Float":
                                         case "float":
                                         case "Edm.Single":
                                         case "Single":
                                         case "single":
                                             return Float.class;
                                         case "Edm.Decimal":
                                         case "Decimal":
                                         case "decimal":
                                             return BigDecimal.class;
                                         case "Edm.String":
                                         case "String":
                                         case "string":
                                             return String.class;
                                         case "Edm.DateTime":
                                         case "DateTime":
                                         case "Calendar":
                                         case "datetime":
                                         case "calendar":
                                             return Calendar.class;
                                         case "Edm.Time":
                                         case "Time":
                                         case "time":
                                             return  Calendar.class;
                                         case "Edm.DateTimeOffset":
                                         case "DateTimeOffset":
                                             return  Calendar.class;
                                         case "Edm.Boolean":
                                         case "Boolean":
                                         case "bool":
                                         case "boolean":
                                             return Boolean.class;
                                     }
                                     return Object.class;
                                 }
}
