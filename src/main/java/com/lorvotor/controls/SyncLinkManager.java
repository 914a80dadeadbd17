/*
 * Shares one SyncLink per channel name through a single lazily created manager: getLink returns
 * the stored link or creates, names and stores a new one, and releaseLink drops a channel's entry
 * once its link reports no charts.
 */
package com.lorvotor.controls;

class SyncLinkManager
{
	class GetLinkContext
	{
		public String name;
		public SyncLink link;
	}

	private static SyncLinkManager _instance;
	private Dictionary__2<String, SyncLink> _links = new Dictionary__2<String, SyncLink>(new TypeInfo(String.class), new TypeInfo(SyncLink.class));

	public static SyncLinkManager instance()
	{
		if (_instance == null)
		{
			_instance = new SyncLinkManager();
		}
		return _instance;
	}

	public int getLinkCount()
	{
		return _links.getCount();
	}

	private SyncLinkManager()
	{
	}

	public SyncLink getLink(final String name)
	{
		final GetLinkContext context = new GetLinkContext();
		context.name = name;
		context.link = null;
		// The lookup writes into linkRef, so the found link is copied back into context before the
		// branch reads it.
		if (new Object() { public boolean invoke()
		{ ByRefParam linkRef = new ByRefParam(context.link);
		boolean found = SyncLinkManager.this._links.tryGetValue(context.name, linkRef);
		context.link = (SyncLink)linkRef.value;
		return found; }}.invoke())
		{
			return context.link;
		}
		else
		{
			context.link = new SyncLink();
			context.link.setSyncChannel(context.name);
			this._links.add(context.name, context.link);
			return context.link;
		}
	}

	public void releaseLink(SyncLink link)
	{
		// A link still used by any chart stays registered, and removal also needs a non-null
		// channel that is already a key.
		if (link.getCharts().getCount() == 0)
		{
			if (link.getSyncChannel() != null && this._links.containsKey(link.getSyncChannel()))
			{
				this._links.removeKey(link.getSyncChannel());
			}
		}
	}

}
