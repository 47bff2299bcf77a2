package model

/**
 * Width and height of an in-app or card view, in pixels (what the view engine logs and the card
 * image size computes).
 */
data class CampaignDimension(val width: Int, val height: Int)
