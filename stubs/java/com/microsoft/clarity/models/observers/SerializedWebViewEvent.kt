// Stands in for the Microsoft Clarity SDK's serialized web view event (not served): one event a
// tracked web view reports.
package com.microsoft.clarity.models.observers

class SerializedWebViewEvent
