/*
 * Mutable record pairing an object uid with icon strings, tooltip text and a style.
 */
package com.welravo.rest.service;

import com.welravo.welravo.getshape.BaseStyleSheetDTO;

import java.util.List;

public class ObjectStatusDTO
{
	public String ObjectUid;
	public List<String> Icons;
	public String Tooltip;
	public BaseStyleSheetDTO Style;

}
