package users

import app.prefs.Prefs
import com.belvevia.android.network.model.AppInfo

/**
 * App-level bookkeeping of the Whats Web clones: the user ids they live in, kept in Prefs.
 */
object UserManager {
    private const val KEY = "web_user_ids"

    @JvmStatic
    fun getInstance() = this

    /** The user ids that hold a Whats Web clone. */
    @JvmStatic
    val userIds: MutableList<Int> =
        Prefs.getString2(KEY, "file_web_users").split(",").mapNotNull { it.toIntOrNull() }.toMutableList()

    @JvmStatic
    fun save() = Prefs.putStringInFile(KEY, userIds.joinToString(","), "file_web_users")

    /** The first user id that holds no Whats Web clone: the one the next clone takes. */
    fun getNextUserId(): Int {
        var userId = 0
        while (userId in userIds) userId++
        return userId
    }

    /** The app of the list that lives in the user id, if any. */
    fun findApp(list: List<AppInfo>, userId: Int): AppInfo? = list.find { it.isWhatsWeb && it.userId == userId }
}
