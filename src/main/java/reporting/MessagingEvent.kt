package reporting

/** firebase-messaging's delivery metrics event, as its transport sends it. */
typealias MessagingEvent = com.google.firebase.messaging.reporting.MessagingClientEventExtension
