/*
 * Backs a ViewPager with ready-made views and a parallel list of titles, kept at the same indexes
 * by addView and cleare. The pager calls instantiateItem to attach a page's view and destroyItem
 * to detach it. Each view is its own page key, which isViewFromObject and getItemPosition rely on.
 */
package com.welravo.adepters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the details pager: each tile view is one page, with its title, in the order added.
 * Callers add or clear pages and then call notifyDataSetChanged.
 */
public class DetailsSwipeViewsAdapter extends PagerAdapter {

	Context context;
	ViewPager viewPager;
	/**
	 * Index i of views and of titles describe the same page; only addView and cleare change their
	 * lengths, and always together.
	 */
	private List<View> views = new ArrayList<View>();
	private List<String> titles = new ArrayList<String>();

	public DetailsSwipeViewsAdapter(Context context, ViewPager viewPager) {
		this.context = context;
		this.viewPager = viewPager;
	}

	public void addView(View view, String title) {
		views.add(view);
		titles.add(title);
	}

	/**
	 * Drops every page; the pager removes their views on the next notifyDataSetChanged.
	 */
	public void cleare() {
		views.clear();
		titles.clear();
	}

	public void updateTitle(String title, int position) {
		// The position must name an existing page, or List.set throws.
		titles.set(position, title);
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		// The view must have no parent here, or ViewGroup.addView throws; destroyItem detaches it
		// before the pager asks for it again.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * A page that is no longer in the list is reported as gone, so the pager drops its view.
	 */
	@Override
	public int getItemPosition(Object object) {
		int index = views.indexOf(object);
		// A page still in the list reports its current index, so after an addView at the end the
		// existing pages keep their views.
		return index == -1 ? POSITION_NONE : index;
	}
}
