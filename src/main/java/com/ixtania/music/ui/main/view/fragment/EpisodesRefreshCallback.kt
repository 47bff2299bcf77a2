/*
 * Declares a member-less class; the bottom sheet passes a new instance into EpisodesAdapter.
 */
package com.ixtania.music.ui.main.view.fragment

class EpisodesRefreshCallback
