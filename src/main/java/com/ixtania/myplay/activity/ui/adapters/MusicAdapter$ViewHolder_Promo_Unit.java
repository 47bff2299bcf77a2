/*
 * Holds the two alternative contents of a promo row: an image for a PromoUnit, and a container
 * that either receives the shared banner ad view or serves as a sized playlist ad slot.
 * loadPromoUnit and loadAdplaylist show one of the two and hide the other.
 */
package com.ixtania.myplay.activity.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixtania.myplay.activity.R;

public class MusicAdapter$ViewHolder_Promo_Unit extends RecyclerView.ViewHolder {
    public MusicAdapter$ViewHolder_Promo_Unit (View v) {
        super(v);
        itemLayoutView = v;
        imageTile =  (ImageView) v.findViewById(R.id.iv_promo_unit);
        rlpromounit =  (RelativeLayout) v.findViewById(R.id.rl_promo_unit);

    }
    public View itemLayoutView;
    public ImageView imageTile;
    public RelativeLayout rlpromounit;

}
