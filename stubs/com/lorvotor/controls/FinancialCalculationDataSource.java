// Stands for the missing part of the chart library: the columns a financial indicator reads and writes.
package com.lorvotor.controls;

public class FinancialCalculationDataSource
{
}
