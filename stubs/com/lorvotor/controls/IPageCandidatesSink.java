// Stands for the missing part of the chart library: IPageCandidatesSink.
package com.lorvotor.controls;

public interface IPageCandidatesSink
{
}
