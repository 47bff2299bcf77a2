/*
 * Binds an album cell with a main poster, the album's name and track count, and up to three song
 * slots filled from its children. bind also puts a click handler on each slot layout. Each handler
 * forwards that song and its slot index to the ItemBinder, which setListener stores weakly.
 * onClick maps a slot's view id to its song in the same way but passes the cell's adapter
 * position. reset clears all four posters before the holder is reused.
 */
package app.brand.row.holder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixtania.sdk.selreto.R;
import com.ixtania.sdk.selreto.imagecacher.ImageCacheHolder;

import java.lang.ref.WeakReference;

import app.ui.bucket.ItemBinder;
import app.ui.bucket.cell.CellItem;
import app.selreto.AlbumItem;

public class MultiPosterCellHolder extends CellViewHolder {
	/**
	 * Held weakly so this holder does not keep the binder alive; it stays null until setListener
	 * runs, and every handler checks it before use.
	 */
	public WeakReference<ItemBinder> clickListener;
	public MultiPosterCellHolder(View itemView) {
		super(itemView);
	}

	@Override
	public void reset() {
		super.reset();
		// Clearing all four posters stops a reused cell from showing another album's images. bind
		// loads slot images only for songs that exist, so for an album with two songs the third
		// poster stays cleared.
		ImageCacheHolder imgPosterMain = itemView.findViewById(R.id.imgCellPoster);
		ImageCacheHolder imgPosterFirst = itemView.findViewById(R.id.imgCellPosterFirst);
		ImageCacheHolder imgPosterSecond = itemView.findViewById(R.id.imgCellPosterSecond);
		ImageCacheHolder imgPosterThird = itemView.findViewById(R.id.imgCellPosterThird);

		imgPosterMain.setImageDrawable(null);
		imgPosterFirst.setImageDrawable(null);
		imgPosterSecond.setImageDrawable(null);
		imgPosterThird.setImageDrawable(null);
	}

	@Override
	public void bind(CellItem cellItem, int position, int bucketPosition, int totalSize) {
		super.bind(cellItem, position, bucketPosition, totalSize);

		ImageCacheHolder imgPosterMain = itemView.findViewById(R.id.imgCellPoster);
		ImageCacheHolder imgPosterFirst = itemView.findViewById(R.id.imgCellPosterFirst);
		ImageCacheHolder imgPosterSecond = itemView.findViewById(R.id.imgCellPosterSecond);
		ImageCacheHolder imgPosterThird = itemView.findViewById(R.id.imgCellPosterThird);

		AppCompatTextView mainTitleItem = itemView.findViewById(R.id.mainTitleItem);
		AppCompatTextView mainSubTitleItem = itemView.findViewById(R.id.mainSubTitleItem);
		AppCompatTextView titleFirstItem = itemView.findViewById(R.id.titleFirstItem);
		AppCompatTextView subTitleFirstItem = itemView.findViewById(R.id.subTitleFirstItem);
		AppCompatTextView titleSecondItem = itemView.findViewById(R.id.titleSecondItem);
		AppCompatTextView subTitleSecondItem = itemView.findViewById(R.id.subTitleSecondItem);
		AppCompatTextView titleThirdItem = itemView.findViewById(R.id.titleThirdItem);
		AppCompatTextView subTitleThirdItem = itemView.findViewById(R.id.subTitleThirdItem);
		// Despite its name, this is the layout of the first song slot, not of the album.
		LinearLayout mainItemLay = itemView.findViewById(R.id.firstItemLay);
		LinearLayout secondItemLay = itemView.findViewById(R.id.secondItemLay);
		LinearLayout thirdItemLay = itemView.findViewById(R.id.thirdItemLay);

		AlbumItem multiPoster = (AlbumItem) cellItem;

		imgPosterMain.loadImage(multiPoster.image, R.drawable.ph_logo);
		String songCount = multiPoster.totalTracks + " " +
				itemView.getContext().getResources().getString(R.string.songs);
		mainTitleItem.setText(multiPoster.name);
		mainSubTitleItem.setText(songCount);

		// Fills at most three slots; songs past the third are ignored, and unused slots are left
		// with empty text.
		titleFirstItem.setText(null);
		subTitleFirstItem.setText(null);
		titleSecondItem.setText(null);
		subTitleSecondItem.setText(null);
		titleThirdItem.setText(null);
		subTitleThirdItem.setText(null);
		for(int i =0; i < multiPoster.children.size(); i++){
			if(i == 0) {
				imgPosterFirst.loadImage(multiPoster.children.get(0).image, R.drawable.ph_logo);
				titleFirstItem.setText(multiPoster.children.get(0).name);
				subTitleFirstItem.setText(multiPoster.children.get(0).parentName);
			}else if(i == 1){
				imgPosterSecond.loadImage(multiPoster.children.get(1).image, R.drawable.ph_logo);
				titleSecondItem.setText(multiPoster.children.get(1).name);
				subTitleSecondItem.setText(multiPoster.children.get(1).parentName);
			} else if(i == 2){
				imgPosterThird.loadImage(multiPoster.children.get(2).image, R.drawable.ph_logo);
				titleThirdItem.setText(multiPoster.children.get(2).name);
				subTitleThirdItem.setText(multiPoster.children.get(2).parentName);
			}
		}

		// These handlers index songs 0 to 2 and ignore a click on a slot the album has no song for.
		mainItemLay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The album is read through itemModelRef when the click happens, so a reused cell
				// sends the song of the album bound at that moment. The slot index 0 is passed as
				// the position.
				if(clickListener != null && clickListener.get() != null
						&& itemModelRef.get().children.size() > 0) {
					clickListener.get().bindItem(v, itemModelRef.get().children.get(0),0);
				}
			}
		});

		secondItemLay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(clickListener != null && clickListener.get() != null
						&& itemModelRef.get().children.size() > 1) {
					clickListener.get().bindItem(v, itemModelRef.get().children.get(1),1);
				}
			}
		});

		thirdItemLay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(clickListener != null && clickListener.get() != null
						&& itemModelRef.get().children.size() > 2) {
					clickListener.get().bindItem(v, itemModelRef.get().children.get(2),2);
				}
			}
		});
	}

	@Override
	public void setListener(View layout, ItemBinder clickHandler) {
		// The base registration runs first, then the binder is kept for the slot handlers and for
		// onClick.
		super.setListener(layout, clickHandler);
		this.clickListener = new WeakReference<>(clickHandler);
	}

	@Override
	public boolean isFirstItemMarginStart() {
		// Returns true, unlike the other cell holders in this package.
		return true;
	}


	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Stays null unless the view is one of the three slot layouts, so a click on any other
		// view forwards nothing beyond the base handling. For example, a click on secondItemLay
		// sends children.get(1) with the adapter position.
		AlbumItem multiPosterItem = null;
		AlbumItem singleItem = itemModelRef.get();
		if(singleItem != null) {
			if(v.getId() == R.id.firstItemLay){
				multiPosterItem = singleItem.children.get(0);
			}else if(v.getId() == R.id.secondItemLay){
				multiPosterItem = singleItem.children.get(1);
			}else if(v.getId() == R.id.thirdItemLay){
				multiPosterItem = singleItem.children.get(2);
			}
		}

		if(null != multiPosterItem && clickListener != null && clickListener.get() != null)
		{
			clickListener.get().bindItem(v, multiPosterItem, getAdapterPosition());
		}
	}



}
