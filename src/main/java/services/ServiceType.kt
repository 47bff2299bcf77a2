package services

/** The component a [defaults.DefaultService] is made after. */
interface ServiceType
