package app.config

/** The marketing SDK's storage encryption setting, as [StorageEncryptionSettings] holds it (it reads no member of it). */
class StorageEncryptionConfig
