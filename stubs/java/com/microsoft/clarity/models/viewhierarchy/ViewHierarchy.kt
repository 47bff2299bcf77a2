// Stands in for Microsoft Clarity's captured view tree (the Clarity SDK is not served): the web views
// it holds.
package com.microsoft.clarity.models.viewhierarchy

class ViewHierarchy(@JvmField val webViewsData: List<WebViewData> = emptyList())
