/*
 * Wraps a list of Topic2 whose equality ignores order: the sizes must match and the sets of topics
 * must be equal.
 */
package app.topics2

import java.util.HashSet
import java.util.Objects

class TopicsResponse(
    val topics: List<Topic2>
) {

    override fun toString(): String = "Topics=$topics"

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is TopicsResponse -> false
        else -> {
            // For example, [A, A, B] equals [A, B, B]: both hold three items and the set {A, B}.
            topics.count() == other.topics.count() && HashSet(topics) == HashSet(other.topics)
        }
    }

    override fun hashCode(): Int = Objects.hash(HashSet(topics))
}
