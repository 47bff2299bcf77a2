package com.ixtania.myplay.activity.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.ui.HomeActivity;

/**
 * The Class  EndlessScrollListener.
 */
public abstract class EndlessScrollListener  extends RecyclerView.OnScrollListener {
	
        /** The logEnabled checks for m analytics. */
        private boolean logEnabled = false;
        
        /** The tab name for m analytics. */
        private String tabName = null;
        
        /**
         * Instantiates a new endless scroll listener.
         *
         * @param context the context
         * @param logEnabled the log enabled
         * @param tabName the tab name
         */
        public EndlessScrollListener(Context context, boolean logEnabled, String tabName) {
        	// The delegated constructor sets logEnabled and hideThreshold first; tabName is
        	// applied afterwards.
        	this(context,logEnabled);
        	this.tabName=tabName;
        }
        
        /**
         * Instantiates a new endless scroll listener.
         *
         * @param context the context
         * @param logEnabled the log enabled
         */
        public EndlessScrollListener(Context context,boolean logEnabled) {
        	this.logEnabled=logEnabled;
        	// Toolbar height plus the 1dp margin in pixels, truncated to int; e.g. 168 + 3 gives
        	// 171.
        	hideThreshold = (int) (AppUtils2.getToolbarHeight(context) + context.getResources().getDimension(R.dimen.margin_1dp));
        }
        
        /**
         * Instantiates a new endless scroll listener.
         *
         * @param context the context
         */
        public EndlessScrollListener(Context context) {
        	// Logging stays off with this constructor.
        	hideThreshold = (int) (AppUtils2.getToolbarHeight(context) + context.getResources().getDimension(R.dimen.margin_1dp));
        }
	    
	    /** The hide threshold. */
	    private int hideThreshold;
	    
	    /** The hide offset. */
	    private int hideOffset = 0;
	    
	    /** The scroll distance. */
	    private int scrollDistance;
	    
	    /** The is shown. */
	    private boolean isShown = true;
	    
	    /** The is dragging. */
	    boolean isDragging = false;
	
	    /** The last logged position.*/
	    private int  lastLoggedPosition;
	    
	    /** The enabled flag.*/
	    private boolean enabled=true;
		
		/**
		 * Ensure hide offset is in valid range.
		 */
		private void clampHideOffset() {
			// Keeps hideOffset within 0..hideThreshold.
			if (hideOffset > hideThreshold) {
				hideOffset = hideThreshold;
			} else if (hideOffset < 0) {
				hideOffset = 0;
			}
		}
	
		/**
		 * Show bar.
		 */
		private void showBar() {
			// onShown fires only if the offset is not already at hideThreshold. The offset is then
			// pinned there and isShown ends false.
			if(hideOffset< hideThreshold){
				onShown();
				onShow();
				onShowBars();
				hideOffset=hideThreshold;
			}
			isShown=false;
		}
		
		/**
		 * Hide bar.
		 */
		private void hideBar() {
			// onHidden fires only if the offset is above 0. The offset is then pinned at 0 and
			// isShown ends true.
			if(hideOffset>0){
				onHidden();
				onHide();
				onHideBars();
				hideOffset=0;
			}
			isShown=true;
		}

	    /**
    	 * On shown.
    	 */
    	public void onShown() {
    	}

    	/**
    	 * On offset changed.
    	 *
    	 * @param offset the offset
    	 */
	    public void onOffsetChanged(int offset) {
	    }
	    
    	/**
    	 * On hidden.
    	 */
    	public void onHidden() {
    	}

	    // The same events under the names the other forms of this listener give them:
	    // onShow/onShowBars with onShown, onHide/onHideBars with onHidden, onMoved with
	    // onOffsetChanged; onScrolledUp/onScrolledDown by the scroll's direction, onScrollStopped
	    // when the list comes to rest, onLoadMore when a downward scroll shows the last item.
	    public void onShow() {
	    }

	    public void onHide() {
	    }

	    public void onShowBars() {
	    }

	    public void onHideBars() {
	    }

	    public void onMoved(int offset) {
	    }

	    public void onScrolledUp() {
	    }

	    public void onScrolledDown() {
	    }

	    public void onScrollStopped() {
	    }

	    public void onLoadMore() {
	    }
	
	    @Override
	    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
	        super.onScrollStateChanged(recyclerView, newState);
		if(enabled) {	        
	        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
	            onScrollStopped();
	            // Snapping on idle. Short total scrolls always hide. Otherwise, with isShown true,
	            // an offset above 10px shows. With isShown false, being more than 70px short
	            // hides; e.g. threshold 171 and offset 100 hides, offset 110 shows.
	            if (scrollDistance < hideThreshold) {
	                hideBar();
	            } else {
	                if (isShown) {
						if(hideOffset>10){
							showBar();
						}else{
							hideBar();
						}
	                } else {
						if(hideThreshold-hideOffset>70){
							hideBar();
						}else{
							showBar();
						}
	                }
	            }
	        }
		}
		
		// Logging runs even when snapping is disabled.
		if(logEnabled){
			switch (newState) {
				case RecyclerView.SCROLL_STATE_DRAGGING :
					isDragging=true;
					System.out.println(SourceManager
							.getLastSource()
							+ " HidingScrollListenerTab SCROLL_STATE_DRAGGING ::::" +isDragging);
					break;
				case RecyclerView.SCROLL_STATE_SETTLING :
					System.out.println(SourceManager
							.getLastSource()
							+ " HidingScrollListenerTab SCROLL_STATE_SETTLING ::::" +isDragging);
					break;
				case RecyclerView.SCROLL_STATE_IDLE : {
					System.out.println(SourceManager
							.getLastSource()
							+ " HidingScrollListenerTab SCROLL_STATE_IDLE ::::" +isDragging );
					// Logged only when a user drag ends, once per new last visible index above 0,
					// and reported 1-based (index 9 is sent as 10). An empty or null tabName falls
					// back to the last source.
					if(isDragging){
						try {
							int lastPosition = ListingHelper.lastVisibleIndex(recyclerView.getLayoutManager());
							if(lastLoggedPosition!=lastPosition  && lastPosition>0) {
								if (!TextUtils.isEmpty(tabName)){
									com.ixtania.myplay.activity.util.analytics.CommonAnalytics.trackPageScrolled(tabName,lastPosition+1);
								} else {
									com.ixtania.myplay.activity.util.analytics.CommonAnalytics.trackPageScrolled(SourceManager.getLastSource(),lastPosition+1);
								}
								lastLoggedPosition = lastPosition;
							}		
						} catch (Exception e) {
							AppLogger.reportException(e);
						}	
					}
					isDragging = false;
				} break;
			}
		}
}
	
		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		    super.onScrolled(recyclerView, dx, dy);
	
			clampHideOffset();
			// If HomeActivity reports its layout visible, this listener resynchronises to offset 0
			// with isShown true.
			if (hideOffset > 0&& HomeActivity.instance != null && !isShown) {
				boolean islayoutVisible = HomeActivity.instance.isLayoutVisible();
				if(islayoutVisible){
					isShown=islayoutVisible;
					hideOffset=0;
				}
			}
		    // Receives the offset before this event's dy is applied.
		    onOffsetChanged(hideOffset);
		    onMoved(hideOffset);
		    if (dy > 0) {
		        onScrolledDown();
		        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
		        if (adapter != null && ListingHelper.lastVisibleIndex(recyclerView.getLayoutManager()) >= adapter.getItemCount() - 1) {
		            onLoadMore();
		        }
		    } else if (dy < 0) {
		        onScrolledUp();
		    }
	
			// dy is added only when moving toward the far bound, and it can overshoot until the
			// next clamp; e.g. 160 + 30 = 190 against 171.
			if ((hideOffset < hideThreshold && dy > 0) || (hideOffset > 0 && dy < 0)) {
				hideOffset += dy;
			}
	
			// A negative total is reset to 0 and this event's dy is dropped; e.g. 10 then dy -20
			// gives -10, then 0.
			if (scrollDistance < 0)
				scrollDistance = 0;
			else
				scrollDistance += dy;
		}
		
}
