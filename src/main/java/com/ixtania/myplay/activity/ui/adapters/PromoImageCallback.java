package com.ixtania.myplay.activity.ui.adapters;

import android.view.View;

import com.ixtania.myplay.activity.data.dao.ixtania.PromoUnit;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.PicassoUtil;

/**
 * The promo banner's image: once shown, a tap opens the promo's link and the banner's view is
 * reported (once per position and promo); if it fails the banner row stays empty.
 */
class PromoImageCallback implements PicassoUtil.PicassoCallBack {
    private final MusicAdapter adapter;
    private final MusicAdapter$ViewHolder_Promo_Unit holder;
    private final PromoUnit promoUnit;

    PromoImageCallback(MusicAdapter adapter, MusicAdapter$ViewHolder_Promo_Unit holder, PromoUnit promoUnit) {
        this.adapter = adapter;
        this.holder = holder;
        this.promoUnit = promoUnit;
    }

    @Override
    public void onSuccess() {
        holder.imageTile.setVisibility(View.VISIBLE);
        holder.imageTile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.mActivity != null) {
                    AppUtils2.openPromoLink(adapter.mActivity, promoUnit.getLandingUrl());
                }
            }
        });
        if (adapter.firstPromoPost) {
            adapter.firstPromoPost = false;
            adapter.postAdForPosition();
        }
    }

    @Override
    public void onError() {
        holder.imageTile.setVisibility(View.GONE);
    }
}
