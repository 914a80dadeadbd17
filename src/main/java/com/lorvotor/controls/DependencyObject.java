/*
 * Stores property values by property name and falls back to the property's metadata default when
 * no local value is set. When a property has a change callback, setValue stores the new value
 * first and then invokes the callback with the new and old values. Bindings are recorded by
 * property name only.
 */
package com.lorvotor.controls;

class DependencyObject {

    private Dictionary localValues;

    private Dictionary bindings;

    public DependencyObject() {
      localValues = new Dictionary();
      bindings = new Dictionary();
    }

    public  Object  getValue(DependencyProperty dp)
    {
      return localValues.containsKey(dp.getName())
        ? localValues.getItem(dp.getName())
        : dp.getPropertyMetadata().getDefaultValue();
    }

    public void setValue(DependencyProperty dp, Object value)
    {
      if (dp.getHasCallback())
      {
        Object oldValue = null;
        if (localValues.containsKey(dp.getName()))
        {
          oldValue = localValues.getItem(dp.getName());
        }
        // An explicitly stored null is reported to the callback as the default value, the same as
        // a value never set.
        if (oldValue == null)
        {
          oldValue = dp.getPropertyMetadata().getDefaultValue();
        }
        localValues.setItem(dp._name, value);
        dp.getPropertyMetadata().getPropertyChangedCallback().invoke(this, new DependencyPropertyChangedEventArgs(dp, value, oldValue));
      }
      else
      {localValues.setItem(dp._name, value);
      }
    }

    /**
     * After removal, getValue returns the metadata default again.
     */
    public void clearValue(DependencyProperty dp)
    {
      localValues.remove(dp._name);
    }

    public Object readLocalValue(DependencyProperty dp)
    {
      // Returns the unsetValue sentinel rather than null, so a value that was never set can be
      // told apart from a stored null.
      return localValues.containsKey(dp._name) ? localValues.getItem(dp.getName()) : DependencyProperty.unsetValue;
    }

    public void setBinding(DependencyProperty dp, Binding binding)
    {
      if (dp == null)
      {
          return;
      }

      this.bindings.setItem(dp.getName(), binding);
    }
  }
