// Stands in for Microsoft Clarity's captured frame (the Clarity SDK is not served): when it was taken.
package com.microsoft.clarity.models.observers

class FramePicture(@JvmField val timestamp: Long)
