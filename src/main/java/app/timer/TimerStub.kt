/*
 * A TimerTask whose run always throws NullPointerException when scheduled.
 */
package app.timer

import java.util.TimerTask

class TimerStub : TimerTask() {
    override fun run() {
        throw NullPointerException()
    }
}
