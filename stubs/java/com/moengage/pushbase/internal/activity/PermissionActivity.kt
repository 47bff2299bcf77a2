// Stands in for the MoEngage push module's notification permission screen (not served): the
// activity the SDK opens to ask for the notification permission; its extras are the push payload
// the answer is tracked against.
package com.moengage.pushbase.internal.activity

import androidx.appcompat.app.AppCompatActivity

class PermissionActivity : AppCompatActivity()
