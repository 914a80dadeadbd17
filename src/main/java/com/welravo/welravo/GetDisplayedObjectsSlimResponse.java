package com.welravo.welravo;

import java.util.ArrayList;

//class for get the displayedObjects
public class GetDisplayedObjectsSlimResponse extends OperationResponseBase {

    //DisplayedObjects of Trees
    public ArrayList<TreeMemberSlim> DisplayedObjects;

    //set all trees as not expended
    public void setLocalParameters(){
        // Roots get depth 0 and no parent.
        setLocalParameters(DisplayedObjects,0,null);
    }

    /**
     * Collapses every node and records its depth and parent. Each Children list must be non-null,
     * even for leaves, because size() is called on it.
     */
    private void setLocalParameters(ArrayList<TreeMemberSlim> tree,int depth,TreeMemberSlim parent){
        for(int i=0,size=tree.size();i<size;i++){
            tree.get(i).depth=depth;
            tree.get(i).isExpand=false;
            tree.get(i).parent=parent;
            setLocalParameters(tree.get(i).Children,depth+1,tree.get(i));
        }
    }
}
