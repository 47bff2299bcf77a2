// Stands in for MoEngage's push message listener (MoEngage Android SDK, not served), the class an
// app extends to be told of push messages. The listener holder only keeps one; nothing here calls
// it, so it has no members.
package com.moengage.pushbase.push;

public class PushMessageListener {
}
