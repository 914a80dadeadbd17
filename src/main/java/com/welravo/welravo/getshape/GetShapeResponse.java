package com.welravo.welravo.getshape;

import com.welravo.welravo.OperationResponseBase;

/**
 * Response that wraps a single shape.
 */
public class GetShapeResponse extends OperationResponseBase {

	//the methods get and set and all the field:
	private ObjectShapeDto Shape;

	//the constructor of the class
	public GetShapeResponse(ObjectShapeDto Shape){
		super();
		this.Shape = Shape;
	}

	public ObjectShapeDto getShape() {
		return Shape;
	}

	public void setShape(ObjectShapeDto shape) {
		Shape = shape;
	}

}
