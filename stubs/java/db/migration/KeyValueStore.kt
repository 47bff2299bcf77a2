// Stands in for the MoEngage SDK's key-value table store (core module, not served): SdkStorage
// holds one over its database adapter; nothing reads it.
package db.migration

import storage.database.DbAdapter

class KeyValueStore(val dbAdapter: DbAdapter)
