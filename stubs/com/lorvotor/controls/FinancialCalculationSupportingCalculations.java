// Stands for the missing part of the chart library: helper calculations for financial indicators.
package com.lorvotor.controls;

public class FinancialCalculationSupportingCalculations
{
}
