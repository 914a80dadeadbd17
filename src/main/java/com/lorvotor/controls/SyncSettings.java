/*
 * Holds the sync channel name and the horizontal and vertical sync flags as dependency properties.
 * Each change to one of them goes through its registered callback to raisePropertyChanged, which
 * passes the property name to the PropertyChanged handler and the old and new values to the
 * PropertyUpdated handler. SyncManager reads the channel from these settings when it places a
 * chart on a shared link.
 */
package com.lorvotor.controls;

class SyncSettings extends FrameworkElement implements INotifyPropertyChanged
{

	public static final String SyncChannelPropertyName = "SyncChannel";
	public static final String SynchronizeHorizontallyPropertyName = "SynchronizeHorizontally";
	public static final String SynchronizeVerticallyPropertyName = "SynchronizeVertically";

	/**
	 * Defaults to null; with that channel, ensureSyncChannel gives the chart its own unshared
	 * link.
	 */
	public static DependencyProperty syncChannelProperty = DependencyProperty.register(SyncChannelPropertyName, String.class, SyncSettings.class, 
			new PropertyMetadata(null, (new PropertyChangedCallback() { public void invoke(final DependencyObject o, final DependencyPropertyChangedEventArgs e) 
			{ ((SyncSettings)o).raisePropertyChanged(SyncChannelPropertyName, e.getOldValue(), e.getNewValue()); }})
			));

	/**
	 * Both synchronize flags default to true.
	 */
	public static DependencyProperty synchronizeVerticallyProperty = DependencyProperty.register(SynchronizeVerticallyPropertyName, Boolean.class, SyncSettings.class, 
			new PropertyMetadata(Boolean.valueOf(true), (new PropertyChangedCallback() { public void invoke(final DependencyObject o, final DependencyPropertyChangedEventArgs e) 
			{ ((SyncSettings)o).raisePropertyChanged(SynchronizeVerticallyPropertyName, e.getOldValue(), e.getNewValue()); }})
			));

	public static DependencyProperty synchronizeHorizontallyProperty = DependencyProperty.register(SynchronizeHorizontallyPropertyName, Boolean.class, SyncSettings.class, 
			new PropertyMetadata(Boolean.valueOf(true), (new PropertyChangedCallback() { public void invoke(final DependencyObject o, final DependencyPropertyChangedEventArgs e) 
			{ ((SyncSettings)o).raisePropertyChanged(SynchronizeHorizontallyPropertyName, e.getOldValue(), e.getNewValue()); }})
			));

	public SyncSettings()
	{
	}

	/**
	 * Returns the value it was given; the notification comes from the property callback, not from
	 * this setter.
	 */
	public String setSyncChannel(String value)
	{
		this.setValue(SyncSettings.syncChannelProperty, value);
		return value;
	}

	public String getSyncChannel()
	{
		return (String)this.getValue(SyncSettings.syncChannelProperty);
	}

	public boolean setSynchronizeVertically(boolean value)
	{
		this.setValue(SyncSettings.synchronizeVerticallyProperty, Boolean.valueOf(value));
		return value;
	}

	public boolean getSynchronizeVertically()
	{
		// The unboxing relies on the property holding a Boolean, and the registered default of
		// true covers the unset case.
		return ((Boolean)this.getValue(SyncSettings.synchronizeVerticallyProperty)).booleanValue();
	}

	public boolean setSynchronizeHorizontally(boolean value)
	{
		this.setValue(SyncSettings.synchronizeHorizontallyProperty, Boolean.valueOf(value));
		return value;
	}

	public boolean getSynchronizeHorizontally()
	{
		return ((Boolean)this.getValue(SyncSettings.synchronizeHorizontallyProperty)).booleanValue();
	}

	/**
	 * Both handler slots may be empty. PropertyChanged receives only the name, while
	 * PropertyUpdated also receives the old and new values from the dependency change.
	 */
	protected void raisePropertyChanged(String propertyName, Object oldValue, Object newValue)
	{
		if (this.getPropertyChanged() != null)
		{
			this.getPropertyChanged().invoke(this, new PropertyChangedEventArgs(propertyName));
		}
		if (this.getPropertyUpdated() != null)
		{
			this.getPropertyUpdated().invoke(this, new PropertyUpdatedEventArgs(propertyName, oldValue, newValue));
		}
	}

	public PropertyChangedEventHandler propertyChanged = null;

	@Override
	public void setPropertyChanged(PropertyChangedEventHandler __event)
	{
		// Each slot holds one handler, so setting it replaces any handler already there instead of
		// adding to it.
		this.propertyChanged = __event;
	}

	@Override
	public PropertyChangedEventHandler getPropertyChanged()
	{
		return propertyChanged;
	}

	public PropertyUpdatedEventHandler propertyUpdated = null;

	public void setPropertyUpdated(PropertyUpdatedEventHandler __event)
	{
		this.propertyUpdated = __event;
	}

	public PropertyUpdatedEventHandler getPropertyUpdated()
	{
		return propertyUpdated;
	}

}
