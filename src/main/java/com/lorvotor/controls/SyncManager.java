/*
 * Moves charts between shared sync channels: suspendSyncChannel and ensureSyncChannel compare a
 * chart's current channel with its SyncSettings and call changeSyncChannel, which swaps the
 * chart's SyncLink and hands the old one to SyncLinkManager for release.
 */
package com.lorvotor.controls;

class SyncManager
{

	public static void suspendSyncChannel(SeriesViewerImplementation chart)
	{
		SyncSettings settings = SyncManager.getSyncSettings(chart);
		if (settings != null && chart.getIsSyncReady())
		{
			String lastChannel = chart.getSyncChannel();
			// Detaches only when the chart still sits on the channel its settings name.
			if (!StringHelper.areNotEqual(lastChannel, settings.getSyncChannel()))
			{
				SyncManager.changeSyncChannel(chart, lastChannel, null);
			}
		}
	}

	public static void ensureSyncChannel(SeriesViewerImplementation chart)
	{
		SyncSettings settings = SyncManager.getSyncSettings(chart);
		if (settings != null)
		{
			if (!chart.getIsSyncReady() || !StringHelper.areEqual(chart.getSyncChannel(), settings.getSyncChannel()))
			{
				// lastChannel stays null for a chart that is not sync-ready, so changeSyncChannel
				// does not release the chart's current link.
				String lastChannel = null;
				if (chart.getIsSyncReady())
				{
					lastChannel = chart.getSyncChannel();
				}
				SyncManager.changeSyncChannel(chart, lastChannel, settings.getSyncChannel());
			}
		}
	}

	public static void changeSyncChannel(SeriesViewerImplementation chart, String oldSyncChannel, String newSyncChannel)
	{
		if (chart != null)
		{
			if (StringHelper.isNullOrEmpty(newSyncChannel))
			{
				SyncLink oldLink = chart.getActualSyncLink();
				// A null or empty new channel leaves the chart on a fresh SyncLink that is never
				// stored in the manager, so no other chart shares it; the old link is cleared from
				// the chart before releaseLink checks its chart count.
				chart.setActualSyncLink(null);
				// give the chart its own unshared link
				chart.setActualSyncLink(new SyncLink());
				if (oldLink != null)
				{
					SyncLinkManager.instance().releaseLink(oldLink);
				}
				chart.setSyncChannel(null);
			}
			else
			{
				if (!StringHelper.isNullOrEmpty(oldSyncChannel))
				{
					SyncLink oldLink = chart.getActualSyncLink();
					// remove from the current sync channel
					chart.setActualSyncLink(null);
					if (oldLink != null)
					{
						// release the old link if no charts use it anymore
						SyncLinkManager.instance().releaseLink(oldLink);
					}
				}
				// add a chart to the new sync channel
				chart.setActualSyncLink(SyncLinkManager.instance().getLink(newSyncChannel));
				chart.setSyncChannel(newSyncChannel);
			}
		}
	}

	public static void setSyncSettings(DependencyObject target, SyncSettings syncSettings)
	{
		((SeriesViewerImplementation)target).setSyncSettings(syncSettings);
	}

	public static SyncSettings getSyncSettings(DependencyObject target)
	{
		return ((SeriesViewerImplementation)target).getSyncSettings();
	}

}
