/*
 * Converts stored rows to storage entities and back for one SDK instance. Each cursor reader takes
 * values by fixed column position and passes the one stored text column through
 * EncryptionUtils.decrypt. Each writer builds ContentValues keyed by column name and passes the
 * matching field through EncryptionUtils.encrypt. Both directions use the mapper's context and
 * sdkInstance, so output depends on which instance is supplied. Readers expect the cursor to be on
 * a row already, and writers leave out _id when an entity's id is -1.
 */
package db.migration

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import model.DeviceAttribute
import model.SdkInstance
import org.json.JSONObject
import storage.AttributeEntity
import storage.DataPoint
import storage.InboxEntity
import storage.KeyValueEntity
import storage.PayloadRecord
import storage2.EncryptionUtils

internal class EntityMapper(
    val context: Context,
    val sdkInstance: SdkInstance
) {

    /**
     * Column 0 is the id and column 1 the encrypted batch text. The decrypted text is parsed as
     * JSON, so text that is not a valid JSON object makes JSONObject throw JSONException.
     */
    fun cursorToBatchEntity(cursor: Cursor): PayloadRecord {
        val id = cursor.getLong(0)
        val dbBatchData = EncryptionUtils.decrypt(context, sdkInstance, cursor.getString(1))
        val json = JSONObject(dbBatchData)
        return PayloadRecord(id, json)
    }

    /**
     * Column 0 is skipped. Only the value at column 2 is decrypted, while name, last tracked time
     * and datatype are read as stored.
     */
    fun cursorToAttributeEntity(cursor: Cursor): AttributeEntity {
        val name = cursor.getString(1)
        val value = EncryptionUtils.decrypt(context, sdkInstance, cursor.getString(2))
        val lastTrackedTime = cursor.getLong(3)
        val datatype = cursor.getString(4)
        return AttributeEntity(name, value, lastTrackedTime, datatype)
    }

    fun cursorToDataPointEntity(cursor: Cursor): DataPoint {
        val id = cursor.getLong(0)
        val gtime = cursor.getLong(1)
        val details = EncryptionUtils.decrypt(context, sdkInstance, cursor.getString(2))
        return DataPoint(id, gtime, details)
    }

    /**
     * Reads name from column 1 and decrypts the value from column 2, ignoring column 0.
     */
    fun cursorToDeviceAttribute(cursor: Cursor): DeviceAttribute {
        val name = cursor.getString(1)
        val value = EncryptionUtils.decrypt(context, sdkInstance, cursor.getString(2))
        return DeviceAttribute(name, value)
    }

    /**
     * The column order is id, key, value, timestamp, but the constructor takes id, timestamp, key,
     * value, so the arguments are reordered here.
     */
    fun cursorToKeyValueEntity(cursor: Cursor): KeyValueEntity {
        val id = cursor.getLong(0)
        val key = cursor.getString(1)
        val value = EncryptionUtils.decrypt(context, sdkInstance, cursor.getString(2))
        val timestamp = cursor.getLong(3)
        return KeyValueEntity(id, timestamp, key, value)
    }

    fun attributeEntityToContentValues(attributeEntity: AttributeEntity): ContentValues {
        val contentValues = ContentValues()
        contentValues.put("name", attributeEntity.name)
        val value = EncryptionUtils.encrypt(context, sdkInstance, attributeEntity.value)
        contentValues.put("value", value)
        contentValues.put("last_tracked_time", attributeEntity.lastTrackedTime)
        contentValues.put("datatype", attributeEntity.datatype)
        return contentValues
    }

    /**
     * An id of -1 means the record has no row id yet, so _id is left out of the values. The JSON
     * payload is serialized with toString before it is encrypted.
     */
    fun batchEntityToContentValues(batchEntity: PayloadRecord): ContentValues {
        val contentValue = ContentValues()
        val id = batchEntity.recordId
        if (id != -1L) {
            contentValue.put("_id", id)
        }
        val batchData = EncryptionUtils.encrypt(context, sdkInstance, batchEntity.payload.toString())
        contentValue.put("batch_data", batchData)
        return contentValue
    }

    /**
     * Same -1 rule for _id as the other writers. Only details is encrypted, and time goes to gtime
     * unchanged.
     */
    fun dataPointEntityToContentValues(dataPoint: DataPoint): ContentValues {
        val contentValue = ContentValues()
        val id = dataPoint.id
        if (id != -1L) {
            contentValue.put("_id", id)
        }
        contentValue.put("gtime", dataPoint.time)
        val details = EncryptionUtils.encrypt(context, sdkInstance, dataPoint.details)
        contentValue.put("details", details)
        return contentValue
    }

    fun deviceAttributeToContentValues(deviceAttribute: DeviceAttribute): ContentValues {
        val contentValues = ContentValues()
        contentValues.put("attribute_name", deviceAttribute.name)
        val value = EncryptionUtils.encrypt(context, sdkInstance, deviceAttribute.value)
        contentValues.put("attribute_value", value)
        return contentValues
    }

    /**
     * Only the message payload is encrypted. Received time, click flag, expiry, tag and campaign
     * id are stored as given.
     */
    fun inboxEntityToContentValues(inboxEntity: InboxEntity): ContentValues {
        val contentValue = ContentValues()
        val id = inboxEntity.id
        if (id != -1L) {
            contentValue.put("_id", inboxEntity.id)
        }

        val msg = EncryptionUtils.encrypt(context, sdkInstance, inboxEntity.payload)
        contentValue.put("msg", msg)
        contentValue.put("gtime", inboxEntity.receivedTime)
        contentValue.put("msgclicked", inboxEntity.isClicked)
        contentValue.put("msgttl", inboxEntity.expiry)
        contentValue.put("msg_tag", inboxEntity.tag)
        contentValue.put("campaign_id", inboxEntity.campaignId)

        return contentValue
    }

    /**
     * Only value is encrypted, and key and timestamp stay readable in their columns.
     */
    fun keyValueEntityToContentValues(keyValueEntity: KeyValueEntity): ContentValues {
        val contentValues = ContentValues()
        val id = keyValueEntity.id
        if (id != -1L) {
            contentValues.put("_id", id)
        }
        contentValues.put("key", keyValueEntity.key)
        val value = EncryptionUtils.encrypt(context, sdkInstance, keyValueEntity.value)
        contentValues.put("value", value)
        contentValues.put("timestamp", keyValueEntity.timestamp)
        return contentValues
    }
}
