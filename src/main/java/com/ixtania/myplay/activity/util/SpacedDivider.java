/*
 * Draws RecyclerView dividers inset from the left and right edges, and reserves matching gaps
 * between items. Every size goes through getDividerSize, which reads the inherited providers.
 * getItemRect places each divider under its item, and getItemOffsets splits each divider's size
 * across neighbouring items. Instances come only from Builder.build, which validates before
 * construction.
 */
package com.ixtania.myplay.activity.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

	public class SpacedDivider extends ItemDivider{
		public int leftInset = 0;
		public int rightInset = 0;

		private SpacedDivider(Builder builder) {
			super(builder);
            Callback callback = builder.callback;
            leftInset = builder.left;
            rightInset = builder.right;
		}
		/**
		 * Uses the first provider set, checked in the order paint, size, drawable. Stroke width is
		 * truncated, so 3.5 gives 3. With none set, it throws.
		 */
		private int getDividerSize(int position, RecyclerView parent) {
			if (paintProvider != null) {//color
				return (int) paintProvider.dividerPaint(position, parent).getStrokeWidth();
			}
			if (sizeProvider != null) {//size
				return sizeProvider.dividerSize(position, parent);
			}
			if (drawableProvider != null) {//drawable
				return drawableProvider.drawableProvider(position, parent).getIntrinsicHeight();
			}
			throw new RuntimeException("failed to get size");
		}
		@Override
		protected Rect getItemRect(int position, RecyclerView parent, View backgroundView) {
			Rect rect = new Rect(0, 0, 0, 0);
			ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) backgroundView.getLayoutParams();
			rect.left = parent.getPaddingLeft() + leftInset;
			// With width 1080, padding 16 on each side and insets 72 and 0, the divider spans 88
			// to 1064.
			rect.right = parent.getWidth() - parent.getPaddingRight() - rightInset;
			int size = getDividerSize(position, parent);
			if (dividerType == DividerType.DRAWABLE) {
				//when divider is a drawable, it could be with elevation or else,
				//so instead of placing it above or below the view bounds, draw it inside
				rect.top = backgroundView.getBottom() + params.topMargin;
				rect.bottom = rect.top + size;
			} else {//simple color or size
				// This gives a zero-height rect on the middle of the gap. For size 8, the line
				// sits 4 pixels below the bottom plus top margin.
				rect.top = backgroundView.getBottom() + params.topMargin + size / 2;
				rect.bottom = rect.top;
			}
			return rect;
		}

		@Override
		public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {
			// Each item reserves half its own divider below and half the previous one above.
			// Integer halving means size 5 reserves 2 plus 2.
			int dividerSize = getDividerSize(position, parent) / 2;
			if(position == 0){
				outRect.set(0, 0, 0, dividerSize);
			}else {
				int prevItemSpace = getDividerSize(position-1, parent)/ 2;
				// A one-item list is caught by the position 0 branch first, so it still reserves
				// space below.
				if(position == parent.getLayoutManager().getItemCount()-1){
					outRect.set(0, prevItemSpace, 0, 0);
				}else {
					outRect.set(0, prevItemSpace, 0, dividerSize);
				}
			}
		}


		public static class Builder extends ItemDivider.Builder<Builder> {
            int left = 0;
            int right = 0;
            private Callback callback = new Callback() {};
			public Builder(Context context) {
				super(context);
			}
			public SpacedDivider build() {
				validate();
				return new SpacedDivider(this);
			}

		}


		public interface Callback {
		}
	}
