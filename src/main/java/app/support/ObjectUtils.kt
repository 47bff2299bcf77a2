package app.support

import android.text.TextUtils
import android.util.Base64
import com.ixtania.music.utils.CommonUtils
import graph.Traversal
import names.QualifiedName
import names.SimpleName
import names.UnsafeQualifiedName
import types.TypeNode
import util.Equality
import java.io.File
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.Calendar

/** Shared helpers: name building, compact hash tables, dates, cache cleanup and purchase signature checks.
 */
object ObjectUtils : Traversal.Neighbors {

    @JvmStatic
    fun childFqName(name: String, parent: QualifiedName): QualifiedName {
        return parent.child(SimpleName.identifier(name))
    }

    @JvmStatic
    fun childSafe(parent: UnsafeQualifiedName, name: String): QualifiedName {
        return parent.child(SimpleName.identifier(name)).toSafe()
    }

    @JvmStatic
    fun requireNonNullElements(n: Int, a: Array<Any?>) {
        for (i in 0 until n) if (a[i] == null) throw NullPointerException("at index $i")
    }

    @JvmStatic
    fun tableSizeFor(`val`: Int): Int {
        var n = Math.max(`val`, 2)
        val first = Integer.highestOneBit(n)
        if (n > (1.0 * first).toInt()) n = first shl 1 else n = first
        return if (n > 0) n else 1 shl 30
    }

    @JvmStatic
    fun newHashArray(size: Int): Any {
        if (size < 2 || size > 1 shl 30 || Integer.highestOneBit(size) != size) throw IllegalArgumentException(
            "must be power of 2 between 2^1 and 2^30: $size"
        )
        return if (size <= (1 shl 8)) ByteArray(size)
        else if (size <= (1 shl 16)) ShortArray(size) else IntArray(size)
    }

    /** Used to indicate that no slot is set in the hash table  */
    private const val UNSET = 0

    @JvmStatic
    val startOfToday: Long
        get() {
            val today = Calendar.getInstance()
            today[Calendar.HOUR_OF_DAY] = 0
            today[Calendar.MINUTE] = 0
            today[Calendar.SECOND] = 0
            today[Calendar.MILLISECOND] = 0
            return today.getTimeInMillis()
        }

    @JvmStatic
    fun toJsonPath(
        size: Int,
        stackPathSelectors: IntArray,
        stackPathIndices: IntArray,
        stackPathNames: Array<String?>
    ): String {
        val path = StringBuilder("$")
        for (i in 0 until size) {
            // array scopes append the index, object scopes the name
            when (stackPathSelectors[i]) {
                1, 2 -> path.append('[').append(
                    stackPathIndices[i]
                ).append(']')

                3, 4, 5 -> {
                    path.append('.')
                    if (stackPathNames[i] != null) {
                        path.append(stackPathNames[i])
                    }
                }
            }
        }
        return path.toString()
    }

    @JvmStatic
    fun dateMillis(year: Int, monthOfYear: Int, dayOfMonth: Int): Long {
        val cal = Calendar.getInstance()
        cal[Calendar.DAY_OF_MONTH] = 1
        cal[Calendar.YEAR] = year
        cal[Calendar.MONTH] = monthOfYear
        cal[Calendar.DAY_OF_MONTH] = Math.min(dayOfMonth, cal.getActualMaximum(Calendar.DAY_OF_MONTH))
        return cal.getTimeInMillis()
    }

    @JvmStatic
    fun findHashIndex(
        key: Any?,
        value: Any?, mask: Int, hashes: Any, // byte[], short[], or int[], depending on range of mask
        nexts: IntArray,
        keys: Array<Any?>, values: Array<Any?>?
    ): Int {
        val hash = hashOf(key)
        val index = (hash and mask)
        var next = readSlot(index, hashes)
        if (next == UNSET) return -1
        val hash2 = hash and mask.inv()
        var last = -1
        while (true) {
            val candidate = next - 1 // slots store index + 1
            val nextAndHash2: Int = nexts.get(candidate)
            // our hash matches the other hash so it's the key we're looking for
            if ((nextAndHash2 and mask.inv()) == hash2 && Equality.equal(
                    key,
                    keys.get(candidate)
                ) && (values == null || Equality.equal(
                    value,
                    values.get(candidate)
                ))
            ) {
                // Remove candidate by updating its parent to point to candidate's next.
                val next2 = nextAndHash2 and mask
                if (last == -1) {
                    // it's the first in its bucket, so replace bucket head to next2.
                    writeSlot(index, next2, hashes)
                } else {
                    // it's not the first in its chain, so connect last and next2.
                    nexts.set(last, (nexts.get(last) and mask.inv()) or next2)
                }
                return candidate
            }
            // not yet a match so get next slot. If no next slot, key is not in map.
            next = nextAndHash2 and mask
            if (next == UNSET) return -1
            last = candidate
        }
    }

    @JvmStatic
    fun deleteImageCache(dir: File) {
        try {
            if (dir.isDirectory()) {
                val children = dir.listFiles()
                if (children != null) {
                    for (child in children) {
                        deleteImageCache(child)
                    }
                }
            }
            if (dir.getName().contains("MixpanelAPI.Images.") ||
                dir.getName().contains("MP_IMG_")
            ) {
                // Clear up image data from file system
                dir.delete()
            }
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    fun mixHash(`val`: Int): Int {
        var hash = (`val` * -862048943)
        hash = Integer.rotateLeft(hash, 15)
        return (hash * 461845907)
    }

    /**
     * Returns a mixed form of `o.hashCode()`, or of 0 for null.
     */
    @JvmStatic
    fun hashOf(o: Any?): Int {
        return mixHash(if (o != null) o.hashCode() else 0)
    }

    @JvmStatic
    fun readSlot(index: Int, hashes: Any): Int {
        if (hashes is ByteArray) return hashes.get(index).toInt() and 0xff
        if (hashes is ShortArray) return hashes.get(index).toInt() and 0xffff
        return (hashes as IntArray).get(index)
    }

    @JvmStatic
    fun writeSlot(index: Int, value: Int, hashes: Any) {
        if (hashes is ByteArray) hashes.set(index, value.toByte())
        else if (hashes is ShortArray) hashes.set(index, value.toShort()) else (hashes as IntArray).set(
            index, value
        )
    }

    private const val TAG = "IABUtil/Security"

    /**
     * Verifies that the data was signed with the given signature. When data is
     * missing, only the test product IDs pass.
     *
     * @param sku the product ID of the purchase
     * @param base64PublicKey the base64-encoded public key to use for verifying.
     * @param signedData the signed JSON string (signed, not encrypted)
     * @param signature the signature for the data, signed with the private key
     */
    @JvmStatic
    fun verifyPurchase(
        sku: String?, base64PublicKey: String?, signedData: String?,
        signature: String?
    ): Boolean {
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(
                signature
            )
        ) {
            if (sku!! == "android.test.purchased" ||
                sku == "android.test.canceled" ||
                sku == "android.test.refunded" ||
                sku == "android.test.item_unavailable"
            ) {
                // Verification is not required if it is test item
                return true
            }
            CommonUtils.logDebugMessage(
                TAG,
                "Purchase verification failed: missing data."
            )
            return false
        }
        val key = ObjectUtils.generatePublicKey(base64PublicKey!!)
        return ObjectUtils.verify(key, signedData!!, signature!!)
    }

    private fun generatePublicKey(encodedPublicKey: String): PublicKey? {
        try {
            val decodedKey: ByteArray =
                Base64.decode(encodedPublicKey, Base64.DEFAULT)
            val keyFactory: KeyFactory = KeyFactory.getInstance("RSA")
            return keyFactory.generatePublic(X509EncodedKeySpec(decodedKey))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        } catch (e: InvalidKeySpecException) {
            CommonUtils.logDebugMessage(TAG, "Invalid key specification.")
            throw IllegalArgumentException(e)
        } catch (e: IllegalArgumentException) {
            CommonUtils.logDebugMessage(TAG, "Base64 decoding failed.")
            throw e
        }
    }

    /**
     * Verifies that the signature matches the computed
     * signature on the data.  Returns true if the data is correctly signed.
     *
     * @param publicKey public key to verify with
     * @param signedData the signed data
     * @param signature the base64-encoded signature
     * @return true if the data and signature match
     */
    private fun verify(publicKey: PublicKey?, signedData: String, signature: String): Boolean {
        val signatureBytes: ByteArray
        try {
            val signatureAlgorithm = "SHA1withRSA"
            val sig: Signature = Signature.getInstance(signatureAlgorithm)
            sig.initVerify(publicKey)
            sig.update(signedData.toByteArray())
            signatureBytes = Base64.decode(signature, Base64.DEFAULT)
            if (!sig.verify(signatureBytes)) {
                CommonUtils.logDebugMessage(TAG, "Signature verification failed.")
                return false
            }
            return true
        } catch (e: NoSuchAlgorithmException) {
            CommonUtils.logDebugMessage(TAG, "NoSuchAlgorithmException.")
        } catch (e: InvalidKeyException) {
            CommonUtils.logDebugMessage(TAG, "Invalid key specification.")
        } catch (e: SignatureException) {
            CommonUtils.logDebugMessage(TAG, "Signature exception.")
        } catch (e: IllegalArgumentException) {
            CommonUtils.logDebugMessage(TAG, "Base64 decoding failed.")
        }
        return false
    }

    // 15 and any value outside 0..16 map to 0
    @JvmStatic
    fun incrementCode(i: Int): Int {
        when (i) {
            0 -> return 1
            1 -> return 2
            2 -> return 3
            3 -> return 4
            4 -> return 5
            5 -> return 6
            6 -> return 7
            7 -> return 8
            8 -> return 9
            9 -> return 10
            10 -> return 11
            11 -> return 12
            12 -> return 13
            13 -> return 14
            14 -> return 15
            16 -> return 17
            else -> return 0
        }
    }

    override fun neighbors(p1: Any?): Iterable<Any?> {
        return (p1 as TypeNode)
            .parents()
            .map { it.resolve() }
    }
}
