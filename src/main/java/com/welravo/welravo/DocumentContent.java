/*
 * Response type that adds the document's content, held as a list of boxed bytes, to the inherited
 * response fields.
 */
package com.welravo.welravo;

import java.util.List;

public class DocumentContent extends OperationResponseBase {

	private List<Byte> DocumentContent;

	public List<Byte> getDocumentContent() {
		return DocumentContent;
	}

	public void setDocumentContent(List<Byte> documentContent) {
		this.DocumentContent = documentContent;
	}
	
	
}
