// Stands for the missing part of the chart library: where a section of a data source starts.
package com.lorvotor.controls;

public interface SectionInformation
{
	int getStartIndex();

	Object getSectionKey();
}
