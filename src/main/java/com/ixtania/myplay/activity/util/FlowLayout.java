/*
 * Children keep the sizes measured in onMeasure, and onLayout regroups them into rows from those
 * sizes. It fills the parallel lists rows, rowHeights and rowStartX, which are cleared at the
 * start of each pass. The container gravity shifts each row sideways by a share of its unused
 * width, and shifts the whole block of rows vertically by a share of the unused height. Inside a
 * row, a child's own FlowLayoutParams gravity can push it to the bottom or the centre, and a child
 * with MATCH_PARENT height is re-measured to its row's height.
 */
package com.ixtania.myplay.activity.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.ixtania.myplay.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A Layout where the views are positioned from left to right and top to bottom
 * as long as the view fits horizontally, otherwise a new row is started.
 *
 * The alignment of the views in a row can be set with {@link #setGravity(int)}.
 *
 * The behaviour is implemented by overriding both onLayout and onMeasure.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class FlowLayout extends ViewGroup {
	/**
	 * Under HORIZONTAL_GRAVITY_MASK in onLayout, Gravity.START masks down to LEFT and END to
	 * RIGHT, so rows are aligned the same way whatever the layout direction.
	 */
	private int gravity = (supportsRtlGravity() ? Gravity.START : Gravity.LEFT)
			| Gravity.TOP;
	/**
	 * Parallel lists: index i of each describes row i.
	 */
	private final List<List<View>> rows = new ArrayList<>();
	private final List<Integer> rowHeights = new ArrayList<>();
	private final List<Integer> rowStartX = new ArrayList<>();
	
    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

		// Index 0 is the first attribute of the FlowLayout styleable; only a positive value
		// replaces the default, so both a missing attribute (-1) and 0 are ignored.
		TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout, defStyle, 0);
		try {
			int gravity = arr.getInt(0, -1);
			if (gravity > 0) {
				setGravity(gravity);
			}
		} finally {
			arr.recycle();
		}
    }

	private static boolean supportsRtlGravity() {
		return Build.VERSION.SDK_INT >= 14;
	}

	@Override
    protected FlowLayoutParams generateDefaultLayoutParams() {
        // Both dimensions are MATCH_PARENT, so a child added without params is measured to the
        // full content width and fills a whole row.
        return new FlowLayoutParams(FlowLayoutParams.MATCH_PARENT, FlowLayoutParams.MATCH_PARENT);
    }

    @Override
    public FlowLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new FlowLayoutParams(getContext(), attrs);
    }

    @Override
    protected FlowLayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new FlowLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Rejecting other types makes addView convert them through
        // generateLayoutParams(ViewGroup.LayoutParams), which keeps the FlowLayoutParams casts in
        // onLayout and onMeasure valid.
        return super.checkLayoutParams(p) && p instanceof FlowLayoutParams;
    }

	public int getGravity() {
		return gravity;
	}

	@Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        rows.clear();
        rowHeights.clear();
        rowStartX.clear();
        
        // The content width drops both horizontal paddings. The height drops only the bottom
        // padding because rowTop already starts at the top padding, so measuredHeight - rowTop
        // below is the free vertical space.
        final int measuredWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        final int measuredHeight = getHeight() - getPaddingBottom();

        int rowTop = getPaddingTop();

        List<View> row = new ArrayList<>();

        final float rowOffsetXMultiplier;
        // The multiplier scales a row's leftover width: with 300 px of content width and a 200 px
        // row, CENTER_HORIZONTAL gives an offset of 0.5 × 100 = 50 px, RIGHT gives 100 px, and
        // anything else gives 0.
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
            default:
                rowOffsetXMultiplier = 0;
                break;
            case Gravity.RIGHT:
                rowOffsetXMultiplier = 1;
                break;
            case Gravity.CENTER_HORIZONTAL:
                rowOffsetXMultiplier = 0.5f;
                break;
        }
        int rowWidth = 0;
        int rowHeight = 0;

        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);

            if (child.getVisibility() == View.GONE) {
                continue;
            }

            FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();
            final int childWidth = child.getMeasuredWidth()  + lp.leftMargin + lp.rightMargin;
            final int childHeight = child.getMeasuredHeight() + lp.bottomMargin + lp.topMargin;
            // If it is too wide to fit in the current row...
            if (rowWidth + childWidth > measuredWidth) {
                // ...then move to a new row and offset the views to satisfy the horizontal
                // gravity.

                rowHeights.add(rowHeight);
                // A child wider than the whole content width at the start of a row still passes
                // this test with rowWidth 0, so an empty row of height 0 is stored ahead of it and
                // takes no space.
                rows.add(row);
                rowStartX.add((int)(rowOffsetXMultiplier * (measuredWidth - rowWidth))
						+ getPaddingLeft());

                rowTop += rowHeight;
                
                row = new ArrayList<>();
                rowHeight = 0;
                rowWidth = 0;
            }
            rowWidth += childWidth;
            rowHeight = Math.max(rowHeight, childHeight);
            row.add(child);
        }

        // The last row is closed after the loop; with no visible children this stores one empty
        // row of height 0.
        rowHeights.add(rowHeight);
        rows.add(row);
        rowStartX.add((int)(rowOffsetXMultiplier * (measuredWidth - rowWidth))
				+ getPaddingLeft());

        rowTop += rowHeight;

        final float totalHeightOffsetYMultiplier;
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.BOTTOM:
                totalHeightOffsetYMultiplier = 1;
                break;
            case Gravity.CENTER_VERTICAL:
                totalHeightOffsetYMultiplier = 0.5f;
                break;
            case Gravity.TOP:
            default:
                totalHeightOffsetYMultiplier = 0;
                break;
        }
        // Example: 500 px of height, no padding and rows totalling 200 px give a CENTER_VERTICAL
        // offset of 0.5 × 300 = 150 px. Rows taller than the space make the offset negative for
        // BOTTOM and CENTER_VERTICAL, moving the block upward.
        final int totalHeightOffset = (int)(totalHeightOffsetYMultiplier
				* (measuredHeight - rowTop));

        final int rowCount = rows.size();
        rowTop = getPaddingTop();
        for (int i = 0; i < rowCount; i++) {
            rowHeight = rowHeights.get(i);
            row = rows.get(i);
            int startX = rowStartX.get(i);
            int viewCount = row.size();
            for (int j = 0; j < viewCount; j++) {
                View child = row.get(j);

                if (child.getVisibility() == View.GONE) {
					continue;
				}
    
                FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();

                // A MATCH_PARENT height is only resolved here, once the row height is known: the
                // child is re-measured to exactly the row height minus its vertical margins, with
                // a width spec built by the same rules as onMeasure.
                if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    int matchRowHeightWidthSpec;
                    if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                        matchRowHeightWidthSpec = 
                                MeasureSpec.makeMeasureSpec(measuredWidth - lp.leftMargin
                                        - lp.rightMargin, MeasureSpec.EXACTLY);
                    } else if (lp.width >= 0) {
                        matchRowHeightWidthSpec = 
                                MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
                    } else {
                        matchRowHeightWidthSpec = 
                                MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.AT_MOST);
                    }
                  
                    int matchHeightHeightSpec = 
                            MeasureSpec.makeMeasureSpec(rowHeight - lp.topMargin - lp.bottomMargin, MeasureSpec.EXACTLY);
                   
                    child.measure(matchRowHeightWidthSpec, matchHeightHeightSpec);
                }
                
                final int childWidth = child.getMeasuredWidth();
                final int childHeight = child.getMeasuredHeight();
                int childTopOffset = 0;

                // Only an exact BOTTOM, CENTER_VERTICAL or CENTER moves the child; combinations
                // such as BOTTOM | LEFT and the default -1 leave it at the row top. Example: a 40
                // px child in a 100 px row with no margins is offset 60 for BOTTOM and 30 for the
                // centred values.
                if (Gravity.isVertical(lp.gravity)) {
                    int gravity = lp.gravity;
                    if (gravity == Gravity.BOTTOM
                            || gravity == Gravity.CENTER_VERTICAL
                            || gravity == Gravity.CENTER) {
                        childTopOffset = rowHeight - childHeight - lp.topMargin
                                - lp.bottomMargin;
                        if (gravity == Gravity.CENTER_VERTICAL || gravity == Gravity.CENTER) {
                            childTopOffset = childTopOffset / 2;
                        }
                    }
                }
                child.layout(
                		startX + lp.leftMargin,
                		rowTop + lp.topMargin + childTopOffset + totalHeightOffset,
                		startX + lp.leftMargin + childWidth,
                		rowTop + lp.topMargin + childHeight + childTopOffset 
                    		+ totalHeightOffset);

                // Advances by the same margin-inclusive width the first pass summed, so children
                // land where the row split assumed.
                startX += childWidth + lp.leftMargin + lp.rightMargin;
            }
            rowTop += rowHeight;
        }
    }

    @Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	    int parentWidth = MeasureSpec.getSize(widthMeasureSpec)
				- getPaddingLeft() - getPaddingRight();
	    int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
	    	
        int parentWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
	
	    int totalWidth = 0;
	    int totalHeight = getPaddingTop() + getPaddingBottom();
	
		int childCount = getChildCount();

        int lineHeight = 0;
        int lineWidth = 0;
        
	    for (int i = 0; i < childCount; i++) {
		    final View child = getChildAt(i);
            // Decided by index, so the final line is still added to the totals when the last child
            // is GONE.
            boolean lastChildInLine = i == childCount - 1; 

		    if (child.getVisibility() == View.GONE) {  
                if (lastChildInLine) {
                    totalWidth = Math.max(totalWidth, lineWidth);
                    totalHeight += lineHeight;
                }
			    continue;
		    }

            measureChildWithMargins(child, widthMeasureSpec, lineWidth, heightMeasureSpec,
                    totalHeight);

            FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();
            int childWidthMode, childHeightMode;
            int childWidthSize, childHeightSize;
            
            
            // Width spec: MATCH_PARENT becomes exactly the content width minus the child's
            // horizontal margins, a fixed width is exact, and anything else is capped at the
            // content width.
            if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                childWidthSize = parentWidth - (lp.leftMargin + lp.rightMargin);                                        
                childWidthMode = MeasureSpec.EXACTLY;
            } else if (lp.width >= 0) {
                childWidthSize = lp.width;                                      
                childWidthMode = MeasureSpec.EXACTLY;
            } else {
                childWidthSize = parentWidth;
                childWidthMode = MeasureSpec.AT_MOST;
            }

            // Height spec: a fixed height is exact; otherwise the child is capped at the parent
            // height, or left unconstrained when the parent height is UNSPECIFIED.
            if (lp.height >= 0) {
                childHeightSize = lp.height;                                      
                childHeightMode = MeasureSpec.EXACTLY;
            } else if (heightMode != MeasureSpec.UNSPECIFIED) {
                childHeightSize = parentHeight;
                childHeightMode = MeasureSpec.AT_MOST; 
            } else {
                childHeightSize = 0;
                childHeightMode = MeasureSpec.UNSPECIFIED; 
            }

		    child.measure(MeasureSpec.makeMeasureSpec(childWidthSize, childWidthMode),
                MeasureSpec.makeMeasureSpec(childHeightSize, childHeightMode));

		    final int childWidth = lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
            final int childHeight = lp.topMargin + child.getMeasuredHeight() + lp.bottomMargin;

		    // This is the same break rule as onLayout, so both passes split rows at the same
		    // children. Example: with 300 px of content width, a line already 200 px wide and a
		    // 120 px child, 320 > 300 starts a new line.
		    if (lineWidth + childWidth > parentWidth) {
                totalWidth = Math.max(totalWidth, lineWidth);
			    totalHeight += lineHeight;

                lineHeight = childHeight;
                lineWidth = childWidth;
		    } else {
                lineHeight = Math.max(lineHeight, childHeight);
                lineWidth += childWidth;
		    }

            if (lastChildInLine) {
                totalWidth = Math.max(totalWidth, lineWidth);
                totalHeight += lineHeight;
            }
	    } 

        // Padding is added to the width here, while the height has carried its padding since the
        // start. An EXACTLY spec then replaces either value, and any other mode keeps the computed
        // size.
        totalWidth += getPaddingLeft() + getPaddingRight();
        
        if (parentWidthMode == MeasureSpec.EXACTLY) { 
			totalWidth = MeasureSpec.getSize(widthMeasureSpec);
        }
       
        if (heightMode == MeasureSpec.EXACTLY) { 
			totalHeight = parentHeight;
        }
		
        setMeasuredDimension(totalWidth, totalHeight); 
	}

	/**
	 * @see {@link android.view.Gravity}
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void setGravity(int gravity) {
		if (this.gravity != gravity) {
			// A gravity with no horizontal part defaults to START (LEFT below API 14), and one
			// with no vertical part defaults to TOP, so onLayout has both parts to work with.
			if ((gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
				gravity |= supportsRtlGravity() ? Gravity.START : Gravity.LEFT;
			}

			if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
				gravity |= Gravity.TOP;
			}
			this.gravity = gravity;
			requestLayout();
		}
	}

    public static class FlowLayoutParams extends MarginLayoutParams {
        /**
         * @see {@link android.view.Gravity}
         */
        public int gravity = -1;

        public FlowLayoutParams(int width, int height) {
            super(width, height);
        }

        public FlowLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
			TypedArray arr = c.obtainStyledAttributes(attrs,
					R.styleable.FlowLayout_Layout);
			try {
				// Read from index 0 of the FlowLayout_Layout styleable, defaulting to -1 when the
				// attribute is absent.
				gravity = arr.getInt(0, -1);
			} finally {
				arr.recycle();
			}
		}

		public FlowLayoutParams(LayoutParams p) {
	        super(p);
		}
    }
}
