/*
 * Extends Documents with a single Key string field and its accessors.
 */
package com.welravo.welravo;

public class DocumentsDTO extends Documents {

	private String Key;

	public String getKey() {
		return Key;
	}

	public void setKey(String key) {
		Key = key;
	}
	
	
	
}
