package com.ixtania.music.data.model

/**
 * One "more" page of a home bucket, as MoreBucketViewModel.moreBucket holds it; nothing in the
 * app reads its fields.
 */
class MoreBucketDataModel
