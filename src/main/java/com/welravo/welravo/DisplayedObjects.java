/*
 * Holds four layers of TreeMember trees (Crop, Control, Hydraulic and Geographic) and provides the
 * operations a tree view runs on them: normalizing nodes after loading, searching by Uid, name or
 * location type, keeping a per-layer Favorites node in step with the server, counting visible rows
 * and copying expansion state between two instances. Layers are addressed by index, with 0 for
 * Crop, 1 for Control, 4 for Hydraulic and 2 for Geographic. setLocalParameters() fills in depth,
 * parent links and non-null Uid and ClassId values, which the parent-based moves and expansion
 * copying later read. Adding or removing a favorite goes through a background task that calls the
 * server, edits the Favorites nodes here and then notifies the stored activity.
 */
package com.welravo.welravo;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.activitys.TreeTabsActivity;
import com.welravo.helpers.UiUtilities;
import com.welravo.rest.service.ServicesUtilty;

import java.util.ArrayList;
import java.util.List;

public class DisplayedObjects {
	/**
	 * Each layer is a list of root nodes; when present, a Favorites node sits at index 0, and the
	 * searches below skip it and its subtree.
	 */
	public List<TreeMember> Hydraulic;
	public List<TreeMember> Crop;
	public List<TreeMember> Control;
	public List<TreeMember> Geographic;
	
	/**
	 * Activity that hosts the progress dialog and is notified when the favorites task ends; it is
	 * set before the task starts, and being transient it is left out of serialization.
	 */
	private transient TreeTabsActivity notifyAddRemoveFavorite;
	/**
	 * Shown by the task's onPreExecute and dismissed in onPostExecute or onCancelled.
	 */
	private transient ProgressDialog progDailog;
	
	/**
	 * Normalizes every layer from depth 0 with no parent, which also collapses all nodes. It then
	 * drops Favorites entries whose Uid no longer appears elsewhere in the same layer and expands
	 * the first location node in each layer.
	 */
	public void setLocalParameters()
	{
		//set local properties
		setLocalParameters(this,0, null);

		// remove favorites that no longer exist in the tree
		removeFavoritThatNotInTree(Crop);
		removeFavoritThatNotInTree(Control);
		removeFavoritThatNotInTree(Hydraulic);
		removeFavoritThatNotInTree(Geographic);
		
		
		// The expanding must come after the normalization pass, because that pass sets isExpand to
		// false on every node.
		TreeMember locationInList = findFirstLocationInList(Crop);
		if(locationInList!=null)
			locationInList.isExpand = true;
		
		locationInList = findFirstLocationInList(Control);
		if(locationInList!=null)
			locationInList.isExpand = true;
		
		locationInList = findFirstLocationInList(Hydraulic);
		if(locationInList!=null)
			locationInList.isExpand = true;
		
		locationInList = findFirstLocationInList(Geographic);
		if(locationInList!=null)
			locationInList.isExpand = true;
	}
	
	public static void setLocalParameters(DisplayedObjects displayedObjects)
	{
		setLocalParameters(displayedObjects,0,null);
	}
	
	public static void setLocalParameters(DisplayedObjects displayedObjects,int depth,TreeMember parent)
	{
		
		
		//	 set local properties
		setLocalParameters(displayedObjects.getCrop(),depth,parent);
		setLocalParameters(displayedObjects.getControl(),depth,parent);
		setLocalParameters(displayedObjects.getHydraulic(),depth,parent);
		setLocalParameters(displayedObjects.getGeographic(),depth,parent);
	}
	
	/**
	 * Walks the list depth-first, setting each node's depth, parent and collapsed state and
	 * replacing a null Uid or ClassId with an empty string; children get depth + 1 and the node as
	 * parent, so roots at depth 0 give children 1 and grandchildren 2. Every node's children list
	 * must be non-null.
	 */
	public static void setLocalParameters(List<TreeMember> tree, int depth, TreeMember parent) {
		int treeObjectsCount=tree.size();
		for (int j = 0; j < treeObjectsCount; j++) {
			
			TreeMember node = tree.get(j);
			node.depth = depth;
			node.isExpand = false;
			node.parent = parent;
			if(node.Uid==null)
				node.Uid = "";
			
			if(node.ClassId==null)
				node.ClassId = "";
			
			setLocalParameters(node.getChildren(), depth + 1,node);
		}
	}

	/**
	 * Depth-first search by exact name that skips a Favorites node with its subtree and descends
	 * only into children of Contact nodes; returns the first match, or null.
	 */
	public static TreeMember findLocationByName(String name,
			List<TreeMember> nodeList) {
		int nodeListSize = nodeList.size();
		for (int i = 0; i < nodeListSize; i++) {
			TreeMember temp = nodeList.get(i);

			if(!ClassTypes.IsFavorites(temp))
			{
				if (temp.getName().equals(name))
					return temp;
	
				List<TreeMember> children = temp.getChildren();
	
				if ((ClassTypes.IsContact(temp)) && children != null
						&& children.size() > 0) {
					
					temp = findLocationByName(name, children);

					if (temp != null) {
						return temp;
					}
				}
			}
		}
		return null;
	}
	
	
	/**
	 * Depth-first, first-match search by exact Uid over every subtree except a Favorites node's,
	 * so a Uid found only under Favorites counts as absent and null is returned.
	 */
	public static TreeMember findNodeByUidInList(String Uid,
			List<TreeMember> nodeList) {
		int nodeListSize = nodeList.size();
		for (int i = 0; i < nodeListSize; i++) {
			TreeMember temp = nodeList.get(i);

			if(!ClassTypes.IsFavorites(temp))
			{
				if (temp.getUid().equals(Uid))
					return temp;
	
				List<TreeMember> children = temp.getChildren();
	
				if (children != null && children.size() > 0) {
					temp = findNodeByUidInList(Uid, children);
	
					if (temp != null) {
						return temp;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Same index mapping as getLayerForTab, except that 2 and any unlisted value both select
	 * Geographic.
	 */
	public TreeMember findFirstLocationInLayer(int layer)
	{
		TreeMember returnValue=null;
		
		switch (layer) {
		case 0:
			returnValue = findFirstLocationInList(Crop);
			break;
			
		case 1:
			returnValue = findFirstLocationInList(Control);
			break;
		
		case 4:
			returnValue = findFirstLocationInList(Hydraulic);
			break;
			
		case 2:
		default:
			returnValue = findFirstLocationInList(Geographic);
			break;
		}
		
		
		return returnValue;
	}
	
	public TreeMember findGeoLocation()
	{
		return findFirstLocationInList(Geographic);
	}
	
	
	
	/**
	 * Returns the first node in depth-first pre-order for which ClassTypes.IsLocation holds,
	 * ignoring the Favorites subtree; a parent is tested before its children, so for a location
	 * nested in another location the outer one wins.
	 */
	public static TreeMember findFirstLocationInList(List<TreeMember> nodeList) {
		TreeMember locationInList;
		int nodeListSize = nodeList.size();
		for (int i = 0; i < nodeListSize; i++) {
			
			TreeMember node = nodeList.get(i);

			if(!ClassTypes.IsFavorites(node))
			{
				if(ClassTypes.IsLocation(node))
					return node;
				
				List<TreeMember> children = node.getChildren();
	
				if (children != null && children.size() > 0) {
					locationInList = findFirstLocationInList(children);
					if(locationInList!=null)
						return locationInList;
					
				}
			}
		}
		return null;
	}
	
	/**
	 * Searches the layers in the order Crop, Control, Hydraulic, Geographic and stops at the first
	 * layer that holds the Uid.
	 */
	public TreeMember findNodeByUidInTree(String Uid)
	{
		TreeMember temp = findNodeByUidInList(Uid, Crop);
		if (temp == null) {
			temp = findNodeByUidInList(Uid, Control);
			if (temp == null) {
				temp = findNodeByUidInList(Uid, Hydraulic);
				if(temp==null)
				{
					temp = findNodeByUidInList(Uid, Geographic);
				}
			}
		}
		
		return temp;
	}
	
	/**
	 * Collects every non-Favorites node with this Uid across all four layers, in the same layer
	 * order; an empty list means no match.
	 */
	public List<TreeMember> findAllNodesWithUidInTree(String Uid)
	{
		List<TreeMember> returnList=new ArrayList<TreeMember>();
		findAllNodesWithUidInList(Uid,Crop,returnList);
		findAllNodesWithUidInList(Uid,Control,returnList);
		findAllNodesWithUidInList(Uid,Hydraulic,returnList);
		findAllNodesWithUidInList(Uid,Geographic,returnList);
		
		return returnList;
	}

	/**
	 * Appends matches in pre-order and keeps descending past a match, so a node and a descendant
	 * that share a Uid are both added.
	 */
	public static void findAllNodesWithUidInList(String Uid,
			List<TreeMember> nodeList, List<TreeMember> returnList) {
		int nodeListSize = nodeList.size();
		for (int i = 0; i < nodeListSize; i++) {
			TreeMember temp = nodeList.get(i);

			if(!ClassTypes.IsFavorites(temp))
			{
				if (temp.getUid().equals(Uid))
					returnList.add(temp);
				
				List<TreeMember> children = temp.getChildren();
	
				if (children != null && children.size() > 0) {
					findAllNodesWithUidInList(Uid, children,returnList);
					
				}
			}
		}
	}

	/**
	 * Returns the index of the first layer containing the Uid, searched in the same order as
	 * findNodeByUidInTree, or -1 when no layer has it.
	 */
	public int findLayerForUidInTree(String Uid) {
		int layer = -1;
		TreeMember temp = findNodeByUidInList(Uid, Crop);
		if (temp != null) {
			layer = 0;
		} else {
			temp = findNodeByUidInList(Uid, Control);
			if (temp != null) {
				layer = 1;
			} else {
				temp = findNodeByUidInList(Uid, Hydraulic);
				if (temp != null) {
					layer = 4;
				} else {
					temp = findNodeByUidInList(Uid, Geographic);
					if (temp != null) {
						layer = 2;
					}
				}
			}
		}
		return layer;
	}

	public TreeMember findNodeByUidInLayer(String Uid, int layer) {
            TreeMember retVal;
            // A null Uid returns null without searching; any layer index other than 0, 1 or 4
            // searches Geographic.
            if (Uid == null)
            {
                retVal = null;
            }
            else
            {
                switch (layer) {
                    case 0:
                        retVal = findNodeByUidInList(Uid, Crop);
                        break;

                    case 1:
                        retVal = findNodeByUidInList(Uid, Control);
                        break;

                    case 4:
                        retVal = findNodeByUidInList(Uid, Hydraulic);
                        break;
                    case 2:
                    default:
                        retVal = findNodeByUidInList(Uid, Geographic);
                        break;
                }
            }
            return retVal;
	}
	
	

	private static List<TreeMember> getFlatListFromTree(List<TreeMember> tree) {
		List<TreeMember> flatList = new ArrayList<TreeMember>();
		return flatList;
	}
	
	/**
	 * Runs the single-layer move for layers 0, 1, 4 and 2 in turn; a later layer of acordingTo
	 * that also holds the Uid can move the node again.
	 */
	public void refreshLocationForTreeMember(TreeMember node, DisplayedObjects acordingTo)
	{
		refreshLocationForTreeMember(node,acordingTo, 0);
		refreshLocationForTreeMember(node,acordingTo, 1);
		refreshLocationForTreeMember(node,acordingTo, 4);
		refreshLocationForTreeMember(node,acordingTo, 2);
	}
	
	
	/**
	 * Moves node under the parent that acordingTo gives its same-Uid counterpart. A node without a
	 * parent (a location) stays where it is; otherwise the counterpart must have a parent, and that
	 * parent's Uid must exist in this tree.
	 */
	public void refreshLocationForTreeMember(TreeMember node, DisplayedObjects acordingTo, int layerIndex)
	{
		 List<TreeMember> layer = acordingTo.getLayerForTab(layerIndex);
		 TreeMember newLocation = DisplayedObjects.findNodeByUidInList(node.Uid, layer);
		 if(newLocation!=null && node.parent!=null)
		 {
			 // Equal parent Uids mean the node already sits under the right parent.
			 if(node.parent.Uid.equals(newLocation.parent.Uid))
			 {
				 //nothing to do
			 }
			 else
			 {
				 // The node is detached from its old parent first, so it never ends up under two
				 // parents.
				 node.parent.Children.remove(node);
				 
				 // The new parent is looked up in this tree, not in acordingTo, by the Uid of the
				 // counterpart's parent.
				 TreeMember newParent = findNodeByUidInTree(newLocation.parent.Uid);
				 newParent.Children.add(node);
				 
				 node.parent = newParent;
				 // A new parent at depth 1, for example, gives the moved node depth 2.
				 node.setDepthForTreeMember(newParent.depth+1);
			 }
		 }
	}

	
	// returns favorite index or -1 when not
	public int isFavoriteInLayer(TreeMember node, int layerIndex) {
		// Only the Favorites node at index 0 of the layer is checked. An entry matches when its
		// Uid ends with the node's Uid, and the result is that entry's position among the
		// Favorites children; a null node or Uid gives -1.
		if(node!=null && node.getUid()!=null)
		{
			List<TreeMember> layer = getLayerForTab(layerIndex);
			TreeMember favorites = layer.get(0);
			
			if(ClassTypes.IsFavorites(favorites))
			{
				List<TreeMember> children = favorites.getChildren();
				int childCount=children.size();
				for(int i=0;i<childCount;i++)
				{
					if(children.get(i).getUid().endsWith(node.getUid()))
						return i;
				}
			}
		}
		return -1;
	}

	public void addRemoveFavoritesToLayer(TreeMember node, int layer, MyApp myApp, final TreeTabsActivity notifyAddRemoveFavorite) {
		boolean add;
		
		// The choice is a toggle: a node not yet in this layer's Favorites is added, otherwise it
		// is removed.
		add = isFavoriteInLayer(node, layer)==-1;
		
		// Stored before execute, because the task's onPreExecute reads it on start.
		this.notifyAddRemoveFavorite = notifyAddRemoveFavorite;
		AddObjectToFavoritesTask lastTask=new AddObjectToFavoritesTask();
		lastTask.add=add;
		lastTask.execute( new AddObjectToFavoritesTaskInfo(node,add));
	}
	
	/**
	 * Carries the node and the add/remove choice into doInBackground.
	 */
	private class AddObjectToFavoritesTaskInfo
	{
		public TreeMember node;
		public boolean add;
		public AddObjectToFavoritesTaskInfo( TreeMember node,boolean add )
		{
			this.node=node;
			this.add=add;
		}
	}
	

	/**
	 * Runs the favorites change off the UI thread: onPreExecute locks rotation and shows a dialog,
	 * doInBackground calls the server and edits the Favorites nodes, and onPostExecute or
	 * onCancelled unlocks rotation and closes the dialog.
	 */
	private class AddObjectToFavoritesTask extends AsyncTask<AddObjectToFavoritesTaskInfo, String, Integer> {

		/**
		 * Only picks the dialog title; doInBackground reads the flag carried in the task info
		 * instead.
		 */
		public boolean add=false;
		
		
        /**
         * From API level 11 the task runs on the shared thread pool executor; below that, the
         * plain execute is used.
         */
        public void execute(AddObjectToFavoritesTaskInfo params) {
            if (Build.VERSION.SDK_INT >= 11)
                executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new AddObjectToFavoritesTaskInfo[] { params });
            else
                super.execute(new AddObjectToFavoritesTaskInfo[] { params });
        }
		
		
		protected void onPreExecute() {
			super.onPreExecute();
			UiUtilities.disableRotation(notifyAddRemoveFavorite);
			if (add) {

				progDailog = ProgressDialog.show(notifyAddRemoveFavorite,
						notifyAddRemoveFavorite.getString(R.string.AddingtoFavorites),
						notifyAddRemoveFavorite.getString(R.string.pleaseWait), true);

			} else {

				progDailog = ProgressDialog.show(notifyAddRemoveFavorite,
						notifyAddRemoveFavorite.getString(R.string.RemovingfromFavorites),
						notifyAddRemoveFavorite.getString(R.string.pleaseWait), true);
			}
		}

		protected Integer doInBackground(AddObjectToFavoritesTaskInfo... taskInfo) {

			// Becomes 1 whenever no exception is thrown, whether or not the response reports
			// success.
			int success = 0;

			try {
				AddObjectToFavoritesTaskInfo info=taskInfo[0];
				GetDisplayedObjectsResponse serviceResponse = ServicesUtilty
						.addObjectToFavorites(MyApp.userPreferences.getIp(),
								info.node.getUid(), info.add,
								MyApp.userPreferences.getUserName(),
								MyApp.userPreferences.getPassword());

				// Local Favorites change only on a successful response: adding uses the objects
				// the server returns, while removing uses the node that was passed in.
				if (serviceResponse.isSuccess()) {
					if (info.add) {
						// Add objects to favorites
						addToFavoritesInAllLayers(serviceResponse);
					} else {
						// Remove from favorites
						removeFromFavoritesInAllLayers(info.node);
					}
				}
				success = 1;
			} catch (Exception e) {
				e.printStackTrace();
			}

			return success;
		}

		protected void onProgressUpdate(String... progress) {
		}

		protected void onCancelled() 
		{
			super.onCancelled();
			UiUtilities.enableRotation(notifyAddRemoveFavorite);
			progDailog.dismiss();
		}
		
		protected void onPostExecute(Integer success) {

			
			// The activity is notified with null and false, whatever value the task returned.
			notifyAddRemoveFavorite.notifyAddRemoveFavorite(null,false);
			UiUtilities.enableRotation(notifyAddRemoveFavorite);
			progDailog.dismiss();
		}
		
		
	}

	/**
	 * For each layer, removes the matching Favorites child and then removes the Favorites node
	 * itself once it has no children left. Each layer must hold at least one node, because get(0)
	 * is called before the check.
	 */
	public void removeFromFavoritesInAllLayers(TreeMember toRemove) {
		
		for(int i : new int[] { 0, 1, 2, 4 })
		{
			List<TreeMember> layer = getLayerForTab(i);
			TreeMember favorites = layer.get(0);
			int index = isFavoriteInLayer(toRemove, i);
			if(index>-1)
			{
				favorites.getChildren().remove(index);
				if(favorites.getChildren().size()==0)
					layer.remove(favorites);
			}
		}
	}

	/**
	 * Counts the rows shown below an expanded node: its direct children plus, recursively, the
	 * visible rows under each child, with 0 for a null or collapsed node. An expanded node with
	 * two children, one of them expanded with three children, gives 2 + 3 = 5.
	 */
	public int getVisibleDescendantCount(TreeMember exploringNode) 
	{
		int visibleCount=0;
		
		if(exploringNode==null || !exploringNode.isExpand)
			return visibleCount;
		
		List<TreeMember> children;
		
		children = exploringNode.getChildren();
		int childCount=children.size();
		
		visibleCount=childCount;
		
		for(int i=0;i<childCount;i++)
		{
			visibleCount+=getVisibleDescendantCount(children.get(i));
		}
		
		return visibleCount;
	}

	/**
	 * If the layer's first node is not a Favorites node, a new one with depth 0 and no parent is
	 * inserted at index 0; the given nodes are then appended to its children with it as their
	 * parent. The layer must not be empty, since get(0) runs first.
	 */
	public void addToFavoritesInLayer(List<TreeMember> listToAdd, int layerIndex) {
		List<TreeMember> layer = getLayerForTab(layerIndex);
		TreeMember favorites = layer.get(0);
		
		if(!ClassTypes.IsFavorites(favorites))
		{
			favorites = new TreeMember();
			favorites.setName("Favorites");
			favorites.setClassId(ClassTypes.Contact);
			favorites.setIcon("154");
			favorites.setUid(ClassTypes.Favorites);
			favorites.setChildren(new ArrayList<TreeMember>());
			favorites.isExpand = false;
			favorites.depth = 0;
			favorites.parent = null;
			
			layer.add(0,favorites);
		}
		
		for (TreeMember node : listToAdd) {
			node.parent = favorites;
			favorites.getChildren().add(node);
		}
	}
	
	public void addToFavoritesInAllLayers(GetDisplayedObjectsResponse serviceResponse)
	{
		DisplayedObjects displayedObjects=serviceResponse.DisplayedObjects;
		
		//set local properties
		setLocalParameters(displayedObjects,1,null);
		
		
		
		if (displayedObjects.getCrop() != null
				&& displayedObjects.getCrop().size() > 0)
			addToFavoritesInLayer(
					displayedObjects.getCrop(), 0);
		
		
		if (displayedObjects.getControl() != null
				&& displayedObjects.getControl().size() > 0)
			addToFavoritesInLayer(displayedObjects.getControl(), 1);

		
		if (displayedObjects.getHydraulic() != null
				&& displayedObjects.getHydraulic().size() > 0)
				addToFavoritesInLayer(displayedObjects.getHydraulic(), 4);
		
		if (displayedObjects.getGeographic() != null
				&& displayedObjects.getGeographic().size() > 0)
				addToFavoritesInLayer(displayedObjects.getGeographic(),2);
	}

	/**
	 * Maps 0 to Crop, 1 to Control, 4 to Hydraulic and 2 to Geographic; case 2 falls through into
	 * default, which only breaks, and any other index returns null.
	 */
	public List<TreeMember> getLayerForTab(int layerIndex)
	{
		List<TreeMember> layer=null;
		
		switch (layerIndex) {
		case 0:
			layer = Crop;
			break;

		case 1:
			layer = Control;
			break;
		case 4:
			layer = Hydraulic;
			break;
		case 2:
			layer = Geographic;

		default:
			break;
		}
		return layer;
	}

	
	
	/**
	 * Walks the Favorites children from last to first, so a removal does not shift the indices
	 * still to visit. A child is dropped when its Uid is not found in the layer; because the
	 * search skips the Favorites subtree, an entry cannot match itself. Expects a non-empty layer.
	 */
	private void removeFavoritThatNotInTree(List<TreeMember> layer)
	{
		TreeMember favorites = layer.get(0);
		
		if(ClassTypes.IsFavorites(favorites))
		{
			int count = favorites.getChildren().size();
			
			for(int i=count;i>0;)
			{
				i--;
				TreeMember child=favorites.getChildren().get(i);
				TreeMember exist = findNodeByUidInList(child.getUid(), layer);
				if(exist==null)
				{
					favorites.getChildren().remove(child);
				}
			}
		}
	}


	
	public static void restoreTreeExpansion(DisplayedObjects source, DisplayedObjects destination)
	{
		restoreTreeExpansion(source.getCrop(), destination.getCrop());
		restoreTreeExpansion(source.getControl(), destination.getControl());
		restoreTreeExpansion(source.getHydraulic(), destination.getHydraulic());
		restoreTreeExpansion(source.getGeographic(), destination.getGeographic());
	}
	
	/**
	 * A destination node takes the source state when both have parents with equal Uids, or when
	 * both are roots; a Uid that appears under several parents therefore keeps the expansion of
	 * each position separately.
	 */
	public static void restoreTreeExpansion(List<TreeMember> source, List<TreeMember> destination)
	{
		List<TreeMember> flatListSource=new ArrayList<TreeMember>();
		
		getFlatListFromTree(source, flatListSource);
		
		for(TreeMember sourceState : flatListSource)
		{
			List<TreeMember> destinationNodeList=new ArrayList<TreeMember>();
			findAllNodesWithUidInList(sourceState.Uid, destination, destinationNodeList);
			
			for(TreeMember destinationNode : destinationNodeList)
			{
				if((destinationNode.parent!=null && sourceState.parent!=null && destinationNode.parent.Uid.equals(sourceState.parent.Uid))
					|| (destinationNode.parent==null && sourceState.parent==null))
				{
					destinationNode.isExpand = sourceState.isExpand;
				}
			}
		}
	}
	
	/**
	 * Adds the whole list first and then recurses into each node's Children, so the result is
	 * ordered level by level within each subtree; every Children list must be non-null.
	 */
	private static void getFlatListFromTree(List<TreeMember> tree, List<TreeMember> flatList)
	{
		flatList.addAll(tree);

		for(TreeMember subTree : tree)
		{
			getFlatListFromTree( subTree.Children, flatList);
		}
	}
	
	
	
	
	public List<TreeMember> getCrop() {
		return Crop;
	}

	public void setCrop(List<TreeMember> crop) {
		Crop = crop;
	}

	public List<TreeMember> getControl() {
		return Control;
	}

	public void setControl(List<TreeMember> control) {
		Control = control;
	}

	public List<TreeMember> getHydraulic() {
		return Hydraulic;
	}

	public void setHydraulic(List<TreeMember> hydraulic) {
		Hydraulic = hydraulic;
	}

	public List<TreeMember> getGeographic() {
		return Geographic;
	}

	public void setGeographic(List<TreeMember> geographic) {
		Geographic = geographic;
	}
	
	public class NodeToAddRemve
	{
		public TreeMember node;
		public boolean add;
	}
}
