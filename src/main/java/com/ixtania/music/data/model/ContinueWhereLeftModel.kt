package com.ixtania.music.data.model

/**
 * The user's continue-where-left list: the backend answers with a JSON array of list entries
 * (each its item under "data"), which the home row shows as its items.
 */
class ContinueWhereLeftModel : ArrayList<BodyRowsItemsItem?>()
