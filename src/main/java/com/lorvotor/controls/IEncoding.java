/*
 * Text encoding contract: name, fallback character, code page, and byte counting and conversion.
 */
package com.lorvotor.controls;

interface IEncoding
{

	String getName();

	char getFallbackCharacter();

	int getCodePage();

	int getByteCount(char[] chars, int index, int count);

	int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex);
}
