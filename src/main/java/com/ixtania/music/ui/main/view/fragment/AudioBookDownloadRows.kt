package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio

/*
 * The download rows and the audiobook's model read in the getter form the audiobook page's
 * download step (DownloadQueueChangedHandler) calls them in.
 */
fun DownloadQueue.getParentId(): String? = parentId
fun DownloadQueue.getContentId(): String? = contentId
fun DownloadedAudio.getParentId(): String? = parentId
fun DownloadedAudio.getContentId(): String? = contentId
fun PlaylistModel.Data.Body.Row?.getData(): PlaylistModel.Data.Body.Row.Data? = this?.data
fun PlaylistModel.Data.Body.Row.Data.getId(): String? = id
fun PlaylistDynamicModel.getData(): PlaylistDynamicModel.Data = data
fun PlaylistDynamicModel.Data.getHead(): PlaylistModel.Data.Head = head
fun PlaylistModel.Data.Head.getData(): PlaylistModel.Data.Head.Data = data
fun PlaylistModel.Data.Head.Data.getId(): String? = id
