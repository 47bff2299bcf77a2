/*
 * Serves a fixed set of prebuilt page views to a ViewPager, along with their tab titles. The pager
 * asks getCount for the page total. instantiateItem attaches the view at a position to the
 * container and returns that same view as the page key. isViewFromObject matches on that key, and
 * destroyItem detaches the view again.
 */
package com.ixtania.myplay.activity.ui.fragments;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ixtania.myplay.activity.R;

import java.util.Vector;

public class DownloadsFragment$CustomPagerAdapter extends PagerAdapter {
    final DownloadsFragment downloadsFragment;
    
    private Vector<View> pages;
    private final String[] TITLES;
    public DownloadsFragment$CustomPagerAdapter(DownloadsFragment downloadsFragment, Context context, Vector<View> pages) {
            super();
            this.downloadsFragment = downloadsFragment;
            // There are titles for positions 0 to 2 only, so getPageTitle needs pages to hold no
            // more than three views.
            TITLES = new String[] { "LOCAL SONGS", downloadsFragment.getResources().getString(R.string.downloads_list_playlist),downloadsFragment.getResources().getString(R.string.downloads_list_tracks) };
            this.pages=pages;
    }

	@Override
	public int getCount() {
		 return pages.size();
	}
	@Override
	public Object instantiateItem(ViewGroup collection, int position) {
        View view = pages.get(position);
         collection.addView(view);
          return view;
	}
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return  view.equals(object);
	}
	@Override
	public void destroyItem(ViewGroup container,
			int position, Object object) {
		 container.removeView((View)object);
	}
	
	@Override
	 public CharSequence getPageTitle(int position) {
	  return TITLES[position];
	 }

}
