/*
 * Version record whose string form reads like "v2.0 - b15 - debug".
 */
package app.format

data class AppVersion(val versionName: String, val buildNumber: Int, val flavor: String) {

    override fun toString(): String {
        return "v$versionName - b$buildNumber - $flavor"
    }
}
