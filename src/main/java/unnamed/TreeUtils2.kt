/*
 * Holds shared marker constants and helpers that choose a subscription offer by its pricing
 * phases. It also turns a JSON keyset string into a KeysetHandle and unwraps ScopeHolder values.
 * The offer helpers build on one another: selectBestGroup ranks offers, and the node functions
 * read phases from the chosen offer or from the first offer that findFirstSchedulable accepts.
 */
package unnamed

import com.google.crypto.tink.JsonKeysetReader
import com.google.crypto.tink.KeysetHandle
import com.google.crypto.tink.KeysetContainer
import com.google.crypto.tink.internal.Util
import com.google.crypto.tink.proto.Keyset
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import java.io.ByteArrayInputStream
import java.io.IOException
import java.security.GeneralSecurityException

internal object TreeUtils2 {
    /**
     * Each name refers to one shared instance, held by this object.
     */
    val COMPLETING_ALREADY = BracketedText("COMPLETING_ALREADY")
    val COMPLETING_WAITING_CHILDREN = BracketedText("COMPLETING_WAITING_CHILDREN")
    val COMPLETING_RETRY = BracketedText("COMPLETING_RETRY")
    val TOO_LATE_TO_CANCEL = BracketedText("TOO_LATE_TO_CANCEL")
    val SEALED = BracketedText("SEALED")
    val FALSE: BoolValue = BoolValue(false)
    val TRUE: BoolValue = BoolValue(value = true)

    /**
     * Offers with no phases are dropped. Remaining groups are ranked first by having a free
     * phase, then by more phases, then by a lower highest price. Returns null when no
     * group is left.
     */
    fun selectBestGroup(x: SubscriptionProduct): SubscriptionOffer? =
        x.offers.filter { it.phases.isNotEmpty() }.sortedWith(
            Comparator { a, b ->
                val cond1 = compareGroups(a, b)
                if (cond1 != 0) return@Comparator cond1
                val nodesAMax = a.phases.maxOfOrNull { it.priceAmountMicros } ?: Long.MAX_VALUE
                val nodesBMax = b.phases.maxOfOrNull { it.priceAmountMicros } ?: Long.MAX_VALUE
                nodesAMax.compareTo(nodesBMax)
            }
        ).firstOrNull()

    private fun containsImmediateNode(n: SubscriptionOffer): Boolean {
        return n.phases.any { it.priceAmountMicros == 0L }
    }

    /**
     * Orders by free phase first, then by phase count, larger first. Example: a with prices 0 and
     * 5 and b with 3, 5 and 7 gives a first, because only a has a free phase.
     */
    private fun compareGroups(a: SubscriptionOffer, b: SubscriptionOffer): Int {
        // The arguments are swapped so that groups with a free phase sort first.
        val cmp1 = containsImmediateNode(b).compareTo(containsImmediateNode(a))
        if (cmp1 != 0) return cmp1

        return b.phases.size.compareTo(a.phases.size)
    }


    /**
     * Empty when no offer has any phases.
     */
    fun getBestGroupNodes(x: SubscriptionProduct): List<PricingPhaseInfo> {
        return (selectBestGroup(x)?.phases).orEmpty()
    }

    /**
     * True if the best offer has a phase priced at zero.
     */
    fun hasImmediateInBestGroup(x: SubscriptionProduct): Boolean {
        val nodes = getBestGroupNodes(x)
        return nodes.any { it.priceAmountMicros == 0L }
    }


    /**
     * Phases of the first offer that findFirstSchedulable accepts, or empty when none qualifies.
     */
    fun getSelectedNodes(x: SubscriptionProduct): List<PricingPhaseInfo> {
        return (findFirstSchedulable(x)?.phases).orEmpty()
    }

    /**
     * Returns the first group, in original order, that has a positive finite phase earlier than
     * its last infinite-recurring phase and with a lower price than that phase.
     */
    private fun findFirstSchedulable(x: SubscriptionProduct): SubscriptionOffer? {
        x.offers.forEach { group ->
            val lastInfinite = findLastRecurringNode(group.phases)
            if (findNodeBefore(group.phases, lastInfinite) != null) return group
        }
        return null
    }

    /**
     * Highest-priced phase of the best offer, or null when there is no best offer.
     */
    fun findLatestNode(x: SubscriptionProduct): PricingPhaseInfo? {
        return getBestGroupNodes(x).maxByOrNull { it.priceAmountMicros }
    }

    /**
     * Returns null for a null target. If the target is not in the list, every node is searched.
     * Example: prices 0, 3 and 12 with the 12 phase as target search only the first two and return
     * the 3 phase.
     */
    fun findNodeBefore(nodes: List<PricingPhaseInfo>, target: PricingPhaseInfo?): PricingPhaseInfo? {
        target ?: return null
        val index = nodes.indexOf(target).takeIf { it >= 0 } ?: nodes.size
        return nodes.take(index).filterLowerFiniteCount(target).firstOrNull()
    }

    /**
     * Only infinitely recurring phases with a positive price count; the last one in list order
     * wins.
     */
    fun findLastRecurringNode(nodes: List<PricingPhaseInfo>): PricingPhaseInfo? {
        return nodes.lastOrNull {
            it.recurrenceMode == RecurrenceMode.INFINITE_RECURRING && it.priceAmountMicros > 0
        }
    }

    private fun List<PricingPhaseInfo>.filterLowerFiniteCount(target: PricingPhaseInfo): List<PricingPhaseInfo> {
        // With a target price of 12, phases priced 0, 3 and 12 leave only the 3.
        val fn: (PricingPhaseInfo) -> Boolean = {
            val price = it.priceAmountMicros
            price > 0 && price < target.priceAmountMicros
        }
        return filter(fn)
    }

    /**
     * The keyset is read from JSON, serialized and parsed again as a Keyset proto, then validated
     * before a handle is created. Protobuf parse errors become GeneralSecurityException. An
     * IOException is reported through Failures.fail, and null is returned if that call returns.
     */
    @Throws(GeneralSecurityException::class)
    fun keysetHandleFromString(keyset: String): KeysetHandle? {
        return try {
            val inputStream = JsonKeysetReader.withInputStream(ByteArrayInputStream(keyset.toByteArray(Util.UTF_8)))
            val keysetBytes: ByteArray = try {
                inputStream.read().toByteArray()
            } catch (e: InvalidProtocolBufferException) {
                throw GeneralSecurityException("invalid keyset")
            }
            try {
                val keysetData = Keyset.parseFrom(
                    keysetBytes,
                    com.google.crypto.tink.shaded.protobuf.i.a()
                )
                KeysetContainer.validate(keysetData)
                KeysetContainer.create(keysetData)
            } catch (e: InvalidProtocolBufferException) {
                throw GeneralSecurityException("invalid keyset")
            }

        } catch (e: IOException) {
            Failures.fail("Parse keyset failed")
            null
        }
    }

    /**
     * A ScopeHolder yields its provider, or itself when the provider is null; any other value is
     * returned unchanged.
     */
    fun unwrapValue(o: Any?): Any? = when (o) {
        is ScopeHolder -> o.provider ?: o
        else -> o
    }
}
