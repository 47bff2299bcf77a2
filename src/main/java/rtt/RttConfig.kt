package rtt

/** The real-time triggers' part of the remote config: the payload sets none of it. */
class RttConfig
