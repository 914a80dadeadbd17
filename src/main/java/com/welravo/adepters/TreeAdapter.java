/*
 * Shows a tree of TreeMember nodes as an indented ListView and scrolls a HorizontalScrollView
 * sideways toward the depth of a node being opened or shown. listRows is a preorder list of the
 * nodes whose ancestors are all expanded. The constructor builds that list, expendNode and
 * collapseNode splice descendants in and out, and showNode expands the path to a node and selects
 * it. The scrolling methods use HScroll, which only the four-argument constructor or setHScroll
 * sets.
 */
package com.welravo.adepters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.helpers.NotifyAddRemoveFavorite;
import com.welravo.helpers.UiUtilities;
import com.welravo.welravo.ClassTypes;
import com.welravo.welravo.DisplayedObjects;
import com.welravo.welravo.TreeMember;

import java.util.ArrayList;
import java.util.List;

public class TreeAdapter extends ArrayAdapter<TreeMember> implements NotifyAddRemoveFavorite {
	public static final int indentatioOffSet = 30;
	
    /**
     * Holds the roots of the full tree; showNode searches it and notifyAddRemoveFavorite reads its
     * first entry.
     */
    private List<TreeMember> tree = new ArrayList<TreeMember>();
    public ArrayList<TreeMember> listRows = new ArrayList<TreeMember>();
	public int startDepth = 0;
	public int selected = 0;
	/**
	 * Counts the rows setTreeExpansion has added, so it equals the index the next added node will
	 * take.
	 */
	private int offset;

	private HorizontalScrollView HScroll;
	private ListView listView;

	Context context;
	
    public TreeAdapter(Context context, List<TreeMember> tree) {
        super(context, R.layout.list_row, tree);
        this.context = context;
        this.tree = tree;
        
        if (tree.size() > 0) {
	        offset = 0;
	        startDepth = 0;
	        listRows = new ArrayList<TreeMember>();
	        setTreeExpansion(tree);
	        // selected is still 0 here unless the first pass met a node marked setAsIndexZero at a
	        // later row. In that case the first location is expanded and marked, and the list is
	        // built again from scratch so its children appear and selected points at its row.
	        if (selected == 0) {
	        	TreeMember firstLocation = DisplayedObjects.findFirstLocationInList(tree);
	        	if (firstLocation != null) {
	        		firstLocation.isExpand = true;
		        	firstLocation.setAsIndexZero = true;
			
			        // These are reset because setTreeExpansion appends to listRows and keeps
			        // counting from offset.
			        offset = 0;
			        startDepth = 0;
			        listRows = new ArrayList<TreeMember>();
			        setTreeExpansion(tree);
		        }
	        }
        } else
        	listRows = new ArrayList<TreeMember>(tree);

    }

    public TreeAdapter(Context context, List<TreeMember> tree, ListView listView, HorizontalScrollView HScroll) {
    	this(context, tree);
        this.HScroll = HScroll;
        this.listView = listView;
    }

    /**
     * Walks the nodes depth-first and adds each node, then its children only if it is expanded,
     * giving a preorder list of visible rows. For example, roots A (expanded, with children a1 and
     * a2) and B give A, a1, a2, B.
     */
    private void setTreeExpansion(List<TreeMember> listRows) {
        int size = listRows.size();

        for (int i = 0; i < size; i++) {
            TreeMember node = listRows.get(i);
            this.listRows.add(node);
            if (node.setAsIndexZero) {
                startDepth = node.depth;
                // The marker is cleared so it sets selected and startDepth only during this build.
                node.setAsIndexZero = false;
                selected = offset;
            }

            offset++;
            if(!node.isExpand){
                continue;
            }

            setTreeExpansion(node.getChildren());
        }
    }

    public void setListView(ListView listView) {
    	this.listView = listView;
    }
    
    public void setHScroll(HorizontalScrollView hScroll) {
    	HScroll = hScroll;
    }
    
    public void setTree(List<TreeMember> tree) {
    	this.tree = tree;
    }
    
    public TreeMember getSelectedNode() {
    	return listRows.get(selected);
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ListHolder holder;
		
		if (row == null) {
			LayoutInflater inflater = ((Activity) context)
					.getLayoutInflater();
			row = inflater.inflate(R.layout.list_row, parent, false);

			holder = new ListHolder();
			holder.depthIndentatio = (LinearLayout) row
					.findViewById(R.id.depthIndentation);
			holder.expansionIcon = (ImageView) row
					.findViewById(R.id.expansionIcon);
			holder.imgIcon = (ImageView) row.findViewById(R.id.imgIcon); 
			holder.txtTitle = (TextView) row.findViewById(R.id.txtTitle);

			row.setTag(holder);

		} else {
			holder = (ListHolder) row.getTag();
		}

		final TreeMember listRow = listRows.get(position);
		
		holder.depthIndentatio.setLayoutParams(new LinearLayout.LayoutParams(
				listRow.depth * indentatioOffSet, LinearLayout.LayoutParams.MATCH_PARENT));
		
		if (listRow.isExpand)
			holder.expansionIcon
					.setImageResource(R.drawable.bullet_triangle_grey_down);
		else
			holder.expansionIcon
					.setImageResource(R.drawable.bullet_triangle_grey);
		if (listRow.getChildren().size() == 0)
			holder.expansionIcon.setVisibility(View.INVISIBLE);
		else
			holder.expansionIcon.setVisibility(View.VISIBLE);

		holder.txtTitle.setGravity(Gravity.LEFT);

		// A name with any character other than ASCII letters, digits, space, %, brackets or
		// parentheses is right-aligned: "Room 1" stays left and "Room-1" goes right.
		if (!listRow.getName().matches("[0-9a-z\\%\\[\\]\\(\\) A-Z]*"))
			holder.txtTitle.setGravity(Gravity.RIGHT);
		
		holder.txtTitle.setText(listRow.getName());
		holder.txtTitle.setTextColor(Color.BLACK);

			// With no overlay list, the first comma-separated part of the icon string names
			// drawable p<part>. Otherwise the first overlay entry names the base icon and the
			// remaining entries are drawn over it.
			if (listRow.OverlayIcons == null || listRow.OverlayIcons.size() == 0) {
			
			String imageRes = listRow.getIcon().split(",")[0];

			int resID = context.getResources().getIdentifier(
				context.getPackageName() + ":drawable/p" + imageRes,
				null, null);
			// getIdentifier returns 0 when the name has no resource, so a warning is sent and
			// drawable p77 is used instead.
			if (resID == 0) {
				MyApp.reportErrorToServer.reportWorning("TreeAdapter.getView() Tree icon is messing <p" + imageRes + ">; type <" + listRow.getType() + ">; name <" + listRow.getName() + ">.\n using icon p77 as default.");
				
				resID = R.drawable.p77;
			}
			holder.imgIcon.setImageResource(resID);
			} else {
				int resID = 0;
				if (listRow.OverlayIcons.size() > 0) {
					String imageRes = listRow.OverlayIcons.get(0).split(",")[0];

					resID = context.getResources().getIdentifier(
						context.getPackageName() + ":drawable/p" + imageRes,
						null, null);
				}
				
				if (resID == 0) {
						MyApp.reportErrorToServer.reportWorning("TreeAdapter.getView() Tree icon is messing <p" + 
								(listRow.OverlayIcons.size() > 0 ? listRow.OverlayIcons.get(0) : 
									"listRow.OverlayIcons.size()=" + listRow.OverlayIcons.size())
									+ ">; type <" + listRow.getType() + ">; name <" + listRow.getName() + ">.\n using icon p77 as default.");
						
						resID = R.drawable.p77;
				}
				
				Bitmap finalIcon = BitmapFactory.decodeResource(context.getResources(), resID);
				
				// Layer every further overlay icon on top of the base icon
				for (int i = 1; i < listRow.OverlayIcons.size(); i++) {
					String overlayRes = listRow.OverlayIcons.get(i);
					// Overlays are looked up as overlay_ plus the lowercased entry. A missing
					// overlay is reported and skipped, leaving the icon built so far.
					int overlayResID = context.getResources().getIdentifier(context.getPackageName() + ":drawable/overlay_" + overlayRes.toLowerCase(), null, null);

					if (overlayResID != 0) {
						Bitmap overlayImage = BitmapFactory.decodeResource(context.getResources(), overlayResID);
						finalIcon = UiUtilities.combineImages(finalIcon, overlayImage);
					} else {
						MyApp.reportErrorToServer.reportWorning("TreeAdapter.getView() Tree overlay is messing <" + overlayRes + ">; type <" + listRow.getType() + ">; name <" + listRow.getName() + ">.\n");
					}

				}
				
				holder.imgIcon.setImageBitmap(finalIcon);
			}
			
		// Highlighting applies only on extra-large screens; on other screens the background is not
		// set here.
		if (MyApp.isXLScreen) {
			if (selected == position)
				row.setBackgroundColor(UiUtilities.getThemeColor(row.getContext(), R.attr.highlightHackgroundColor));
			else
				row.setBackgroundColor(Color.TRANSPARENT);
		}
		
		return row;
	}

	/**
	 * Builds, but does not start, an endless 10-second slide of the view from the display's right
	 * edge minus marginR to marginL minus the view's width. measure(0, 0) gives the natural width;
	 * for example, a 200-pixel view on a 1080-pixel display with margins 10 and 20 moves from 1060
	 * to -190.
	 */
	public static Animation scrollingText(View view, float marginL, float marginR) {
    	Context context = view.getContext();
		view.measure(0, 0);
		
		float width = view.getMeasuredWidth();
		float screenWidth = (float) ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();

        Animation mAnimation = new TranslateAnimation(screenWidth - marginR, marginL - width, 0, 0);
        
        mAnimation.setDuration(10000);
        mAnimation.setRepeatMode(Animation.RESTART);
        mAnimation.setRepeatCount(Animation.INFINITE);
        
        return mAnimation;
    }

	public void expendCollapseNode(View view, int index) {
		if (listRows.get(index).getChildren().size() == 0)
			return;
		ListHolder holder = (ListHolder) view.getTag();

		// This icon lasts only until notifyDataSetChanged has getView draw the row again from its
		// new isExpand state.
		holder.expansionIcon
				.setImageResource(R.drawable.triangle_small);

		if (listRows.get(index).isExpand)
			collapseNode(index);
		else
			expendNode(index);

		notifyDataSetChanged();
	}

	/**
	 * Does nothing if the node is already collapsed or is not a shown row.
	 */
	public void collapseNode(TreeMember node) {
		if (node.isExpand) {
			int index = listRows.indexOf(node);
			if (index != -1)
				collapseNode(index);
		}
	}

	public void collapseLocationByName(String name) {
		int size = listRows.size();
		
        for (int ndx = 0; ndx < size; ndx++) {
			
			TreeMember node = listRows.get(ndx);
			
			// Only the first shown location row with this name whose parent is not the favorites
			// root is used. The loop stops there, so the cached size never runs past a list that
			// the collapse has shortened.
			if (!ClassTypes.IsLocation(node) || !node.Name.equals(name) || ClassTypes.IsFavorites(node.parent))
				continue;
			
			if (node.isExpand)
				collapseNode(ndx);
			
			break;
		}
	}
	
	/**
	 * The recursive call clears a child's shown descendants first, so after each removal the next
	 * direct child sits at the same index. Afterwards the view scrolls to node.depth * 30, for
	 * example 60 pixels at depth 2.
	 */
	public void collapseNode(int index) {
		TreeMember node = listRows.get(index);
		node.isExpand = false;

		int size = node.getChildren().size();
		int childIndex = 0;
		index++;
		while (childIndex < size) {
			if (listRows.get(index).isExpand)
				collapseNode(index);
			listRows.remove(index);
			childIndex++;
		}
		HScroll.scrollTo(node.depth * indentatioOffSet, HScroll.getScrollY());
	}

	/**
	 * Returns null when the UID is not in the tree or names a root node.
	 */
	public TreeMember showNode(String Uid) {
		TreeMember nodeToShow = DisplayedObjects.findNodeByUidInList(Uid, tree);
		
		if (nodeToShow == null || nodeToShow.parent == null) {
			return null;
		}
		
		TreeMember parent = nodeToShow.parent;
		ArrayList<TreeMember> ancestor = new ArrayList<TreeMember>();
		
		// Collects the collapsed ancestors up to the nearest expanded one, outermost first, so
		// each is expanded only after its parent has put it into listRows.
		while (parent != null && !parent.isExpand) {
			ancestor.add(0, parent);
			parent = parent.parent;
		}
		
		while (!ancestor.isEmpty()) {
			TreeMember expend = ancestor.get(0);
			ancestor.remove(0);
			int siz = listRows.size();
			for (int i = 0; i < siz; i++)
				if (expend == listRows.get(i)) {
					expendNode(i);
					break;
				}
		}
		
		int siz = listRows.size();
		// If the node is still not a shown row, selected keeps its old value.
		for (int i = 0; i < siz; i++)
			if (nodeToShow == listRows.get(i)) {
				selected = i;
				break;
			}
		
		horizontalScrollToNode(nodeToShow);
		
		notifyDataSetChanged();
		
		return nodeToShow;
	}

	/**
	 * The scroll is measured from the first row's depth: a node at depth 3 under a first row at
	 * depth 1 scrolls to 60 pixels.
	 */
	public void horizontalScrollToNode(TreeMember node) {
		TreeMember rootNode = listRows.get(0);
	    HScroll.scrollTo((node.depth - rootNode.depth) * indentatioOffSet, HScroll.getScrollY());
	}
	
	@Override
    public int getCount() {
        return listRows.size();
    }

    @Override
    public TreeMember getItem(int position) {
        return listRows.get(position);
    }

    /**
     * Children are inserted right after the node in their list order, and each is marked collapsed
     * so none of their descendants need inserting.
     */
    public void expendNode(int index) {
        TreeMember node = listRows.get(index);
        node.isExpand = true;

        int size = node.getChildren().size();
        int childIndex = 0;
        index++;
        while (childIndex < size) {
            node.getChildren().get(childIndex).isExpand = false;
            listRows.add(index, node.getChildren().get(childIndex));
            childIndex++;
            index++;
        }
        HScroll.scrollTo(node.depth * indentatioOffSet, HScroll.getScrollY());
    }
	
    static class ListHolder {
        LinearLayout depthIndentatio;
        ImageView expansionIcon;
        ImageView imgIcon; 
        TextView txtTitle;
    }

	@Override
	public void notifyAddRemoveFavorite(TreeMember node, boolean add) {
		// Both listRows and tree must be non-empty, and a favorites root is only recognised as the
		// first entry of each.
		TreeMember favoriteRootInList = listRows.get(0);
		boolean isFavoriteRootInList = ClassTypes.IsFavorites(favoriteRootInList);
		
		TreeMember favoriteRootInTree = tree.get(0);
		boolean isFavoriteRootInTree = ClassTypes.IsFavorites(favoriteRootInTree);
		
		int lastFavoriteIndex = -1;

		// The favorites block runs from row 0 up to the row before the first contact, or is only
		// row 0 when the root is collapsed. For example, the root, two favorites and then a
		// contact give 2.
		if (isFavoriteRootInList) {
			lastFavoriteIndex = 0;
			if (favoriteRootInList.isExpand) {
				int listRowsSize = listRows.size();
				for (int i = 1; i < listRowsSize; i++)
					if (ClassTypes.IsContact(listRows.get(i)))
						break;
					else {
						lastFavoriteIndex++;
					}
			}
		}
		
		// The favorites root has left the tree, so the block is removed from its end. selected
		// moves up one row per removed row and is kept at 1 or more.
		if (isFavoriteRootInList && !isFavoriteRootInTree) {
			while (lastFavoriteIndex >= 0) {
				listRows.remove(lastFavoriteIndex);
				lastFavoriteIndex--;
				selected--;
			}
			
			if (selected <= 0)
				selected = 1;
			
			return;
		}
		
		// Each insertion at row 0 pushes every row down, so selected is raised once per inserted
		// row to stay on the same node.
		if (!isFavoriteRootInList && isFavoriteRootInTree) {
			favoriteRootInTree.isExpand = true;
			
			for (TreeMember newFavorite : favoriteRootInTree.getChildren()) {
				listRows.add(0, newFavorite);
				selected++;
			}
			listRows.add(0, favoriteRootInTree);
			selected++;
			
			return;
		}
		
		// Both lists have a favorites root, so the old block is cleared and its rows are marked
		// collapsed. The root is then inserted again with its current children.
		if (isFavoriteRootInList && isFavoriteRootInTree) {
			while (lastFavoriteIndex >= 0) {
				listRows.get(lastFavoriteIndex).isExpand = false;
				listRows.remove(lastFavoriteIndex);
				lastFavoriteIndex--;
				selected--;
			}
			
			favoriteRootInTree.isExpand = true;
			
			for (TreeMember newFavorite : favoriteRootInTree.getChildren()) {
				listRows.add(0, newFavorite);
				selected++;
			}
			listRows.add(0, favoriteRootInTree);
			selected++;
			
			if (selected <= 0)
				selected = 1;

			return;
		}
	}
	
	/**
	 * Rotates imageView about its centre from currentRotation by degrees over 300 ms at constant
	 * speed, and fillAfter leaves it at the final angle.
	 */
	public void turnImageView(float currentRotation, float degrees, ImageView imageView) {
		
		RotateAnimation anim = new RotateAnimation(currentRotation, currentRotation + degrees, Animation.RELATIVE_TO_SELF, 0.5f , Animation.RELATIVE_TO_SELF, 0.5f);
		currentRotation = (currentRotation + degrees) % 360;
		anim.setInterpolator(new LinearInterpolator());
		anim.setDuration(300);
		anim.setFillEnabled(true);
		anim.setFillAfter(true);
		imageView.startAnimation(anim);
	}
}
