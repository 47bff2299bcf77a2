// Stands in for the Microsoft Clarity SDK's analytics event (not served): what the user did.
package com.microsoft.clarity.models.ingest.analytics

class AnalyticsEvent
