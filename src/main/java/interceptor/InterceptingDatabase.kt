package interceptor

/** A database whose queries are intercepted (logged) before they run. */
class InterceptingDatabase
