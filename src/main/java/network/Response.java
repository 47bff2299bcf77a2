package network;

/** A gamification request's parsed reply, as RequestListener.onSuccess hands it on. */
public interface Response {
}
