package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.BodyDataItem
import com.ixtania.music.data.model.BodyRowsItemsItem
import com.ixtania.music.data.model.BookmarkDataModel
import com.ixtania.music.data.model.MoodRadioListRespModel
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.data.model.RecommendedSongListRespModel

/*
 * The models read in the getter form FragmentEventDispatcher's kinds call them in (the radio's
 * play, the similar songs, the Videos tab's radio).
 */
fun PlayableContentModel.getData(): PlayableContentModel.Data = data
fun PlayableContentModel.Data.getHead(): PlayableContentModel.Data.Head = head
fun PlayableContentModel.Data.Head.getHeadData(): PlayableContentModel.Data.Head.HeadData = headData
fun PlayableContentModel.Data.Head.HeadData.getId(): String = id
fun PlayableContentModel.Data.Head.HeadData.getMisc(): PlayableContentModel.Data.Head.HeadData.Misc = misc
fun PlayableContentModel.Data.Head.HeadData.Misc.getUrl(): String? = url
fun MoodRadioListRespModel.MoodRadioListRespModelItem.getData(): MoodRadioListRespModel.Data? = data
fun MoodRadioListRespModel.Data.getId(): String? = id
fun BookmarkDataModel.Data.Body.Row.getData(): BookmarkDataModel.Data.Body.Row.Data = data
fun BookmarkDataModel.Data.Body.Row.Data.getId(): String = id
fun BookmarkDataModel.Data.Body.Row.Data.getType(): String = type?.toString() ?: ""
fun BodyRowsItemsItem.getData(): BodyDataItem? = data
fun BodyDataItem.getId(): String? = id
fun BodyDataItem.getDurationPlay(): Number? = durationPlay
fun RecommendedSongListRespModel.getData(): RecommendedSongListRespModel.Data? = data
fun RecommendedSongListRespModel.Data.getBody(): RecommendedSongListRespModel.Data.Body? = body
fun RecommendedSongListRespModel.Data.Body.getSimilar(): ArrayList<RecommendedSongListRespModel.Data.Body.Similar>? = similar
