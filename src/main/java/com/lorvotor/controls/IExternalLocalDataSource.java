/*
 * External data source that can resolve a local data provider.
 */
package com.lorvotor.controls;

interface IExternalLocalDataSource
{
	DataSourceLocalDataProvider resolveDataProvider();
}
