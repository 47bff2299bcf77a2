/*
 * Configures a row as a horizontal, non-reversed list with no item decoration, returning false
 * from both showSeeMore and useAspectRatio; these are the same settings LinearRowHolder returns.
 */
package app.brand.row.holder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.sdk.selreto.ui.views.custom.CustomLinearLayoutManager;

public class StaticRowHolder extends BucketViewHolder {
	public StaticRowHolder(View itemView)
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
		return false;
	}


	@Override public boolean useAspectRatio()
	{
		return false;
	}

}
