// Stand-in for the vendor's statistics SDK: track() records the report header and gateway host; nothing is sent.
package statistics

object StatisticsManager {
    var header: Map<String, String> = emptyMap()
        private set
    var host: String = ""
        private set

    fun track(header: Map<String, String>, host: String) {
        this.header = header.toMap()
        this.host = host
    }
}
