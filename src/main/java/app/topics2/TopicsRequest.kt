/*
 * Holds the two options of a topics lookup with value semantics: two requests are equal when both
 * fields match.
 */
package app.topics2

class TopicsRequest(
    val adsSdkName: String = "",
    val shouldRecordObservation: Boolean = false
) {

    override fun toString(): String {
        return "GetTopicsRequest: adsSdkName=" + adsSdkName +
                ", shouldRecordObservation=" + shouldRecordObservation
    }

    /**
     * Java's Boolean hash adds 1231 for true or 1237 for false to 31 times the name's hash.
     */
    override fun hashCode(): Int {
        return adsSdkName.hashCode() * 31 +
                java.lang.Boolean.valueOf(shouldRecordObservation).hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TopicsRequest) {
            return false
        }
        return this.adsSdkName == other.adsSdkName &&
                this.shouldRecordObservation == other.shouldRecordObservation
    }
}
