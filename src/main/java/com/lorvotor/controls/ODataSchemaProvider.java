/*
 * Reads an OData metadata XML document into a Schema of entity types and entity sets, then turns
 * one entity set into a DataSourceSchema of names, types and primary key. The constructor scans
 * the Schema elements and takes entity sets from the first one that has an EntityContainer.
 * Because DOM getElementsByTagName returns a possibly empty list rather than null, entity types
 * are always taken from the first Schema node that is an element. When the document is null, fails
 * to parse, or lacks either list, no schema is set and getODataDataSourceSchema returns null.
 */
package com.lorvotor.controls;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ODataSchemaProvider {	
	private Schema _schema;
	
private String _entitySetSchemaNamespace;
private String _entityTypeSchemaNamespace;
public ODataSchemaProvider(String metadataDocument) {
if (metadataDocument != null) {
Document xmlDoc = XmlUtil.parseDocument(metadataDocument);
if (xmlDoc != null) {
NodeList schemaElements = xmlDoc.getElementsByTagName("Schema");
if (schemaElements != null) {
NodeList entitySetElements = null;
NodeList entityTypeElements = null;
int elementCount = schemaElements.getLength();
for (int i = 0; i < elementCount; i++) {
Node node = schemaElements.item(i);
if (node.getNodeType() == Node.ELEMENT_NODE) {
Element schemaElement = (Element)schemaElements.item(i);
if (entitySetElements == null) {
NodeList nodes = schemaElement.getElementsByTagName("EntityContainer");
if (nodes != null && nodes.getLength() > 0) {
// Only the first EntityContainer is used, and this Schema's Namespace attribute is recorded.
entitySetElements = ((Element)Caster.dynamicCast(nodes.item(0), Element.class)).getElementsByTagName("EntitySet");
if (entitySetElements != null) {
_entitySetSchemaNamespace = schemaElement.getAttributes().getNamedItem("Namespace").getNodeValue();
}

}

}

if (entityTypeElements == null) {
entityTypeElements = schemaElement.getElementsByTagName("EntityType");
if (entityTypeElements != null) {
_entityTypeSchemaNamespace = schemaElement.getAttributes().getNamedItem("Namespace").getNodeValue();
}

}

}

}

if (entitySetElements != null && entityTypeElements != null) {
// The Schema is built with the entity-type namespace.
this.setSchema(new Schema(_entityTypeSchemaNamespace, entityTypeElements, entitySetElements));
}

}

}

}

}


private Schema setSchema(Schema value) {
_schema = value;
return value;
}

private Schema getSchema() {
return _schema;
}

public DataSourceSchema getODataDataSourceSchema(String entitySet) {
// A null result means the metadata produced no schema.
if (this.getSchema() == null) {
return null;
}

List__1<String> valueNames = new List__1<String>(new TypeInfo(String.class));
List__1<DataSourceSchemaPropertyType> valueTypes = new List__1<DataSourceSchemaPropertyType>(new TypeInfo(DataSourceSchemaPropertyType.class));
List__1<String> primaryKey = new List__1<String>(new TypeInfo(String.class));
EntitySet es = (EntitySet)this.getSchema().getEntitySets().getItem(entitySet);
// When the entity set or its entity is not found, the returned schema has empty arrays.
if (es != null) {
Entity entity = (Entity)this.getSchema().getEntities().getItem(es.getEntityName());
if (entity != null) {
IEnumerator__1<EntityProperty> en = entity.getProperties().getValues().getEnumerator();
while (en.moveNext()) {
EntityProperty property = en.getCurrent();
// Names and types are added in the same pass, so index i of both arrays describes the same
// property.
valueNames.add(property.getName());
// Types are matched by Class identity. For example, Byte or byte maps to SHORT_VALUE, while an
// unlisted type such as Double falls through to OBJECT_VALUE.
if (property.getType() == String.class) {
valueTypes.add(DataSourceSchemaPropertyType.STRING_VALUE);
}
else if (property.getType() == Integer.class || property.getType() == Short.class || property.getType() == Integer.class || property.getType() == int.class || property.getType() == short.class) {
valueTypes.add(DataSourceSchemaPropertyType.INT_VALUE);
}
else if (property.getType() == Boolean.class || property.getType() == boolean.class) {
valueTypes.add(DataSourceSchemaPropertyType.BOOLEAN_VALUE);
}
else if (property.getType() == Byte.class || property.getType() == byte.class) {
valueTypes.add(DataSourceSchemaPropertyType.SHORT_VALUE);
}
else if (property.getType() == Calendar.class || property.getType() == GregorianCalendar.class || property.getType() == Date.class) {
valueTypes.add(DataSourceSchemaPropertyType.DATE_TIME_VALUE);
}
else if (property.getType() == Long.class || property.getType() == Long.class || property.getType() == long.class) {
valueTypes.add(DataSourceSchemaPropertyType.LONG_VALUE);
}
else if (property.getType() == BigDecimal.class) {
valueTypes.add(DataSourceSchemaPropertyType.DECIMAL_VALUE);
}
else if (property.getType() == byte.class) {
valueTypes.add(DataSourceSchemaPropertyType.SHORT_VALUE);
}
else {
valueTypes.add(DataSourceSchemaPropertyType.OBJECT_VALUE);
}

}

// Primary-key names are added after all properties have been read.
primaryKey.addRange(entity.getPrimaryKey());
}

}

return new ODataDataSourceSchema
( Enumerable.toArray(new TypeInfo(String.class), valueNames),
Enumerable.toArray(new TypeInfo(DataSourceSchemaPropertyType.class), valueTypes),
Enumerable.toArray(new TypeInfo(String.class), primaryKey) );
}


}
