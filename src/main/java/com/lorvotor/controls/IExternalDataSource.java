/*
 * Marker interface for external data sources; it declares no members.
 */
package com.lorvotor.controls;

interface IExternalDataSource
{
}
