// Stands for the missing part of the chart library: a message between chart parts.
package com.lorvotor.controls;

public class InteractionMessage
{
}
