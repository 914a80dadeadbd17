// Stands for the missing part of the chart library: returns the items of a category.
package com.lorvotor.controls;

public abstract class GetCategoryItemsHandler
{
}
