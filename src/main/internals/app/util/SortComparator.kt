/*
 * Orders values of many unrelated types through one Comparator. The constructor's kind picks the
 * branch, and compare casts both arguments to the type that branch expects, so an instance must
 * only ever see that type or a ClassCastException follows. Any unlisted kind falls to the last
 * branch and compares Sample values. Most branches sort ascending, but kinds 5, 11 and 20 and the
 * priority step of 19 put larger values first by swapping operands. Kinds 14 and 18 build further
 * instances of this class to pick each list's best element before comparing.
 */
package app.util

import app.dispatch.DispatchEntry
import catalog.CatalogEntry
import chain.CompareChain
import chain.CompareChains
import com.obvovex.face.swap.models.MediaFolder
import common.KeyedItem
import files.FileNames
import java.io.File
import java.util.Collections
import java.util.Comparator
import jobs.PrioritizedJob
import jobs.TimedJob
import ranking.ScoredEntry
import tracks.RankedTrack
import tracks.SingleTrack
import tracks.TrackCandidate
import tracks.TrackOrderings
import transport.TrackHolder
import transport.TrackOrdering
import upstream.Sample
import widget.OrderedChild

class SortComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(lhs: Any?, rhs: Any?): Int {
        return when (kind) {
            0 -> {
                val left = lhs as CatalogEntry
                val right = rhs as CatalogEntry
                // Smaller size comes first. Equal sizes fall back to the name, so two entries tie
                // only when both size and name match.
                var c1 = left.size.compareTo(right.size)
                if (c1 == 0) {
                    c1 = left.name.compareTo(right.name)
                }
                c1
            }

            1 -> {
                val value = lhs as ByteArray
                val other = rhs as ByteArray

                // Length is compared before content, so any shorter array sorts first. Bytes are
                // signed: 0x7F against 0x80 gives 127 - (-128) = 255, so the 0x80 array sorts
                // first.
                if (value.size == other.size) {
                    for (i in value.indices) {
                        val tByte = value[i]
                        val oByte = other[i]

                        if (tByte != oByte) {
                            return tByte - oByte
                        }
                    }
                    0
                } else {
                    value.size - other.size
                }
            }

            2 -> {
                TrackOrdering.compareKeys((lhs as TrackHolder).track.sortKey, (rhs as TrackHolder).track.sortKey)
            }

            4 -> {
                (lhs as KeyedItem).key.compareTo(
                    (rhs as KeyedItem).key
                )
            }

            // The arguments are swapped, so higher scores sort first.
            5 -> {
                (rhs as ScoredEntry).score.compareTo(
                    (lhs as ScoredEntry).score
                )
            }

            7 -> {
                val left = lhs as File
                val right = rhs as File
                val name = left.name
                // Only the first prefixLength characters count, so files sharing that prefix tie.
                // substring throws if either name is shorter than the prefix.
                val prefixLength = FileNames.prefixLength
                name.substring(0, prefixLength)
                    .compareTo(right.name.substring(0, prefixLength))
            }

            8 -> (lhs as PrioritizedJob).spec.priority.compareTo((rhs as PrioritizedJob).spec.priority)
            9 -> (lhs as TimedJob).time.compareTo(
                (rhs as TimedJob).time
            )

            // Subtracting lhs from rhs puts larger order values first.
            11 -> (rhs as OrderedChild).order - (lhs as OrderedChild).order
            12 -> {
                // -1 sorts before every other value
                when {
                    // Apart from -1 this is plain subtraction, so [3, -1, 1] sorts to [-1, 1, 3].
                    lhs as Int == -1 -> if (rhs as Int == -1) 0 else -1
                    rhs as Int == -1 -> 1

                    else -> lhs - rhs
                }
            }

            13 -> {
                lhs as Int
                rhs as Int
                val order = TrackOrderings.valueOrder
                return 0
            }

            14 -> {
                val leftList = lhs as List<*>
                val rightList = rhs as List<*>
                // Lists are ranked first by their most preferred candidate under kind 17, then by
                // size, then by their best candidate under kind 18. Collections.max throws
                // NoSuchElementException on an empty list.
                val leftMaxRank = Collections.max(leftList, SortComparator(17)) as TrackCandidate?
                val rightMaxRank = Collections.max(rightList, SortComparator(17)) as TrackCandidate?
                val rankCompare = TrackCandidate.comparePreferences(leftMaxRank, rightMaxRank)

                CompareChain.fromResult(rankCompare)
                    .compareInts(leftList.size, rightList.size)
                    .compareWith(
                        Collections.max(
                            leftList,
                            SortComparator(18)
                        ) as TrackCandidate?,
                        Collections.max(
                            rightList,
                            SortComparator(18)
                        ) as TrackCandidate?, SortComparator(18)
                    )
                    .result()
            }

            15 -> {
                val leftHand = lhs as List<RankedTrack>
                val rightHand = rhs as List<RankedTrack>
                // The natural ordering of RankedTrack picks each list's maximum, and only those
                // two maxima are compared.
                val leftMax = Collections.max(leftHand)
                val rightMax = Collections.max(rightHand)
                leftMax.compareWithin(rightMax)
            }

            // Only the first elements decide the order. An empty list or a null first element
            // throws.
            16 -> {
                val leftHand = lhs as List<*>
                val rightHand = rhs as List<*>
                (leftHand[0] as SingleTrack?)!!.compareOrder(rightHand[0] as SingleTrack?)
            }

            17 -> {
                TrackCandidate.comparePreferences(
                    lhs as TrackCandidate?,
                    rhs as TrackCandidate?
                )
            }

            18 -> {
                // Both candidates must be non-null. The left candidate alone decides the
                // direction: if it meets limits and capabilities, the later scores compare under
                // valueOrder, otherwise under its reverse.
                val left = lhs as TrackCandidate?
                val right = rhs as TrackCandidate?
                val reason = if (left!!.meetsLimits && left.meetsCapabilities) {
                    TrackOrderings.valueOrder
                } else {
                    TrackOrderings.valueOrder.reverse()
                }
                // The chain stops at the first non-zero step. It compares primary score under
                // fallbackOrder or reversed valueOrder, then secondary score, then primary again
                // under the left-dependent order.
                val NaiveComparisonChain: CompareChain = CompareChains.active
                val NaiveComparisonChain2 =
                    NaiveComparisonChain.compareWith(
                        left.primaryScore,
                        right!!.primaryScore,
                        if (left.selection.invertPrimary) TrackOrderings.valueOrder.reverse() else TrackOrderings.fallbackOrder
                    )
                        .compareWith(left.secondaryScore, right.secondaryScore, reason)
                        .compareWith(left.primaryScore, right.primaryScore, reason)
                NaiveComparisonChain2.result()
            }

            19 -> {
                val leftHand = lhs as DispatchEntry
                val rightHand = rhs as DispatchEntry
                // Higher priority comes first, then earlier timestamp, then ascending key.
                val priorityCompare = rightHand.priority.compareTo(leftHand.priority)

                if (priorityCompare != 0) priorityCompare else {
                    val lastTimeCompare = leftHand.timestamp.compareTo(rightHand.timestamp)

                    if (lastTimeCompare != 0) lastTimeCompare else {
                        leftHand.key.compareTo(rightHand.key)
                    }
                }
            }

            20 -> {
                val leftHand = lhs as DispatchEntry
                val rightHand = rhs as DispatchEntry
                // Each step is reversed relative to kind 19: higher ordinal first, then later
                // timestamp, then descending key.
                val ordinalCompare = rightHand.ordinal.compareTo(leftHand.ordinal)

                if (ordinalCompare != 0) ordinalCompare else {
                    val retryAtCompare = rightHand.timestamp.compareTo(leftHand.timestamp)

                    if (retryAtCompare != 0) retryAtCompare else {
                        rightHand.key.compareTo(leftHand.key)
                    }
                }
            }

            21 -> {
                val leftHand = lhs as Sample
                val rightHand = rhs as Sample
                leftHand.index - rightHand.index
            }

            else -> {
                val leftHand = lhs as Sample
                val rightHand = rhs as Sample
                // This is the default branch for every unlisted kind, and it orders samples by
                // ascending value.
                leftHand.value.compareTo(rightHand.value)
            }
        }
    }
}
