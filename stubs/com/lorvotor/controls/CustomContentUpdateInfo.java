// Stands for the missing part of the chart library: what changed since custom content was last updated.
package com.lorvotor.controls;

public class CustomContentUpdateInfo
{
}
