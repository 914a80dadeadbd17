// Stands for the missing part of the chart library: receives the pages worth loading next.
package com.lorvotor.controls;

public interface IPageCandidatesSink
{
	boolean addCandidate(int pageIndex, DataSourcePageRequestPriority priority);

	void removeCandidate(int pageIndex);
}
