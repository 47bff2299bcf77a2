package com.moengage.core.internal.storage.database.table;

/**
 * Internal Interface for Message columns.
 *
 */
interface MessageColumns {
}
