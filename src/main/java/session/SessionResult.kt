package session

/** What a session hands back to a controller: a result code (0 success). */
class SessionResult(val resultCode: Int, val extras: android.os.Bundle = android.os.Bundle.EMPTY)
