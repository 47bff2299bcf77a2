// Stands in for the Xiaomi push SDK's push message (MiPushMessage, not served) under its R8 name:
// MoEngage's Xiaomi listener (com.moengage.mi.listener.PushListener) takes it; Xiaomi push is not
// rebuilt, so no message arrives and it holds nothing.
package com.xiaomi.mipush.sdk;

public class j {
}
