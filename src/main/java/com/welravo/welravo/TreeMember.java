/*
 * Holds one node of a tree, with its subtree nested in Children and serialized with it. Parent,
 * depth and the flags are transient, so they are set after loading: setDepthForTreeMember numbers
 * depths down the subtree, getLocation climbs parent links, and getTreeLayer maps the location
 * found to a layer number.
 */
package com.welravo.welravo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TreeMember implements Serializable {
	private static final long serialVersionUID = -1936258863470206155L;

	public static final int SHAPE_GEO_SYMBOL = 0;
	public static final int SHAPE_GEO_LINE = 1;
	public static final int SHAPE_GEO_POLYGON = 2;
	public static final int SHAPE_GEO_COMPOSITE = 4;
	public static final int SHAPE_GEO_NONE = 5;
	
	public String Uid;
	public String ClassId;	
	public String Type;
	public String Name;
	public String Icon;
	public int Layer;
	public int ShapeGeometry;
	public boolean IsDocumentContainer;
	public List<String> DataUIDs;
	public List<String> OverlayIcons;

	/**
	 * Starts empty so a new node can be iterated or appended to without a null check.
	 */
	public List<TreeMember> Children = new ArrayList<TreeMember>();	
	/**
	 * Transient fields are skipped by Java serialization and by Gson's default settings, so a
	 * loaded node has parent null and depth 0.
	 */
	public transient TreeMember parent;
	public transient int depth;
	public transient boolean isExpand;
	public transient boolean setAsIndexZero = false;

	/**
	 * Climbs parent links to the first node ClassTypes treats as a location, returning null if the
	 * root is passed; if this node is a contact, this node is returned at once.
	 */
	public TreeMember getLocation(){
		TreeMember parentTemp = this;
		while ((parentTemp) != null && !ClassTypes.IsLocation(parentTemp)&& !ClassTypes.IsContact(this)) {
			parentTemp = parentTemp.parent;
		}
		return parentTemp;
	}
	
	/**
	 * Checks the location found in the order crop, hydro, control, geo, returning 0, 4, 1 or 2,
	 * and -1 when none matches.
	 */
	public int getTreeLayer(){
	TreeMember parentTemp = getLocation();
	if(ClassTypes.IsCropLocation(parentTemp))
		return 0;
	if (ClassTypes.IsHydroLocation(parentTemp))
		return 4;
	if (ClassTypes.IsControlLocation(parentTemp))
		return 1;
	if (ClassTypes.IsGeoLocation(parentTemp))
		return 2;
		return -1;
	}
	
	/**
	 * Copies into new String objects and a new DataUIDs list; the copy's Children is empty and
	 * OverlayIcons and the transient fields stay unset.
	 */
	public TreeMember clone() {
		TreeMember treeMember = new TreeMember();
		treeMember.Children = new ArrayList<TreeMember>();
		
		treeMember.Uid = new String(Uid);
		treeMember.ClassId = new String(ClassId);
		treeMember.Type = new String(Type);
		treeMember.Name = new String(Name);
		treeMember.Icon = new String(Icon);
		treeMember.Layer = Layer;
		treeMember.ShapeGeometry = ShapeGeometry;
		treeMember.IsDocumentContainer = IsDocumentContainer;
		treeMember.DataUIDs = new ArrayList<String>(DataUIDs);
		
		return treeMember;
	}
	
	/**
	 * Recursion gives each child its parent's depth plus one: from a root at 0, a grandchild gets
	 * 2.
	 */
	public void setDepthForTreeMember(int fromDepth) {
		depth = fromDepth;
		for (TreeMember ch : Children)
			ch.setDepthForTreeMember(fromDepth + 1);
	}
		
	/**
	 * ArrayAdapter-backed widgets, such as the receivers spinner, display this name.
	 */
	@Override
	public String toString() {
		return getName();
	}

	public List<TreeMember> getChildren() {
		return Children;
	}

	public String getClassId() {
		return ClassId;
	}
	
	public void setClassId(String classId) {
		this.ClassId = classId;
	}
	
	public void setChildren(List<TreeMember> children) {
		Children = children;
	}

	public String getUid() {
		return Uid;
	}
	
	public void setUid(String uid) {
		Uid = uid;
	}

	public String getType() {
		return Type;
	}
	
	public void setType(String type) {
		this.Type = type;
	}

	public String getName() {
		return Name;
	}
	
	public void setName(String name) {
		Name = name;
	}
	
	public String getIcon() {
		return Icon;
	}
	
	public void setIcon(String icon) {
		Icon = icon;
	}

	public int getShapeGeometry() {
		return ShapeGeometry;
	}
	
	public void setShapeGeometry(int shapeGeometry) {
		ShapeGeometry = shapeGeometry;
	}

	public boolean isIsDocumentContainer() {
		return IsDocumentContainer;
	}
	
	public void setIsDocumentContainer(boolean isDocumentContainer) {
		IsDocumentContainer = isDocumentContainer;
	}

	public List<String> getDataUIDs() {
		return DataUIDs;
	}
	
	public void setDataUIDs(List<String> dataUIDs) {
		DataUIDs = dataUIDs;
	}

	public int getLayer() {
		return Layer;
	}
	
	public void setLayer(int layer) {
		Layer = layer;
	}
}
