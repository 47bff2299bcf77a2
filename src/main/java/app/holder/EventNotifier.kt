/*
 * Wraps one mutable value whose runtime type decides which methods can be used: an ArrayList for
 * add2, addSpread, size2 and toArray2, an fq.m_2 for c, and an ap.a_2 for get, while then reads
 * only its Task. Each method casts value to the type it needs, so calling one on a holder built
 * for another use throws ClassCastException. The Int constructor starts an empty ArrayList with
 * that capacity, and the Any? constructor stores its argument as given. setValue writes under the
 * holder's lock, but no other method here takes that lock when reading.
 */
package app.holder

import android.os.Bundle
import android.util.Log
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

/**
 * Holder of a single value that, depending on what it holds, acts as a spread list builder,
 * a supertype neighbour lookup, a scheduler config provider or a registration response parser.
 */
class EventNotifier : ga.b_2<Any>, Continuation<Any?, Any?>, gs.b_2.c_2<Any?> {
    @JvmField
    var value: Any? = null

    fun add2(o: Any?) {
        (value as ArrayList<Any?>).add(o)
    }

    /**
     * Appends the elements of o rather than o itself, for arrays, collections, other iterables and
     * iterators; null is ignored and any other type throws UnsupportedOperationException. For
     * example, a holder with [1] given arrayOf(2, 3) ends with [1, 2, 3].
     */
    fun addSpread(o: Any?) {
        val obj = value
        if (o == null) {
            return
        }
        if (o is Array<*>) {
            // An empty array skips both the capacity growth and the copy.
            if (o.isNotEmpty()) {
                (obj as ArrayList<Any?>).ensureCapacity(obj.size + o.size)
                obj.addAll<Any?>(o)
            }
        } else {
            // Every Collection is also Iterable, so the return keeps collections from also running
            // the Iterable branch.
            if (o is Collection<*>) {
                (obj as ArrayList<Any?>).addAll(o)
                return
            }
            if (o is Iterable<*>) {
                val iterator = o.iterator()
                while (iterator.hasNext()) {
                    val element: Any? = iterator.next()
                    (obj as ArrayList<Any?>).add(element)
                }
            } else {
                // A passed Iterator is drained by this loop, so the caller's iterator is exhausted
                // afterwards.
                if (o !is Iterator<*>) {
                    throw UnsupportedOperationException("Don't know how to spread " + o.javaClass)
                }
                val iterator2 = o
                while (iterator2.hasNext()) {
                    val element2: Any? = iterator2.next()
                    (obj as ArrayList<Any?>).add(element2)
                }
            }
        }
    }

    // Maps the direct supertypes of the given class to their resolved counterparts
    override fun c(o: Any?): Iterable<Any?> {
        val builtInsResolver = value as fq.m_2
        val descriptor = o as gq.e_2
        val arrayList: MutableList<Any> = mutableListOf()
        val typeConstructor = descriptor.k()
        val types = typeConstructor.c()
        // A supertype adds an entry only when T0().d() is non-null, its a() is a gq.e_2, and f
        // returns non-null for it. Any failed check drops that supertype, so the result may be
        // shorter than the supertype list or empty.
        for (supertype in types) {
            val klass = supertype.T0().d()
            val superClass: gq.e_2? = if (klass != null) {
                val original = klass.a()
                original as? gq.e_2
            } else null
            if (superClass != null) {
                val data = builtInsResolver.f(superClass)
                if (data != null) {
                    arrayList.add(data)
                }
            }
        }
        return arrayList
    }

    fun setValue(a: Any?) {
        synchronized(this) {
            value = a
        }
    }

    /**
     * Submits a k0.w_2 built from 19, this holder and o to the executor from qj.b_2.a(), and
     * returns without waiting for it.
     */
    fun executeAsync(o: Any?) {
        qj.b_2.a().execute(k0.w_2(19, this, o))
    }

    fun size2(): Int {
        return (value as ArrayList<*>).size
    }

    /**
     * Follows the ArrayList.toArray(T[]) contract: a large enough os is filled and returned,
     * otherwise a new array of its component type is made, and a null os throws
     * NullPointerException.
     */
    fun toArray2(os: Array<Any?>?): Array<Any> {
        return (value as ArrayList<Any?>).toArray(os) as Array<Any>
    }

    /**
     * Builds one policy per priority: DEFAULT with a = 30000 and b = 86400000, HIGHEST with a =
     * 1000 and the same b, and VERY_LOW with both set to 86400000 plus the DEVICE_IDLE flag.
     */
    override fun get(): Any {
        val clockProvider = value as ap.a_2<*>
        val clock = clockProvider.get() as na.a_2?
        val policies = HashMap<ba.d_2, ka.e_2.a_2>()

        val priority = ba.d_2.DEFAULT
        val defaultBuilder = ka.c_2.a_2()
        val defaultFlags = Collections.emptySet<ka.e_2.b_2>()
        if (defaultFlags == null) {
            throw NullPointerException("Null flags")
        }
        defaultBuilder.c = defaultFlags
        defaultBuilder.a = 30000L
        defaultBuilder.b = 86400000L
        policies.put(priority, defaultBuilder.a())

        val priority2 = ba.d_2.HIGHEST
        val highestBuilder = ka.c_2.a_2()
        val highestFlags = Collections.emptySet<ka.e_2.b_2>()
        if (highestFlags == null) {
            throw NullPointerException("Null flags")
        }
        highestBuilder.c = highestFlags
        highestBuilder.a = 1000L
        highestBuilder.b = 86400000L
        policies.put(priority2, highestBuilder.a())

        val priority3 = ba.d_2.VERY_LOW
        val veryLowBuilder = ka.c_2.a_2()
        val veryLowFlags = Collections.emptySet<ka.e_2.b_2>()
        if (veryLowFlags == null) {
            throw NullPointerException("Null flags")
        }
        veryLowBuilder.c = veryLowFlags
        veryLowBuilder.a = 86400000L
        veryLowBuilder.b = 86400000L
        val flags = ka.e_2.b_2.DEVICE_IDLE
        val flagSet = Collections.unmodifiableSet(
            HashSet<ka.e_2.b_2>(
                listOf(
                    *arrayOf(
                        flags
                    )
                )
            )
        )
        if (flagSet == null) {
            throw NullPointerException("Null flags")
        }
        // This replaces the empty set assigned above, so only VERY_LOW carries DEVICE_IDLE.
        veryLowBuilder.c = flagSet
        policies.put(priority3, veryLowBuilder.a())
        if (clock == null) {
            throw NullPointerException("missing required property: clock")
        }
        // Completeness is judged by comparing the key count with the enum's constant count, so if
        // ba.d_2 has more than the three priorities put above, every call throws
        // IllegalStateException.
        val size = policies.keys.size
        val length = ba.d_2.values().size
        return if (size < length) {
            throw IllegalStateException("Not all priorities have been configured")
        } else {
            HashMap<Any, Any>()
            ka.b_2(clock, policies)
        }
    }

    /**
     * Reads the registration Bundle in order: registration_id wins, then unregistered. An error of
     * "RST" becomes INSTANCE_ID_RESET, any other error text becomes the exception message, and a
     * bundle with none of the three keys is logged, then reported as SERVICE_NOT_AVAILABLE, as a
     * null result is.
     */
    override fun then(task: Task<Any?>): Any? {
        val result = task.getResult(IOException::class.java) as Bundle?
        if (result != null) {
            val str = result.getString("registration_id")
            if (str == null) {
                val str2 = result.getString("unregistered")
                if (str2 == null) {
                    val str3 = result.getString("error")
                    if ("RST" == str3) {
                        throw IOException("INSTANCE_ID_RESET")
                    }
                    if (str3 != null) {
                        throw IOException(str3)
                    }
                    val valueOf = result.toString()
                    // 21 is the length of "Unexpected response: ", so the builder is sized
                    // exactly.
                    val sb = StringBuilder(valueOf.length + 21)
                    sb.append("Unexpected response: ")
                    sb.append(valueOf)
                    Log.w("FirebaseInstanceId", sb.toString(), Throwable())
                    throw IOException("SERVICE_NOT_AVAILABLE")
                }
                return str2
            }
            return str
        }
        throw IOException("SERVICE_NOT_AVAILABLE")
    }

    constructor(i: Int) {
        value = ArrayList<Any>(i)
    }

    constructor(obj: Any?) {
        value = obj
    }
}
