/*
 * Keeps one global registry of dependency properties. Each property is stored under its owner
 * class's simple name joined to the property name.
 */
package com.lorvotor.controls;

class DependencyPropertiesCollection
{
  private static DependencyPropertiesCollection _instance = null;
  private Dictionary _dependencyProperties;
  
  /**
   * Created lazily on the first call, and later calls return the same registry.
   */
  public static DependencyPropertiesCollection getInstance()
  {
    if (_instance == null)
      _instance = new DependencyPropertiesCollection();
    
    return _instance;
  }
  
  private DependencyPropertiesCollection()
  {
    if (_dependencyProperties == null)
    {
      _dependencyProperties = new Dictionary();      
    }
  }
  
  /**
   * The key must be the joined form that register uses: owner class Chart with property Title is
   * looked up as "ChartTitle", not "Title".
   */
  public DependencyProperty getProperty(String key)
  {
    return (DependencyProperty)_dependencyProperties.getItem(key);
  }
  
  public DependencyProperty register(String name, Class<?> propertyType, Class<?> ownerType, PropertyMetadata propertyMetadata)
  {
    DependencyProperty dependencyProperty = new DependencyProperty(name, propertyType, propertyMetadata);
    
    _dependencyProperties.setItem(StringHelper.add(ownerType.getSimpleName(), name), dependencyProperty);
    
    return dependencyProperty;
  }

}
