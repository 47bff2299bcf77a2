/*
 * Lays a row out as a two-row horizontal grid in which the first cell fills both rows, with a
 * bottom gap under the upper cell of each later column.
 */
package app.brand.row.holder;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.sdk.selreto.R;

import app.ui.bucket.ItemBinder;
import app.ui.bucket.ItemClickListener;

public class GridRowHolder extends BucketViewHolder {
	public GridRowHolder(View itemView)
	{
		super(itemView);
	}

	@Override public void setupRow(View cellRoot, ItemBinder cellBinder, ItemClickListener visibilityListener)
	{
		super.setupRow(cellRoot, cellBinder, visibilityListener);
		LinearLayoutManager layoutManager = getRecyclerView().getLinearLayoutManager();
		layoutManager.setSmoothScrollbarEnabled(true);

		// the first cell spans both rows
		((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				if (position == 0) {
					return 2;
				}
				return 1;
			}
		});





	}

	@Override public LinearLayoutManager createLayoutManager()
	{
		// With HORIZONTAL orientation the two spans are rows, so cells fill each column from top
		// to bottom.
		return new GridLayoutManager(itemView.getContext(), 2,GridLayoutManager.HORIZONTAL,
				false);
	}

	@Override public RecyclerView.ItemDecoration createItemDecoration()
	{
		return new SpacingDecoration(2, (int)itemView.getContext().getResources().getDimension(R.dimen.margin_8));
	}

	@Override public boolean showSeeMore()
	{
		return false;
	}

	@Override public boolean useAspectRatio()
	{
		return false;
	}


	public class SpacingDecoration extends RecyclerView.ItemDecoration {
		public int spanCount;
		public int spacing;
		public SpacingDecoration(int spanCount, int spacing) {
			this.spanCount = spanCount;
			this.spacing = spacing;
		}
		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			// Item 0 takes a whole column, so odd positions land in the upper row: items 1 and 2
			// share the second column, and 3 and 4 the third. With spacing margin_8, item 3 gets a
			// bottom gap and item 4 gets none. A view with no adapter position gives -1, and -1 %
			// 2 is -1 in Java, so it gets no offset.
			int itemPosition = parent.getChildAdapterPosition(view);
			int column = itemPosition % spanCount;

			String id = itemPosition+"::"+column;

			if (itemPosition != 0 && column == 1) {
				// item row
				outRect.bottom = spacing;
			}
		}
	}
}
