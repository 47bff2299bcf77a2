// Stands in for the Microsoft Clarity SDK's script error (not served): an error a tracked web
// view's page script raised.
package com.microsoft.clarity.models.ingest.analytics

class ScriptError
