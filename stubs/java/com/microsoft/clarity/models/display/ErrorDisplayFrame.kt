// Stands in for Microsoft Clarity's error frame (the Clarity SDK is not served): a frame that could
// not be captured, with why.
package com.microsoft.clarity.models.display

class ErrorDisplayFrame(@JvmField val timestamp: Long, @JvmField val reason: String)
