// Stands for the missing part of the chart library: a control that shows one content.
package com.lorvotor.controls;

public class ContentControl extends Control
{
}
