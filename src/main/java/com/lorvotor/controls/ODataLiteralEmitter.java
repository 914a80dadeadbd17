/*
 * Produces OData filter text for a literal value, honouring the leave-unquoted flag.
 */
package com.lorvotor.controls;

public interface ODataLiteralEmitter {
String emitLiteral(Object value, boolean leaveUnquoted);

}
