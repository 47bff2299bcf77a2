// Stands in for the Microsoft Clarity SDK's user interaction (not served): an analytics event of
// the user's, as the web view tracker queues it.
package com.microsoft.clarity.models.observers

import com.microsoft.clarity.models.ingest.analytics.AnalyticsEvent

class UserInteraction(val analyticsEvent: AnalyticsEvent)
