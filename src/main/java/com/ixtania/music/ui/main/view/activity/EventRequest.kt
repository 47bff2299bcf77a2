package com.ixtania.music.ui.main.view.activity

/** A song queued for the player, as the recommendation steps build it: the player's queue track. */
typealias EventRequest = player.model.Track
