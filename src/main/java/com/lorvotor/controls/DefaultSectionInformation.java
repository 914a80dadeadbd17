/*
 * Holds a section's start index and key; both are fixed when it is built.
 */
package com.lorvotor.controls;

class DefaultSectionInformation implements SectionInformation
{	
	private int _startIndex;
	private Object _sectionKey;
	
	public DefaultSectionInformation(int startIndex, Object sectionKey)
	{
		_startIndex = startIndex;
		_sectionKey = sectionKey;
	}
	
	public int getStartIndex()
	{
		return _startIndex;
	}

	public Object getSectionKey()
	{
		return _sectionKey;
	}

}
