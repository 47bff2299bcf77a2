/*
 * Configures a row as a horizontal, non-reversed list with no item decoration, returning true from
 * showSeeMore and useAspectRatio; it matches LinearRowHolder and StaticRowHolder except for these
 * two flags.
 */
package app.brand.row.holder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.sdk.selreto.ui.views.custom.CustomLinearLayoutManager;

public class AutoScrollRowHolder extends BucketViewHolder {
	public AutoScrollRowHolder(View itemView)
	{
		super(itemView);
	}

	@Override public LinearLayoutManager createLayoutManager()
	{
		return new CustomLinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL,false);
	}

	@Override public RecyclerView.ItemDecoration createItemDecoration()
	{
		return null;
	}

	@Override public boolean showSeeMore()
	{
		return true;
	}


	@Override public boolean useAspectRatio()
	{
		return true;
	}

}
