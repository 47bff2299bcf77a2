package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.PlaylistDynamicModel

// Fills the TV show details from the first row of the model, if there is one.
internal suspend fun TvShowDetailsFragment.fillTvShowDetail(model: PlaylistDynamicModel){
        // An empty rows list binds nothing and leaves the current details as they are.
        if (model.data.body.rows.isNotEmpty()){
            bindTvShowDetail(model.data.body.rows[0])
        }
    }
