package queue

/** A player queue's entry under the name the home's queue step (PlayableContentSuspendLambda) uses. */
typealias TrackQueueItem = player.model.Track
