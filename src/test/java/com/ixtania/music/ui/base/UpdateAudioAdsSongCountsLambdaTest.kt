package com.ixtania.music.ui.base

import com.ixtania.music.data.model.AdsConfigModel
import com.ixtania.music.utils.CommonUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UpdateAudioAdsSongCountsLambdaTest {

    @Test
    fun onlyASongPlayedForTheMinimumCountsTowardTheNextAudioAd() {
        CommonUtils.setAdsConfig(AdsConfigModel().apply { audio_ad_preference.minPlayDurationSeconds = 30 })
        BaseActivity.totalSongsPlayedAfterLastAudioAd = 0

        // A short play is not counted and its duration is kept.
        BaseActivity.lastSongPlayDuration = 12
        UpdateAudioAdsSongCountsLambda(null).p(Unit)
        assertEquals(0, BaseActivity.totalSongsPlayedAfterLastAudioAd)
        assertEquals(12, BaseActivity.lastSongPlayDuration)

        // A play of the minimum counts once and resets the duration.
        BaseActivity.lastSongPlayDuration = 30
        UpdateAudioAdsSongCountsLambda(null).p(Unit)
        assertEquals(1, BaseActivity.totalSongsPlayedAfterLastAudioAd)
        assertEquals(0, BaseActivity.lastSongPlayDuration)
    }
}
