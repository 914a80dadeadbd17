// Stands for the missing part of the chart library: an exported polyline shape.
package com.lorvotor.controls;

public class PolyLineVisualData implements IVisualData
{
	private String _name;
	private List__1<Point> _points = new List__1<Point>(new TypeInfo(Point.class));
	private List__1<String> _tags = new List__1<String>(new TypeInfo(String.class));

	public PolyLineVisualData(String name, Polyline polyline)
	{
		this._name = name;
		IEnumerator__1<Point> en = polyline.getPoints().getEnumerator();
		while (en.moveNext())
		{
			this._points.add(en.getCurrent());
		}
	}

	public List__1<String> getTags()
	{
		return this._tags;
	}

	public String serialize()
	{
		StringBuilder sb = new StringBuilder("{ name: \"" + this._name + "\", points: [");
		for (int i = 0; i < this._points.getCount(); i++)
		{
			sb.append(i == 0 ? "" : ", ").append("{ x: ").append(this._points.inner[i].getX()).append(", y: ").append(this._points.inner[i].getY()).append(" }");
		}
		return sb.append("] }").toString();
	}
}
