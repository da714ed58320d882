package unnamed

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import java.io.ByteArrayInputStream
import java.io.IOException
import java.security.GeneralSecurityException

internal object TreeUtils2 {
    val COMPLETING_ALREADY = BracketedText("COMPLETING_ALREADY")
    val COMPLETING_WAITING_CHILDREN = BracketedText("COMPLETING_WAITING_CHILDREN")
    val COMPLETING_RETRY = BracketedText("COMPLETING_RETRY")
    val TOO_LATE_TO_CANCEL = BracketedText("TOO_LATE_TO_CANCEL")
    val SEALED = BracketedText("SEALED")
    val FALSE: BoolValue = BoolValue(false)
    val TRUE: BoolValue = BoolValue(value = true)

    /**
     * Offers with no phases are dropped. Remaining groups are ranked first by having a zero-cycle
     * phase, then by more phases, then by a smaller maximum cycle count. Returns null when no
     * group is left.
     */
    fun selectBestGroup(x: SubscriptionProduct): OfferGroup? =
        x.offers.filter { it.phases.isNotEmpty() }.sortedWith(
            Comparator { a, b ->
                val cond1 = compareGroups(a, b)
                if (cond1 != 0) return@Comparator cond1
                val nodesAMax = a.phases.maxOfOrNull { it.cycles } ?: Long.MAX_VALUE
                val nodesBMax = b.phases.maxOfOrNull { it.cycles } ?: Long.MAX_VALUE
                nodesAMax.compareTo(nodesBMax)
            }
        ).firstOrNull()

    private fun containsImmediateNode(n: OfferGroup): Boolean {
        return n.phases.any { it.cycles == 0L }
    }

    private fun compareGroups(a: OfferGroup, b: OfferGroup): Int {
        // The arguments are swapped so that groups with a zero-cycle phase sort first.
        val cmp1 = containsImmediateNode(b).compareTo(containsImmediateNode(a))
        if (cmp1 != 0) return cmp1

        return b.phases.size.compareTo(a.phases.size)
    }


    fun getBestGroupNodes(x: SubscriptionProduct): List<PricingPhase> {
        return (selectBestGroup(x)?.phases).orEmpty()
    }

    fun hasImmediateInBestGroup(x: SubscriptionProduct): Boolean {
        val nodes = getBestGroupNodes(x)
        return nodes.any { it.cycles == 0L }
    }


    fun getSelectedNodes(x: SubscriptionProduct): List<PricingPhase> {
        return (findFirstSchedulable(x)?.phases).orEmpty()
    }

    /**
     * Returns the first group, in original order, that has a positive finite phase earlier than
     * its last infinite-recurring phase and with fewer cycles than that phase.
     */
    private fun findFirstSchedulable(x: SubscriptionProduct): OfferGroup? {
        x.offers.forEach { group ->
            val lastInfinite = findLastRecurringNode(group.phases)
            if (findNodeBefore(group.phases, lastInfinite) != null) return group
        }
        return null
    }

    fun findLatestNode(x: SubscriptionProduct): PricingPhase? {
        return getBestGroupNodes(x).maxByOrNull { it.cycles }
    }

    private fun findNodeBefore(nodes: List<PricingPhase>, target: PricingPhase?): PricingPhase? {
        target ?: return null
        // If the target is not found, the whole list is searched.
        val index = nodes.indexOf(target).takeIf { it >= 0 } ?: nodes.size
        return nodes.take(index).filterLowerFiniteCount(target).firstOrNull()
    }

    private fun findLastRecurringNode(nodes: List<PricingPhase>): PricingPhase? {
        return nodes.lastOrNull {
            it.recurrenceMode == RecurrenceMode.INFINITE_RECURRING && it.cycles > 0
        }
    }

    private fun List<PricingPhase>.filterLowerFiniteCount(target: PricingPhase): List<PricingPhase> {
        // With target cycles 12, phases with cycles 0, 3 and 12 leave only the 3.
        val fn: (PricingPhase) -> Boolean = {
            val cycles = it.cycles
            cycles > 0 && cycles < target.cycles
        }
        return filter(fn)
    }

    @Throws(GeneralSecurityException::class)
    fun keysetHandleFromString(keyset: String): KeysetContainer? {
        return try {
            val inputStream = KeysetStreamReader(ByteArrayInputStream(keyset.toByteArray(KeysetStreamReader.CHARSET)))
            val keysetBytes: ByteArray = try {
                inputStream.read().toByteArray()
            } catch (e: InvalidProtocolBufferException) {
                throw GeneralSecurityException("invalid keyset")
            }
            try {
                val keysetData = KeysetData.parse(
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
     * A ScopeHolder is replaced by its provider, or kept as it is when the provider is null.
     */
    fun unwrapValue(o: Any?): Any? = when (o) {
        is ScopeHolder -> o.provider ?: o
        else -> o
    }
}
