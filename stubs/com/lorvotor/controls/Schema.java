// Stands for the missing part of the chart library: the entity types and entity sets read from an OData metadata document.
package com.lorvotor.controls;

import java.math.BigDecimal;
import java.util.Date;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Schema
{
	private String _namespace;
	private Dictionary__2<String, Entity> _entities = new Dictionary__2<String, Entity>(new TypeInfo(String.class), new TypeInfo(Entity.class));
	private Dictionary__2<String, EntitySet> _entitySets = new Dictionary__2<String, EntitySet>(new TypeInfo(String.class), new TypeInfo(EntitySet.class));

	public Schema(String namespace, NodeList entityTypeElements, NodeList entitySetElements)
	{
		this._namespace = namespace;
		for (int i = 0; i < entityTypeElements.getLength(); i++)
		{
			if (entityTypeElements.item(i).getNodeType() == Node.ELEMENT_NODE)
			{
				Element type = (Element)entityTypeElements.item(i);
				this._entities.setItem(type.getAttribute("Name"), readEntity(type));
			}
		}
		for (int i = 0; i < entitySetElements.getLength(); i++)
		{
			if (entitySetElements.item(i).getNodeType() == Node.ELEMENT_NODE)
			{
				Element set = (Element)entitySetElements.item(i);
				String typeName = set.getAttribute("EntityType");
				if (namespace != null && typeName.startsWith(namespace + "."))
				{
					typeName = typeName.substring(namespace.length() + 1);
				}
				this._entitySets.setItem(set.getAttribute("Name"), new EntitySet(typeName));
			}
		}
	}

	private static Entity readEntity(Element type)
	{
		Dictionary__2<String, EntityProperty> properties = new Dictionary__2<String, EntityProperty>(new TypeInfo(String.class), new TypeInfo(EntityProperty.class));
		NodeList propertyElements = type.getElementsByTagName("Property");
		for (int i = 0; i < propertyElements.getLength(); i++)
		{
			Element property = (Element)propertyElements.item(i);
			String name = property.getAttribute("Name");
			properties.setItem(name, new EntityProperty(name, toJavaType(property.getAttribute("Type"))));
		}
		List__1<String> primaryKey = new List__1<String>(new TypeInfo(String.class));
		NodeList keyElements = type.getElementsByTagName("PropertyRef");
		for (int i = 0; i < keyElements.getLength(); i++)
		{
			primaryKey.add(((Element)keyElements.item(i)).getAttribute("Name"));
		}
		return new Entity(properties, primaryKey);
	}

	private static Class<?> toJavaType(String edmType)
	{
		switch (edmType)
		{
			case "Edm.String":
				return String.class;
			case "Edm.Int32":
				return Integer.class;
			case "Edm.Int16":
				return Short.class;
			case "Edm.Int64":
				return Long.class;
			case "Edm.Byte":
				return Byte.class;
			case "Edm.Boolean":
				return Boolean.class;
			case "Edm.DateTime":
			case "Edm.DateTimeOffset":
				return Date.class;
			case "Edm.Decimal":
				return BigDecimal.class;
			case "Edm.Double":
				return Double.class;
			case "Edm.Single":
				return Float.class;
			default:
				return Object.class;
		}
	}

	public String getNamespace()
	{
		return this._namespace;
	}

	public Dictionary__2<String, Entity> getEntities()
	{
		return this._entities;
	}

	public Dictionary__2<String, EntitySet> getEntitySets()
	{
		return this._entitySets;
	}
}
