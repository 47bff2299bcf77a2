// Stands in for Microsoft Clarity's log level (the Clarity SDK is not served).
package com.microsoft.clarity.models

enum class LogLevel { Verbose, Debug, Info, Warning, Error, None }
